package com.bridabex.goops.manager

import com.bridabex.checklist.ChecklistModule

/**
 * Pushes what is waiting to be uploaded: the checklist executions and files not yet sent.
 */
object PendingUploadManager {
    fun upload() {
        val uploadManager = ChecklistModule.instance?.uploadManager ?: return
        if (uploadManager.isUploadNecessary()) {
            uploadManager.upload({ })
        }
    }
}
