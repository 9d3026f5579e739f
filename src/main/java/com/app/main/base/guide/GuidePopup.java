/*
 * Draws a guide over an activity's content: a dimmed full-size layer, a light window laid over the
 * target view and widened by the padding, and the builder's components placed below it. Clicks on
 * the window, on a component's image, or on the layer when outside taps are allowed all reach one
 * OnButtonClickListener, told apart by which argument is null. show adds the layer once; dismiss
 * removes it and lets show run again.
 */
package com.app.main.base.guide;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import java.util.Map;

import app.analytics.events.ResourceUtilsKt;
import app.ui.main.widget.guide.BaseShakeProvider;

/**
 * A guide over the activity: a dimmed layer with a clickable window over the target view (the first
 * button) and the builder's parts under it, whose image is the second button.
 */
public final class GuidePopup {
    public final GuidePopupBuilder builder;
    /**
     * Null while the guide is not shown; show and dismiss check it so a second call does nothing.
     */
    public FrameLayout layer;
    public OnButtonClickListener buttonClickListener;
    public OnShowListener showListener;

    public interface OnButtonClickListener {
        void onClick(View sender, View option);
    }

    public interface OnShowListener {
        void onShow();
    }

    GuidePopup(GuidePopupBuilder builder) {
        this.builder = builder;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void setOnShowListener(OnShowListener listener) {
        this.showListener = listener;
    }

    public void show(Activity activity) {
        if (layer != null || builder.targetView == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.argb(builder.alpha, 0, 0, 0));
        // The layer itself arrives as the option, as an image click does; with outsideTouchable
        // false a tap on the dimmed area is taken but does nothing.
        layer.setOnClickListener(v -> {
            if (builder.outsideTouchable) {
                click(null, v);
            }
        });
        Rect target = new Rect();
        builder.targetView.getGlobalVisibleRect(target);
        Rect origin = new Rect();
        content.getGlobalVisibleRect(origin);
        // Turns screen coordinates into ones relative to the content view: a target at (100, 400)
        // on screen, under content starting at (0, 80), becomes (100, 320).
        target.offset(-origin.left, -origin.top);
        int pad = builder.highlightPadding;
        View window = new View(activity);
        window.setBackgroundColor(Color.argb(40, 255, 255, 255));
        // With a 200 by 50 target and padding 10, the window is 220 by 70 with its corner at (90,
        // 310).
        FrameLayout.LayoutParams windowParams = new FrameLayout.LayoutParams(target.width() + 2 * pad, target.height() + 2 * pad);
        windowParams.leftMargin = target.left - pad;
        windowParams.topMargin = target.top - pad;
        window.setOnClickListener(v -> click(v, null));
        layer.addView(window, windowParams);
        // Every component is measured from this same line below the window plus its own spacing
        // and offsetY; placing one does not move the next one down.
        int top = target.bottom + pad;
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (BaseShakeProvider component : builder.components) {
            View view = component.createView(inflater);
            if (view == null) {
                continue;
            }
            // Width wraps the content; the height, left padding and spacing come from the
            // component in dp.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, ResourceUtilsKt.dpToPx(component.getItemHeight()));
            params.leftMargin = target.left + ResourceUtilsKt.dpToPx(component.getPadding());
            params.topMargin = top + ResourceUtilsKt.dpToPx(component.getSpacing()) + component.getOffsetY();
            layer.addView(view, params);
            View image = view.findViewById(component.getImageId());
            if (image != null) {
                image.setOnClickListener(v -> click(null, v));
            }
            for (Map.Entry<Integer, TranslateAnimation> entry : component.getAnimations().entrySet()) {
                View animated = view.findViewById(entry.getKey());
                if (animated != null) {
                    animated.startAnimation(entry.getValue());
                }
            }
        }
        // Added last and matching the content's size, so it lies over everything already there.
        content.addView(layer, new FrameLayout.LayoutParams(-1, -1));
        if (builder.visibilityListener != null) {
            builder.visibilityListener.onShown();
        }
        if (showListener != null) {
            showListener.onShow();
        }
    }

    void click(View sender, View option) {
        if (buttonClickListener != null) {
            buttonClickListener.onClick(sender, option);
        }
    }

    public void dismiss() {
        if (layer == null) {
            return;
        }
        ((ViewGroup) layer.getParent()).removeView(layer);
        layer = null;
        if (builder.visibilityListener != null) {
            builder.visibilityListener.onDismiss();
        }
    }
}
