/*
 * Compares strings case-insensitively by lowercasing both with the default locale.
 */
package com.bridabex.goops.labelling.viewmodels

import java.util.Locale

internal class LowercaseStringComparator : Comparator<String> {
    override fun compare(first: String?, second: String?): Int {
        // A null string is treated as empty, so it sorts ahead of any non-empty string.
        val string1 = "${first?.lowercase(Locale.getDefault()) ?: ""}"
        val string2 = "${second?.lowercase(Locale.getDefault()) ?: ""}"
        return compareValues(string1, string2)
    }
}
