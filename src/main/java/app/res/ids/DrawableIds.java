package app.res.ids;

// Named by app.carousel.PinMarkerView: the base image and the pin drawn over it (bitmaps).
public final class DrawableIds {
    public static final int baseImage = com.stepandroid.gocts.R.drawable.pin_base;
    public static final int pinImage = com.stepandroid.gocts.R.drawable.pin_marker;

    private DrawableIds() {
    }
}
