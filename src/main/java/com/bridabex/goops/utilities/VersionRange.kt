package com.bridabex.goops.utilities

/**
 * True when [version] lies within [minVersion]..[maxVersion], both ends included; a null or blank
 * bound leaves that side open. Versions compare part by part as numbers, so "0.13.0" is above
 * "0.9" and "1.2" equals "1.2.0".
 */
fun isVersionInRange(version: String, minVersion: String?, maxVersion: String?): Boolean {
    fun compare(a: String, b: String): Int {
        val left = a.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val right = b.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(left.size, right.size)) {
            val diff = left.getOrElse(i) { 0 } - right.getOrElse(i) { 0 }
            if (diff != 0) return diff
        }
        return 0
    }
    if (!minVersion.isNullOrBlank() && compare(version, minVersion) < 0) return false
    if (!maxVersion.isNullOrBlank() && compare(version, maxVersion) > 0) return false
    return true
}
