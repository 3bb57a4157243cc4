/*
 * Saves an occurrence's meta and execution, then writes a new value into the task input that
 * matches metaInput. The matching report's existing input execution is re-pointed at the current
 * keys; if it has none, a new one with an empty key is built. Either way it gets the value, the
 * store and a not-synced state. The report is replaced by one holding only the meta, type and
 * execution, and the occurrence's input list is swapped for the copy. An empty key marks a new
 * row, which gets a derived key and is inserted; any other row is updated.
 */
package com.bridabex.checklistapp.database

import com.bridabex.checklistapp.viewmodels.TaskReport

class PersistInputValueRunnable(private val block: PersistInputValueBlock) : Runnable {
    override fun run() {
        block.repository.persistMeta(block.taskOccurence)
        block.repository.persistExecution(block.taskOccurence)

        // When the occurrence has no inputs, only the meta and execution are saved.
        val existingTaskReports = block.taskOccurence.taskInputs?.toMutableList() ?: return

        val inputPosition =
            existingTaskReports.indexOfFirst { it.taskInputMetaExec == block.metaInput }

        if (!existingTaskReports.isNullOrEmpty() && inputPosition >= 0) {
            val updatedEntry = existingTaskReports.getOrNull(inputPosition)
            var taskInputExecution =
                updatedEntry?.let { taskReport ->
                    taskReport.taskInputExecution?.apply {
                        // An absent execution key becomes an empty string here.
                        taskExecutionKey = block.taskOccurence.execution?.key ?: ""
                        taskInputMetaExecKey = taskReport.taskInputMetaExec.key
                    }
                        ?: block.taskOccurence.execution?.key?.let { taskExecutionKey ->
                            taskReport.taskInputMetaExec?.key?.let { taskInputKey ->
                                TaskInputExecution(
                                    key = "",
                                    taskExecutionKey = taskExecutionKey,
                                    taskInputMetaExecKey = taskInputKey
                                )
                            }
                        }
                }

            taskInputExecution?.apply {
                syncState = SyncEntity.notSynced(block.repository.context)
                input = block.newInput
                locationId = block.repository.storeId
            }

            updatedEntry?.let { taskReport ->
                taskReport.taskInputMetaExec?.let {
                    existingTaskReports[inputPosition] =
                        TaskReport(
                            it,
                            taskReport.inputType,
                            taskInputExecution,
                            null,
                            null
                        )
                }
            }

            block.taskOccurence.taskInputs = existingTaskReports.toList()

            when {
                taskInputExecution?.key == "" -> {
                    // The key is derived from the meta input key, the execution key and the
                    // execution's creation date.
                    taskInputExecution.key =
                        SyncEntity.getExecutionKey(
                            block.metaInput.key,
                            block.taskOccurence.execution?.key ?: "",
                            taskInputExecution.createdDate.toLocalDate()
                        )
                    block.repository.taskInputExecutionDao?.insert(taskInputExecution)
                }
                else -> taskInputExecution?.let {
                    block.repository.taskInputExecutionDao?.update(it)
                }
            }
        }
    }
}
