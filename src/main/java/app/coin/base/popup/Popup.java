/*
 * Builds the popup inside the activity's content view: a translucent black layer fills it, with
 * the page view as its first child and one view per decoration layout after it. show adds
 * everything and fades the layer in. After layout, place positions the page relative to the anchor
 * and each decoration relative to the page. dismiss removes the layer and notifies the builder's
 * callback and the dismiss action. The layer field doubles as the showing flag.
 */
package app.coin.base.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import app.main.ui.base.page.BasePage;
import app.main.ui.base.page.TabDecor;
import app.main.ui.base.page.TabItem;

import java.util.Map;

/**
 * A guide popup: dims the activity, shows its page beside the view it points at, plays the page's animations and
 * places its decorations. A click on the page reports (page, null), a touch outside it (null, the dimmed layer).
 */
public final class Popup {
    public final PopupBuilder builder;
    public FrameLayout layer;
    public OnPopupAction onPopupAction;
    public OnDismissAction onDismissAction;

    public interface OnPopupAction {
        void onAction(View contentView, View closeView);
    }

    public interface OnDismissAction {
        void onDismiss();
    }

    public Popup(PopupBuilder builder) {
        this.builder = builder;
    }

    public final void setOnPopupAction(OnPopupAction action) {
        this.onPopupAction = action;
    }

    public final void setOnDismissAction(OnDismissAction action) {
        this.onDismissAction = action;
    }

    public final boolean isShowing() {
        return layer != null;
    }

    public final void show(Activity activity) {
        // A second show while the layer exists, or a show on a finishing activity, does nothing.
        if (layer != null || activity.isFinishing()) {
            return;
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.argb(160, 0, 0, 0));
        // A tap on the dimmed area reports (null, layer) first and closes the popup only when the
        // builder is cancelable.
        layer.setOnClickListener(v -> {
            if (onPopupAction != null) {
                onPopupAction.onAction(null, v);
            }
            if (builder.cancelable) {
                dismiss();
            }
        });
        BasePage page = builder.content;
        View pageView = page.createView(LayoutInflater.from(activity));
        layer.addView(pageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // When the page has a view with its root id, only that view takes the click; otherwise the
        // whole page view does.
        View clickable = pageView.findViewById(page.getRootViewId());
        (clickable != null ? clickable : pageView).setOnClickListener(v -> {
            if (onPopupAction != null) {
                onPopupAction.onAction(v, null);
            }
        });
        // Each decoration is keyed by its layout id; a callback stored under the same id in
        // getItems becomes its click handler.
        for (Map.Entry<Integer, TabDecor.Params> decor : page.getTabs().entrySet()) {
            View decorView = LayoutInflater.from(activity).inflate(decor.getKey(), layer, false);
            TabItem.Callback callback = page.getItems().get(decor.getKey());
            if (callback != null) {
                decorView.setOnClickListener(v -> callback.onClick());
            }
            layer.addView(decorView, new FrameLayout.LayoutParams(decor.getValue().width, decor.getValue().height));
        }
        root.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layer.setAlpha(0f);
        layer.animate().alpha(1f).setDuration(builder.duration).start();
        // Placement is posted so it runs after layout, when widths and heights are known; until
        // then the page sits at the layer's top left.
        layer.post(() -> place(page, pageView));
        for (Map.Entry<Integer, TranslateAnimation> animation : page.getAnimations().entrySet()) {
            View animated = pageView.findViewById(animation.getKey());
            if (animated != null) {
                animated.startAnimation(animation.getValue());
            }
        }
        if (builder.callback != null) {
            builder.callback.onShow();
        }
    }

    // Puts the page beside the anchor, then each decoration beside the page.
    private void place(BasePage page, View pageView) {
        // The popup may be dismissed before the posted placement runs.
        if (layer == null) {
            return;
        }
        int[] layerAt = new int[2];
        layer.getLocationInWindow(layerAt);
        float x = 0;
        float y = 0;
        View anchor = builder.anchorView;
        if (anchor != null) {
            int[] anchorAt = new int[2];
            anchor.getLocationInWindow(anchorAt);
            float left = anchorAt[0] - layerAt[0];
            float top = anchorAt[1] - layerAt[1];
            int gap = builder.offset;
            // Columns choose the side: 1 is left of the anchor, 2 above, 3 right, 4 below, and
            // anything else on the anchor's own top left.
            switch (page.getColumns()) {
                case 1: x = left - pageView.getWidth() - gap; y = top; break;
                case 2: x = left; y = top - pageView.getHeight() - gap; break;
                case 3: x = left + anchor.getWidth() + gap; y = top; break;
                case 4: x = left; y = top + anchor.getHeight() + gap; break;
                default: x = left; y = top; break;
            }
            boolean horizontal = page.getColumns() == 2 || page.getColumns() == 4 || page.getColumns() == 5;
            int free = horizontal ? anchor.getWidth() - pageView.getWidth() : anchor.getHeight() - pageView.getHeight();
            // Base margin 32 aligns the page's far edge with the anchor's, 48 centres it, and any
            // other value keeps the near edges aligned. E.g. below a 200 px wide anchor at x 100,
            // an 80 px page with 48 gets free 120, shift 60 and x 160.
            int shift = page.getBaseMargin() == 32 ? free : page.getBaseMargin() == 48 ? free / 2 : 0;
            if (horizontal) {
                x += shift;
            } else {
                y += shift;
            }
        }
        // Top offset shifts x and bottom offset shifts y, as the page reports them.
        pageView.setX(x + page.getTopOffset());
        pageView.setY(y + page.getBottomOffset());
        int index = 1;
        for (TabDecor.Params params : page.getTabs().values()) {
            // Relies on the decorations having been added as children 1 onward, in the same map
            // order that values() iterates now.
            View decorView = layer.getChildAt(index++);
            float dx = pageView.getX();
            float dy = pageView.getY();
            switch (params.anchorGravity) {
                case Gravity.LEFT: dx -= decorView.getWidth(); break;
                case Gravity.RIGHT: dx += pageView.getWidth(); break;
                case Gravity.TOP: dy -= decorView.getHeight(); break;
                default: dy += pageView.getHeight(); break;
            }
            // Centring runs along the page's side: CENTER_VERTICAL centres on its height and
            // CENTER_HORIZONTAL on its width.
            if (params.gravity == Gravity.CENTER_VERTICAL) {
                dy += (pageView.getHeight() - decorView.getHeight()) / 2f;
            } else if (params.gravity == Gravity.CENTER_HORIZONTAL) {
                dx += (pageView.getWidth() - decorView.getWidth()) / 2f;
            }
            decorView.setX(dx + params.offsetX);
            decorView.setY(dy + params.offsetY);
        }
    }

    public final void dismiss() {
        if (layer == null) {
            return;
        }
        ((ViewGroup) layer.getParent()).removeView(layer);
        // Cleared before the callbacks, so isShowing is false inside them and a nested dismiss
        // returns at once.
        layer = null;
        if (builder.callback != null) {
            builder.callback.onDismiss();
        }
        if (onDismissAction != null) {
            onDismissAction.onDismiss();
        }
    }
}
