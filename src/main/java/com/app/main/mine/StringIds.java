package com.app.main.mine;

// Strings of the wallet page (app.withdraw.ui.WithdrawFragment), through the app's R.
public final class StringIds {
    public static final int noWithdrawTimes = com.stepandroid.gocts.R.string.no_withdraw_times;
    public static final int withdrawTimesFormat = com.stepandroid.gocts.R.string.withdraw_times_format;
    public static final int withdrawAmountFormat = com.stepandroid.gocts.R.string.withdraw_amount_format;
}
