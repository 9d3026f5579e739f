/*
 * showView puts a view full width at the bottom of the activity's decor view, first detaching it
 * from any other parent. removeView detaches it only when it sits in that decor view.
 * InstanceHolder keeps one shared WindowHelper.
 */
package ui.window;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Floats a view (an ad view) at the bottom of an activity's window, above its content, and takes it away.
 */
public final class WindowHelper {

    public boolean showView(Context context, Activity activity, View view) {
        if (activity == null || view == null || activity.isFinishing()) {
            return false;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // A view already in this decor view is left in place, so repeated calls succeed without
        // adding it twice.
        if (view.getParent() == decor) {
            return true;
        }
        // A view can have only one parent, and addView throws IllegalStateException if it still
        // has one.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The decor view is a FrameLayout, so Gravity.BOTTOM in FrameLayout.LayoutParams pins the
        // view to the bottom, drawn over the content added before it.
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return true;
    }

    public boolean removeView(Activity activity, View view) {
        // A view that is attached elsewhere, or not attached at all, is left untouched and false
        // is returned.
        if (activity == null || view == null || view.getParent() != activity.getWindow().getDecorView()) {
            return false;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        return true;
    }

    public static final class InstanceHolder {
        public static final InstanceHolder INSTANCE = new InstanceHolder();
        private final WindowHelper helper = new WindowHelper();

        private InstanceHolder() {
        }

        public WindowHelper getHelper() {
            return helper;
        }
    }
}
