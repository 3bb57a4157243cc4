package com.bridabex.checklist.persistence.database

import android.content.Context
import com.bridabex.checklist.persistence.database.dao.ChecklistDao
import com.bridabex.checklist.persistence.database.dao.ChecklistScheduleMetaExecDao
import com.bridabex.checklist.persistence.database.entity.Checklist
import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.persistence.database.entity.ChecklistSchedule
import com.bridabex.checklist.persistence.database.entity.ChecklistScheduleMetaExec
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.preferences.ChecklistSharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.threeten.bp.ZoneOffset
import org.threeten.bp.g_2
import org.threeten.bp.h_2

internal var exception: Boolean = false
const val foreignKeyExceptionError = "Foreign key"
/**
 * With a SupervisorJob, one failing child coroutine does not cancel the other coroutines in this
 * scope.
 */
private val completableJob = SupervisorJob()
private val coroutineContext = CoroutineScope(Dispatchers.IO + completableJob)

/**
 * Only prints the stack trace, so the failure does not propagate further.
 */
private val handler = CoroutineExceptionHandler { coroutineContext, throwable ->
    throwable.printStackTrace()
}

private val bgDispatcher: CoroutineDispatcher = Dispatchers.IO
private fun checkPerEmployeeChecklist(context: Context?, storeId: String, checklistDao: ChecklistDao?) {
    context?.let {
        val checkList = checklistDao?.getChecklistPerEmployee(storeId)
        // Written as false when the DAO or its result is null. Only enabled, not removed,
        // per-employee checklists count. Nothing is written when context is null.
        ChecklistSharedPreferences.getInstance(it).checklistPerEmployee = checkList?.any { it1 -> it1.isPerEmployee == true && it1.isRemoved.not() && it1.isEnabled } ?: false
    }
}

private suspend fun createChecklistMetaExec(context: Context, storeId: String, checklist: Checklist, checklistDaoBundle: ChecklistDaoBundle) {
    val category = checklistDaoBundle.categoryDao?.get(checklist.categoryKey, storeId)
    // The category name is null when the category DAO or the lookup returns null.
    val checklistMetaExec = ChecklistMetaExec(checklist.getChecklistMetaExecKey(), checklist.key, checklist.name, checklist.assignee, checklist.manager, checklist.isEnabled, category?.name, checklist.isGoTemp, checklist.isPerEmployee).apply {
        mappedVersion = checklist.mappedVersion
        createdDate = h_2.W(ZoneOffset.UTC)
        isRemoved = checklist.isRemoved
        updatedDate = checklist.updatedDate
        locationId = storeId
        syncState = SyncEntity.notSynced(context)
    }

    // Runs before the insert below, so the row built above is not yet stored when older rows for
    // this checklist key are updated. Skipped when updatedDate is null.
    checklist.updatedDate?.S(1)?.let {
        checklistDaoBundle.checklistMetaExecDao?.updateOlderChecklistMetaExecToday(checklist.key, it, g_2.l0(ZoneOffset.UTC))
    }

    checklistDaoBundle.checklistMetaExecDao?.insert(checklistMetaExec)

    // Schedules and tasks are created only after the parent row is inserted, and each child refers
    // to checklistMetaExec.key.
    checklistDaoBundle.checklistScheduleDao?.getChecklistSchedules(checklist.key, storeId)?.forEach { checklistSchedule ->
        createChecklistScheduleMetaExec(context, storeId, checklistSchedule, checklistMetaExec, checklistDaoBundle.checklistScheduleMetaExecDao)
    }

    checklistDaoBundle.taskDao?.getTasks(listOf(checklist.key), storeId)?.forEach { task ->
        createTaskMetaExec(context, storeId, task, checklistMetaExec, checklistDaoBundle)
    }
}

private suspend fun createChecklistScheduleMetaExec(context: Context, storeId: String, checklistSchedule: ChecklistSchedule, checklistMetaExec: ChecklistMetaExec, checklistScheduleMetaExecDao: ChecklistScheduleMetaExecDao?) {
    val checklistScheduleMetaExec = ChecklistScheduleMetaExec(checklistSchedule.getChecklistScheduleMetaExecKey(), checklistSchedule.startDate, checklistSchedule.key, checklistSchedule.endDate, checklistMetaExec.key, checklistSchedule.cronExpression).apply {
        // Takes mappedVersion from the parent meta exec, not from the schedule, so both rows carry
        // the same version.
        mappedVersion = checklistMetaExec.mappedVersion
        createdDate = h_2.W(ZoneOffset.UTC)
        updatedDate = checklistSchedule.updatedDate
        locationId = storeId
        isRemoved = checklistSchedule.isRemoved
        syncState = SyncEntity.notSynced(context)
    }

    checklistSchedule.updatedDate?.S(1)?.let {
        checklistScheduleMetaExecDao?.updateOlderChecklistScheduleMetaExecToday(checklistSchedule.key, it, g_2.l0(ZoneOffset.UTC))
    }
    checklistScheduleMetaExecDao?.insert(checklistScheduleMetaExec)
}
