/*
 * Base for one sync step whose subclass supplies executeOperation and works on the shared
 * SyncState. startOperation logs the start, launches executeOperation as an async job in the given
 * scope, then sets up the progress dialog, offering a cancel action only when showCancelDialog is
 * set. run blocks the calling thread until that job ends.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

abstract class SyncOperation(
    val context: Context,
    val fullResponse: SyncState,
    val coroutineScope: CoroutineScope,
    var retryable: Boolean = true,
    private var showCancelDialog: Boolean = false,
    val oneShot: Boolean = false,
) : SyncTaskQueue() {
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val state: SyncState get() = fullResponse

    protected abstract suspend fun executeOperation()

    /**
     * Runs the operation to its end on the calling thread, as OfflineDataManager chains them; null
     * when it finished, and a failure is thrown to the caller.
     */
    fun run(): Any? {
        // await rethrows whatever executeOperation threw, or a CancellationException if the
        // dialog's cancel action stopped the job.
        runBlocking { startOperation().await() }
        return null
    }

    suspend fun startOperation(): Deferred<Unit> {
        AppLogger.logScreenEvent(
            "Sync Operation started...",
            this.javaClass.simpleName, ""
        )

        val job = coroutineScope.async {
            executeOperation()
        }

        if (showCancelDialog) {
            // The cancel action marks the state as syncing and cancels the job; a job that has
            // already finished is not affected.
            ProgressDialogManager.getInstance().updateDialog(true) {
                fullResponse.syncing = true
                job.cancel()
                if(SubWayApplication.isDebugMode) {
                    ProgressDialogManager.getInstance().updateMessage("${this@SyncOperation.javaClass.simpleName} canceled")
                }
            }
        } else {
            ProgressDialogManager.getInstance().updateDialog(false)
        }

        // The job is returned unawaited, so the caller decides whether to wait for it.
        return job
    }

}
