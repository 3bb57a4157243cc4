package logging

/**
 * The log a printer module writes to: plain lines, and lines that name the screen they come from.
 * The app hands in PrintersLoggingProvider, which writes both to its own log.
 */
interface Logger2 {
    fun log(message: String)

    fun logLine(initialMessage: String, screenName: String, additionalInfo: String)
}
