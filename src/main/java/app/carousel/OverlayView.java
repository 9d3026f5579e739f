/*
 * Inflates the overlay layout into itself and switches between visible and gone. Because it is
 * clickable, it consumes taps while shown, so they do not reach the views behind it.
 */
package app.carousel;

import app.tabs.StringResourceIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.view.View;

public final class OverlayView extends FrameLayout {

    public OverlayView(Context context, AttributeSet attrs) {
        // Mask 4 makes defStyle 0 while keeping attrs.
        this(context, attrs, 0, 4, null);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(StringResourceIds.overlayLayout, this);
        setClickable(true);
    }

    // Default-arguments constructor: mask bit 2 drops attrs, bit 4 drops defStyle
    public OverlayView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public final void hide() {
        setVisibility(View.GONE);
    }

    public final void show() {
        // Clears any tag left on the view before it is shown again.
        setTag(null);
        setVisibility(View.VISIBLE);
    }
}
