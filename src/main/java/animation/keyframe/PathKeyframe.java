/*
 * Wraps an existing point keyframe, copying its values, interpolators and frame range. From it,
 * builds a Path from the start point to the end point through the wrapped keyframe's pathCp1 and
 * pathCp2 control points.
 */
package animation.keyframe;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

/**
 * Represents a keyframe where the value is intended to be derived from a spatial path.
 */
public class PathKeyframe extends Keyframe<PointF> {
    public final Keyframe<PointF> keyframe;
    @Nullable public Path path;

    public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
        super(
                composition,
                keyframe.startValue,
                keyframe.endValue,
                keyframe.interpolator,
                keyframe.xInterpolator,
                keyframe.yInterpolator,
                keyframe.startFrame,
                keyframe.endFrame);
        this.keyframe = keyframe;
        updatePath();
    }

    public void updatePath() {
        // If either value is null, path is left as it was: null after construction, and an earlier
        // path is kept on later calls. So getPath can return null, and callers must handle that.
        boolean hasPoint = (endValue != null && startValue != null && ((PointF) startValue).equals(
                (((PointF) endValue).x), ((PointF) endValue).y));
        // No path is built when start and end coincide
        if (startValue != null && endValue != null && !hasPoint) {
            this.path = Utils.createPath(
                    startValue, endValue, keyframe.pathCp1, keyframe.pathCp2);
        }
    }

    @Nullable
    public Path getPath() {
        return path;
    }
}
