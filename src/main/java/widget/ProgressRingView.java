/*
 * Draws the ring in two passes: a full circle in the track colour, then an arc in the progress
 * colour that starts at the top and runs clockwise. The arc's sweep is proportional to the
 * progress, which is clamped to 0–100.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.stepandroid.gocts.R;

/** A ring filled clockwise from the top to a percentage (setProgress, 0–100). */
public class ProgressRingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public ProgressRingView(Context context) {
        this(context, null);
    }

    public ProgressRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, e.g. 150 becomes 100 and -5 becomes 0; invalidate
        // schedules a redraw with the new value.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the smaller side, e.g. 20 px for a 200×200 view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        // The stroke is centred on the arc, so insetting by the full width leaves half a stroke of
        // margin: for 200×200 the bounds are 20..180 and the ring's outer edge lies at 10..190.
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(getContext().getColor(R.color.steps_ring_track));
        canvas.drawArc(bounds, 0f, 360f, false, paint);
        paint.setColor(getContext().getColor(R.color.steps_ring_progress));
        // An angle of 0 is at 3 o'clock and angles grow clockwise, so -90 starts at 12 o'clock;
        // progress 25 sweeps 90°, to 3 o'clock. The float multiply keeps fractions of a degree.
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, paint);
    }
}
