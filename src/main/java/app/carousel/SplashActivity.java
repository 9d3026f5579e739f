/*
 * Supplies the module-specific decisions for the shared splash flow in BaseSplashAct: cached view
 * lookup, when the splash is skipped, what starts before the agreement step, and which ad cases
 * stay enabled.
 */
package app.carousel;

import app.bootstrap.StringDecryptor;
import app.common.support.BaseSplashAct;
import app.shake.sensor.StepSyncManager;
import app.config.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.sdk.util.AppInfo;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Splash screen Activity for I5S8 module.
 * Extends BaseSplashAct from base module for splash functionality.
 */
@Route(path = "/OQOUQDDs/SplashActivity")
public final class SplashActivity extends BaseSplashAct {
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        // Only found views are cached; a missing id returns null and is looked up again on the
        // next call.
        View view = map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public boolean isSplashSkipped() {
        boolean isDebug = AppInfo.isDebug();
        // True only when the agreement is required, the build is not debug, and the flavor
        // contains the given text, matched case-sensitively.
        return isAgreementRequired() && !isDebug && StringsKt.contains(AppInfo.getFlavor(), StringDecryptor.decrypt(""), false);
    }

    @Override
    public void onBeforeAgreement() {
        StepSyncManager instance = StepSyncManager.INSTANCE;
        Context context = AppContextHolder.getContext();
        // Falls back to the application context when the holder has none yet.
        if (context == null) {
            context = getApplicationContext();
        }
        Intrinsics.checkNotNullExpressionValue(context, StringDecryptor.decrypt(""));
        instance.start(context);
    }

    @Override
    public boolean isAdDisabled(int i) {
        // Only values 0 and 1 keep ads enabled; for example, 2 or -1 returns true.
        return i != 1 && i != 0;
    }
}
