/*
 * Describes a page for the BasePage framework: it inflates its layout, names viewId10 as its root,
 * and supplies fixed layout values and one looping animation keyed by viewId20. The base page
 * reads these through the overridden getters, and the animation map is built once per instance.
 */
package app.ui.pages;

import app.analytics.events.ResourceUtilsKt;
import app.main.ui.base.page.BasePage;
import app.coin.ui.LayoutIds;
import app.coin.ui.ViewIds;
import app.bootstrap.StringDecryptor;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;

import java.util.Map;

public final class BouncePage extends BasePage {
    public final Map<Integer, TranslateAnimation> animations;

    {
        Pair[] pairArr = new Pair[1];
        // In absolute pixel units, X stays at 0 while Y moves from 0 to 40 dp. With an 800 ms
        // duration, infinite repeats and reverse mode, the view moves down 40 dp in 800 ms, comes
        // back in 800 ms, and keeps bouncing.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, ResourceUtilsKt.dpToPx(0), 0, ResourceUtilsKt.dpToPx(0), 0, ResourceUtilsKt.dpToPx(0), 0, ResourceUtilsKt.dpToPx(40));
        translateAnimation.setDuration(800L);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(2);
        Unit unit = Unit.INSTANCE;
        pairArr[0] = TuplesKt.to(ViewIds.viewId20, translateAnimation);
        animations = MapsKt.mapOf(pairArr);
    }

    @Override
    public int getBaseMargin() {
        return 32;
    }

    @Override
    public Map<Integer, TranslateAnimation> getAnimations() {
        return this.animations;
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, StringDecryptor.decrypt(""));
        return layoutInflater.inflate(LayoutIds.layoutEleventh, null);
    }

    @Override
    public int getColumns() {
        return 5;
    }

    @Override
    public int getRootViewId() {
        return ViewIds.viewId10;
    }

    @Override
    public int getTopOffset() {
        return 0;
    }

    @Override
    public int getBottomOffset() {
        // A negative offset of 15 dp, converted to pixels for the current screen density.
        return ResourceUtilsKt.dpToPx(-15);
    }
}
