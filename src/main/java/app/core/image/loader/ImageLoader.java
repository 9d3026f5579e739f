package app.core.image.loader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image address into a view (the phrase cards' avatars), through Glide.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }
}
