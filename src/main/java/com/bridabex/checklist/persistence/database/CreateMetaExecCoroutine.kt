/*
 * Gives coroutine code a suspending entry point that hands its arguments straight to
 * createMetaExec.
 */
package com.bridabex.checklist.persistence.database

import android.content.Context
import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import callbacks.ActionCallback

internal suspend fun createMetaExecCoroutine(
    context: Context?,
    storeId: String,
    checklistDaoBundle: ChecklistDaoBundle,
    toGenerateTasksCallback: ActionCallback?
) {
    // A null context or callback is passed on unchanged.
    createMetaExec(
        context, storeId, checklistDaoBundle, toGenerateTasksCallback
    )
}
