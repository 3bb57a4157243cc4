package com.bridabex.utils

import logging.LogLevel
import logger.ZYLogger

object LogConfig {

	/** default logger via dependency injection */
	val defaultZYLogger: ZYLogger by lazy {
		Cd.b_2.a().get().d().b().b(ZYLogger::class, null, null) as ZYLogger
	}

	/**
	 * Setting this initializes the lazy logger as soon as LogConfig loads.
	 */
	var logLevel: LogLevel = defaultZYLogger.level
		private set
}
