/*
 * Runs the prep-settings step of a sync. It first loads store templates, then takes one of three
 * paths based on the two constructor flags. With skipLoadSettings it only updates unscheduled
 * prepping and records the prep sync time. With eTagSettings it first calls
 * PreppingThawingManager.refreshIfStale. Otherwise it suspends until the callback from
 * DemoModeManager.syncPrepData reports back. The companion updateUnscheduledPrepping reads the
 * store's latest settings and prepping revision from AppDatabase and updates unscheduled prepping
 * items created no later than that revision.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.formatForPreppingPredictions
import com.bridabex.goops.utilities.usDefault
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar
import java.util.Locale

/**
 * skipLoadSettings is checked before eTagSettings, so when both are true refreshIfStale is never
 * called.
 */
class GetPostSettingsData(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope,
    private val skipLoadSettings: Boolean,
    private val eTagSettings: Boolean
) : SyncOperation(context, fullResponse, coroutineScope, true) {

    override suspend fun executeOperation() {
        val storeNumber = SubWayApplication.currentStoreNumber

        // Templates load before either flag is read, so every path, including both early returns,
        // starts with them.
        PreppingThawingManager.loadStoreTemplatesIfNeeded(context, storeNumber)

        if (skipLoadSettings){
            updateUnscheduledPrepping(context)
            // The sync time is keyed by DemoModeManager.getStoreNumber rather than by the
            // storeNumber read above.
            AppSharedPreferences.getInstance(context).setPrepLastSyncDate(DemoModeManager.getStoreNumber(context), Calendar.getInstance(Locale.getDefault().usDefault()).timeInMillis)
            return
        }

        if (eTagSettings) {
            PreppingThawingManager.refreshIfStale(context)
            updateUnscheduledPrepping(context)
            AppSharedPreferences.getInstance(context).setPrepLastSyncDate(DemoModeManager.getStoreNumber(context), Calendar.getInstance(Locale.getDefault().usDefault()).timeInMillis)
            return
        }

        // suspendCoroutine turns the callback into a suspension: executeOperation returns only
        // once the callback calls resume, which both branches reach at the end.
        suspendCoroutine { continuation ->
            DemoModeManager.syncPrepData(context) { success, message ->
                if (success == false) {
                    AppLogger.logScreenEvent("Error getting settings from the cloud...", GetPostSettingsData::class.java.simpleName, "")
                    state.successful = true
                    state.errorMessage = "Error occured while attempting to download the settings and predictions"
                    // On failure the callback's message is kept in pendingId.
                    state.pendingId = message
                } else {
                    AppLogger.logScreenEvent("Loading settings from the cloud...", GetPostSettingsData::class.java.simpleName, "")
                    updateUnscheduledPrepping(context)
                    AppSharedPreferences.getInstance(context).setPrepLastSyncDate(DemoModeManager.getStoreNumber(context), Calendar.getInstance(Locale.getDefault().usDefault()).timeInMillis)
                }
                continuation.resume(Unit)
            }
        }
    }

    companion object {
        fun updateUnscheduledPrepping(context: Context) {
            AppLogger.logScreenEvent("Updating Unscheduled Prepping/Thawings With New Revision...", OfflineDataManager::class.java.simpleName, "")
            val db = AppDatabase.getAppDatabase(context)
            val agendaDao = db.agendaDao()
            val preppingRevisionDao = db.preppingRevisionDao()
            val unscheduledPrepDao = db.unscheduledPreppingDao()
            val appPreferences = AppPreferences.getInstance(context)

            // The !! throws if no store number is saved in AppPreferences.
            val storeId = appPreferences.storeNumber()!!
            val storeSettings = agendaDao.getUpdatedLatestStore(storeId)
            val latestRevision = preppingRevisionDao.getLatestPreppingSettingsRevision(storeId)
            // This return comes before any update, so a store without settings leaves its
            // unscheduled items and its prep sync date untouched.
            if (storeSettings == null) return
            // When no revision exists, a null key is passed to the query.
            val unschedulePreppingList = unscheduledPrepDao.fetchUnscheduledNotByRevision(storeId, latestRevision?.key)

            if (unschedulePreppingList.isNullOrEmpty()) {
                // No unscheduled prepping or thawings
            } else {
                // The -1 default means that with no revision nothing matches, since even a null
                // createdDateLong counts as 0 and 0 <= -1 is false. With a revision created at
                // 1000, items created at 900 or with a null date are kept, and an item created at
                // 1200 is dropped.
                val latestRevisionCreated: Long = latestRevision?.createdDateLong ?: -1

                //We only want to update unscheduled prepping settings older than the latest revision.
                val oldRevisionPrepping = unschedulePreppingList.filter { ( it.createdDateLong ?: 0L )  <=  latestRevisionCreated}

                // One runInBackground call is made per filtered item, so an empty filtered list
                // makes no update call.
                oldRevisionPrepping.forEach {
                    Utilities.runInBackground {
                        unscheduledPrepDao.updateUnscheduledPreppingItem(
                            0,
                            Calendar.getInstance(Locale.getDefault().usDefault()).time.formatForPreppingPredictions(),
                            latestRevision?.key
                        )
                    }
                }
            }
            // The sync date is written here, and again by the callers in executeOperation after
            // this returns.
            AppSharedPreferences.getInstance(context).setPrepLastSyncDate(DemoModeManager.getStoreNumber(context), Calendar.getInstance(Locale.getDefault().usDefault()).timeInMillis)
        }
    }
}
