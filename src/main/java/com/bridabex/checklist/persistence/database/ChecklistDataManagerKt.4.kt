package com.bridabex.checklist.persistence.database

import android.content.Context
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.preferences.ChecklistSharedPreferences
import com.bridabex.checklist.service.retrofit.SyncWrapper
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Set to true only when a caught failure's message passes isForeignKeyIssue. Each catch that sets
 * it overwrites the earlier value, so the last such catch decides. It is module-wide and read
 * after the steps finish to choose between error reporting and the normal success path.
 */
internal var exception = false

private val coroutineContext: CoroutineScope = CoroutineScope(Dispatchers.IO + completableJob)

/**
 * The coroutine exception handler of the sync job.
 * It prints the error the sync job ends with.
 */
private val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
    throwable.printStackTrace()
}

/**
 * CoroutineDispatcher that is bound to a dedicated thread. Meant to run sync job coroutines.
 */
private val bgDispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()


/**
 * Starts a background sync that writes the server payload into the local database and returns at
 * once. Every save step runs on bgDispatcher and is awaited before the next one starts, so tables
 * are written strictly in the order below. When saveMetaData is false, the settings, categories,
 * checklists, schedules, tasks, sessions, additional contents and task files are skipped, and no
 * meta exec is created. Files, meta exec rows, executions, assignments, required employees and
 * reviews are saved either way. callback runs exactly once per launched sync, including after a
 * caught failure, and it runs on the IO coroutine, not the main thread.
 */
fun saveNomeServerData(context: Context?, saveMetaData: Boolean, storeId: String, checklistDaoBundle: ChecklistDaoBundle, syncWrapper: SyncWrapper, callback: ((Boolean)->Unit)? = null, toGenerateTasksCallback: (()->Unit)? = null) {
    
    // Reset per call so a failure from an earlier sync doesn't trigger error reporting for this
    // one.
    exception = false
    
    logForChecklist("Saving checklist server data", "", true)
    
    try {
        coroutineContext.launch(handler) {
    
            try {
                
                if (saveMetaData) {
    
                    // save CHECKLIST SETTING
    
                    logForChecklist("Saving (from portal) Checklist Settings list [checklistSettingArray] - it contains " + syncWrapper.checklistSettingArray?.size + " items", "", true)
    
                    try {
                        // The settings step has its own catch, so a failure here is logged and the
                        // remaining steps still run. Steps without their own catch fall through to
                        // the outer catch instead, which skips every step after them.
                        async(bgDispatcher) { SaveChecklistSettingsCoroutine(syncWrapper, context, storeId, checklistDaoBundle) }.await()
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                        logForeignKeyException(
                                storeId,
                                "Checklist Exception - [checklistSettingArray]",
                                "[${exc.message}]"
                        )
                        // The flag goes true only if the message identifies a foreign-key problem.
                        // Any other failure is logged and leaves the flag false.
                        exception = isForeignKeyIssue(exc.message)
                    }
                
                    // save CATEGORIES
                
                    logForChecklist("Saving (from portal) category List [categoryArray] - it contains " + syncWrapper.categoryArray?.size + " items", "", true)
                
                    // A null or empty array skips the step entirely, and the log line above then
                    // shows "null" or 0 items. The same rule applies to every array below.
                    if(!syncWrapper.categoryArray.isNullOrEmpty()) {
                        // Not wrapped in its own catch, so a failure here jumps to the outer
                        // catch. All later tables, meta exec creation and the filter-setting load
                        // are then skipped for this sync.
                        async(bgDispatcher) { SaveCategoryArrayCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save CHECKLIST
                
                    logForChecklist("Saving (from portal) Checklist List [checklistArray] - it contains " + syncWrapper.checklistArray?.size + " items", "", true)

                    if(!syncWrapper.checklistArray.isNullOrEmpty()) {
                        async(bgDispatcher) { SaveChecklistArrayCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // check the per employee checklists
                
                    checkPerEmployeeChecklist(context, storeId, checklistDaoBundle.checklistDao)
                
                    // save CHECKLIST SCHEDULES
                
                    logForChecklist("Saving (from portal) Checklist Schedule list [checklistScheduleArray] - it contains " + syncWrapper.checklistScheduleArray?.size + " items", "", true)

                    if(!syncWrapper.checklistScheduleArray.isNullOrEmpty()) {
                        async(bgDispatcher) { SaveSchedulesCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK SEVERITIES
                
                    logForChecklist("Saving (from portal) Checklist Task severity list [taskSeverityArray] - it contains " + syncWrapper.taskSeverityArray?.size + " items", "", true)

                    if(!syncWrapper.taskSeverityArray.isNullOrEmpty()) {
                        async(bgDispatcher) { SaveTaskSeveritiesCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK COMPLEXITIES
                
                    logForChecklist("Saving (from portal) Checklist Task complexity list [taskComplexityArray] - it contains " + syncWrapper.taskComplexityArray?.size + " items", "", true)

                    if(!syncWrapper.taskComplexityArray.isNullOrEmpty()) {
                        async(bgDispatcher) { SaveTaskComplexitiesCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK LOCATIONS
                
                    logForChecklist("Saving (from portal) Checklist Task location list [taskLocationArray] - it contains " + syncWrapper.taskLocationArray?.size + " items", "", true)

                    if(!syncWrapper.taskLocationArray.isNullOrEmpty()) {
                        async(bgDispatcher) { SaveTaskLocationsCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TIME LIMITS
                
                    logForChecklist("Saving (from portal) Checklist Time limit list [timeLimitArray] - it contains " + syncWrapper.timeLimitArray?.size + " items", "", true)

                    if(!syncWrapper.timeLimitArray.isNullOrEmpty()) {
                        async(bgDispatcher) { SaveTimeLimitsCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASKS
                
                    logForChecklist("Saving (from portal) Checklist Tasks list [taskArray] - it contains " + syncWrapper.taskArray?.size + " items", "", true)

                    if(!syncWrapper.taskArray.isNullOrEmpty()) {
                        async(bgDispatcher) { SaveTasksCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK STEPS
                
                    logForChecklist("Saving (from portal) Checklist Tasks step list [taskStepArray] - it contains " + syncWrapper.taskStepArray?.size + " items", "", true)

                    if(!syncWrapper.taskStepArray.isNullOrEmpty()) {
                        async(bgDispatcher) { SaveTaskStepsCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK INPUT TYPES
                
                    logForChecklist("Saving (from portal) Checklist Tasks input type list [taskInputTypeArray] - it contains " + syncWrapper.taskInputTypeArray?.size + " items", "", true)

                    if(!syncWrapper.taskInputTypeArray.isNullOrEmpty()) {
                        async(bgDispatcher) { SaveTaskInputTypesCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK INPUTS
                
                    logForChecklist("Saving (from portal) Checklist Tasks input list [taskInputArray] - it contains " + syncWrapper.taskInputArray?.size + " items", "", true)

                    if(!syncWrapper.taskInputArray.isNullOrEmpty()) {
                        async(bgDispatcher) { SaveTaskInputsCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK INPUT CHOICES
                
                    logForChecklist("Saving (from portal) Checklist Tasks input choice list [taskInputChoiceArray] - it contains " + syncWrapper.taskInputChoiceArray?.size + " items", "", true)

                    if(!syncWrapper.taskInputChoiceArray.isNullOrEmpty()) {
                        async(bgDispatcher) { SaveTaskInputChoicesCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK RECURRENCES
                
                    logForChecklist("Saving (from portal) task recurrence list [taskRecurrenceArray] - it contains " + syncWrapper.taskRecurrenceArray?.size + " items", "", true)
                
                    if(!syncWrapper.taskRecurrenceArray.isNullOrEmpty()) {
                        async(bgDispatcher) { SaveTaskRecurrencesCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save SESSIONS
                
                    logForChecklist("Saving (from portal) session list [sessionArray] - it contains " + syncWrapper.sessionArray?.size + " items", "", true)
                
                    if(!syncWrapper.sessionArray.isNullOrEmpty()) {
                        async(bgDispatcher) { SaveSessionArrayCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save SESSION DAYS
                
                    logForChecklist("Saving (from portal) session days list [sessionDayArray] - it contains " + syncWrapper.sessionDayArray?.size + " items", "", true)
                
                    if(!syncWrapper.sessionDayArray.isNullOrEmpty()) {
                        async(bgDispatcher) { SaveSessionDayArrayCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK RECURRENCES SESSIONS
                
                    logForChecklist("Saving (from portal) task recurrence session list [taskRecurrenceSessionArray] - it contains " + syncWrapper.taskRecurrenceSessionArray?.size + " items", "", true)
                
                    if(!syncWrapper.taskRecurrenceSessionArray.isNullOrEmpty()) {
                        async(bgDispatcher) { SaveTaskRecurrenceSessionArrayCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK ADDITIONAL CONTENTS
                
                    logForChecklist("Saving (from portal) task additional content list [nomeTaskAdditionalContent] - it contains " + syncWrapper.nomeTaskAdditionalContent?.size + " items", "", true)
                
                    if(!syncWrapper.nomeTaskAdditionalContent.isNullOrEmpty()) {
                        async(bgDispatcher) { SaveNomeTaskAdditionalContentCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                    
                }
                
                // save FILES
                
                logForChecklist(
                        "Saving Checklist File list [fileArray] - it contains " + syncWrapper.fileArray?.size + " items",
                        "",
                        true
                )
                
                // Files are saved whether or not saveMetaData is set, but task files only when it
                // is.
                if(!syncWrapper.fileArray.isNullOrEmpty()) {
                    async(bgDispatcher) { SaveFileArrayCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                }
                
                // save TASK FILES
                
                if(saveMetaData) {
                    if(!syncWrapper.taskFileArray.isNullOrEmpty()) {
                        async(bgDispatcher) {
                            SaveTaskFileArrayCoroutine(
                                checklistDaoBundle,
                                syncWrapper,
                                storeId
                            )
                        }.await()
                    }
                }
                
                // The meta exec arrays are saved regardless of saveMetaData and have no catch of
                // their own. A failure in any of them skips the executions, assignments, reviews
                // and meta exec creation below.
                if (!syncWrapper.checklistMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) { SaveChecklistMetaExecCoroutine(syncWrapper, storeId, checklistDaoBundle) }.await()
                }
                
                if (!syncWrapper.checklistScheduleMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) { SaveChecklistScheduleMetaExecCoroutine(syncWrapper, storeId, checklistDaoBundle) }.await()
                }
                
                if (!syncWrapper.taskMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) { SaveTaskMetaExecCoroutine(syncWrapper, storeId, checklistDaoBundle) }.await()
                }
                
                if (!syncWrapper.taskStepMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) { SaveTaskStepMetaExecSync(syncWrapper, storeId, checklistDaoBundle) }.await()
                }
                
                if (!syncWrapper.taskInputMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) { SaveTaskInputMetaExecSync(syncWrapper, storeId, checklistDaoBundle) }.await()
                }
                
                if (!syncWrapper.taskInputChoiceMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) { SaveTaskInputChoiceMetaExecSync(syncWrapper, storeId, checklistDaoBundle) }.await()
                }
                
                if (!syncWrapper.taskFileMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) { SaveTaskFileMetaExecSync(syncWrapper, storeId, checklistDaoBundle) }.await()
                }
                
                if (!syncWrapper.taskRecurrenceMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) {
                        SaveTaskRecurrenceMetaExecSync(
                            checklistDaoBundle,
                            syncWrapper,
                            storeId
                        )
                    }.await()
                }
                
                if (!syncWrapper.taskRecurrenceSessionMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) {
                        SaveTaskRecurrenceSessionMetaExecSync(
                            checklistDaoBundle,
                            syncWrapper, storeId
                        )
                    }.await()
                }
                
                if (!syncWrapper.sessionMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) {
                        SaveSessionMetaExecSync(
                            checklistDaoBundle,
                            syncWrapper,
                            storeId
                        )
                    }.await()
                }
                
                if (!syncWrapper.sessionDayMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) {
                        SaveSessionDayMetaExecSync(
                            checklistDaoBundle,
                            syncWrapper,
                            storeId
                        )
                    }.await()
                }
                
                // save TASK EXECUTIONS
                
                logForChecklist(
                        "Saving Checklist Task execution list [taskExecutionArray] - it contains " + syncWrapper.taskExecutionArray?.size + " items",
                        "",
                        true
                )
                
                // This and the next two execution steps catch their own failures and feed
                // isForeignKeyIssue into the flag, so the sync goes on after them.
                if(!syncWrapper.taskExecutionArray.isNullOrEmpty()) {
                    try {
                        async(bgDispatcher) {
                            SaveTaskExecutionCoroutine(
                                storeId,
                                syncWrapper,
                                checklistDaoBundle
                            )
                        }.await()
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                        logForeignKeyException(
                                storeId,
                                "Checklist Exception - [taskExecutionArray]",
                                "[${exc.message}]"
                        )
                        exception = isForeignKeyIssue(exc.message)
                    }
                }
                
                // save TASK INPUT EXECUTIONS
                
                logForChecklist("Saving Checklist Task input execution list [taskInputExecutionArray] - it contains " + syncWrapper.taskInputExecutionArray?.size + " items", "", true)

                if (!syncWrapper.taskInputExecutionArray.isNullOrEmpty()) {
                    try {
                        async(bgDispatcher) {
                            SaveTaskInputExecutionCoroutine(
                                storeId,
                                syncWrapper,
                                checklistDaoBundle
                            )
                        }.await()
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                        logForeignKeyException(
                                storeId,
                                "Checklist Exception - [taskInputExecutionArray]",
                                "[${exc.message}]"
                        )
                        exception = isForeignKeyIssue(exc.message)
                    }
                }
                
                // save TASK INPUT EXECUTION FILES
                
                logForChecklist("Saving Checklist Task input execution file list [taskInputExecutionFileArray] - it contains " + syncWrapper.taskInputExecutionFileArray?.size + " items", "", true)

                if (!syncWrapper.taskInputExecutionFileArray.isNullOrEmpty()) {
                    try {
                        async(bgDispatcher) {
                            SaveTaskInputExecutionFileCoroutine(
                                storeId,
                                syncWrapper,
                                checklistDaoBundle
                            )
                        }.await()
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                        logForeignKeyException(
                                storeId,
                                "Checklist Exception - [taskInputExecutionFileArray]",
                                "[${exc.message}]"
                        )
                        exception = isForeignKeyIssue(exc.message)
                    }
                }
                
                // The assignment, required-employee and review steps catch and log failures but
                // never touch the flag. Their failures therefore never lead to the foreign-key
                // report.
                logForChecklist("Saving Checklist task assignment array list [taskUserAssignmentAssocArray] - it contains " + syncWrapper.taskUserAssignmentAssocArray?.size + " items", "", true)
                
                if (!syncWrapper.taskUserAssignmentAssocArray.isNullOrEmpty()) {
                    try {
                        async(bgDispatcher) {
                            SaveTaskUserAssignmentAssocCoroutine(
                                    syncWrapper,
                                    storeId,
                                    checklistDaoBundle
                            )
                        }.await()
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                        logForeignKeyException(
                                storeId,
                                "Checklist Exception - [taskUserAssignmentAssoc]",
                                "[${exc.message}]"
                        )
                    }
                }
                
                logForChecklist("Saving checklist Required Employees array list [checklistRequiredEmployeesArray] - it contains " + syncWrapper.checklistRequiredEmployeesArray?.size + " items", "", true)
                
                if (!syncWrapper.checklistRequiredEmployeesArray.isNullOrEmpty()) {
                    try {
                        async(bgDispatcher) {
                            SaveRequiredEmployeesCoroutine(
                                    storeId,
                                    syncWrapper,
                                    checklistDaoBundle
                            )
                        }.await()
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                        logForeignKeyException(
                                storeId,
                                "Checklist Exception - [checklistRequiredEmployeesArray]",
                                "[${exc.message}]"
                        )
                    }
                }
    
                logForChecklist("Saving manager Checklist Review array list [managerChecklistReviewArray] - it contains " + syncWrapper.managerChecklistReviewArray?.size + " items", "", true)
    
                if (!syncWrapper.managerChecklistReviewArray.isNullOrEmpty()) {
                    try {
                        async(bgDispatcher) {
                            SaveManagerReviewsCoroutine(
                                    storeId,
                                    syncWrapper,
                                    checklistDaoBundle
                            )
                        }.await()
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                        logForeignKeyException(
                                storeId,
                                "Checklist Exception - [managerChecklistReviewArray]",
                                "[${exc.message}]"
                        )
                    }
                }
                
                // Meta Exec -- created once the meta tables have been saved
                
                if (saveMetaData && metaTableHasChange(syncWrapper)) {
                    // Reached only with saveMetaData set and metaTableHasChange true, and only
                    // after all meta tables above are written. toGenerateTasksCallback is handed
                    // on here instead of being called directly.
                    logForChecklist("Creating meta exec...", "", true)
                    try {
                        async(bgDispatcher) {
                            CreateMetaExecCoroutine(
                                context,
                                storeId,
                                checklistDaoBundle,
                                toGenerateTasksCallback
                            )
                        }.await()
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                        logForeignKeyException(
                            storeId,
                            "Checklist Exception - meta exec creation",
                            "[${exc.message}]"
                        )
                        exception = isForeignKeyIssue(exc.message)
                    }
                } else {
                    // Also taken when saveMetaData is set but no meta table changed. In both cases
                    // the task-generation callback is invoked straight away.
                    toGenerateTasksCallback?.invoke()
                }
    
                try {
                    // Started before the context check. With a null context the load still runs,
                    // but its result is never awaited or applied.
                    val bgDeferred = async(bgDispatcher) {
                        LoadChecklistFilterSettingCoroutine(
                            checklistDaoBundle,
                            storeId
                        )
                    }
    
                    context?.let { mContext ->
                        val savedSetting = bgDeferred.await()
    
                        setChecklistFilterSetting(mContext, savedSetting)
                    }
                } catch (exc: Exception) {
                    exc.printStackTrace()
                    // A failure while loading or applying the filter setting can set the flag,
                    // overwriting any value left by an earlier step.
                    exception = isForeignKeyIssue(exc.message)
                }
            
            
            } catch (exc: Exception) {
                exc.printStackTrace()
                // Catches failures from the steps that have no catch of their own. Execution
                // continues to the reporting block and the callback, so those still run after an
                // aborted sync.
                exception = isForeignKeyIssue(exc.message)
            }
            
            // Manage exception
            
            context?.let { mContext ->
                if(exception && ChecklistModule.getInstance()?.environment?.isDev() != true) {
                    // isDev() != true treats a missing module or environment as non-dev.
                    // toString() on a null etag gives the text "null", not an empty string.
                    val etag = ChecklistModule.getInstance()?.preferences?.checklistEtag.toString()
                    
                    // Read here so the report carries both the current etag and the one stored for
                    // foreign-key failures.
                    val fkEtag = ChecklistSharedPreferences.getInstance(mContext).checklistSyncForeignKeyEtag
                    
                    if(saveMetaData) {
                        // On the failure path callSuccessfulSync still runs when metadata was
                        // saved, but with true instead of the false used on the normal path.
                        ChecklistModule.getInstance()?.repository?.callSuccessfulSync(true)
                    }
                    
                    // Delivery is asynchronous. The outcome goes to the two callbacks, and the
                    // sent callback is given the same etag used in the report.
                    ChecklistModule.getInstance()?.errorReportingProvider?.sendForeignKeyErrorEmail(
                        mContext,
                        true,
                        etag,
                        fkEtag,
                        syncWrapper,
                        ForeignKeyEmailSentCallback(mContext, etag),
                        ForeignKeyEmailFailureCallback
                    )
                } else {
                    if(saveMetaData) {
                        // Also reached in a dev build even when the flag is set, since the
                        // condition above excludes dev from error reporting.
                        ChecklistModule.getInstance()?.repository?.callSuccessfulSync(false)
                    }

                    ChecklistSharedPreferences.getInstance(mContext).run {
                        // Cleared on every sync that ends without a reported foreign-key failure.
                        checklistSyncForeignKeyEmailSent = false
                    }
                }
            }
            
            // Receives whether newNomeTablesHaveChanged reports a change, independent of any
            // caught failure.
            callback?.invoke(newNomeTablesHaveChanged(syncWrapper))
        }
    } catch (exc: Exception) {
        // Only reached if launching the coroutine itself throws. Failures inside the coroutine are
        // handled within it, and anything escaping the launch body goes to handler instead.
        callback?.invoke(false)

        exc.printStackTrace()

        ChecklistModule.getInstance()?.loggingProvider?.log("Something wrong happened with the Global scope coroutine")
    }
}
