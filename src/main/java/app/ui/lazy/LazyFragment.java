/*
 * Adds a pending-load flag on top of BaseFragment's visibility handling. requestLazyLoad sets the
 * flag, and each onBecomeVisible consumes it by posting showContentView on the root view 100 ms
 * later. showContentView makes the root visible and requests layout, but only if the root exists
 * and the fragment is still marked visible when the post runs.
 */
package app.ui.lazy;

import app.bootstrap.StringDecryptor;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LazyFragment extends BaseFragment {
    public boolean pendingLoad;
    public Map<Integer, View> cachedViews;

    public LazyFragment() {
        cachedViews = new LinkedHashMap<>();
    }

    public static final void showContentView(LazyFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, StringDecryptor.decrypt("El89EEIH"));
        // The check runs after the delay, so a fragment hidden within those 100 ms is left
        // unchanged.
        if (fragment.getRootView() != null && fragment.getUserVisibleHint()) {
            View view = fragment.getRootView();
            Intrinsics.checkNotNull(view);
            view.setVisibility(View.VISIBLE);
            View view1 = fragment.getRootView();
            Intrinsics.checkNotNull(view1);
            view1.requestLayout();
        }
    }

    @Override
    public void onBecomeVisible() {
        super.onBecomeVisible();
        loadIfPending();
    }

    @Override
    public void clearViewCache() {
        cachedViews.clear();
    }

    public void requestLazyLoad() {
        pendingLoad = true;
    }

    public final void loadIfPending() {
        if (pendingLoad && getRootView() != null) {
            // Clearing the flag before posting means one request gives at most one delayed show.
            // With no root view the flag stays set for a later visible hint.
            pendingLoad = false;
            View view = getRootView();
            Intrinsics.checkNotNull(view);
            view.postDelayed(() -> showContentView(this), 100L);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
