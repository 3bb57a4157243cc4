package com.bridabex.checklist.persistence.database

import android.content.Context
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionDao
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskInputExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.checklist.service.retrofit.ChecklistService
import com.bridabex.checklist.service.retrofit.NomeChecklistService
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.EvidenceType
import java.util.Date
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * Private so instances come only from getInstance, which keeps one per process.
 */
class SingleRepository private constructor(private val context: Context,
                                           private var checklistService: ChecklistService,
                                           private val nomeChecklistService: NomeChecklistService,
                                           private val sessionProvider: SessionProvider,
                                           private val environment: ChecklistEnvironment,
                                           private var storeId: String,
                                           requestedSyncDate: Date? = null,
                                           private val accountID: Int) {

    private val taskInputExecutionDao: TaskInputExecutionDao

    /**
     * Writes one input value into the matching TaskReport of the occurrence and stores its
     * TaskInputExecution. completionBlock runs once the background work finishes, including when
     * nothing was written.
     */
    fun persistInput(taskOccurrence: TaskOccurrence,
                     metaInput: TaskInputMetaExec,
                     newInput: String,
                     inputType: EvidenceType,
                     choiceListPosition: Int?,
                     completionBlock: () -> Unit) {

        ChecklistUtilities.doInBackgroundWithCallback({
            // The occurrence execution must exist first, because its key is copied into the input
            // execution below.
            updateOrCreateExecution(taskOccurrence)

            val taskInputs = taskOccurrence.taskInputs?.toMutableList()
            val taskInputIndex = taskInputs?.indexOfFirst { it.taskInputMetaExec == metaInput }

            // indexOfFirst gives -1 when metaInput is not in the list, so an unknown input changes
            // nothing.
            if(!taskInputs.isNullOrEmpty() && taskInputIndex ?: 0 >= 0) {
                val taskReport = if (taskInputIndex != null) taskInputs[taskInputIndex] else null
                var taskInputExecution =  taskReport?.taskInputExecution

                // A new execution is built only when both the execution key and the meta key
                // exist. Otherwise it stays null: the report is still replaced, but nothing is
                // stored.
                if(taskInputExecution == null || taskReport == null){
                    val taskExecutionKey = taskOccurrence.execution?.key

                    if(taskExecutionKey != null && taskReport != null){
                        val taskInputMetaExecKey = taskReport.taskInputMetaExec?.key

                        if (taskInputMetaExecKey!= null) {
                            // The empty key marks a record that was never stored; it is checked
                            // again before the insert.
                            taskInputExecution = TaskInputExecution("",
                                taskExecutionKey,
                                taskInputMetaExecKey
                            )
                            taskInputExecution.mappedVersion = taskReport.taskInputMetaExec.mappedVersion
                        }

                        else{
                            taskInputExecution = null
                        }
                    }
                    else{
                        taskInputExecution = null
                    }

                }
                else{
                    // An existing record gets its keys and mapped version refreshed from the
                    // current occurrence and meta data.
                    taskInputExecution.taskExecutionKey = taskOccurrence.execution?.key ?: ""
                    taskInputExecution.taskInputMetaExecKey = taskReport.taskInputMetaExec.key
                    taskInputExecution.mappedVersion = taskReport.taskInputMetaExec.mappedVersion
                }

                // Every edit resets the sync state, even for records that were already synced.
                taskInputExecution?.syncState = SyncEntity.notSynced(context)

                taskInputExecution?.input = newInput
                taskInputExecution?.locationId = storeId

                when (inputType) {
                    // Choice inputs keep their choice list in the rebuilt report; all other types
                    // drop it.
                    EvidenceType.SINGLECHOICE, EvidenceType.MULTIPLECHOICE -> {
                        if (taskInputIndex != null) {
                            taskReport?.taskInputMetaExec?.let {
                                TaskReport(
                                    it,
                                    taskReport.inputType,
                                    taskInputExecution,
                                    null,
                                    null,
                                    taskReport.choiceList
                                )
                            }?.let {
                                taskInputs[taskInputIndex] = it
                            }
                        }
                    }

                    else -> {
                        if (taskInputIndex != null) {
                            taskReport?.taskInputMetaExec?.let {
                                TaskReport(
                                    it,
                                    taskReport.inputType,
                                    taskInputExecution,
                                    null,
                                    null,
                                    null
                                )
                            }?.let {
                                taskInputs[taskInputIndex] = it
                            }
                        }
                    }
                }

                // Stores a read-only copy, so later edits to taskInputs do not reach the
                // occurrence.
                taskOccurrence.taskInputs = taskInputs.toList()

                taskInputExecution?.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                if(taskInputExecution != null){
                    if(taskInputExecution.key == ""){
                        // The key is built from the meta key, the execution key and the creation
                        // day, then the record is inserted once.
                        taskInputExecution.key = SyncEntity.getExecutionKey(metaInput.key,
                            taskOccurrence.execution?.key ?: "",taskInputExecution.createdDate.toLocalDate() )

                        taskInputExecutionDao.insert(taskInputExecution)
                    }
                    else{
                        taskInputExecutionDao.update(taskInputExecution)
                    }
                }
            }
        }, { completionBlock() })
    }

    companion object {
        @Volatile
        private var instance: SingleRepository? = null

        fun getInstance(context: Context,
                        checklistService: ChecklistService,
                        nomeChecklistService: NomeChecklistService,
                        sessionProvider: SessionProvider,
                        environment: ChecklistEnvironment,
                        accountID: Int): SingleRepository =
            instance ?: synchronized(this){
                instance ?: SingleRepository(context,
                    checklistService,
                    nomeChecklistService,
                    sessionProvider,
                    environment,
                    sessionProvider.storeId,
                    null,
                    accountID
                ).also { instance = it }
            }
    }
}
