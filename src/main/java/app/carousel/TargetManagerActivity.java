/*
 * Hosts a SettingsFragment in a fragment container and hides the action-bar title. Back presses
 * finish the activity outright instead of popping the fragment back stack.
 */
package app.carousel;

import app.tabs.IdResourceIds;
import app.tabs.LayoutIds;
import app.cynotia.SettingsFragment;
import app.ui.secure.SecureActivity;

import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;
import java.util.Map;

@Route(path = "/OQOUQDDwt/TargetManagerActivity")
public final class TargetManagerActivity extends SecureActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Hits come from viewCache; misses are returned as null and are not stored.
     */
    public View findCachedView(int resId) {
        Map<Integer, View> map = viewCache;
        View view = map.get(resId);
        if (view == null) {
            view = findViewById(resId);
            if (view != null) {
                map.put(resId, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        // Finishing directly matters because the transaction is on the back stack: default
        // handling would first pop SettingsFragment and leave the container empty.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_target_manager);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The fragment is added only when the layout has the container. commitAllowingStateLoss
        // lets the commit go through even after state was saved, at the cost of losing it on
        // restore. The back-stack entry is named after the fragment's simple class name.
        FrameLayout container = (FrameLayout) findCachedView(IdResourceIds.fragment_container);
        if (container != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(IdResourceIds.fragment_container, new SettingsFragment())
                    .addToBackStack(Reflection.getOrCreateKotlinClass(SettingsFragment.class).getSimpleName())
                    .commitAllowingStateLoss();
        }
    }
}
