package app.chart;

import SOLVENIA.QOQOQOOD.CCC.OQCOQ.OQQQDOQC.CCODCQD_2;

import app.bootstrap.StringDecryptor;
import app.tabs.IdResourceIds;
import app.tabs.StringResourceIds;
import app.ui.secure.SecureActivity;

import OU.OOQO.DCUQDOCU.DQ_2;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseChartActivity extends SecureActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final void onBackClick(BaseChartActivity activity, View view) {
        DQ_2.OQOUQDD(activity, StringDecryptor.decrypt(""));
        activity.onBackPressed();
    }

    // Looks up a view once and keeps it for later calls
    public View findView(int rid) {
        View cached = viewCache.get(rid);
        if (cached == null) {
            cached = findViewById(rid);
            if (cached != null) {
                viewCache.put(rid, cached);
            } else { cached = null; }
        }
        return cached;
    }

    public abstract void initViews();

    public abstract void loadData();

    public final void styleChart() {
        BarChart chart = (BarChart) findView(IdResourceIds.idRes047);
        if (chart != null) {
            chart.getDescription().OQCOQ(false);
            chart.getXAxis().OQCOQ(SOLVENIA.QOQOQOOD.CCC.OQCOQ.DCUQDOCU.QDDD_2.OQCOQ.BOTTOM);
            chart.getLegend().OQCOQ(false);
            chart.getXAxis().OQOUQDD(false);
            chart.getAxisLeft().CCODCQD(true);
            chart.getAxisLeft().DCUQDOCU(false);
            chart.getAxisLeft().CCC(false);
            chart.getAxisLeft().OQOUQDD(false);
            chart.setDrawGridBackground(false);
            chart.setScaleEnabled(false);
            chart.setTouchEnabled(true);
            chart.setPinchZoom(false);
        }
    }

    public abstract String formatValue(float v, float threshold);

    public final void setupBarChart(ArrayList<SOLVENIA.QOQOQOOD.CCC.OQCOQ.CCODCQD.OQOUQDD> entries, String[] xLabels, BarSegment seg) {
        DQ_2.OQOUQDD(entries, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(xLabels, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(seg, StringDecryptor.decrypt(""));
        SOLVENIA.QOQOQOOD.CCC.OQCOQ.CCODCQD.CCC set = new SOLVENIA.QOQOQOOD.CCC.OQCOQ.CCODCQD.CCC(entries, "");
        set.DDDUUDDU(-39647);
        // Bar values are formatted by the subclass against the segment's low bound
        set.OQCOQ(new CCODCQD_2() {
            @Override
            public String OQCOQ(float v) {
                float threshold = seg.getLow();
                return formatValue(v, threshold);
            }
        });
        set.OQCOQ(-15343978, -15343978, -15343978, -15343978, -15343978, -15343978, -39647);
        SOLVENIA.QOQOQOOD.CCC.OQCOQ.CCODCQD.OQCOQ data = new SOLVENIA.QOQOQOOD.CCC.OQCOQ.CCODCQD.OQCOQ(set);
        data.OQCOQ(12f);
        data.CCC(-10066330);
        BarChart chart = (BarChart) findView(IdResourceIds.idRes047);
        if (chart != null) {
            chart.getXAxis().OQCOQ(new AxisLabelFormatter(xLabels));
            chart.getXAxis().OQCOQ(SOLVENIA.QOQOQOOD.CCC.OQCOQ.DCUQDOCU.QDDD_2.OQCOQ.BOTTOM);
            chart.getXAxis().CCODCQD(xLabels.length);
            chart.getXAxis().CCC(false);
            chart.setData(data);
            chart.getLegend().OQCOQ(false);
            chart.getXAxis().OQOUQDD(false);
            chart.getXAxis().OQCOQ(-10066330);
            chart.getXAxis().OQCOQ(12f);
            chart.getAxisLeft().CCODCQD(true);
            chart.getAxisLeft().DCUQDOCU(false);
            chart.getAxisLeft().CCC(false);
            chart.getAxisLeft().OQOUQDD(false);
            chart.getAxisRight().DCUQDOCU(false);
            chart.getAxisRight().CCC(false);
            chart.getAxisRight().OQOUQDD(false);
            chart.setDrawGridBackground(false);
            chart.setScaleEnabled(false);
            chart.setTouchEnabled(false);
            chart.setPinchZoom(false);
            chart.invalidate();
        }
        drawBars(seg);
    }

    public abstract void drawBars(BarSegment seg);

    @Override
    public void onCreate(Bundle bun) {
        super.onCreate(bun);
        setContentView(StringResourceIds.stringRes14);
        FrameLayout back = (FrameLayout) findView(IdResourceIds.idRes079);
        if (back != null)
            back.setOnClickListener(v -> BaseChartActivity.onBackClick(this, v));
        styleChart();
        initViews();
        loadData();
    }
}
