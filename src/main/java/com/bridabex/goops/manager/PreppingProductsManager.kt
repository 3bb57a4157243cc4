/*
 * Works out per-item prepping options from a stored product configuration: whether partial
 * quantities are allowed, how many labels to print, and any custom shelf-life label timings. It
 * also builds print label strings from shelf-life values the user has changed. The configuration
 * is a JSON array of objects, and an item matches an entry when the entry's "key" equals the
 * item's inventoryItemKey. Each lookup reparses rawJson and uses the first match.
 * getProductConfigDataForItem combines isPartialAllowed and getPrintCountData,
 * getPrintLabelTimeMap builds on its result, and JSON errors are logged and fall back to a default
 * or null.
 */
package com.bridabex.goops.manager

import android.content.Context
import androidx.lifecycle.LiveData
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.entity.PreppingProductsConfiguration.PrintCountData
import com.bridabex.goops.entity.PreppingProductsConfiguration.ProductConfigData
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.Utilities
import java.util.Date
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object PreppingProductsManager {

    /**
     * Checks run in a fixed order. A prep-only license or disabled suggestions returns true, and
     * missing measure counts return false. A quantity ratio that is not whole returns true even
     * for Thawing. After that, Thawing returns false. Otherwise the configuration's allowPartial
     * for the matching key is used, or the default when there is no data key, no JSON or no match.
     * For example, source 12 and target 11 give a ratio of about 1.09, which is not whole, so the
     * answer is true.
     */
    fun isPartialAllowed(
        activity: String,
        data: PreppingItemData?,
        preppingProductsConfiguration: PreppingProductsConfiguration? = null,
        defaultAllowed: Boolean? = null
    ): Boolean {
        if (LicensingInfo.getPrepOnlyLicense()) {
            return true
        }

        if (AppSettings.isPreppingDisableSuggestions()) {
            return true
        }
            
        // The default is resolved up front, but it is only returned after the ratio and Thawing
        // checks have passed.
        val defaultAllow = defaultAllowed ?: AppSettings.isFractionsAllowedInPrepping()
        val sourceQuantity = data?.sourceMeasureCount
        val targetQuantity = data?.targetMeasureCount

        if (sourceQuantity == null || targetQuantity == null) {
            return false
        }

        // When source and target are equal, neither branch runs and the item goes on to the
        // activity and configuration checks.
        if (sourceQuantity > targetQuantity) {
            if (!isWholeRatio(sourceQuantity / targetQuantity)) {
                return true
            }
        } else if (sourceQuantity < targetQuantity) {
            if (!isWholeRatio(targetQuantity / sourceQuantity)) {
                return true
            }
        }

        // This is a case-insensitive match, so any casing of Thawing skips the configuration
        // lookup.
        if (
            activity.lowercase() ==
            "Thawing".lowercase()
        ) {
            return false
        }

        val key = data?.inventoryItemKey ?: return defaultAllow
        val rawJson = preppingProductsConfiguration?.rawJson ?: return defaultAllow

        try {
            val array = JSONArray(rawJson)

            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                val objectKey = item.optString("key")
                if (objectKey == key) {
                    // optBoolean gives false when the field is absent or not a boolean. Later
                    // entries with the same key are never read.
                    return item.optBoolean("allowPartial")
                }
            }
        } catch (jsonException: JSONException) {
            AppLogger.logScreenEvent(
                jsonException.message ?: "JSONException",
                PreppingProductsManager::class.java.simpleName,
                "allowPartial function with json: ${preppingProductsConfiguration?.rawJson}"
            )
        }
        
        return defaultAllow
    }

    // True when multiplying the ratio by some integer from 2 to 10 gives a whole number.
    private fun isWholeRatio(ratio: Double?): Boolean {
        ratio ?: return false
        for (i in 2..10) {
            // The fractional part is found by truncating. Exact equality with 0.0 means a product
            // that floating-point rounding leaves just off a whole number counts as not whole. For
            // example, 1.5 * 2 = 3.0 gives true, while 12/11 multiplied by 2 to 10 never lands on
            // a whole number, so it gives false.
            val value = (ratio * i) - ((ratio * i).toInt())
            if (value == 0.0) {
                return true
            }
        }
        return false
    }

    /**
     * Each call inserts a new row with a fresh random key and creation and update times taken from
     * the same instant. Only the insert runs in the background and nothing signals when it
     * finishes, so a fetch made straight afterwards may not see the new row.
     */
    fun saveProductsConfiguration(context: Context, json: String) {
        val storeNumber = DemoModeManager.getStoreNumber(context)
        val db = AppDatabase.getAppDatabase(context).preppingProductsConfigurationDao()
        val productsConfiguration = PreppingProductsConfiguration()
        productsConfiguration.key = UUID.randomUUID().toString()
        val date = Date()
        productsConfiguration.createdDateLong = date.time
        productsConfiguration.updatedDateLong = date.time
        productsConfiguration.rawJson = json
        productsConfiguration.storeNumber = storeNumber ?: ""
        productsConfiguration.syncStatus = 0
        Utilities.runInBackground {
            db.insertPreppingProductsConfiguration(productsConfiguration)
        }
    }

    fun fetchLatestProductsConfiguration(context: Context): LiveData<PreppingProductsConfiguration>? {
        val db = AppDatabase.getAppDatabase(context).preppingProductsConfigurationDao()
        // Returns null instead of a LiveData when no store number is available, so callers must
        // handle the null.
        return DemoModeManager.getStoreNumber(context)?.let { storeNumber ->
            db.fetchLatestProductsConfiguration(storeNumber)
        }
    }

    /**
     * Builds a label only when the user has changes for this item and the activity's default
     * timings exist. The label is the first comma field of printingLabel, followed by a name,value
     * pair for every default entry, with a changed value replacing the default. For example,
     * printingLabel "X,..." with defaults [a=2, b=5] and changes {b=8} gives "X,a,2,b,8". The map
     * is looked up by the item itself, so this relies on PreppingItemData's equality.
     */
    fun buildPrintLabelData(
        context: Context,
        item: PreppingItemData,
        selectedShelfLifeChangesMap: MutableMap<PreppingItemData, MutableMap<String, Int>>
    ): Pair<String, String>? {
        var printLabelKey = "printLabelPrepping"
        var defaultLabelArray = item.defaultPreppingTimeData
        // This is an exact, case-sensitive match, unlike the check in isPartialAllowed.
        if (item.activity == "Thawing") {
            printLabelKey = "printLabelThawing"
            defaultLabelArray = item.defaultThawingTimeData
        }

        var printLabel = ""
        if (
            selectedShelfLifeChangesMap.containsKey(item)
            && selectedShelfLifeChangesMap[item]?.isNotEmpty() == true
            && !defaultLabelArray.isNullOrEmpty()
        ) {
            val defaultData = item.printingLabel?.split(",")?.toMutableList()
            // split always returns at least one element, so this returns null only when
            // printingLabel is null.
            if (defaultData.isNullOrEmpty()) return null
            printLabel = defaultData[0] + ","
            defaultLabelArray.forEach { labelPair ->
                if (selectedShelfLifeChangesMap[item]?.get(labelPair.first) != null) {
                    printLabel +=
                        labelPair.first +
                                "," +
                                selectedShelfLifeChangesMap[item]?.get(labelPair.first) + ","
                } else {
                    printLabel +=
                        labelPair.first +
                                "," +
                                labelPair.second.toInt() + ","
                }
            }
            // Removes the comma left after the last pair.
            printLabel = printLabel.removeSuffix(",")
        }

        if (printLabel.isEmpty()) return null
        return printLabelKey to printLabel
    }

    /**
     * Returns null when there is no data, no key, no JSON or no matching entry. allowPartial is
     * computed as for Prepping whatever the item's activity is, and that call reparses the JSON.
     */
    fun getProductConfigDataForItem(
        data: PreppingItemData?,
        preppingProductsConfiguration: PreppingProductsConfiguration
    ): ProductConfigData? {
        data ?: return null
        val key = data.inventoryItemKey ?: return null
        val rawJson = preppingProductsConfiguration.rawJson ?: return null

        try {
            val array = JSONArray(rawJson)

            for (i in 0 until array.length()) {
                val objectKey = array.get(i)
                // Elements that are not objects are skipped here, whereas the other lookups throw
                // on them.
                val objectValue = objectKey as? JSONObject
                val keyValue = objectValue?.optString("key")
                val printLabelPrepping = objectValue?.optString("printLabelPrepping")
                val printLabelThawing = objectValue?.optString("printLabelThawing")

                if (keyValue == key) {
                    val productConfigData = ProductConfigData()
                    val allowPartial = isPartialAllowed("Prepping", data, preppingProductsConfiguration)
                    val printCountData = getPrintCountData(data, preppingProductsConfiguration)

                    productConfigData.allowPartial = allowPartial
                    printCountData?.let { productConfigData.modifyFromPrintCountData(it) }

                    // A configured label is kept only when its timing map differs from the item's
                    // defaults in size or in any value compared after truncation to Int. For
                    // example, a config of {a=3} against default [a=3] leaves the field null,
                    // while {a=4} sets it. A null map from getTimeMap skips the override.
                    if (data.defaultThawingTimeData != null && printLabelThawing != null) {
                        val defaultTimeMap = PreppingItemData.getTimeMap(printLabelThawing)
                        if (defaultTimeMap != null
                            && (defaultTimeMap.size != data.defaultThawingTimeData?.size
                                    || data.defaultThawingTimeData?.all { it.second.toInt() == defaultTimeMap[it.first]?.toInt() } != true)) {
                            productConfigData.printLabelThawing = printLabelThawing
                        }
                    }

                    if (data.defaultPreppingTimeData != null && printLabelPrepping != null) {
                        val defaultTimeMap = PreppingItemData.getTimeMap(printLabelPrepping)
                        if (defaultTimeMap != null
                            && (defaultTimeMap.size != data.defaultPreppingTimeData?.size
                                    || data.defaultPreppingTimeData?.all { it.second.toInt() == defaultTimeMap[it.first]?.toInt() } != true)) {
                            productConfigData.printLabelPrepping = printLabelPrepping
                        }
                    }

                    return productConfigData
                }
            }
        } catch (jsonException: JSONException) {
            AppLogger.logScreenEvent(
                jsonException.message ?: "JSONException",
                PreppingProductsManager::class.java.simpleName,
                "getProductConfigDataForPreppingItem function with json: ${preppingProductsConfiguration.rawJson}"
            )
        }

        return null
    }

    /**
     * Returns the DAO's LiveData of every row whose key is in the list.
     */
    fun fetchConfigurationsByKeys(context: Context, keys: List<String>): LiveData<List<PreppingProductsConfiguration>> {
        return AppDatabase
            .getAppDatabase(context)
            .preppingProductsConfigurationDao()
            .fetchPreppingProductsConfigurationByKeys(keys)
    }

    /**
     * Same query as fetchConfigurationsByKeys, but the result is returned on the calling thread.
     */
    fun fetchConfigurationsByKeysSync(context: Context, keys: List<String>): List<PreppingProductsConfiguration> {
        return AppDatabase
            .getAppDatabase(context)
            .preppingProductsConfigurationDao()
            .fetchPreppingProductsConfigurationByKeysSync(keys)
    }

    /**
     * Reads the fields "tq", "tc" and "c" of the matching entry as doubles and stores them
     * truncated to whole-number strings. For example, "2.7" becomes "2". Missing or non-numeric
     * values leave the matching field unset.
     */
    fun getPrintCountData(
        data: PreppingItemData?,
        preppingProductsConfiguration: PreppingProductsConfiguration?
    ): PrintCountData? {
        data ?: return null
        val key = data.inventoryItemKey ?: return null
        val rawJson = preppingProductsConfiguration?.rawJson ?: return null

        try {
            val array = JSONArray(rawJson)

            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                val objectKey = item.optString("key")
                if (objectKey == key) {
                    val printCountData = PrintCountData()
                    val printCountThawingQuantityPerLabel = item.optString("tq")

                    if (printCountThawingQuantityPerLabel.toDoubleOrNull() != null) {
                        printCountData.printCountThawingQuantityPerLabel = printCountThawingQuantityPerLabel.toDoubleOrNull()?.toInt()?.toString()
                    }

                    val printCountThawingContainersPerLabel = item.optString("tc")
                    if (printCountThawingContainersPerLabel.toDoubleOrNull() != null) {
                        printCountData.printCountThawingContainersPerLabel = printCountThawingContainersPerLabel.toDoubleOrNull()?.toInt()?.toString()
                    }

                    val printCountPerLabel = item.optString("c")
                    if (printCountPerLabel.toDoubleOrNull() != null) {
                        printCountData.printCountPerLabel = printCountPerLabel.toDoubleOrNull()?.toInt()?.toString()
                    }

                    return printCountData
                }
            }
        } catch (jsonException: JSONException) {
            AppLogger.logScreenEvent(
                jsonException.message ?: "JSONException",
                this::class.java.simpleName,
                "printCount function with json: ${preppingProductsConfiguration.rawJson}"
            )
        }

        return null
    }

    fun getPrintLabelTimeMap(
        data: PreppingItemData?,
        preppingProductsConfiguration: PreppingProductsConfiguration,
        productConfigData: ProductConfigData? = null
    ): Map<String, Int>? {
        // Passing productConfigData avoids parsing the JSON again.
        val configData = productConfigData ?: getProductConfigDataForItem(data, preppingProductsConfiguration)
        val printLabelResult: String? = configData?.let {
            // Only a label that getProductConfigDataForItem kept, meaning one that differs from
            // the defaults, yields a map. Null therefore means no custom timing for the item's
            // activity.
            if (it.printLabelPrepping != null && data?.activity == "Prepping") {
                it.printLabelPrepping
            } else if (it.printLabelThawing != null && data?.activity == "Thawing") {
                it.printLabelThawing
            } else {
                null
            }
        }

        return printLabelResult?.let {
            val map = mutableMapOf<String, Int>()
            PreppingItemData.getTimeArray(printLabelResult)
                ?.dates?.forEach { timePair ->
                    map[timePair.first] = timePair.second.toInt()
                }
            map
        }
    }
}
