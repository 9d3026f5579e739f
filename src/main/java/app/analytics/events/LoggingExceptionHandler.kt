/*
 * Coroutine exception handler that prints a stack trace for each uncaught exception when debug is
 * true. When debug is false, it drops them silently.
 */
package app.analytics.events

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoggingExceptionHandler(private val debug: Boolean) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (debug) {
            exception.printStackTrace()
        }
    }
}
