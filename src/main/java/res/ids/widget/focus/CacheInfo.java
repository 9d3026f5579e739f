package res.ids.widget.focus;

import app.values.NamedCount;

// One slot of the lucky wheel (app.carousel.CarouselView): shows its item and whether it is the focused one.
public interface CacheInfo {
    void setFocus(boolean isFocused);

    void setUi(NamedCount item);
}
