package app.coin.ui;

// Color resource ids of this module.
public final class ColorIds {
	public static final int colorFirst = 2131099751;
	public static final int colorSecond = 2131099750;

	// The tab titles' colours (app.carousel.MainActivity3).
	public static final int tabTextColor = 2131099751;
	public static final int tabTextColorSelected = 2131099750;
}
