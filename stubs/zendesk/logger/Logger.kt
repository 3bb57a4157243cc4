// Stand-in for the Zendesk SDK, zendesk.logger (not on Maven Central): see README
package zendesk.logger

/** The stand-in SDK writes no log, so there is nothing to switch. */
object Logger {
    fun setLoggable(loggable: Boolean) {
    }
}
