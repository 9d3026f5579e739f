package app.chart;

import SOLVENIA.QOQOQOOD.CCC.OQCOQ.DCUQDOCU.OQCOQ;
import SOLVENIA.QOQOQOOD.CCC.OQCOQ.OQQQDOQC.CCODCQD_2;

public final class AxisLabelFormatter extends CCODCQD_2 {
    public final String[] labels;
    public AxisLabelFormatter(String[] l) { super(); labels = l; }
    @Override
    public String OQCOQ(float v, OQCOQ ax) {
        String s = labels[(int)v];
        return s == null ? "" : s;
    }
}
