/*
 * Stand-in for ARouter's Postcard (com.alibaba:arouter-api): a route path plus the extras and
 * transition to use; navigation() hands it to the stand-in ARouter, which resolves the path
 * from the @Route classes it found on the class path (the real one reads dex-generated tables).
 */
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();
    private int enterAnim = -1;
    private int exitAnim = -1;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    /** Activity enter/exit animations (resource ids); applied when started from an Activity. */
    public Postcard withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    /** Navigates with the Application given to ARouter.init. */
    public Object navigation() {
        return navigation(null);
    }

    /**
     * Activity route: starts it and returns null. Provider route: the cached, initialised
     * instance. Fragment route: a new instance with the extras as arguments. Unknown: null.
     */
    public Object navigation(Context context) {
        return ARouter.getInstance().navigation(context, this);
    }

    @Override
    public String toString() {
        return "Postcard{path=" + path + ", extras=" + extras + "}";
    }
}
