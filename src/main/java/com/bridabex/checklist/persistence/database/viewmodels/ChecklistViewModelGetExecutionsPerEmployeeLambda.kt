/*
 * For each task occurrence, loads the latest input definitions in the view model's locale and
 * looks for an existing execution under two employee-based keys. It then attaches one TaskReport
 * per input to the occurrence. On the currently selected date, if that date is today, it either
 * asks the view model to persist a new execution or takes over the found one. Results are written
 * into the occurrence objects themselves, so callers read execution and taskInputs from the same
 * list afterwards. endOfDate must be non-null because the first lookup forces it.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import android.content.Context
import com.bridabex.checklist.persistence.database.ChecklistQueryManager
import com.bridabex.checklist.persistence.database.dao.TaskExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskInputChoiceMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskInputMetaExecDao
import com.bridabex.checklist.persistence.database.entity.ChecklistUserEntity
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.utilities.isItUUID
import com.bridabex.checklist.utilities.md5ToGuid
import com.bridabex.checklist.utilities.removeDashes
import com.bridabex.checklist.utilities.translate
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

internal class ChecklistViewModelGetExecutionsPerEmployeeLambda(private val taskOccurrenceList:ArrayList<TaskOccurrence>, private val taskInputMetaExecDao:TaskInputMetaExecDao, private val storeId:String, private val endOfDate:LocalDateTime?,
                                                                private val viewModel: ChecklistViewModel, private val checklistUserEntity: ChecklistUserEntity, private val taskExectionDao:TaskExecutionDao, private val context: Context, private val taskInputExectionDao:TaskInputExecutionDao,
                                                                private val taskInputChoiceMetaExecDao: TaskInputChoiceMetaExecDao): () -> Unit {
    override fun invoke() {
        for (occurrence in taskOccurrenceList){
            val latestTaskInputsMetaExec = taskInputMetaExecDao.getLatestTaskInputsMetaExec(occurrence.taskMetaExec.key,storeId,endOfDate!!)
            val taskInputMetaExecs = latestTaskInputsMetaExec?.map { i -> i.translate(viewModel.appLocale) }
            val taskInputList = if(taskInputMetaExecs != null) ChecklistQueryManager.groupTaskInputMetaExecList(
                    taskInputMetaExecs) else null

            // Orders the inputs by displayOrder; null or single-item lists are left as they are.
            taskInputList?.let { list ->
                if (list.size > 1)
                    list.sortBy { it.displayOrder }
            }

            val key1 = viewModel.getExecutionKeyWithEmployeeID(occurrence,viewModel.checklistUserEntitySurvey.id)
            // When checklistUserEntity.id is a UUID, the second key uses the survey user id with
            // dashes removed; otherwise it uses md5ToGuid of checklistUserEntity.id.
            val key2 = viewModel.getExecutionKeyWithEmployeeID(occurrence,if( checklistUserEntity.id.isItUUID() ) viewModel.checklistUserEntitySurvey.id.removeDashes() else checklistUserEntity.id.md5ToGuid())
            val taskExecution1 = taskExectionDao.get(key1, storeId)
            val taskExecution2 = taskExectionDao.get(key2,storeId)

            // Executions are created or updated only when the selected date is today; for other
            // dates existing data is only read.
            if(viewModel.currentSelectedDate == LocalDate.now()){
                if(taskExecution1 == null && taskExecution2 == null)
                    viewModel.persistPerEmployeeExecution(context,occurrence, storeId)
                else {
                    // If both executions exist, the one found under the first key wins; it is
                    // reassigned to the survey user, set to InProgress and marked not synced.
                    occurrence.execution = taskExecution1 ?: taskExecution2
                    occurrence.execution?.employeeKey = viewModel.checklistUserEntitySurvey.id
                    occurrence.execution?.status = "InProgress"
                    occurrence.execution?.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                    occurrence.execution?.syncState = SyncEntity.notSynced(context)
                    occurrence.execution?.completedSteps = occurrence.execution?.completedSteps
                }
            }

            val taskReportList = taskInputList?.map {
                // Input executions are looked up under the first execution's key, falling back to
                // the second; with neither, the lookup runs with an empty key.
                val inputExecution = taskInputExectionDao.getExecutionOfInput(
                    taskExecution1?.key ?: (taskExecution2?.key ?: ""), it.key, storeId)
                val choiceExecList = taskInputChoiceMetaExecDao.getLatestTaskInputChoiceMetaExec(it.key,storeId,endOfDate)?.map { i -> i.translate(viewModel.appLocale) }
                val taskInputChoiceMetaExecList = if(choiceExecList != null)  ChecklistQueryManager.groupTaskInputChoiceMetaExecList(choiceExecList) else null

                TaskReport(it, it.inputType, inputExecution, null, null, taskInputChoiceMetaExecList)
            }

            // This is null when no input definitions were found, and it replaces any earlier
            // taskInputs.
            occurrence.taskInputs = taskReportList
        }
    }
}
