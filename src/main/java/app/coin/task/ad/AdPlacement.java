package app.coin.task.ad;

/**
 * Where in the app an ad or a rewarded task is shown.
 */
public enum AdPlacement {
    DEFAULT, REWARD_DIALOG, COIN_REWARD, PHRASE_REWARD, PRIMARY, SECONDARY, MAIN, COUNTED, EXTRA, ALTERNATE, WHEEL,
    TASK, SIGN_IN, VIDEO, GAME, PARTNER, SCRATCH, STEP, CHEST, NEWS, COIN_BUBBLE, SIGN_TASK, VIDEO_REWARD
}
