/*
 * Animates a PointF between a keyframe's start and end values. If a value callback returns a
 * value, that value is used; otherwise the point is interpolated linearly with separate x and y
 * progress. The result goes into one reused point.
 */
package animation.keyframe;

import com.airbnb.lottie.value.Keyframe;

import android.graphics.PointF;

import java.util.List;

public class PointValueAnimation extends ValueAnimation<PointF> {
    /**
     * The same object holds every interpolated result, so the next getValue call overwrites a
     * point returned earlier. A caller that needs it later must copy it.
     */
    public final PointF tempPoint = new PointF();

    public PointValueAnimation(List<Keyframe<PointF>> keyFrames) {
        super(keyFrames);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyFrameProgress) {
        // The single-progress form uses the same progress for the x axis and the y axis.
        return getValue(keyframe, keyFrameProgress, keyFrameProgress, keyFrameProgress);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe,
                     float keyframeProgress,
                     float interpolatedKeyframeProgressX,
                     float interpolatedKeyframeProgressY) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        PointF startPoint = keyframe.startValue;
        PointF endPoint = keyframe.endValue;
        // A null result from the callback falls through to plain interpolation.
        if (valueCallback != null) {
            PointF value =
                    valueCallback.getValueInternal(
                            keyframe.startFrame,
                            keyframe.endFrame.floatValue(),
                            startPoint,
                            endPoint,
                            keyframeProgress,
                            getLinearKeyframeProgress(),
                            getProgress());
            if (value != null) {
                return value;
            }
        }
        // For example, start (0,0), end (10,20), x progress 0.5 and y progress 0.25 give (5,5).
        tempPoint.set(
                startPoint.x + interpolatedKeyframeProgressX * (endPoint.x - startPoint.x),
                startPoint.y + interpolatedKeyframeProgressY * (endPoint.y - startPoint.y));
        return tempPoint;
    }
}
