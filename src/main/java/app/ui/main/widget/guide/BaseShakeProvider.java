package app.ui.main.widget.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;

import java.util.Map;

/**
 * A part of a guide popup placed under the view it points at: its view, the animations of its views
 * by id, the id of its image (a click on it is the popup's second button) and where it sits (dp).
 */
public abstract class BaseShakeProvider {

    public abstract View createView(LayoutInflater layoutInflater);

    public abstract Map<Integer, TranslateAnimation> getAnimations();

    public abstract int getImageId();

    public abstract int getItemHeight();

    public abstract int getSpacing();

    public abstract int getOffsetY();

    public abstract int getPadding();
}
