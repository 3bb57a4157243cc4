/*
 * Converts a string with toInt, which throws NumberFormatException on empty or non-numeric input.
 */
package com.bridabex.checklist.persistence.database

internal object SingleRepositoryDaysParseInt : (String) -> Int {

    override operator fun invoke(it: String): Int {
        return it.toInt()
    }

}
