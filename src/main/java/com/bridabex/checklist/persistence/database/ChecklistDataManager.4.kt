package com.bridabex.checklist.persistence.database

import android.content.Context

import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.service.retrofit.SyncWrapper

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * File-level state shared by every call of saveServerData, so overlapping syncs read and write the
 * same flag.
 */
private var exception = false
/**
 * Work launched here runs on Dispatchers.IO, so callback, and toGenerateTasksCallback when invoked
 * directly below, run on a background thread. A caller that touches the UI from them must switch
 * threads itself.
 */
private val coroutineContext = CoroutineScope(Dispatchers.IO + completableJob)
/**
 * Receives whatever escapes the launched block, such as a failure in a save step that has no try
 * of its own. It only prints the stack trace: the remaining steps are skipped and callback is not
 * invoked on that path.
 */
private val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
/**
 * Same dispatcher as the scope. Every async below is awaited straight away, so the steps run one
 * after another in the order written, never in parallel. Moving a step changes which rows already
 * exist when the next save runs.
 */
private val bgDispatcher: CoroutineDispatcher = Dispatchers.IO

/**
 * Saves the data received from the backend into the database
 * @param storeId   - StoreID from the Application
 * @param callback  - A callback function invoked at the end of the saving operation
 */
public fun saveServerData(
    context: Context?,
    storeId: String,
    checklistDaoBundle: ChecklistDaoBundle,
    syncWrapper: SyncWrapper,
    callback: (() -> Unit)?,
    toGenerateTasksCallback: (() -> Unit)?
) {
    // Reset on the calling thread before the coroutine is launched. An earlier sync that is still
    // running can set it again after this point.
    exception = false //Setting the private variable to false at the beginning of every sync

    logForChecklist("Saving checklist server data", "", true)
    try {
        // launch returns at once, so saveServerData returns before any row is written, and the end
        // of the work is signalled only through callback. This try sees only an exception thrown
        // by launch itself, never one raised inside the block; those go to handler.
        coroutineContext.launch(handler) {
            var checklistSettingArray: Deferred<String>?

            // Saving checklist settings
            val checklistSettingChunks = syncWrapper.getChecklistSettingArray()
            // With a null list the count prints as "null", giving "... it contains null items".
            logForChecklist(
                "Saving Checklist Settings list [" + "checklistSettingArray] - it contains " + checklistSettingChunks?.count() + " items",
                "", true
            )
            // Unlike every later step, settings are saved with no null or empty check, so
            // SaveChecklistSettings runs even when checklistSettingChunks is null or empty.
            try {
                checklistSettingArray = async(bgDispatcher) {
                    SaveChecklistSettings(
                        syncWrapper,
                        context,
                        storeId,
                        checklistDaoBundle
                    )
                }
                // await rethrows the exception raised inside SaveChecklistSettings, which is what
                // the catch below handles.
                checklistSettingArray.await()
            } catch (e: Exception) {
                e.printStackTrace()
                // Called for every caught failure, whatever its cause. isForeignKeyIssue below
                // decides whether the failure counts for the flag.
                logForeignKeyException(
                    storeId,
                    "Checklist Exception - [checklistSettingArray]",
                    "[" + e.message + "]"
                )
                // Each handler that touches the flag overwrites it rather than combining with the
                // old value, so the last failing step decides it. For example, a foreign key
                // failure here followed by a different kind of failure in the task execution step
                // leaves the flag false.
                exception = isForeignKeyIssue(e.message)
            }

            //  -------------------------------------
            //          SYNCING - Category
            //  -------------------------------------
            var categoryArray: Deferred<String>? = null
            // Declared as Collection<*>? and reused later for the checklist and manager review
            // lists, so only null and emptiness are checked, not the element type.
            var chunks: Collection<*>? = syncWrapper.getCategoryArray()
            logForChecklist(
                "Saving category List [" + "categoryArray] - it contains " + chunks?.count() + " items",
                "", true
            )
            // A null or empty list skips the step, and SaveCategoryArray is not called at all.
            // From here through the task file meta exec step no save has a try around it, so a
            // throw from any of them ends the whole block in handler.
            if (chunks != null && !chunks.isEmpty()) {
                categoryArray = async(bgDispatcher) {
                    SaveCategoryArray(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                categoryArray.await()
            }

            // Saving checklists
            chunks = syncWrapper.getChecklistArray()
            logForChecklist(
                "Saving Checklist List [" + "checklistArray] - it contains " + chunks?.count() + " items",
                "", true
            )
            if (chunks != null && !chunks.isEmpty()) {
                val checklistArray = async(bgDispatcher) {
                    SaveChecklists(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                checklistArray.await()
            }


            //////////////////////////////////////////////////////////
            ////////////////   CHECKLISTS      PER  EMPLOYEE
            //////////////////////////////////////////////////////////

            checkPerEmployeeChecklist(context, storeId, checklistDaoBundle.checklistDao);


            // Saving schedules
            logForChecklist(
                "Saving Checklist Schedule list [" + "checklistScheduleArray] - it contains " + syncWrapper.checklistScheduleArray?.count() + " items",
                "", true
            )
            if (syncWrapper.checklistScheduleArray != null && !syncWrapper.checklistScheduleArray!!.isEmpty()) {
                val checkListScheduleArray = async(bgDispatcher) {
                    SaveChecklistSchedules(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                checkListScheduleArray.await()
            }


            // Saving taskSeverity
            logForChecklist(
                "Saving Checklist Task severity list [" + "taskSeverityArray] - it contains " + syncWrapper.taskSeverityArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskSeverityArray != null && !syncWrapper.taskSeverityArray!!.isEmpty()) {
                val taskSeverityArray = async(bgDispatcher) {
                    SaveTaskSeverities(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskSeverityArray.await()
            }


            // Saving taskComplexity
            logForChecklist(
                "Saving Checklist Task complexity list [" + "taskComplexityArray] - it contains " + syncWrapper.taskComplexityArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskComplexityArray != null && !syncWrapper.taskComplexityArray!!.isEmpty()) {
                val taskComplexityArray = async(bgDispatcher) {
                    SaveTaskComplexities(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskComplexityArray.await()
            }


            // Saving taskLocation
            logForChecklist(
                "Saving Checklist Task location list [" + "taskLocationArray] - it contains " + syncWrapper.taskLocationArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskLocationArray != null && !syncWrapper.taskLocationArray!!.isEmpty()) {
                var taskLocationArray = async(bgDispatcher) {
                    SaveTaskLocations(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskLocationArray.await()
            }


            // Saving timeLimit
            logForChecklist(
                "Saving Checklist Time limit list [" + "timeLimitArray] - it contains " + syncWrapper.timeLimitArray?.count() + " items",
                "", true
            )
            if (syncWrapper.timeLimitArray != null && !syncWrapper.timeLimitArray!!.isEmpty()) {
                val timeLimitArray = async(bgDispatcher) {
                    SaveTimeLimits(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                timeLimitArray.await()
            }


            // Saving tasks
            logForChecklist(
                "Saving Checklist Tasks list [" + "taskArray] - it contains " + syncWrapper.taskArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskArray != null && !syncWrapper.taskArray!!.isEmpty()) {
                val taskArray = async(bgDispatcher) {
                    SaveTasks(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskArray.await()
            }


            // Saving taskStep
            logForChecklist(
                "Saving Checklist Tasks step list [" + "taskStepArray] - it contains " + syncWrapper.taskStepArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskStepArray != null && !syncWrapper.taskStepArray!!.isEmpty()) {
                val taskStepArray = async(bgDispatcher) {
                    SaveTaskSteps(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskStepArray.await()
            }


            // Saving taskInputType
            logForChecklist(
                "Saving Checklist Tasks input type list [" + "taskInputTypeArray] - it contains " + syncWrapper.taskInputTypeArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskInputTypeArray != null && !syncWrapper.taskInputTypeArray!!.isEmpty()) {
                val taskInputTypeArray = async(bgDispatcher) {
                    SaveTaskInputTypes(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskInputTypeArray.await()
            }


            // Saving taskInput
            logForChecklist(
                "Saving Checklist Tasks input list [" + "taskInputArray] - it contains " + syncWrapper.taskInputArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskInputArray != null && !syncWrapper.taskInputArray!!.isEmpty()) {
                val taskInputArray = async(bgDispatcher) {
                    SaveTaskInputs(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskInputArray.await()
            }


            // Saving taskInputChoice
            logForChecklist(
                "Saving Checklist Tasks input choice list [" + "taskInputChoiceArray] - it contains " + syncWrapper.taskInputChoiceArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskInputChoiceArray != null && !syncWrapper.taskInputChoiceArray!!.isEmpty()) {
                val taskInputChoiceArray = async(bgDispatcher) {
                    SaveTaskInputChoices(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskInputChoiceArray.await()
            }


            // Saving files
            logForChecklist(
                "Saving Checklist File list [" + "fileArray] - it contains " + syncWrapper.fileArray?.count() + " items",
                "", true
            )
            if (syncWrapper.fileArray != null && !syncWrapper.fileArray!!.isEmpty()) {
                val fileArray = async(bgDispatcher) {
                    SaveFiles(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                fileArray.await()
            }


            // Saving taskFile
            logForChecklist(
                "Saving Task file list [" + "taskFileArray] - it contains " + syncWrapper.getTaskFileArray()?.count() + " items",
                "", true
            )
            if (syncWrapper.taskFileArray != null && !syncWrapper.taskFileArray.isEmpty()) {
                val taskFileArray = async(bgDispatcher) {
                    SaveTaskFiles(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskFileArray.await()
            }


            // Saving checklists meta exec
            logForChecklist(
                "Saving Checklist Meta exec list [" + "checklistMetaExecArray] - it contains " + syncWrapper.checklistMetaExecArray?.count() + " items",
                "", true
            )
            if (syncWrapper.checklistMetaExecArray != null && !syncWrapper.checklistMetaExecArray!!.isEmpty()) {
                val checklistMetaExecArray = async(bgDispatcher) {
                    SaveChecklistMetaExec(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                checklistMetaExecArray.await()
            }


            // Saving checklist schedule meta exec
            logForChecklist(
                "Saving Checklist schedule meta exec list [" + "checklistScheduleMetaExecArray] - it contains " + syncWrapper.checklistScheduleMetaExecArray?.count()+ " items",
                "", true
            )
            if (syncWrapper.checklistScheduleMetaExecArray != null && !syncWrapper.checklistScheduleMetaExecArray!!.isEmpty()) {
                val checklistScheduleMetaExecArray = async(bgDispatcher) {
                    SaveChecklistScheduleMetaExec(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                checklistScheduleMetaExecArray.await()
            }


            // Saving task meta exec
            logForChecklist(
                "Saving Checklist Task meta exec list [" + "taskMetaExecArray] - it contains " + syncWrapper.taskMetaExecArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskMetaExecArray != null && !syncWrapper.taskMetaExecArray!!.isEmpty()) {
                val taskMetaExecArray = async(bgDispatcher) {
                    SaveTaskMetaExec(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskMetaExecArray.await()
            }


            // Saving taskStep meta exec
            logForChecklist(
                "Saving Checklist Task step meta exec list [" + "taskStepMetaExecArray] - it contains " + syncWrapper.taskStepMetaExecArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskStepMetaExecArray != null && !syncWrapper.taskStepMetaExecArray!!.isEmpty()) {
                val taskStepMetaExecArray = async(bgDispatcher) {
                    SaveTaskStepMetaExec(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskStepMetaExecArray.await()
            }


            // Saving taskInput meta exec
            logForChecklist(
                "Saving Checklist Task input meta exec list [" + "taskInputMetaExecArray] - it contains " + syncWrapper.taskInputMetaExecArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskInputMetaExecArray != null && !syncWrapper.taskInputMetaExecArray!!.isEmpty()) {
                val taskInputMetaExecArray = async(bgDispatcher) {
                    SaveTaskInputMetaExec(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskInputMetaExecArray.await()
            }


            // Saving taskInputChoice meta exec
            logForChecklist(
                "Saving Checklist Task input choice meta exec list [" + "taskInputChoiceMetaExec] - it contains " + syncWrapper.taskInputChoiceMetaExecArray?.count()+ " items",
                "", true
            )
            if (syncWrapper.taskInputChoiceMetaExecArray != null && !syncWrapper.taskInputChoiceMetaExecArray!!.isEmpty()) {
                val taskInputChoiceMetaExecArray = async(bgDispatcher) {
                    SaveTaskInputChoiceMetaExec(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskInputChoiceMetaExecArray.await()
            }


            // Saving task file meta exec
            logForChecklist(
                "Saving Checklist Task file meta exec list [" + "taskFileMetaExecArray] - it contains " + syncWrapper.taskFileMetaExecArray?.count()
                        + " items",
                "", true
            )
            if (syncWrapper.taskFileMetaExecArray != null && !syncWrapper.taskFileMetaExecArray!!.isEmpty()) {
                val taskFileMetaExecArray = async(bgDispatcher) {
                    SaveTaskFileMetaExec(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskFileMetaExecArray.await()
            }


            // Saving taskExecution
            logForChecklist(
                "Saving Checklist Task execution list [" + "taskExecutionArray] - it contains " + syncWrapper.taskExecutionArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskExecutionArray != null && !syncWrapper.taskExecutionArray!!.isEmpty()) {
                // From the task execution step on, each save has its own try. A failure is logged
                // and the following steps still run.
                try {
                    val taskExecutionArray = async(bgDispatcher) {
                        SaveTaskExecution(
                            storeId = storeId,
                            syncWrapper = syncWrapper,
                            checklistDaoBundle = checklistDaoBundle
                        )
                    }
                    taskExecutionArray.await()
                } catch (e: Exception) {
                    e.printStackTrace()
                    logForeignKeyException(
                        storeId,
                        "Checklist Exception - [taskExecutionArray]",
                        "[" + e.message + "]"
                    )
                    exception = isForeignKeyIssue(e.message)
                }
            }


            // Saving taskInputExecution
            logForChecklist(
                "Saving Checklist Task input execution list [" + "taskInputExecutionArray] - it contains " + syncWrapper.taskInputExecutionArray?.count()
                        + " items",
                "", true
            )
            if (syncWrapper.taskInputExecutionArray != null && !syncWrapper.taskInputExecutionArray!!.isEmpty()) {
                try {
                    val taskInputExecutionArray = async(bgDispatcher) {
                        SaveTaskInputExecution(
                            storeId = storeId,
                            syncWrapper = syncWrapper,
                            checklistDaoBundle = checklistDaoBundle
                        )
                    }
                    taskInputExecutionArray.await()
                } catch (e: Exception) {
                    e.printStackTrace()
                    logForeignKeyException(
                        storeId,
                        "Checklist Exception - [taskInputExecutionArray]",
                        "[" + e.message + "]"
                    )
                    exception = isForeignKeyIssue(e.message)
                }
            }


            // Saving taskInputExecutionFile
            logForChecklist(
                "Saving Checklist Task input execution file list [" + "taskInputExecutionFileArray] - it contains " + syncWrapper.taskInputExecutionFileArray?.count()
                        + " items",
                "", true
            )
            if (syncWrapper.taskInputExecutionFileArray != null && !syncWrapper.taskInputExecutionFileArray!!.isEmpty()) {
                try {
                    val taskInputExecutionFileArray = async(bgDispatcher) {
                        SaveInputExecutionFiles(
                            storeId = storeId,
                            syncWrapper = syncWrapper,
                            checklistDaoBundle = checklistDaoBundle
                        )
                    }
                    taskInputExecutionFileArray.await()
                } catch (e: Exception) {
                    e.printStackTrace()
                    logForeignKeyException(
                        storeId,
                        "Checklist Exception - [taskInputExecutionFileArray]",
                        "[" + e.message + "]"
                    )
                    exception = isForeignKeyIssue(e.message)
                }
            }



            // Saving taskUserAssignmentAssoc
            logForChecklist(
                "Saving Checklist task assignment array list [" +"taskUserAssignmentAssocArray] - it contains " + syncWrapper.taskUserAssignmentAssocArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskUserAssignmentAssocArray != null && !syncWrapper.taskUserAssignmentAssocArray!!.isEmpty()) {
                try {
                    val taskUserAssignmentAssocArray = async(bgDispatcher) {
                        // The positional arguments here run syncWrapper, storeId,
                        // checklistDaoBundle, unlike the named arguments in the other steps. Keep
                        // this order if the call is edited.
                        SaveTaskUserAssignments(
                            syncWrapper,
                            storeId,
                            checklistDaoBundle
                        )
                    }
                    taskUserAssignmentAssocArray.await()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Logged only. The exception flag keeps its previous value, as in the required
                    // employees and manager review steps below.
                    logForeignKeyException(
                        storeId,
                        "Checklist Exception - [taskUserAssignmentAssoc]",
                        "[" + e.message + "]"
                    )
                }
            }


            // Saving checklistRequiredEmployees
            logForChecklist(
                "Saving checklist Required Employees array list [" +"checklistRequiredEmployeesArray] - it contains " + syncWrapper.checklistRequiredEmployeesArray?.count() + " items",
                "", true
            )
            if (syncWrapper.checklistRequiredEmployeesArray != null && !syncWrapper.checklistRequiredEmployeesArray!!.isEmpty()) {
                try {
                    val checklistRequiredEmployeesArray = async(bgDispatcher) {
                        SaveRequiredEmployees(
                            storeId = storeId,
                            syncWrapper = syncWrapper,
                            checklistDaoBundle = checklistDaoBundle
                        )
                    }
                    checklistRequiredEmployeesArray.await()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // As with task assignments, a failure here leaves the exception flag
                    // unchanged.
                    logForeignKeyException(
                        storeId,
                        "Checklist Exception - [checklistRequiredEmployeesArray]",
                        "[" + e.message + "]"
                    )
                }
            }


            //  -------------------------------------------------------
            //          SYNCING - MANAGER CHECKLIST REVIEW TABLE
            //  -------------------------------------------------------
            logForChecklist("Saving manager Checklist Review array list [" +
                    "managerChecklistReviewArray] - it contains " +
                    syncWrapper.getManagerChecklistReviewArray()?.count() +
                    " items", "", true)
            // Read a second time, after the log line above has already read it once for the count.
            chunks = syncWrapper.getManagerChecklistReviewArray()
            if (chunks != null && !chunks.isEmpty()) {
                try {
                    val managerChecklistReviewArray = async(bgDispatcher) {
                        SaveManagerReviews(
                            storeId = storeId,
                            syncWrapper = syncWrapper,
                            checklistDaoBundle = checklistDaoBundle
                        )
                    }
                    managerChecklistReviewArray.await()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Logged only. The exception flag is not updated for manager reviews.
                    logForeignKeyException(
                        storeId,
                        "Checklist Exception - [managerChecklistReviewArray]",
                        "[" + e.message + "]"
                    )
                }
            }

            /// Verifying if the Meta tables have changed. If they haven't, just create executions needed for tasks
            if (!metaTableHasChange(syncWrapper)) {
                // When the meta tables are unchanged, CreateMetaExec is skipped and
                // toGenerateTasksCallback runs here, on this coroutine. A null callback makes this
                // a no-op.
                toGenerateTasksCallback?.invoke()
            }
            else {
                logForChecklist("Creating meta exec...", "", true)
                try {
                    // toGenerateTasksCallback is handed to CreateMetaExec instead of being invoked
                    // here. On this branch, whether and when it runs is up to CreateMetaExec.
                    val createMetaExec = async(bgDispatcher) {
                        CreateMetaExec(
                            context = context,
                            storeIdentifier = storeId,
                            checklistDaoBundle = checklistDaoBundle,
                            callback = toGenerateTasksCallback
                        )
                    }
                    createMetaExec.await()
                } catch (e: Exception) {
                    e.printStackTrace()
                    logForeignKeyException(
                        storeId,
                        "Checklist Exception - meta exec creation",
                        "[" + e.message + "]"
                    )
                    // A failure in meta exec creation also overwrites the flag, so it can replace
                    // the result of an earlier step.
                    exception = isForeignKeyIssue(e.message)
                }
            }

            try {
                // The load runs whether or not context is null. The loaded setting is applied only
                // when context is not null.
                val checklistFilterSetting = async(bgDispatcher) {
                    LoadChecklistFilterSetting(
                        checklistDaoBundle,
                        storeId
                    )
                }
                // await sits inside the argument list, so with a null context the result is never
                // awaited and never applied.
                if (context != null) setChecklistFilterSetting(
                    context,
                    checklistFilterSetting.await()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Updates the flag but, unlike the other handlers, writes no entry through
                // logForeignKeyException.
                exception = isForeignKeyIssue(e.message)
            }

            // Notify the caller that saving has finished
            callback?.invoke()
        }
    } catch (e: Exception) {
        // Notify the caller and log the failure
        callback?.invoke()
        // Reached only when launch itself throws. callback has already been invoked above, so the
        // caller is not left waiting even though nothing was saved.
        e.printStackTrace()
        // If getInstance() or loggingProvider is null, the message is dropped without any other
        // trace beyond the printed stack.
        ChecklistModule.getInstance()?.loggingProvider?.log("Something wrong happened with the Global scope coroutine")
    }
}
