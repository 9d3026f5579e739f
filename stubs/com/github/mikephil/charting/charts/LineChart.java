/*
 * Stand-in for MPAndroidChart (not served): a line chart. Each data set is drawn as straight lines
 * between its points (whatever its mode), a circle on each point and, if asked, each value's label
 * through the set's value formatter.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : data.getDataSets()) {
            paint.setStrokeWidth(set.getLineWidth());
            Entry previous = null;
            for (Entry e : set.getValues()) {
                if (previous != null) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(set.getColor());
                    canvas.drawLine(pixelX(previous.getX()), pixelY(previous.getY()), pixelX(e.getX()), pixelY(e.getY()), paint);
                }
                previous = e;
            }
            for (Entry e : set.getValues()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), set.getCircleRadius(), paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(set.getValueTextSize() * getResources().getDisplayMetrics().density);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()),
                            pixelX(e.getX()), pixelY(e.getY()) - set.getCircleRadius() * 2, paint);
                }
            }
        }
    }
}
