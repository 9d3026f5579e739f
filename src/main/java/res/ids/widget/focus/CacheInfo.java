package res.ids.widget.focus;

import app.values.NamedCount;

/** A slot of the lucky wheel (app.carousel.CarouselView): shows its prize and whether the wheel stands on it. */
public interface CacheInfo {
    void setFocus(boolean isFocused);

    void setUi(NamedCount item);
}
