package animation.keyframe;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A value animated over keyframes: where it stands (progress from 0 to 1), the keyframe it is in, and an
 * optional value callback that may replace each value. Lottie's BaseKeyframeAnimation keeps the members this
 * package's animations override within its own package, so they build on this one.
 *
 * @param <K> the keyframes' value type
 * @param <A> the animated value's type
 */
public abstract class AnimationBase<K, A> {
    /** Told when the animated value changes. */
    public interface Listener {
        void onValueChanged();
    }

    public final List<? extends Keyframe<K>> keyframes;
    private final List<Listener> listeners = new ArrayList<>();
    protected float progress = 0f;
    @Nullable
    protected LottieValueCallback<A> valueCallback;

    public AnimationBase(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void addUpdateListener(Listener listener) {
        listeners.add(listener);
    }

    public void setProgress(float progress) {
        if (progress < getStartProgress()) {
            progress = getStartProgress();
        } else if (progress > getEndProgress()) {
            progress = getEndProgress();
        }
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        recalculate();
    }

    /** Tells the listeners that the value changed. */
    public void recalculate() {
        for (Listener listener : listeners) {
            listener.onValueChanged();
        }
    }

    public float getProgress() {
        return progress;
    }

    public float getStartProgress() {
        return keyframes.isEmpty() ? 0f : keyframes.get(0).getStartProgress();
    }

    public float getEndProgress() {
        return keyframes.isEmpty() ? 1f : keyframes.get(keyframes.size() - 1).getEndProgress();
    }

    /** The keyframe the progress is in. */
    protected Keyframe<K> getCurrentKeyframe() {
        for (Keyframe<K> keyframe : keyframes) {
            if (progress >= keyframe.getStartProgress() && progress < keyframe.getEndProgress()) {
                return keyframe;
            }
        }
        return keyframes.get(keyframes.size() - 1);
    }

    /** How far the progress is into the current keyframe, from 0 to 1, before interpolation. */
    public float getLinearKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        float length = keyframe.getEndProgress() - keyframe.getStartProgress();
        return length <= 0f ? 0f : (progress - keyframe.getStartProgress()) / length;
    }

    public A getValue() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        float linear = getLinearKeyframeProgress();
        if (keyframe.xInterpolator != null && keyframe.yInterpolator != null) {
            return getValue(keyframe, linear, keyframe.xInterpolator.getInterpolation(linear),
                    keyframe.yInterpolator.getInterpolation(linear));
        }
        return getValue(keyframe, keyframe.interpolator == null ? linear : keyframe.interpolator.getInterpolation(linear));
    }

    public void setValueCallback(@Nullable LottieValueCallback<A> valueCallback) {
        this.valueCallback = valueCallback;
    }

    /** The value at a keyframe's interpolated progress. */
    public abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);

    /** The value at a keyframe's progress with separate x and y interpolation; for animations that have it. */
    public A getValue(Keyframe<K> keyframe, float linearKeyframeProgress, float xKeyframeProgress, float yKeyframeProgress) {
        throw new UnsupportedOperationException("This animation does not interpolate x and y apart");
    }
}
