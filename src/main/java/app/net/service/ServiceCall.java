package app.net.service;

import app.net.ApiClient;
import app.net.CallHandle;
import app.net.call.ApiCall;
import app.net.intercept.HeaderInterceptor;
import app.net.service.impl.builder.ServiceCallBuilder;

import net.ixredor.TimingEventListenerFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Sends one request of the app through the shared Retrofit of {@link ApiClient}, with the request's
 * own headers added and its timings taken (net.ixredor), and hands the answer to the request: a successful body to
 * {@link ApiCall#deliverResult}, an HTTP error (with its body when it parses) or a failure to
 * {@link ApiCall#deliverError}. Cancelling stops the Retrofit call and the request, which then
 * delivers nothing.
 */
public class ServiceCall<T> implements CallHandle<T> {

    public final ServiceCallBuilder<T> builder;

    public Call<T> call;

    public ApiCall<T> request;

    public ServiceCall(ServiceCallBuilder<T> builder) {
        this.builder = builder;
    }

    @Override
    public void setRequest(final ApiCall<T> request) {
        this.request = request;
        Retrofit shared = ApiClient.companion.getInstance().getRetrofit();
        OkHttpClient client = ((OkHttpClient) shared.callFactory()).newBuilder()
                .addInterceptor(new HeaderInterceptor(request))
                .eventListenerFactory(new TimingEventListenerFactory())
                .build();
        final Retrofit retrofit = shared.newBuilder().client(client).build();
        call = builder.createCall(retrofit);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    request.deliverResult(response.body());
                } else {
                    request.deliverError(errorBody(retrofit, call, response), response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                request.deliverError(null, -1, String.valueOf(t.getMessage()));
            }
        });
    }

    // The error body read as the answer type, or null when there is none or it does not parse.
    private T errorBody(Retrofit retrofit, Call<T> call, Response<T> response) {
        ResponseBody body = response.errorBody();
        if (body == null) {
            return null;
        }
        try {
            Type type = call.request().tag(retrofit2.Invocation.class).method().getGenericReturnType();
            Type answer = ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()[0];
            return retrofit.<T>responseBodyConverter(answer, new Annotation[0]).convert(body);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
        if (request != null) {
            request.cancel();
        }
    }
}
