/*
 * Ad callback for the coin reward video that WithdrawFragment.ensureLoginThen starts. It closes
 * the given dialog when the video closes, loads or is skipped, and turns a reward into a coin
 * request.
 */
package app.withdraw.ui;

import app.ui.resources.ThemeProvider;
import com.example.app.common.widget.dialog.BaseDialog;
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
        // ensureLoginThen shows the fragment's loading dialog just before it requests the video,
        // so the dialog is closed here and a banner is created. The field is null if no dialog was
        // ever made.
        BaseDialog loadingDialog = WithdrawFragment.getLoadingDialog(this.fragment);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        WithdrawFragment.reloadBanner(this.fragment);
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
        this.dialog.dismiss();
        Context context = this.fragment.getContext();
        if (context != null) {
            // The two reward strings go on to sendCoinRequest, with the default theme as the
            // placement. Without a context no request is sent, but hideBanner still runs.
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
    public void flush() {
        super.flush();
    }

    @Override
    public void onVideoCached() {
        super.onVideoCached();
    }

}
