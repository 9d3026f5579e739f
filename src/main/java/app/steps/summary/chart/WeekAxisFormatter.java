/*
 * Gives each X-axis position a short date label from the array passed in. The axis value is cast
 * to an index into that array, so positions 0..6 match the seven dates built by the fragment's
 * getRecentDates. Each date string is split once on a pattern from StringDecryptor, and the text
 * after the first match becomes the label.
 */
package app.steps.summary.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import app.bootstrap.StringDecryptor;

import kotlin.text.StringsKt;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 描述：格式化X轴标签时使用的格式化程序——近7天日期
 */
public final class WeekAxisFormatter extends ValueFormatter {

    private final String[] labels;

    public WeekAxisFormatter(String[] labels) {
        this.labels = labels;
    }

    /**
     * 返回X轴标签，无法拆分时返回数值本身
     */
    @Override
    public String getAxisLabel(float f, AxisBase axis) {
        // 格式化标签
        String result = String.valueOf(f);
        // The float position is truncated to an index, so it has to fall within the labels array.
        String label = labels[(int) f];
        if (label != null) {
            Pattern compile = Pattern.compile(StringDecryptor.decrypt(""));
            // Limit 2 gives at most two pieces; with no match there is one piece and the label
            // stays the number's text, such as "3.0".
            List<String> split = StringsKt.split(label, compile, 2);
            if (split != null && split.size() > 1) {
                String date = split.get(1);
                if (date != null) {
                    result = date;
                }
            }
        }
        return result;
    }
}
