package app.steps.summary.chart;

import com.github.mikephil.charting.components.AxisBase;
import SOLVENIA.QOQOQOOD.CCC.OQCOQ.OQQQDOQC.CCODCQD_2;

/**
 * Y轴标签格式化程序——整数步数
 *
 */
public final class IntAxisFormatter extends CCODCQD_2 {

    @Override
    public String OQCOQ(float f, AxisBase axis) {
        // 格式化标签
        return String.valueOf((int) f);
    }
}
