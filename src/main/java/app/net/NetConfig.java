/*
 * Carries network settings from NetConfig.Builder to NetInitializer. The builder keeps every
 * setting in static fields, so all Builder objects, including INSTANCE, read and write one shared
 * set of values. build copies their current references into a new NetConfig. baseUrl must be set
 * first: reading it while null throws a NullPointerException, so build fails until withBaseUrl or
 * setBaseUrl has run.
 */
package app.net;

import androidx.annotation.NonNull;

import retrofit2.Converter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * 网络配置
 */
public final class NetConfig {

    public final String baseUrl;
    public final OkHttpClient client;
    /**
     * This is the same list object the builder's static field holds, not a copy, so changes made
     * to that list show here too.
     */
    public final List<Converter.Factory> converterFactories;
    public final ErrorHandler errorHandler;

    /**
     * 构造函数，从Builder读取配置
     */
    public NetConfig(Builder builder) {
        this.baseUrl = builder.getBaseUrl();
        this.client = builder.getClient();
        this.converterFactories = builder.getConverterFactories();
        this.errorHandler = builder.getErrorHandler();

    }

    /**
     * 获取基础URL
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 获取HTTP客户端
     */
    public OkHttpClient getClient() {
        return client;
    }

    /**
     * 获取转换器工厂列表
     */
    public List<Converter.Factory> getConverterFactories() {
        return converterFactories;
    }

    /**
     * 获取错误处理器
     */
    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    /**
     * 构建器，配置保存在静态字段中
     */
    public static final class Builder {

        /**
         * Only baseUrl has a setter. client, errorHandler and converterFactories are read from
         * these public static fields exactly as they currently stand.
         */
        public static String baseUrl = null;
        public static ErrorHandler errorHandler = null;
        public static OkHttpClient client = null;
        public static final Builder INSTANCE = new Builder();
        /**
         * Defaults to an empty list, so unless it is changed, ApiClient ends up with only its own
         * scalar and Gson converters.
         */
        public static List<Converter.Factory> converterFactories = new ArrayList<>();

        public Builder() {
        }

        /**
         * 获取基础URL
         */
        public String getBaseUrl() {
            if(baseUrl == null) {
                // throw null raises a NullPointerException, because Java throws that whenever the
                // thrown value is null.
                throw null;
            }
            return baseUrl;
        }

        /**
         * 设置基础URL
         */
        public void setBaseUrl(@NonNull String baseUrl) {
            Builder.baseUrl = baseUrl;
        }

        /**
         * 获取转换器工厂列表
         */
        public List<Converter.Factory> getConverterFactories() {
            return converterFactories;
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
         * 设置基础URL
         */
        public Builder withBaseUrl(@NonNull String baseUrl) {
            setBaseUrl(baseUrl);
            // Returns this so calls chain, e.g. Builder.INSTANCE.withBaseUrl(url).build().
            return this;
        }

        /**
         * 构建NetConfig
         */
        public NetConfig build() {
            return new NetConfig(this);
        }
    }
}
