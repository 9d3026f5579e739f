package com.app.main.tabs.chart.model

import app.chart.stats.StatsViewModel
import app.prompt.limit.DurationConverter

/** The distance chart: the step history's bars in kilometres. */
class ChartViewModel : StatsViewModel() {
    val liveData get() = chartData

    override fun dayValue(steps: Int): Float = DurationConverter.instance.stepsToKilometers(steps)

    fun loadData(weekLabels: Array<String>) = loadChartData(weekLabels)
}
