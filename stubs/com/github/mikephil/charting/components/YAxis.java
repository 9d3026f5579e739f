/* Stand-in for MPAndroidChart (not served): a vertical axis (left or right) and where its labels go. */
package com.github.mikephil.charting.components;

/**
 * Holds side, label position and zero-line flag; unlike the library's, its zero-line colour has no
 * setter.
 */
public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    public enum AxisDependency { LEFT, RIGHT }

    protected final AxisDependency side;
    protected YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    protected boolean drawZeroLine;
    protected int zeroLineColor = android.graphics.Color.GRAY;

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    public AxisDependency getAxisDependency() {
        return side;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public int getZeroLineColor() {
        return zeroLineColor;
    }
}
