package com.example.app.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The app's base dialog: shows the view it is given (its views can be looked up from the start), as wide as asked. Callers pass 0 for the
 * theme and the window animations (the dialog theme of the context, no animation of its own).
 */
public class BaseDialog extends Dialog {
    public final View contentView;
    public final int width;
    public final int windowAnimations;

    public BaseDialog(Context context, View contentView, int width, int themeResId, int windowAnimations) {
        super(context, themeResId);
        this.contentView = contentView;
        this.width = width;
        this.windowAnimations = windowAnimations;
        setContentView(contentView);
    }

    // bits 8 and 16 of mask leave the theme and the window animations at 0
    public BaseDialog(Context context, View contentView, int width, int themeResId, int windowAnimations, int mask, DefaultConstructorMarker marker) {
        this(context, contentView, width, (mask & 8) != 0 ? 0 : themeResId, (mask & 16) != 0 ? 0 : windowAnimations);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (windowAnimations != 0) {
                window.setWindowAnimations(windowAnimations);
            }
        }
    }
}
