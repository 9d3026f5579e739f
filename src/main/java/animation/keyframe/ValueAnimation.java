package animation.keyframe;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * A keyframe animation whose animated value has the keyframes' own type (Lottie's KeyframeAnimation).
 */
public abstract class ValueAnimation<T> extends AnimationBase<T, T> {
    public ValueAnimation(List<? extends Keyframe<T>> keyframes) {
        super(keyframes);
    }
}
