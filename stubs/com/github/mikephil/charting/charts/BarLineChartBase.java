/*
 * Stand-in for MPAndroidChart (not served): a chart with a left and a right y axis and an x axis
 * below or above; it draws their lines, grid and labels (through the axes' formatters) around the
 * content area, and maps values onto it from the axis minimum (or the data's) to the data's maximum.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * This stub only stores the zoom, drag, pinch-zoom and grid-background settings, and none of its
 * drawing or touch code reads them. MPAndroidChart uses them to allow scaling and dragging by
 * touch and to fill the grid area.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean drawGridBackground;
    protected boolean scaleEnabled = true;
    protected boolean dragEnabled = true;
    protected boolean pinchZoom;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    protected float minY() {
        if (axisLeft.isAxisMinCustom()) {
            return axisLeft.getAxisMinimum();
        }
        return data == null ? 0f : Math.min(0f, data.getYMin());
    }

    protected float maxY() {
        float max = data == null ? 0f : data.getYMax();
        return max > minY() ? max : minY() + 1f;
    }

    /** The view y of a data y in the content area. */
    protected float pixelY(float y) {
        return content.bottom - (y - minY()) / (maxY() - minY()) * content.height();
    }

    /**
     * Unlike MPAndroidChart, this stub draws no legend, no description and no highlight for the
     * selected entry.
     */
    @Override
    protected void drawChart(Canvas canvas) {
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT);
        drawXAxis(canvas);
        drawData(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        // The force flag of setLabelCount is ignored: this stub always spaces this many labels
        // evenly from minimum to maximum, while MPAndroidChart without force picks rounded
        // intervals.
        int count = Math.max(2, axis.getLabelCount());
        for (int i = 0; i < count; i++) {
            float value = minY() + (maxY() - minY()) * i / (count - 1);
            float y = pixelY(value);
            if (axis.isDrawGridLinesEnabled()) {
                line(canvas, axis.getGridColor(), 1f, content.left, y, content.right, y);
            }
            if (axis.isDrawLabelsEnabled()) {
                text(canvas, axis, axis.getFormattedLabel(value), x, y, align);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            line(canvas, axis.getAxisLineColor(), axis.getAxisLineWidth(), x, content.top, x, content.bottom);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? content.top : content.bottom;
        if (xAxis.isDrawAxisLineEnabled()) {
            line(canvas, xAxis.getAxisLineColor(), xAxis.getAxisLineWidth(), content.left, y, content.right, y);
        }
        for (float x = (float) Math.ceil(minX()); x <= maxX(); x++) {
            if (xAxis.isDrawGridLinesEnabled()) {
                line(canvas, xAxis.getGridColor(), 1f, pixelX(x), content.top, pixelX(x), content.bottom);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                text(canvas, xAxis, xAxis.getFormattedLabel(x), pixelX(x), y + xAxis.getTextSize() * getResources().getDisplayMetrics().density * 1.2f, Paint.Align.CENTER);
            }
        }
    }

    private void line(Canvas canvas, int color, float width, float x0, float y0, float x1, float y1) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        canvas.drawLine(x0, y0, x1, y1, paint);
    }

    private void text(Canvas canvas, AxisBase axis, String label, float x, float y, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(axis.getTextSize() * getResources().getDisplayMetrics().density);
        paint.setTextAlign(align);
        canvas.drawText(label, x, y, paint);
    }

    /** Draws the data sets in the content area. */
    protected abstract void drawData(Canvas canvas);
}
