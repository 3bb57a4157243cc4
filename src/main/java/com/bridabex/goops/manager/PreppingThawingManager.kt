/*
 * Keeps a store's prepping and thawing schedule as a local JSON file of per-day maps, exchanges it
 * with the server through Retrofit calls, and turns it into settings items, week schedule models
 * and item groups for the screens. Server settings plus week predictions are rebuilt into the
 * local maps, and parseSettingsItems folds those maps back into one item per activity, name and
 * time, which can then be posted again. A per-store entry in a shared preference string tracks
 * whether local edits still await posting. Saving from the screen sets that entry, a successful
 * post of the store's own settings clears it, and the Etag refresh does nothing while it is set.
 * Thawing items in the app database hold each schedule's counts, prints and completion times, and
 * a schedule is ended once all of its items are completed. The container and source-unit
 * arithmetic turns predictions into the quantities shown and printed.
 */
package com.bridabex.goops.manager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.AppConstants
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingItemsGroup
import com.bridabex.goops.database.entity.PreppingSettingsItem
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import com.bridabex.goops.database.entity.sync.UnscheduledPrepping
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao
import com.bridabex.goops.database.interfaces.prepping.UnscheduledPreppingDao
import com.bridabex.goops.entity.PreppingItemDataForCounts
import com.bridabex.goops.entity.PreppingItemValue
import com.bridabex.goops.entity.ProductData
import com.bridabex.goops.entity.PreppingSettings.PreppingSettingsModel
import com.bridabex.goops.entity.RetrofitResponse
import com.bridabex.goops.parameters.Parameters
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.manager.ProductManager
import com.bridabex.goops.subventory.realm.RealmService
import com.bridabex.goops.subventory.realm.pojos.Product
import com.bridabex.goops.subventory.realm.pojos.Store
import com.bridabex.goops.subventory.realm.product.ProductArea
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.formatForSync
import com.bridabex.goops.utilities.formatToYYYYMMDD
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar
import java.util.Date
import java.text.NumberFormat
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

/**
 * Prepping and thawing: the store's schedule settings (local file, server sync), the weekly
 * schedule built from them, the item groups of the store's products, the thawing items counted
 * and printed for a schedule, and the container/source-unit arithmetic the screens show.
 */
object PreppingThawingManager {

    /*
        Events reported to the callers of thawItems / thawAll / postSettings
     */

    /** Saving has started. */
    class Empty

    /** Saving or posting failed. */
    class Failure

    /** Two settings items share one name. */
    class DuplicateItemsEvent

    /** There is nothing to save. */
    class EmptyListEvent

    /** Saved, posted and synced. */
    class DefaultAction

    /** The label title and the name/value fields of an item's printing label. */
    class PreppingLabelParts(val itemName: String?, val fields: List<Pair<String, String>>)

    /** Both sides of a conversion between target units (containers) and source units. */
    class CalculatedTotal(val targetValue: Double, val sourceValue: Double) {
        /**
         * first and value both return the target side and second the source side, so callers that
         * read the result as a pair, such as recalculate, get the target first.
         */
        val first: Double get() = targetValue
        val second: Double get() = sourceValue
        val value: Double get() = targetValue
    }

    /** The settings items scheduled on a day, with the revision they belong to. */
    class RevisionItems(val revisionKey: String?, val filteredItems: List<PreppingSettingsItem>)

    /**
     * SupervisorJob means a failing child coroutine cancels neither its siblings nor the scope,
     * and Dispatchers.Main runs the scope's coroutines on the UI thread.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val bgDispatcher = Dispatchers.IO
    /**
     * A coroutine started with this handler only has its failure printed; the exception is not
     * rethrown or passed to any caller.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }

    /**
     * Name of a private preferences file; in this object it holds only the per-store flags read
     * and written through templatesLoadedKey.
     */
    private const val PREFERENCES = "prepping_thawing"

    /*
        Store, licence and app
     */

    fun getStoreNumber(context: Context): String = DemoModeManager.getStoreNumber(context) ?: ""

    /**
     * Looks up the realm Store whose "number" field equals the current store number; null when
     * nothing matches, which makes the group and product queries below return empty lists.
     */
    private fun currentRealmStore(context: Context): Store? =
        RealmService.getInstance().find("number", getStoreNumber(context), Store::class.java)

    // the prepping module is licensed and not marked as coming soon
    fun isActive(context: Context): Boolean {
        // Licences that cannot be read give null here, so the module counts as inactive.
        val prepping = LicensingInfo.getLicenses(context)?.prepping
        // enabled must be exactly true, while comingSoon counts as false unless it is exactly
        // true, so a null comingSoon does not block the module.
        return prepping?.enabled == true && prepping.comingSoon != true
    }

    /**
     * True when the sales report manager returns at least one report for this context.
     */
    fun hasSalesReports(context: Context): Boolean = SalesReportManager.getSalesReports(context).isNotEmpty()

    /**
     * This quick-guide step needs both a non-empty local schedule and at least one sales report;
     * either one alone is not enough.
     */
    fun isQuickGuideStartPredictionComplete(context: Context): Boolean =
        hasLocalSettings(context) && hasSalesReports(context)

    /**
     * The flavor checks run in order and the first match wins; any flavor that matches neither
     * check gets the last label.
     */
    fun getAppLabel(): String = when {
        AppFlavor.isBohaOps() -> "AccuOps"
        AppFlavor.isSubOps() -> "SubOps"
        else -> "GoOps"
    }

    /**
     * Lower-case app names, in a fixed order.
     */
    fun getSupportedAppNames(): List<String> = listOf("subops", "goops", "accuops")

    /*
        Local settings file
     */

    fun prepSettingsFile(context: Context): String = "prepping_settings_${getStoreNumber(context)}.json"

    /**
     * The file name includes the store number, so each store has its own schedule file and
     * switching stores reads a different file.
     */
    fun prepSettingsFileExists(context: Context): Boolean =
        JsonFileManager.subOpsFileExists(context, prepSettingsFile(context))

    /**
     * Reads and parses the whole file on every call, so a file that exists but is empty or
     * unreadable also counts as having no settings.
     */
    fun hasLocalSettings(context: Context): Boolean = readLocalSettings(context).isNotEmpty()

    // the local schedule: one map per scheduled day and time (see PreppingSettingsItem.getJsonDataForDay)
    fun readLocalSettings(context: Context): ArrayList<HashMap<String, Any?>> {
        // A missing file returns an empty list without any read.
        if (!prepSettingsFileExists(context)) return arrayListOf()
        val json = JsonFileManager.readSubOpsFile(context, prepSettingsFile(context))
        return try {
            // Gson reads untyped JSON numbers as Double, which is why every reader of these maps
            // casts values to Number before converting them. A null parse result and any parse
            // exception both give an empty list, so a corrupt file looks exactly like no schedule.
            Gson().fromJson<ArrayList<HashMap<String, Any?>>>(json, LocalSettingsTypeToken().type) ?: arrayListOf()
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    fun saveJsonFile(json: String, context: Context) {
        // Writes the JSON under the current store's file name and replaces any earlier content.
        JsonFileManager.saveSubOpsFile(json, context, prepSettingsFile(context))
    }

    // saves the local schedule; notPosted marks the store's settings as still to be posted
    fun saveSettings(context: Context, json: String, notPosted: Boolean = false) {
        // The file is written before the flag is changed; a plain save with the default false
        // clears the store's not-posted mark as well.
        saveJsonFile(json, context)
        setSettingsNotPosted(context, notPosted)
    }

    fun saveSettingsAndNotify(context: Context, settings: ArrayList<HashMap<String, Any?>>, fullSync: Boolean = false) {
        // An empty list never overwrites the file unless fullSync is set, but the quick-guide flag
        // always follows the list, so an empty list sets it to false even when the old file stays.
        if (settings.isNotEmpty() || fullSync) saveSettings(context, Gson().toJson(settings))
        AppSharedPreferences.get(context).setIsQuickStartGuidePreppingScheduleComplete(settings.isNotEmpty())
    }

    // after a sync the built schedule replaces the local one and the store's settings count as posted
    fun updateFlags(context: Context, schedules: ArrayList<HashMap<String, Any?>>) {
        // An empty schedule leaves the file as it is, but the store is still marked posted and the
        // prediction date is still stamped with the current time.
        if (schedules.isNotEmpty()) saveSettings(context, Gson().toJson(schedules))
        setSettingsNotPosted(context, false)
        AppSharedPreferences.get(context).setCurrentPredictionDatePrep(Date(), getStoreNumber(context))
    }

    /**
     * Each store is stored as "|number|" inside one shared string. The pipes on both sides keep
     * store 12 from matching inside "|123|".
     */
    private fun setSettingsNotPosted(context: Context, notPosted: Boolean) {
        val prefs = AppSharedPreferences.get(context)
        val entry = "|${getStoreNumber(context)}|"
        // Removing the entry before any re-append means a store never appears twice. For example,
        // with "|12||34|" and store 12, the string becomes "|34|", and then "|34||12|" when
        // notPosted is true.
        val stores = prefs.getPrepSettingsNotPosted().replace(entry, "")
        prefs.setPrepSettingsNotPosted(if (notPosted) stores + entry else stores)
    }

    /**
     * Uses the same pipe-wrapped entry as setSettingsNotPosted, so only an exact store number
     * counts as not posted.
     */
    private fun settingsNotPosted(context: Context): Boolean =
        AppSharedPreferences.get(context).getPrepSettingsNotPosted().contains("|${getStoreNumber(context)}|")

    // the local schedule maps grouped back into one settings item per activity, name and time
    fun parseSettingsItems(context: Context, maps: List<HashMap<String, Any?>>): ArrayList<PreppingSettingsItem> {
        // A LinkedHashMap keyed by "activity|name|time" merges the per-day maps of one item and
        // returns items in the order they were first seen.
        val items = LinkedHashMap<String, PreppingSettingsItem>()
        for (map in maps) {
            val activity = map["activity"] as? String
            val name = map["type"] as? String
            val time = map["time"] as? String
            // A map whose date is missing or not a whole number is skipped entirely, together with
            // its products and manual values.
            val day = (map["date"] as? String)?.toIntOrNull() ?: continue
            // For example, maps for days "2" and "4" with the same activity, type and time become
            // one item whose days are [2, 4].
            val item = items.getOrPut("$activity|$name|$time") {
                PreppingSettingsItem().also {
                    it.activity = activity
                    it.name = name
                    it.time = time
                    // A new random scheduleId is drawn every time the file is parsed, so the id of
                    // an item is not stable between reads.
                    it.scheduleId = UUID.randomUUID().toString()
                    // liteVersion is taken only from the first map of each group; later maps do
                    // not change it.
                    it.liteVersion = map["liteVersion"] as? Boolean
                    it.days = arrayListOf()
                }
            }
            // Every accepted map adds its day, in file order.
            item.days?.add(day)
            (map["products"] as? Map<*, *>)?.keys?.forEach { key ->
                if (key is String && !item.productKeys.contains(key)) item.productKeys.add(key)
            }
            // Manual values that are not numbers are kept as null, and Number values are truncated
            // to Int.
            val manual = HashMap<String, Int?>()
            (map["manualProducts"] as? Map<*, *>)?.forEach { (key, value) ->
                if (key is String) manual[key] = (value as? Number)?.toInt()
            }
            // Manual values are stored per day and only when that day has any; if
            // manualPredictionData is null, nothing is stored.
            if (manual.isNotEmpty()) item.manualPredictionData?.put(day, manual)
        }
        // Product quantities from the maps are dropped: only the product keys survive, without
        // duplicates, in the order first seen.
        return ArrayList(items.values)
    }

    // the settings items as the local schedule: one map per item and day
    fun getPreppingSettingsFromRawData(context: Context, settings: List<HashMap<String, Any?>>): ArrayList<HashMap<String, Any?>> {
        // Rebuilds the maps through parseSettingsItems, which groups them, drops maps without a
        // usable day and draws new schedule ids.
        val result = arrayListOf<HashMap<String, Any?>>()
        for (item in parseSettingsItems(context, settings)) {
            for (day in item.days ?: arrayListOf()) {
                // A day for which getJsonDataForDay returns an empty map adds no entry to the
                // result.
                item.getJsonDataForDay(day, item).takeIf { it.isNotEmpty() }?.let { result.add(it) }
            }
        }
        return result
    }

    fun savePreppingSettings(context: Context, dataSetTuples: ArrayList<HashMap<String, Any?>>) {
        // Passing true marks the store's settings as not yet posted, which keeps refreshIfStale
        // from replacing these edits with the server copy.
        saveSettings(context, Gson().toJson(dataSetTuples), true)
    }

    fun copyPreppingSettings(context: Context?, fromStore: String, toStores: List<String>, callback: (String?) -> Unit) {
        // With a null context the method returns at once and never calls callback.
        val ctx = context ?: return
        requestPreppingSettings(ctx, fromStore) { settings, _ ->
            val errorMessage = Ref.ObjectRef<String?>()
            // CopyStoreResultCallback receives the source store with its settings, and "Error"
            // when the fetch gave no settings or an empty string when it did.
            CopyStoreResultCallback(errorMessage, callback, toStores, fromStore, ctx)
                .invoke(Pair(fromStore, settings), if (settings == null) "Error" else "")
        }
    }

    // posts the given settings for another store; the error message or null
    fun fetchItemsAsync(context: Context, storeNumber: String, semaphoreArray: ArrayList<PreppingSettingsModel>): String? {
        // When no API can be created the result is "Error" and nothing is sent.
        val api = ApiUtils(context, RequestType.DEFAULT).createSecondaryApi() ?: return "Error"
        return try {
            // execute() blocks the calling thread until the reply arrives, so this must run off
            // the main thread.
            val response = api.postPreppingSettings(Utilities.getVersionCode(context), settingsBody(storeNumber, semaphoreArray))?.execute()
            // Only a successful HTTP status gives null; the body of the reply is not read.
            if (response?.isSuccessful == true) null else "Error"
        } catch (e: Exception) {
            // An exception gives its message, or "Error" when it has none.
            e.message ?: "Error"
        }
    }

    /**
     * The body has the shape {"storeKey": number, "settings": [...]}, and postSettings and
     * fetchItemsAsync both use it.
     */
    private fun settingsBody(storeNumber: String, settings: List<Any?>): JsonObject {
        val body = JsonObject()
        body.addProperty("storeKey", storeNumber)
        body.add("settings", Gson().toJsonTree(settings))
        return body
    }

    /*
        Server sync
     */

    // the store's settings from the server, with the response's Etag
    private fun requestPreppingSettings(
        context: Context,
        storeNumber: String,
        callback: (ArrayList<PreppingSettingsModel>?, String?) -> Unit
    ) {
        // With no API, callback(null, null) is called synchronously, the same result as a network
        // failure.
        val call = ApiUtils(context, RequestType.DEFAULT).createSecondaryApi()
            ?.getPreppingSettings(Utilities.getVersionCode(context), storeNumber)
        if (call == null) {
            callback(null, null)
            return
        }
        call.enqueue(object : Callback<RetrofitResponse<ArrayList<PreppingSettingsModel>>> {
            override fun onResponse(
                call: Call<RetrofitResponse<ArrayList<PreppingSettingsModel>>>,
                response: Response<RetrofitResponse<ArrayList<PreppingSettingsModel>>>
            ) {
                // Retrofit gives a null body for a reply that is not successful, so such a reply
                // reaches the callback with null settings, which callers treat as an error. The
                // "Etag" header is still passed along.
                callback(response.body()?.results, response.headers()["Etag"])
            }

            override fun onFailure(call: Call<RetrofitResponse<ArrayList<PreppingSettingsModel>>>, t: Throwable) {
                // A network failure gives neither settings nor an Etag.
                callback(null, null)
            }
        })
    }

    /**
     * Gets the settings from the server: error, Etag and the settings. With save the local
     * schedule is rebuilt from them (no predictions) and saved.
     */
    fun getSettings(
        save: Boolean,
        storeNumber: String?,
        eTagCheck: Boolean,
        context: Context?,
        callback: (String?, String?, ArrayList<PreppingSettingsModel>?) -> Unit
    ) {
        // With a null context the method returns and never calls callback.
        val ctx = context ?: return
        // A null store number means the current store.
        requestPreppingSettings(ctx, storeNumber ?: getStoreNumber(ctx)) { settings, etag ->
            if (settings == null) {
                // The Etag is passed on even with the error, since the header may be present on a
                // failed reply.
                callback("Error", etag, null)
                return@requestPreppingSettings
            }
            if (save) {
                // An empty JSONArray means no predictions, so every product in the rebuilt
                // schedule gets quantity 1.
                val schedule = buildLocalPreppingSchedule(settings, JSONArray(), ctx)
                // A non-empty schedule is saved through saveSettings with its default, which also
                // clears the store's not-posted mark; an empty one leaves the file alone.
                if (schedule.isNotEmpty()) saveSettings(ctx, Gson().toJson(schedule))
            }
            callback(null, etag, settings)
        }
    }

    fun requestPreppingSync(
        force: Boolean,
        onlyEtag: String?,
        isSettings: Boolean,
        context: Context?,
        callback: (String?, String?, ArrayList<Any>) -> Unit
    ) {
        // force is passed on as save and onlyEtag as the store number, and null settings become an
        // empty list for the callback.
        getSettings(force, onlyEtag, isSettings, context) { error, etag, settings ->
            callback(error, etag, ArrayList<Any>(settings ?: arrayListOf()))
        }
    }

    // checks the server's Etag at most every five minutes and reloads the settings when it changed
    fun refreshIfStale(context: Context) {
        val prefs = AppSharedPreferences.get(context)
        // Nothing happens while local edits are still waiting to be posted, or within five minutes
        // (300000 ms) of the last check.
        if (settingsNotPosted(context) || System.currentTimeMillis() - prefs.getPrepSettingsEtagLastCheck() < 5 * 60 * 1000) return
        // The time is stamped before the request, so calls in the next five minutes return early
        // even while this request is still running.
        prefs.setPrepSettingsEtagLastCheck(System.currentTimeMillis())
        getSettings(false, null, true, context) { error, etag, settings ->
            if (error != null || etag == null || etag == prefs.getPrepSettingsEtag()) return@getSettings
            // If predictions fail, they arrive as null and the rebuilt schedule gives every
            // product quantity 1.
            getPredictions(context) { _, predictions ->
                prefs.setPrepSettingsEtag(etag)
                prefs.setPrepSettingsEtagLastCheck(System.currentTimeMillis())
                // updateFlags saves the rebuilt schedule when it is not empty and marks the store
                // posted.
                updateFlags(context, buildLocalPreppingSchedule(settings, JSONArray(predictions ?: arrayListOf<Any>()), context))
            }
        }
    }

    // the local schedule as server settings: one model per week day
    private fun localSettingsModels(context: Context): ArrayList<PreppingSettingsModel> {
        val models = arrayListOf<PreppingSettingsModel>()
        val items = parseSettingsItems(context, readLocalSettings(context))
        // Calendar.SUNDAY is 1 and Calendar.SATURDAY is 7, so the list always has seven models,
        // including days with no items.
        for (day in Calendar.SUNDAY..Calendar.SATURDAY) {
            val model = PreppingSettingsModel()
            model.day = day
            // Each item scheduled on the day adds one entry to that day's model.
            items.filter { it.days?.contains(day) == true }.forEach { item ->
                val products = ArrayList(item.productKeys.map { key ->
                    com.bridabex.goops.entity.PreppingSettings.ProductsPercentage().also { it.key = key; it.percentage = 100.0 }
                })
                // Each manual entry pairs a product key with its manual value for this day.
                val manual = ArrayList((item.manualPredictionData?.get(day) ?: hashMapOf()).map { (key, value) ->
                    com.bridabex.goops.entity.PreppingSettings.ManualPercentages().also { it.key = key; it.value = value }
                })
                // The day's liteVersion ends up as that of the last item added for the day.
                model.liteVersion = item.liteVersion
                // Only the exact activity "Thawing" goes to the thawing array; every other
                // activity, null included, is posted as prepping.
                if (item.activity == "Thawing") {
                    model.thawingArray?.add(com.bridabex.goops.entity.PreppingSettings.ThawingArray().also {
                        // The item's name is posted as the thawing id, and its scheduleId is the
                        // random id drawn at parse time.
                        it.thawingTime = item.time; it.thawingId = item.name; it.scheduleId = item.scheduleId
                        it.productsArray = products; it.manualProducts = manual
                    })
                } else {
                    model.preppingArray?.add(com.bridabex.goops.entity.PreppingSettings.PreppingArray().also {
                        // Here too the item's name is posted as the prepping id.
                        it.preppingTime = item.time; it.preppingId = item.name; it.scheduleId = item.scheduleId
                        it.productsArray = products; it.manualProducts = manual
                    })
                }
            }
            models.add(model)
        }
        return models
    }

    /**
     * Posts the local settings of the store (or the given ones for the given store); the callback
     * gets "Error" on failure.
     */
    fun postSettings(context: Context, storeNumber: String?, settings: ArrayList<PreppingSettingsModel>?, callback: (String?) -> Unit) {
        // Adapts the two-argument callback of the private overload and drops the server's reply.
        postSettings(context, storeNumber, settings) { error: String?, _: ArrayList<Any> -> callback(error) }
    }

    // posts the settings; the callback gets the error (null when posted) and the server's reply
    fun postSettings(context: Context, callback: (String?, ArrayList<Any>) -> Unit) {
        // Null store and null settings mean the current store and its local schedule, so a
        // successful post also clears the not-posted mark.
        postSettings(context, null, null, callback)
    }

    private fun postSettings(
        context: Context,
        storeNumber: String?,
        settings: ArrayList<PreppingSettingsModel>?,
        callback: (String?, ArrayList<Any>) -> Unit
    ) {
        // The settings are read when the call is built, so edits saved after this line are not
        // part of the request.
        val body = settingsBody(storeNumber ?: getStoreNumber(context), settings ?: localSettingsModels(context))
        val call = ApiUtils(context, RequestType.DEFAULT).createSecondaryApi()
            ?.postPreppingSettings(Utilities.getVersionCode(context), body)
        // With no API, "Error" is reported synchronously and nothing is sent.
        if (call == null) {
            callback("Error", arrayListOf())
            return
        }
        call.enqueue(object : Callback<RetrofitResponse<ArrayList<HashMap<String, Any>>>> {
            override fun onResponse(
                call: Call<RetrofitResponse<ArrayList<HashMap<String, Any>>>>,
                response: Response<RetrofitResponse<ArrayList<HashMap<String, Any>>>>
            ) {
                // A reply that is not successful leaves the not-posted mark as it is, so the local
                // edits stay protected from refreshIfStale.
                if (!response.isSuccessful) {
                    callback("Error", arrayListOf())
                    return
                }
                // The mark is cleared only when no store number was passed, so posting settings
                // for another store never changes the current store's state.
                if (storeNumber == null) setSettingsNotPosted(context, false)
                // A successful reply with no results still counts as posted and gives an empty
                // list.
                callback(null, ArrayList<Any>(response.body()?.results ?: arrayListOf()))
            }

            override fun onFailure(call: Call<RetrofitResponse<ArrayList<HashMap<String, Any>>>>, t: Throwable) {
                callback("Error", arrayListOf())
            }
        })
    }

    /**
     * Passes straight through to the public postSettings overload.
     */
    fun uploadPreppingSettings(context: Context, storeNumber: String?, settings: ArrayList<PreppingSettingsModel>?, callback: (String?) -> Unit) =
        postSettings(context, storeNumber, settings, callback)

    fun syncPreppingSettings(context: Context, callback: (String?) -> Unit) {
        // Posts the current store's local schedule.
        uploadPreppingSettings(context, null, null, callback)
    }

    fun applyInventoryTemplateChanges(context: Context, callback: (String?) -> Unit) = syncPreppingSettings(context, callback)

    /**
     * One boolean key per store, for example "templates_loaded_" followed by the store number.
     */
    private fun templatesLoadedKey(storeNumber: String) = "templates_loaded_$storeNumber"

    fun setStoreTemplatesLoaded(context: Context, storeNumber: String, didLoadAllTemplates: Boolean) {
        // apply() writes the change asynchronously, while later reads in this process already see
        // the new value.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putBoolean(templatesLoadedKey(storeNumber), didLoadAllTemplates).apply()
    }

    fun setInventoryTemplatesLoaded(context: Context, storeNumber: String, didLoadAllTemplates: Boolean) =
        setStoreTemplatesLoaded(context, storeNumber, didLoadAllTemplates)

    fun loadStoreTemplatesIfNeeded(context: Context, storeNumber: String) {
        // When the key was never written, the store counts as not loaded.
        val loaded = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .getBoolean(templatesLoadedKey(storeNumber), false)
        // Posts the local settings only when templates are not marked loaded and a local schedule
        // exists; the flag is not changed here.
        if (!loaded && hasLocalSettings(context)) syncPreppingSettings(context, InventoryTemplatesCallback(context))
    }

    // the week's prepping predictions of the store (a list of day/product/value maps)
    fun getPredictions(context: Context, callback: (String?, ArrayList<*>?) -> Unit) {
        // The request body is just {"storeKey": number}.
        val body = hashMapOf<String, Any>("storeKey" to getStoreNumber(context))
        val call = ApiUtils(context, RequestType.DEFAULT).createSecondaryApi()
            ?.postWeekPreppingPredictionsAverage(Utilities.getVersionCode(context), body)
        if (call == null) {
            callback("Error", null)
            return
        }
        call.enqueue(object : Callback<RetrofitResponse<ArrayList<HashMap<String, Any>>>> {
            override fun onResponse(
                call: Call<RetrofitResponse<ArrayList<HashMap<String, Any>>>>,
                response: Response<RetrofitResponse<ArrayList<HashMap<String, Any>>>>
            ) {
                val results = response.body()?.results
                // A null body, which includes replies that are not successful, is reported as
                // "Error", while an empty list counts as success.
                if (results == null) callback("Error", null) else callback(null, results)
            }

            override fun onFailure(call: Call<RetrofitResponse<ArrayList<HashMap<String, Any>>>>, t: Throwable) {
                callback("Error", null)
            }
        })
    }

    // predictions, kept in the store's sub-ops file so they are there offline
    fun loadStoreItems(context: Context, callback: (String?, ArrayList<*>?) -> Unit) {
        // The given callback is wrapped in an ItemsUploadCallback before the predictions are
        // requested.
        getPredictions(context, ItemsUploadCallback(context, callback))
    }

    fun fetchPreppingItems(context: Context, callback: (String?, ArrayList<*>?) -> Unit) = loadStoreItems(context, callback)

    fun fetchPrepSettings(context: Context, callback: (String?, ArrayList<*>?) -> Unit) = loadStoreItems(context, callback)

    /*
        Building the local schedule
     */

    // the predicted quantity of a product on a week day, from [{day, key, value}] maps
    private fun predictionFor(predictions: JSONArray, day: Int, key: String): Int? {
        // Scans every prediction in order and returns at the first one that matches both day and
        // key.
        for (i in 0 until predictions.length()) {
            val prediction = predictions.optJSONObject(i) ?: continue
            // A prediction without "day" reads as -1, which never matches a week day from 1 to 7.
            if (prediction.optInt("day", -1) == day && prediction.optString("key") == key) {
                // A missing value reads as NaN and gives null, so the caller uses 1; otherwise the
                // value is rounded up, so 2.3 becomes 3 and 0.0 stays 0.
                return prediction.optDouble("value").takeIf { !it.isNaN() }?.let { ceil(it).toInt() }
            }
        }
        return null
    }

    /**
     * The local schedule from the server settings: one entry per day, activity and time, each
     * product with its predicted quantity (1 without a prediction).
     */
    fun buildLocalPreppingSchedule(
        settings: List<PreppingSettingsModel>?,
        predictions: JSONArray,
        context: Context?
    ): ArrayList<HashMap<String, Any?>> {
        // Models without a day are skipped; for each day, prepping entries come before thawing
        // ones.
        val schedule = arrayListOf<HashMap<String, Any?>>()
        settings?.forEach { model ->
            val day = model.day ?: return@forEach
            // Each prepping entry of the day becomes one schedule map.
            model.preppingArray?.forEach {
                schedule.add(scheduleEntry(day, "Prepping", it.preppingId, it.preppingTime, it.productsArray, it.manualProducts, model.liteVersion, predictions))
            }
            model.thawingArray?.forEach {
                // Thawing entries use the same shape, with activity "Thawing".
                schedule.add(scheduleEntry(day, "Thawing", it.thawingId, it.thawingTime, it.productsArray, it.manualProducts, model.liteVersion, predictions))
            }
        }
        return schedule
    }

    private fun scheduleEntry(
        day: Int,
        activity: String,
        name: String?,
        time: String?,
        products: List<com.bridabex.goops.entity.PreppingSettings.ProductsPercentage>?,
        manual: List<com.bridabex.goops.entity.PreppingSettings.ManualPercentages>?,
        liteVersion: Boolean?,
        predictions: JSONArray
    ): HashMap<String, Any?> {
        val quantities = hashMapOf<String, Int?>()
        // For example, products [A, B] on day 3 with a prediction {day 3, key "A", value 2.4} give
        // {A: 3, B: 1}; products without a key are skipped.
        products?.forEach { product -> product.key?.let { quantities[it] = predictionFor(predictions, day, it) ?: 1 } }
        val manualQuantities = hashMapOf<String, Int?>()
        // Manual values are copied as they are, nulls included, and are not rounded.
        manual?.forEach { product -> product.key?.let { manualQuantities[it] = product.value } }
        // "quantity" is the number of distinct product keys, not units, so the example above gives
        // 2. "date" and "dateString" both hold the day as text, such as "3", which
        // parseSettingsItems and buildWeekSchedule read back.
        return hashMapOf(
            "activity" to activity,
            "status" to "START",
            "id" to -1,
            "dateString" to "$day",
            "date" to "$day",
            "quantity" to quantities.size,
            "type" to name,
            "time" to time,
            "products" to quantities,
            "manualProducts" to manualQuantities,
            "liteVersion" to liteVersion
        )
    }

    /**
     * Elements that are not PreppingSettingsModel are dropped without notice.
     */
    fun buildPreppingSchedules(list: ArrayList<Any>, cookedInfo: JSONArray, context: Context): ArrayList<HashMap<String, Any?>> =
        buildLocalPreppingSchedule(list.filterIsInstance<PreppingSettingsModel>(), cookedInfo, context)

    /*
        Saving settings from the settings screen
     */

    // saves the items as the local schedule and posts them; events tell the screen how it went
    fun thawItems(context: Context, items: List<PreppingSettingsItem>?, callback: (Any) -> Unit) {
        // A null or empty list saves and posts nothing.
        if (items.isNullOrEmpty()) {
            callback(EmptyListEvent())
            return
        }
        // Duplicates are checked on activity and name only, so two "Prepping|Lunch" items at
        // different times are rejected, even though parseSettingsItems keeps them as separate
        // items.
        val names = items.map { "${it.activity}|${it.name}" }
        if (names.size != names.toSet().size) {
            callback(DuplicateItemsEvent())
            return
        }
        // Empty is sent before anything is written.
        callback(Empty())
        val schedule = arrayListOf<HashMap<String, Any?>>()
        items.forEach { item ->
            item.days?.forEach { day -> item.getJsonDataForDay(day, item).takeIf { it.isNotEmpty() }?.let { schedule.add(it) } }
        }
        // The file is saved and marked not posted before the post starts, so a failed post leaves
        // the local edits saved and protected from the Etag refresh.
        savePreppingSettings(context, schedule)
        // The post result goes to PostSettingsHandler together with the screen's callback.
        uploadPreppingSettings(context, null, null, PostSettingsHandler(context, callback))
    }

    // saves and posts the local settings again, for all their items
    fun thawAll(context: Context, callback: (Any) -> Unit) {
        // Runs the local items through the same checks, so a file that holds one activity and name
        // at two times reports DuplicateItemsEvent.
        thawItems(context, parseSettingsItems(context, readLocalSettings(context)), callback)
    }

    /*
        The week's schedule
     */

    // the date of a week day (1 = Sunday .. 7 = Saturday) in the week of the given date
    fun getDateForDay(day: Int, date: Date): Date {
        // The time of day of date is kept; only the day changes.
        val calendar = Calendar.getInstance()
        calendar.time = date
        // For example, for a Wednesday (DAY_OF_WEEK 4) and day 1 the offset is -3, which gives
        // that week's Sunday, and day 7 gives +3, its Saturday. Day 0 gives the Saturday before.
        calendar.add(Calendar.DAY_OF_MONTH, day - calendar.get(Calendar.DAY_OF_WEEK))
        return calendar.time
    }

    /**
     * Same result as getDateForDay.
     */
    fun getDateFromDayNumber(day: Int, date: Date): Date = getDateForDay(day, date)

    // the schedule's day in the given week, at its time ("HH:mm" or "h:mm a")
    fun getScheduleDateTime(model: PreppingThawingScheduleModel, weekDate: Date): Date {
        val calendar = Calendar.getInstance()
        // A date that is missing or not a number is treated as day 0, which getDateForDay turns
        // into the Saturday before the week.
        calendar.time = getDateForDay(model.date?.toIntOrNull() ?: 0, weekDate)
        // "10:30" gives 10:30, "1:05 PM" gives 13:05, "12:15 am" gives 00:15 and "12:00 pm" stays
        // 12:00.
        val parts = model.time?.trim()?.split(" ") ?: emptyList()
        val hourMinute = parts.firstOrNull()?.split(":")
        // Hour or minute parts that are missing or not numbers become 0, so a schedule without a
        // time falls at midnight.
        var hour = hourMinute?.getOrNull(0)?.toIntOrNull() ?: 0
        val minute = hourMinute?.getOrNull(1)?.toIntOrNull() ?: 0
        val suffix = parts.getOrNull(1)?.lowercase()
        if (suffix == "pm" && hour < 12) hour += 12
        if (suffix == "am" && hour == 12) hour = 0
        // Seconds and milliseconds are zeroed, so two schedules with equal day and time get equal
        // instants.
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    /**
     * Same result as getScheduleDateTime.
     */
    fun getDateFromPrepObj(model: PreppingThawingScheduleModel, weekDate: Date): Date = getScheduleDateTime(model, weekDate)

    // the store's prepping and thawing items and their products, which the week's schedules show
    fun buildProductData(context: Context): ProductData {
        // Collects the items of both activities from the current store's item groups.
        val items = (getItemGroups(context, "Prepping") + getItemGroups(context, "Thawing")).flatMap { it.items }
        // the store's enabled products (the realm pojos that ProductData holds) whose key the items carry
        val store = currentRealmStore(context)
        // Only the base key before "@" is compared, so a product key "abc@2" matches an item key
        // "abc".
        val itemKeys = items.mapNotNull { it.inventoryItemKey }.toSet()
        // Without a current realm store there are no products and the enabled map stays empty.
        val products = store?.let { ProductManager.enabledProductsForStore(it, ProductArea.any) }.orEmpty()
            .filter { it.key?.split("@")?.get(0) in itemKeys }
        val enabled = HashMap<String, String>()
        // Products that share a base key overwrite each other here, so the last one's name wins,
        // and a null name becomes "".
        products.forEach { product -> product.key?.let { enabled[it.split("@")[0]] = product.name ?: "" } }
        // ProductData receives the filtered products, the items, the base-key-to-name map and the
        // store.
        return ProductData(ArrayList(products), ArrayList(items), enabled, store)
    }

    fun getProductData(context: Context): ProductData = buildProductData(context)

    /**
     * The schedules of the week of date, ordered by day and time, and the position of the first
     * schedule of date's day.
     */
    fun buildWeekSchedule(
        context: Context,
        date: Date,
        productData: ProductData?
    ): Pair<ArrayList<PreppingThawingScheduleModel>, Int> {
        val models = arrayListOf<PreppingThawingScheduleModel>()
        // Every date of one week gives the same Sunday and so the same week key, which keeps
        // uniqueId the same for all days of that week.
        val weekStart = getDateForDay(Calendar.SUNDAY, date)
        val weekKey = weekStart.formatToYYYYMMDD()
        readLocalSettings(context).forEach { entry ->
            val model = PreppingThawingScheduleModel()
            model.date = entry["date"] as? String
            model.time = entry["time"] as? String
            model.activity = entry["activity"] as? String
            model.type = entry["type"] as? String
            model.status = entry["status"] as? String
            // The stored count is read as a Number, truncated to Int, then kept as text.
            model.quantity = (entry["quantity"] as? Number)?.toInt()?.toString()
            // only products the store still has, when its products are given
            model.products = (entry["products"] as? Map<*, *>)?.entries
                ?.filter { it.key is String && (productData == null || productData.enabledProductsDict.containsKey(it.key)) }
                ?.associate { it.key as String to ((it.value as? Number)?.toInt() ?: 1) }
            // Names come from the enabled map, and a product not in it (possible only without
            // productData) shows its key instead.
            model.productNames = ArrayList(model.products?.keys?.map { productData?.enabledProductsDict?.get(it) ?: it } ?: emptyList())
            model.manualProducts = (entry["manualProducts"] as? Map<*, *>)?.entries
                ?.filter { it.key is String }?.associate { it.key as String to ((it.value as? Number)?.toInt() ?: 0) }
            // Built from the week key, day, activity, type and time, the id names one slot of one
            // week, and createScheduleModel looks schedules up by it.
            model.uniqueId = "$weekKey-${model.date}-${model.activity}-${model.type}-${model.time}"
            // The epoch time in milliseconds, stored as a Double.
            model.epochDate = getScheduleDateTime(model, date).time.toDouble()
            models.add(model)
        }
        // The epoch comparator is wrapped in the activity tie-break comparator, and the list is
        // sorted in place.
        models.sortWith(ActivityTieBreakComparator(EpochDateComparator()))
        val day = Calendar.getInstance().also { it.time = date }.get(Calendar.DAY_OF_WEEK).toString()
        // The first model on date's week day; 0 when no schedule falls on that day.
        val position = models.indexOfFirst { it.date == day }.coerceAtLeast(0)
        return Pair(models, position)
    }

    // the settings items scheduled on the date's week day, under the store's latest revision
    fun updateRevision(storeNumber: String, context: Context, date: Date): RevisionItems {
        val day = Calendar.getInstance().also { it.time = date }.get(Calendar.DAY_OF_WEEK)
        // With no revision stored for the store the key is null.
        val revision = AppDatabase.getAppDatabase(context).preppingRevisionDao().getLatestPreppingSettingsRevision(storeNumber)
        // Items come from parseSettingsItems, so their scheduleIds are new for each call.
        val items = parseSettingsItems(context, readLocalSettings(context)).filter { it.days?.contains(day) == true }
        return RevisionItems(revision?.key, items)
    }

    /*
        Item groups of the store's products
     */

    fun getPreppingGroupsFromOtherProductGroups(
        context: Context,
        store: Store?,
        activityType: String,
        predictedDictionary: Map<String, Int>?
    ): ArrayList<PreppingItemsGroup> {
        // Without a store the result is an empty list.
        if (store == null) return arrayListOf()
        // The store and the dictionary are passed to PreppingManager as they are.
        return PreppingManager.getPreppingGroupsFromOtherProductGroups(context, store, activityType, predictedDictionary)
    }

    // the groups of the current store's products that have an entry in predictedDictionary
    fun getProductCode(context: Context, store: Any?, activityType: String, predictedDictionary: Map<String, *>?): ArrayList<PreppingItemsGroup> =
        getPreppingGroupsFromOtherProductGroups(
            context, currentRealmStore(context), activityType, predictedDictionary?.mapValues { (it.value as? Number)?.toInt() ?: 0 }
        )

    fun getItemGroups(context: Context, activityType: String): ArrayList<PreppingItemsGroup> {
        // Without a current realm store the result is an empty list.
        val store = currentRealmStore(context) ?: return arrayListOf()
        return PreppingManager.getPreppingItemGroupsForCurrentStore(context, store, activityType)
    }

    /**
     * Same result as getItemGroups.
     */
    fun getItemsGroups(context: Context, activityType: String): ArrayList<PreppingItemsGroup> = getItemGroups(context, activityType)

    /**
     * Same result as getItemGroups.
     */
    fun getGroupsByActivity(context: Context, activityType: String): ArrayList<PreppingItemsGroup> = getItemGroups(context, activityType)

    /**
     * Same result as getItemGroups.
     */
    fun loadGroups(context: Context, activityType: String): ArrayList<PreppingItemsGroup> = getItemGroups(context, activityType)

    /**
     * Same result as getItemGroups.
     */
    fun getActivityItems(context: Context, activityType: String): ArrayList<PreppingItemsGroup> = getItemGroups(context, activityType)

    /**
     * The item groups of bucketID's activity ("prepping" or "thawing", any case); with category
     * each group carries its category key as name; with mInUse only products of the local
     * schedule are kept.
     */
    fun getSelectedItemGroupsForCurrentStore(
        context: Context,
        bucketID: String,
        category: Boolean,
        mInUse: Boolean
    ): ArrayList<PreppingItemsGroup> {
        // Anything other than "thawing", in any case, is treated as prepping.
        val activity = if (bucketID.equals("thawing", ignoreCase = true)) "Thawing" else "Prepping"
        val groups = getItemGroups(context, activity)
        // A group keeps its name when its first item has no product, category or category key.
        if (category) {
            groups.forEach { group ->
                group.items.firstOrNull()?.product?.category?.key?.let { group.groupName = it }
            }
        }
        if (mInUse) {
            // Product keys that the local schedule holds for this activity, whatever the day or
            // time.
            val keys = parseSettingsItems(context, readLocalSettings(context))
                .filter { it.activity == activity }.flatMap { it.productKeys }.toSet()
            // Items are compared by the base part of their inventory key, before "@".
            groups.forEach { group ->
                group.items = ArrayList(group.items.filter { it.inventoryItemKey?.split("@")?.get(0) in keys })
            }
            // Groups left with no items are removed, so the list can end up empty.
            groups.removeAll { it.items.isEmpty() }
        }
        return groups
    }

    // groups limited to the items the schedule holds (available keys), for the category list
    fun buildPreppingGroups(
        context: Context,
        adapter: Any,
        activityType: String,
        availableKeys: Map<String, *>?
    ): List<PreppingItemsGroup> {
        // Items are matched on their full inventory key, not its base part; a null availableKeys
        // matches nothing, so the result is empty.
        return getItemGroups(context, activityType).map { group ->
            PreppingItemsGroup(group.groupName, ArrayList(group.items.filter { availableKeys?.containsKey(it.inventoryItemKey ?: "") == true }))
        }.filter { it.items.isNotEmpty() }
    }

    fun getEnabledProductsForCurrentStore(context: Context): ArrayList<Product> {
        // Without a current realm store the result is an empty list.
        val store = currentRealmStore(context) ?: return arrayListOf()
        return ProductManager.enabledProductsForStore(store, ProductArea.any)
    }

    // the enabled products that have a prepping or thawing image
    fun getRootProducts(context: Context): List<Product> =
        getEnabledProductsForCurrentStore(context).filter { !it.subopsPreppingImage.isNullOrEmpty() }

    // the products of the prepping and thawing item groups
    fun getPreppingItems(context: Context?): List<Product> {
        // A null context gives an empty list.
        val ctx = context ?: return emptyList()
        // Items without a product are dropped, and the first product for each key is kept.
        return (getItemGroups(ctx, "Prepping") + getItemGroups(ctx, "Thawing"))
            .flatMap { it.items }.mapNotNull { it.product }.distinctBy { it.key }
    }

    /*
        Barcodes and labels
     */

    // the product's printing barcode; with prefixed, marked "P" for prepping or "T" for thawing
    fun buildBarcode(product: Product, prefixed: Boolean, isPrepping: Boolean = true): String? {
        // A null or empty barcode gives null, even with a prefix.
        val code = product.deliv_barcode?.takeIf { it.isNotEmpty() } ?: return null
        if (!prefixed) return code
        // For example, "12345" becomes "P12345" for prepping and "T12345" for thawing.
        return (if (isPrepping) "P" else "T") + code
    }

    /**
     * Same result as buildBarcode.
     */
    fun getBarCodeForPrinting(product: Product, prefixed: Boolean, isPrepping: Boolean): String? =
        buildBarcode(product, prefixed, isPrepping)

    fun buildProductLabel(productItem: Product, withPrefix: Boolean, isPrepping: Boolean): String? {
        // A product without a name gives null, even with a prefix.
        val name = productItem.name ?: return null
        if (!withPrefix) return name
        return (if (isPrepping) "Prep: " else "Thaw: ") + name
    }

    // "title,name,value,name,value…" → the title (the item's name when empty) and the fields
    fun parsePrintingLabel(item: PreppingItemData, configuration: PreppingProductsConfiguration?): PreppingLabelParts {
        // A null label gives no parts, so the title is the item's name and there are no fields.
        val parts = item.printingLabel?.split(",") ?: emptyList()
        val title = parts.firstOrNull()?.takeIf { it.isNotBlank() } ?: item.itemName
        // For example, "Label,Use by,2h,Temp,4C,Extra" gives the title "Label" and the fields (Use
        // by, 2h) and (Temp, 4C); the single "Extra" left over is dropped.
        val fields = parts.drop(1).chunked(2).filter { it.size == 2 }.map { Pair(it[0], it[1]) }
        return PreppingLabelParts(title, fields)
    }

    /*
        Container and source-unit arithmetic
     */

    /**
     * Converts value, counted in target units (containers), to source units: sourceMeasureCount
     * source units make targetMeasureCount target units. Without partials the source side is
     * rounded up to whole units; for the TARGET role the target side follows that rounding.
     */
    fun calculateTotal(
        value: Double,
        bulkItemValue: Double?,
        floatPredicate: Double?,
        operationType: AppConstants.OperationType,
        transferRole: AppConstants.TransferRole,
        allowPartial: Boolean
    ): CalculatedTotal {
        // If either count is null or zero, nothing is converted and both sides equal value.
        if (bulkItemValue == null || floatPredicate == null || bulkItemValue == 0.0 || floatPredicate == 0.0) {
            return CalculatedTotal(value, value)
        }
        // Target units per source unit. For example, 1 source unit making 4 containers gives 4.
        val perSourceUnit = floatPredicate / bulkItemValue
        // With 4 per source unit, value 10 gives 2.5 source units, and 3 when partials are not
        // allowed.
        var sourceValue = value / perSourceUnit
        if (!allowPartial) sourceValue = ceil(sourceValue)
        // For the TARGET role the target side is rebuilt from the rounded source side (3 × 4 =
        // 12); for SOURCE it stays at 10.
        val targetValue = if (transferRole == AppConstants.TransferRole.TARGET) sourceValue * perSourceUnit else value
        return CalculatedTotal(targetValue, sourceValue)
    }

    fun recalculate(
        value: Double,
        sourceCount: Double?,
        targetCount: Double?,
        operation: Parameters.PreppingCalculationOperation,
        type: Parameters.PreppingCalculationType
    ): Pair<Double, Double> {
        // Only the TARGET calculation type takes the TARGET role; every other type is treated as
        // SOURCE.
        val role = if (type == Parameters.PreppingCalculationType.TARGET) AppConstants.TransferRole.TARGET else AppConstants.TransferRole.SOURCE
        // Partials are never allowed here, so the source side is always rounded up.
        val total = calculateTotal(value, sourceCount, targetCount, AppConstants.OperationType.UPDATE, role, false)
        // The pair is (target, source).
        return Pair(total.first, total.second)
    }

    /**
     * The quantity to prep for a prediction: without partials it is rounded up to whole units
     * of factor (containers per source unit) for thawing-related items, to a whole number
     * otherwise.
     */
    fun calculateUpdatedValue(
        allowPartial: Boolean,
        floatPredictedValue: Double?,
        bulkItemValue: Double?,
        predictedValue: Double?,
        isThawingRelated: Boolean,
        factor: Double?
    ): Double? {
        // Without a prediction the result is null.
        val value = predictedValue ?: return null
        if (allowPartial) return value
        // Rounded up to whole multiples of factor: 7 with factor 3 gives ceil(2.33) × 3 = 9.
        if (isThawingRelated && factor != null && factor > 0.0) return ceil(value / factor) * factor
        // Otherwise rounded up to a whole number, so 7.2 becomes 8.
        return ceil(value)
    }

    /**
     * Passes value as the prediction and isFromPreppingTab as the thawing flag, always without
     * partials.
     */
    fun adjustCount(
        targetCount: Double?,
        sourceCount: Double?,
        value: Double?,
        isFromPreppingTab: Boolean,
        factor: Double?
    ): Double? = calculateUpdatedValue(false, targetCount, sourceCount, value, isFromPreppingTab, factor)

    // whole source units (cambros) for a count of containers
    fun applyCambrosCount(value: Double, factor: Double?): Int? {
        // A missing, zero or negative factor gives null; 10 containers with factor 4 give 3
        // cambros.
        if (factor == null || factor <= 0.0) return null
        return ceil(value / factor).toInt()
    }

    // whole containers for a count
    fun applyCambrosCountContainer(value: Double, factor: Double?): Int? {
        // The factor only has to be positive; the result is value rounded up, so 2.5 gives 3.
        if (factor == null || factor <= 0.0) return null
        return ceil(value).toInt()
    }

    /**
     * Quantity and containers shown for an item: the manual value or the prediction (or the
     * item's target count), less what was counted, rounded unless partial.
     */
    fun buildItemValue(
        activity: String?,
        item: PreppingItemData,
        thawingItem: PreppingThawingItem?,
        predictedValue: Number?,
        manualValue: Int?,
        allowPartial: Boolean
    ): PreppingItemValue {
        val result = PreppingItemValue()
        // The suggestion is the prediction, else the item's target count, else 1.0.
        val suggested = predictedValue?.toDouble() ?: item.targetMeasureCount ?: 1.0
        // A manual value takes the place of the suggestion.
        val base = manualValue?.toDouble() ?: suggested
        // -1.0 means the user set no value, the same value createThawingItem stores by default.
        val userValue = thawingItem?.userContainersValue?.takeIf { it != -1.0 }
        val wanted = userValue ?: base
        val counted = thawingItem?.countValue ?: 0.0
        // Never below zero: counting more than wanted leaves 0 to do.
        val remaining = (wanted - counted).coerceAtLeast(0.0)
        result.initialValueQuantity = base
        result.isCounted = thawingItem?.isCounted() == true
        result.isModified = userValue != null
        // False when a manual or user value differs from the suggestion.
        result.matchesOriginalSuggestion = wanted == suggested
        // Thawing with containers enabled: containers stay in target units and quantity becomes
        // source units. For example, prediction 10, counted 3, 1 source making 4 targets:
        // remaining 7, 1.75 source units, 2 without partials.
        if (activity == "Thawing" && !item.disableBottlesContainers) {
            val total = calculateTotal(remaining, item.sourceMeasureCount, item.targetMeasureCount,
                AppConstants.OperationType.UPDATE, AppConstants.TransferRole.SOURCE, allowPartial)
            result.quantity = total.sourceValue
            result.containers = remaining
        } else {
            // Otherwise quantity is the remaining amount, rounded up unless partials are allowed.
            result.quantity = if (allowPartial) remaining else ceil(remaining)
            // With a positive factor the containers are the quantity rounded up (the factor is not
            // divided in); otherwise they equal the quantity.
            result.containers = applyCambrosCountContainer(result.quantity, item.factor)?.toDouble() ?: result.quantity
        }
        // The starting containers value is the value just computed.
        result.initialValueContainers = result.containers
        return result
    }

    // prints still needed: the item's quantity less the labels printed, within the limit
    fun calculatePrintCount(
        activity: String?,
        printsQuantity: Int?,
        countData: Any?,
        itemValue: PreppingItemValue,
        printLimit: Int?
    ): Double? {
        // Thawing counts in quantity (source units); every other activity counts in containers.
        val needed = if (activity == "Thawing") itemValue.quantity else itemValue.containers
        // Counts that are not numbers are taken as 0 printed.
        val printed = (countData as? Number)?.toDouble() ?: 0.0
        var count = (needed - printed).coerceAtLeast(0.0)
        // For example, 5 containers with 2 printed leave 3, and a limit of 2 gives 2.
        if (printLimit != null) count = count.coerceAtMost(printLimit.toDouble())
        // null only when no print quantity was given and nothing is left to print; otherwise the
        // count, 0 included.
        return if (printsQuantity == null && count == 0.0) null else count
    }

    /**
     * A quantity entered on the prepping screen stepped by step units of the item's factor,
     * never below zero; rounded up unless partials are allowed.
     */
    fun calculateAdjustedQuantity(
        context: Context?,
        item: PreppingItemData,
        thawingItem: PreppingThawingItem?,
        mode: String?,
        step: Int,
        isLiteFeature: Boolean,
        quantity: Double,
        fetchingFromDB: Boolean,
        configuration: PreppingProductsConfiguration?
    ): Double {
        // A missing, zero or negative factor steps by 1.
        val factor = item.factor?.takeIf { it > 0.0 } ?: 1.0
        // For example, quantity 2 with step -1 and factor 3 gives -1, which is clamped to 0.
        val adjusted = (quantity + step * factor).coerceAtLeast(0.0)
        // isPartialAllowed is asked with mode, or with the item's activity when mode is null.
        val partial = PreppingProductsManager.isPartialAllowed(mode ?: item.activity, item, configuration)
        // Partials or the lite feature keep fractions; otherwise the result is rounded up.
        return if (partial || isLiteFeature) adjusted else ceil(adjusted)
    }

    /*
        Thawing items of a schedule
     */

    fun fetchThawingItems(dao: PreppingThawingItemDao, context: Context, scheduleKey: String, storeNumber: String): List<PreppingThawingItem>? =
        dao.getAllPreppingThawingItem(scheduleKey, storeNumber)

    /**
     * Same result as fetchThawingItems.
     */
    fun getScheduleThawingItems(dao: PreppingThawingItemDao, context: Context, scheduleKey: String, storeNumber: String): List<PreppingThawingItem>? =
        fetchThawingItems(dao, context, scheduleKey, storeNumber)

    // printed value of each item of the schedule, by inventory key
    fun getPrintedValuesByInventoryKey(context: Context, scheduleKey: String): HashMap<String, Int> {
        // All items of the schedule for the current store.
        val items = AppDatabase.getAppDatabase(context).preppingThawingItemDao().getAllPreppingThawingItem(scheduleKey, getStoreNumber(context))
        val values = hashMapOf<String, Int>()
        // A null printed value is stored as -1, and a later item with the same inventory key
        // overwrites an earlier one.
        items.forEach { item -> item.inventoryKey?.let { values[it] = item.printedValue ?: -1 } }
        return values
    }

    // items of the schedule not printed yet (printed value -2)
    fun getPendingCount(context: Context, scheduleKey: String): Int? =
        AppDatabase.getAppDatabase(context).preppingThawingItemDao()
            .getAllPreppingThawingItem(scheduleKey, getStoreNumber(context)).count { it.printedValue == -2 }

    fun createThawingItem(
        context: Context?,
        scheduleKey: String,
        inventoryKey: String,
        containersValue: Double?,
        printedValue: Double?,
        userContainersValue: Double?,
        isNewSchedule: Boolean,
        measureName: String?
    ): PreppingThawingItem {
        // Created and updated share one timestamp, syncStatus 0 is set, and the item is only built
        // here, not saved.
        val now = System.currentTimeMillis()
        val item = PreppingThawingItem()
        item.key = UUID.randomUUID().toString()
        item.scheduleKey = scheduleKey
        item.inventoryKey = inventoryKey
        item.containersValue = containersValue
        // Truncated toward zero, so 2.9 becomes 2.
        item.printedValue = printedValue?.toInt()
        // null becomes -1.0, the value that buildItemValue and the dashboard read as no user
        // value.
        item.userContainersValue = userContainersValue ?: -1.0
        item.cambroSize = measureName
        // Without a context the store number is "".
        item.storeNumber = context?.let { getStoreNumber(it) } ?: ""
        item.createdDateLong = now
        item.updatedDateLong = now
        item.syncStatus = 0
        item.isAdded = isNewSchedule
        return item
    }

    fun createThawingItemWithConfiguration(
        context: Context,
        scheduleKey: String,
        inventoryKey: String,
        containersValue: Double?,
        completedTime: Date?,
        printedValue: Double?,
        userContainersValue: Double?,
        save: Boolean,
        isNewSchedule: Boolean,
        measureName: String?,
        preppingItemData: PreppingItemData?,
        configuration: PreppingProductsConfiguration?
    ): PreppingThawingItem? {
        // Builds the item with createThawingItem, then adds the completion time and configuration
        // key.
        val item = createThawingItem(context, scheduleKey, inventoryKey, containersValue, printedValue, userContainersValue, isNewSchedule, measureName)
        item.completedTimeLong = completedTime?.time
        item.configKey = configuration?.key
        // Saved only when save is true; the item is returned either way.
        if (save) AppDatabase.getAppDatabase(context).preppingThawingItemDao().insertPreppingThawingItem(item)
        return item
    }

    /**
     * Creates or updates the schedule's item for inventoryKey with the given values and saves it,
     * then runs action.
     */
    fun saveThawingItem(
        context: Context,
        scheduleKey: String,
        inventoryKey: String,
        containersValue: Double?,
        completedTime: Date?,
        printedValue: Double,
        userContainersValue: Double?,
        isNewItem: Boolean,
        isManuallyChanged: Boolean,
        isNewSchedule: Boolean = false,
        origin: String? = null,
        item: PreppingItemData? = null,
        items: PreppingProductsConfiguration? = null,
        action: (() -> Unit)? = null
    ) {
        val dao = AppDatabase.getAppDatabase(context).preppingThawingItemDao()
        // An existing item is found by schedule, inventory key and current store.
        val existing = dao.getPreppingThawingItemSync(scheduleKey, inventoryKey, getStoreNumber(context))
        // A new item takes the given values, with origin used as its measure name.
        val thawingItem = existing ?: createThawingItem(context, scheduleKey, inventoryKey, containersValue, printedValue, userContainersValue, isNewSchedule, origin)
        if (existing != null) {
            // For an existing item, null values keep the stored ones, while printedValue is always
            // replaced and truncated.
            containersValue?.let { thawingItem.containersValue = it }
            userContainersValue?.let { thawingItem.userContainersValue = it }
            thawingItem.printedValue = printedValue.toInt()
            thawingItem.updatedDateLong = System.currentTimeMillis()
            // Marks the changed item for sync again.
            thawingItem.syncStatus = 0
        }
        completedTime?.let { thawingItem.completedTimeLong = it.time }
        items?.let { thawingItem.configKey = it.key }
        // An existing item is always saved; a new one only when isNewItem is set or a completion
        // time was given.
        if (isNewItem || existing != null || completedTime != null) dao.insertPreppingThawingItem(thawingItem)
        // action runs whether or not anything was saved.
        action?.invoke()
    }

    fun updateThawingItem(
        context: Context,
        scheduleKey: String,
        inventoryKey: String,
        containersValue: Double?,
        completedTime: Date?,
        printedValue: Double?,
        userContainersValue: Double?,
        isNewItem: Boolean,
        isNewSchedule: Boolean,
        isManuallyChanged: Boolean,
        origin: String?,
        item: PreppingItemData?,
        configuration: PreppingProductsConfiguration?,
        userContainersPercentage: Double?,
        action: (() -> Unit)? = null
    ) {
        // A null printed value is saved as -1; isNewItem is true, so the item is always written.
        saveThawingItem(context, scheduleKey, inventoryKey, containersValue, completedTime, printedValue ?: -1.0, userContainersValue,
            true, isManuallyChanged, isNewSchedule, origin, item, configuration) {
            // Runs after the save, so the item can be read back and its percentage set in a second
            // write.
            val dao = AppDatabase.getAppDatabase(context).preppingThawingItemDao()
            dao.getPreppingThawingItemSync(scheduleKey, inventoryKey, getStoreNumber(context))?.let {
                it.userContainersPercentage = userContainersPercentage
                dao.insertPreppingThawingItem(it)
            }
            action?.invoke()
        }
    }

    // the schedule's item for the prepping item, created with the counted quantity when missing
    fun observePreppingItem(
        context: Context,
        preppingItem: PreppingItemData,
        regionCode: String,
        platformQuantity: Double
    ): LiveData<PreppingThawingItem?> {
        // setValue must be called on the main thread, and the value is set before the LiveData is
        // returned.
        val data = MutableLiveData<PreppingThawingItem?>()
        val key = preppingItem.inventoryItemKey
        // An item with no inventory key yields null and touches no stored data.
        if (key == null) {
            data.value = null
            return data
        }
        val dao = AppDatabase.getAppDatabase(context).preppingThawingItemDao()
        // regionCode is used as the schedule key; a missing item is created and inserted at once,
        // so later lookups find it.
        val item = dao.getPreppingThawingItemSync(regionCode, key, getStoreNumber(context))
            ?: createThawingItem(context, regionCode, key, platformQuantity.takeIf { it >= 0.0 } ?: 0.0, -2.0, -1.0, false,
                if (preppingItem.activity.contains("Thawing")) preppingItem.sourceMeasureName else preppingItem.targetMeasureName)
                .also { dao.insertPreppingThawingItem(it) }
        data.value = item
        return data
    }

    // marks the item of the schedule as completed now, unless it already is
    fun applyToThawingItem(context: Context?, scheduleKey: String, inventoryKey: String, unscheduled: Boolean) {
        val ctx = context ?: return
        val dao = AppDatabase.getAppDatabase(ctx).preppingThawingItemDao()
        val store = getStoreNumber(ctx)
        // Unscheduled items are looked up first when asked, then scheduled ones; with neither
        // found, nothing changes.
        val item = (if (unscheduled) dao.getUnscheduledPreppingThawingItemSync(scheduleKey, inventoryKey, store) else null)
            ?: dao.getPreppingThawingItemSync(scheduleKey, inventoryKey, store) ?: return
        // An item already completed keeps its first completion time.
        if (item.completedTimeLong != null) return
        item.completedTimeLong = System.currentTimeMillis()
        item.updatedDateLong = System.currentTimeMillis()
        item.syncStatus = 0
        dao.insertPreppingThawingItem(item)
    }

    // when the unscheduled prepping of this key has all its items completed, it is completed too
    fun observeUnscheduledPrepping(fragment: Fragment, context: Context, scheduleKey: String) {
        val storeNumber = getStoreNumber(context)
        val database = AppDatabase.getAppDatabase(context)
        // The fragment is the lifecycle owner, so the check runs again on each emission while the
        // fragment is active.
        database.unscheduledPreppingDao().getUnscheduledPreppingByKey(scheduleKey, storeNumber).observe(fragment) { prepping ->
            if (prepping == null || prepping.endTimeLong != null) return@observe
            completeScheduledItemIfReady(storeNumber, scheduleKey, database.preppingThawingScheduleDao(), database.unscheduledPreppingDao(), context)
        }
    }

    /**
     * Ends the schedule (or the unscheduled prepping) with this key once every one of its items
     * is completed; true when it was ended.
     */
    fun completeScheduledItemIfReady(
        storeNumber: String,
        scheduleKey: String,
        scheduleDao: PreppingThawingScheduleDao,
        unscheduledDao: UnscheduledPreppingDao,
        context: Context
    ): Boolean {
        val items = AppDatabase.getAppDatabase(context).preppingThawingItemDao().getAllPreppingThawingItem(scheduleKey, storeNumber)
        // An empty schedule is never ended, nor is one with any item not completed.
        if (items.isEmpty() || !items.all { it.isCompleted() }) return false
        val now = System.currentTimeMillis()
        val schedule = scheduleDao.getPreppingThawingSchedule(scheduleKey, storeNumber)
        if (schedule != null) {
            // A schedule that already ended is not changed and gives false.
            if (schedule.endTimeLong != null) return false
            // Passes now as the end time, the stored start time or now when none, now again, and
            // 0.
            scheduleDao.updatePreppingThawingScheduleWithEndTime(scheduleKey, now, schedule.startTimeLong ?: now, now, 0)
            return true
        }
        // Without a scheduled row the unscheduled prepping is updated instead, and true means at
        // least one row changed.
        return unscheduledDao.updateUnscheduledPreppingItem(0, Date(now).formatForSync(), scheduleKey) > 0
    }

    // a count left without counting anything removes the schedule's started but empty session
    fun handleCountCancelled(storeNumber: String, scheduleKey: String): Boolean {
        // Uses the application context, since no context is passed in.
        val context = com.bridabex.goops.subventory.SubWayApplication.getAppContext()
        val items = AppDatabase.getAppDatabase(context).preppingThawingItemDao().getAllPreppingThawingItem(scheduleKey, storeNumber)
        // Only reports: true when the schedule has items and none of them is counted or completed;
        // nothing is deleted here.
        return items.isNotEmpty() && items.none { it.isCounted() || it.isCompleted() }
    }

    // counts are stored: the counted date and user of the schedule's counted items
    fun onCountsSubmitted(fragment: Fragment, context: Context?, scheduleKey: String) {
        // With a null context nothing happens.
        val ctx = context ?: return
        val dao = AppDatabase.getAppDatabase(ctx).preppingThawingItemDao()
        val now = System.currentTimeMillis()
        // Items that already carry a counted date keep it; only newly counted items are stamped.
        val counted = dao.getAllPreppingThawingItem(scheduleKey, getStoreNumber(ctx)).filter { it.isCounted() && it.countedDateLong == null }
        counted.forEach {
            it.countedDateLong = now
            it.updatedDateLong = now
            it.syncStatus = 0
        }
        // One batch write, and only when something was stamped.
        if (counted.isNotEmpty()) dao.insertPreppingThawingItems(counted)
    }

    /** The schedule's thawing items of the counted rows, with their entered counts set, for the view model to store. */
    fun createCountItems(
        context: Context,
        allItems: List<PreppingItemDataForCounts>,
        thawingItemsByKey: Map<String, PreppingThawingItem>,
        partialMap: Map<String, Boolean>,
        printedValues: Map<String, Int>,
        allowPartial: Boolean,
        activityType: String?,
        currentDate: Long,
        countedItems: HashMap<String, Double?>
    ): ArrayList<PreppingThawingItem> {
        val counted = arrayListOf<PreppingThawingItem>()
        allItems.forEach { item ->
            val key = item.inventoryItemKey ?: return@forEach
            // Rows without a key or without an entry in countedItems are skipped.
            if (!countedItems.containsKey(key)) return@forEach
            // Only existing thawing items are changed, in place; rows without one get none, and
            // nothing is saved here.
            thawingItemsByKey[key]?.let { thawingItem ->
                thawingItem.countValue = countedItems[key]
                thawingItem.countedDateLong = currentDate
                thawingItem.updatedDateLong = currentDate
                thawingItem.syncStatus = 0
                counted.add(thawingItem)
            }
        }
        return counted
    }

    /**
     * Stores the counts of the inventory file (the items already inserted for the schedule):
     * each counted item gets its configuration and the schedule is marked started.
     */
    fun applyInventoryFileCounts(
        mainDao: Any?,
        itemDao: PreppingThawingItemDao,
        scheduleDao: PreppingThawingScheduleDao,
        storeNumber: String,
        scheduleKey: String,
        context: Context,
        configuration: PreppingProductsConfiguration?,
        configurationMap: Map<*, PreppingProductsConfiguration>?
    ) {
        val items = itemDao.getAllPreppingThawingItem(scheduleKey, storeNumber)
        items.forEach { item ->
            val config = configurationMap?.entries?.firstOrNull { (key, _) ->
                key == item.inventoryKey || (key as? PreppingThawingItem)?.inventoryKey == item.inventoryKey
            }?.value ?: configuration
            item.configKey = config?.key
        }
        // Every item of the schedule is written back, including those whose key did not change.
        if (items.isNotEmpty()) itemDao.insertPreppingThawingItems(items)
        val schedule = scheduleDao.getPreppingThawingSchedule(scheduleKey, storeNumber)
        // Only a schedule that has not started gets a start time; a started one keeps its own.
        if (schedule != null && schedule.startTimeLong == null) {
            scheduleDao.updatePreppingThawingSchedule(scheduleKey, System.currentTimeMillis(), System.currentTimeMillis(), 0)
        }
    }

    /** An unscheduled prepping from a settings item, saved with one thawing item per product. */
    fun createUnscheduledInputAndSave(setting: PreppingSettingsItem, context: Context) {
        val storeNumber = getStoreNumber(context)
        val now = Date()
        val prepping = UnscheduledPrepping()
        prepping.key = UUID.randomUUID().toString()
        prepping.activity = setting.activity
        prepping.type = setting.name
        prepping.time = setting.time
        // quantity is the number of product keys, as in the local schedule maps.
        prepping.quantity = setting.productKeys.size
        prepping.startTimeLong = now.time
        prepping.epochDate = now.time.toDouble()
        prepping.storeNumber = storeNumber
        // With no revision stored the key is "".
        prepping.revisionKey = AppDatabase.getAppDatabase(context).preppingRevisionDao().getLatestPreppingSettingsRevision(storeNumber)?.key ?: ""
        prepping.items = ArrayList(setting.productKeys.map { key ->
            createThawingItem(context, prepping.key, key, 0.0, -2.0, -1.0, true, null).also { it.unscheduledPreppingKey = prepping.key }
        })
        prepping.syncStatus = 0
        val database = AppDatabase.getAppDatabase(context)
        // The prepping is saved before its items.
        SaveUnscheduledAction(database.unscheduledPreppingDao(), prepping).invoke()
        InsertThawingItemsAction(database.preppingThawingItemDao(), prepping.items ?: arrayListOf()).invoke()
    }

    /**
     * Applies a settings item's manual predictions to the local schedule of the store, then runs
     * onDone.
     */
    fun applyPreppingSettings(
        context: Context,
        itemKey: String,
        item: PreppingSettingsItem,
        storeNumber: String,
        manualPredictions: HashMap<String, Int?>?,
        list: ArrayList<*>,
        onDone: () -> Unit
    ) {
        val settings = readLocalSettings(context)
        // Every entry with this name and activity, on every day and time, gets the same manual
        // values.
        settings.filter { it["type"] == item.name && it["activity"] == item.activity }.forEach { entry ->
            val manual = HashMap<String, Int?>()
            // null values are left out, and a null map replaces the old values with an empty map.
            manualPredictions?.forEach { (key, value) -> if (value != null) manual[key] = value }
            // The previous manual values of the entry are replaced, not merged.
            entry["manualProducts"] = manual
        }
        // Saved as not posted; with an empty file nothing is saved, but onDone still runs.
        if (settings.isNotEmpty()) saveSettings(context, Gson().toJson(settings), true)
        onDone()
    }

    /** The schedule model of the week's schedule with itemKey, with its unscheduled count. */
    fun createScheduleModel(
        unscheduledDao: UnscheduledPreppingDao,
        itemDao: PreppingThawingItemDao,
        itemKey: String,
        storeNumber: String,
        list: ArrayList<*>
    ): PreppingThawingScheduleModel? {
        // The model is looked up by uniqueId, which holds the week, day, activity, type and time.
        val model = list.filterIsInstance<PreppingThawingScheduleModel>().firstOrNull { it.uniqueId == itemKey } ?: return null
        val unscheduled = unscheduledDao.getUnscheduledPreppingsByKeys(listOf(itemKey))
        // Set to 1 when any unscheduled prepping has this key; otherwise the model keeps its
        // value. The returned model is the same object as in list.
        model.unscheduled = if (unscheduled.isNotEmpty()) 1 else model.unscheduled
        return model
    }
}

/** Text of the prepping dashboard rows. */
object PreppingDashboardManager {
    /**
     * Writes the thawing item's containers as text: the user's value when one is set (not -1),
     * else the stored containers value, as getActualNumberOfPrintedLabels chooses them.
     */
    fun updateThawingItemCountString(
        itemKey: String,
        thawingItem: PreppingThawingItem,
        configuration: PreppingProductsConfiguration?
    ) {
        // -1.0 means no user value, so the stored containers are used; a null user value is also
        // different from -1.0, so it is chosen and the text becomes null.
        val containers = if (thawingItem.userContainersValue != -1.0) thawingItem.userContainersValue
                         else thawingItem.containersValue
        // Formatted with the current locale, so 2.5 is shown as "2,5" where commas mark decimals.
        thawingItem.availableContainersCountString =
            containers?.let { NumberFormat.getInstance(LocaleManager.getCurrentLocale()).format(it) }
    }
}
