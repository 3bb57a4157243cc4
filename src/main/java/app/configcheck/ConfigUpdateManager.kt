/*
 * Throttles and runs checks on whether a store's configuration needs an update. checkForUpdate
 * drops a call made within the threshold of the last check unless forceUpdate is set. Otherwise
 * checkForUpdateIgnoringLastCheck stamps the time, clears forceUpdate and asks
 * StoreConfigUpdateChecker. Its answer is handled on the UI thread: an error or no update ends at
 * once, and otherwise the callback is told the update has started, performs it, and its results
 * are reported back on the UI thread. performUpdate runs an update directly and reports through a
 * MultiResultCallback.
 */
package app.configcheck

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.model.Store2
import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.services.MultiResultCallback
import com.bridabex.goops.subventory.utilities.ServiceError
import com.bridabex.goops.subventory.utilities.ServiceException
import configupdate.UpdateRequest
import store.groups.StoreGroup

/**
 * Checks whether a store's configuration needs an update (StoreConfigUpdateChecker) and, when it
 * does, has the callback perform it. Checks closer together than
 * ConfigurationManager2.updateCheckThreshold seconds are skipped unless forceUpdate is set.
 */
class ConfigUpdateManager(private val callback: UpdateCallback) {
    var forceUpdate: Boolean = false
    private var lastCheckMillis: Long = 0L

    fun checkForUpdate(activity: FragmentActivity, store: Store2) {
        val elapsedMillis = System.currentTimeMillis() - lastCheckMillis
        // The threshold is in seconds; with 300, a call 200000 ms after the last check is skipped.
        if (!forceUpdate && elapsedMillis < ConfigurationManager2.updateCheckThreshold * 1000L) {
            return
        }
        checkForUpdateIgnoringLastCheck(activity, store)
    }

    fun checkForUpdateIgnoringLastCheck(activity: FragmentActivity, store: Store2) {
        // Stamped before the asynchronous check, so a second call while a check is pending is
        // throttled too.
        lastCheckMillis = System.currentTimeMillis()
        forceUpdate = false
        StoreConfigUpdateChecker.checkStoreNeedsUpdateWithActivity(activity, activity, store) { needsUpdate, exception ->
            activity.runOnUiThread {
                if (exception != null || !needsUpdate) {
                    // An exception reports (false, its error), and no update needed reports (true,
                    // null).
                    callback.finishedWithStoreConfigUpdate(exception == null, exception?.let { toServiceError(it) })
                } else {
                    callback.onUpdateStarted()
                    callback.performStoreConfigUpdate(store, object : MultiResultCallback() {
                        override fun onResults(vararg params: Any?) {
                            activity.runOnUiThread {
                                // A missing or wrongly typed result becomes null instead of
                                // throwing.
                                callback.finishedWithStoreConfigUpdate(params.getOrNull(0) as? Boolean, params.getOrNull(1) as? ServiceError)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Runs the configuration update for the store with the request's flags; completion gets
     * (true, null) on success and (false, error) on failure.
     */
    fun performUpdate(context: Context, activity: FragmentActivity, store: Store2, request: UpdateRequest, completion: MultiResultCallback) {
        ConfigurationManager2(context).updateConfiguration(activity, store, StoreGroup(), request.flags,
            { completion.onResults(true, null); false },
            {
                // Any failure is reported as a generic invalid-response error with the
                // service_error text.
                completion.onResults(false, ServiceError(ServiceException.InvalidServiceResponse, context.getString(StringResources2.service_error)))
                false
            })
    }

    /**
     * A ServiceError is passed on as it is; any other exception has its code and description
     * copied into a new one.
     */
    private fun toServiceError(exception: ServiceException): ServiceError =
        exception as? ServiceError ?: ServiceError(exception.code, exception.description)
}
