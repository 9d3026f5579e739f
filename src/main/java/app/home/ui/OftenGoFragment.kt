/*
 * Shows a user's frequently visited stations from a Room database, or, when there are none, an
 * empty panel plus up to three randomly picked charging beans from the view model. setupViews
 * opens the database and asks the view model to load data, and initData rebuilds the top-3 list
 * each time chargingBeans emits. onResume re-queries the records on every resume and switches to
 * the main thread before touching views. top3s is shared: showTop3 fills it and onTop3Click sends
 * it as JSON to Top3Activity.
 */
package app.home.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.events.ScopeFactory
import app.base.ui.BaseVmFragment
import app.db.entity.StationInfo
import app.multitype.AdapterObserver
import SOLVENIA.DCUQDOCU.CCC.adapters.ChargingStationBinder
import SOLVENIA.DCUQDOCU.CCC.adapters.ParkingAdapter
import app.home.generated.databinding.FragmentOftenGoBinding
import com.pribetix.garlafen.MyRoomDatabase
import com.pribetix.garlafen.bean.ChargingBean
import com.pribetix.garlafen.ui.MyRecordActivity
import com.pribetix.garlafen.ui.Top3Activity
import com.pribetix.garlafen.vm.CommonVM
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OftenGoFragment : BaseVmFragment<CommonVM>() {

    companion object{
        fun newInstance(): OftenGoFragment = OftenGoFragment()
    }

    /**
     * onResume launches its database query on this scope and then returns to Main for view
     * changes.
     */
    private val scope = ScopeFactory.createScope("wp_home_charge")

    private lateinit var room: MyRoomDatabase

    private lateinit var binding: FragmentOftenGoBinding
    private var records = arrayListOf<StationInfo>()
    lateinit var top3Adapter: AdapterObserver
    val top3s = arrayListOf<ChargingBean>()

    override fun initData() {
        viewModel.chargingBeans.observe(this){
            showTop3(it)
        }
    }

    override fun setupViews() {
        room = MyRoomDatabase.companion.getDatabase(requireContext())
        viewModel.loadData()
        binding.llTop3.setOnClickListener {
            onTop3Click(it)
        }
        binding.llRecord.setOnClickListener {
            onRecordClick(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Load the frequent records in the background, then show them or fall back to the top-3 list.
        scope.launch {
            records = room.frequentDao.getFrequentlyBeans() as ArrayList<StationInfo>
            withContext(Dispatchers.Main){
                // With zero records the top-3 list shows beside the empty panel. With one or more
                // records, only the records list is visible.
                if (records.isNullOrEmpty()) {
                    binding.rvContent.visibility = View.GONE
                    binding.llNotData.visibility = View.VISIBLE
                    binding.rvTop3.visibility = View.VISIBLE
                } else {
                    binding.rvContent.visibility = View.VISIBLE
                    binding.llNotData.visibility = View.GONE
                    binding.rvTop3.visibility = View.GONE
                    // A new adapter is built on every resume, so the list reflects the latest
                    // query.
                    val adapter = AdapterObserver(records)
                    adapter.register(StationInfo::class.java, ParkingAdapter())
                    binding.rvContent.adapter = adapter
                }
            }
        }
    }

    private fun onRecordClick(view: View) {
        startActivity(MyRecordActivity.createIntent(requireActivity()))
    }

    private fun onTop3Click(view: View) {
        startActivity(
            Top3Activity.createIntent(
                requireActivity(),
                Gson().toJson(top3s)
            )
        )
    }

    fun showTop3(list: List<ChargingBean>) {
        top3s.clear()
        // For a list of 10, picks might be indexes 4, 4 and 7. A one-item list yields that item
        // three times.
        if (list.isNotEmpty()) for (i in 1..3) {
            // Each pass picks a random index with replacement, so the same bean can appear more
            // than once. The list is checked to be non-empty first, because random() on the empty
            // range 0 until 0 throws.
            val i =(0 until list.size).random()
            // top3s is cleared at the start of each call, so it holds only the beans picked here.
            top3s.add(list[i])
        }
        // The adapter is replaced on each emission rather than notified of changes.
        top3Adapter = AdapterObserver(top3s)
        top3Adapter.register(ChargingBean::class.java, ChargingStationBinder())
        binding.rvTop3.adapter = top3Adapter
    }

    override fun clearViews() {
    }

    override fun getViewModelClass(): Class<CommonVM> {
        return CommonVM::class.java
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // binding is lateinit and read by setupViews, onResume and showTop3, so those calls rely
        // on this assignment.
        binding = FragmentOftenGoBinding.inflate(inflater, container, false)
        return binding.root
    }
}
