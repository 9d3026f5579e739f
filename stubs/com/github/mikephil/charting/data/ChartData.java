/*
 * Stand-in for MPAndroidChart (not served): the data sets a chart shows, their common bounds and
 * the text size and colour of their value labels.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps one pair of x and y bounds over all its sets, without the library's separate y bounds for
 * the left and right axes.
 */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<T> dataSets;
    protected float yMin;
    protected float yMax;
    protected float xMin;
    protected float xMax;

    @SafeVarargs
    public ChartData(T... sets) {
        dataSets = new ArrayList<>(Arrays.asList(sets));
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** Recomputes the bounds over every data set (after their entries changed). */
    public void notifyDataChanged() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (T set : dataSets) {
            set.notifyDataSetChanged();
            if (set.getEntryCount() == 0) {
                continue;
            }
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public void setValueTextSize(float size) {
        for (T set : dataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets) {
            set.setValueTextColor(color);
        }
    }
}
