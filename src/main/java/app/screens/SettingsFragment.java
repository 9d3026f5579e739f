/*
 * Builds a settings screen. On view creation it finds rows by id through a per-view cache and
 * wires them up: two rows open routes through ARouter, one clears data on the lazily created
 * SettingsViewModel, and a switch reads and writes a boolean in MmkvStore. The view model is
 * created on the first getViewModel call. It is scoped to this fragment's ViewModelStore and built
 * by a factory from StoreProvider that needs an attached context. The view cache is filled by
 * findCachedView and emptied in onDestroyView, so a recreated view never gets views from the old
 * one.
 */
package app.screens;

import com.alibaba.android.arouter.launcher.ARouter;

import app.analytics.events.ChannelRegistry;
import app.data.store.StoreProvider;
import app.bootstrap.StringDecryptor;
import app.kv.store.MmkvStore;
import app.tabs.DimenResourceIds;
import app.tabs.IdResourceIds;
import app.tabs.StringResourceIds;
import app.ui.lazy.LazyFragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.LinkedHashMap;
import java.util.Map;

public class SettingsFragment extends LazyFragment {

    /**
     * Maps view ids to views found in the current root. Only views that were found are stored, so
     * an absent id is searched again on every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public final Lazy viewModel;

    /**
     * Calling getViewModel here creates the view model if this is its first access.
     */
    public static final void onClearClick(SettingsFragment settingsFragment, View view) {
        settingsFragment.getViewModel().clearData();
    }

    public static final void onPlaceholderClick(View view) {
    }

    /**
     * Stores the new checked state under the same decrypted entry name that onViewCreated reads,
     * then asks the ads channel to refresh its ad.
     */
    public static final void onToggleChanged(CompoundButton compoundButton, boolean z) {
        MmkvStore.INSTANCE.putBoolean(StringDecryptor.decrypt(""), z);
        ChannelRegistry.getAdsChannel().refreshAd();
    }

    /**
     * Opens a route with two string extras, one read from the fragment's resources and one
     * constant. getString needs the fragment to be attached.
     */
    public static final void openDetailScreen(SettingsFragment settingsFragment, View view) {
        ARouter.getInstance().build(StringDecryptor.decrypt("")).withString(StringDecryptor.decrypt(""), settingsFragment.getString(DimenResourceIds.detailScreenText)).withString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")).navigation();
    }

    public static final void openHelpScreen(SettingsFragment settingsFragment, View view) {
        ARouter.getInstance().build(StringDecryptor.decrypt("")).withString(StringDecryptor.decrypt(""), settingsFragment.getString(DimenResourceIds.helpScreenText)).withString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")).navigation();
    }

    /**
     * The three Function0 objects are handed to createViewModelLazy, and none of them runs until
     * viewModel.getValue() is first called.
     */
    public SettingsFragment() {
        super();
        class FactoryLambda extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            FactoryLambda() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                StoreProvider storeProvider = StoreProvider.INSTANCE;
                // requireContext throws if the fragment is detached, so the view model must first
                // be requested while the fragment is attached.
                Context context = SettingsFragment.this.requireContext();
                return storeProvider.createStore(context);
            }
        }
        class OwnerLambda extends Lambda<Fragment> implements Function0<Fragment> {
            OwnerLambda() {
                super(0);
            }

            @Override
            public final Fragment invoke() {
                return SettingsFragment.this;
            }
        }
        OwnerLambda ownerLambda = new OwnerLambda();
        class StoreLambda extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
            StoreLambda() {
                super(0);
            }

            @Override
            public final ViewModelStore invoke() {
                // The fragment itself is the store owner, so the view model lives as long as this
                // fragment rather than its activity.
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerLambda.invoke()).getViewModelStore();
                return viewModelStore;
            }
        }
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new StoreLambda(), new FactoryLambda());
    }

    @Override
    public int getLayoutId() {
        return StringResourceIds.fragmentSettings;
    }

    @Override
    public void initViews(Bundle bundle) {
    }

    public final SettingsViewModel getViewModel() {
        return (SettingsViewModel) this.viewModel.getValue();
    }

    // Looks up a view in the fragment's root and caches it by id.
    public View findCachedView(int i) {
        View findViewById;
        View view = (View) this.viewCache.get(i);
        // On a miss, getView() is null before the view exists or after it is destroyed. In that
        // case the method returns null and caches nothing.
        if (view == null) {
            View view2 = getView();
            if (view2 != null && (findViewById = view2.findViewById(i)) != null) {
                this.viewCache.put(Integer.valueOf(i), findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed stops views from the old hierarchy being returned
        // once the view is created again.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each lookup is null-checked, so a layout without one of these ids simply skips that row.
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(IdResourceIds.helpItem);
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(v -> {
                openHelpScreen(SettingsFragment.this, v);
            });
        }
        RelativeLayout relativeLayout2 = (RelativeLayout) findCachedView(IdResourceIds.detailItem);
        if (relativeLayout2 != null) {
            relativeLayout2.setOnClickListener(v -> {
                openDetailScreen(SettingsFragment.this, v);
            });
        }
        RelativeLayout relativeLayout3 = (RelativeLayout) findCachedView(IdResourceIds.clearItem);
        if (relativeLayout3 != null) {
            relativeLayout3.setOnClickListener(v -> {
                onClearClick(SettingsFragment.this, v);
            });
        }
        SwitchCompat switchCompat = (SwitchCompat) findCachedView(IdResourceIds.toggleSwitch);
        if (switchCompat != null) {
            // Reads the stored state, defaulting to true when the entry is absent. setChecked runs
            // before the listener is attached, so restoring the state neither writes back to the
            // store nor refreshes the ad.
            switchCompat.setChecked(MmkvStore.INSTANCE.getBoolean(StringDecryptor.decrypt(""), true));
            switchCompat.setOnCheckedChangeListener(SettingsFragment::onToggleChanged);
        }
        RelativeLayout relativeLayout4 = (RelativeLayout) findCachedView(IdResourceIds.placeholderItem);
        if (relativeLayout4 != null) {
            relativeLayout4.setOnClickListener(SettingsFragment::onPlaceholderClick);
        }
        TextView textView = (TextView) findCachedView(IdResourceIds.versionText);
        if (textView != null) {
            textView.setText(app.sdk.util.AppInfo.getVersionName());
        }
    }
}
