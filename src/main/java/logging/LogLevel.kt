package logging

/**
 * How much a logger lets through, from nothing to everything. A level passes the messages of its
 * own rank and below, so `LogLevel.Error <= level` reads "errors are logged".
 */
enum class LogLevel {
    None, Error, Info, Verbose;

    fun rank(): Int = ordinal
}
