package app.steps.summary.chart;

import SOLVENIA.QOQOQOOD.CCC.OQCOQ.OQQQDOQC.OQQQDOQC_2;

/**
 * 图表本身绘制的值的格式化程序——整数数值
 *
 */
public final class IntValueFormatter extends OQQQDOQC_2 {

    /**
     * 将数值格式化为整数
     */
    @Override
    public String OQCOQ(float v) {
        return String.valueOf((int) v);
    }

}
