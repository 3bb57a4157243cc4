/*
 * Fetches a store's program settings on a background thread and hands the list to completion on
 * the main thread, giving an empty list when nothing came back.
 */
package app.task

import android.os.AsyncTask
import com.bridabex.goops.subventory.SubWayApplication
import app.dalvevex.StoreConfigService

class StoreListTask(
    private val storeNumber: String,
    private val completion: (List<*>) -> Unit
) : AsyncTask<Void?, Void?, List<*>?>() {

    override fun doInBackground(vararg voids: Void?): List<*>? {
        val context = SubWayApplication.getAppContext()
        val configService = StoreConfigService.create(context!!)
        var result: List<*>? = null
        
        // result is set only if fetchProgramSettings calls back before it returns; otherwise
        // doInBackground returns null.
        configService.fetchProgramSettings(context, storeNumber) { list ->
            result = list
        }
        
        return result
    }

    override fun onPostExecute(strings: List<*>?) {
        super.onPostExecute(strings)
        if (strings != null) {
            completion.invoke(strings)
        } else {
            completion.invoke(ArrayList<Any>())
        }
    }
}
