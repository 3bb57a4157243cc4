/*
 * Records whether a task was started or completed inside the store, and keeps one matching
 * suspicious-activity row for each phase, all inside a single database transaction. The object
 * returned by taskOccurence.d() carries the in-store flag; for a start or completion not confirmed
 * inside the store, an existing activity for that phase is reused or a new one is built. The
 * activity then gets its type and coordinates and is inserted, and the d() object is stamped and
 * updated through taskExecutionDao. completionBlock runs once the transaction has returned,
 * including when d() is null.
 */
package com.bridabex.goops.checklist.database

import d.q.b.e.s.h_2
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class SingleRepositoryPersistLocation(private val repository: SingleRepository,
                                      private val taskOccurence: h_2,
                                      private val isStartingLocation: Boolean,
                                      private val executionLocationInsideStore: Boolean?,
                                      private val type: Int?,
                                      private val suspiciousLocationPair: Pair<Double?, Double?>?,
                                      private val completionBlock: () -> Unit) : () -> Unit {
    /**
     * Start and completion are handled by mirrored branches: a start uses activity types 0, 2 and
     * 3 and defaults to 3, while a completion uses types 1, 4 and 5 and defaults to 5.
     */
    override fun invoke() {
        repository.moduleDb.runInTransaction {
            if (taskOccurence.d() != null) {
                if (isStartingLocation) {
                    // A confirmed in-store start only sets the flag and writes no suspicious
                    // activity.
                    if (executionLocationInsideStore == true) {
                        taskOccurence.d()?.wasStartedInStore = executionLocationInsideStore
                    } else {
                        // The flag takes false or null here, but it is cleared when type is null.
                        // For example, false with a null type leaves wasStartedInStore null and
                        // writes no activity.
                        taskOccurence.d()?.wasStartedInStore = executionLocationInsideStore
                        if (type == null) {
                            taskOccurence.d()?.wasStartedInStore = null
                        } else {
                            // Reuse a start-related activity (types 0, 2 or 3) if one is already stored
                            var existingSuspiciousActivity: SuspiciousActivity? =
                                    taskOccurence.d()?.key?.let { taskExecutionKey ->
                                        repository.suspiciousActivityDao?.getByTaskExecutionKey(
                                                taskExecutionKey,
                                                repository.storeId)
                                    }?.asSequence()?.
                                            filter { it?.type == 0 || it?.type == 2 || it?.type == 3 }
                                            ?.firstOrNull()
                            // A new activity is built only when d() has a key. If
                            // repository.appInstanceId is null, return@let skips the assignment,
                            // so nothing is inserted.
                            if (existingSuspiciousActivity == null) {
                                taskOccurence.d()?.key?.let { taskExecutionKey ->
                                    existingSuspiciousActivity =
                                            SuspiciousActivity(
                                                    taskExecutionKey = taskExecutionKey,
                                                    type = 3,
                                                    appInstanceId = repository.appInstanceId ?: return@let).apply {
                                                createdDate = LocalDateTime.now(ZoneOffset.UTC)
                                                updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                                                syncState =
                                                        SyncEntity.notSynced(repository.context)
                                                locationId = repository.storeId
                                            }
                                }
                            }
                            // Only an explicit false switches the activity to type 0 and stores
                            // coordinates, with the pair's first value as longitude and its second
                            // as latitude. A null flag keeps the type and clears both coordinates.
                            if (executionLocationInsideStore == false) {
                                existingSuspiciousActivity?.type = 0
                                existingSuspiciousActivity?.longitude =
                                        suspiciousLocationPair?.first
                                existingSuspiciousActivity?.latitude =
                                        suspiciousLocationPair?.second
                            } else {
                                existingSuspiciousActivity?.longitude = null
                                existingSuspiciousActivity?.latitude = null
                            }
                            if (existingSuspiciousActivity?.type == 6) {
                                existingSuspiciousActivity?.type = 3
                            }
                            if (existingSuspiciousActivity?.type == 8) {
                                existingSuspiciousActivity?.type = 2
                            }
                            // The same insert call is used both for a reused row and for a newly
                            // built one.
                            existingSuspiciousActivity?.let {
                                repository.suspiciousActivityDao?.insert(it)
                            }
                        }
                    }
                } else {
                    // This completion branch follows the start branch above, with types 1, 4 and 5
                    // in place of 0, 2 and 3.
                    if (executionLocationInsideStore == true) {
                        taskOccurence.d()?.wasCompletedInStore = executionLocationInsideStore
                    } else {
                        taskOccurence.d()?.wasCompletedInStore = executionLocationInsideStore
                        // Unlike the start branch, a null type clears the flag only when both
                        // coordinates are also absent. For example, type null with pair (10.0,
                        // null) still goes on to write an activity.
                        if (type == null && (suspiciousLocationPair?.first == null && suspiciousLocationPair?.second == null)) {
                            taskOccurence.d()?.wasCompletedInStore = null
                        } else {
                            // Reuse a completion-related activity (types 1, 4 or 5) if one is already stored
                            var existingSuspiciousActivity: SuspiciousActivity? =
                                    taskOccurence.d()?.key?.let { taskExecutionKey ->
                                        repository.suspiciousActivityDao?.getByTaskExecutionKey(
                                                taskExecutionKey, repository.storeId)
                                    }?.asSequence()?.filter {
                                                        it?.type == 1 || it?.type == 4 || it?.type == 5
                                            }?.firstOrNull()
                            if (existingSuspiciousActivity == null) {
                                taskOccurence.d()?.key?.let { taskExecutionKey ->
                                    existingSuspiciousActivity =
                                            SuspiciousActivity(
                                                    taskExecutionKey = taskExecutionKey,
                                                    type = 5,
                                                    appInstanceId = repository.appInstanceId ?: return@let).apply {
                                                createdDate = LocalDateTime.now(ZoneOffset.UTC)
                                                updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                                                syncState =
                                                        SyncEntity.notSynced(repository.context)
                                                locationId = repository.storeId
                                            }
                                }
                            }
                            if (executionLocationInsideStore == false) {
                                // An explicit false marks the activity as type 1 and stores the
                                // pair as longitude and latitude.
                                existingSuspiciousActivity?.type = 1
                                existingSuspiciousActivity?.longitude =
                                        suspiciousLocationPair?.first
                                existingSuspiciousActivity?.latitude =
                                        suspiciousLocationPair?.second
                            } else {
                                existingSuspiciousActivity?.longitude = null
                                existingSuspiciousActivity?.latitude = null
                            }
                            if (existingSuspiciousActivity?.type == 6) {
                                existingSuspiciousActivity?.type = 5
                            }
                            if (existingSuspiciousActivity?.type == 8) {
                                existingSuspiciousActivity?.type = 4
                            }

                            existingSuspiciousActivity?.let {
                                repository.suspiciousActivityDao?.insert(it)
                            }
                        }
                    }
                }
                // The update date and the not-synced state are set on every path where d() is
                // non-null, including the in-store branches that write no activity.
                taskOccurence.d()?.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                taskOccurence.d()?.syncState = SyncEntity.notSynced(repository.context)
                taskOccurence.d()?.let {
                    repository.taskExecutionDao?.update(it)
                }
            }
        }
        completionBlock()
    }
}
