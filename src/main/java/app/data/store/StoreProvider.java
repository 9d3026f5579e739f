package app.data.store;

import app.bootstrap.StringDecryptor;
import app.data.store.callback.DataRepository;
import app.tasks.RequestTracker;
import app.data.store.impl.DataStoreImpl;
import app.viewmodel.ViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

/**
 * Builds the DataRepository and the ViewModelFactory that wraps it.
 */
public final class StoreProvider {

    public static final StoreProvider INSTANCE = new StoreProvider();

    /**
     * Create a ViewModelFactory backed by the DataRepository from getStore(context).
     */
    public final ViewModelFactory createStore(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        DataRepository repository = getStore(context);
        return new ViewModelFactory(repository);
    }

    /**
     * Create a DataRepository from the application context, the RequestTracker instance
     * and the shared DataStoreImpl.
     */
    public final DataRepository getStore(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, StringDecryptor.decrypt(""));
        RequestTracker tracker = RequestTracker.factory.getInstance();
        Context storeContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(storeContext, StringDecryptor.decrypt(""));
        return DataRepository.FACTORY.create(
                applicationContext,
                tracker,
                DataStoreImpl.holder.get(storeContext)
        );
    }
}
