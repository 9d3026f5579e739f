/*
 * Base screen for one bar chart. onCreate sets the layout, wires the back button, applies base
 * chart styling and then calls the subclass's initViews and loadData, in that order. Subclasses
 * pass entries, x labels and a BarSegment to setupBarChart, which builds the data set, formats bar
 * values through the subclass's formatValue using the segment's low bound, configures the axes and
 * finally hands the segment to drawBars. Views are fetched through a per-activity cache map keyed
 * by resource id.
 */
package app.chart;

import app.bootstrap.StringDecryptor;
import app.tabs.IdResourceIds;
import app.tabs.StringResourceIds;
import app.ui.secure.SecureActivity;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseChartActivity extends SecureActivity {
    /**
     * Holds only views that were found; a missing id is not stored, so it is looked up again on
     * the next call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Click target for the back button; it simply delegates to the normal back handling.
     */
    public static final void onBackClick(BaseChartActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt(""));
        activity.onBackPressed();
    }

    // Looks up a view once and keeps it for later calls
    public View findView(int rid) {
        View cached = viewCache.get(rid);
        // On a miss the lookup result is cached only when non-null, so a later call can still find
        // a view that appears afterwards.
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

    /**
     * Runs before initViews and loadData, so the chart has its base look before any data arrives.
     */
    public final void styleChart() {
        BarChart chart = (BarChart) findView(IdResourceIds.idRes047);
        if (chart != null) {
            chart.getDescription().setEnabled(false);
            chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            chart.getLegend().setEnabled(false);
            chart.getXAxis().setDrawGridLines(false);
            chart.getAxisLeft().setDrawZeroLine(true);
            chart.getAxisLeft().setDrawLabels(false);
            chart.getAxisLeft().setDrawAxisLine(false);
            chart.getAxisLeft().setDrawGridLines(false);
            chart.setDrawGridBackground(false);
            chart.setScaleEnabled(false);
            // Touch is enabled here, but setupBarChart turns it off again, so once data is set the
            // later call wins.
            chart.setTouchEnabled(true);
            chart.setPinchZoom(false);
        }
    }

    public abstract String formatValue(float v, float threshold);

    public final void setupBarChart(ArrayList<BarEntry> entries, String[] xLabels, BarSegment seg) {
        Intrinsics.checkNotNullParameter(entries, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(xLabels, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(seg, StringDecryptor.decrypt(""));
        // The label stays empty because the legend is disabled below.
        BarDataSet set = new BarDataSet(entries, "");
        // The highlight color matches the last color in the list set below.
        set.setHighLightColor(-39647);
        // Bar values are formatted by the subclass against the segment's low bound
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                // The bound is read from the captured segment on every call, and the subclass
                // decides how each value is shown relative to it.
                float threshold = seg.getLow();
                return formatValue(v, threshold);
            }
        });
        // The data set picks colors by entry index modulo the list size, so with these seven
        // colors entries 0–5 take the first color, entry 6 the last, and entry 7 starts the
        // pattern again.
        set.setColors(-15343978, -15343978, -15343978, -15343978, -15343978, -15343978, -39647);
        BarData data = new BarData(set);
        data.setValueTextSize(12f);
        data.setValueTextColor(-10066330);
        BarChart chart = (BarChart) findView(IdResourceIds.idRes047);
        if (chart != null) {
            chart.getXAxis().setValueFormatter(new AxisLabelFormatter(xLabels));
            chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            // One label per x label, so with 7 labels each index 0–6 gets its text from
            // AxisLabelFormatter.
            chart.getXAxis().setLabelCount(xLabels.length);
            chart.getXAxis().setDrawAxisLine(false);
            // Data is attached before invalidate so the redraw uses the new set.
            chart.setData(data);
            chart.getLegend().setEnabled(false);
            chart.getXAxis().setDrawGridLines(false);
            chart.getXAxis().setTextColor(-10066330);
            chart.getXAxis().setTextSize(12f);
            chart.getAxisLeft().setDrawZeroLine(true);
            chart.getAxisLeft().setDrawLabels(false);
            chart.getAxisLeft().setDrawAxisLine(false);
            chart.getAxisLeft().setDrawGridLines(false);
            chart.getAxisRight().setDrawLabels(false);
            chart.getAxisRight().setDrawAxisLine(false);
            chart.getAxisRight().setDrawGridLines(false);
            chart.setDrawGridBackground(false);
            chart.setScaleEnabled(false);
            chart.setTouchEnabled(false);
            chart.setPinchZoom(false);
            chart.invalidate();
        }
        // Called even when the chart view is absent, so subclasses must not assume the chart was
        // filled.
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
        // Order matters: styling first, then the subclass builds its views and only then loads
        // data into them.
        styleChart();
        initViews();
        loadData();
    }
}
