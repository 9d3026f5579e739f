/*
 * Builds seven days of step counts for a line chart. getLast7Days produces date strings ordered
 * oldest first. loadHealthData looks each date up in the step-counter channel's stepHistory and
 * publishes the resulting chart entries together with that same date array as axis labels.
 */
package app.health

import com.github.mikephil.charting.data.Entry
import app.analytics.events.ChannelRegistry
import app.bootstrap.StringDecryptor
import app.viewmodel.BaseViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Description:  健康页 ViewModel。负责聚合最近 7 天步数曲线数据并转换给折线图。
 */
class HealthViewModel : BaseViewModel() {
    /** 最近 7 天的图表数据：图表点与对应的日期标签。 */
    val healthData = MutableLiveData<Pair<ArrayList<Entry>, Array<String>>>()

    /**
     * @description: 获取最近 7 天的日期列表，作为步数查询键和图表 X 轴标签。
     * @return Array<String> 按时间顺序排列的日期字符串
     */
    fun getLast7Days(): Array<String> {
        val dates = Array(7) { "" }
        // This pattern must produce the same strings as the keys of stepHistory, otherwise every
        // lookup misses and all seven points become 0.
        val sdf = SimpleDateFormat(StringDecryptor.decrypt(""), Locale.getDefault())
        for (i in 0 until 7) {
            val c = Calendar.getInstance()
            c.add(Calendar.DATE, -i)
            // Storing at index 6 - i puts today (i = 0) last and six days ago (i = 6) first.
            dates[6 - i] = sdf.format(c.time)
        }
        return dates
    }

    /**
     * @description: 加载近 7 天的步数数据并转换为图表数据
     */
    fun loadHealthData() {
        viewModelScope.launch {
            // 1. 读取按日期汇总的步数记录
            val rawSteps = ChannelRegistry.getStepCounterChannel().stepHistory
            
            // 2. 转换为图表数据，坐标均为 Float
            val entries = ArrayList<Entry>()
            val dates = getLast7Days()
            
            // The x values run 0f to 6f in date order, so entry k lines up with label dates[k].
            var xIndex = 0f
            dates.forEach { dateStr ->
                // 当天没有记录时显示为 0
                val stepCount = rawSteps[dateStr] ?: 0
                entries.add(Entry(xIndex, stepCount.toFloat()))
                xIndex += 1f
            }
            
            healthData.value = Pair(entries, dates)
        }
    }
}
