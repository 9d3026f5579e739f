/*
 * Acts as the Tinker ApplicationLike delegate that AppTinkerApplication loads by class name, and
 * runs the app's startup in two phases. onBaseContextAttached sets up SDK info, patching, the
 * key-value store and crash handling, and stores the privacy-agreement flag in isAgreePrivacy.
 * onCreate then reads that flag, so it must run after the attach phase. If the user has agreed and
 * StartupInitializer reports enabled, both phases return early. In onCreate, initBasic runs before
 * every early return, and the remaining setup happens only when no early exit is taken.
 */
package com.weldeza.stepcount.project;

import app.bootstrap.ActivityTracker;
import app.bootstrap.AppInitializer;
import app.bootstrap.ReceiverRegistrar;
import app.bootstrap2.AnalyticsProvider;
import app.common.support.PrefFlagsHolder;
import app.config.AppContextHolder;
import app.crash.CrashBootstrap;
import app.debug.DebugSwitch;
import app.init.Bootstrap;
import app.init.PrefsStore;
import app.kv.store.MmkvStore;
import app.net.NetConfig;
import app.net.NetInitializer;
import app.patch.loader.PatchManager;
import app.sdk.util.AppInfo;
import app.setup.ApplicationInitializer;
import app.startup2.StartupInitializer;
import app.startup3.ContextInitializer;
import app.toast.ToastMessages;
import app.ui.labels.ConfirmLabels;
import device.identity.support.IdentityFacade;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.qq.e.R;
import com.tencent.tinker.entry.ApplicationLike;

@Keep
public final class App extends ApplicationLike {
    public static final String TAG = (app.bootstrap.StringDecryptor.decrypt(""));
    /**
     * Written once in onBaseContextAttached from the store, defaulting to false when the key is
     * absent, and read by onCreate.
     */
    public boolean isAgreePrivacy;
    /**
     * An empty holder object with no fields or methods.
     */
    public static final AppCompanion Companion = new AppCompanion((DefaultConstructorMarker) null);
    /**
     * Stays null until onCreate reaches its module initialization step. It is never set if
     * onCreate returns early.
     */
    public app.startup.core.AppInitializer mModuleAppManager;

    /**
     * Forwards every launch argument from the Tinker loader unchanged to ApplicationLike.
     */
    public App(Application application, int i, boolean z, long j, long j2, Intent intent) {
        super(application, i, z, j, j2, intent);
    }

    /**
     * The bridge services extend ARouter's IProvider, so this must run before any of them can be
     * resolved.
     */
    private final void initARouter() {
        ARouter.init(getApplication());
    }

    /**
     * Called at the start of onCreate, before any early return. Debug mode is switched off,
     * analytics and Bootstrap are initialized, and AppConfig is registered as the identity
     * provider.
     */
    private final void initBasic() {
        DebugSwitch.setDebug(false);
        AnalyticsProvider.init(getApplication(), ConfirmLabels.class);
        Bootstrap.Initializer initializer = Bootstrap.initializer;
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, (app.bootstrap.StringDecryptor.decrypt("")));
        initializer.init(application);
        IdentityFacade.registerProvider(new AppConfig());
    }

    private final void initLogger() {
        PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
        // A method count of 0 makes Logger print no method stack lines with each entry.
        builder.methodCount(0);
        builder.tag((app.bootstrap.StringDecryptor.decrypt("")));
        PrettyFormatStrategy build = builder.build();
        Intrinsics.checkNotNullExpressionValue(build, (app.bootstrap.StringDecryptor.decrypt("")));
        Logger.addLogAdapter(new AppLogAdapter(build));
    }

    /**
     * The base URL comes from PrefsStore and is passed unchanged into the NetConfig builder, so
     * the network layer uses whatever string is stored there.
     */
    private final void initNet() {
        String primaryString = PrefsStore.getPrimaryString();
        NetConfig.Builder builder = NetConfig.Builder.INSTANCE;
        builder.setBaseUrl(primaryString);
        NetInitializer.companion.init(builder.build());
    }

    @Override
    public void onBaseContextAttached(Context context)
    {
        super.onBaseContextAttached(context);
        // The SDK receives the package name plus the app name string and app icon resource ids.
        AppInfo.initSdk(getApplication(), -1, app.bootstrap.StringDecryptor.decrypt(""), false, getApplication().getPackageName(), R.string.app_name, com.stepandroid.gocts.R.mipmap.app_icon);
        PatchManager.setupPatch(this);
        // The store must be initialized here because the very next line reads the privacy flag
        // from it.
        MmkvStore.accessor.init(getApplication());
        isAgreePrivacy = MmkvStore.accessor.getBooleanOrDefault((app.bootstrap.StringDecryptor.decrypt("")), false);
        // When the user has agreed, StartupInitializer runs. If it then reports enabled, the patch
        // install, context holder and crash installer below are all skipped.
        if (isAgreePrivacy)
        {
            StartupInitializer startupInitializer = StartupInitializer.INSTANCE;
            Application application = getApplication();
            Intrinsics.checkNotNullExpressionValue(application, (app.bootstrap.StringDecryptor.decrypt("")));
            startupInitializer.initialize(application);
            if (StartupInitializer.INSTANCE.isEnabled()) {
                return;
            }
        }
        // The patch is installed only while the shared flag is set, and onCreate's loadPatch is
        // gated by the same flag.
        if(PrefFlagsHolder.instance.getFlag()){
            PatchManager.installPatch(this);
        }
        // AppContextHolder receives the base context that was passed in, not the Application.
        AppContextHolder.setContext(context);
        CrashBootstrap.Installer installer = CrashBootstrap.INSTALLER;
        Application application1 = getApplication();
        Intrinsics.checkNotNullExpressionValue(application1, (app.bootstrap.StringDecryptor.decrypt("")));
        installer.init(application1);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Read before initBasic and may be null. It is later handed to the module initializer.
        String currentChannel = ToastMessages.getLastMessage();
        initBasic();
        // Same condition as the early return in onBaseContextAttached, so the two phases stop
        // consistently. initBasic has already run at this point.
        if(isAgreePrivacy && StartupInitializer.INSTANCE.isEnabled()){
            return;
        }
        // A non-null value that CrashBootstrap accepts stops startup here, before activity
        // tracking, receivers, routing, networking and logging are set up.
        if(currentChannel!=null&&CrashBootstrap.INSTALLER.isChannelAllowed(currentChannel)){
            return;
        }
        if(PrefFlagsHolder.instance.getFlag()){
            PatchManager.loadPatch();
        }
        ActivityTracker.Registrar registrar = ActivityTracker.registrar;
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, (app.bootstrap.StringDecryptor.decrypt("")));
        registrar.register(application);
        ReceiverRegistrar.Installer installer = ReceiverRegistrar.Companion;
        Application application2 = getApplication();
        Intrinsics.checkNotNullExpressionValue(application2, (app.bootstrap.StringDecryptor.decrypt("")));
        installer.install(application2);
        mModuleAppManager = new app.startup.core.AppInitializer();
        app.startup.core.AppInitializer appInitializer = mModuleAppManager;
        if (appInitializer == null) {
            Intrinsics.throwUninitializedPropertyAccessException((app.bootstrap.StringDecryptor.decrypt("")));
            throw null;
        }
        // The channel value, possibly null, is passed into module initialization.
        appInitializer.init(getApplication(), currentChannel);
        // ARouter is initialized before networking and logging, and before AppInitializer attaches
        // this delegate.
        initARouter();
        initNet();
        initLogger();
        AppInitializer.instance.attach(getApplication(), this);
        // A second stored boolean, false when absent. When true, it runs ContextInitializer and
        // then ApplicationInitializer, in that order.
        if (MmkvStore.accessor.getBooleanOrDefault((app.bootstrap.StringDecryptor.decrypt("")), false)) {
            ContextInitializer contextInitializer = ContextInitializer.INSTANCE;
            Application application3 = getApplication();
            Intrinsics.checkNotNullExpressionValue(application3, (app.bootstrap.StringDecryptor.decrypt("")));
            contextInitializer.init(application3);
            ApplicationInitializer applicationInitializer = ApplicationInitializer.INSTANCE;
            Application application4 = getApplication();
            Intrinsics.checkNotNullExpressionValue(application4, (app.bootstrap.StringDecryptor.decrypt("")));
            applicationInitializer.init(application4);
        }
    }


    public static final class AppCompanion {
        public AppCompanion() {
        }

        /**
         * Ignores the marker argument and delegates to the no-argument constructor.
         */
        public /* synthetic */ AppCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
