/*
 * Lists the seven weekday labels next to the stored weekly records, and wipes every stored record
 * on the first open each Monday. Tapping a day opens SelectActivity with request code 1002. A
 * result of 1001 reloads the records. Android calls onResume after onActivityResult, and onResume
 * rebuilds the adapter, so the reloaded list reaches the screen.
 */
package com.pribetix.garlafen.ui

import app.store.IdStore
import com.tools.common.util.WeekUtil
import app.multitype.AdapterObserver
import app.db.entity.WeeklyRecord
import app.base.ui.BaseVmActivity
import SOLVENIA.DCUQDOCU.CCC.adapters.WeekdayAdapter
import com.step.app.databinding.ActivityMyRecordBinding
import com.pribetix.garlafen.RecordDatabase
import com.pribetix.garlafen.vm.CommonVM
import android.content.Context
import android.content.Intent
import android.view.View

class MyRecordActivity : BaseVmActivity<CommonVM>() {
    /**
     * Adapter items, Monday through Sunday, in display order.
     */
    val weekdays = arrayListOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    /**
     * Each reload replaces this list instead of changing it, so only an adapter built afterwards
     * sees the new records.
     */
    var records = arrayListOf<WeeklyRecord>()
    lateinit var binding: ActivityMyRecordBinding
    lateinit var adapter: AdapterObserver
    lateinit var database: RecordDatabase

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, MyRecordActivity::class.java)
        }
    }

    override fun getViewModelClass(): Class<CommonVM> = CommonVM::class.java

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002) {
            when (resultCode) {
                1001 -> {
                    // Reloads after SelectActivity reports a change. On a Monday the flag is set
                    // true, so the next initData does not wipe records saved now; on any other day
                    // the flag is cleared.
                    records =
                        database.getRecordDao().getAllRecords() as ArrayList<WeeklyRecord>
                    IdStore.instance.putBoolean("isClean", WeekUtil.toWeekdayName(WeekUtil.today()) == "周一")
                }
            }
        }
    }

    override fun initView() {
        binding = ActivityMyRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
        database = RecordDatabase.getDatabase(this)
        val currentTime = WeekUtil.today()
        val currentDay = WeekUtil.toWeekdayName(currentTime)
        records = database.getRecordDao().getAllRecords() as ArrayList<WeeklyRecord>
        val isClean = IdStore.instance.getBoolean("isClean", false)
        // Records are cleared once at the start of each week (Monday)
        if (currentDay == "周一") {
            // The flag limits the wipe to one per Monday. A second Monday open finds it true and
            // skips the wipe, and any other day resets it so the next Monday wipes again.
            if (!isClean) {
                for (record in records) {
                    database.getRecordDao().deleteRecords(record)
                }
                // Reread after deleting one record at a time, so records matches the table.
                records = database.getRecordDao().getAllRecords() as ArrayList<WeeklyRecord>
                IdStore.instance.putBoolean("isClean", true)
            }
        } else {
            IdStore.instance.putBoolean("isClean", false)
        }
        binding.backButton.setOnClickListener { onBackClicked(it) }
    }

    private fun onBackClicked(view: View?) {
        finish()
    }

    override fun initListeners() {
    }

    override fun onResume() {
        super.onResume()
        // Built fresh on every resume so it wraps the current records list.
        adapter = AdapterObserver(weekdays).apply {
            register(String::class.java, object : WeekdayAdapter(records) {
                override fun onDayClick(item: String) {
                    // onActivityResult only acts on request code 1002.
                    startActivityForResult(SelectActivity.createIntent(this@MyRecordActivity, item), 1002)
                }
            })
        }
        binding.recycler.adapter = adapter
    }
}
