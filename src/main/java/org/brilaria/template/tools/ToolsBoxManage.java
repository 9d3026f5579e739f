/*
 * Opens a set of tool screens for a host screen: it supplies a fresh default tool fragment and
 * starts each tool screen with an explicit Intent built from the caller's Context. The class keeps
 * no state, so the shared instance only serves as a handle for these calls.
 */
package org.brilaria.template.tools;

import fragments.DefaultToolFragment;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.carousel.GuaHuaActivity;
import app.carousel.ProtractorActivity;
import app.carousel.RulerActivity;
import app.carousel.SmartMeasureHelpActivity;
import app.carousel.SoundMeterActivity;
import app.carousel.SpiritActivity;

public final class ToolsBoxManage {
    public static final ToolsBoxManage INSTANCE = new ToolsBoxManage();

    /**
     * A new fragment is built on each call, so two calls never return the same object.
     */
    public final Fragment getDefaultFragment() {
        return new DefaultToolFragment();
    }

    /**
     * Pass an Activity context, because no FLAG_ACTIVITY_NEW_TASK is set on this Intent.
     */
    public final void goDecibelActivity(Context context) {
        context.startActivity(new Intent(context, SoundMeterActivity.class));
    }

    public final void goGuaHuaActivity(Context context) {
        context.startActivity(new Intent(context, GuaHuaActivity.class));
    }

    public final void goProtractorActivity(Context context) {
        context.startActivity(new Intent(context, ProtractorActivity.class));
    }

    public final void goRulerActivity(Context context) {
        context.startActivity(new Intent(context, RulerActivity.class));
    }

    public final void goSmartMeasureHelpActivity(Context context) {
        context.startActivity(new Intent(context, SmartMeasureHelpActivity.class));
    }

    /**
     * Every go method follows this same one-step pattern.
     */
    public final void goSpiritActivity(Context context) {
        context.startActivity(new Intent(context, SpiritActivity.class));
    }
}
