package app.carousel;

import OU.OOQO.DCUQDOCU.OU_2;
import OU.OOQO.OQOUQDD.OQCOQ;

import androidx.fragment.app.Fragment;

public final class FragmentSupplier extends OU_2<Fragment> implements OQCOQ<Fragment> {
   public final Fragment fragment;

   public FragmentSupplier(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Fragment invoke() {
      return this.fragment;
   }
}
