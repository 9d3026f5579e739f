/*
 * Creates ViewModels by reflection and hands each one the shared DataRepository, accepting only
 * subclasses of BaseViewModel.
 */
package app.viewmodel;

import app.bootstrap.StringDecryptor;
import app.data.store.callback.DataRepository;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lombok.SneakyThrows;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final DataRepository repository;

    public ViewModelFactory(DataRepository repository) {
        Intrinsics.checkNotNullParameter(repository, StringDecryptor.decrypt(""));
        this.repository = repository;
    }

    /**
     * Lombok's SneakyThrows lets the checked exceptions of newInstance escape create without being
     * declared.
     */
    @SneakyThrows
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, StringDecryptor.decrypt(""));

        // Requires an accessible no-argument constructor; otherwise newInstance throws.
        T instance = cls.newInstance();

        // Any other ViewModel type is rejected with IllegalStateException, after it has already
        // been constructed.
        if (!(instance instanceof BaseViewModel)) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }

        BaseViewModel viewModel =  (BaseViewModel) instance;
        DataRepository repository = this.repository;

        viewModel.bindDataSource(repository);

        return (T) viewModel;
    }
}
