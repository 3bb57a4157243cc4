/*
 * Keeps an account name and secret for each service in one in-memory JSONObject. It loads the
 * object from AppPreferences on first use and writes it back after each save or removal. Every
 * public method loads first if nothing is cached. The cache is never reloaded after that, so later
 * changes to the stored preferences are not seen for the rest of the process.
 */
package com.bridabex.goops.subventory.utilities

import android.content.Context
import org.json.JSONException
import org.json.JSONObject

object KeychainStore {
    const val kSecAttrAccount = "account"
    const val kSecValueData = "valueData"

    /**
     * Null until the first load; if the load leaves it null, every ?. call below does nothing and
     * reads return an empty map.
     */
    private var keyChain: JSONObject? = null

    @JvmStatic
    fun getAccountAttributes(ctx: Context, service: String?): Map<String, String>? {
        if (keyChain == null) {
            loadKeychain(ctx)
        }

        // For an unknown service the caller gets an empty map, and the empty object is stored
        // under that service in memory only, because this method does not persist.
        var attrs = keyChain?.optJSONObject(service)
        if (attrs == null) {
            attrs = JSONObject()
        }
        try {
            keyChain?.put(service, attrs)
        } catch (ex: JSONException) {
            Logger2.error("Unable to hold keys on getKeychainAttributesForService")
        }

        return toMap(attrs)
    }

    @JvmStatic
    fun saveAccount(ctx: Context, user: String?, secret: String?, service: String?) {
        if (keyChain == null) {
            loadKeychain(ctx)
        }

        try {
            var attrs = keyChain?.optJSONObject(service)
            if (attrs == null) {
                attrs = JSONObject()
                keyChain?.put(service, attrs)
            }
            // Overwrites any earlier account and secret for the service; org.json's put with a
            // null value removes that key instead.
            attrs?.put(kSecAttrAccount, user)
            attrs?.put(kSecValueData, secret)
        } catch (ex: JSONException) {
            Logger2.error("Unable to saveAccount")
        }
        // Persists even after a JSONException, writing whatever the cache holds at that point.
        persistKeychain(ctx)
    }

    @JvmStatic
    fun removeService(ctx: Context, service: String?) {
        if (keyChain == null) loadKeychain(ctx)
        val existing = keyChain?.optJSONObject(service)
        if (existing != null) {
            keyChain?.remove(service)
        }
        // Persists whether or not the service was present.
        persistKeychain(ctx)
    }

    private fun loadKeychain(context: Context) {
        keyChain = AppPreferences.getInstance(context).getKeychain()
    }

    private fun toMap(obj: JSONObject): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        val keysItr = obj.keys()
        while (keysItr.hasNext()) {
            val key = keysItr.next()
            // optString turns non-string values into their string form, so every map value is a
            // String.
            val value = obj.optString(key)
            map[key] = value
        }
        return map
    }

    private fun persistKeychain(context: Context) {
        AppPreferences.getInstance(context).setKeychain(keyChain)
    }
}
