/*
 * Draws a horizontal track split into four equal segments, three threshold values above it, four
 * labels and a round indicator placed by mapping currentValue linearly between leftZoneLimit and
 * rightZoneLimit across the track width. updateValues stores the thresholds, picks the value span
 * and invalidates; onDraw then colors the indicator by the band currentValue falls in and reports
 * a state string to the registered listener on every such draw. The edge and segment fields are
 * filled by a layout listener registered in init, so a draw before the first layout pass sees zero
 * widths. onMeasure raises the height to a minimum.
 */
package app.carousel;

import app.bootstrap.StringDecryptor;
import app.tabs.ColorResourceIds;
import res.ids.dimens.PhraseHistory;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;

public class RangeIndicatorView extends View {

    /**
     * Edge fields stay 0 until the layout listener from init runs; topEdge and leftEdge are always
     * reset to 0 there.
     */
    public int topEdge;

    public int bottomEdge;

    public int leftEdge;

    public int rightEdge;

    public int viewWidth;

    /**
     * Integer quarter of viewWidth, e.g. width 1003 gives 250, so the track ends at 1000 and the
     * last 3 pixels stay outside the segment arithmetic.
     */
    public int segmentWidth;

    public DecimalFormat valueFormat;

    /**
     * Constructor defaults of 0 and 135 hold until updateValues picks one of two spans.
     */
    public float leftZoneLimit;

    public float rightZoneLimit;

    /**
     * The band checks in onDraw split values at highThreshold, then lowThreshold, then
     * maxThreshold, so the bands are contiguous only when highThreshold <= lowThreshold <=
     * maxThreshold.
     */
    public float lowThreshold;

    public float highThreshold;

    public float maxThreshold;

    public float currentValue;

    public Paint backgroundLeftPaint;

    public Paint backgroundMiddlePaint;

    public Paint backgroundRightPaint;

    public Paint middleStripPaint;

    /**
     * Has no color of its own from init; onDraw assigns one before each indicator draw.
     */
    public Paint indicatorStrokePaint;

    public Paint indicatorFillPaint;

    public Paint valueTextPaint;

    public Paint labelTextPaint;

    public Paint tickTextPaint;

    public Paint titleTextPaint;

    public Paint midValuePaint;

    public Paint lowValuePaint;

    public Paint maxValuePaint;

    /**
     * Called from onDraw, not from updateValues, so it fires on every redraw that reaches the band
     * checks.
     */
    public OnRefreshValueListener refreshListener;

    public RangeIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.leftZoneLimit = 0f;
        this.rightZoneLimit = 135f;
        init();
    }

    /**
     * All paints must exist before the first onDraw, which reads every one of them without null
     * checks.
     */
    public final void init() {
        valueFormat = new DecimalFormat(StringDecryptor.decrypt(""));

        backgroundLeftPaint = new Paint();
        backgroundLeftPaint.setColor(getResources().getColor(ColorResourceIds.RANGE_LOW_FILL));
        backgroundLeftPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundLeftPaint.setAntiAlias(true);
        backgroundMiddlePaint = new Paint();
        backgroundMiddlePaint.setColor(getResources().getColor(ColorResourceIds.RANGE_MID_FILL));
        backgroundMiddlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundMiddlePaint.setAntiAlias(true);
        middleStripPaint = new Paint();
        middleStripPaint.setColor(getResources().getColor(ColorResourceIds.RANGE_MID_STROKE));
        middleStripPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        middleStripPaint.setAntiAlias(true);
        backgroundRightPaint = new Paint();
        backgroundRightPaint.setColor(getResources().getColor(ColorResourceIds.RANGE_HIGH_FILL));
        backgroundRightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundRightPaint.setAntiAlias(true);
        indicatorStrokePaint = new Paint();
        indicatorStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        indicatorStrokePaint.setStyle(Paint.Style.STROKE);
        indicatorStrokePaint.setStrokeWidth(PhraseHistory.toDp(getContext(), 2));
        indicatorStrokePaint.setAntiAlias(true);
        indicatorFillPaint = new Paint();
        indicatorFillPaint.setColor(getResources().getColor(ColorResourceIds.RANGE_INDICATOR_FILL));
        indicatorFillPaint.setStyle(Paint.Style.FILL);
        indicatorFillPaint.setAntiAlias(true);
        valueTextPaint = new Paint();
        valueTextPaint.setTextSize(PhraseHistory.toSp(getContext(), 14));
        valueTextPaint.setColor(getResources().getColor(ColorResourceIds.RANGE_MID_FILL));
        valueTextPaint.setAntiAlias(true);
        labelTextPaint = new Paint();
        labelTextPaint.setTextSize(PhraseHistory.toSp(getContext(), 14));
        labelTextPaint.setColor(getResources().getColor(ColorResourceIds.RANGE_LABEL_TEXT));
        labelTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelTextPaint.setAntiAlias(true);
        tickTextPaint = new Paint();
        tickTextPaint.setTextSize(PhraseHistory.toSp(getContext(), 14));
        tickTextPaint.setColor(getResources().getColor(ColorResourceIds.RANGE_MID_STROKE));
        tickTextPaint.setAntiAlias(true);
        titleTextPaint = new Paint();
        titleTextPaint.setTextSize(PhraseHistory.toSp(getContext(), 14));
        titleTextPaint.setColor(getResources().getColor(ColorResourceIds.BASE_TEXT_COLOR));
        titleTextPaint.setAntiAlias(true);
        midValuePaint = new Paint();
        midValuePaint.setTextSize(PhraseHistory.toSp(getContext(), 10));
        midValuePaint.setColor(getResources().getColor(ColorResourceIds.BASE_TEXT_COLOR));
        midValuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        midValuePaint.setAntiAlias(true);
        lowValuePaint = new Paint();
        lowValuePaint.setTextSize(PhraseHistory.toSp(getContext(), 10));
        lowValuePaint.setColor(getResources().getColor(ColorResourceIds.BASE_TEXT_COLOR));
        lowValuePaint.setAntiAlias(true);
        maxValuePaint = new Paint();
        maxValuePaint.setTextSize(PhraseHistory.toSp(getContext(), 10));
        maxValuePaint.setColor(getResources().getColor(ColorResourceIds.BASE_TEXT_COLOR));
        maxValuePaint.setAntiAlias(true);

        // The listener is never removed, so each global layout recomputes the edges and segment
        // width from the current size.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topEdge = 0;
                bottomEdge = getHeight();
                rightEdge = getWidth();
                leftEdge = 0;
                viewWidth = rightEdge - leftEdge;
                segmentWidth = viewWidth / 4;
            }
        });
    }


    /**
     * rangeType 0 selects the span 16 to 36; any other value selects 14.5 to 34. invalidate
     * schedules onDraw, which is where colors, position and the listener callback are actually
     * worked out.
     */
    public void updateValues(float lowThreshold, float highThreshold, float maxThreshold, float currentValue,
            int rangeType) {
        this.lowThreshold = lowThreshold;
        this.currentValue = currentValue;
        this.highThreshold = highThreshold;
        this.maxThreshold = maxThreshold;

        // The range type selects the value span covered by the indicator track
        if (rangeType == 0) {
            this.leftZoneLimit = 16f;
            this.rightZoneLimit = 36f;
        } else {
            this.leftZoneLimit = 14.5f;
            this.rightZoneLimit = 34f;
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each threshold text starts 20 pixels left of a segment boundary: highThreshold at the
        // first, lowThreshold at the second, maxThreshold at the third, the same order in which
        // the band checks below split the values.
        canvas.drawText(valueFormat.format(highThreshold),
                leftEdge + segmentWidth - 20, topEdge + PhraseHistory.toDp(getContext(), 44), lowValuePaint);
        canvas.drawText(valueFormat.format(lowThreshold),
                leftEdge + segmentWidth * 2 - 20, topEdge + PhraseHistory.toDp(getContext(), 44), midValuePaint);
        canvas.drawText(valueFormat.format(maxThreshold),
                leftEdge + segmentWidth * 3 - 20, topEdge + PhraseHistory.toDp(getContext(), 44), maxValuePaint);

        // The track is a strip between the toDp(25) and toDp(31) offsets; only the two outer
        // pieces have rounded ends.
        RectF lowRect = new RectF(leftEdge, topEdge + PhraseHistory.toDp(getContext(), 25),
                leftEdge + segmentWidth, topEdge + PhraseHistory.toDp(getContext(), 31));
        canvas.drawRoundRect(lowRect, 10, 10, backgroundLeftPaint);
        // Starting 5 pixels left of the first boundary overlaps the rounded right end of lowRect,
        // so the junction shows square.
        canvas.drawRect(
                leftEdge + segmentWidth - 5, topEdge + PhraseHistory.toDp(getContext(), 25),
                leftEdge + segmentWidth * 2, topEdge + PhraseHistory.toDp(getContext(), 31), backgroundMiddlePaint);
        RectF highRect = new RectF(leftEdge + segmentWidth * 3, topEdge + PhraseHistory.toDp(getContext(), 25),
                rightEdge - 5, topEdge + PhraseHistory.toDp(getContext(), 31));
        canvas.drawRoundRect(highRect, 10, 10, backgroundRightPaint);
        // Extending 5 pixels past the third boundary likewise covers the rounded left end of
        // highRect.
        canvas.drawRect(
                leftEdge + segmentWidth * 2, topEdge + PhraseHistory.toDp(getContext(), 25),
                leftEdge + segmentWidth * 3 + 5, topEdge + PhraseHistory.toDp(getContext(), 31), middleStripPaint);

        // This single width positions all four labels, so each label is centered in its segment
        // only if it measures the same.
        float textWidth = labelTextPaint.measureText(StringDecryptor.decrypt(""));
        String needValue1 = StringDecryptor.decrypt("");
        // ((leftEdge + segmentWidth) - textWidth) / 2 centers a text of that width in one segment,
        // e.g. segment 250 and text 50 give x 100.
        canvas.drawText(needValue1, ((leftEdge + segmentWidth) - textWidth) / 2,
                topEdge + PhraseHistory.toDp(getContext(), 15), labelTextPaint);

        String needValue2 = StringDecryptor.decrypt("");
        // With the same numbers this label starts at 250 - 5 + 100 = 345.
        canvas.drawText(needValue2, (leftEdge + segmentWidth) - 5 + ((leftEdge + segmentWidth) - textWidth) / 2,
                topEdge + PhraseHistory.toDp(getContext(), 15), labelTextPaint);

        String needValue3 = StringDecryptor.decrypt("");
        canvas.drawText(needValue3, (leftEdge + segmentWidth * 2) + ((leftEdge + segmentWidth) - textWidth) / 2,
                topEdge + PhraseHistory.toDp(getContext(), 15), labelTextPaint);

        String needValue4 = StringDecryptor.decrypt("");
        canvas.drawText(needValue4, (leftEdge + segmentWidth * 3) + ((leftEdge + segmentWidth) - textWidth) / 2,
                topEdge + PhraseHistory.toDp(getContext(), 15), labelTextPaint);

        RectF addRect = null;
        // Before updateValues both values are 0, so every early draw takes this branch: the
        // indicator sits at the left end in the low color, and the listener is not called.
        if (0f == currentValue || 0f == lowThreshold) {
            indicatorStrokePaint.setColor(getResources().getColor(ColorResourceIds.RANGE_LOW_FILL));
            addRect = new RectF(leftEdge + PhraseHistory.toDp(getContext(), 1), topEdge + PhraseHistory.toDp(getContext(), 21),
                    leftEdge + PhraseHistory.toDp(getContext(), 15), topEdge + PhraseHistory.toDp(getContext(), 35));
            canvas.drawOval(addRect, indicatorFillPaint);
            canvas.drawOval(addRect, indicatorStrokePaint);
            return;
        }
        // Exactly one branch runs for an ordinary number; a NaN currentValue matches none, leaving
        // the stroke color from the previous draw and skipping the callback.
        if (currentValue < highThreshold) {
            indicatorStrokePaint.setColor(getResources().getColor(ColorResourceIds.RANGE_LOW_FILL));
            if (null != refreshListener) {
                refreshListener.onRefreshValue(StringDecryptor.decrypt(""));
            }
        } else if (currentValue >= highThreshold && currentValue <= lowThreshold) {
            indicatorStrokePaint.setColor(getResources().getColor(ColorResourceIds.RANGE_MID_FILL));
            if (null != refreshListener) {
                refreshListener.onRefreshValue(StringDecryptor.decrypt(""));
            }
        } else if (currentValue > lowThreshold && currentValue <= maxThreshold) {
            indicatorStrokePaint.setColor(getResources().getColor(ColorResourceIds.RANGE_MID_STROKE));
            if (null != refreshListener) {
                refreshListener.onRefreshValue(StringDecryptor.decrypt(""));
            }
        } else if (currentValue > maxThreshold) {
            indicatorStrokePaint.setColor(getResources().getColor(ColorResourceIds.RANGE_HIGH_FILL));
            if (null != refreshListener) {
                refreshListener.onRefreshValue(StringDecryptor.decrypt(""));
            }
        }

        // Values outside the zone limits pin the indicator to either end of the track
        if (currentValue < leftZoneLimit) {
            addRect = new RectF(leftEdge + PhraseHistory.toDp(getContext(), 1), topEdge + PhraseHistory.toDp(getContext(), 21),
                    leftEdge + PhraseHistory.toDp(getContext(), 15), topEdge + PhraseHistory.toDp(getContext(), 35));
        } else if (currentValue > rightZoneLimit) {
            // The right pin ends at four segment widths rather than rightEdge, matching where the
            // proportional mapping puts rightZoneLimit.
            addRect = new RectF(leftEdge + segmentWidth * 4 - PhraseHistory.toDp(getContext(), 14),
                    topEdge + PhraseHistory.toDp(getContext(), 21), leftEdge + segmentWidth * 4,
                    topEdge + PhraseHistory.toDp(getContext(), 35));
        } else {
            // Fraction of the span times the track length, e.g. span 16 to 36, value 26 and
            // segment 250 give 0.5 * 1000 = 500. The divisor is never zero for the spans set in
            // this class.
            float moveDistance = ((currentValue - leftZoneLimit) / (rightZoneLimit - leftZoneLimit)) * (leftEdge + segmentWidth * 4);
            // The oval is centered on moveDistance, so at exactly leftZoneLimit its left half
            // reaches past x = 0.
            addRect = new RectF(moveDistance - PhraseHistory.toDp(getContext(), 7), topEdge + PhraseHistory.toDp(getContext(), 21),
                    moveDistance + PhraseHistory.toDp(getContext(), 7), topEdge + PhraseHistory.toDp(getContext(), 35));
        }
        // Fill first, then stroke, so the colored outline is drawn over the filled disc.
        canvas.drawOval(addRect, indicatorFillPaint);
        canvas.drawOval(addRect, indicatorStrokePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The three checks cover all three MeasureSpec modes, so whatever the mode, a requested
        // height below minHeight is raised to minHeight.
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        float minHeight = PhraseHistory.toDp(getContext(), 50);
        if (heightSpecMode == MeasureSpec.EXACTLY && !(height >= minHeight)) {
            height = (int) minHeight;
        }
        if (heightSpecMode == MeasureSpec.UNSPECIFIED && !(height >= minHeight)) {
            height = (int) minHeight;
        }
        if (heightSpecMode == MeasureSpec.AT_MOST && !(height >= minHeight)) {
            height = (int) minHeight;
        }
        // The mode passed in is kept and only the size is replaced.
        int heightSpec = MeasureSpec.makeMeasureSpec(height, heightSpecMode);
        setMeasuredDimension(widthMeasureSpec, heightSpec);
    }

    /**
     * Receives a state string from onDraw each time a nonzero value is drawn against a nonzero
     * lowThreshold.
     */
    public interface OnRefreshValueListener {

        public void onRefreshValue(String state);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks, since onDraw checks for
     * null before each call.
     */
    public void setOnRefreshValueListener(OnRefreshValueListener listener) {
        this.refreshListener = listener;
    }
}
