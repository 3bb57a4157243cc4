package com.bridabex.utils

import app.logging.Logger
import logging.LogLevel
import org.koin.core.context.GlobalContext

object LogConfig {

	/** default logger via dependency injection */
	val defaultZYLogger: Logger by lazy {
		GlobalContext.get().get<Logger>()
	}

	/**
	 * Setting this initializes the lazy logger as soon as LogConfig loads.
	 */
	var logLevel: LogLevel = defaultZYLogger.level
		private set

	// The workflow code reads the same logger and level under these names.
	val logger: Logger get() = defaultZYLogger
	val defaultLogger: Logger get() = defaultZYLogger
	val level: LogLevel get() = logLevel
	val minLevel: LogLevel get() = logLevel
}
