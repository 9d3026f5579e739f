/*
 * View IDs looked up in the row layouts. PhraseAdapter binds the avatar, nickname, sentence and
 * eight option slots by these IDs through getViewOrNull, so a layout lacking an ID is simply
 * skipped.
 */
package app.phrase.ui;

/* ID delle viste dei layout come costanti statiche */
public final class ViewIds {
    public static final int viewHeaderTitle = 2131296567;
    public static final int viewBlankOne = 2131296568;
    public static final int viewBlankTwo = 2131296570;
    public static final int viewBlankThree = 2131296571;
    public static final int viewBlankFour = 2131296685;
    public static final int viewHintIcon = 2131296686;
    public static final int viewHintButton = 2131297576;
    public static final int viewAvatar = 2131296698;
    public static final int viewNickname = 2131297833;
    public static final int viewSentence = 2131297791;
    /**
     * viewOption0, 1, 2 and 3b map to question positions 0 to 3, and viewOption3, 4, 5 and 7 map
     * to the same positions; the digits in the names aren't the positions.
     */
    public static final int viewOption0 = 2131297931;
    public static final int viewOption1 = 2131297929;
    public static final int viewOption2 = 2131297930;
    public static final int viewOption3b = 2131297932;
    public static final int viewOption3 = 2131296729;
    public static final int viewOption4 = 2131296726;
    public static final int viewOption5 = 2131296727;
    public static final int viewOption7 = 2131296730;
    public static final int viewFooterBar = 2131297756;
    public static final int viewFooterText = 2131297757;
    public static final int viewFooterLink = 2131297901;
}
