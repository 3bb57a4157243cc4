/*
 * Small helpers around org.json: copyEntries merges one object's keys into another, and
 * parseObject turns text into a JSONObject or null.
 */
package com.bridabex.goops.subventory.utilities

import org.json.JSONException
import org.json.JSONObject

object JsonHelper {
    private const val TAG = "JSONHelper"

    @JvmStatic
    fun copyEntries(fromDictionary: JSONObject, toDictionary: JSONObject) {
        val keysIterator = fromDictionary.keys()
        while (keysIterator.hasNext()) {
            val key = keysIterator.next()
            try {
                // A key already in toDictionary takes fromDictionary's value; a failed put is
                // logged and the loop goes on to the next key.
                toDictionary.put(key, fromDictionary.opt(key))
            } catch (e: JSONException) {
                Logger2.error("JSONHelper.addEntriesFromDictionary unable to insert object")
            }
        }
    }

    @JvmStatic
    fun parseObject(data: String?): JSONObject? {
        var ret: JSONObject?
        try {
            // Malformed text throws JSONException, which is logged through AppLogger and turned
            // into a null return.
            ret = JSONObject(data)
        } catch (e: JSONException) {
            AppLogger.logMessage("JSONHelper.objectFromJSONString Cannot parse provided data")
            ret = null
        }
        return ret
    }
}
