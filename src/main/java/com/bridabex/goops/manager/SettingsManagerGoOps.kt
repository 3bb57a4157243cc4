/*
 * Merges caller-supplied custom templates into the store settings fetched from the service, saves
 * the merged settings back, and records them on the current store in Realm.
 * addCustomTemplatesToStoreSettings drives the flow: it fetches through storeSettingsWithStore,
 * rebuilds the "otherTemplates" array, posts it with postStoreSettingsForStore, and on success
 * passes the JSON text to assignPendingStoreSettingsDataWithCurrentStore. That step makes sure the
 * current store has a StoreSettings object, saves the text on it and flags the store for update.
 * The service helpers answer their handler with either a result and null or null and an SVError.
 * The outer completion gets no arguments on success and a message string on any failure.
 */
package com.bridabex.goops.manager

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridabex.goops.R
import com.bridabex.goops.subventory.loadconfiguration.ConfigLoader
import com.bridabex.goops.subventory.manager.SettingsManager
import com.bridabex.goops.subventory.manager.SettingsResult
import com.bridabex.goops.subventory.manager.StoreManager
import com.bridabex.goops.subventory.realm.RealmService
import com.bridabex.goops.subventory.realm.pojos.Store
import com.bridabex.goops.subventory.realm.pojos.StoreSettings
import com.bridabex.goops.subventory.services.RestServiceClient
import com.bridabex.goops.subventory.services.ZYServiceClient
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier
import com.bridabex.goops.subventory.utilities.SVError
import io.realm.Realm
import java.util.Date
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object SettingsManagerGoOps {

    fun addCustomTemplatesToStoreSettings(ctx: Context,
                                          storeNumber: String,
                                          customTemplates: JSONObject,
                                          completion: RestServiceClient.CompletionHandlerDynamicParams) {
        // Collects the rebuilt template list in output order; it replaces "otherTemplates"
        // wholesale, so any entry not put here is gone from the saved settings.
        val inventoryTemplateJSONArray = JSONArray()

        // A null last-modified date is passed, so the request does not limit the fetch by date.
        SettingsManagerGoOps.storeSettingsWithStore(ctx, storeNumber, null, object : RestServiceClient.CompletionHandler() {

            override fun callback(dataObj: Any?, error: Any?) {
                if (error != null) {
                    completion.callback(ctx.getString(R.string.there_is_no_store_settings_available_for_store_) + storeNumber)
                    return
                }
                // Tracks the highest position seen so that leftover custom templates can be
                // numbered after it; it stays 0 when there are no existing templates.
                var position = 0

                val store_settings = dataObj as? SettingsResult
                var finalSettingsJSON: JSONObject? = JSONObject()
                if (store_settings != null && store_settings!!.json != null) {
                    finalSettingsJSON = store_settings!!.json
                } else {
                    completion.callback(ctx.getString(R.string.there_is_no_store_settings_available_for_store_) + storeNumber)
                    return
                }

                // When "otherTemplates" is missing or is not a JSONArray the loop is skipped and
                // every custom template is appended with positions 1, 2, 3 and so on.
                if (finalSettingsJSON!!.opt("otherTemplates") != null) {
                    val otherTemplates: JSONArray? = finalSettingsJSON!!.opt("otherTemplates") as? JSONArray

                    if (otherTemplates is JSONArray) {
                        val arrayLength = otherTemplates!!.length()
                        for (index in 0 until arrayLength) {
                            val object1: JSONObject? = otherTemplates!!.opt(index) as? JSONObject

                            var key: String? = null
                            var target: Any?

                            if (object1 == null) {
                                continue
                            }
                            // A key that is not a String becomes null, which later sends a SubOps
                            // entry to the disable branch because no custom template is found for
                            // it.
                            key = if (object1!!.opt("key") != null) object1.opt("key") as? String else null

                            target = object1.opt("target")
                            // Templates without a target whose key starts with "subops" belong to SubOps
                            if (target == null) {
                                if (key != null) {
                                    // The comparison is case sensitive against "subops", so a key
                                    // "subops_a" gets the SubOps target while "SubOps_a" does not.
                                    if (key!!.startsWith("SubOps".lowercase(java.util.Locale.getDefault()))) {
                                        try {
                                            object1.put("target", "SubOps")
                                            target = object1.get("target")
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }

                                    }
                                }
                            }

                            // Entries that still have no target are skipped and so are dropped
                            // from the rebuilt array.
                            if (target == null || target!!.toString() == null) {
                                continue
                            }
                            // GoOps, BohaOps and Ops entries are kept but disabled and hidden, and
                            // their positions do not raise the running maximum.
                            if (target!!.toString().equals("GoOps", ignoreCase = true) || target!!.toString().equals("BohaOps", ignoreCase = true) || target!!.toString().equals("Ops", ignoreCase = true)) {
                                try {
                                    object1.put("isDisabled", true)
                                    object1.put("hidden", true)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }

                                inventoryTemplateJSONArray.put(object1)
                                continue
                            }
                            // A SubOps entry is either replaced by the custom template with the
                            // same key or kept disabled and hidden when no custom template
                            // matches.
                            if (target!!.toString().lowercase(java.util.Locale.getDefault()) == "SubOps".lowercase(java.util.Locale.getDefault())) {

                                if (customTemplates.opt(key) != null) {
                                    try {
                                        // The custom template takes over the old entry's position,
                                        // so its place in the list does not change.
                                        val template = customTemplates.opt(key) as? JSONObject
                                        template?.put("position", object1.opt("position"))

                                        var newPosition: Double? = null
                                        if (object1.opt("position") is Int) {
                                            newPosition = (object1.opt("position") as Int).toDouble()
                                        } else if (object1.opt("position") is Double) {
                                            newPosition = object1.opt("position") as Double
                                        }
                                        if (newPosition != null) {
                                            // Only the whole part is kept: with position 3 and a
                                            // stored 4.7, 3 < 4.7 holds and position becomes 4.
                                            if (position < newPosition!!) position = newPosition!!.toInt()
                                        }

                                        inventoryTemplateJSONArray.put(template)

                                        // Removing the key stops the loop below from appending the
                                        // same template a second time.
                                        customTemplates.remove(key)
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }

                                } else {
                                    try {
                                        object1.put("isDisabled", true)
                                        object1.put("hidden", true)
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }

                                    inventoryTemplateJSONArray.put(object1)

                                }
                            } else {
                                // Templates for any other target are kept unchanged; only an Int
                                // position counts toward the maximum here, a Double one is
                                // ignored.
                                val objectPosition = object1.opt("position")
                                if (objectPosition is Int) {
                                    position = if (position < objectPosition) objectPosition else position
                                }
                                inventoryTemplateJSONArray.put(object1)
                            }

                        }
                    }
                }

                // After the loop, customTemplates holds only templates that matched no SubOps
                // entry; the caller's object has been changed by the removals.
                val keys = customTemplates.keys()

                // Remaining custom templates are appended after the highest known position
                while (keys.hasNext()) {
                    val key = keys.next() as String

                    try {
                        val post = customTemplates.get(key) as? JSONObject
                        // Numbering starts one past the maximum: with a highest position of 5 and
                        // two leftovers, they get 6 and 7. The counter also advances when a value
                        // is not a JSONObject, in which case null is appended.
                        ++position
                        post?.put("position", position)
                        inventoryTemplateJSONArray.put(post)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }

                try {
                    finalSettingsJSON!!.put("otherTemplates", inventoryTemplateJSONArray)

                    // The completion is called without arguments only when the save returns a
                    // last-modified date. An error from the save passes a message to it.
                    postStoreSettingsForStore(ctx,
                            storeNumber,
                            finalSettingsJSON!!,
                            object : RestServiceClient.CompletionHandler() {

                                override fun callback(lastModifiedStoreSettings: Any?, o1: Any?) {
                                    if (lastModifiedStoreSettings != null) {
                                        // The local copy and the needs-update flag are written
                                        // before the caller is told of success.
                                        assignPendingStoreSettingsDataWithCurrentStore(ctx, finalSettingsJSON.toString(), "NeedsUpdateReason_SettingsFromCloudChanged")
                                        completion.callback()
                                    } else {
                                        // The error object passed as the second argument is
                                        // dropped; the caller only gets the generic message.
                                        completion.callback(ctx.getString(R.string.there_is_no_store_settings_available_for_store_) + storeNumber)
                                    }
                                }
                            })

                } catch (e: JSONException) {
                    // A JSONException can only come from writing "otherTemplates", and it is
                    // reported the same way as a missing-settings failure.
                    e.printStackTrace()
                    completion.callback(ctx.getString(R.string.there_is_no_store_settings_available_for_store_) + storeNumber)
                }

            }
        })

    }


    /**
     * Fetches the "store" settings and hands the handler a SettingsResult built from the
     * "storeSettings" and "lastModifiedDateStoreSettings" parts of the response, or an SVError.
     */
    private fun storeSettingsWithStore(ctx: Context,
                                       storeNumber: String,
                                       lastModifiedDate: Date?,
                                       completion: RestServiceClient.CompletionHandler) {
        val client = ZYServiceClient.currentService(ctx, CommonHeaderIdentifier.HeaderType.COMMON)

        client.settings(ctx, storeNumber, lastModifiedDate, null, "store", object : RestServiceClient.CompletionHandler() {
            override fun callback(response: Any?, error: Any?) {

                // A transport error arrives as a message string and is wrapped with code -2000;
                // the cast expects a String or null.
                if (error != null) {
                    completion.callback(null, SVError(-2000, error as String?))
                    return
                }

                // Filled in by settingsResponseJSONFromObject when the response cannot be turned
                // into settings JSON, and passed on as the error.
                val svError = SVError()

                val settingsJSON = client.settingsResponseJSONFromObject(ctx, response, 0, svError)

                if (settingsJSON != null) {
                    val store_settings = SettingsManager.settingsWithResponseJSON(settingsJSON, "storeSettings", "lastModifiedDateStoreSettings")

                    completion.callback(store_settings, null)
                } else {
                    completion.callback(null, svError)
                }
            }
        })
    }


    /**
     * Saves the settings JSON for the store and reports the last-modified date read from the save
     * response as the success result.
     */
    internal fun postStoreSettingsForStore(ctx: Context, storeNumber: String, storeSettingsJSON: JSONObject, completion: RestServiceClient.CompletionHandler) {
        val client = ZYServiceClient.currentService(ctx, CommonHeaderIdentifier.HeaderType.COMMON)

        client.saveSettings(ctx, storeNumber, storeSettingsJSON, null, object : RestServiceClient.CompletionHandler() {

            override fun callback(response: Any?, error: Any?) {

                if (error != null) {
                    completion.callback(null, SVError(-2000, error as String?))
                    return
                }

                val svError = SVError()

                val settingsJSON = client.settingsResponseJSONFromObject(ctx, response, 0, svError)

                if (settingsJSON != null) {
                    // Kept apart from svError so that a missing date is reported with the error
                    // from the date lookup, not the parse step.
                    val settingsError = SVError()

                    val lastModifiedJSONDate = SettingsManager.lastModifiedDateFromResponseJSON(ctx, settingsJSON, "saveStoreSettings", "lastModifiedStoreSettings", settingsError)

                    if (lastModifiedJSONDate != null) {
                        completion.callback(lastModifiedJSONDate, null)
                    } else {
                        completion.callback(null, settingsError)
                    }

                } else {
                    completion.callback(null, svError)
                }
            }
        })
    }

    /**
     * Stores the saved settings text on the current store's StoreSettings and flags the store with
     * the given reason, all in one RealmService update.
     */
    internal fun assignPendingStoreSettingsDataWithCurrentStore(context: Context, storeSettingsData: String, reasonMessage: String) {
        RealmService.getInstance().update(object : RealmService.OnTransaction {

            override fun onTransactionBody(zyRealm: Realm) {
                var store: Store? = null
                try {
                    // The store is assigned first so the log below can include its number; if the
                    // exception comes before this, "N/A" is logged.
                    store = StoreManager.currentStore(context)

                    // Creates the StoreSettings object when the store has none, so the next line
                    // has an object to write to.
                    val settings = assignDefaultStoreSettingsToCurrentStore(context)

                    settings.setSavedSettingsData(storeSettingsData)

                    setNeedsUpdateForStore(context, store, reasonMessage)

                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    val exception = e

                    FirebaseCrashlytics.getInstance().log("StoreNumber: " + (store?.getNumber() ?: "N/A") + " with Exception: " + e)
                    exception.printStackTrace()
                }

            }
        })

    }

    /**
     * Sets the needs-update flag, time and reason only when ConfigLoader.needsUpdateForStore
     * returns false for the given store.
     */
    internal fun setNeedsUpdateForStore(context: Context, mStore: Store, reason: String) {
        if (!ConfigLoader.needsUpdateForStore(mStore)) {
            RealmService.getInstance().update(object : RealmService.OnTransaction {
                override fun onTransactionBody(realm: Realm) {
                    // The transaction reloads the current store and writes to that object, not to
                    // the mStore argument.
                    val mStore = StoreManager.currentStore(context)
                    mStore.setNeedsUpdate(true)
                    mStore.setNeedsUpdateOn(Date())
                    mStore.setNeedsUpdateReason(reason)
                }
            })
        }
    }

    /**
     * Returns the current store's StoreSettings, creating and linking a new one inside a
     * RealmService update when the store has none.
     */
    internal fun assignDefaultStoreSettingsToCurrentStore(context: Context): StoreSettings {
        val store: Store = StoreManager.currentStore(context)
        val settings = store.getStoreSettings()

        if (settings == null) {

            RealmService.getInstance().update(object : RealmService.OnTransaction {

                override fun onTransactionBody(realm: Realm) {

                    val store = StoreManager.currentStore(context)
                    // The primary key is the 32-bit hash of a random UUID string.
                    val newID = UUID.randomUUID().toString().hashCode();
                    val settings = RealmService.getInstance().createObject(StoreSettings::class.java, newID)
                    settings!!.setLocationsAllowedFlags("")
                    // The link is set on both sides; an unmanaged store is swapped for the stored
                    // copy looked up by its id before being attached.
                    settings!!.setStore(if (store.isManaged()) store else StoreManager.storeById(store.getId()))
                    store.setStoreSettings(settings)

                }
            })
        }

        // The link is read again from the store rather than returning the local value, which was
        // null in the creation branch.
        return store.getStoreSettings()
    }
}
