/*
 * Collects the settings a GuidePopup reads each time it is shown; build hands over this builder
 * itself, so changes made afterwards still reach the popup.
 */
package com.app.main.base.guide;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.ui.main.widget.guide.BaseShakeProvider;

/**
 * Sets up a {@link GuidePopup}: the view it highlights, the dimming, the parts shown with it.
 */
public final class GuidePopupBuilder {
    public View targetView;
    /**
     * Alpha of the black dim layer, 0 to 255 as Color.argb takes it; 150 darkens the screen to
     * about 59 percent.
     */
    public int alpha = 150;
    public int highlightPadding;
    /**
     * When true, a tap on the dimmed area outside the window reaches the popup's button listener.
     */
    public boolean outsideTouchable = true;
    public VisibilityListener visibilityListener;
    public final List<BaseShakeProvider> components = new ArrayList<>();

    public interface VisibilityListener {
        void onShown();

        void onDismiss();
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setHighlightPadding(int highlightPadding) {
        this.highlightPadding = highlightPadding;
    }

    public void setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void addComponent(BaseShakeProvider component) {
        components.add(component);
    }

    public GuidePopup build() {
        return new GuidePopup(this);
    }
}
