/*
 * Predicate that keeps only non-empty strings when used as a filter.
 */
package com.bridabex.checklist.persistence.database

internal object SingleRepositoryDaysFilterNotEmpty : (String) -> Boolean {

    override operator fun invoke(it: String): Boolean {
        return it.isNotEmpty()
    }

}
