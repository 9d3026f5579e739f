/*
 * Wires a settings-style page inside the host MainActivity. The header opens an ARouter route, and
 * three tiles move the host's ViewPager to page 0, 1 or 2. A recommend row and its divider are
 * hidden when the app flavor starts with a given prefix. Views come from a cache map that
 * findCachedView fills from the fragment's root view and onDestroyView clears, so a recreated view
 * never receives stale references.
 */
package app.screens;

import com.alibaba.android.arouter.launcher.ARouter;

import app.bootstrap.StringDecryptor;
import app.sdk.util.AppInfo;
import app.tabs.IdResourceIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pribetix.garlafen.ui.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MainTabFragment extends SettingsFragment {
    /**
     * Holds views found under the current root view, keyed by id; it is emptied whenever the view
     * is destroyed.
     */
    public Map<Integer, View> viewCache9 = new LinkedHashMap();

    /**
     * Header click handler; it only navigates and needs no fragment state.
     */
    public static final void openRoute(View view) {
        ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
    }

    public static final void openFirstTab(MainTabFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, StringDecryptor.decrypt(""));
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // The host activity is cast to MainActivity, so this fragment works only inside that
            // activity; any other host throws ClassCastException.
            ViewPager vp = ((MainActivity)activity).getBinding().viewPager;
            if (vp != null) {
                // Page 0 is the first page of the host's pager.
                vp.setCurrentItem(0);
            }

        } else {
            // Without an attached activity there is no pager to move, so the click throws instead
            // of doing nothing.
            throw new NullPointerException(StringDecryptor.decrypt(""));
        }
    }

    public static final void openThirdTab(MainTabFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, StringDecryptor.decrypt(""));
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ViewPager vp = ((MainActivity)activity).getBinding().viewPager;
            if (vp != null) {
                // Page index 2 is the third page.
                vp.setCurrentItem(2);
            }

        } else {
            throw new NullPointerException(StringDecryptor.decrypt(""));
        }
    }

    public static final void openSecondTab(MainTabFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, StringDecryptor.decrypt(""));
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ViewPager vp = ((MainActivity)activity).getBinding().viewPager;
            if (vp != null) {
                // Page index 1 is the second page.
                vp.setCurrentItem(1);
            }

        } else {
            throw new NullPointerException(StringDecryptor.decrypt(""));
        }
    }

    /**
     * Left empty; all view setup happens in onViewCreated.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    // Looks up a view in the fragment's root once and keeps it for later calls
    @Override
    public View findCachedView(int id) {
        Map viewmap = this.viewCache9;
        View cached = (View)this.viewCache9.get(id);
        if (cached == null) {
            View root = this.getView();
            // getView is null before the view exists or after it is destroyed; then null is
            // returned and nothing is cached.
            if (root != null) {
                View found = root.findViewById(id);
                if (found != null) {
                    viewmap.put(id, found);
                    cached = found;
                } else {
                    cached = null;
                }
            } else {
                cached = null;
            }
        }

        return cached;
    }

    @Override
    public void clearViewCache() {
        this.viewCache9.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the view is torn down, so the next onViewCreated looks up
        // views in the new tree instead of returning old ones.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, StringDecryptor.decrypt(""));
        super.onViewCreated(view, savedInstanceState);
        // Null checks on each lookup let the page work with layouts that omit some of these views.
        RelativeLayout headerView = (RelativeLayout)this.findCachedView(IdResourceIds.idRes091);
        if (headerView != null) {
            headerView.setOnClickListener(MainTabFragment::openRoute);
        }

        String flavor = AppInfo.getFlavor();
        Intrinsics.checkNotNullExpressionValue(flavor, StringDecryptor.decrypt(""));
        RelativeLayout recommendView;
        View recommendLine;
        // The prefix match is case-sensitive because ignoreCase is false.
        if (StringsKt.startsWith(flavor, StringDecryptor.decrypt(""), false)) {
            recommendView = (RelativeLayout)this.findCachedView(IdResourceIds.idRes077);
            if (recommendView != null) {
                recommendView.setVisibility(View.GONE);
            }

            recommendLine = this.findCachedView(IdResourceIds.rl_recommend_line);
            if (recommendLine != null) {
                recommendLine.setVisibility(View.GONE);
            }
        }

        flavor = AppInfo.getFlavor();
        Intrinsics.checkNotNullExpressionValue(flavor, StringDecryptor.decrypt(""));
        // The flavor is read again and checked against a second prefix; nothing here makes the
        // views visible again, so a match in either check leaves them hidden.
        if (StringsKt.startsWith(flavor, StringDecryptor.decrypt(""), false)) {
            recommendView = (RelativeLayout)this.findCachedView(IdResourceIds.idRes077);
            if (recommendView != null) {
                recommendView.setVisibility(View.GONE);
            }

            recommendLine = this.findCachedView(IdResourceIds.rl_recommend_line);
            if (recommendLine != null) {
                recommendLine.setVisibility(View.GONE);
            }
        }

        // The more tile switches to the third page.
        ViewGroup ctl_more = (ConstraintLayout)this.findCachedView(IdResourceIds.idRes104);
        if (ctl_more != null) {
            ctl_more.setOnClickListener(v -> MainTabFragment.openThirdTab(this, v));
        }

        // The steps tile switches to the first page.
        ViewGroup ctl_steps = (ConstraintLayout)this.findCachedView(IdResourceIds.idRes027);
        if (ctl_steps != null) {
            ctl_steps.setOnClickListener(v -> MainTabFragment.openFirstTab(this, v));
        }

        // The rewards tile switches to the second page.
        ViewGroup ctl_rewards = (ConstraintLayout)this.findCachedView(IdResourceIds.idRes013);
        if (ctl_rewards != null) {
            ctl_rewards.setOnClickListener(v -> MainTabFragment.openSecondTab(this, v));
        }

    }
}
