/*
 * Ad callback for the withdraw reward video that WithdrawFragment.showDialogAndWithdraw starts. It
 * holds the withdraw arguments, submits the withdrawal when the reward arrives, and closes the
 * dialog when the video closes, loads or is skipped.
 */
package app.withdraw.ui;

import app.config2.Config;

import android.app.Dialog;

public final class WithdrawDialogListener extends Config {
    public final Dialog dialog;
    public final WithdrawFragment fragment;
    public final int first;
    public final int second;
    public final double value;


    /**
     * first, second and value are passed on unchanged as submitWithdraw's typeId, levelId and
     * amount.
     */
    public WithdrawDialogListener(Dialog dialog, WithdrawFragment fragment, int first, int second, double value) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.first = first;
        this.second = second;
        this.value = value;
    }

    @Override
    public void close() {
        super.close();
        this.dialog.dismiss();
    }

    @Override
    public void load() {
        super.load();
        this.dialog.dismiss();
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public void onClick() {
        super.onClick();
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void onReward(String phone, String code) {
        super.onReward(phone, code);
        // Only the second reward string is used, as the level name, and the dialog stays open
        // here. submitWithdraw drops the call while an earlier request is still in flight.
        WithdrawFragment.forwardSubmitWithdraw(this.fragment, this.first, this.second, this.value, code);
    }

    @Override
    public void onAdRequest() {
        super.onAdRequest();
    }

    @Override
    public void onSkippedVideo() {
        super.onSkippedVideo();
        this.dialog.dismiss();
    }

    @Override
    public void flush() {
        super.flush();
    }

    @Override
    public void onVideoCached() {
        super.onVideoCached();
    }

}
