package app.configcheck

import app.model.Store2
import com.bridabex.goops.subventory.services.MultiResultCallback
import com.bridabex.goops.subventory.utilities.ServiceError

/**
 * The screen that runs store configuration updates for ConfigUpdateManager: it performs the update
 * when one is needed and is told how the check or update ended.
 */
interface UpdateCallback {
    fun updateProgress(progressText: String)

    // completion takes (success: Boolean, error: ServiceError?).
    fun performStoreConfigUpdate(store: Store2, completion: MultiResultCallback)

    fun onUpdateStarted()

    fun finishedWithStoreConfigUpdate(result: Boolean?, error: ServiceError?)
}
