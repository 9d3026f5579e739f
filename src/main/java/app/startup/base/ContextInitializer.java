package app.startup.base;

import app.startup.feature.util.StringDecoderAlt;
import lang.jvm.checks.ConstructorMarker;
import lang.jvm.checks.NullChecks;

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

    public abstract void initModules();

    public final void attach(Application application, String processName) {
        NullChecks.checkNotNullParameter(application, StringDecoderAlt.decrypt(""));
        NullChecks.checkNotNullParameter(processName, StringDecoderAlt.decrypt(""));
        applicationRef = application;
        Application impl = applicationRef;
        if (application == null) {
            NullChecks.throwUninitialized(StringDecoderAlt.decrypt(""));
            throw null;
        }
        Context applicationContext = application.getApplicationContext();
        NullChecks.checkNotNullExpressionValue(applicationContext, StringDecoderAlt.decrypt(""));
        holder.setContext(applicationContext);

        if (impl == null) {
            NullChecks.throwUninitialized(StringDecoderAlt.decrypt(""));
            throw null;
        }
        holder.setApplication(impl);
        initModules();
    }

    public static final class ContextHolder {
        public ContextHolder() {
        }

        public ContextHolder(ConstructorMarker marker) {
            this();
        }

        public final void setApplication(Application application) {
            NullChecks.checkNotNullParameter(application, StringDecoderAlt.decrypt(""));
            appInstance = application;
        }

        public final void setContext(Context context) {
            NullChecks.checkNotNullParameter(context, StringDecoderAlt.decrypt(""));
            appContext = context;
        }
    }

    public final Application getApplication() {
        Application application = this.applicationRef;
        if (application != null) {
            return application;
        }
        NullChecks.throwUninitialized(StringDecoderAlt.decrypt(""));
        throw null;
    }

    public final Context getContext() {
        Application application = this.applicationRef;
        if (application != null) {
            Context applicationContext = application.getApplicationContext();
            NullChecks.checkNotNullExpressionValue(applicationContext, StringDecoderAlt.decrypt(""));
            return applicationContext;
        }
        NullChecks.throwUninitialized(StringDecoderAlt.decrypt(""));
        throw null;
    }
}
