/*
 * Keeps a store's settings in step between the remote service and the local Realm database. The
 * two update methods share one path: requestStoreSettings fetches the current settings JSON as a
 * SettingsSnapshot, the method merges its own changes into that JSON, and sendSettingsToService
 * uploads it. Only after the upload returns a last-modified value does saveSettingsInRealm write
 * the same JSON string into the store's TimedRecord and flag the store as needing update. Failures
 * on that path reach the caller through MultiResultCallback.onResults with a message or error,
 * while success calls onResults with no arguments. Local writes run inside RealmService
 * transaction batches, and most steps look up the current store again from StoreManager2 rather
 * than having it passed along.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.subventory.SubWayApplication
import android.content.Context
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.manager.SettingsHelper
import com.bridabex.goops.subventory.manager.SettingsSnapshot
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.services.MultiResultCallback
import com.bridabex.goops.subventory.services.ResponseCallback
import com.bridabex.goops.subventory.services.ServiceFactory
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.subventory.utilities.ServiceError
import com.bridabex.goops.views.fragments.ContainersAndBottlesFragment
import app.configcheck.StoreConfigSerializer
import app.configcheck.StoreConfigUpdateChecker
import app.database.migration.RealmService
import app.model.Product
import app.model.Store2
import app.model.TimedRecord
import store.groups.StoreGroup
import io.realm.Realm
import java.util.Date
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

object StoreSettingsManager {

    // Timers count as enabled while their module is licensed, as the printer list reads it.
    fun isTimersEnabled(): Boolean =
        LicensingInfo.getLicenses(SubWayApplication.getAppContext())?.timers?.isEnabled() ?: false

    // The store may require the device's automatic time; off unless the portal sets it.
    fun isAutoTimeRequired(): Boolean = SettingsRepository.getSetting("AutoTimeRequired")?.toBoolean() ?: false
    
    /**
     * Get or create a Store2 settings record
     */
    private fun getOrCreateStoreSettings(context: Context): TimedRecord? {
        // When there is no current store, or the store has no record yet, a record is created
        // inside a transaction batch before the store is asked for it again.
        val store = StoreManager2.getCurrentStore(context)
        if (store?.fetchTimedRecord() == null) {
            // Create settings in a transaction
            RealmService.getInstance().runTransactionBatch { realm ->
                createStoreSettings(context, realm)
            }
        }
        // Null whenever there is no current store, even though a record was still created above.
        return store?.fetchTimedRecord()
    }
    
    /**
     * Create a new Store2 settings record
     */
    private fun createStoreSettings(context: Context, realm: Realm?) {
        val store = StoreManager2.getCurrentStore(context)
        // The id is the hashCode of a random UUID string, so it can be any Int; the non-null
        // assertion throws if the create call returns null.
        val storeSettings = RealmService.getInstance()
            .createObjectWithRetry(TimedRecord::class.java, UUID.randomUUID().toString().hashCode())!! as TimedRecord
        
        storeSettings.code = ""
        // A managed store is its own owner; otherwise the store is looked up by its id, with 0
        // used when there is no current store.
        storeSettings.setOwner(if (store?.isManaged == true) store else StoreManager2.findStoreById(store?.id ?: 0))
        
        // With no current store, the record is created and given an owner but is not assigned to
        // any store.
        store?.assignTimedRecord(storeSettings)
    }
    
    /**
     * Save store settings to the database
     */
    private fun saveSettingsInRealm(context: Context, storeSettingsData: String, reasonMessage: String) {
        // The whole write runs in one transaction batch; the realm handle is passed on, but the
        // helpers below reach their data through StoreManager2 and RealmService.
        RealmService.getInstance().runTransactionBatch { realm ->
            applySettingsInRealm(context, storeSettingsData, reasonMessage, realm)
        }
    }
    
    private fun applySettingsInRealm(context: Context, storeSettingsData: String, reasonMessage: String, realm: Realm?) {
        // Declared outside the try so that the catch block can report the store number.
        var store: Store2? = null
        try {
            store = StoreManager2.getCurrentStore(context)
            
            // Save to local database
            val settingsRecord = getOrCreateStoreSettings(context)
            // The full settings JSON is kept as one string in serial; when the record is null, the
            // write is skipped without notice.
            settingsRecord?.serial = storeSettingsData
            
            // Mark as needing update - only if needsUpdate is not already true
            if (store != null) {
                // Both public callers pass the same cloud-changed reason key.
                markNeedsUpdate(context, store, reasonMessage)
            }
            
        } catch (e: IllegalStateException) {
            // Only IllegalStateException is caught here; the store number, or N/A when the store
            // was not loaded yet, is logged to Crashlytics before the exception is recorded, and
            // other exception types propagate to the caller.
            val storeNumber = store?.number ?: "N/A"
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("StoreNumber: $storeNumber with Exception: ${e.message}")
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }
    
    /**
     * Send store settings to the service
     */
    private fun sendSettingsToService(context: Context, storeNumber: String, settings: JSONObject, callback: ResponseCallback) {
        // A new GOVENTORY service is created for each call, and this same instance parses the
        // response through processResult below.
        val apiService = ServiceFactory.createService(context, RequestType.GOVENTORY)
        
        apiService.updateSettings(context, storeNumber, settings, null, object : ResponseCallback() {
            override fun onResult(keyboardInfo: Any?, err: Any?) {
                // err is cast to String and wrapped as ServiceError code -2000; a value of any
                // other type would throw ClassCastException inside this callback.
                if (err != null) {
                    callback.onResult(null, ServiceError(-2000, err as String))
                } else {
                    // This error object is handed to processResult and is what the caller receives
                    // when no JSON comes back.
                    val error = ServiceError()
                    val json = apiService.processResult(context, keyboardInfo, 0, error)
                    if (json != null) {
                        val error2 = ServiceError()
                        // parseLastModified gets the two response keys and its own error object; a
                        // non-null value is the success result, otherwise error2 is reported, so
                        // in every branch exactly one of result and error is non-null.
                        val lastModified = SettingsHelper.parseLastModified(
                            context,
                            json,
                            "saveStoreSettings",
                            "lastModifiedStoreSettings",
                            error2
                        )
                        if (lastModified != null) {
                            callback.onResult(lastModified, null)
                        } else {
                            callback.onResult(null, error2)
                        }
                    } else {
                        callback.onResult(null, error)
                    }
                }
            }
        })
    }

    private fun markNeedsUpdate(context: Context, store: Store2, reason: String) {
        // The transaction is skipped entirely when the checker already reports the store as
        // needing update, so the earlier date and reason are kept.
        if (!StoreConfigUpdateChecker.isNeedsUpdate(store)) {
            RealmService.getInstance().runTransactionBatch { realm ->
                applyNeedsUpdate(context, reason, realm)
            }
        }
    }

    private fun applyNeedsUpdate(context: Context, reason: String, realm: Realm?) {
        // The store is fetched again instead of reusing the one checked in markNeedsUpdate; with
        // no current store nothing changes.
        val store = StoreManager2.getCurrentStore(context)
        store?.needsUpdate = true
        // The date records when this local write happened, not when the server data changed.
        store?.needsUpdateDate = Date()
        store?.needsUpdateReason = reason
    }

    private fun requestStoreSettings(context: Context, storeNumber: String, date: Date?, callback: ResponseCallback) {
        val apiService = ServiceFactory.createService(context, RequestType.GOVENTORY)

        // Requests the report of type store; both public callers pass a null date.
        apiService.fetchReport(context, storeNumber, date, null, "store", object : ResponseCallback() {
            override fun onResult(result: Any?, err: Any?) {
                if (err != null) {
                    callback.onResult(null, ServiceError(-2000, err as String))
                } else {
                    val error = ServiceError()
                    val json = apiService.processResult(context, result, 0, error)
                    if (json != null) {
                        // The snapshot is built from the storeSettings and
                        // lastModifiedDateStoreSettings entries and is passed on as it is; each
                        // caller decides how to treat a missing snapshot or settings JSON.
                        val state2 = SettingsHelper.parseSettingsSnapshot(
                            json,
                            "storeSettings",
                            "lastModifiedDateStoreSettings"
                        )
                        callback.onResult(state2, null)
                    } else {
                        callback.onResult(null, error)
                    }
                }
            }
        })
    }

    /**
     * Update store settings with custom templates and upload to server.
     * 
     * @param ctx Android context
     * @param storeNumber The store number
     * @param customTemplates Dictionary of template keys to template data
     * @param completion Callback with success result or error message
     */
    fun updateStoreSettings(
        ctx: Context,
        storeNumber: String,
        customTemplates: JSONObject,
        completion: MultiResultCallback
    ) {
        // Collects the new otherTemplates array: kept server templates first, in server order,
        // then the custom templates that had no server counterpart.
        val otherTemplates = JSONArray()

        requestStoreSettings(ctx, storeNumber, null, object : ResponseCallback() {
            override fun onResult(result: Any?, error: Any?) {
                // Highest position seen among server templates for the current app and for
                // unlisted targets; new custom templates are numbered after it.
                var maxPosition = 0
                if (error != null) {
                    // A fetch error and missing settings JSON both produce the same user message,
                    // with the store number appended.
                    completion.onResults(ctx.getString(StringResources2.there_is_no_location_settings_available_for_location_) + storeNumber)
                    return
                }

                val state = result as? SettingsSnapshot
                val currentSettings = state?.settingsJson ?: run {
                    completion.onResults(ctx.getString(StringResources2.there_is_no_location_settings_available_for_location_) + storeNumber)
                    return
                }

                // templates is the same object as customTemplates, not a copy, so the remove below
                // also removes keys from the caller's JSON and from the numbering loop after the
                // merge.
                val templates = customTemplates
                val currentOtherTemplates = currentSettings.opt("otherTemplates")
                if (currentOtherTemplates != null) {
                    // When the value is not a JSONArray, no server template is carried over, and
                    // the upload's otherTemplates holds only the custom templates.
                    val otherTemplatesArray = currentOtherTemplates as? JSONArray
                    if (otherTemplatesArray != null) {
                        // The app label is read once and compared, lowercased in the default
                        // locale, against keys and targets.
                        val appName = PreppingThawingManager.getAppLabel()
                        for (i in 0 until otherTemplatesArray.length()) {
                            val templateObj = otherTemplatesArray.opt(i)

                            if (templateObj != null) {
                                val currentTemplateObj = templateObj as? JSONObject
                                val key = currentTemplateObj?.opt("key") as? String

                                var target = currentTemplateObj?.opt("target")

                                // A template without a target gets the app label as its target
                                // when its key contains the lowercased label; for example, with
                                // label Thaw, the key custom-thaw-sheet gets target Thaw.
                                if (target == null) {
                                    if (key != null && key.contains(appName.lowercase(java.util.Locale.getDefault()))) {
                                        try {
                                            currentTemplateObj?.put("target", appName)
                                            target = currentTemplateObj?.get("target")
                                        } catch (e: org.json.JSONException) {
                                            e.printStackTrace()
                                        }
                                    }
                                }

                                // Templates that still have no target are not added to
                                // otherTemplates, so they are dropped from the uploaded settings.
                                val targetString = target?.toString()
                                if (targetString != null) {
                                    val supportedNames = PreppingThawingManager.getSupportedAppNames()

                                    // Hide the supported apps templates except current
                                    if (supportedNames.contains(targetString.lowercase(java.util.Locale.getDefault()))) {
                                        // This check runs before the app-name comparison below,
                                        // and templates handled here do not change maxPosition.
                                        try {
                                            currentTemplateObj?.put("isDisabled", true)
                                            currentTemplateObj?.put("hidden", true)
                                        } catch (e: org.json.JSONException) {
                                            e.printStackTrace()
                                        }
                                        otherTemplates.put(currentTemplateObj)
                                    } else if (targetString.lowercase(java.util.Locale.getDefault()) == appName.lowercase(java.util.Locale.getDefault())) {
                                        // For the current app, a server template whose key is also
                                        // among the custom templates is replaced by the custom
                                        // one, which takes over the server position; server-only
                                        // templates are kept but disabled and hidden.
                                        if (templates.opt(key) != null) {
                                            try {
                                                val existingTemplate = templates.opt(key) as? JSONObject
                                                existingTemplate?.put("position", currentTemplateObj?.opt("position"))
                                                // Int and Double positions both update maxPosition,
                                                // with a Double truncated toward zero, so 4.7 gives
                                                // 4; values of other types are ignored.
                                                val position = when {
                                                    currentTemplateObj?.opt("position") is Int -> (currentTemplateObj?.opt("position") as Int).toDouble()
                                                    currentTemplateObj?.opt("position") is Double -> currentTemplateObj?.opt("position") as Double
                                                    else -> null
                                                }

                                                if (position != null && maxPosition < position) {
                                                    maxPosition = position.toInt()
                                                }
                                                otherTemplates.put(existingTemplate)
                                                // Removing the key marks this custom template as
                                                // placed, so the numbering loop below does not
                                                // append it a second time.
                                                templates.remove(key)
                                            } catch (e: org.json.JSONException) {
                                                e.printStackTrace()
                                            }
                                        } else {
                                            try {
                                                currentTemplateObj?.put("isDisabled", true)
                                                currentTemplateObj?.put("hidden", true)
                                            } catch (e: org.json.JSONException) {
                                                e.printStackTrace()
                                            }
                                            otherTemplates.put(currentTemplateObj)
                                        }
                                    } else {
                                        // maxPosition
                                        val position = currentTemplateObj?.opt("position")
                                        // Only Int positions count here, unlike the Double
                                        // handling above; templates for other targets are kept
                                        // unchanged.
                                        val positionInt = position as? Int
                                        if (positionInt != null && maxPosition < positionInt) {
                                            maxPosition = positionInt
                                        }

                                        otherTemplates.put(currentTemplateObj)
                                    }
                                }
                            }
                        }
                    }
                }

                // templates
                for (key in customTemplates.keys()) {
                    // The keys left are custom templates with no server counterpart, and each
                    // takes the next position; with maxPosition 3, two new templates get 4 and 5
                    // in key order.
                    try {
                        val data = templates.get(key) as? JSONObject
                        maxPosition++
                        data?.put("position", maxPosition)
                        otherTemplates.put(data)
                    } catch (e: org.json.JSONException) {
                        e.printStackTrace()
                    }
                }

                // Upload to server
                try {
                    // Replaces the server's otherTemplates as a whole with the merged array before
                    // upload.
                    currentSettings.put("otherTemplates", otherTemplates)
                    sendSettingsToService(ctx, storeNumber, currentSettings, object : ResponseCallback() {
                        override fun onResult(result: Any?, error: Any?) {
                            // The local cache is written only after the server returns a
                            // last-modified value, so a failed upload leaves the stored settings
                            // unchanged; the JSON saved is exactly the uploaded one.
                            if (result != null) {
                                // Update local cached settings
                                saveSettingsInRealm(
                                    ctx,
                                    currentSettings.toString(),
                                    "NeedsUpdateReason_SettingsFromCloudChanged"
                                )
                                completion.onResults()
                            } else if (error != null) {
                                // error
                                completion.onResults(error)
                            }
                        }
                    })
                } catch (e: org.json.JSONException) {
                    e.printStackTrace()
                    completion.onResults(ctx.getString(StringResources2.there_is_no_location_settings_available_for_location_) + storeNumber)
                }
            }
        })
    }

    /**
     * Update container data in store settings and upload to server.
     * 
     * @param ctx Android context
     * @param storeNumber The store number
     * @param containerData Array of ProductRow containing container data
     * @param completion Callback with success result or error message
     */
    fun updateContainerData(
        ctx: Context,
        storeNumber: String,
        containerData: MutableList<ContainersAndBottlesFragment.ProductRow>,
        completion: MultiResultCallback
    ) {
        // Fetched settings are merged with the store's local products and the container rows, then
        // uploaded and cached as in updateStoreSettings.
        requestStoreSettings(ctx, storeNumber, null, object : ResponseCallback() {
            override fun onResult(result: Any?, error: Any?) {
                if (error != null) {
                    completion.onResults(ctx.getString(StringResources2.there_is_no_location_settings_available_for_location_) + storeNumber)
                    return
                }

                val productDict = HashMap<String, JSONObject?>()
                val state = result as? SettingsSnapshot
                // Unlike updateStoreSettings, missing settings do not stop the update; an empty
                // JSON object is used, so only local products are posted.
                val currentSettings = state?.settingsJson ?: JSONObject()
                var products = JSONArray()
                val productsToPost = JSONArray()
                val postedKeys = HashSet<String>()
                // Server products are indexed by their key lowercased in the default locale; with
                // duplicate keys the later entry wins in the map, and entries without a key share
                // the empty key.
                val returnedProducts = currentSettings.optJSONArray("products")

                if (returnedProducts != null && returnedProducts.length() != 0) {
                    for (i in 0 until returnedProducts.length()) {
                        val product = returnedProducts.optJSONObject(i)
                        if (product != null) {
                            val productKey = product.optString("key", "").lowercase(java.util.Locale.getDefault())
                            productDict[productKey] = product
                        }
                    }
                    // products stays an empty array when the server list is missing or empty, so
                    // the second loop adds nothing.
                    products = returnedProducts
                }

                val start = System.currentTimeMillis()
                val store = StoreManager2.getCurrentStore(ctx)
                // Each local product becomes a posted entry, built by StoreConfigSerializer
                // starting from the matching server JSON, or from an empty object when none
                // matches; a null product key maps to the empty key.
                store?.fetchProductList()?.filterIsInstance<Product>()?.forEach { product ->
                    val productKey = product.key?.lowercase(java.util.Locale.getDefault()) ?: ""
                    var newProduct = productDict[productKey] ?: JSONObject()
                    val builder = StoreConfigSerializer()
                    newProduct = builder.buildProductConfig(ctx, product, StoreGroup(1), newProduct)

                    val foundItem = containerData.firstOrNull {
                        // A container row applies only when its product id equals the product's
                        // id and it is reset or selected. The first such row wins.
                        it.getProductId() == product.getIdentifier() && (it.isReset() || it.isSelected())
                    }

                    // When no row matches, otherMeasure stays as the serializer produced it.
                    if (foundItem != null) {
                        val sourceMeasureName = foundItem.sourceMeasureName
                        val targetMeasureName = foundItem.targetMeasureName

                        // A selected row takes precedence over reset and clears otherMeasure; a
                        // reset row sets it only when both measure names are non-empty, with both
                        // counts stored as their toString text.
                        if (foundItem.isSelected()) {
                            newProduct.remove("otherMeasure")
                        } else if (!TextUtils.isEmpty(sourceMeasureName) && !TextUtils.isEmpty(targetMeasureName)) {
                            val container = JSONObject()
                            container.put("sourceMeasureName", foundItem.sourceMeasureName)
                            container.put("sourceMeasureCount", foundItem.getEnteredValue().toString())
                            container.put("targetMeasureName", foundItem.targetMeasureName)
                            container.put("targetMeasureCount", foundItem.getEnteredAmount().toString())
                            newProduct.put("otherMeasure", container)
                        }
                    }

                    // The merged product is recorded under its key, and its key in postedKeys lets
                    // the next loop skip server products already posted.
                    productDict[productKey] = newProduct
                    postedKeys.add(productKey)
                    productsToPost.put(newProduct)
                }
                // Writes the product loop's elapsed time in milliseconds to standard error.
                System.err.println("products loop: ${System.currentTimeMillis() - start}")

                // Server products whose key no local product posted are appended after the local
                // ones, so entries that exist only on the server survive; every duplicate of an
                // unposted key is appended.
                for (i in 0 until products.length()) {
                    val product = products.optJSONObject(i)
                    if (product != null) {
                        val productKey = product.optString("key", "").lowercase(java.util.Locale.getDefault())
                        if (!postedKeys.contains(productKey)) {
                            productsToPost.put(product)
                        }
                    }
                }

                currentSettings.put("products", productsToPost)
                // metadata and timestamps are rebuilt from the current store on each upload; with
                // no current store, both are put as null, which removes those keys from the JSON.
                currentSettings.put("metadata", store?.let { SettingsHelper.buildSettingsPayload(ctx, it) })
                // buildTimestamps receives the settings after products and metadata have already
                // been replaced.
                currentSettings.put("timestamps", store?.let {
                    SettingsHelper.buildTimestamps(
                        it,
                        StoreGroup(hashSetOf(1, 0)),
                        currentSettings,
                        true
                    )
                })

                // Upload to server
                try {
                    sendSettingsToService(ctx, storeNumber, currentSettings, object : ResponseCallback() {
                        override fun onResult(result: Any?, error: Any?) {
                            // Unlike updateStoreSettings, any upload failure is reported as the
                            // generic no-settings message, and the service error itself is not
                            // passed on.
                            if (result != null) {
                                saveSettingsInRealm(
                                    ctx,
                                    currentSettings.toString(),
                                    "NeedsUpdateReason_SettingsFromCloudChanged"
                                )
                                completion.onResults()
                            } else {
                                completion.onResults(ctx.getString(StringResources2.there_is_no_location_settings_available_for_location_) + storeNumber)
                            }
                        }
                    })
                } catch (e: org.json.JSONException) {
                    e.printStackTrace()
                    completion.onResults(ctx.getString(StringResources2.there_is_no_location_settings_available_for_location_) + storeNumber)
                }
            }
        })
    }

}
