/*
 * Mirrors the generated R.styleable entries of RoundedImageView so that code outside the app's R
 * package can read the view's corner attributes.
 */
package res.ids;

import com.stepandroid.gocts.R;

/** RoundedImageView's attributes: its five corner radii. */
public final class AttrIds {
    public static final int[] roundedImageAttrs = R.styleable.RoundedImageView;
    /**
     * Each index below is a position within roundedImageAttrs, for a TypedArray obtained with that
     * array.
     */
    public static final int roundedImageLeftBottomRadius = R.styleable.RoundedImageView_left_bottom_radius;
    public static final int roundedImageLeftTopRadius = R.styleable.RoundedImageView_left_top_radius;
    public static final int roundedImageRadius = R.styleable.RoundedImageView_radius;
    public static final int roundedImageRightBottomRadius = R.styleable.RoundedImageView_right_bottom_radius;
    public static final int roundedImageRightTopRadius = R.styleable.RoundedImageView_right_top_radius;

    private AttrIds() {
    }
}
