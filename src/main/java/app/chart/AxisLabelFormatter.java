/*
 * Maps an x-axis position to a label from a fixed array, truncating the float to an index and
 * showing null entries as empty text.
 */
package app.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public final class AxisLabelFormatter extends ValueFormatter {
    public final String[] labels;
    public AxisLabelFormatter(String[] l) { super(); labels = l; }
    @Override
    public String getAxisLabel(float v, AxisBase ax) {
        // The float position is cut toward zero, so 2.7 reads labels[2].
        String s = labels[(int)v];
        return s == null ? "" : s;
    }
}
