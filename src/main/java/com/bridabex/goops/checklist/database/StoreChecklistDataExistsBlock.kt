/*
 * Checks inside a moduleDb transaction whether the current store has any checklists. It stores the
 * answer in dataExists and passes it to completionBlock.
 */
package com.bridabex.goops.checklist.database

import kotlin.jvm.internal.Ref

class StoreChecklistDataExistsBlock(
    private val repository: SingleRepository,
    private val dataExists: Ref.BooleanRef,
    private val completionBlock: (Boolean) -> Unit,
) : () -> Unit {

    override fun invoke() {
        repository.moduleDb.runInTransaction {
            // A null checklistDao counts as zero, which gives false.
            dataExists.element =
                (repository.checklistDao?.getChecklistCount(repository.getStoreId()) ?: 0) > 0
        }
        completionBlock(dataExists.element)
    }
}
