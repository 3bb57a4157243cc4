/*
 * Records a media-input change for one task occurrence inside a single database transaction, then
 * calls the completion callback. The class is itself a `() -> Unit`, so calling it runs the whole
 * save. Both modes first persist the occurrence's meta and execution. In add mode it finds or
 * creates today's input execution for the execution/input key pair, then inserts one file row per
 * new path and appends it to the input's in-memory file list. In delete mode it flags the matching
 * input file, the stored file and their link row as removed and not synced.
 */
package com.bridabex.goops.checklist.database

import d.q.b.e.s.TaskInput
import d.q.b.e.s.TaskOccurrence
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class PersistInputAction(
    private val repository: SingleRepository,
    private val taskOccurrence: TaskOccurrence,
    private val isDeletionOperation: Boolean,
    private val mediaInput: TaskInput?,
    private val fileKeyForDeletion: String?,
    private val newFilePathsList: List<String>?,
    private val completionBlock: () -> Unit
) : () -> Unit {
    override fun invoke() {
        persistInput()
    }

    private fun persistInput() {
        // All writes share one transaction, so the meta, execution and file rows are written as a
        // group.
        repository.moduleDb.runInTransaction {
            // Meta and execution are saved before any input rows because the lookups below rely on
            // the occurrence's execution key.
            repository.persistMeta(taskOccurrence)
            repository.persistExecution(taskOccurrence)
            if (!isDeletionOperation) {
                // The list is copied so new files can be appended to it; a null input or a null
                // file list starts from an empty list.
                val localInputFileList = mediaInput?.files?.toMutableList() ?: mutableListOf()
                val executionKey = taskOccurrence.execution?.key
                val inputKey = mediaInput?.metaExec?.key
                // Look up the input execution created today (UTC)
                val dateNow = LocalDate.now(ZoneOffset.UTC)
                val midnight = dateNow.a(0,0,0)
                val tonight = dateNow.a(23,59,59)
                // The lookup runs only when both keys exist. The creation path below needs the
                // same keys, so without them no execution is found or made, and new files get no
                // row.
                var localInputExecution = if(inputKey != null && executionKey != null){
                    repository.taskInputExecutionDao?.getInputExecutionByDate(
                        taskExecutionKey = executionKey,
                        taskInputMetaExecKey = inputKey,
                        locationKey = repository.getStoreId(),
                        startTime = midnight,
                        endTime = tonight,
                    )
                } else null
                if(localInputExecution == null){
                    val newExecutionKey = if (executionKey != null && inputKey != null){
                        // The new key is built from the input key, the execution key and today's
                        // UTC date.
                        repository.getExecutionKey(inputKey,executionKey, dateNow)
                    } else null
                    if(newExecutionKey != null && inputKey != null){
                        localInputExecution = TaskInputExecution(
                            key = newExecutionKey,
                            taskExecutionKey = executionKey,
                            taskInputMetaExecKey = inputKey,
                            input = ""
                        ).apply {
                            locationId = repository.getStoreId()
                            createdDate = LocalDateTime.now(ZoneOffset.UTC)
                            syncState = SyncEntity.notSynced(repository.context)
                        }
                    }
                    // Only a newly built execution is inserted here; a row returned by the lookup
                    // is left as it is.
                    if (localInputExecution != null) {
                        repository.taskInputExecutionDao?.insert(localInputExecution)
                    }
                }
                newFilePathsList?.forEach { filePath ->
                    val fileExecutionCount = localInputExecution?.key?.let {
                        repository.taskInputExecutionFileDao?.getExecutionOfInput(
                            taskInputExecutionKey = it,
                            locationKey = repository.getStoreId()
                        )?.size ?: 0
                    } ?: 0
                    val inputFile = localInputExecution?.key?.let {
                        TaskInputExecutionFile(
                            taskInputExecutionKey = it,
                            executionCount = fileExecutionCount,
                            filePath = filePath
                        ).apply {
                            locationId = repository.getStoreId()
                            // New file rows are marked for upload, while the other rows here are
                            // marked not synced.
                            syncState = SyncEntity.upload(repository.context)
                        }
                    }

                    localInputFileList.add(inputFile)
                    if (inputFile != null) {
                        repository.taskInputExecutionFileDao?.insert(inputFile)
                    }
                }
                // The extended list is written back so the caller's `mediaInput` shows the added
                // files.
                mediaInput?.files = localInputFileList
            } else {
                // Rows are never deleted in this mode. Each match is flagged removed, marked not
                // synced and updated.
                val inputFileToDelete = mediaInput?.files?.firstOrNull { it?.key == fileKeyForDeletion }
                if(inputFileToDelete != null) {
                    inputFileToDelete.removed = true
                    inputFileToDelete.syncState = SyncEntity.notSynced(repository.context)
                    repository.taskInputExecutionFileDao?.update(inputFileToDelete)
                }
                //Delete File
                val localFile =
                    fileKeyForDeletion?.let { repository.fileDao?.getFile(it, repository.getStoreId()) }
                if (localFile != null) {
                    localFile.removed = true
                    localFile.syncState = SyncEntity.notSynced(repository.context)
                    repository.fileDao?.update(localFile)
                }
                if (inputFileToDelete != null) {
                    // The link row is looked up by the stored file's key, and only when both the
                    // input file and the stored file were found.
                    val inputExecutionFileToDelete = localFile?.key?.let { repository.taskInputExecutionFileDao?.getByFileKey(it) }
                    if(inputExecutionFileToDelete != null) {
                        inputExecutionFileToDelete.removed = true
                        inputExecutionFileToDelete.syncState = SyncEntity.notSynced(repository.context)
                        //Set file path to empty after marking deleted
                        inputExecutionFileToDelete.filePath = ""
                        repository.taskInputExecutionFileDao?.update(inputExecutionFileToDelete)
                    }
                }
            }
        }
        // Runs after the transaction block returns, in both modes.
        completionBlock()
    }

}
