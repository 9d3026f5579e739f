/*
 * Builds separate coroutine scopes that carry a name and the logging handler. Under the
 * SupervisorJob, one failing child does not cancel its siblings.
 */
package app.analytics.events

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object ScopeFactory {
    fun createScope(name: String, debug: Boolean = true): CoroutineScope {
        return CoroutineScope(SupervisorJob() + CoroutineName(name) + LoggingExceptionHandler(debug))
    }
}
