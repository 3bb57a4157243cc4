/*
 * Moves every pending user-assignment change into the assignment association table in one
 * transaction. Each change is copied field by field and marked not synced, then all copies are
 * inserted and the pending changes are deleted.
 */
package com.bridabex.goops.checklist.database

class SingleRepositoryPersistUserAssignment(private val repository: SingleRepository) :
        () -> Unit {

    override fun invoke() {
        repository.moduleDb.runInTransaction {
            try {
                val unsavedChanges =
                        repository.taskUserAssignmentChangesDao?.getUnsavedChanges()
                val newAssigns = mutableListOf<TaskUserAssignmentAssoc>()
                unsavedChanges?.forEach {
                    newAssigns += TaskUserAssignmentAssoc(it.key, it.userKey,
                            it.taskKey).apply {

                        locationId = it.locationId
                        createdDate = it.createdDate
                        updatedDate = it.updatedDate
                        days = it.days
                        isRemoved = it.isRemoved
                        syncState = SyncEntity.notSynced(repository.context)
                    }
                }
                // The insert comes before the delete, so a failure while inserting leaves the
                // pending changes in place.
                repository.taskUserAssignmentAssocDao?.insertAll(newAssigns)
                repository.taskUserAssignmentChangesDao?.deleteUnsavedChanges()
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }
}
