/*
 * Hosts WithdrawFragment in a plain layout and closes when the fragment signals dismissal, routing
 * that through onBackPressed. finish drops the exit animation, and onDestroy releases and then
 * resets the ads channel.
 */
package app.carousel;

import app.analytics.events.ChannelRegistry;
import app.ui.secure.SecureActivity;
import app.ui.resources.AttrIds;
import app.ui.resources.LayoutIds;
import app.ui.resources.ViewIds;
import app.withdraw.ui.WithdrawFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;

/**
 * 钱包页
 */
@Route(path = "/OQOUQDDm/WalletActivity")
public final class WalletActivity extends SecureActivity {

    public WalletActivity() {
        super();
        new LinkedHashMap<>();
    }

    @Override

    public void finish() {
        super.finish();
        // Passing 0 for both animations disables the closing transition; it has to come right
        // after super.finish() to apply to this finish.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.emptyLayoutId);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        int i = ViewIds.titleView;
        WithdrawFragment withdrawFragment = new WithdrawFragment();
        withdrawFragment.setDismissCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onBack();
                return Unit.INSTANCE;
            }

            public final void onBack() {
                WalletActivity.this.onBackPressed();
            }
        });
        Unit unit = Unit.INSTANCE;
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost that the fragment may be missing when state is restored.
        beginTransaction.replace(i, withdrawFragment).setCustomAnimations(AttrIds.paddingEndId, AttrIds.paddingStartId).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each time this activity is destroyed, release is called before resetAd on the shared ads
        // channel.
        ChannelRegistry.getAdsChannel().release();
        ChannelRegistry.getAdsChannel().resetAd();
    }
}
