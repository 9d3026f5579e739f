/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): the
 * base of every chart view. It keeps its data, description, legend and x axis; a tap selects the
 * entry nearest to it and tells the listener (onNothingSelected when there is none). Subclasses
 * draw the data into the content area, a plain inset of the view.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T data;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    protected boolean touchEnabled = true;
    protected OnChartValueSelectedListener selectionListener;
    protected Highlight highlighted;
    protected int animationMillisX;
    protected int animationMillisY;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = new RectF();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return data;
    }

    /** Takes in changed data: recomputes its bounds and draws again. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    /** The chart is drawn at once; the lengths asked for are kept. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        animationMillisX = durationMillisX;
        animationMillisY = durationMillisY;
        invalidate();
    }

    protected float minX() {
        return data == null ? 0f : data.getXMin();
    }

    protected float maxX() {
        return data == null ? 0f : data.getXMax();
    }

    /** The view x of a data x in the content area. */
    protected float pixelX(float x) {
        float span = maxX() - minX();
        return span <= 0 ? content.centerX() : content.left + (x - minX()) / span * content.width();
    }

    protected void computeContent() {
        float inset = 16f * getResources().getDisplayMetrics().density;
        content.set(getPaddingLeft() + inset, getPaddingTop() + inset / 2,
                getWidth() - getPaddingRight() - inset / 2, getHeight() - getPaddingBottom() - inset);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            selectNearest(event.getX());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Selects the entry whose x lies nearest to a view x. */
    protected void selectNearest(float viewX) {
        computeContent();
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float d = Math.abs(pixelX(e.getX()) - viewX);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = e;
                    bestSet = i;
                }
            }
        }
        highlighted = best == null ? null : new Highlight(best.getX(), best.getY(), bestSet);
        invalidate();
        if (selectionListener != null) {
            if (best == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(best, highlighted);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeContent();
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        drawChart(canvas);
    }

    /** Draws the axes and the data into the content area. */
    protected abstract void drawChart(Canvas canvas);
}
