/*
 * Gates Android log calls behind per-level flags for one fixed tag, and formats a message only
 * when arguments are passed. setLevel turns on each level at or above the given priority. The init
 * block starts at verbose, so all four output methods log until setLevel is called again.
 */
package com.bridabex.goops.subventory.utilities

import android.util.Log

object Logger2 {
    // Logging flags
    private var ERROR = false
    private var INFO  = false
    private var DEBUG = false
    private var VERBOSE = false

    private const val TAG = "com.bridabex.ops"
    private var WARNING = false
    /**
     * This runs after the flag initializers above, so their false defaults do not overwrite the
     * levels set here.
     */
    init {
        setLevel(Log.VERBOSE)
    }
    // Helper methods, accept variable String.format-like arguments
    @JvmStatic
    fun error(stringFormat: String, vararg args: Any) {
        if (ERROR) {
            // With no arguments the text is logged as is, so a message containing % is never
            // passed through String.format.
            if (args.isNotEmpty()) {
                Log.e(TAG, String.format(stringFormat, *args))
            } else {
                Log.e(TAG, stringFormat)
            }
        }
    }

    @JvmStatic
    fun info(stringFormat: String, vararg args: Any) {
        if (INFO) {
            if (args.isNotEmpty()) {
                Log.i(TAG, String.format(stringFormat, *args))
            } else {
                Log.i(TAG, stringFormat)
            }
        }
    }

    @JvmStatic
    fun debug(stringFormat: String, vararg args: Any) {
        if (DEBUG) {
            if (args.isNotEmpty()) {
                Log.d(TAG, String.format(stringFormat, *args))
            } else {
                Log.d(TAG, stringFormat)
            }
        }
    }

    @JvmStatic
    fun verbose(stringFormat: String, vararg args: Any) {
        if (VERBOSE) {
            if (args.isNotEmpty()) {
                Log.v(TAG, String.format(stringFormat, *args))
            } else {
                Log.v(TAG, stringFormat)
            }
        }
    }

    // Set logging level, same pattern as in Android logger
    fun setLevel(level: Int) {
        // Android priorities rise from VERBOSE to ERROR, so setLevel(Log.INFO), for example,
        // enables ERROR, WARNING and INFO and disables DEBUG and VERBOSE.
        ERROR = level <= Log.ERROR
        WARNING = level <= Log.WARN
        INFO = level <= Log.INFO
        DEBUG = level <= Log.DEBUG
        VERBOSE = level <= Log.VERBOSE
    }
}
