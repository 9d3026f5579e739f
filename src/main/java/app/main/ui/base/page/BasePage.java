package app.main.ui.base.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;

import java.util.Collections;
import java.util.Map;

/**
 * The content of a guide popup (app.coin.base.popup.Popup): its view, where it stands against the view the popup
 * points at, the animations its views play, and the decorations placed beside it with what a click on them does.
 */
public abstract class BasePage {

    public abstract View createView(LayoutInflater layoutInflater);

    /** The view of the page whose click counts as a click on the page. */
    public abstract int getRootViewId();

    /** The side of the anchor the page stands on: 1 left, 2 above, 3 right, 4 below, 5 over it. */
    public abstract int getColumns();

    /** How the page lines up along that side: 16 at the anchor's start, 32 at its end, 48 centred. */
    public abstract int getBaseMargin();

    /** Horizontal shift of the page, in pixels. */
    public abstract int getTopOffset();

    /** Vertical shift of the page, in pixels. */
    public abstract int getBottomOffset();

    /** Animations to play, by the id of the page's view that plays them. */
    public Map<Integer, TranslateAnimation> getAnimations() {
        return Collections.emptyMap();
    }

    /** Decorations to place beside the page, by their layout. */
    public Map<Integer, TabDecor.Params> getTabs() {
        return Collections.emptyMap();
    }

    /** What a click on a decoration does, by its layout. */
    public Map<Integer, TabItem.Callback> getItems() {
        return Collections.emptyMap();
    }
}
