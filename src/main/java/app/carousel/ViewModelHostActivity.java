/*
 * Resolves a DemoViewModel lazily on first access and starts it loading with the argument 2 during
 * onCreate. ViewModelLazy takes the model's store from ViewModelStoreSupplier and its factory from
 * ViewModelFactoryProvider.
 */
package app.carousel;

import com.app.common.base.viewmodel.ViewModelFactoryProvider;
import app.demo.DemoViewModel;
import app.ui.secure.SecureActivity;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewModelHostActivity extends SecureActivity {

    private final Map<Integer, View> viewCache = new LinkedHashMap<>();

    public final Lazy viewModel$delegate = new ViewModelLazy<DemoViewModel>(
            Reflection.getOrCreateKotlinClass(DemoViewModel.class),
            new ViewModelStoreSupplier(this),
            new ViewModelFactorySupplier()
    );

    /**
     * The first getValue creates the model, and later calls return the cached instance.
     */
    public final DemoViewModel getViewModel() {
        return (DemoViewModel) viewModel$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // loadData(2) runs on every onCreate, whether or not the model already holds data.
        DemoViewModel vm = getViewModel();
        vm.loadData(2);
    }

    /**
     * Asks ViewModelFactoryProvider for a factory tied to this activity when ViewModelLazy needs
     * one.
     */
    final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory>
            implements Function0<ViewModelProvider.Factory> {

        public ViewModelFactorySupplier() {
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            return ViewModelFactoryProvider.getFactory(ViewModelHostActivity.this);
        }
    }
}
