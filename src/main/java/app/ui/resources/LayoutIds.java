/*
 * Collects layout identifiers as integer constants. Every entry except fragmentWithdraw is a
 * literal number, while fragmentWithdraw reads R.layout.fragment_withdraw.
 */
package app.ui.resources;

/**
 * Resource identifiers.
 */
public final class LayoutIds {

    /**
     * These literals must agree with the resource table the app is built with, or they resolve to
     * a different or missing layout.
     */
    public static final int headerLayoutId = 2131494313;
    public static final int footerLayoutId = 2131494316;
    public static final int listLayoutId = 2131494321;
    public static final int dialogLayoutId = 2131494315;
    public static final int itemLayoutId = 2131494318;
    public static final int emptyLayoutId = 2131494312;
    public static final int loadingLayoutId = 2131494314;
    public static final int errorLayoutId = 2131494317;
    public static final int toolbarLayoutId = 2131494319;
    public static final int tabLayoutId = 2131494322;
    public static final int sheetLayoutId = 2131494320;
    public static final int fragmentWithdraw = R.layout.fragment_withdraw;
}
