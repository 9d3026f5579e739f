package com.example.app.common.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** A small prompt (also the loading dialog): shows its message and runs its action when it goes. */
public class PromptDialog extends BaseDialog {
    public final Function0<Unit> onDismiss;

    public PromptDialog(Context context, String message, Function0<Unit> onDismiss) {
        super(context, createContentView(context, message), ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 24, null);
        this.onDismiss = onDismiss;
        setOnDismissListener(dialog -> {
            if (this.onDismiss != null) {
                this.onDismiss.invoke();
            }
        });
    }

    // bits 2 and 4 of mask leave out the message and the action
    public PromptDialog(Context context, String message, Function0<Unit> onDismiss, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : onDismiss);
    }

    private static View createContentView(Context context, String message) {
        TextView text = new TextView(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(message);
        return text;
    }
}
