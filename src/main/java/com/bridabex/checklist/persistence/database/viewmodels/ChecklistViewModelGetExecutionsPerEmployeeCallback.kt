/*
 * Adapts a no-argument callback to a Boolean callback and ignores the Boolean value.
 */
package com.bridabex.checklist.persistence.database.viewmodels

internal class ChecklistViewModelGetExecutionsPerEmployeeCallback(private val callback: () -> Unit): (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        callback()
    }
}
