package app.viewmodel;

import app.bootstrap.StringDecryptor;
import app.data.store.callback.DataRepository;

import OU.OOQO.DCUQDOCU.DQ_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lombok.SneakyThrows;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final DataRepository repository;

    public ViewModelFactory(DataRepository repository) {
        DQ_2.OQOUQDD(repository, StringDecryptor.decrypt(""));
        this.repository = repository;
    }

    @SneakyThrows
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        DQ_2.OQOUQDD(cls, StringDecryptor.decrypt(""));

        T instance = cls.newInstance();

        if (!(instance instanceof BaseViewModel2)) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }

        BaseViewModel2 viewModel =  (BaseViewModel2) instance;
        DataRepository repository = this.repository;

        viewModel.bindDataSource(repository);

        return (T) viewModel;
    }
}
