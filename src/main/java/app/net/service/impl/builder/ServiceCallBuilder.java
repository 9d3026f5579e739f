package app.net.service.impl.builder;

import app.net.service.ServiceCall;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Builds a {@link ServiceCall} around the Retrofit call that {@link #createCall(Retrofit)} makes.
 */
public abstract class ServiceCallBuilder<T> {

    public abstract Call<T> createCall(Retrofit retrofit);

    public ServiceCall<T> build() {
        return new ServiceCall<>(this);
    }
}
