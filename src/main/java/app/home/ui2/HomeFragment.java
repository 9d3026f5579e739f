/*
 * Runs the home screen. Once the view exists, it wires click listeners on five entry views to
 * static routing or launch handlers. It then fills in the version, the latest cache record's title
 * and the formatted amount, subscribes to the event bus and starts the view model. Views are
 * looked up through a per-id cache that is emptied when the view is destroyed, at the same point
 * the bus subscription ends, so both last only as long as one view. The view model is created
 * lazily, scoped to this fragment's own store, with a factory built from its context.
 */
package app.home.ui2;

import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.coin.task.TaskStateHolder;
import app.data.store.StoreProvider;
import app.bootstrap.StringDecryptor;
import app.client.main.feature.R;
import app.ui.lazy.LazyFragment;
import app.launcher.ExternalLauncher;
import app.cache.model.CacheRecord;
import app.cache.store2.CacheRecordStore;
import app.sdk.util.AppInfo;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

 public final class HomeFragment extends LazyFragment {
    /**
     * Maps view ids to views found in the current view. Only non-null hits are stored, and
     * onDestroyView clears it so no entry outlives the view it came from.
     */
    public Map<Integer, View> viewCache2 = new LinkedHashMap();
    /**
     * Set once in the constructor. Resolving it needs an attached fragment, because the factory
     * calls requireContext.
     */
    public final Lazy viewModelLazy;

    /**
     * Left empty; all view setup happens in onViewCreated.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    /**
     * Calls the base hook first, then logs the same analytics event as onBecomeVisible, supplying
     * only the first argument.
     */
    @Override
    public void markDataLoaded() {
        super.markDataLoaded();
        // 2046: mask of the arguments left at their defaults
        CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
    }

    /**
     * Resolves the lazy on the first call, creating the view model through the factory and the
     * fragment's store; later calls return that same instance. It is first reached at the end of
     * onViewCreated.
     */
    public final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Each call logs the event after the base hook has run.
     */
    @Override
    public void onBecomeVisible() {
        super.onBecomeVisible();
        CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
    }

    // Looks a view up once and keeps it cached by id.
    public View findCachedViewById(int id) {
        Map<Integer, View> map = this.viewCache2;
        View view = map.get(Integer.valueOf(id));
        // A miss is not stored, so a view that was absent, or a call made while getView() is null
        // before creation or after destruction, is looked up again on the next call.
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                view2 = view2.findViewById(id);
                if (view2 != null) {
                    map.put(Integer.valueOf(id), view2);
                    return view2;
                }
            }
            return null;
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        this.viewCache2.clear();
    }

    @Override // app.ui.lazy.LazyFragment
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Reads the amount from the shared TaskStateHolder instance and formats it with the
     * amount_format string as the single argument. Does nothing when the amount view is absent.
     */
    public final void updateWelcomeText() {
        TextView navBarView = (TextView) findCachedViewById(R.id.text_amount);
        if (navBarView != null) {
            StringCompanionObject unit = StringCompanionObject.INSTANCE;
            String string = getString(R.string.amount_format);
            Intrinsics.checkNotNullExpressionValue(string, StringDecryptor.decrypt(""));
            // The copyOf builds the one-element varargs array for String.format, so the format
            // string gets exactly one argument.
            String format = String.format(string, Arrays.copyOf(new Object[]{TaskStateHolder.INSTANCE.getAmount()}, 1));
            Intrinsics.checkNotNullExpressionValue(format, StringDecryptor.decrypt(""));
            navBarView.setText(format);
        }
    }

    @Override // app.ui.lazy.LazyFragment, androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Released in onDestroy rather than onDestroyView, so it stays held across view recreation
        // for as long as the fragment instance lives.
        ChannelRegistry.getAdsChannel().release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call at the end of onViewCreated; without it the bus would keep
        // delivering onUserDataUpdate after the view is gone.
        EventBus.getDefault().unregister(this);
        clearViewCache();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which the setText in updateWelcomeText
     * requires. The payload is only null-checked; the amount is read again from the singleton.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUserDataUpdate(TaskStateHolder data) {
        Intrinsics.checkNotNullParameter(data, StringDecryptor.decrypt(""));
        updateWelcomeText();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, StringDecryptor.decrypt(""));
        super.onViewCreated(view, savedInstanceState);
        // Each listener forwards to a static handler, passing the fragment where the handler needs
        // it; a layout view that is not found gets no listener.
        RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(R.id.layout_route_entry);
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    HomeFragment.onRouteEntryClick(view2);
                }
            });
        }
        RelativeLayout relativeLayout2 = (RelativeLayout) findCachedViewById(R.id.layout_first_page);
        if (relativeLayout2 != null) {
            relativeLayout2.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    HomeFragment.onFirstPageClick(HomeFragment.this, view2);
                }
            });
        }
        RelativeLayout relativeLayout3 = (RelativeLayout) findCachedViewById(R.id.layout_second_page);
        if (relativeLayout3 != null) {
            relativeLayout3.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    HomeFragment.onSecondPageClick(HomeFragment.this, view2);
                }
            });
        }
        RelativeLayout relativeLayout4 = (RelativeLayout) findCachedViewById(R.id.layout_external);
        if (relativeLayout4 != null) {
            relativeLayout4.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    HomeFragment.onExternalEntryClick(HomeFragment.this, view2);
                }
            });
        }
        TextView textView = (TextView) findCachedViewById(R.id.text_quick_page);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    HomeFragment.onQuickPageClick(HomeFragment.this, view2);
                }
            });
        }
        TextView textView2 = (TextView) findCachedViewById(R.id.text_version);
        if (textView2 != null) {
            textView2.setText(AppInfo.getVersionName());
        }
        // Loads the newest cache record. With no record or a null or empty title, one fixed text
        // is shown; otherwise a fixed prefix is joined with the title.
        CacheRecord latest = CacheRecordStore.loadLatest(getContext());
        String title = latest != null ? latest.title : null;
        TextView textView3 = (TextView) findCachedViewById(R.id.text_record_title);
        if (textView3 != null) {
            textView3.setText(title == null || title.length() == 0 ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("") + title);
        }
        // Same formatting as updateWelcomeText, so the amount shows before any bus event arrives.
        TextView navBarView = (TextView) findCachedViewById(R.id.text_amount);
        if (navBarView != null) {
            StringCompanionObject unit = StringCompanionObject.INSTANCE;
            String string = getString(R.string.amount_format);
            Intrinsics.checkNotNullExpressionValue(string, StringDecryptor.decrypt(""));
            String format = String.format(string, Arrays.copyOf(new Object[]{TaskStateHolder.INSTANCE.getAmount()}, 1));
            Intrinsics.checkNotNullExpressionValue(format, StringDecryptor.decrypt(""));
            navBarView.setText(format);
        }
        // Registering only after every view is bound means an event delivered from now on finds
        // the amount view ready. init runs last, and this call is what first resolves the lazy
        // view model.
        EventBus.getDefault().register(this);
        getViewModel().init();
    }

    public HomeFragment() {
        // Supplies the view-model factory built from the fragment's context.
        final class FactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                StoreProvider storeProvider = StoreProvider.INSTANCE;
                Context requireContext = HomeFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, StringDecryptor.decrypt(""));
                // Runs only when the lazy is first resolved, so requireContext throws if that
                // happens while the fragment is not attached.
                return storeProvider.createStore(requireContext);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // Nothing is created yet. The store producer wraps this fragment, so the view model lives
        // in, and is cleared with, the fragment's own ViewModelStore.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelStoreProvider(fragmentProvider), factoryProducer);
    }

    /**
     * Navigates to a route carrying two string extras, one of them the localized second-page
     * title.
     */
    public static final void onSecondPageClick(HomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, StringDecryptor.decrypt(""));
        ARouter.getInstance().build(StringDecryptor.decrypt(""))
                .withString(StringDecryptor.decrypt(""), fragment.getString(R.string.second_page_title))
                .withString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                .navigation();
    }

    /**
     * Plain navigation with no extras, so it needs no fragment reference.
     */
    public static final void onRouteEntryClick(View view) {
        ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
    }

    public static final void onQuickPageClick(HomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, StringDecryptor.decrypt(""));
        // Sets zero enter and exit animations on the router, then also overrides the pending
        // transition on the host activity, so the switch shows no animation. When the context is
        // not an Activity, including a null context, only the router setting applies.
        ARouter.getInstance().build(StringDecryptor.decrypt(""))
                .withTransition(0, 0).navigation();
        Context context = fragment.getContext();
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (activity != null) {
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Same shape as onSecondPageClick, but it passes the first-page title string.
     */
    public static final void onFirstPageClick(HomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, StringDecryptor.decrypt(""));
        ARouter.getInstance().build(StringDecryptor.decrypt(""))
                .withString(StringDecryptor.decrypt(""), fragment.getString(R.string.first_page_title))
                .withString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                .navigation();
    }

    /**
     * Hands the activity supplied by the base class to the external launcher.
     */
    public static final void onExternalEntryClick(HomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, StringDecryptor.decrypt(""));
        ExternalLauncher.launch(fragment.getAttachedActivity());
    }
}
