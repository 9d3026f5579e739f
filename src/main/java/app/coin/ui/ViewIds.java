package app.coin.ui;

// View resource ids of this module.
public final class ViewIds {
	public static final int viewId01 = 2131296393;
	public static final int viewId02 = 2131296644;
	public static final int viewId03 = 2131297289;
	public static final int viewId04 = 2131296710;
	public static final int viewId05 = 2131296663;
	public static final int viewId06 = 2131297816;
	public static final int viewId07 = 2131297351;
	public static final int viewId08 = 2131296395;
	public static final int viewId09 = 2131296650;
	public static final int viewId10 = 2131297820;
	public static final int viewId11 = 2131297277;
	public static final int viewId12 = 2131297282;
	public static final int viewId13 = 2131297281;
	public static final int viewId14 = 2131297925;
	public static final int viewId15 = 2131297849;
	public static final int viewId16 = 2131297814;
	public static final int viewId17 = 2131297286;
	public static final int viewId18 = 2131296334;
	public static final int viewId19 = 2131296394;
	public static final int viewId20 = 2131296649;
	public static final int viewId21 = 2131297280;
	public static final int viewId22 = 2131296656;
	public static final int viewId23 = 2131297284;
	public static final int viewId24 = 2131297817;
	public static final int viewId25 = 2131296666;
	public static final int viewId26 = 2131297288;
	public static final int viewId27 = 2131297813;
	public static final int viewId28 = 2131297818;
	public static final int viewId29 = 2131297285;
	public static final int viewId30 = 2131297793;
	public static final int viewId31 = 2131297928;
	public static final int viewId32 = 2131297283;
	public static final int viewId33 = 2131297500;
	public static final int viewId34 = 2131297819;
	public static final int viewId35 = 2131297851;
	public static final int viewId36 = 2131297981;
	public static final int viewId37 = 2131297815;
	public static final int viewId38 = 2131297863;
	public static final int viewId39 = 2131297852;
	public static final int viewId40 = 2131297301;
	public static final int viewId41 = 2131297976;
	public static final int viewId42 = 2131297489;
	public static final int viewId43 = 2131296662;
	public static final int viewId44 = 2131297292;
	public static final int viewId45 = 2131297795;

	// The reward dialog's views (app.ads.reward.dialog.AltRewardDialog) by name.
	public static final int retryButton = 2131296644;
	public static final int confirmButton = 2131296395;
	public static final int adContainer = 2131296334;
	public static final int taskButton = 2131296666;
	public static final int countdownText = 2131297793;
	public static final int progressBar = 2131297500;
	public static final int progressText = 2131297851;

	// The home screen's tab bar and tab container (app.carousel.MainActivity3).
	public static final int tabBar = com.stepandroid.gocts.R.id.tab_bar;
	public static final int tabContainer = com.stepandroid.gocts.R.id.tab_container;
}
