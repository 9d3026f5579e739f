/*
 * Configures a BaseShakeProvider with a single looping translate animation on the icon view. It
 * inflates listLayoutId as the item view and returns fixed values for item height, spacing and
 * padding. A vertical offset of 15dp, converted to px and negated, is also returned. The base
 * class consumes these getters.
 */
package app.withdraw.ui;

import app.ui.resources.LayoutIds;
import app.ui.resources.ViewIds;
import app.analytics.events.ResourceUtilsKt;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import app.ui.main.widget.guide.BaseShakeProvider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;

import java.util.Map;

public final class ShakeErrorView extends BaseShakeProvider {
    public final Map<Integer, TranslateAnimation> animations;

    public ShakeErrorView() {
        super();
        // Type 0 is Animation.ABSOLUTE. The icon moves from (-10dp, -10dp) to its own position,
        // with dp converted to px.
        TranslateAnimation animation = new TranslateAnimation(0, -((float) ResourceUtilsKt.dpToPx(10)), 0, ((float) ResourceUtilsKt.dpToPx(0)), 0, -((float) ResourceUtilsKt.dpToPx(10)), 0, ((float) ResourceUtilsKt.dpToPx(0)));
        animation.setDuration(500);
        // Repeat count -1 loops forever, and mode 2 reverses each pass, so the icon moves back and
        // forth every 500 ms.
        animation.setRepeatCount(-1);
        animation.setRepeatMode(2);
        this.animations = MapsKt.mapOf(new Pair[]{TuplesKt.to(Integer.valueOf(ViewIds.iconView), animation)});
    }

    @Override
    public int getItemHeight() {
        return 32;
    }

    @Override
    public Map<Integer, TranslateAnimation> getAnimations() {
        return this.animations;
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        if (layoutInflater != null) {
            // With a null root, the layout's own root layout params are not applied by the
            // inflater.
            return layoutInflater.inflate(LayoutIds.listLayoutId, null);
        }
        // A null inflater yields no view.
        return null;
    }

    @Override
    public int getSpacing() {
        return 4;
    }

    @Override
    public int getImageId() {
        return ViewIds.tipView;
    }

    @Override
    public int getOffsetY() {
        return -ResourceUtilsKt.dpToPx(15);
    }

    @Override
    public int getPadding() {
        return 0;
    }
}
