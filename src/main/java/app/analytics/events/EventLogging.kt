package app.analytics.events

/** Kotlin callers log an event by its name alone (CacheInfo.logSimpleEvent with no value). */
fun logEvent(name: String) {
    CacheInfo.logSimpleEvent(name, null)
}
