package com.bridabex.checklist.persistence.database

import android.content.Context
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceSessionMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskStepMetaExecDao
import com.bridabex.checklist.persistence.database.entity.Checklist
import com.bridabex.checklist.persistence.database.entity.ChecklistSchedule
import com.bridabex.checklist.persistence.database.entity.Session
import com.bridabex.checklist.persistence.database.entity.SessionDay
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.Task
import com.bridabex.checklist.persistence.database.entity.TaskFile
import com.bridabex.checklist.persistence.database.entity.TaskInput
import com.bridabex.checklist.persistence.database.entity.TaskInputChoice
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskRecurrence
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceSession
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceSessionMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskStep
import com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec
import com.bridabex.checklist.persistence.database.entity.md5
import com.bridabex.checklist.utilities.toStringWithSeconds
import kotlinx.coroutines.CoroutineExceptionHandler
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import timber.log.Timber

/**
 * Uncaught coroutine failures are only logged and are not rethrown.
 */
val handler = CoroutineExceptionHandler { _, throwable ->
    Timber.e(throwable)
}

/**
 * Filter settings are kept separately for each store id.
 */
fun getSettingsKey(storeId: String): String {
    return "CHECKLIST_FILTERS_$storeId"
}

/**
 * The updatedDate is part of the hash, so each edit of the same item yields a new meta exec key,
 * and older keys stay distinct.
 */
fun getMetaExecKey(key: String, date: LocalDateTime?): String {
    return md5("$key|${date.toStringWithSeconds()}")
}

fun getChecklistMetaExecKey(checklist: Checklist): String {
    return getMetaExecKey(checklist.key, checklist.updatedDate)
}

fun getChecklistScheduleMetaExecKey(schedule: ChecklistSchedule): String {
    return getMetaExecKey(schedule.key, schedule.updatedDate, schedule.checklistKey)
}

fun getTaskInputMetaExecKey(input: TaskInput): String {
    return getMetaExecKey(input.key, input.updatedDate, input.taskKey)
}

fun getTaskInputChoiceMetaExecKey(inputChoice: TaskInputChoice): String {
    return getMetaExecKey(inputChoice.key, inputChoice.updatedDate, inputChoice.taskInputKey)
}

fun getSessionMetaExecKey(session: Session): String {
    return getMetaExecKey(session.key, session.updatedDate)
}

fun getSessionDayMetaExecKey(sessionDay: SessionDay): String {
    return getMetaExecKey(sessionDay.key, sessionDay.updatedDate)
}

fun getTaskMetaExecKey(task: Task): String {
    return getMetaExecKey(task.key, task.updatedDate, task.checklistKey)
}

fun getTaskFileMetaExecKey(taskFile: TaskFile): String {
    return getMetaExecKey(taskFile.key, taskFile.updatedDate, taskFile.taskKey)
}

fun getTaskRecurrenceMetaExecKey(taskRecurrence: TaskRecurrence): String {
    return getMetaExecKey(taskRecurrence.key, taskRecurrence.updatedDate)
}

fun getTaskRecurrenceSessionMetaExecKey(taskRecurrenceSession: TaskRecurrenceSession): String {
    return getMetaExecKey(taskRecurrenceSession.key, taskRecurrenceSession.updatedDate)
}

fun getTaskStepMetaExecKey(step: TaskStep): String {
    return getMetaExecKey(step.key, step.updatedDate, step.taskKey)
}

/**
 * A null date is rendered as "null" by the string template, so the hash still gives the same key
 * each time.
 */
fun getExecutionKey(firstKey: String, secondKey: String, date: LocalDate?): String {
    return md5("$firstKey|$secondKey|$date")
}

/**
 * The same four inputs always give the same key, so the same start time on the same date maps to
 * one execution.
 */
fun getNomeExecutionKey(checklistMetaExecKey: String, taskMetaExecKey: String, startTime: LocalTime, date: LocalDate): String {
    return md5("$checklistMetaExecKey|$taskMetaExecKey|$startTime|$date")
}

fun getSessionDayKey(storeId: String, sessionKey: String, dayOfWeek: String): String {
    return md5("$storeId|$sessionKey|$dayOfWeek")
}

/**
 * A null dao skips both the update and the insert without signalling it.
 */
private suspend fun createTaskRecurrenceMetaExec(context: Context, storeId: String, item: TaskRecurrence, dao: TaskRecurrenceMetaExecDao?) {
    val metaExec = TaskRecurrenceMetaExec(
        getTaskRecurrenceMetaExecKey(item),
        item.isMultipleOccurrences,
        item.cronExpression,
        item.key,
        item.taskKey,
        item.startTime,
    )

    metaExec.locationId = storeId
    metaExec.mappedVersion = item.mappedVersion
    metaExec.isRemoved = item.isRemoved
    // createdDate is the local write time in UTC, while updatedDate is copied from the source
    // item.
    metaExec.createdDate = LocalDateTime.now(ZoneOffset.UTC)
    metaExec.updatedDate = item.updatedDate
    metaExec.syncState = SyncEntity.notSynced(context)

    // Runs before the insert, so the new row is never among those updated. The cutoff is one
    // minute before the item's updatedDate: an update at 10:15:00 passes 10:14:00.
    dao?.updateOlderTaskRecurrenceMetaExecToday(item.key, item.updatedDate.minusMinutes(1), LocalDate.now(ZoneOffset.UTC))

    dao?.insert(metaExec)
}

private suspend fun createTaskRecurrenceSessionMetaExec(context: Context, storeId: String, item: TaskRecurrenceSession, dao: TaskRecurrenceSessionMetaExecDao?) {
    val metaExec = TaskRecurrenceSessionMetaExec(
        getTaskRecurrenceSessionMetaExecKey(item),
        item.key,
        item.taskRecurrenceKey,
        item.sessionKey,
    )

    metaExec.locationId = storeId
    metaExec.mappedVersion = item.mappedVersion
    metaExec.isRemoved = item.isRemoved
    metaExec.createdDate = LocalDateTime.now(ZoneOffset.UTC)
    metaExec.updatedDate = item.updatedDate
    metaExec.syncState = SyncEntity.notSynced(context)

    // Same order and one-minute cutoff as for recurrences: older rows for this key are updated
    // first, then the new row is inserted.
    dao?.updateOlderTaskRecurrenceSessionMetaExecToday(item.key, item.updatedDate.minusMinutes(1), LocalDate.now(ZoneOffset.UTC))

    dao?.insert(metaExec)
}

private suspend fun createTaskStepMetaExec(context: Context, storeId: String, item: TaskStep, parent: TaskMetaExec?, dao: TaskStepMetaExecDao?) {
    var metaExec: TaskStepMetaExec? = null

    // A step meta exec is only created when its parent task meta exec has a key
    val parentKey = parent?.key
    if (parentKey != null) {
        metaExec = TaskStepMetaExec(
            getTaskStepMetaExecKey(item),
            parentKey,
            item.displayOrder,
            item.desc,
            item.key,
            item.durationInMinutes
        )

        metaExec.mappedVersion = item.mappedVersion
        metaExec.createdDate = LocalDateTime.now(ZoneOffset.UTC)
        metaExec.isRemoved = item.isRemoved
        metaExec.updatedDate = item.updatedDate
        metaExec.locationId = storeId
        metaExec.syncState = SyncEntity.notSynced(context)
    }

    // Unlike the recurrence helpers, updatedDate may be null here. When it is, older rows are left
    // alone, but a new row is still inserted if the parent had a key.
    val updatedDate = item.updatedDate?.minusMinutes(1)

    // This runs even when no new row was built because the parent had no key.
    if (updatedDate != null) {
        dao?.updateOlderTaskStepMetaExecToday(item.key, updatedDate, LocalDate.now(ZoneOffset.UTC))
    }

    if (metaExec != null) {
        dao?.insert(metaExec)
    }
}
