/*
 * Shows a list of charging stations from the view model and lets the user mark each one as a
 * frequent station, which is stored in a Room table. setupViews starts the view model load and
 * wires three buttons to open other activities. After a 1.5 second delay it also reads the stored
 * frequent stations in scope, putting them into stations and their codes into savedIds. Each time
 * the view model emits a list, showStations caches it as JSON and builds an adapter that is handed
 * savedIds. Toggling a check box inserts or deletes a row in scope, then updates stations and
 * savedIds on the main thread.
 */
package app.home.ui

import SOLVENIA.DCUQDOCU.CCC.adapters.ChargingAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.analytics.events.ScopeFactory
import app.base.ui.BaseVmFragment
import app.databinding.HomeBinding
import app.db.entity.StationInfo
import app.multitype.AdapterObserver
import app.store.IdStore
import com.pribetix.garlafen.MyRoomDatabase
import com.pribetix.garlafen.bean.ChargingBean
import com.pribetix.garlafen.ui.AddInfoActivity
import com.pribetix.garlafen.ui.SearchActivity
import com.pribetix.garlafen.vm.CommonVM
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : BaseVmFragment<CommonVM>() {

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    private lateinit var binding: HomeBinding

    private lateinit var room: MyRoomDatabase
    /**
     * Only ever cleared here, through clearViews, which onDestroyView calls.
     */
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Holds the station codes of saved stations: stationCode from the startup read and item.id
     * from toggles. It is changed only inside main-thread withContext blocks.
     */
    private var savedIds: ArrayList<String> = arrayListOf()
    private var stations: ArrayList<StationInfo> = arrayListOf()


    /**
     * Shared by the startup read and by every insert or delete launched from a check change.
     */
    val scope = ScopeFactory.createScope("wp_home_charge")

    override fun setupViews() {
        room = MyRoomDatabase.companion.getDatabase(requireContext())
        scope.launch {
            // Until this delay and the read below finish, savedIds stays empty.
            delay(1500)

            // Replaces the whole stations list with what the DAO returns, rather than merging into
            // it.
            stations = room.getFrequentDao().getFrequentlyBeans() as ArrayList<StationInfo>
            withContext(Dispatchers.Main) {
                stations.forEach {
                    savedIds.add(it.stationCode)
                }
            }

        }
        viewModel.load()

        binding.btnAddFromList.setOnClickListener { openAddInfoFromList(it) }
        binding.btnAddInfo.setOnClickListener { openAddInfo(it) }
        binding.btnSearch.setOnClickListener { openSearch(it) }


    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = HomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun clearViews() {
        viewCache.clear()
    }

    override fun initData() {
        // Observed with the fragment as lifecycle owner, so every emission rebuilds the adapter
        // through showStations.
        viewModel.stationLiveData().observe(this) {
            showStations(it)
        }
    }

    override fun getViewModelClass(): Class<CommonVM> = CommonVM::class.java

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }



    private fun openAddInfo(view: View) {
        startActivity(AddInfoActivity.companion.newIntent(requireActivity()))
    }

    private fun openAddInfoFromList(view: View) {
        startActivity(AddInfoActivity.companion.newIntent(requireActivity()))
    }


    private fun openSearch(view: View) {
        startActivity(SearchActivity.createIntent(requireActivity()))
    }

    private fun showStations(list: List<ChargingBean>) {
        // Each emission overwrites the "data" key with the JSON of the full list.
        val jsonString = Gson().toJson(list)
        IdStore.instance.put("data", jsonString)
        val multiAdapter = AdapterObserver(list)
        multiAdapter.register(
            ChargingBean::class.java,
            object : ChargingAdapter(savedIds) {
                override fun onCheckChanged(
                    item: ChargingBean,
                    rbStatus: CheckBox,
                    tvStatus: TextView,
                    saved: Boolean
                ) {
                    // A saved item is unchecked and its row is deleted by item.id.
                    if (saved) {
                        rbStatus.isChecked = false
                        tvStatus.text = "设为常去"
                        scope.launch {
                            val deleteCode = room.getFrequentDao().deleteById(item.id)
                            withContext(Dispatchers.Main) {
                                // only drop the local copy when exactly one row was deleted
                                if (deleteCode == 1) {
                                    // The list removal below matches by StationInfo equality, so
                                    // this copy carries the same field values as the one inserted,
                                    // including the null price mapped to an empty string.
                                    val stationInfo = StationInfo(
                                        item.company,
                                        item.address,
                                        item.payTypeDesc,
                                        item.maxOutPower,
                                        item.electricizePrice ?: "",
                                        item.id,
                                        item.parks

                                    )
                                    stations.remove(stationInfo)
                                    savedIds.remove(item.id)
                                }
                            }
                        }

                    } else {
                        // An unsaved item is checked and inserted. The local lists are updated
                        // only after insertAll returns.
                        rbStatus.isChecked = true
                        tvStatus.text = "设为常去"

                        val stationInfo = StationInfo(
                            item.company,
                            item.address,
                            item.payTypeDesc,
                            item.maxOutPower,
                            item.electricizePrice ?: "",
                            item.id,
                            item.parks
                        )
                        scope.launch {
                            room.getFrequentDao().insertAll(arrayOf(stationInfo))
                            withContext(Dispatchers.Main) {
                                stations.add(stationInfo)
                                savedIds.add(item.id)
                            }
                        }
                    }
                }

            }
        )
        // Setting a new adapter replaces the previous one on every emission.
        binding.rvStations.adapter = multiAdapter
    }


}
