/*
 * Runs an animation with no keyframes. Every value comes from the value callback, which gets the
 * fixed value as both start and end and the current progress for all three progress arguments.
 */
package animation.keyframe;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import androidx.annotation.Nullable;

import java.util.Collections;

public class StaticValueAnimation<K, A> extends AnimationBase<K, A> {
    public final A value;

    public StaticValueAnimation(LottieValueCallback<A> valueCallbackHandler) {
        this(valueCallbackHandler, null);
    }

    public StaticValueAnimation(LottieValueCallback<A> valueCallbackHandler,
                                 @Nullable A value) {
        super(Collections.<Keyframe<K>>emptyList());
        setValueCallback(valueCallbackHandler);
        this.value = value;
    }

    @Override
    public void recalculate() {
        if (valueCallback !=null) {
            super.recalculate();
        }
    }

    @Override
    public float getEndProgress() {
        return 1f;
    }

    @Override
    public A getValue() {
        // Both frame arguments are 0. valueCallback is not checked for null here, so getValue
        // throws if no callback was set.
        return valueCallback.getValueInternal(
                0,
                0, value, value, getProgress(), getProgress(), getProgress());
    }

    @Override
    public A getValue(Keyframe<K> keyFrame, float keyFrameProgress) {
        return getValue();
    }

    @Override
    public void setProgress(float progress) {
        // Stores the progress exactly as given. With an empty keyframe list, no keyframe range
        // applies.
        this.progress = progress;
    }

}
