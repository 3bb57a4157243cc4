package com.bridabex.goops.utilities

/** The time left until a moment, each field the whole remaining time in its own unit. */
data class TimeLeft(val days: Int, val hours: Int, val minutes: Int, val seconds: Int)
