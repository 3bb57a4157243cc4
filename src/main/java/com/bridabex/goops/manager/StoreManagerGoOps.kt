/*
 * Resolves the current store and loads prepping and bread schedules from the cloud. currentStore
 * reads preferences first; when they hold no store, it copies the Realm store from StoreManager2
 * back into preferences, so later calls skip Realm. currentStoreNumber adds a further cache on
 * SubWayApplication. loadSettingsFromCloud nests four asynchronous calls, each started from the
 * previous one's callback: prepping settings, predictions, bread settings, then predictions again.
 * It reports to its caller once, after the last.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.bridabex.goops.R
import com.bridabex.goops.entity.StoreGoOps
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.JsonFileManager
import org.json.JSONArray

/**
 * Manager to deal with Settings.
 */
object StoreManagerGoOps {
    /**
     * Return when Issues are complete in the Quick Guide
     *
     * @param context context of the current activity.
     * @return True if complete in the Quick Guide else false.
     */
    fun isQuickGuideIssuesAllComplete(context: Context): Boolean {
        // When the guide is switched off nothing is pending, so the issues count as complete.
        if(!AppSharedPreferences.getInstance(context).isQuickStartGuideEnabled())
            return true
        // && short-circuits, so the prediction check runs only once the prepping schedule is
        // marked complete.
        return AppSharedPreferences.getInstance(context).isQuickStartGuidePreppingScheduleComplete() &&
                PreppingThawingManager.isQuickGuideStartPredictionComplete(context)
    }

    /**
     * The callback's error flag reflects only the second predictions fetch, made for bread; a
     * failed prepping stage is not reported, and errorMessage is always empty.
     */
    fun loadSettingsFromCloud(context: Context, callback: (error: Boolean, errorMessage: String) -> Unit){
        // Prepping & Thawing Data

        // first we query the latest setting available from API
        PreppingThawingManager.getSettings(false, null, false, context){
            success, etag, settings ->

            // Predictions
            PreppingThawingManager.getPredictions(context) {
                    success2, predictions ->

                // match the settings with the predictions array
                if(success2 == null && etag != null) {
                    AppSharedPreferences.getInstance(context).setPreppingSettingsEtag(etag)
                    AppSharedPreferences.getInstance(context).setPreppingSettingsEtagLastCheck(System.currentTimeMillis())
                    val preppingSettings = PreppingThawingManager.buildLocalPreppingSchedule(settings, JSONArray(predictions), context)
                    PreppingThawingManager.saveSettings(context, Gson().toJson(preppingSettings), true)
                }

                // Bread settings are fetched whatever the prepping outcome; success, etag and
                // settings here shadow the prepping names.
                BreadManager.getSettings(context, false, null, true){
                    success, etag, settings ->

                    // Predictions
                    PreppingThawingManager.getPredictions(context) {
                            success2, predictions ->

                        if (success2 == null) {
                            if (etag != null)
                                AppSharedPreferences.getInstance(context).setBreadSettingsEtag(etag)

                            // Unlike the prepping branch, the check time is updated even when no
                            // etag came back.
                            AppSharedPreferences.getInstance(context).setBreadSettingsEtagLastCheck(System.currentTimeMillis())

                            val breadArray = BreadManager.buildLocalBreadSchedule(settings, JSONArray(predictions), context)
                            val breadArrayGson = Gson()
                            // An empty schedule writes nothing, leaving any earlier file; for
                            // store 12345 the file is bread_predictions_12345.json.
                            if (breadArray.isNotEmpty()) {
                                JsonFileManager.saveSubOpsFile(breadArrayGson.toJson(breadArray), context, "bread_predictions_".plus(UserDefaultsHelper.getInstance(context).storeNumber()).plus(".json"))
                            }
                        }

                        callback(success2 != null,"")
                    }

                }

            }
        }
    }

    /**
     * Current Store from the Preferences, falling back to Realm.
     *
     * @param context context of the current activity.
     *
     * @return [StoreGoOps] representing the current store or null if not set.
     */
    fun currentStore(context: Context?): StoreGoOps? {
        var store: StoreGoOps? = null
        if (context != null) {
            store = AppSharedPreferences.getInstance(context).getCurrentStore()
            // Realm is read only on a preferences miss, and the result is written back so the next
            // call is served from preferences.
            if(store == null) {
                val storeRealm = StoreManager2.getCurrentStore(SubWayApplication.getAppContext())
                if (storeRealm != null) {
                    store = StoreGoOps(storeRealm)
                    AppSharedPreferences.getInstance(context).saveCurrentStore(store)
                }
            }
            // In debug builds a Realm/preferences mismatch is logged but never changes the
            // returned store.
            if (SubWayApplication.isDebugMode) {
                val storeRealm = StoreManager2.getCurrentStore(SubWayApplication.getAppContext())
                val number: String? = storeRealm?.number
                if(number != store?.number){
                    Log.e("StoreManagerGoOps", "Current Store number disagree: Realm $number - Preferences ${store?.number}")
                }
            }
        }
        return store
    }

    fun currentStoreNumber(context: Context?): String? {
        val currentStoreNumber = SubWayApplication.getCurrentStoreNumber()
        if (currentStoreNumber == null) {
            // Seeds the application-level cache with both number forms; currentStore is evaluated
            // three times here.
            SubWayApplication.setCurrentStoreNumbers(currentStore(context)?.number, currentStore(context)?.numberStripped)
            return currentStore(context)?.number
        }
        return currentStoreNumber
    }

    fun isDemoStore(store: StoreGoOps) : Boolean{
        // Case-insensitive match on the number; a null number yields false.
        return (store.number?.equals("99999", true) == true)
    }

    fun currentStoreNumberForDisplay(context: Context): String {
        val store = currentStore(context)
        // The result is empty when there is no store or nobody is signed on; the demo store shows
        // the demo label instead of its number.
        if (store == null) {
            return ""
        } else if (StoreManagerGoOps.isDemoStore(store)) {
            return context.getString(R.string.demo_mode)
        } else {
            val userDefaultsHelper: UserDefaultsHelper =
                UserDefaultsHelper.getInstance(context)
            if (userDefaultsHelper.isSignedOn) {
                return store.number ?: ""
            }
            return ""
        }

    }

}
