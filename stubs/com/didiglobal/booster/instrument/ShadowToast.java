/*
 * Stand-in for Booster's ShadowToast (com.didiglobal.booster:booster-android-instrument-toast, not served
 * by the registry). Booster's version guards Toast.show() against a crash of Android 7.1; this one shows the toast.
 */
package com.didiglobal.booster.instrument;

import android.widget.Toast;

public final class ShadowToast {

    private ShadowToast() {
    }

    public static void show(Toast toast) {
        toast.show();
    }
}
