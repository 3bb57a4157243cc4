package app.logging

import logging.LogLevel

/**
 * A logger that lets through the messages its level allows. An implementation overrides log (where
 * a message goes) or print (how it is written); each defaults to the other's plain form.
 */
interface Logger {
    val level: LogLevel

    fun log(message: String) {
        print(message)
    }

    /** Writes a message to standard output. */
    fun print(message: String) {
        println(message)
    }

    fun debug(message: String) {
        if (level >= LogLevel.Verbose) log(message)
    }

    fun info(message: String) {
        if (level >= LogLevel.Info) log(message)
    }

    fun error(message: String) {
        if (level >= LogLevel.Error) log(message)
    }

    fun error(throwable: Throwable) {
        error(throwable.stackTraceToString())
    }
}
