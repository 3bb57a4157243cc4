package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.ImageCustomFieldsDataManager
import kotlinx.coroutines.CoroutineScope

/**
 * Sync operation that fetches the images of the custom fields.
 */
class GetImageCustomFields(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope
) : SyncOperation(context, fullResponse, coroutineScope, true, true, false) {
    /**
     * Hands the custom fields DAO to the data manager. This class passes true, true, false in the
     * positions of retryable, showCancelDialog and oneShot.
     */
    override suspend fun executeOperation() {
        val getImageCustomFieldsDataManager = ImageCustomFieldsDataManager(
            context,
            AppDatabase.getAppDatabase(context).nomeCustomFieldsDao()
        )
        getImageCustomFieldsDataManager.downloadImages()
    }
}
