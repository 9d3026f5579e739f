/*
 * Hosts the app's four-tab home screen and switches tabs from taps, launch or new intents, and a
 * pending tab stored in ChannelRegistry. onCreate builds the TabBar and a TabAdapter whose
 * fragments come from TabFragmentFactory, then registers this activity with EventBus, a local
 * broadcast receiver and TaskEventHub; onDestroy undoes all three and drops queued handler
 * messages. TabReceiver reacts to three local broadcast actions: one records startTime, another
 * may queue a delayed handler message, and a third forwards to the current CoinTaskFragment. The
 * handler's work sets returnedFromBackground, which onResume reads to decide whether to show a
 * resume ad.
 */
package app.carousel;

import app.bootstrap.StringDecryptor;
import app.toast.ToastUtil;
import app.ui.secure.SecureActivity;
import com.app.base.ui.tab.adapter.TabAdapter;
import app.coin.ui.CoinTaskFragment;
import app.coin.ui.ColorIds;
import app.coin.ui.DrawableIds;
import app.coin.ui.LayoutIds;
import app.coin.ui.ResourceIds;
import app.coin.ui.SignPrefsHelper;
import app.coin.ui.ViewIds;
import app.task.tracker.TaskPopupController;
import app.task.tracker.TaskEventHub;
import app.init.PrefsStore;
import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.values.Constants;
import app.values.Flag;
import app.coin.task.TaskHolder;
import app.coin.task.TaskStateHolder;
import app.activity.ActivityStack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import device.identity.support.IdentityFacade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.home.IHomeChannel;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "")
public final class MainActivity3 extends SecureActivity implements TabBar.OnTabSelectedListener {
    /**
     * Intent extra keys read by handleIntentExtras; missing values default to -1 for the tab and
     * sub-tab and 16 for the flags.
     */
    public static final String EXTRA_TAB = StringDecryptor.decrypt("");
    public static final String EXTRA_SUB_TAB = StringDecryptor.decrypt("");
    public static final String EXTRA_FLAGS = StringDecryptor.decrypt("");
    public TabAdapter tabAdapter;
    /**
     * Set when TabReceiver handles one broadcast action and compared against the short timeout
     * when another arrives; it starts at 0, so a first comparison before any reset sees a very
     * large elapsed time and passes.
     */
    public long startTime;
    // Set once the delayed background message has been handled; consumed in onResume.
    public boolean returnedFromBackground;
    public final TabReceiver tabReceiver = new TabReceiver();
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread; its pending messages are
     * cleared by the receiver and in onDestroy.
     */
    public final MainHandler handler = new MainHandler(Looper.getMainLooper());
    public TabBar mainTabView;

    /**
     * Has no members; the static initializer constructs one instance that nothing keeps.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final void initTabs() {
        // The layout must already be set (onCreate calls setContentView first) or the lookup
        // returns null and every TabBar step below is skipped.
        this.mainTabView = (TabBar) findViewById(ViewIds.tabBar);
        TabBar tabBar = this.mainTabView;
        if (tabBar != null) {
            tabBar.setItems(new TabBar.TabItem[]{new TabBar.TabItem(DrawableIds.firstTabIcon, DrawableIds.firstTabIconSelected, ColorIds.tabTextColor, ColorIds.tabTextColorSelected, ResourceIds.firstTabTitle), new TabBar.TabItem(DrawableIds.secondTabIcon, DrawableIds.secondTabIconSelected, ColorIds.tabTextColor, ColorIds.tabTextColorSelected, ResourceIds.secondTabTitle), new TabBar.TabItem(DrawableIds.thirdTabIcon, DrawableIds.thirdTabIcon, ColorIds.tabTextColor, ColorIds.tabTextColorSelected, ResourceIds.thirdTabTitle), new TabBar.TabItem(DrawableIds.fourthTabIcon, DrawableIds.fourthTabIconSelected, ColorIds.tabTextColor, ColorIds.tabTextColorSelected, ResourceIds.fourthTabTitle)});
        }
        // The count of 4 matches the four TabItems above and the indices 0 to 3 that
        // TabFragmentFactory handles.
        this.tabAdapter = new TabAdapter(this, ViewIds.tabContainer, 4);
        TabAdapter adapter = this.tabAdapter;
        if (adapter != null) {
            adapter.setFactory(TabFragmentFactory.INSTANCE);
            // A pending tab other than -1 wins over the default first tab and is cleared once
            // used, so it applies only once; onResume applies the same rule on later returns.
            if (ChannelRegistry.getPendingTabChannel().getPendingTab() != -1) {
                TabAdapter pendingAdapter = this.tabAdapter;
                if (pendingAdapter != null) {
                    pendingAdapter.setCurrentTab(ChannelRegistry.getPendingTabChannel().getPendingTab());
                    ChannelRegistry.getPendingTabChannel().clearPendingTab();
                } else {
                    // Kotlin's lateinit check; the adapter was assigned just above, so this branch
                    // is not reached here.
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt(""));
                    throw null;
                }
            } else {
                TabAdapter defaultAdapter = this.tabAdapter;
                if (defaultAdapter != null) {
                    defaultAdapter.setCurrentTab(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt(""));
                    throw null;
                }
            }
            TabBar tabBar2 = this.mainTabView;
            if (tabBar2 != null) {
                tabBar2.setSelectedTabListener(this);
            }
            TabBar tabBar3 = this.mainTabView;
            if (tabBar3 != null) {
                // Syncs the bar with the adapter's tab; max keeps the index at 0 or more if the
                // adapter reports a negative current tab.
                tabBar3.setCurrentItem(Math.max(adapter.currentTab, 0));
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt(""));
        throw null;
    }

    @Override
    public void onTabSelected(int i) {
        // Selecting the fourth tab (index 3) shows a tab ad before the switch; other tabs switch
        // directly.
        if (i == 3) {
            ChannelRegistry.getAdsChannel().showTabAd(this, null);
        }
        TabAdapter adapter = this.tabAdapter;
        if (adapter != null) {
            adapter.setCurrentTab(i);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt(""));
        throw null;
    }

    /**
     * Kotlin default-argument bridge: mask bit 2 defaults the second argument to -1 and bit 4 the
     * third to 16; for example, mask 6 becomes selectTab(i, -1, 16).
     */
    public static void selectTab$default(MainActivity3 activity, int i, int i2, int i3, int i4, Object obj) {
        if ((i4 & 2) != 0) {
            i2 = -1;
        }
        if ((i4 & 4) != 0) {
            i3 = 16;
        }
        activity.selectTab(i, i2, i3);
    }

    public final void selectTab(int i, int i2, int i3) {
        // Only indices 0 to 3 are kept; any other value, such as -1 from a missing extra, becomes
        // -1 so nothing is switched.
        switch (i) {
            case 0:
                i = 0;
                break;
            case 1:
                i = 1;
                break;
            case 2:
                i = 2;
                break;
            case 3:
                break;
            default:
                i = -1;
                break;
        }
        if (i != -1) {
            TabBar tabBar = this.mainTabView;
            // Skips the switch when the bar already shows the requested tab; with no bar, the
            // adapter is still switched.
            if (tabBar == null || tabBar.getCurrentItem() != i) {
                TabAdapter tabAdapter2 = this.tabAdapter;
                if (tabAdapter2 != null) {
                    tabAdapter2.setCurrentTab(i);
                    TabBar tabBar2 = this.mainTabView;
                    if (tabBar2 != null) {
                        tabBar2.setCurrentItem(i);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt(""));
                    throw null;
                }
            }
        }
    }

    public final void handleIntentExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        int i = -1;
        // Each extra is read from a fresh getExtras call and defaults when the bundle is absent,
        // so an intent without extras ends in selectTab(-1, -1, 16), which does nothing.
        int i2 = extras != null ? extras.getInt(EXTRA_TAB, -1) : -1;
        Bundle extras2 = intent.getExtras();
        if (extras2 != null) {
            i = extras2.getInt(EXTRA_SUB_TAB, -1);
        }
        Bundle extras3 = intent.getExtras();
        selectTab(i2, i, extras3 != null ? extras3.getInt(EXTRA_FLAGS, 16) : 16);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The receivers and subscriptions registered after this are all released in onDestroy.
        setContentView(LayoutIds.activityMain);
        initTabs();
        SignPrefsHelper.prefs.setFlag(false);
        EventBus.getDefault().register(this);
        registerReceivers();
        TaskEventHub.INSTANCE.register(this);
        CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ad cleanup runs before unsubscribing; removing handler messages last keeps a delayed
        // message from running after the activity is destroyed.
        ChannelRegistry.getAdsChannel().clearAdCache();
        ChannelRegistry.getAdsChannel().releaseAdViews();
        ChannelRegistry.getAdsChannel().cancelAdRequests();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.tabReceiver);
        TaskEventHub.INSTANCE.unregister(this);
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this one rather than the
        // launch intent.
        setIntent(intent);
        Intent intent2 = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent2, StringDecryptor.decrypt(""));
        handleIntentExtras(intent2);
    }

    private final class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            Intrinsics.checkNotNullParameter(message, StringDecryptor.decrypt(""));
            // The message code must match the one TabReceiver sends with sendEmptyMessageDelayed.
            if (message.what == 65539) {
                boolean z = ChannelRegistry.getHomeChannel().isTaskCompleted();
                // The login prompt appears only for a user who is neither logged in nor finished
                // with the task, the same condition onResume uses.
                if (!ChannelRegistry.getHomeChannel().isLoggedIn() && !z) {
                    ChannelRegistry.getAdsChannel().showLoginPrompt();
                }
                MainActivity3.this.returnedFromBackground = true;
                ActivityStack.holder.getInstance().setVisible(true);
                CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
                // Opens a routed screen with a true boolean extra and no transition animation.
                ARouter.getInstance().build(StringDecryptor.decrypt("")).withBoolean(StringDecryptor.decrypt(""), true).withTransition(0, 0).navigation();
            }
        }
    }

    private final class TabReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String str;
            if (intent != null) {
                str = intent.getAction();
            } else {
                str = null;
            }
            if (str != null) {
                // The action string is switched on its hash code first and then confirmed with
                // equals, so a hash collision with another action still does nothing.
                int hashCode = str.hashCode();
                if (hashCode != -1820010083) {
                    if (hashCode != -587493109) {
                        if (hashCode == 1357129580 && str.equals(StringDecryptor.decrypt(""))) {
                            CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
                            EventBus.getDefault().post(new Flag(false));
                            // Resetting startTime and dropping any queued message here makes the
                            // next timeout check measure from this moment.
                            MainActivity3.this.startTime = System.currentTimeMillis();
                            MainActivity3.this.handler.removeCallbacksAndMessages(null);
                        }
                    } else if (str.equals(StringDecryptor.decrypt(""))) {
                        CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
                        EventBus.getDefault().post(new Flag(true));
                        // Any earlier queued message is cancelled first, so at most one delayed
                        // message is pending; a new one is queued only once at least the short
                        // timeout has passed since startTime.
                        MainActivity3.this.handler.removeCallbacksAndMessages(null);
                        long shortTimeOut = PrefsStore.getShortTimeout();
                        if (System.currentTimeMillis() - MainActivity3.this.startTime >= shortTimeOut) {
                            MainActivity3.this.handler.sendEmptyMessageDelayed(65539, 100);
                        }
                    }
                } else if (str.equals(StringDecryptor.decrypt(""))) {
                    // Ignored unless this activity is on top of ActivityStack, and only acts when
                    // the current tab's fragment is a CoinTaskFragment.
                    if (!(ActivityStack.holder.getInstance().getTopActivity() instanceof MainActivity3)) {
                        return;
                    }
                    TabAdapter adapter = MainActivity3.this.tabAdapter;
                    CoinTaskFragment coinTaskFragment = null;
                    if (adapter != null) {
                        Fragment fragment = adapter.getFragment();
                        if (fragment instanceof CoinTaskFragment) {
                            coinTaskFragment = (CoinTaskFragment) fragment;
                        }
                        if (coinTaskFragment != null) {
                            coinTaskFragment.reportShownDialogs();
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt(""));
                    throw null;
                }
            }
        }
    }

    public final void registerReceivers() {
        // The filter lists the three actions TabReceiver tells apart; registration is local to the
        // app's process and is undone in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.tabReceiver, new IntentFilter() {
            {
                addAction(StringDecryptor.decrypt(""));
                addAction(StringDecryptor.decrypt(""));
                addAction(StringDecryptor.decrypt(""));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Wraps the exit hint as a Kotlin no-argument function so ActivityStack can decide when to
        // run it.
        final class BackPressAction extends Lambda implements Function0 {
            public BackPressAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                showExitHint();
                return Unit.INSTANCE;
            }

            public final void showExitHint() {
                ToastUtil.show(MainActivity3.this, ResourceIds.backPressHint, 0);
            }
        }
        // Mask 1 with 0L lets ActivityStack's own default replace the first argument; the back
        // press is passed only to throttle and not to super.
        ActivityStack.throttle$default(ActivityStack.holder.getInstance(), 0L, new BackPressAction(), 1, null);
    }

    /**
     * Delivered on the main thread by EventBus, since this activity registers itself in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRefreshHomeInfo(Constants event) {
        Intrinsics.checkNotNullParameter(event, StringDecryptor.decrypt(""));
        TaskPopupController.INSTANCE.showDialogForStatus(TaskStateHolder.INSTANCE.getLeftCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRefreshUserData(TaskHolder it) {
        Intrinsics.checkNotNullParameter(it, StringDecryptor.decrypt(""));
        // Mask 1 with null applies the channel's default for the callback argument.
        IHomeChannel.HomeChannelDefaults.setTaskCallbackDefault(ChannelRegistry.getHomeChannel(), null, 1, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mask 6 fills the second and third arguments with their defaults, -1 and 16.
        if (ChannelRegistry.getPendingTabChannel().getPendingTab() != -1) {
            selectTab$default(this, ChannelRegistry.getPendingTabChannel().getPendingTab(), 0, 0, 6, null);
            ChannelRegistry.getPendingTabChannel().clearPendingTab();
        }
        boolean z = ChannelRegistry.getHomeChannel().isTaskCompleted();
        boolean z1 = ChannelRegistry.getHomeChannel().isLoggedIn();
        // The flag is cleared only when the ad is shown, so a logged-in or task-completed user
        // leaves it set.
        if (this.returnedFromBackground && !z1 && !z) {
            this.returnedFromBackground = false;
            ChannelRegistry.getAdsChannel().showResumeAd(this, null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, StringDecryptor.decrypt(""));
        super.onSaveInstanceState(outState);
        // Writes null under this key after super has saved state, replacing whatever the
        // superclass stored there.
        outState.putParcelable(StringDecryptor.decrypt(""), null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not just the first, in prepare, refresh, sync order.
        IdentityFacade.prepare();
        IdentityFacade.refresh();
        IdentityFacade.sync();
    }

    static {
        new Companion((DefaultConstructorMarker) null);
    }
}
