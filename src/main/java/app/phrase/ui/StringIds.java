/*
 * String resource IDs; PhraseAdapter fills stringNicknameFormat with the user's nickname for the
 * sentence line of type 1 rows.
 */
package app.phrase.ui;

/* Risorse stringa come costanti statiche */
public final class StringIds {
    public static final int stringTitle = 2131755409;
    public static final int stringHint = 2131755410;
    public static final int stringAnswer = 2131755415;
    public static final int stringNicknameFormat = 2131755408;
    public static final int stringFooter = 2131755416;
}
