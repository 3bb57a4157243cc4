/*
 * Wraps the top-level createMetaExec call as an invokable suspend step, passing the context, store
 * id, DAO bundle and callback it was built with straight through.
 */
package com.bridabex.checklist.persistence.database

import android.content.Context
import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import kotlinx.coroutines.CoroutineScope
import callbacks.ActionCallback

internal class CreateMetaExec(
    private val context: Context?,
    private val storeId: String,
    private val checklistDaoBundle: ChecklistDaoBundle,
    private val toGenerateTasksCallback: ActionCallback?
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The context and callback may be null; they reach createMetaExec as given.
        createMetaExec(context, storeId, checklistDaoBundle, toGenerateTasksCallback)
    }
}
