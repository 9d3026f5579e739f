/*
 * Labels each plotted point with its value truncated to a whole number, so 3.9 prints as "3".
 */
package app.steps.summary.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * 图表本身绘制的值的格式化程序——整数数值
 *
 */
public final class IntValueFormatter extends ValueFormatter {

    /**
     * 将数值格式化为整数
     */
    @Override
    public String getFormattedValue(float v) {
        return String.valueOf((int) v);
    }

}
