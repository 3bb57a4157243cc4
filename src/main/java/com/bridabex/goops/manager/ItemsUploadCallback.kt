/*
 * Wraps a result callback so that every outcome is first written to the store's sub-ops JSON file
 * before the wrapped callback runs. A list that arrives without an error is saved as JSON and
 * passed on unchanged.
 */
package com.bridabex.goops.manager

import android.content.Context
import com.google.gson.Gson
import com.bridabex.goops.utilities.JsonFileManager

class ItemsUploadCallback(
    private val context: Context,
    private val callback: (String?, ArrayList<*>?) -> Unit
) : (String?, ArrayList<*>?) -> Unit {

    override fun invoke(error: String?, list: ArrayList<*>?) {
        val gson = Gson()
        if (error == null && list != null) {
            val jsonString = gson.toJson(list)
            JsonFileManager.saveSubOpsFile(jsonString, context, PreppingThawingManager.getStoreNumber(context))
            callback.invoke(null, list)
        } else {
            // Any error, or a null list without an error, ends here. The file gets an empty JSON
            // array, and the caller gets the fixed text "error" with a null list in place of the
            // original error text.
            val jsonString = gson.toJson(ArrayList<Any>())
            JsonFileManager.saveSubOpsFile(jsonString, context, PreppingThawingManager.getStoreNumber(context))
            callback.invoke("error", null)
        }
    }
}
