/*
 * Shows a non-cancelable countdown dialog whose backgrounds follow the isDarkTheme flag, counts
 * down durationMillis, and pulses an action image. The dialog ends in one of three ways: the close
 * icon clears onTimeout and dismisses, the action image clears onTimeout and hands the dialog plus
 * the theme flag to onResult without dismissing, and the countdown end runs onTimeout and then
 * dismisses. Because every path nulls onTimeout, the timeout action cannot run after a click.
 * dismiss() stops the countdown and cancels the pulse, so it undoes what onCreate started.
 */
package app.ui.countdown2;

import app.bootstrap.StringDecryptor;
import com.app.main.feature.CacheInfo;
import com.app.main.feature.DialogLayouts;
import com.app.main.feature.DialogViewIds;
import app.ui.animation.ViewScaleAnimator;
import com.example.app.common.widget.dialog.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.iwgang.countdownview.CountdownView;

public final class CountdownDialog2 extends BaseDialog implements DialogInterface.OnDismissListener {
    /**
     * Picks each dark or light background in onCreate and is also the Boolean passed to onResult.
     */
    public final boolean isDarkTheme;
    public final long durationMillis;
    /**
     * Cleared on every exit path, so the countdown-end handler finds null once the user has
     * clicked.
     */
    public Function0<Unit> onTimeout;
    public Function2<? super Dialog, ? super Boolean, Unit> onResult;
    /**
     * Null until onCreate finds the view, which is why dismiss() checks it before calling stop().
     */
    public CountdownView countdownView;
    /**
     * May stay null if the layout has no iv_action view, so each use is guarded.
     */
    public ImageView animView;

    /**
     * The action-image handler does not call dismiss(); onResult receives the dialog and decides
     * whether to close it.
     */
    public static final void handleDismissClick(CountdownDialog2 countdownDialog2, View view) {
        // Throws a NullPointerException if the dialog argument is null, before any field is
        // touched.
        Intrinsics.checkNotNullParameter(countdownDialog2, StringDecryptor.decrypt(""));
        countdownDialog2.onTimeout = null;
        Function2<? super Dialog, ? super Boolean, Unit> callback2 = countdownDialog2.onResult;
        if (callback2 != null) {
            callback2.invoke(countdownDialog2, Boolean.valueOf(countdownDialog2.isDarkTheme));
        }
    }

    public static final void onCloseClick(CountdownDialog2 countdownDialog2, View view) {
        Intrinsics.checkNotNullParameter(countdownDialog2, StringDecryptor.decrypt(""));
        countdownDialog2.onTimeout = null;
        countdownDialog2.dismiss();
    }

    /**
     * Runs the timeout action before clearing it, so it fires at most once; dismiss() then stops
     * the view that just finished.
     */
    public static final void onCountdownFinished(CountdownDialog2 countdownDialog2, CountdownView countdownView) {
        Intrinsics.checkNotNullParameter(countdownDialog2, StringDecryptor.decrypt(""));
        Function0<Unit> action = countdownDialog2.onTimeout;
        if (action != null) {
            action.invoke();
        }
        countdownDialog2.onTimeout = null;
        countdownDialog2.dismiss();
    }

    @Override
    public void dismiss() {
        // The dialog is closed first, then the countdown and animation that onCreate started are
        // stopped.
        super.dismiss();
        CountdownView countdownView = this.countdownView;
        if (countdownView != null) {
            if (countdownView == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt(""));
                throw null;
            }
            countdownView.stop();
        }
        ImageView imageView = this.animView;
        if (imageView != null) {
            ViewScaleAnimator.cancelAnimation(imageView);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With back press and outside touches disabled, only the close icon, the callback or the
        // countdown end can close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ((ConstraintLayout) findViewById(DialogViewIds.cl_root)).setBackgroundResource(this.isDarkTheme ? CacheInfo.bg_root_dark : CacheInfo.bg_root_light);
        ((ImageView) findViewById(DialogViewIds.iv_background)).setBackgroundResource(this.isDarkTheme ? CacheInfo.bg_image_dark : CacheInfo.bg_image_light);
        ((TextView) findViewById(DialogViewIds.tv_label)).setBackgroundResource(this.isDarkTheme ? CacheInfo.bg_label_dark : CacheInfo.bg_label_light);
        ((ImageView) findViewById(DialogViewIds.iv_icon)).setBackgroundResource(this.isDarkTheme ? CacheInfo.bg_icon_dark : CacheInfo.bg_icon_light);
        ((ImageView) findViewById(DialogViewIds.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CountdownDialog2.onCloseClick(CountdownDialog2.this, view);
            }
        });
        View findViewById = findViewById(DialogViewIds.countdown_view);
        // Fails fast if the layout lacks countdown_view, before the cast.
        Intrinsics.checkNotNullExpressionValue(findViewById, StringDecryptor.decrypt(""));
        CountdownView countdownView = (CountdownView) findViewById;
        this.countdownView = countdownView;
        if (countdownView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt(""));
            throw null;
        }
        // The end listener is registered before start() so that the finish is routed to
        // onCountdownFinished.
        countdownView.setOnCountdownEndListener(endedView -> CountdownDialog2.onCountdownFinished(CountdownDialog2.this, endedView));
        CountdownView countdownView2 = this.countdownView;
        if (countdownView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt(""));
            throw null;
        }
        // Counts down the full durationMillis; for example 5000 gives a five-second countdown.
        countdownView2.start(this.durationMillis);
        ImageView imageView = (ImageView) findViewById(DialogViewIds.iv_action);
        this.animView = imageView;
        // Without an iv_action view the dialog still works, but only the close icon or the
        // countdown can end it.
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CountdownDialog2.handleDismissClick(CountdownDialog2.this, view);
                }
            });
        }
        ImageView imageView2 = this.animView;
        if (imageView2 != null) {
            // The mask 3 asks for the function's defaults in place of the 0L and null placeholder
            // arguments.
            ViewScaleAnimator.startPulseAnimation$default(imageView2, 0L, null, 3, null);
        }
    }

    /**
     * Intentionally empty; the cleanup lives in dismiss().
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }

    public CountdownDialog2(Context context, boolean isDarkTheme, long durationMillis, Function0<Unit> action,
                            Function2<? super Dialog, ? super Boolean, Unit> callback2) {
        // The content view is built by inflateView as an argument, since no statement can run
        // before super().
        super(context, inflateView(context), -1, 0, 0, 24, null);
        this.isDarkTheme = isDarkTheme;
        this.durationMillis = durationMillis;
        this.onTimeout = action;
        this.onResult = callback2;
    }

    // Checks the context and inflates the content view before the super constructor runs.
    private static View inflateView(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        // Inflating with a non-null root attaches the layout to that new FrameLayout and returns
        // the FrameLayout itself as the dialog's content view.
        View view = LayoutInflater.from(context).inflate(DialogLayouts.dialog_countdown, new FrameLayout(context));
        Intrinsics.checkNotNullExpressionValue(view, StringDecryptor.decrypt(""));
        return view;
    }
}
