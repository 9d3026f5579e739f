package app.data.store.callback

import android.content.Context
import app.call.RequestHandle
import app.data.store.impl.DataStoreImpl
import app.net.call.Callback2
import app.tasks.RequestTracker
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The app's data source: a request goes to the server through [remote] unless its cache settings
 * send it to the local store; an answer the request keeps (its active result) is written to [local].
 * [clear] cancels the requests still running.
 */
class DataRepository(
    val context: Context,
    val remote: RequestTracker,
    val local: DataStoreImpl
) {

    fun <T> request(handle: RequestHandle<T>, callback: Callback2<T>) {
        val checks = DataStoreChecks.INSTANCE
        if (checks.reject(handle)) {
            return
        }
        val settings = handle.request.params.result
        if (!checks.isAllowed(settings, checks.isDisabled(context))) {
            local.load(handle, callback)
            return
        }
        remote.load(handle, object : Callback2<T> {
            override fun onResult(result: T?) {
                callback.onResult(result)
                if (settings != null && settings.isActive) {
                    GlobalScope.launch {
                        local.write(settings.label ?: "", settings.message ?: "", settings.payload)
                    }
                }
            }

            override fun onError(rawBody: T?, code: Int, msg: String) {
                callback.onError(rawBody, code, msg)
            }
        })
    }

    suspend fun clear() {
        remote.read()
        local.read()
    }

    companion object FACTORY {
        fun create(context: Context, remote: RequestTracker, local: DataStoreImpl): DataRepository =
            DataRepository(context, remote, local)
    }
}
