/*
 * Holds one shared Retrofit setup. Callers first fill baseUrl, client, converter factories,
 * interceptors and the error handler, directly or through NetInitializer. The first getRetrofit or
 * requireRetrofit call then builds Retrofit from whatever those fields hold at that moment. The
 * build wraps the client with the listed interceptors plus a logging interceptor, registers caller
 * converters ahead of the scalar and Gson ones, and delivers callbacks on the main thread.
 * Companion.getInstance creates the singleton lazily.
 */
package app.net;

import app.bootstrap.StringDecryptor;
import app.net.intercept.LoggingInterceptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.ArrayList;
import java.util.List;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * API客户端
 */
public final class ApiClient {

    // 单例实例
    public static volatile ApiClient instance;

    // 单例实例获取方法
    @Nullable
    public static ApiClient getInstance(){
        // Returns null until Companion.getInstance or setInstance has stored an instance.
        return instance;
    }

    // 单例实例设置方法
    public static void setInstance(@Nullable ApiClient newInstance) {
        // Passing null makes the next Companion.getInstance create a new, unconfigured client with
        // its own unbuilt Retrofit.
        instance = newInstance;
    }

    public ApiClient() {
    }

    // 基础URL
    public String baseUrl;

    // HTTP客户端
    public OkHttpClient client;

    // 转换器工厂列表
    public List<Converter.Factory> converterFactories;

    // 拦截器列表
    public List<Interceptor> interceptors = new ArrayList<>();

    // 错误处理器
    public ErrorHandler errorHandler;

    // Retrofit实例，首次使用时创建
    public final Lazy<Retrofit> retrofitLazy = LazyKt.lazy(new Function0<Retrofit>(){

        // Runs on the first getValue only. Kotlin's default lazy is synchronized, and if this
        // throws, nothing is cached, so the next call runs it again.
        @Override
        public Retrofit invoke() {
            final Retrofit.Builder builder = new Retrofit.Builder();

            // 设置基础URL
            String baseUrlLocal = baseUrl;
            if (baseUrlLocal != null) {
                builder.baseUrl(baseUrlLocal);
            } else {
                // Building fails with a NullPointerException when baseUrl was never set. So
                // setBaseUrl or NetInitializer.init must come before the first getRetrofit.
                throw new NullPointerException(StringDecryptor.decrypt(""));
            }

            // 创建基础客户端
            OkHttpClient baseClient = client;
            if (baseClient == null) {
                // A null client, whether the default or after setClient(null), falls back to a
                // plain OkHttpClient.
                baseClient = new OkHttpClient.Builder().build();
            }
            client = baseClient;

            // 配置拦截器
            final OkHttpClient.Builder clientBuilder = baseClient.newBuilder();
            // newBuilder keeps the base client's settings and pool. Interceptors are added in list
            // order, ahead of logging, so LoggingInterceptor runs last among application
            // interceptors and sees the request as the others leave it.
            for( final Interceptor interceptor : interceptors) {
                clientBuilder.addInterceptor(interceptor);
            }

            clientBuilder.addInterceptor(new LoggingInterceptor());
            // The client field is overwritten with the intercepted client. So getClient returns
            // the caller's own client before the first build and this wrapped one after it.
            client = clientBuilder.build();

            // 设置OkHttpClient
            builder.callFactory((Call.Factory) client);

            // 添加转换器
            if( converterFactories != null){
                // Retrofit uses the first factory that accepts a type, so caller factories take
                // precedence over the scalar and Gson ones added below.
                for( final Converter.Factory converterFactory : converterFactories) {
                    builder.addConverterFactory(converterFactory);
                }
            }

            builder.addConverterFactory(ScalarsConverterFactory.create());
            // Scalars is registered before Gson, so String and primitive bodies are read as plain
            // text instead of being parsed as JSON.
            builder.addConverterFactory(net.synovel.gson.GsonConverterFactory.create());

            // Answers come on the main thread, as Retrofit gives them on Android (not detected under Robolectric's JVM).
            builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);

            // 构建Retrofit
            return builder.build();
        }
    });

    // 获取Retrofit实例
    public Retrofit getRetrofit() {
        return requireRetrofit();
    }
    /**
     * 获取HTTP客户端
     */
    public OkHttpClient getClient() {
        return client;
    }

    /**
     * 获取错误处理器
     */
    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    /**
     * 设置错误处理器
     */
    public void setErrorHandler(@Nullable ErrorHandler errorHandler) {
        // A null handler is ignored, keeping whichever handler was already set.
        if(errorHandler != null) {
            this.errorHandler = errorHandler;
        }
    }

    /**
     * 设置基础URL
     */
    public void setBaseUrl(@NonNull String baseUrl) {
        // Read only by the first Retrofit build; changing it afterwards does not affect the
        // Retrofit already in use.
        this.baseUrl = baseUrl;
    }

    /**
     * 设置转换器工厂列表
     */
    public void setConverterFactories(@Nullable List<Converter.Factory> converterFactories) {
        this.converterFactories = converterFactories;
    }

    /**
     * 设置HTTP客户端
     */
    public void setClient(@Nullable OkHttpClient client) {
        // Read only by the first Retrofit build; setting it afterwards changes what getClient
        // returns but not the Retrofit in use.
        this.client = client;
    }

    /**
     * 获取Retrofit实例，首次调用时创建
     */
    @NonNull
    public Retrofit requireRetrofit() {
        return retrofitLazy.getValue();
    }

    // 伴生对象
    public static final class Companion {
        public Companion() {}

        /**
         * 获取单例实例
         */
        @NonNull
        public final ApiClient getInstance() {
            // Double-checked locking on the Companion monitor. The volatile instance field lets
            // the unlocked first read see a fully built client, and the second read inside the
            // lock stops two threads from both creating one.
            ApiClient currentInstance = ApiClient.getInstance();
            if (currentInstance == null) {
                synchronized (this) {
                    currentInstance = ApiClient.getInstance();
                    if (currentInstance == null) {
                        ApiClient newInstance = new ApiClient();
                        ApiClient.setInstance(newInstance);
                        currentInstance = newInstance;
                    }
                }
            }
            return currentInstance;
        }
    }

    // 伴生对象实例
    public static final Companion companion = new Companion();
}
