/*
 * Reads shape, color, stroke, corner and ripple settings from a view's XML attributes once, in the
 * constructor, into mutable fields, and applyBackground later turns those fields into that view's
 * background. The normal, pressed and state-list drawables are each built lazily on first use and
 * then reused, so later calls change the same instances. Fields may be changed between
 * construction and applyBackground; setSolidColor also pushes its color straight into the normal
 * drawable. On API 21 and later a ripple wraps the normal drawable; below that, a pressed/default
 * state list is used instead.
 */
package app.ui.shape;

import app.res.ResourceIds;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

/**
 * 图形绘制辅助类
 * 提供基于XML属性的Shape绘制功能
 */
@RequiresApi(16)
public final class ShapeDrawableHelper {

    public final View view;
    public int shape;
    public int cornerRadius;
    /**
     * -1 means every corner uses cornerRadius; any other value is a bit set read by
     * buildCornerRadii.
     */
    public int cornerMask = -1;
    public boolean rippleEnabled;
    public int solidColor;
    public int rippleColor;
    public int gradientStartColor;
    public int gradientEndColor;
    public int gradientOrientation;
    public int strokeColor;
    public int strokeWidth;

    /**
     * Each lazy holder creates its drawable at most once per helper, on first access.
     */
    public final Lazy normalDrawable = LazyKt.lazy(NormalGradientSupplier.INSTANCE);

    public final Lazy pressedDrawable = LazyKt.lazy(PressedGradientSupplier.INSTANCE);

    public final Lazy stateListDrawable = LazyKt.lazy(StateListDrawableSupplier.INSTANCE);

    static {
        new Companion(null);
    }

    /**
     * 构造函数
     *
     * @param view  目标视图
     * @param context  上下文
     * @param attrs  属性集
     * @param defStyleAttr  默认样式属性
     * @param defStyleRes  默认样式资源
     */
    public ShapeDrawableHelper(View view, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(context, "context");
        this.view = view;

        // Values come from attrs and the context theme only; defStyleAttr and defStyleRes reach
        // just saveAttributeDataForStyleable below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.attrIds);

        // saveAttributeDataForStyleable exists from API 29, hence the guard; it records where
        // attribute values came from and does not affect the drawn background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.view.saveAttributeDataForStyleable(context, ResourceIds.attrIds, attrs, typedArray, defStyleAttr, defStyleRes);
        }

        this.shape = typedArray.getInt(ResourceIds.TYPE_MORE, 0);
        // Goes through setSolidColor rather than the field: a nonzero color creates and colors the
        // normal drawable now, while 0 equals the field default, so nothing is created yet.
        this.setSolidColor(typedArray.getColor(ResourceIds.TYPE_ERROR, 0));
        // rippleColor falls back to 0xFF666666 when the attribute is absent; the other colors fall
        // back to 0.
        this.rippleColor = typedArray.getColor(ResourceIds.TYPE_DETAIL, 0xFF666666);
        this.strokeColor = typedArray.getColor(ResourceIds.TYPE_RETRY, 0);
        this.strokeWidth = typedArray.getDimensionPixelSize(ResourceIds.TYPE_FOOTER, 0);
        this.cornerRadius = typedArray.getDimensionPixelSize(ResourceIds.TYPE_HEADER, 0);
        // An absent attribute gives -1, which keeps one uniform radius in applyBackground.
        this.cornerMask = typedArray.getInt(ResourceIds.TYPE_LOADING, -1);
        this.rippleEnabled = typedArray.getBoolean(ResourceIds.TYPE_DEFAULT, false);
        this.gradientStartColor = typedArray.getColor(ResourceIds.TYPE_EMPTY, 0);
        this.gradientEndColor = typedArray.getColor(ResourceIds.TYPE_ITEM, 0);
        this.gradientOrientation = typedArray.getInt(ResourceIds.TYPE_DIVIDER, 0);
        // No typedArray reads may follow this call.
        typedArray.recycle();
    }

    // 默认参数构造：掩码位 8 / 0x10 表示样式参数取默认值 0
    public ShapeDrawableHelper(View view, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: defaultsMask 0x18 replaces both style arguments with 0, while 0x08 zeroes only
        // defStyleAttr. Other bits are ignored and the marker is unused.
        this(view, context, attrs, (defaultsMask & 8) != 0 ? 0 : defStyleAttr, (defaultsMask & 0x10) != 0 ? 0 : defStyleRes);
    }

    /**
     * 应用背景
     * 根据当前属性设置view的背景样式
     */
    public final void applyBackground() {
        // 设置渐变或纯色
        GradientDrawable gradient = getNormalDrawable();
        // Equal start and end colors, including both left at 0, mean a solid fill from solidColor
        // rather than a one-color gradient.
        if (this.gradientStartColor != this.gradientEndColor) {
            gradient.setColors(new int[]{this.gradientStartColor, this.gradientEndColor});
            // Only 0 and 1 set an orientation; any other value leaves the drawable's current
            // orientation.
            switch (this.gradientOrientation) {
                case 0: // TOP_BOTTOM
                    gradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    break;
                case 1: // LEFT_RIGHT
                    gradient.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    break;
                default:
                    break;
            }
        } else {
            gradient.setColor(this.solidColor);
        }

        // 设置形状
        switch (this.shape) {
            case 0: // RECTANGLE
                gradient.setShape(GradientDrawable.RECTANGLE);
                break;
            case 1: // OVAL
                gradient.setShape(GradientDrawable.OVAL);
                break;
            case 2: // LINE
                gradient.setShape(GradientDrawable.LINE);
                break;
            case 3: // RING
                gradient.setShape(GradientDrawable.RING);
                break;
            // Shape values outside 0 to 3 leave the drawable's current shape unchanged.
            default:
                break;
        }

        // 设置圆角
        if (this.cornerMask == -1) {
            gradient.setCornerRadius(this.cornerRadius);
        } else {
            // Any mask other than -1, even 0, switches to per-corner radii; mask 0 gives all
            // square corners.
            gradient.setCornerRadii(this.buildCornerRadii());
        }

        // 设置描边
        if (this.strokeColor != 0) {
            // A stroke color of 0 means no border at all, even when strokeWidth is set.
            gradient.setStroke(this.strokeWidth, this.strokeColor);
        }

        // 设置水波纹
        Drawable background;
        if (this.rippleEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The normal drawable is the ripple's content and the mask is null, so the ripple
                // is bounded by that content.
                background = new RippleDrawable(ColorStateList.valueOf(this.rippleColor), this.getNormalDrawable(), null);
            } else {
                // Below API 21 a pressed layer filled with rippleColor takes the ripple's place;
                // it uses the single cornerRadius, not the per-corner mask.
                GradientDrawable pressed = this.getPressedDrawable();
                pressed.setColor(this.rippleColor);

                switch (this.shape) {
                    case 0: // RECTANGLE
                        pressed.setShape(GradientDrawable.RECTANGLE);
                        break;
                    case 1: // OVAL
                        pressed.setShape(GradientDrawable.OVAL);
                        break;
                    case 2: // LINE
                        pressed.setShape(GradientDrawable.LINE);
                        break;
                    case 3: // RING
                        pressed.setShape(GradientDrawable.RING);
                        break;
                    default:
                        break;
                }

                pressed.setCornerRadius(this.cornerRadius);
                pressed.setStroke(this.strokeWidth, this.strokeColor);
                StateListDrawable stateList = this.getStateListDrawable();
                // StateListDrawable picks the first matching entry, so the pressed state must be
                // added before the empty set, which matches every state.
                stateList.addState(new int[]{android.R.attr.state_pressed}, this.getPressedDrawable());
                stateList.addState(new int[0], this.getNormalDrawable());
                background = stateList;
            }
        } else {
            background = this.getNormalDrawable();
        }

        this.view.setBackground(background);
    }

    /**
     * 获取正常状态的Drawable
     */
    public final GradientDrawable getNormalDrawable() {
        return (GradientDrawable) this.normalDrawable.getValue();
    }

    /**
     * 获取状态列表Drawable
     */
    public final StateListDrawable getStateListDrawable() {
        return (StateListDrawable) this.stateListDrawable.getValue();
    }

    /**
     * 设置纯色
     */
    public final void setSolidColor(int color) {
        // Returns early for an unchanged color, so a repeated value neither recolors nor creates
        // the normal drawable.
        if (this.solidColor == color) return;
        this.solidColor = color;
        this.getNormalDrawable().setColor(color);
    }

    /**
     * 检查标志位是否设置
     */
    public final boolean hasFlag(int mask, int flag) {
        // True when every bit of flag is already in mask. Example: mask 5 (0b0101) with flag 4
        // gives 5|4 = 5, true; with flag 2 it gives 7, false.
        return (mask | flag) == mask;
    }

    /**
     * 构建圆角半径数组
     */
    public final float[] buildCornerRadii() {
        // GradientDrawable reads eight values as x,y radius pairs for top-left, top-right,
        // bottom-right and bottom-left; bits 0x1, 0x2, 0x4 and 0x8 pick those corners in that
        // order. Example: cornerMask 3 with cornerRadius 12 gives [12,12,12,12,0,0,0,0], rounding
        // only the top corners.
        float[] radii = new float[8];
        float radius = (float) this.cornerRadius;
        if (hasFlag(this.cornerMask, 0x1)) {
            radii[0] = radius;
            radii[1] = radius;
        }
        if (hasFlag(this.cornerMask, 0x2)) {
            radii[2] = radius;
            radii[3] = radius;
        }
        if (hasFlag(this.cornerMask, 0x4)) {
            radii[4] = radius;
            radii[5] = radius;
        }
        if (hasFlag(this.cornerMask, 0x8)) {
            radii[6] = radius;
            radii[7] = radius;
        }
        return radii;
    }

    /**
     * 获取按压状态的Drawable
     */
    public final GradientDrawable getPressedDrawable() {
        return (GradientDrawable) this.pressedDrawable.getValue();
    }

    /**
     * Has no members; the static block above creates one instance and keeps no reference to it.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
