package app.home.ui2;

import OU.OOQO.DCUQDOCU.OU_2;
import OU.OOQO.OQOUQDD.OQCOQ;

import androidx.fragment.app.Fragment;

public final class FragmentProvider extends OU_2<Fragment> implements OQCOQ<Fragment> {
    public final Fragment $fragment;

    public FragmentProvider(Fragment $fragment) {
        super(0);
        this.$fragment = $fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.$fragment;
    }
}
