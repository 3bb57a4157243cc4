/*
 * Drives checklist syncing and uploading through the shared ChecklistModule instance, and does
 * nothing when the module, its repository or its upload manager is null. A call either only
 * submits pending data, or syncs when the repository reports it necessary and then starts an
 * upload if one is needed and none is in progress. A one-permit semaphore, which logs each acquire
 * and release, guards the check and set of the shared uploading flag so concurrent calls cannot
 * both start an upload.
 */
package com.bridabex.checklist.service.retrofit

import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.viewmodels.Resource
import com.bridabex.checklist.persistence.database.viewmodels.Status
import com.bridabex.checklist.persistence.preferences.ChecklistSharedPreferences
import java.util.concurrent.Semaphore

object SyncManager {
    /**
     * True from the moment an upload is claimed until the upload manager's callback reports a
     * different value.
     */
    private var isChecklistUploading = false
    private val isChecklistUploadingSemaphore = object : Semaphore(1){
        override fun acquire() {
            ChecklistModule.instance?.loggingProvider?.logLine("Acquiring Checklist Upload Semaphore", SyncManager::class.java.simpleName, "")
            super.acquire()
        }

        override fun release() {
            ChecklistModule.instance?.loggingProvider?.logLine("Releasing Checklist Upload Semaphore", SyncManager::class.java.simpleName, "")
            super.release()
        }
    }
    /**
     * When postDataOnly is true, both the sync and the upload check are skipped.
     */
    fun executeOperation(postDataOnly: Boolean = false){
        with(ChecklistModule.instance){
            val storeId = this?.sessionProvider?.storeId
            this?.repository?.let{ repo ->
                this.uploadManager?.let{ uploadManager ->
                    val checklistSharedPreferences = ChecklistModule.instance?.preferences
                    val lastModified:Long? = checklistSharedPreferences?.checklistEtag
                    if(postDataOnly){
                        // A null etag reaches the repository as the text "null", because calling
                        // toString on a null Long gives that string.
                        repo.checkSyncStateAndSubmit(lastModified.toString(), true){ }
                    } else {
                        if (repo.isSyncNecessary()) {
                            loggingProvider.logLine("Syncing checklist repository...", SyncManager::class.java.simpleName, "")
                            repo.changeStoreId(storeId)
                            repo.sync(storeId ?: "", false){resource: Resource<Unit> ->
                                if (resource.status == Status.ERROR){
                                    errorReportingProvider.sendSyncError(appContext, resource){ versionString ->
                                        ChecklistSharedPreferences.getInstance(appContext).lastCheckListSyncVersion = versionString
                                    }
                                } else {
                                    ChecklistSharedPreferences.getInstance(appContext).lastCheckListSyncVersion = null
                                }
                            }
                        }
                        // Each branch below releases the permit exactly once: either right after
                        // claiming the upload or in the else branch.
                        isChecklistUploadingSemaphore.acquire()
                        if(uploadManager.isUploadNecessary() && !isChecklistUploading){
                            isChecklistUploading = true
                            // The permit is released before the upload runs, so it is not held for
                            // the upload's duration and other callers see the flag as true.
                            isChecklistUploadingSemaphore.release()
                            loggingProvider.logLine("Checklist upload is necessary...", SyncManager::class.java.simpleName, "")
                            uploadManager.changeStoreId(storeId)
                            // The flag is cleared only through isUploading, so no new upload
                            // starts until it reports false.
                            uploadManager.upload(isUploading = {
                                isChecklistUploading = it
                            }){ checklistLogObj ->
                                loggingProvider.logLineChecklist(checklistLogObj)
                            }
                        } else {
                            isChecklistUploadingSemaphore.release()
                        }
                    }
                }
            }
        }
    }
}
