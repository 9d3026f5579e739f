package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.store.callback.DataRepository
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    lateinit var dataSource: DataRepository

    fun bindDataSource(dataSource: DataRepository) {
        this.dataSource = dataSource
    }

    override fun onCleared() {
        viewModelScope.launch {
            dataSource.clear()
        }
    }
}
