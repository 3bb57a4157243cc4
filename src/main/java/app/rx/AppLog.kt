/*
 * Checks each info or verbose message against a stored level, which starts at Verbose, and
 * forwards the messages that pass to an Android logger.
 */
package app.rx

import logging.LogLevel

object AppLog {

    private var logger: Logger2 = AndroidLogger();
    private var logLevel: LogLevel = LogLevel.Verbose;

    fun info(message: String) {
        if(logLevel >= LogLevel.Info) {
            logger.info(message);
        }
    }

    fun verbose(message: String) {
        if(logLevel >= LogLevel.Verbose) {
            logger.verbose(message);
        }
    }
}
