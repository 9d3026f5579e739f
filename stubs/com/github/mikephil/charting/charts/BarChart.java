/*
 * Stand-in for MPAndroidChart (not served): a bar chart. Each entry is a bar from zero (or the axis
 * minimum) to its y, half a slot wide, in its set's colour for that index, with its value label above
 * it through the set's value formatter; the left axis can draw its zero line.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Half a slot on each side, so the outer bars show whole. */
    @Override
    protected float minX() {
        return super.minX() - 0.5f;
    }

    @Override
    protected float maxX() {
        return super.maxX() + 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float halfWidth = (pixelX(1f) - pixelX(0f)) / 4f;
        float base = pixelY(Math.max(0f, minY()));
        if (axisLeft.isDrawZeroLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axisLeft.getZeroLineColor());
            canvas.drawLine(content.left, base, content.right, base, paint);
        }
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float x = pixelX(e.getX());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(x - halfWidth, Math.min(base, pixelY(e.getY())), x + halfWidth, Math.max(base, pixelY(e.getY())), paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(set.getValueTextSize() * getResources().getDisplayMetrics().density);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), x, pixelY(e.getY()) - paint.getTextSize() / 2, paint);
                }
            }
        }
    }
}
