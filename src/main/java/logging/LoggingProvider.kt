package logging

/**
 * Where a module's log lines go; the app hands in an implementation that writes them to its log.
 */
interface LoggingProvider {
    fun log(message: String)
}
