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

    // viewModelScope is already cancelled when onCleared runs, so the clearing runs outside it
    override fun onCleared() {
        GlobalScope.launch(Dispatchers.Unconfined) {
            dataSource.clear()
        }
    }
}
