/*
 * Checks the step charts after StepSyncManager records a day's count. The first test opens
 * StatsActivity, expects seven zero bars with today's weekday label on the last one, checks the
 * bar value formatter and the summary texts, then opens DistanceActivity through its route and
 * expects the same zero week. The second test adds TrendChartFragment to a bare FragmentActivity,
 * checks the line chart's seven points and taps the chart's centre to highlight one day. The app
 * and format fields are shared: format renders each expected number the same way the screens do.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.carousel.DistanceActivity;
import app.carousel.StatsActivity;
import app.carousel.TrendChartFragment;
import app.shake.sensor.StepSyncManager;
import app.tabs.IdResourceIds;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.stepandroid.gocts.R;

/**
 * The week's bar charts (steps and distance) and the trend line chart over the step history. The history's keys
 * are hidden (empty), so a day the step sync records is kept nowhere and every day shows no steps.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DecimalFormat format = new DecimalFormat(""); // the screens' pattern is hidden

    /**
     * Returns the y values of the first data set in entry order, so index 0 is the oldest bar and
     * index 6 is the last.
     */
    private static List<Float> bars(BarChart chart) {
        List<Float> ys = new ArrayList<>();
        for (Entry e : chart.getData().getDataSetByIndex(0).getValues()) {
            ys.add(e.getY());
        }
        return ys;
    }

    private static String text(BaseChartActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theBarChartsShowAWeekWithoutStepsAndItsSummary() {
        StepSyncManager.INSTANCE.recordSteps(3000); // today's count, as the sync records it
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class).setup().get();
        // Idling the main looper runs the posted work that fills the chart before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        BarChart chart = stats.findViewById(IdResourceIds.idRes047);
        // Seven bars, one per day, all zero even though 3000 steps were just recorded.
        assertEquals(List.of(0f, 0f, 0f, 0f, 0f, 0f, 0f), bars(chart));
        String[] week = app.getResources().getStringArray(R.array.week_day_labels);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes a label array that
        // starts on Sunday; on a Wednesday, 4 gives week[3]. The label at x = 6 is today, the last
        // bar.
        assertEquals(week[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1], chart.getXAxis().getFormattedLabel(6f));
        BarDataSet set = chart.getData().getDataSetByIndex(0);
        // A non-zero bar value is shown as the formatted number followed by the unit string.
        assertEquals(format.format(3000f) + app.getString(R.string.stats_unit), set.getValueFormatter().getFormattedValue(3000f));
        // A zero bar gets an empty label, so the empty days show no text above their bars.
        assertEquals("", set.getValueFormatter().getFormattedValue(0f));
        assertEquals(format.format(0f), text(stats, IdResourceIds.idRes107));
        assertEquals(format.format(0f), text(stats, IdResourceIds.idRes065));
        assertEquals(format.format(0f), text(stats, IdResourceIds.idRes089));
        // This summary field shows a plain "0" rather than a number run through format.
        assertEquals("0", text(stats, IdResourceIds.idRes059));

        // The distance screen, by its route: the same days in kilometres
        ARouter.getInstance().build("/OQOUQDDwd/DistanceActivity").navigation();
        // The routed start is read from the application's shadow, and building DistanceActivity
        // from that intent keeps what the route put in it.
        Intent started = shadowOf(app).getNextStartedActivity();
        DistanceActivity distance = Robolectric.buildActivity(DistanceActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(0f, 0f, 0f, 0f, 0f, 0f, 0f), bars(distance.findViewById(IdResourceIds.idRes047)));
        // The high and low texts are plain "0", while the middle value goes through format.
        assertEquals("0", text(distance, IdResourceIds.high_text));
        assertEquals(format.format(0f), text(distance, IdResourceIds.value_text));
        assertEquals("0", text(distance, IdResourceIds.low_text));
    }

    @Test
    public void tappingAPointOfTheTrendChartShowsThatDaysWalk() {
        StepSyncManager.INSTANCE.recordSteps(5000);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TrendChartFragment trend = new TrendChartFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, trend).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        LineChart chart = trend.getView().findViewById(IdResourceIds.lineChart);
        LineDataSet set = chart.getData().getDataSetByIndex(0);
        // One point per day of the week, with today at index 6 and no steps recorded for it.
        assertEquals(7, set.getEntryCount());
        assertEquals(0f, set.getEntryForIndex(6).getY(), 0f);

        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP with equal down and event times counts as a tap; at the centre of a
        // chart whose x values run from 0 to 6, the nearest point is x = 3.
        chart.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, chart.getWidth() / 2f, chart.getHeight() / 2f, 0));
        assertEquals(3f, chart.getHighlighted().getX(), 0f);
        // With no walk that day, the duration text is only its two separators.
        assertEquals("::", ((TextView) trend.getView().findViewById(IdResourceIds.durationText)).getText().toString()); // no walk
    }
}
