/*
 * Creates the fragment for each home tab index and is the factory that MainActivity3 gives its
 * TabAdapter. Index 0 gets a new CoinTaskFragment; indices 1, 2 and 3 come from ChannelRegistry
 * channels; any other index gets a new ViewCacheFragment.
 */
package app.carousel;

import app.coin.ui.CoinTaskFragment;
import app.coin.ui.ViewCacheFragment;
import app.analytics.events.ChannelRegistry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class TabFragmentFactory extends Lambda implements Function1 {
    public static final TabFragmentFactory INSTANCE = new TabFragmentFactory();

    public TabFragmentFactory() {
        super(1);
    }

    public final Fragment createFragment(int i) {
        if (i == 0) {
            return new CoinTaskFragment();
        }
        if (i == 1) {
            return ChannelRegistry.getMakeMoneyChannel().getFragment();
        }
        if (i == 2) {
            return ChannelRegistry.getPhraseChannel().getPhraseFragment();
        }
        if (i != 3) {
            return new ViewCacheFragment();
        }
        return ChannelRegistry.getMineChannel().getMineFragment();
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a Number; other types throw ClassCastException when cast.
        return createFragment(((Number) o).intValue());
    }
}
