package app.device

import providers.LogSink
import com.bridabex.goops.subventory.utilities.AppLogger

/**
 * Concrete [LogSink]. Each `log(String)` call forwards straight through to
 * `AppLogger.logMessage`.
 */
public class ConsoleLogger : LogSink {

    /**
     * No prefix, level or filtering is added before forwarding.
     */
    override fun log(message: String) {
        AppLogger.logMessage(message)
    }
}
