/*
 * Turns each Y-axis value into its label by truncating the float toward zero, so 1250.7 becomes
 * "1250".
 */
package app.steps.summary.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Y轴标签格式化程序——整数步数
 *
 */
public final class IntAxisFormatter extends ValueFormatter {

    @Override
    public String getAxisLabel(float f, AxisBase axis) {
        // 格式化标签
        return String.valueOf((int) f);
    }
}
