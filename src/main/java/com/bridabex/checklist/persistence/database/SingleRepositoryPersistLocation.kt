/*
 * Records whether a task execution was started or completed inside the store and, when that is not
 * confirmed, finds or builds a suspicious-activity record before saving the execution.
 * isStartingLocation selects the start fields (wasStartedInStore, activity types 0, 2, 3) or the
 * completion fields (wasCompletedInStore, types 1, 4, 5). An existing matching activity for the
 * execution key and store is reused; otherwise a new one is built only when the session has a
 * non-empty app instance id. Both branches then restamp the execution, mark it not synced and
 * write it through taskExecutionDao.update before completionBlock runs.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.SuspiciousActivity
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import org.threeten.bp.ZoneOffset
import org.threeten.bp.LocalDateTime

/**
 * executionLocationInsideStore null is handled like false, except that the activity's coordinates
 * are cleared instead of copied and its type is not forced; suspiciousLocationPair is read as
 * longitude first, latitude second.
 */
internal class SingleRepositoryPersistLocation(
        private val taskOccurrence: TaskOccurrence,
        private val isStartingLocation: Boolean,
        private val executionLocationInsideStore: Boolean?,
        private val type: Int?,
        private val suspiciousLocationPair: Pair<Double?, Double?>?,
        private val repository: SingleRepository,
        private val completionBlock: () -> Unit) : () -> Unit {

    override fun invoke() {
        if (taskOccurrence.execution != null) {
            if (isStartingLocation) {
                // Only an explicit true counts as inside; false and null both take the else
                // branch.
                if (executionLocationInsideStore == true) {
                    taskOccurrence.execution?.wasStartedInStore = executionLocationInsideStore
                } else {
                    taskOccurrence.execution?.wasStartedInStore = executionLocationInsideStore
                    // A null type skips all suspicious-activity work and clears wasStartedInStore,
                    // replacing the value just set.
                    if (type != null) {
                        // Takes the first activity for this key in the current store whose type is
                        // 0, 2 or 3; the safe calls in the filter tolerate null list elements.
                        val suspiciousActivity = taskOccurrence.execution?.key?.let { key ->
                            repository.suspiciousActivityDao.getByTaskExecutionKey(key, repository.storeId)
                                    .filter { it?.type == 0 || it?.type == 2 || it?.type == 3 }.firstOrNull()
                        } ?: run {
                            // Reached when there is no key or no matching activity; a null key
                            // yields null here too, so nothing is inserted.
                            taskOccurrence.execution?.key?.let { key ->
                                val appInstanceId = repository.sessionProvider.appInstanceId
                                // Without an app instance id no record is created, and every later
                                // step on suspiciousActivity becomes a no-op through safe calls.
                                if (!appInstanceId.isNullOrEmpty()) {
                                    SuspiciousActivity(
                                            key = key,
                                            type = 3,
                                            appInstanceId = appInstanceId
                                    ).also { sus ->
                                        sus.createdDate = LocalDateTime.now(ZoneOffset.UTC)
                                        sus.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                                        sus.syncState = SyncEntity.notSynced(repository.context)
                                        sus.mappedVersion = taskOccurrence.execution?.mappedVersion
                                        sus.locationId = repository.storeId
                                    }
                                } else {
                                    null
                                }
                            }
                        }

                        // An explicit false forces type 0 and copies the coordinates; for example
                        // a new type 3 record becomes type 0 with the given position, while a null
                        // flag keeps type 3 and clears the coordinates.
                        if (executionLocationInsideStore == false) {
                            val longitude = suspiciousLocationPair?.first
                            val latitude = suspiciousLocationPair?.second

                            suspiciousActivity?.type = 0
                            suspiciousActivity?.longitude = longitude
                            suspiciousActivity?.latitude = latitude
                        } else {
                            suspiciousActivity?.longitude = null
                            suspiciousActivity?.latitude = null
                        }
                        // Types 6 and 8 are turned into their start-location counterparts
                        if (suspiciousActivity?.type == 6) {
                            suspiciousActivity?.type = 3
                        }
                        if (suspiciousActivity?.type == 8) {
                            suspiciousActivity?.type = 2
                        }
                        // A non-null execution mappedVersion overwrites the activity's value; a
                        // null one leaves it unchanged.
                        taskOccurrence.execution?.mappedVersion?.also { mappedVersion ->
                            suspiciousActivity?.mappedVersion = mappedVersion
                        }
                        suspiciousActivity?.let {
                            // Insert failures are only printed, so the execution update and
                            // completionBlock still happen.
                            try {
                                repository.suspiciousActivityDao.insert(suspiciousActivity)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        taskOccurrence.execution?.wasStartedInStore = null
                    }
                }
            } else {
                // Mirrors the start branch for the completion fields, using types 1, 4 and 5.
                if (executionLocationInsideStore == true) {
                    taskOccurrence.execution?.wasCompletedInStore = executionLocationInsideStore
                } else {
                    taskOccurrence.execution?.wasCompletedInStore = executionLocationInsideStore
                    // Unlike the start branch, coordinates alone also trigger handling, so a null
                    // type with a known position still produces an activity.
                    if (type != null || suspiciousLocationPair?.first != null || suspiciousLocationPair?.second != null) {
                        val suspiciousActivity = taskOccurrence.execution?.key?.let { key ->
                            repository.suspiciousActivityDao.getByTaskExecutionKey(key, repository.storeId)
                                    .filter { it?.type == 1 || it?.type == 4 || it?.type == 5 }.firstOrNull()
                        } ?: run {
                            // New completion records start as type 5.
                            taskOccurrence.execution?.key?.let { key ->
                                val appInstanceId = repository.sessionProvider.appInstanceId
                                if (!appInstanceId.isNullOrEmpty()) {
                                    SuspiciousActivity(
                                            key = key,
                                            type = 5,
                                            appInstanceId = appInstanceId
                                    ).also { sus ->
                                        sus.createdDate = LocalDateTime.now(ZoneOffset.UTC)
                                        sus.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                                        sus.syncState = SyncEntity.notSynced(repository.context)
                                        sus.mappedVersion = taskOccurrence.execution?.mappedVersion
                                        sus.locationId = repository.storeId
                                    }
                                } else {
                                    null
                                }
                            }
                        }

                        // An explicit false forces type 1; for example an existing type 4 record
                        // becomes type 1 with the new coordinates.
                        if (executionLocationInsideStore == false) {
                            suspiciousActivity?.type = 1
                            suspiciousActivity?.longitude = suspiciousLocationPair?.first
                            suspiciousActivity?.latitude = suspiciousLocationPair?.second
                        } else {
                            suspiciousActivity?.longitude = null
                            suspiciousActivity?.latitude = null
                        }
                        // Types 6 and 8 are turned into their completion-location counterparts
                        if (suspiciousActivity?.type == 6) {
                            suspiciousActivity?.type = 5
                        }
                        if (suspiciousActivity?.type == 8) {
                            suspiciousActivity?.type = 4
                        }
                        taskOccurrence.execution?.mappedVersion?.also { mappedVersion ->
                            suspiciousActivity?.mappedVersion = mappedVersion
                        }
                        suspiciousActivity?.let {
                            try {
                                repository.suspiciousActivityDao.insert(suspiciousActivity)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        // Reached only when type and both coordinates are null.
                        taskOccurrence.execution?.wasCompletedInStore = null
                    }
                }
            }

            // Runs after either branch, so any location change leaves the execution marked not
            // synced with a UTC update time.
            taskOccurrence.execution?.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
            taskOccurrence.execution?.syncState = SyncEntity.notSynced(repository.context)

            taskOccurrence.execution?.also { execution ->
                repository.taskExecutionDao.update(execution)
            }
        }
        // Runs after the update, and also when there is no execution at all.
        completionBlock()
    }

}
