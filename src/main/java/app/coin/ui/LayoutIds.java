package app.coin.ui;

// Layout resource ids of this module.
public final class LayoutIds {
	public static final int layoutFirst = 2131494141;
	public static final int layoutSecond = 2131494144;
	public static final int layoutThird = 2131494413;
	public static final int layoutFourth = 2131494149;
	public static final int layoutFifth = 2131494143;
	public static final int layoutSixth = 2131494146;
	public static final int layoutSeventh = 2131494139;
	public static final int layoutEighth = 2131494142;
	public static final int layoutNinth = 2131494145;
	public static final int layoutTenth = 2131494147;
	public static final int layoutEleventh = 2131494150;
	public static final int layoutTwelfth = 2131494148;

	// The reward dialog (app.ads.reward.dialog.AltRewardDialog), the same layout as layoutSixth.
	public static final int rewardDialog = 2131494146;

	// The home screen (app.carousel.MainActivity3) and its first tab (CoinTaskFragment).
	public static final int activityMain = com.stepandroid.gocts.R.layout.activity_main;
	public static final int fragmentCoinTask = com.stepandroid.gocts.R.layout.fragment_coin_task;
	// The stage-reward dialog (app.coin.dialog.CoinRewardDialog) and the login reward's countdown (rewards.dialog.CountdownDialog).
	public static final int dialogCoinReward = com.stepandroid.gocts.R.layout.dialog_coin_reward;
	public static final int dialogCountdown = com.stepandroid.gocts.R.layout.dialog_countdown;
}
