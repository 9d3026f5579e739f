package app.carousel;

import OU.OOQO.DCUQDOCU.DQ_2;
import OU.OOQO.DCUQDOCU.OU_2;
import OU.OOQO.OQOUQDD.OQCOQ;
import app.bootstrap.StringDecryptor;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreSupplier extends OU_2<ViewModelStore> implements OQCOQ<ViewModelStore> {
   public final OQCOQ fragmentSupplier;

   public ViewModelStoreSupplier(OQCOQ fragmentSupplier) {
      super(0);
      this.fragmentSupplier = fragmentSupplier;
   }

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore store = ((ViewModelStoreOwner)this.fragmentSupplier.invoke()).getViewModelStore();
      DQ_2.OQCOQ(store, StringDecryptor.decrypt(""));
      return store;
   }
}
