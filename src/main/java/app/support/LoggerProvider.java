package app.support;

import logging.LogLevel;
import logging.Logger2;

public abstract class LoggerProvider {
    /**
     * One shared logger at Info level, created when the class loads.
     */
    private static Logger2 logger = new ConsoleLogger(LogLevel.Info);

    public static final Logger2 getLogger() {
        return logger;
    }
}
