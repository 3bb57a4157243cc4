/*
 * Forwards an optional Int result to a nullable callback and does nothing when no callback was
 * given.
 */
package com.bridabex.checklist.persistence.database.viewmodels

internal class ChecklistViewModelGetFutureAssignmentsCallback(private val callback: ((Int?) -> Unit)?):(Int?) -> Unit {
    override fun invoke(integer: Int?) {
        callback?.invoke(integer)
    }
}
