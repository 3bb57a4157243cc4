/*
 * Saves a user's answer to one input of a task occurrence inside a database transaction, then
 * calls the completion callback. After persisting the occurrence's meta and execution, it finds
 * the input whose `metaExec` equals `metaInput`. It reuses or builds that input's execution and
 * writes the new answer, sync state and location onto it. It then replaces the input in the
 * occurrence's list with a rebuilt `TaskInput`, which carries choices for single- and
 * multiple-choice inputs, and finally inserts or updates the execution row.
 */
package com.bridabex.goops.checklist.database

import d.q.b.e.r.InputType
import d.q.b.e.s.TaskInput
import d.q.b.e.s.TaskOccurrence
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class PersistInputExecutionAction(
    private val repository: SingleRepository,
    private val taskOccurrence: TaskOccurrence,
    private val metaInput: TaskInputMetaExec,
    private val newInput: String?,
    private val inputType: InputType,
    private val choiceListPosition: Int?,
    private val completionBlock: () -> Unit
) : () -> Unit {
    override fun invoke() {
        persistInput()
    }

    private fun persistInput() {
        repository.moduleDb.runInTransaction {
            repository.persistMeta(taskOccurrence)
            repository.persistExecution(taskOccurrence)

            // The inputs are copied so one entry can be replaced by position.
            val taskInputList = taskOccurrence.inputs?.toMutableList()
            // `indexOfFirst` gives -1 when no input matches, and the guard below then skips every
            // write.
            val taskInputIndex = taskInputList?.indexOfFirst {
                it.metaExec == metaInput
            }

            // A non-null list always gives a non-null index, so the check is really: the list is
            // not empty and a match exists.
            if (taskInputList != null && taskInputList.isNotEmpty() && (taskInputIndex ?: 0) >= 0) {
                val taskInput = taskInputIndex?.let { taskInputList[it] }
                var taskInputExecution = taskInput?.execution

                if (taskInput != null && taskInputExecution != null) {
                    // An existing execution is linked again to the current occurrence execution
                    // and meta key. The execution key falls back to "" when the occurrence has
                    // none.
                    taskInputExecution.taskExecutionKey = taskOccurrence.execution?.key ?: ""
                    taskInputExecution.taskInputMetaExecKey = taskInput.metaExec.key
                }

                // A new execution starts with key "" and is built only when both keys are present.
                // Otherwise it stays null, and every later step skips it.
                taskInputExecution = taskInputExecution ?: run {
                    val executionKey = taskOccurrence.execution?.key
                    val metaExecKey = taskInput?.metaExec?.key

                    if (executionKey != null && taskInput != null && taskInput.metaExec != null && metaExecKey != null) {
                        TaskInputExecution(
                            key = "",
                            taskExecutionKey = executionKey,
                            taskInputMetaExecKey = metaExecKey,
                        )
                    } else {
                        null
                    }
                }

                // These fields are set on both a reused execution and a new one.
                taskInputExecution?.apply {
                    syncState = SyncEntity.notSynced(repository.context)
                    input = newInput
                    locationId = repository.getStoreId()
                }

                when (inputType) {
                    InputType.SINGLECHOICE -> {
                        taskInputIndex?.let { position ->
                            taskInput?.metaExec?.let {
                                // `choiceListPosition` counts only single-choice inputs, not all
                                // inputs. For example, position 1 takes the choices of the second
                                // "single_choice" input. A null position gives null choices.
                                val inputChoices = choiceListPosition?.let {
                                    taskOccurrence.inputs?.filter { it.type == "single_choice" }?.get(it)?.choices
                                }
                                taskInputList[position] =
                                    TaskInput(it, taskInput.type, taskInputExecution, null, null, inputChoices)
                            }
                        }
                    }
                    InputType.MULTIPLECHOICE -> {
                        taskInputIndex?.let { position ->
                            taskInput?.metaExec?.let {
                                val inputChoices = choiceListPosition?.let {
                                    taskOccurrence.inputs?.filter { it.type == "multiple_choice" }?.get(it)?.choices
                                }
                                taskInputList[position] =
                                    TaskInput(it, taskInput.type, taskInputExecution, null, null, inputChoices)
                            }
                        }
                    }
                    else -> {
                        // Other input types are rebuilt with no choices.
                        taskInputIndex?.let { position ->
                            taskInput?.metaExec?.let {
                                taskInputList[position] =
                                    TaskInput(it, taskInput.type, taskInputExecution, null, null, null)
                            }
                        }
                    }
                }

                // The edited list replaces the occurrence's inputs.
                taskOccurrence.inputs = taskInputList.toList()

                taskInputExecution?.updatedDate = LocalDateTime.now(ZoneOffset.UTC)

                // A key of "" marks an execution built above. It gets a key from the meta key, the
                // execution key and its created date, and is then inserted. A reused execution is
                // updated instead.
                if (taskInputExecution != null && taskInputExecution.key == "") {
                    taskInputExecution.key = SyncEntity.getExecutionKey(metaInput.key, taskOccurrence.execution?.key ?: "", taskInputExecution.createdDate.h())
                    repository.taskInputExecutionDao?.insert(taskInputExecution)
                } else if (taskInputExecution != null) {
                    repository.taskInputExecutionDao?.update(taskInputExecution)
                }
            }
        }
        // Runs after the transaction block returns.
        completionBlock()
    }
}
