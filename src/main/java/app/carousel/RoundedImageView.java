/*
 * Clips an image view's drawing to a rounded rectangle. Corner sizes come from styled attributes
 * or from setters. A non-zero radius gives all four corners the same rounding; otherwise the
 * per-corner values in radii are used. onSizeChanged keeps bounds equal to the view size, and
 * onDraw rebuilds the clip path from bounds on every draw before the image is painted.
 */
package app.carousel;

import app.bootstrap.StringDecryptor;
import res.ids.AttrIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class RoundedImageView extends AppCompatImageView {

    public float leftBottomRadius;
    public float leftTopRadius;
    public final Path path = new Path();
    public float radius;
    public float rightBottomRadius;
    public float rightTopRadius;

    /**
     * readAttributes and each corner setter keep this array in step with the four corner fields.
     */
    public final float[] radii = new float[8];
    /**
     * Stays empty until onSizeChanged runs, so a draw before layout clips to an empty rectangle.
     */
    public RectF bounds = new RectF();

    static {
        new ConstructorDefaults((DefaultConstructorMarker) null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        // Passes mask 4, so the delegating constructor replaces defStyleAttr with 0 and keeps
        // attrs, because bit 2 is clear.
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        readAttributes(attrs);
    }

    // Bits of defStyleRes mark the arguments that fall back to their defaults.
    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, DefaultConstructorMarker StringDecoderAlt) {
        this(context, (defStyleRes & 2) != 0 ? null : attrs, (defStyleRes & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void readAttributes(AttributeSet attrs) {
        // The TypedArray is recycled once it has been read, at the end of this method. Any
        // attribute that is not set reads as 0.
        TypedArray array = getContext().obtainStyledAttributes(attrs, AttrIds.roundedImageAttrs);

        Intrinsics.checkNotNullExpressionValue(array, StringDecryptor.decrypt(""));

        radius = array.getDimension(AttrIds.roundedImageRadius, 0.0f);
        leftTopRadius = array.getDimension(AttrIds.roundedImageLeftTopRadius, 0.0f);
        rightTopRadius = array.getDimension(AttrIds.roundedImageRightTopRadius, 0.0f);
        leftBottomRadius = array.getDimension(AttrIds.roundedImageLeftBottomRadius, 0.0f);
        rightBottomRadius = array.getDimension(AttrIds.roundedImageRightBottomRadius, 0.0f);

        // x/y radius pairs: top-left, top-right, bottom-right, bottom-left
        float[] fArr = radii;
        fArr[0] = leftTopRadius;
        fArr[1] = leftTopRadius;
        fArr[2] = rightTopRadius;
        fArr[3] = rightTopRadius;
        fArr[4] = rightBottomRadius;
        fArr[5] = rightBottomRadius;
        fArr[6] = leftBottomRadius;
        fArr[7] = leftBottomRadius;

        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, StringDecryptor.decrypt(""));

        if (getDrawable() == null) {
            return;
        }

        path.reset();
        // With radius 8, every corner is rounded by 8 whatever the corner fields hold. With radius
        // 0, leftTopRadius 12 and the other corners 0, only the top-left corner is rounded.
        if (radius == 0.0f) {
            path.addRoundRect(bounds, radii, Path.Direction.CW);
        } else {
            path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }

        // Clipping before super.onDraw limits the image drawing to the path, and a null drawable
        // skips drawing altogether.
        canvas.clipPath(path);

        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        bounds = new RectF(0.0f, 0.0f, w, h);
    }

    /**
     * Each setter only stores its value, and the next onDraw uses it, since no redraw is requested
     * here.
     */
    public final void setRadius(float f) {
        radius = f;
    }

    public final void setLeftTopRadius(float f) {
        leftTopRadius = f;
        float[] fArr = radii;
        fArr[0] = f;
        fArr[1] = f;
    }

    public final void setRightTopRadius(float f) {
        rightTopRadius = f;
        float[] fArr = radii;
        fArr[2] = f;
        fArr[3] = f;
    }

    public final void setLeftBottomRadius(float f) {
        leftBottomRadius = f;
        float[] fArr = radii;
        fArr[6] = f;
        fArr[7] = f;
    }

    public final void setRightBottomRadius(float f) {
        rightBottomRadius = f;
        float[] fArr = radii;
        fArr[4] = f;
        fArr[5] = f;
    }

    /**
     * Holds no state; the static initializer creates one instance and discards it.
     */
    public static final class ConstructorDefaults {

        public ConstructorDefaults() {
        }

        public ConstructorDefaults(DefaultConstructorMarker StringDecoderAlt) {
            this();
        }
    }
}
