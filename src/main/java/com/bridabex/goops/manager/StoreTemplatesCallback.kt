/*
 * On a null error, marks the store's templates as loaded, resets its sync status to 0 and saves
 * it; on any error it only logs.
 */
package com.bridabex.goops.manager

import android.util.Log
import com.bridabex.goops.database.entity.sync.Store
import com.bridabex.goops.database.interfaces.MainDao

internal class StoreTemplatesCallback(
    private val store: Store,
    private val dao: MainDao
) : (String?) -> Unit {
    override fun invoke(generalError: String?) {
        if (generalError != null) {
            Log.d("Error", generalError)
        } else {
            store.didLoadInventoryTemplates = true
            store.syncStatus = 0
            dao.insertStore(store)
        }
    }
}
