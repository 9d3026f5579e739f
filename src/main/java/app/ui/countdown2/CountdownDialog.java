/*
 * Shows a countdown dialog that neither the back key nor an outside touch can close; the dark flag
 * picks its background, its icon and the colour behind the digits. The countdown runs for
 * countdownMillis. When it ends, onFinish runs once and the dialog closes. Tapping the cancel text
 * clears onFinish first, so closing that way never runs it. Both paths go through dismiss, which
 * also stops the countdown view. countdownView stays null until onCreate has run.
 */
package app.ui.countdown2;

import com.example.app.common.widget.dialog.BaseDialog;
import com.example.app.feature.DialogColors;
import com.example.app.feature.DialogDrawables;
import com.example.app.feature.DialogLayouts;
import com.example.app.feature.DialogViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.widget.attrs.StyleHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

public final class CountdownDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    /**
     * Read only in onCreate, where it picks the dark or light drawables and the colour for the
     * digit background.
     */
    public final boolean dark;
    public final long countdownMillis;
    public CountdownView countdownView;
    /**
     * Left mutable so that onCountdownEnd and onCancelClicked can clear it; a null value means
     * that no callback runs.
     */
    public Function0<Unit> onFinish;

    public CountdownDialog(Context context, boolean dark, long countdownMillis,
            Function0<Unit> onFinish) {
        super(context,
                LayoutInflater.from(context).inflate(DialogLayouts.dialog_countdown, new FrameLayout(context)),
                -1, 0, 0, 24, null);
        this.dark = dark;
        this.countdownMillis = countdownMillis;
        this.onFinish = onFinish;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With both of these set, the only ways to close the dialog are the cancel text and the
        // end of the countdown.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        ConstraintLayout root = (ConstraintLayout) findViewById(DialogViewIds.cl_root);
        root.setBackgroundResource(dark ? DialogDrawables.bg_countdown_dark : DialogDrawables.bg_countdown_light);

        ImageView icon = (ImageView) findViewById(DialogViewIds.iv_icon);
        icon.setBackgroundResource(dark ? DialogDrawables.ic_countdown_dark : DialogDrawables.ic_countdown_light);

        View countdownRaw = findViewById(DialogViewIds.countdown_view);
        this.countdownView = (CountdownView) countdownRaw;

        // The start colour comes from the dark or light colour resource and is carried through the
        // builder into the countdown's background info.
        StyleHolder.Overrides overrides = new StyleHolder.Overrides();
        if (dark) {
            overrides.setStartColor(ContextCompat.getColor(getContext(), DialogColors.countdown_dark));
        } else {
            overrides.setStartColor(ContextCompat.getColor(getContext(), DialogColors.countdown_light));
        }
        CountdownView countdownViewRef = countdownView;
        StyleHolder.Builder builder = new StyleHolder.Builder();
        builder.setOverrides(overrides);
        // StyleHolder stands in for the view's DynamicConfig: its start colour is the time background's.
        countdownViewRef.dynamicShow(new DynamicConfig.Builder().setBackgroundInfo(
                new DynamicConfig.BackgroundInfo().setColor(builder.build().getOverrides().getStartColor())).build());

        countdownViewRef = countdownView;
        countdownViewRef.setOnCountdownEndListener(view -> onCountdownEnd(this, view));

        countdownViewRef = countdownView;
        // Counts down from countdownMillis; for example, 5000 counts down for five seconds before
        // the end listener calls onCountdownEnd.
        countdownViewRef.start(countdownMillis);

        ((TextView) findViewById(DialogViewIds.tv_cancel))
                .setOnClickListener(v -> onCancelClicked(this, (View) v));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // countdownView is still null if the dialog is dismissed before onCreate, which is why it
        // is checked before stop is called.
        CountdownView countdownViewRef = countdownView;
        if (countdownViewRef != null) {
            countdownViewRef.stop();
        }
    }

    public static final void onCountdownEnd(CountdownDialog dialog, CountdownView countdownView) {
        Function0<Unit> finish = dialog.onFinish;
        if (finish != null) {
            finish.invoke();
        }
        // Clearing the callback after invoking it means a repeated end event finds null and runs
        // nothing.
        dialog.onFinish = null;
        dialog.dismiss();
    }

    public static final void onCancelClicked(CountdownDialog dialog, View view) {
        // Cleared before dismissing, so a cancelled countdown never runs the finish callback.
        dialog.onFinish = null;
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Uses the same null guard as dismiss, since the view may not exist yet.
        CountdownView countdownViewRef = countdownView;
        if (countdownViewRef != null) {
            countdownViewRef.stop();
        }
    }
}
