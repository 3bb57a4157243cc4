/*
 * Fetches a store's settings as a map on a background thread and hands it to completion on the
 * main thread, using an empty map when the result is null.
 */
package app.task

import android.os.AsyncTask
import com.bridabex.goops.subventory.SubWayApplication
import app.dalvevex.StoreConfigService

class StoreMapTask(
    private val storeNumber: String,
    private val completion: (Map<*, *>) -> Unit
) : AsyncTask<Void?, Void?, Map<*, *>?>() {

    override fun doInBackground(vararg voids: Void?): Map<*, *>? {
        val context = SubWayApplication.getAppContext()
        // If getAppContext returns null, the !! throws NullPointerException on the background
        // thread.
        val configService = StoreConfigService.create(context!!)
        var result: Map<*, *>? = null
        
        // The map is returned only if fetchStoreSettings invokes the callback before returning; a
        // callback after that no longer affects what onPostExecute receives.
        configService.fetchStoreSettings(context, storeNumber) { map ->
            result = map
        }
        
        return result
    }

    override fun onPostExecute(stringStringMap: Map<*, *>?) {
        super.onPostExecute(stringStringMap)
        if (stringStringMap != null) {
            completion.invoke(stringStringMap)
        } else {
            completion.invoke(HashMap<Any, Any>())
        }
    }
}
