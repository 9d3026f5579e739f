/*
 * Base class for startup modules that receive the Application once and then run their own setup.
 * attach null-checks both arguments and stores the application on the instance. Through the shared
 * holder it then writes the application context and the application into the static appContext and
 * appInstance fields, and only after that calls initModules, so subclasses can read those statics
 * there. getApplication and getContext throw if called before attach has stored an application.
 */
package app.startup.base;

import app.bootstrap.StringDecryptor;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.Context;

/**
 * 传递 Application
 */
public abstract class ContextInitializer {

    public static final ContextHolder holder = new ContextHolder(null);
    public Application applicationRef;

    public static Application appInstance;
    public static Context appContext;

    /**
     * Called at the end of attach, after both statics have been set.
     */
    public abstract void initModules();

    public final void attach(Application application, String processName) {
        // Both checks throw on null before any field is assigned, so a rejected call leaves
        // earlier state unchanged.
        Intrinsics.checkNotNullParameter(application, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(processName, StringDecryptor.decrypt(""));
        applicationRef = application;
        Application impl = applicationRef;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt(""));
            throw null;
        }
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, StringDecryptor.decrypt(""));
        // Each attach overwrites both shared statics, so they hold whatever application was
        // attached most recently.
        holder.setContext(applicationContext);

        if (impl == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt(""));
            throw null;
        }
        holder.setApplication(impl);
        initModules();
    }

    /**
     * Writes the process-wide static fields; the marker constructor only delegates to the no-arg
     * one.
     */
    public static final class ContextHolder {
        public ContextHolder() {
        }

        public ContextHolder(DefaultConstructorMarker marker) {
            this();
        }

        public final void setApplication(Application application) {
            Intrinsics.checkNotNullParameter(application, StringDecryptor.decrypt(""));
            appInstance = application;
        }

        public final void setContext(Context context) {
            Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
            appContext = context;
        }
    }

    public final Application getApplication() {
        Application application = this.applicationRef;
        if (application != null) {
            return application;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt(""));
        throw null;
    }

    /**
     * Returns the application's context rather than the Application itself, and throws if attach
     * has not stored one yet.
     */
    public final Context getContext() {
        Application application = this.applicationRef;
        if (application != null) {
            Context applicationContext = application.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, StringDecryptor.decrypt(""));
            return applicationContext;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt(""));
        throw null;
    }
}
