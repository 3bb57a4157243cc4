package com.bridabex.checklist.persistence.database

import android.content.Context
import com.bridabex.checklist.persistence.database.dao.SessionDayMetaExecDao
import com.bridabex.checklist.persistence.database.dao.SessionMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskFileMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputChoiceMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputTypeDao
import com.bridabex.checklist.persistence.database.entity.Session
import com.bridabex.checklist.persistence.database.entity.SessionDay
import com.bridabex.checklist.persistence.database.entity.SessionDayMetaExec
import com.bridabex.checklist.persistence.database.entity.SessionMetaExec
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskFile
import com.bridabex.checklist.persistence.database.entity.TaskFileMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInput
import com.bridabex.checklist.persistence.database.entity.TaskInputChoice
import com.bridabex.checklist.persistence.database.entity.TaskInputChoiceMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInputType
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec

import org.threeten.bp.ZoneOffset
import org.threeten.bp.g_2
import org.threeten.bp.h_2

/**
 * With a null taskInputTypeDao the type lookup returns null and no row is built. With a null
 * taskInputMetaExecDao the update and insert are both skipped without error. A null updatedDate on
 * the input skips only the update step.
 */
private suspend fun createTaskInputsMetaExec(
    context: Context, storeId: String,
    input: TaskInput, taskMetaExec: TaskMetaExec?,
    taskInputTypeDao: TaskInputTypeDao?,
    taskInputMetaExecDao: TaskInputMetaExecDao?
) {
    //Create TaskInputMetaExec row
    val taskInputType: TaskInputType? =
        taskInputTypeDao?.get(input.inputTypeKey, storeId)
    val taskInputMetaExecKey = getTaskInputMetaExecKey(input)
    // Null when the input type can't be found for this store or taskMetaExec has no key. Then
    // nothing is inserted, but older rows for input.key are still updated below.
    var taskInputMetaExec: TaskInputMetaExec? =
        if (taskInputType?.inputType != null && taskMetaExec?.key != null) {
            TaskInputMetaExec(
                key = taskInputMetaExecKey,
                taskMetaExecKey = taskMetaExec.key,
                displayOrder = input.displayOrder,
                label = input.label,
                inputType = taskInputType.inputType,
                taskInputKey = input.key,
                multiAssign = input.type,
                units = input.unit,
                colorStyle = input.style,
                isRequired = input.isrequired
            ).also {
                // Version, removal flag and updatedDate are copied from the source input.
                // createdDate is set here when the row is built, not taken from the input.
                it.mappedVersion = input.mappedVersion
                it.locationId = storeId
                it.isRemoved = input.isRemoved
                it.updatedDate = input.updatedDate
                it.createdDate = h_2.W(ZoneOffset.UTC)
                it.syncState = SyncEntity.notSynced(context)
            }
        } else {
            null
        }
    //Update all task input meta exec today

    input.updatedDate?.S(1L)?.let { yesterday ->
        taskInputMetaExecDao?.updateOlderTaskInputMetaExecToday(
            input.key,
            yesterday, g_2.l0(ZoneOffset.UTC)
        )
    }
    //Insert task input meta exec row
    if (taskInputMetaExec != null) {
        // The update of older rows runs before this insert, so the row built here is not yet
        // stored when rows for the same input key are changed.
        taskInputMetaExecDao?.insert(taskInputMetaExec)
    }
}

private suspend fun createTaskInputChoiceMetaExec(
    context: Context, storeId: String,
    inputChoice: TaskInputChoice, taskInputMetaExec: TaskInputMetaExec?,
    taskInputChoiceMetaExecDao: TaskInputChoiceMetaExecDao?
) {
    //Create TaskInputChoiceMetaExec row
    val taskInputChoiceMetaExecKey = getTaskInputChoiceMetaExecKey(inputChoice)
    // Null when the parent TaskInputMetaExec is missing or has no key. In that case only the
    // update of older choice rows for inputChoice.key runs.
    val taskInputChoiceMetaExec: TaskInputChoiceMetaExec? =
        if (taskInputMetaExec?.key != null) {
            TaskInputChoiceMetaExec(
                key = taskInputChoiceMetaExecKey,
                displayOrder = inputChoice.displayOrder,
                choice = inputChoice.choice,
                taskInputMetaExecKey = taskInputMetaExec.key,
                taskInputChoiceKey = inputChoice.key,
                colorStyle = inputChoice.color,
                childTaskInputKey = inputChoice.childTaskInputKey,
                changedBy = inputChoice.updatedBy
            ).also {
                it.locationId = storeId
                it.mappedVersion = inputChoice.mappedVersion
                it.isRemoved = inputChoice.isRemoved
                it.updatedDate = inputChoice.updatedDate
                it.createdDate = h_2.W(ZoneOffset.UTC)
                it.syncState = SyncEntity.notSynced(context)
            }
        } else {
            null
        }
    //Update all task input choice meta exec today
    inputChoice.updatedDate?.S(1L)?.let { yesterday ->
        taskInputChoiceMetaExecDao?.updateOlderTaskInputChoiceMetaExecToday(
            inputChoice.key, yesterday,
            g_2.l0(ZoneOffset.UTC)
        )
    }
    //Insert task input choice meta exec row
    if (taskInputChoiceMetaExec != null) {
        // This insert follows the update, so the new choice row is not part of that update.
        taskInputChoiceMetaExecDao?.insert(taskInputChoiceMetaExec)
    }
}

private suspend fun createTaskFileMetaExec(
    context: Context, storeId: String,
    taskFile: TaskFile, taskMetaExec: TaskMetaExec?,
    taskFileMetaExecDao: TaskFileMetaExecDao?
) {
    //Create TaskFileMetaExec row
    val taskFileMetaExecKey = getTaskFileMetaExecKey(taskFile)
    // No key on taskMetaExec means no row and no insert. File rows have no step that updates older
    // rows. updatedDate comes from the same call as createdDate rather than from taskFile.
    val taskFileMetaExec: TaskFileMetaExec? = taskMetaExec?.key?.let {
        TaskFileMetaExec(
            key = taskFileMetaExecKey, taskMetaExecKey = it,
            displayOrder = taskFile.displayOrder, fileKey = taskFile.fileKey,
            taskFileKey = taskFile.key
        ).also {
            it.locationId = storeId
            it.isRemoved = taskFile.isRemoved
            it.mappedVersion = taskFile.mappedVersion
            it.updatedDate = h_2.W(ZoneOffset.UTC)
            it.createdDate = h_2.W(ZoneOffset.UTC)
            it.syncState = SyncEntity.notSynced(context)
        }
    }
    //Insert task file meta exec row
    if (taskFileMetaExec != null) {
        taskFileMetaExecDao?.insert(taskFileMetaExec)
    }
}

private suspend fun createSessionMetaExec(
    context: Context, storeId: String,
    session: Session, sessionMetaExecDao: SessionMetaExecDao?
) {
    //Create new SessionMetaExec row
    val metaExecSessionKey = getSessionMetaExecKey(session)
    // Session rows are always built, with no key check. They are inserted whenever
    // sessionMetaExecDao is non-null.
    val sessionMetaExec: SessionMetaExec =
        SessionMetaExec(
            key = metaExecSessionKey,
            sessionKey = session.key,
            startTime = session.startTime,
            displayOrder = session.displayOrder,
            stopTime = session.endTime,
            name = session.name,
            colorStyle = session.color,
            isEnabled = session.isEnabled
        ).also {
            it.locationId = storeId
            it.mappedVersion = session.mappedVersion
            it.isRemoved = session.isRemoved
            it.updatedDate = session.updatedDate
            it.createdDate = h_2.W(ZoneOffset.UTC)
            // New rows start in the not-synced state so they are picked up for upload.
            it.syncState = SyncEntity.notSynced(context)
        }
    //Update all session meta exec today
    sessionMetaExecDao?.updateOlderSessionMetaExecToday(
        session.key, session.updatedDate.S(1L),
        g_2.l0(ZoneOffset.UTC)
    )
    //Insert session meta exec row
    sessionMetaExecDao?.insert(sessionMetaExec)
}

private suspend fun createSessionDayMetaExec(
    context: Context, storeId: String,
    sessionDay: SessionDay, sessionDayMetaExecDao: SessionDayMetaExecDao?
) {
    //Create new SessionDayMetaExec row
    val metaExecSessionKey = getSessionDayMetaExecKey(sessionDay)
    // Always built. Unlike task inputs, sessionDay.updatedDate is used without a null check here,
    // so the update of older rows always runs before the insert when the DAO is present.
    val sessionDayMetaExec: SessionDayMetaExec =
        SessionDayMetaExec(
            key = metaExecSessionKey, sessionDayKey = sessionDay.key,
            sessionKey = sessionDay.sessionKey,
            isEnabled = sessionDay.isEnabled, day = sessionDay.day
        ).also {
            it.locationId = storeId
            it.mappedVersion = sessionDay.mappedVersion
            it.isRemoved = sessionDay.isRemoved
            it.updatedDate = sessionDay.updatedDate
            it.createdDate = h_2.W(ZoneOffset.UTC)
            it.syncState = SyncEntity.notSynced(context)
        }

    //Update all session day meta exec today
    sessionDayMetaExecDao?.updateOlderSessionDayMetaExecToday(
        sessionDay.key, sessionDay.updatedDate.S(1L),
        g_2.l0(ZoneOffset.UTC)
    )

    //Insert session day meta exec row
    sessionDayMetaExecDao?.insert(sessionDayMetaExec)
}
