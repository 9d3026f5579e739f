package app.home.ui2;

import OU.OOQO.DCUQDOCU.OU_2;
import OU.OOQO.OQOUQDD.OQCOQ;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends OU_2<ViewModelStore> implements OQCOQ<ViewModelStore> {
    public final OQCOQ $ownerProvider;

    public ViewModelStoreProvider(OQCOQ $ownerProvider) {
        super(0);
        this.$ownerProvider = $ownerProvider;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.$ownerProvider.invoke();
        return viewModelStoreOwner.getViewModelStore();
    }
}
