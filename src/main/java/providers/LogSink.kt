package providers

/**
 * Where the update managers write their log lines.
 */
interface LogSink {
    fun log(message: String)
}
