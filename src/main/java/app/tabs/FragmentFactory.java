package app.tabs;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps a TabContainer as a Kotlin one-argument function so TabAdapter can request a page's
 * fragment. invoke unboxes the Number index and delegates to the container.
 */
public final class FragmentFactory extends Lambda implements Function1 {
    public final TabContainer tabContainer;

    public FragmentFactory(TabContainer tabContainer) {
        super(1);
        this.tabContainer = tabContainer;
    }

    public final Fragment getFragment(int index) {
        return this.tabContainer.getFragment(index);
    }

    @Override
    public Object invoke(Object obj) {
        return getFragment(((Number) obj).intValue());
    }
}
