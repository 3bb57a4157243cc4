/*
 * Saves an occurrence's meta and execution, then either marks one media file removed or records
 * new file paths against today's input execution. In deletion mode only the first entry of
 * newFilePathsList is used: matching rows in the report's file list and in the files table are
 * flagged removed and not synced rather than deleted. A lookup by file key serves as a fallback
 * when the report had no match. In add mode, an input execution for the task execution, input and
 * UTC day is found or created. Each path becomes a file row queued for upload, and the task report
 * at index gets the extended list.
 */
package com.bridabex.checklistapp.database

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class PersistInputBlockRunnable(
    private val block: PersistInputBlock
) : Runnable {
    override fun run() {
        block.repository.persistMeta(block.taskOccurence)
        block.repository.persistExecution(block.taskOccurence)

        if (block.isDeletionOperation) {
            val relatedInputFiles =
                block.mediaInput?.taskInputFilesList?.filter {
                    // With ignoreCase false the paths must match exactly; a null path matches only
                    // a null first entry.
                    it?.filePath.equals(block.newFilePathsList?.get(0), false)
                }
            relatedInputFiles?.forEach {
                it?.apply {
                    // Rows are kept and flagged removed with a not-synced state instead of being
                    // deleted from the table.
                    removed = true
                    syncState = SyncEntity.notSynced(block.repository.context)
                    block.repository.taskInputExecutionFileDao?.update(this)
                }
            }

            // Find this file under files table and delete there as well.
            val fileToDelete =
                block.repository.fileDao?.getByFilePath(
                    block.newFilePathsList?.get(0),
                    block.repository.storeId
                )
            fileToDelete?.apply {
                removed = true
                syncState = SyncEntity.notSynced(block.repository.context)
                block.repository.fileDao?.update(this)
            }

            // The fallback runs only when the report listed no file with that path; with no media
            // input the list is null and this branch is skipped. The input execution file is then
            // found through the files-table row's key, and its path is cleared.
            if (relatedInputFiles?.isEmpty() == true) {
                val taskInputFile =
                    fileToDelete?.key?.let {
                        block.repository.taskInputExecutionFileDao?.getByFileKey(it)
                    }
                taskInputFile?.apply {
                    removed = true
                    syncState = SyncEntity.notSynced(block.repository.context)
                    filePath = ""
                    block.repository.taskInputExecutionFileDao?.update(this)
                }
            }
        } else {
            val existingRelatedInputs =
                block.mediaInput?.taskInputFilesList?.toMutableList() ?: mutableListOf()

            val relatedExecutionKey = block.taskOccurence.execution?.key
            val relatedInputKey = block.mediaInput?.taskInputMetaExec?.key
            // The day is taken in UTC, and the lookup window runs from 00:00:00 to 23:59:59 of
            // that day.
            val todayDate = LocalDate.now(ZoneOffset.UTC)
            val todaysStartTime = todayDate.atTime(0, 0, 0)
            val todaysEndTime = todayDate.atTime(23, 59, 59)

            // Find first input execution that matches the conditions or otherwise create a new one.
            var taskInputExecution =
                if (relatedInputKey != null && relatedExecutionKey != null)
                    block.repository.taskInputExecutionDao?.getInputExecutionByDate(
                        relatedExecutionKey,
                        relatedInputKey,
                        block.repository.storeId,
                        todaysStartTime,
                        todaysEndTime
                    ) else null

            // When no execution exists for today, a key is derived from the input key, execution
            // key and date, and a new execution with empty input is inserted. Without both keys
            // nothing is created, and later files get null entries.
            if (taskInputExecution == null) {
                val keyForInputExecution =
                    if (relatedExecutionKey != null && relatedInputKey != null)
                        block.repository.getExecutionKey(
                            relatedInputKey,
                            relatedExecutionKey,
                            todayDate
                        ) else null

                if (keyForInputExecution != null && relatedInputKey != null) {
                    taskInputExecution = TaskInputExecution(
                        key = keyForInputExecution,
                        taskExecutionKey = relatedExecutionKey,
                        taskInputMetaExecKey = relatedInputKey,
                        input = ""
                    ).apply {
                        locationId = block.repository.storeId
                        createdDate = LocalDateTime.now(ZoneOffset.UTC)
                        syncState = SyncEntity.notSynced(block.repository.context)
                    }
                }

                taskInputExecution?.let {
                    block.repository.taskInputExecutionDao?.insert(it)
                }
            }

            block.newFilePathsList?.forEach {
                // The sequence for each new file is the number of files stored for this input
                // execution, counted again before each insert; it is 0 when there is no execution.
                val latestFileSeq =
                    (taskInputExecution?.key?.let { key ->
                        block.repository.taskInputExecutionFileDao?.getExecutionOfInput(
                            key,
                            block.repository.storeId
                        )
                    }?.size ?: 0)

                val inputExecutionFile =
                    if (taskInputExecution == null || taskInputExecution.key == null)
                        null
                    else TaskInputExecutionFile(
                        inputExecution = taskInputExecution.key ?: "",
                        fileSequenceRef = latestFileSeq,
                        fileRef = it
                    ).apply {
                        locationId = block.repository.storeId
                        // New file rows are marked for upload, unlike the not-synced state given
                        // to the other rows here.
                        syncState = SyncEntity.upload(block.repository.context)
                    }

                // A null entry is still appended when there is no input execution; only non-null
                // ones are inserted.
                existingRelatedInputs.add(inputExecutionFile)
                inputExecutionFile?.let {
                    block.repository.taskInputExecutionFileDao?.insert(it)
                }
            }

            // A null index targets the first task report; the list is replaced on that in-memory
            // report only.
            val taskReport = block.taskOccurence.taskInputs?.get(block.index ?: 0)
            taskReport?.taskInputFilesList = existingRelatedInputs
        }
    }
}
