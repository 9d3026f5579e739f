/*
 * Holds the ids that the module's screens and dialogs use to look up views. The numbered viewIdNN
 * constants and the literal named ones are fixed numbers, while the rest are read from the app's
 * generated R class. Several named constants repeat a numbered one's value, so two names can reach
 * one view. The fixed numbers only find their views while they match the ids that the resource
 * build assigns.
 */
package app.coin.ui;

// View resource ids of this module.
public final class ViewIds {
	/**
	 * The 45 numbered constants hold 45 different values, so no two of them name the same view. As
	 * compile-time constants, they are copied into each class that reads them, so a changed value
	 * only reaches callers that are recompiled.
	 */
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
	/**
	 * As retryButton repeats viewId02, confirmButton, adContainer, taskButton, countdownText,
	 * progressBar and progressText repeat viewId08, viewId18, viewId25, viewId30, viewId33 and
	 * viewId35 in that order, so a view found by a numbered name and by its named twin is the same
	 * view.
	 */
	public static final int confirmButton = 2131296395;
	public static final int adContainer = 2131296334;
	public static final int taskButton = 2131296666;
	public static final int countdownText = 2131297793;
	public static final int progressBar = 2131297500;
	public static final int progressText = 2131297851;
	// The coin-module reward dialog (app.coin.module.ui.dialog.RewardAdDialog) names the same views; its watch button
	// and tip text are its twin's task button (the lucky wheel) and countdown text (hidden when the ad is asked for).
	public static final int watchButton = 2131296666;
	/**
	 * watchButton and tipText hold the values of viewId25 and viewId30, the same numbers as
	 * taskButton and countdownText.
	 */
	public static final int tipText = 2131297793;

	// The home screen's tab bar and tab container (app.carousel.MainActivity3).
	public static final int tabBar = com.stepandroid.gocts.R.id.tab_bar;
	/**
	 * From here down, most ids are read from com.stepandroid.gocts.R, so they follow whatever id
	 * the resource build gives each view instead of a fixed number.
	 */
	public static final int tabContainer = com.stepandroid.gocts.R.id.tab_container;
	// The first tab's views (CoinTaskFragment); lottieFlyStart, tvCoin and layoutRoot are the numbers
	// RewardCallbackAction names as viewId42, viewId14 and viewId44, progressBar the reward dialog's number.
	public static final int lottieFlyStart = 2131297489;
	public static final int tvCoin = 2131297925;
	public static final int layoutRoot = 2131297292;
	public static final int tvStepCount = com.stepandroid.gocts.R.id.tv_step_count;
	public static final int countdownView = com.stepandroid.gocts.R.id.countdown_view;
	public static final int tvProgress = com.stepandroid.gocts.R.id.tv_progress;
	public static final int layoutProgressIndicator = com.stepandroid.gocts.R.id.layout_progress_indicator;
	public static final int ivBubble1 = com.stepandroid.gocts.R.id.iv_bubble1;
	public static final int ivBubble2 = com.stepandroid.gocts.R.id.iv_bubble2;
	public static final int ivBubble3 = com.stepandroid.gocts.R.id.iv_bubble3;
	public static final int layoutSignPanel = com.stepandroid.gocts.R.id.layout_sign_panel;
	/**
	 * Each day label has its own R id, and R does not promise consecutive values, so tvDay2 cannot
	 * be reached as tvDay1 + 1 and code must name each constant.
	 */
	public static final int tvDay1 = com.stepandroid.gocts.R.id.tv_day1;
	public static final int tvDay2 = com.stepandroid.gocts.R.id.tv_day2;
	public static final int tvDay3 = com.stepandroid.gocts.R.id.tv_day3;
	public static final int tvDay4 = com.stepandroid.gocts.R.id.tv_day4;
	public static final int tvDay5 = com.stepandroid.gocts.R.id.tv_day5;
	public static final int tvDay6 = com.stepandroid.gocts.R.id.tv_day6;
	public static final int tvAmount = com.stepandroid.gocts.R.id.tv_amount;
	public static final int lottieEntry = com.stepandroid.gocts.R.id.lottie_entry;
	public static final int layoutStageReward = com.stepandroid.gocts.R.id.layout_stage_reward;
	public static final int layoutEntry = com.stepandroid.gocts.R.id.layout_entry;
	// The stage-reward dialog (app.coin.dialog.CoinRewardDialog) and the login reward's countdown (rewards.dialog.CountdownDialog).
	public static final int itemText1 = com.stepandroid.gocts.R.id.coin_reward_text1;
	public static final int itemText2 = com.stepandroid.gocts.R.id.coin_reward_text2;
	public static final int itemText3 = com.stepandroid.gocts.R.id.coin_reward_text3;
	public static final int itemText4 = com.stepandroid.gocts.R.id.coin_reward_text4;
	public static final int itemText5 = com.stepandroid.gocts.R.id.coin_reward_text5;
	public static final int itemText6 = com.stepandroid.gocts.R.id.coin_reward_text6;
	public static final int itemText7 = com.stepandroid.gocts.R.id.coin_reward_text7;
	public static final int itemLayout1 = com.stepandroid.gocts.R.id.coin_reward_item1;
	public static final int itemLayout2 = com.stepandroid.gocts.R.id.coin_reward_item2;
	public static final int itemLayout3 = com.stepandroid.gocts.R.id.coin_reward_item3;
	public static final int itemLayout4 = com.stepandroid.gocts.R.id.coin_reward_item4;
	public static final int itemLayout5 = com.stepandroid.gocts.R.id.coin_reward_item5;
	public static final int itemLayout6 = com.stepandroid.gocts.R.id.coin_reward_item6;
	public static final int itemLayout7 = com.stepandroid.gocts.R.id.coin_reward_item7;
	public static final int claimButton = com.stepandroid.gocts.R.id.coin_reward_claim;
	public static final int closeButton = com.stepandroid.gocts.R.id.countdown_close;
	public static final int rootLayout = com.stepandroid.gocts.R.id.countdown_root;
}
