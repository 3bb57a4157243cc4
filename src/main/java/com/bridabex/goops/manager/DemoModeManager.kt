/*
 * Holds the demo store numbers and access codes for two flavors, runs a chained sync of prepping
 * and bread settings, and finds the current store in preferences or through StoreManager2.
 * syncPrepData fetches prepping data and saves rebuilt schedules. For prep-only licenses it may
 * thaw all items, and it then hands off to the private syncStoreData. That method fetches bread
 * settings and predictions, writes the bread schedule file and reports back through the callback.
 * Store lookups share the numbers cached on SubWayApplication: getStoreNumber and
 * getCachedStoreNumber read that cache first and refill it from getStoreGoOps on a miss, and
 * isDemoStore builds on getStoreNumber.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.entity.StoreGoOps
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import org.json.JSONArray

object DemoModeManager {

    /**
     * Demo store number checked by isDemoStore when AppFlavor.hasStoredSubwayValue is true; the
     * comparison is exact, with no case change.
     */
    private val demoModeStoreSubwayNumber = "99999"
    private val demoModeAccessCodeSubwayDefault = "808209"

    /**
     * Demo store number for the GoOps flavor, kept in lowercase because isDemoStore lowercases a
     * passed storedNumber before comparing, so an uppercase input also matches.
     */
    private val demoModeStoreZippyGrillNumber = "zg99999"
    private val demoModeAccessCodeZippyGrillDefault = "924870"

    val demoAccessCodeSubway: String
        get() = demoModeAccessCodeSubwayDefault

    val demoAccessCodeZippyGrill: String
        get() = demoModeAccessCodeZippyGrillDefault

    val demoStoreSubwayNumber: String
        get() = demoModeStoreSubwayNumber

    val demoStoreZippyGrillNumber: String
        get() = demoModeStoreZippyGrillNumber

    /**
     * The callback reaches the caller either directly with false and no message, when thawing
     * reports an empty list or duplicate items, or through syncStoreData.
     */
    fun syncPrepData(
        context: Context,
        callback: (success: Boolean, errorMsg: String?) -> Unit,
    ) {
        // Read once so the same license value drives both the sync request and the later decision
        // to thaw.
        val isPrepOnlyLicense = LicensingInfo.getPrepOnlyLicense()
        PreppingThawingManager.requestPreppingSync(
            isPrepOnlyLicense,
            null,
            false,
            context
        ) { error, etag, list ->
            PreppingThawingManager.fetchPrepSettings(context) { cookedError, cooked ->
                if (cookedError == null && etag != null) {
                    // The etag, its check time and the settings are replaced only when the cooked
                    // fetch succeeded and the sync returned an etag; otherwise the earlier local
                    // settings stay and are still checked below.
                    AppSharedPreferences.get(context).setPrepSettingsEtag(etag)
                    AppSharedPreferences.get(context).setPrepSettingsEtagLastCheck(System.currentTimeMillis())
                    // JSONArray parsing throws JSONException when cooked is not JSON array text.
                    val newSettings = PreppingThawingManager.buildPreppingSchedules(
                        list = list,
                        cookedInfo = JSONArray(cooked),
                        context = context,
                    )
                    PreppingThawingManager.saveSettingsAndNotify(
                        context = context,
                        settings = newSettings,
                        fullSync = true
                    )
                }
                // Read after the optional save, so a fresh full sync is what gets checked.
                val currentSettings = PreppingThawingManager.readLocalSettings(context)
                // Only counts as lite when local settings exist and every parsed item is lite
                val currentSettingsIsLite = currentSettings.isNotEmpty() &&
                    PreppingThawingManager.parseSettingsItems(context, currentSettings)
                        .all { it.liteVersion == true }
                // Prep-only licenses thaw everything first unless local settings are non-empty and
                // all lite; empty settings with a prep-only license therefore also trigger a thaw.
                if (isPrepOnlyLicense && !currentSettingsIsLite) {
                    PreppingThawingManager.thawAll(context) { onEvent ->
                        when (onEvent) {
                            is PreppingThawingManager.EmptyListEvent, is PreppingThawingManager.DuplicateItemsEvent -> {
                                // Ends the chain here, so the bread sync does not run.
                                callback.invoke(false, null)
                            }

                            is PreppingThawingManager.DefaultAction -> {
                                syncStoreData(context, callback)
                            }
                        }
                    }
                } else {
                    syncStoreData(context, callback)
                }
            }
        }
    }

    /**
     * Second stage: bread settings and then predictions are fetched one after the other, and the
     * schedule file is written only when the predictions fetch succeeds.
     */
    private fun syncStoreData(
        context: Context,
        callback: (success: Boolean, errorMsg: String?) -> Unit
    ) {
        BreadScheduleManager.fetchBreadSettings(
            context, false, null, true
        ) { _, bfEtag, settings ->
            PreppingThawingManager.fetchPrepSettings(
                context = context,
            ) { error, cooked ->
                if (error == null) {
                    // A null bread etag is skipped, while the last-check time is refreshed on
                    // every successful fetch.
                    if (bfEtag != null) AppSharedPreferences.get(context).setPrepSettingsEtag(bfEtag)
                    AppSharedPreferences.get(context)
                        .setPrepSettingsEtagLastCheck(System.currentTimeMillis())

                    val breadSchedules = BreadScheduleManager.buildLocalBreadSchedule(
                        settings = settings,
                        breadPredictions = JSONArray(cooked),
                        context = context
                    )
                    val gson = Gson()
                    // An empty schedule list leaves the previously saved JSON file as it was
                    // instead of writing an empty array.
                    if (breadSchedules.isNotEmpty()) {
                        val json = gson.toJson(breadSchedules)
                        PreppingThawingManager.saveJsonFile(json, context)
                    }
                }
                // Runs whether or not the fetch returned an error, reporting true with an empty
                // message on success and false otherwise.
                if (error == null) callback.invoke(true, "") else callback.invoke(false, null)
            }
        }
    }

    // Starts the store data sync when a store is selected and tells whether one is.
    fun syncStoreData(context: Context): Boolean {
        // getStoreGoOps may also write preferences and the cached store numbers as a side effect.
        val hasStore = getStoreGoOps(context) != null
        // The empty callback means the outcome of this sync is not reported anywhere.
        if (hasStore) syncStoreData(context) { _, _ -> }
        return hasStore
    }

    /**
     * Returns null for a null context. When preferences hold no store that can be deserialized,
     * StoreManager2's current store is wrapped, written back to preferences and pushed into the
     * cached numbers, so later calls are served from preferences.
     */
    fun getStoreGoOps(
        context: Context?
    ): StoreGoOps? {

        var storeGoOps: StoreGoOps? = null
        context?.let {
            storeGoOps = Utilities.deserializeStore(AppSharedPreferences.get(it).getCurrentStore())
            if (storeGoOps == null) {
                // Looked up with the application context rather than the one passed in.
                val storeRealm = StoreManager2.getCurrentStore(SubWayApplication.appContext)
                storeRealm?.let {
                    storeGoOps = StoreGoOps(it)
                    AppSharedPreferences.get(context).setCurrentStore(
                        Utilities.serializeStore(
                            storeGoOps
                        )
                    )
                    SubWayApplication.setCurrentStoreNumbers(
                        it.number,
                        it.numberStripped
                    )
                }
            }

            // Debug builds only: logs a mismatch between StoreManager2 and preferences without
            // changing the returned store.
            if (SubWayApplication.isDebugMode) {
                val store = StoreManager2.getCurrentStore(SubWayApplication.appContext)
                if (store?.number != storeGoOps?.number) {
                    Log.e(
                        "StoreManagerGoOps",
                        "Current Store number disagree: Realm ${store?.number} - Preferences ${storeGoOps?.number}"
                    )
                }
            }
        }

        return storeGoOps
    }

    fun getStoreNumber(context: Context?): String? {
        // A cache hit returns at once; on a miss the cache is refilled from getStoreGoOps, and the
        // result stays null when no store is found.
        return SubWayApplication.currentStoreNumber ?: run {
            SubWayApplication.setCurrentStoreNumbers(
                getStoreGoOps(context)?.number,
                getStoreGoOps(context)?.numberStripped
            )
            getStoreGoOps(context)?.number
        }
    }

    fun getDisplayStoreName(context: Context): String? {
        // Demo stores show a localized label instead of a number; other stores show the cached
        // stripped number.
        return if (isDemoStore(context))
            context.getString(StringResources2.demo_mode)
        else {
            getCachedStoreNumber(context)
        }
    }

    fun getCachedStoreNumber(context: Context?): String? {
        // Unlike getStoreNumber, an empty string also counts as a miss here, and the stripped
        // number is read back from the cache after the refill.
        return SubWayApplication.currentStoreNumberStripped.takeIf { !it.isNullOrEmpty() } ?: run {
            SubWayApplication.setCurrentStoreNumbers(
                getStoreGoOps(context)?.number,
                getStoreGoOps(context)?.numberStripped
            )
            SubWayApplication.currentStoreNumberStripped
        }
    }

    //Checks if the given store number, or else the current one, is the demo store number of the active flavor
    fun isDemoStore(context: Context?, storedNumber: String? = null): Boolean {
        // The two flavor checks are independent, so when both are true either demo number matches.
        if (AppFlavor.hasStoredSubwayValue()) {
            val number =
                if (storedNumber == null) getStoreNumber(context) else storedNumber

            if (number == demoModeStoreSubwayNumber)
                return true
        }

        if (AppFlavor.isGoOps()) {
            val zippyNumber =
                storedNumber?.lowercase() ?: getStoreNumber(context)

            if (zippyNumber == demoModeStoreZippyGrillNumber)
                return true
        }

        return false
    }

    /**
     * Returns true when the quick start guide is disabled, or when at least one printer exists and
     * the prepping condition below holds; every other case returns false.
     */
    fun isSetupRequired(
        context: Context
    ): Boolean {
        if (!AppSharedPreferences.get(context).getIsQuickStartGuideEnabled()) {
            return true
        }

        // Kotlin binds && before ||, so this reads (schedule step complete && has sales reports)
        // || prep-only license.
        if (AppSharedPreferences.get(context).getIsQuickStartGuidePreppingScheduleComplete() &&
            PreppingThawingManager.hasSalesReports(context) ||
            LicensingInfo.getPrepOnlyLicense()
        ) {
            val printers = AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().getAll()
            // A null printer list counts as zero printers.
            if ((printers?.size ?: 0) > 0) {
                return true
            }
        }

        return false
    }
}
