/*
 * Runs a task on the Android main thread. If the caller is already on that thread, the task runs
 * at once; otherwise it is launched on Dispatchers.Main in a new supervised scope. createScope
 * forwards to ScopeFactory.
 */
package app.analytics.events

import app.bootstrap.StringDecryptor
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun runOnMainThread(task: () -> Unit) {
    if (Thread.currentThread().id == Looper.getMainLooper().thread.id) {
        task.invoke()
    } else {
        createScope(StringDecryptor.decrypt("")).launch(Dispatchers.Main) {
            task.invoke()
        }
    }
}

fun createScope(name: String, debug: Boolean = true): CoroutineScope =
    ScopeFactory.createScope(name, debug)
