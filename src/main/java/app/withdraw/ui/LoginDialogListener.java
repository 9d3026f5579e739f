package app.withdraw.ui;

import app.ui.resources.ThemeProvider;
import com.app.main.base.dialog.prompt.BaseDialog;
import app.config2.Config;

import android.app.Dialog;
import android.content.Context;

public final class LoginDialogListener extends Config {
    public final Dialog dialog;
    public final WithdrawFragment fragment;

    public LoginDialogListener(Dialog dialog, WithdrawFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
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
        BaseDialog loadingDialog = WithdrawFragment.getLoadingDialog(this.fragment);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        WithdrawFragment.reloadBanner(this.fragment);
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
        this.dialog.dismiss();
        Context context = this.fragment.getContext();
        if (context != null) {
            WithdrawFragment.forwardCoinRequest(this.fragment, context, phone, code, ThemeProvider.DEFAULT.getTheme());
        }

        WithdrawFragment.onBannerClosed(this.fragment);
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
