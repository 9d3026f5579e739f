/*
 * Fragment base that inflates its layout once and keeps the root view when the view is recreated,
 * reporting visibility changes taken from the user-visible hint. onAttach stores the host as an
 * Activity. onCreateView inflates getLayoutId on its first call only and then replays the current
 * hint. setUserVisibleHint chooses between marking data loaded, onBecomeVisible and
 * onBecomeHidden.
 */
package app.ui.lazy;

import app.bootstrap.StringDecryptor;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment {
    /**
     * Set by the first visible hint after the view exists. Until then, becoming visible only marks
     * data loaded and does not call onBecomeVisible.
     */
    public boolean dataLoaded;
    public Activity attachedActivity;
    public View rootView;
    public boolean viewCreated;
    /**
     * Cleared in onDestroyView. rootView is not cleared there, so a recreated view reuses the old
     * root.
     */
    public Map<Integer, View> viewCache;

    public BaseFragment() {
        viewCache = new LinkedHashMap<>();
    }

    public final View getRootView() {
        return rootView;
    }

    public abstract void initViews(Bundle savedInstanceState);

    public void markDataLoaded() {
        dataLoaded = true;
    }

    public final Activity getAttachedActivity() {
        Activity activity = attachedActivity;
        if (activity == null) {
            // Throws if read before onAttach has stored the activity.
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt(""));
            throw null;
        }
        return activity;
    }

    public void onBecomeVisible() {}

    public void clearViewCache() {
        viewCache.clear();
    }

    public final void setAttachedActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt(""));
        attachedActivity = activity;
    }

    public final void handleArguments(Bundle arguments) {}

    public final void setRootView(View view) {
        rootView = view;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public void onBecomeHidden() {}

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        super.onAttach(context);
        // The cast requires the host context to be an Activity, and any other context throws
        // ClassCastException.
        setAttachedActivity((Activity) context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, StringDecryptor.decrypt(""));
        // Later calls return the cached root without inflating again or calling initViews.
        if (rootView == null) {
            viewCreated = true;
            rootView = inflater.inflate(getLayoutId(), container, false);
            if (getArguments() != null) {
                handleArguments(getArguments());
            }
            initViews(savedInstanceState);
            // Hints set before this point returned early because viewCreated was false.
            // Re-applying the current hint runs the visibility logic now that the view exists.
            setUserVisibleHint(getUserVisibleHint());
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!viewCreated) {
            return;
        }
        // Example: the first visible hint, with the view ready and dataLoaded false, only sets
        // dataLoaded. The next visible hint calls onBecomeVisible, and any false hint calls
        // onBecomeHidden.
        if (isVisibleToUser && rootView != null && !dataLoaded) {
            markDataLoaded();
        } else if (isVisibleToUser) {
            onBecomeVisible();
        } else {
            onBecomeHidden();
        }
    }
}
