/*
 * Supplies a ViewModelStore for lazy view-model creation. Each invoke asks the wrapped producer
 * for an owner and returns that owner's store. Here the producer yields the fragment, so each call
 * reaches the fragment's own store.
 */
package app.home.ui2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 $ownerProvider;

    public ViewModelStoreProvider(Function0 $ownerProvider) {
        super(0);
        this.$ownerProvider = $ownerProvider;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.$ownerProvider.invoke();
        return viewModelStoreOwner.getViewModelStore();
    }
}
