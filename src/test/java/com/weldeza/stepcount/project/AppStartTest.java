/*
 * Checks that, under Robolectric, the application built from the manifest is AppTinkerApplication
 * and that its startup left the global singletons ready. AppInfo holds that same application
 * instance, and the key-value store round-trips an int. ApiClient's Retrofit points at the base
 * URL given by the app.base.url system property. ActivityStack's visible flag follows an
 * activity's lifecycle.
 */
package com.weldeza.stepcount.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.activity.ActivityStack;
import app.kv.store.MmkvStore;
import app.net.ApiClient;
import app.sdk.util.AppInfo;

/** The manifest's application starts and runs App's start chain through to its end. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startChainSetsUpStoreNetworkAndTrackers() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppTinkerApplication);
        assertSame(app, AppInfo.getApplication());

        MmkvStore.accessor.putInt("steps", 42);
        assertEquals(42, MmkvStore.accessor.getIntOrDefault("steps", 0));

        // Retrofit keeps its base URL as an OkHttp HttpUrl, whose toString is normalised (for
        // example, a trailing slash is added after the port), so the property must already be in
        // that form to compare equal.
        assertEquals(System.getProperty("app.base.url"),
                ApiClient.companion.getInstance().getRetrofit().baseUrl().toString());

        // setup() runs create, start and resume, so the stack has seen a started activity when
        // visibility is read.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ActivityStack.holder.getInstance().getVisible());
        controller.pause().stop();
        // After stop, no started activity is left, so the flag has dropped back to false.
        assertFalse(ActivityStack.holder.getInstance().getVisible());
    }
}
