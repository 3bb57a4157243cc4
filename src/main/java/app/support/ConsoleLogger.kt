/*
 * Logger whose log prints each message to standard output; level is only stored.
 */
package app.support

import logging.LogLevel
import app.logging.Logger

private class ConsoleLogger(override val level: LogLevel) : Logger {
    
    override fun log(message: String) {
        println(message)
    }
}
