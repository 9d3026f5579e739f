package app.main.ui.base.page;

import android.widget.FrameLayout;

/** A decoration of a guide page (BasePage.getTabs): a view placed beside the page. */
public final class TabDecor {
    private TabDecor() {
    }

    /**
     * Its size, the side of the page it stands on (anchorGravity: Gravity.LEFT, TOP, RIGHT or BOTTOM), how it lines
     * up along that side (gravity, e.g. Gravity.CENTER_VERTICAL) and a shift in pixels.
     */
    public static final class Params extends FrameLayout.LayoutParams {
        public int offsetX;
        public int offsetY;
        public int anchorGravity;

        public Params(int width, int height) {
            super(width, height);
        }
    }
}
