/*
 * Hard-coded drawable resource IDs; bindBlankItem in PhraseAdapter shows drawableBlankFilled on
 * the blank slot and drawableBlankEmpty on the rest.
 */
package app.phrase.ui;

/* Risorse drawable come costanti statiche */
public final class DrawableIds {
    public static final int drawableHint = 2131231599;
    public static final int drawableTip = 2131231600;
    public static final int drawableCorrect = 2131231601;
    public static final int drawableWrong = 2131231603;
    public static final int drawableBlankEmpty = 2131231609;
    public static final int drawableBlankFilled = 2131231610;
}
