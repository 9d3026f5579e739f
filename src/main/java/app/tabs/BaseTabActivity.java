/*
 * Runs a tabbed screen: onCreate sets the layout, builds a page adapter and a TabBar from a
 * TabContainer, clears the AppSettings flag and logs an event. User taps come back through
 * onTabSelected, and new intents go through onNewIntent, handleIntentTab and selectTab. Both paths
 * move the adapter first and the bar second. setupTabs must run before selectTab or onTabSelected,
 * because both dereference pagerAdapter without a null check. Each onStart also runs the
 * IdentityFacade report, reset and initialize calls in that order.
 */
package app.tabs;

import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.activity.ActivityStack;
import app.ui.secure.SecureActivity;
import com.app.base.ui.tab.adapter.TabAdapter;
import app.bootstrap.StringDecryptor;
import app.init.PrefsStore;
import app.toast.ToastUtil;

import android.content.Intent;
import android.os.Bundle;

import app.carousel.TabBar;

import java.util.LinkedHashMap;

import kotlin.Unit;

import device.identity.support.IdentityFacade;

public abstract class BaseTabActivity extends SecureActivity implements TabBar.OnTabSelectedListener {
    public TabAdapter pagerAdapter;
    public TabBar tabLayout;
    public TabContainer tabProvider;

    public BaseTabActivity() {
        new LinkedHashMap<>();
    }

    public TabContainer getTabProvider() {
        return this.tabProvider;
    }

    // Switches to the tab requested in the intent extras.
    public final void handleIntentTab(Intent intent) {
        // Extras may be null, so each value falls back to its default: -1 for the first two and 16
        // for the third.
        Bundle bundle = intent.getExtras();
        selectTab(
                bundle != null ? bundle.getInt(StringDecryptor.decrypt(""), -1) : -1,
                bundle != null ? bundle.getInt(StringDecryptor.decrypt(""), -1) : -1,
                bundle != null ? bundle.getInt(StringDecryptor.decrypt(""), 16) : 16
        );
    }

    public final void selectTab(int indexFromIntent, int secondaryIndex, int flags) {
        int index;
        int tabCount;
        // Values 0 to 4 map to themselves and anything else maps to -1. For example, 3 selects tab
        // 3, while 7 or the default -1 leaves the screen unchanged.
        if (indexFromIntent != 0) {
            if (indexFromIntent == 1) tabCount = 1;
            else if (indexFromIntent == 2) tabCount = 2;
            else if (indexFromIntent == 3) tabCount = 3;
            else tabCount = indexFromIntent == 4 ? 4 : -1;
        } else {
            tabCount = 0;
        }
        index = tabCount;

        if (index != -1) {
            TabBar tabBar = this.tabLayout;
            // Returns early when the bar already shows this index. A null bar does not stop the
            // switch; only the bar update is skipped.
            boolean alreadySelected = tabBar != null && tabBar.getCurrentItem() == index;
            if (alreadySelected) return;

            TabAdapter adapter = this.pagerAdapter;
            // Assumes setupTabs has already assigned pagerAdapter; before that this line throws.
            adapter.selectPage(index);
            TabBar tabBar2 = this.tabLayout;
            if (tabBar2 != null) {
                tabBar2.setCurrentItem(index);
            }
        }
    }

    public void setTabProvider(TabContainer tabProvider) {
        this.tabProvider = tabProvider;
    }

    @Override
    public void onTabSelected(int index) {
        // Called by the TabBar as its listener. It switches the page, then lets the provider
        // restyle the bar (TabPagerAdapter, for example, recolours it by index).
        TabAdapter adapter = this.pagerAdapter;
        adapter.selectPage(index);
        TabContainer provider = getTabProvider();
        if (provider != null) {
            provider.selectTabAt(this.tabLayout, index);
        }
    }

    public final void setupTabs() {
        TabContainer provider = getTabProvider();
        // A subclass can call setTabProvider before onCreate to supply its own tabs; otherwise
        // TabPagerAdapter is installed here and kept for later calls.
        if (provider == null) {
            provider = new TabPagerAdapter();
            setTabProvider(provider);
        }
        TabContainer resolvedProvider = provider;

        // The adapter's page count comes from the provider, and pages are built lazily through
        // FragmentFactory. Page 0 is selected to match the bar's initial item.
        TabAdapter httpAdapter = new TabAdapter(this, IdResourceIds.idRes049, resolvedProvider.getTabCount());
        httpAdapter.setFragmentFactory(new FragmentFactory(resolvedProvider));
        httpAdapter.selectPage(0);
        this.pagerAdapter = httpAdapter;

        // If the layout has no bar, tabLayout stays null, and selectTab and the provider calls
        // below skip the bar work.
        TabBar bar = (TabBar) findViewById(IdResourceIds.idRes048);
        if (bar != null) {
            bar.setItems(resolvedProvider.getTabs());
            bar.setSelectedTabListener(this);
            bar.setCurrentItem(0);
        } else bar = null;
        this.tabLayout = bar;

        // May pass a null bar; TabPagerAdapter.selectTab returns early in that case.
        resolvedProvider.selectTab(this.tabLayout);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the default back handling does not run here. The
        // press goes through the tracker's throttle with a toast callback instead.
        ActivityStack.throttle$default(ActivityStack.ActivityTracker.getTracker(), 0L, () -> {
            ToastUtil.show(BaseTabActivity.this, DimenResourceIds.dimenRes29, 0);
            return Unit.INSTANCE;
        }, 1, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout set here must contain the bar looked up in setupTabs, which runs next.
        setContentView(StringResourceIds.stringRes28);
        setupTabs();
        AppSettings.INSTANCE.setFlag(false);
        
        // Picks one of four keys by checking the splash channel in order: enabled first, then not
        // started, then not supported, then the last fallback.
        String stateValue = StringDecryptor.decrypt(
                ChannelRegistry.getSplashChannel().isEnabled() ? "" :
                PrefsStore.INSTANCE.isNotStarted() ? "" :
                !ChannelRegistry.getSplashChannel().isSupported() ? "" : "");
        // Left null unless the channel is allowed or permitted; allowed takes precedence.
        String extraValue = ChannelRegistry.getSplashChannel().isAllowed()
                ? StringDecryptor.decrypt("")
                : ChannelRegistry.getSplashChannel().isPermitted() ? StringDecryptor.decrypt("") : null;

        String eventKey = StringDecryptor.decrypt("");
        CacheInfo.logDetailedEvent$default(eventKey, stateValue, null, extraValue, null, null, null, null, null, null, null, 2036, null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the new extras before the
        // tab is switched.
        setIntent(intent);
        Intent current = getIntent();
        handleIntentTab(current);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(StringDecryptor.decrypt(""), null);
    }

    @Override
    public void onStart() {
        super.onStart();
        IdentityFacade.report();
        IdentityFacade.reset();
        IdentityFacade.initialize();
    }
}
