package app.bootstrap;

import android.app.Application;

import com.tencent.tinker.entry.ApplicationLike;

/**
 * Keeps the application and its Tinker ApplicationLike once the start has run.
 */
public final class AppInitializer {
    public static final AppInitializer instance = new AppInitializer();

    private Application application;
    private ApplicationLike applicationLike;

    private AppInitializer() {
    }

    public void attach(Application app, ApplicationLike like) {
        application = app;
        applicationLike = like;
    }
}
