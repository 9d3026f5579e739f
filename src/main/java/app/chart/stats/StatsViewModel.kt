package app.chart.stats

import app.analytics.events.ChannelRegistry
import app.chart.BarSegment
import app.shake.sensor.StepSyncManager
import app.viewmodel.BaseViewModel
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.data.BarEntry
import java.util.Calendar

/**
 * The step history's last 7 days as bars (today last), the days' names from the week's labels, and
 * their summary: lowest, highest, the average and the number of days with steps.
 */
open class StatsViewModel : BaseViewModel() {
    val chartData = MutableLiveData<Triple<ArrayList<BarEntry>, Array<String>, BarSegment>>()

    /** What a day's bar shows of its steps. */
    open fun dayValue(steps: Int): Float = steps.toFloat()

    /** [weekLabels]: the names of the week's days, Sunday first. */
    fun loadChartData(weekLabels: Array<String>) {
        val history = ChannelRegistry.getStepCounterChannel().stepHistory
        val entries = ArrayList<BarEntry>()
        val labels = Array(7) { "" }
        for (i in 0 until 7) {
            val day = Calendar.getInstance()
            day.add(Calendar.DATE, i - 6)
            labels[i] = weekLabels[day.get(Calendar.DAY_OF_WEEK) - 1]
            entries.add(BarEntry(i.toFloat(), dayValue(history[StepSyncManager.dateFormat.format(day.time)] ?: 0)))
        }
        val summary = BarSegment(entries.minOf { it.y }, entries.maxOf { it.y },
            entries.sumOf { it.y.toDouble() }.toFloat() / entries.size, entries.count { it.y > 0f })
        chartData.value = Triple(entries, labels, summary)
    }
}
