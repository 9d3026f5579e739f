/*
 * Copies a NetConfig into the shared ApiClient once, guarded by the initialized flag, and ignores
 * later init calls. It must run before the first getRetrofit, because Retrofit is built from the
 * ApiClient fields as they stand at that moment.
 */
package app.net;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 网络初始化器
 */
public final class NetInitializer {

    // 初始化状态标记
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    // 获取初始化状态
    public static AtomicBoolean getInitialized() {
        return initialized;
    }

    // 伴生对象
    public static final class Companion {
        public Companion() {}

        /**
         * 初始化网络模块
         */
        public final void init(@NonNull NetConfig config) {
            // 确保初始化只执行一次
            if (!getInitialized().get()) {
                // 设置基础配置
                ApiClient instance = ApiClient.companion.getInstance();
                instance.setBaseUrl(config.getBaseUrl());
                instance.setClient(config.getClient());
                // These setters replace the fields outright, even with a null client or list; only
                // the error handler keeps its old value when given null.
                instance.setConverterFactories(config.getConverterFactories());

                // 设置错误处理器
                instance.setErrorHandler(config.getErrorHandler());
                getInitialized().set(true);

            }
        }
    }

    // 伴生对象实例
    public static final Companion companion = new Companion();
}
