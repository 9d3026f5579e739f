package app.coin.base.popup;

import android.view.View;

import app.main.ui.base.page.BasePage;

/** Sets up a guide popup: the view it points at, its page and how it shows. */
public final class PopupBuilder {
    public View anchorView;
    public int duration;
    public int offset;
    public boolean cancelable = true;
    public PopupCallback callback;
    public BasePage content;

    public interface PopupCallback {
        void onShow();

        void onDismiss();
    }

    public final void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /** How long (ms) the popup takes to fade in. */
    public final void setDuration(int duration) {
        this.duration = duration;
    }

    /** The gap (px) between the view pointed at and the page. */
    public final void setOffset(int offset) {
        this.offset = offset;
    }

    /** Whether a touch outside the page closes the popup. */
    public final void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public final void setCallback(PopupCallback callback) {
        this.callback = callback;
    }

    public final void setContent(BasePage content) {
        this.content = content;
    }

    public final Popup build() {
        return new Popup(this);
    }
}
