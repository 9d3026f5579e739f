/*
 * Layout resource IDs; PhraseAdapter maps item type 1 to layoutPhraseText and type 2 to
 * layoutPhraseImage.
 */
package app.phrase.ui;

/* Risorse layout come costanti int */
public final class ItemLayouts {
    public static final int layoutHeader = 2131494374;
    public static final int layoutPhraseText = 2131494377;
    public static final int layoutFooter = 2131494375;
    public static final int layoutPhraseImage = 2131494376;
}
