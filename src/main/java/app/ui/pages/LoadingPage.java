/*
 * Describes a BasePage page that inflates its layout, uses viewId10 as its root, and registers one
 * animation, one tab decoration and one tab click handler. Both the decoration and the handler are
 * keyed by layoutTenth. Tapping that item logs an event and then runs the callback set through
 * setCallback, if one has been set.
 */
package app.ui.pages;

import app.analytics.events.CacheInfo;
import app.analytics.events.ResourceUtilsKt;
import app.main.ui.base.page.BasePage;
import app.main.ui.base.page.TabDecor;
import app.main.ui.base.page.TabItem;
import app.coin.ui.LayoutIds;
import app.coin.ui.ViewIds;
import app.bootstrap.StringDecryptor;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;

import java.util.Map;

public final class LoadingPage extends BasePage {
    public final Map<Integer, TabDecor.Params> tabs;
    /**
     * Field initializers and the instance block run in source order, so this map is built before
     * animations and tabs are set. The lambda only reads action when the item is tapped, so a
     * callback set later is still used.
     */
    public final Map<Integer, TabItem.Callback> items = MapsKt.mapOf(
            TuplesKt.to(LayoutIds.layoutTenth, (TabItem.Callback) () -> fireCallback(this))
    );
    public final Map<Integer, TranslateAnimation> animations;

    /**
     * Stays null until setCallback is called. A tap before then only logs the event.
     */
    public Function0<Unit> action;

    {
        Pair[] pairArr = new Pair[1];
        // In absolute pixel units, X and Y both go from -10 dp to 0. With 500 ms per leg, infinite
        // repeats and reverse mode, the view keeps sliding diagonally 10 dp back and forth.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -ResourceUtilsKt.dpToPx(10), 0, ResourceUtilsKt.dpToPx(0), 0, -ResourceUtilsKt.dpToPx(10), 0, ResourceUtilsKt.dpToPx(0));
        translateAnimation.setDuration(500L);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(2);
        Unit unit = Unit.INSTANCE;
        pairArr[0] = TuplesKt.to(ViewIds.viewId09, translateAnimation);
        animations = MapsKt.mapOf(pairArr);

        // wrap-content decoration placed beside the tab
        Pair[] tabPairs = new Pair[1];
        // The offsets 100 and -10 are raw numbers, not passed through dpToPx like the other sizes
        // on this page.
        TabDecor.Params params = new TabDecor.Params(-2, -2);
        params.offsetX = 100;
        params.offsetY = -10;
        params.anchorGravity = 3;
        params.gravity = 16;
        Unit unit2 = Unit.INSTANCE;
        tabPairs[0] = TuplesKt.to(LayoutIds.layoutTenth, params);
        tabs = MapsKt.mapOf(tabPairs);
    }

    /**
     * The event is logged before the callback runs, so it is recorded even when no callback is
     * set.
     */
    public static final void fireCallback(LoadingPage loadingPage) {
        Intrinsics.checkNotNullParameter(loadingPage, StringDecryptor.decrypt(""));
        CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
        Function0<Unit> action = loadingPage.action;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public Map<Integer, TabDecor.Params> getTabs() {
        return this.tabs;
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
        return layoutInflater.inflate(LayoutIds.layoutFourth, null);
    }

    @Override
    public Map<Integer, TabItem.Callback> getItems() {
        return this.items;
    }

    /**
     * Replaces any earlier callback. Passing null stops later taps from calling anything.
     */
    public final void setCallback(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public int getColumns() {
        return 4;
    }

    @Override
    public int getRootViewId() {
        return ViewIds.viewId10;
    }

    @Override
    public int getTopOffset() {
        // The top offset is 26 dp, converted to pixels for the current screen density.
        return ResourceUtilsKt.dpToPx(26);
    }

    @Override
    public int getBottomOffset() {
        return 0;
    }
}
