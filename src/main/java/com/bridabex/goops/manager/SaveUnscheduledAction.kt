/*
 * Wraps saving one unscheduled prepping record through its DAO as a no-argument function to run
 * later.
 */
package com.bridabex.goops.manager

internal class SaveUnscheduledAction(
    private val dao: com.bridabex.goops.database.interfaces.prepping.UnscheduledPreppingDao,
    private val prepping: com.bridabex.goops.database.entity.sync.UnscheduledPrepping,
) : () -> Unit {
    override fun invoke() {
        dao.saveUnscheduledInStorage(prepping)
    }
}
