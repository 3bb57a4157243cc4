/*
 * Hands out one shared static console logger set to the Info level.
 */
package app.support;

import logging.LogLevel;
import app.logging.Logger;

public abstract class LoggerProvider {
    private static Logger logger = new ConsoleLogger(LogLevel.Info);

    public static final Logger getLogger() {
        return logger;
    }
}
