package com.bridabex.goops.helpers

/**
 * How a running timer shows its remaining time. code is the value stored in the
 * USER_DEFAULTS_TIMER_FORMAT option and the TimerTimeFormat setting (the clock pattern itself),
 * label the text the settings list shows and pattern the clock pattern.
 */
enum class TimeFormat(val code: String, val label: String, val pattern: String) {
    HH_MM("HH:mm", "HH:MM", "HH:mm"),
    HH_MM_SS("HH:mm:ss", "HH:MM:SS", "HH:mm:ss");

    companion object {
        /** The format whose code or pattern matches value, HH_MM when none does. */
        fun fromValue(value: String?): TimeFormat =
            entries.firstOrNull { it.code.equals(value, true) || it.pattern.equals(value, true) } ?: HH_MM
    }
}
