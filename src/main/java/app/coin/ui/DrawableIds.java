package app.coin.ui;

// Drawable resource ids of this module.
public final class DrawableIds {
	public static final int drawableFirst = 2131231204;
	public static final int drawableSecond = 2131231207;
	public static final int drawableThird = 2131231206;
	public static final int drawableFourth = 2131231209;
	public static final int drawableFifth = 2131231203;
	public static final int drawableSixth = 2131231205;
	public static final int drawableSeventh = 2131231208;
	public static final int drawableEighth = 2131231217;
	public static final int drawableNinth = 2131231231;

	// The home screen's tab icons (app.carousel.MainActivity3), in the order it names them.
	public static final int firstTabIcon = 2131231204;
	public static final int firstTabIconSelected = 2131231207;
	public static final int secondTabIcon = 2131231206;
	public static final int secondTabIconSelected = 2131231209;
	public static final int thirdTabIcon = 2131231203;
	public static final int fourthTabIcon = 2131231205;
	public static final int fourthTabIconSelected = 2131231208;
	// The first tab's sign-in panel once all days are signed, and its flying coin (CoinTaskFragment).
	public static final int bgSignPanelDone = com.stepandroid.gocts.R.drawable.bg_sign_panel_done;
	public static final int icFlyCoin = com.stepandroid.gocts.R.drawable.ic_fly_coin;
}
