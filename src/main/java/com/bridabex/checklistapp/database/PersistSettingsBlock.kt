/*
 * Runs PersistSettingsRunnable in a transaction, then stores non-null filters through
 * setChecklistFilterSetting; the runnable itself calls completionBlock.
 */
package com.bridabex.checklistapp.database

class PersistSettingsBlock(
    val repository: SingleRepository,
    val filters: String?,
    val completionBlock: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        repository.moduleDb.runInTransaction(PersistSettingsRunnable(this))
        filters?.let {
            repository.setChecklistFilterSetting(it)
        }
    }
}
