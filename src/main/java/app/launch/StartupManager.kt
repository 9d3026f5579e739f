package app.launch

/**
 * The startup levels the app runs with: a pair of (configs, bk) levels, each with its value, level and
 * the config entries it holds. Requests copy them into their headers (app.call.ApiRequest).
 */
object StartupManager {

    class ConfigEntry(val name: String, val id: String)

    class Level(val value: Any?, val level: Int, val entries: Set<ConfigEntry>?)

    @JvmStatic
    @Volatile
    var levelPair: Pair<Level, Level>? = null
}
