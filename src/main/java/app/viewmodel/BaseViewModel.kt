/*
 * View models get a DataRepository through bindDataSource, which must run before onCleared,
 * because onCleared clears that repository.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.data.store.callback.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    lateinit var dataSource: DataRepository

    fun bindDataSource(dataSource: DataRepository) {
        this.dataSource = dataSource
    }

    override fun onCleared() {
        // GlobalScope keeps the clearing apart from the view model's own, already-ending
        // lifecycle.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            dataSource.clear()
        }
    }
}
