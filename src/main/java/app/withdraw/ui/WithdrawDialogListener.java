package app.withdraw.ui;

import app.config2.Config;

import android.app.Dialog;

public final class WithdrawDialogListener extends Config {
    public final Dialog dialog;
    public final WithdrawFragment fragment;
    public final int first;
    public final int second;
    public final double value;


    public WithdrawDialogListener(Dialog dialog, WithdrawFragment fragment, int first, int second, double value) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.first = first;
        this.second = second;
        this.value = value;
    }

    @Override
    public void onAdClose() {
        super.onAdClose();
        this.dialog.dismiss();
    }

    @Override
    public void onAdError() {
        super.onAdError();
        this.dialog.dismiss();
    }

    @Override
    public void onAdShow() {
        super.onAdShow();
    }

    @Override
    public void onAdClick() {
        super.onAdClick();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onRewardVerify(String phone, String code) {
        super.onRewardVerify(phone, code);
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
    public void onVideoComplete() {
        super.onVideoComplete();
    }

    @Override
    public void onVideoCached() {
        super.onVideoCached();
    }

}
