/*
 * Startup hook held as a singleton; it reports itself disabled, and initialize does nothing with
 * the application.
 */
package app.startup2;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * 启动初始化器
 */
public final class StartupInitializer {

    public static final StartupInitializer INSTANCE = new StartupInitializer();

    /**
     * 是否启用，固定返回false
     */
    public boolean isEnabled() {
        return false;
    }


    /**
     * 初始化方法，空实现
     */
    public void initialize(@NonNull Application application) {
    }
}
