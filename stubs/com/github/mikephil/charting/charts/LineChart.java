/*
 * Stand-in for MPAndroidChart (not served): a line chart. Each data set is drawn as straight lines
 * between its points (whatever its mode), a circle on each point and, if asked, each value's label
 * through the set's value formatter; a filled set is filled below its line down to its fill formatter's
 * position (the bottom otherwise) with its fill drawable, or its fill colour.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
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
            if (set.isDrawFilledEnabled() && set.getEntryCount() > 0) {
                drawFill(canvas, set);
            }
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
            // Here every point gets a solid circle, with no check of whether the set has circles
            // turned on and no hole cut in it. MPAndroidChart skips circles for such a set and by
            // default draws a hole in each.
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

    private void drawFill(Canvas canvas, LineDataSet set) {
        float bottom = set.getFillFormatter() == null ? content.bottom
                : pixelY(set.getFillFormatter().getFillLinePosition(set, this));
        Path path = new Path();
        path.moveTo(pixelX(set.getEntryForIndex(0).getX()), bottom);
        for (Entry e : set.getValues()) {
            path.lineTo(pixelX(e.getX()), pixelY(e.getY()));
        }
        path.lineTo(pixelX(set.getEntryForIndex(set.getEntryCount() - 1).getX()), bottom);
        path.close();
        if (set.getFillDrawable() != null) {
            canvas.save();
            canvas.clipPath(path);
            set.getFillDrawable().setBounds((int) content.left, (int) content.top, (int) content.right, (int) bottom);
            set.getFillDrawable().draw(canvas);
            canvas.restore();
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            canvas.drawPath(path, paint);
        }
    }
}
