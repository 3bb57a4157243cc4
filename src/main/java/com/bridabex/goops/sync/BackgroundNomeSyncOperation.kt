/*
 * Runs post-sync housekeeping in a fixed sequence. It pushes reporting data and reads the stored
 * licenses to decide whether media (Nome) assets should download. It starts, resumes or adjusts
 * the media download services, then posts an Offer event on the main bus and records the prep sync
 * time for the current store. Last, it copies selected server app settings into terminal
 * preferences. restartMediaDownloads is the helper for the Nome flow branch.
 */
package com.bridabex.goops.sync

import android.content.Context
import app.bus.MainBus
import events.Offer
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.ConfigurationManager
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import kotlinx.coroutines.CoroutineScope

class BackgroundNomeSyncOperation(context: Context, fullResponse: SyncState, coroutineScope: CoroutineScope) :
    SyncOperation(context, fullResponse, coroutineScope) {

    override suspend fun executeOperation() {
        // Sync reporting data
        SubWayApplication.getReportingRepository().also { reportingRepo ->
            reportingRepo.syncReportingData()
            reportingRepo.syncPricingReportingData()
            reportingRepo.syncScanReportingData()
        }

        // Sync Nome data if applicable
        val licenses = LicensingInfo.getLicenses(SubWayApplication.getAppContext())
        // Download when the media station or the media library is enabled and not flagged as coming soon.
        val mediaStationEnabled = licenses?.media?.enabled == true
        val mediaLibraryEnabled = licenses?.mediaLibrary?.enabled == true
        // A license counts only if it is enabled and comingSoon is not true, so a null comingSoon
        // passes. For example, media enabled with comingSoon null gives true, and both enabled but
        // both coming soon gives false. Null licenses make both flags false, so nothing downloads.
        val downloadingNomeAssets =
            (mediaStationEnabled && licenses?.media?.comingSoon != true) ||
                (mediaLibraryEnabled && licenses?.mediaLibrary?.comingSoon != true)

        if (downloadingNomeAssets) {
            if (Utilities.isNomeFlow()) {
                restartMediaDownloads()
            } else {
                val downloadService = SubWayApplication.downloadMediaFilesService
                // hasPending() == false holds only when the service exists and has nothing
                // pending. A null service or pending work takes the else branch, where the
                // assignment does nothing if the service is null.
                if (downloadService?.hasPending() == false) {
                    SubWayApplication.downloadMediaFilesService?.cancelResume()
                } else {
                    SubWayApplication.downloadMediaFilesService?.verifyCounts = true
                }
            }
        }

        // post an offer event on the main bus
        MainBus.instance?.post(Offer())

        // The last sync timestamp is stored per store number, as reported by DemoModeManager.
        AppSharedPreferences.getInstance(context).setPrepLastSyncDate(
            DemoModeManager.getStoreNumber(context),
            System.currentTimeMillis()
        )

        ConfigurationManager.getStoredConfiguration(context).appSettings?.let { appSettings ->
            with(TerminalPreferences.getInstance(context)) {
                if (!AppFlavor.hasStoredSubwayValue()) {
                    // Each preference is written only when its setting is non-null, so missing
                    // values keep what was stored before. The whole block is skipped when a Subway
                    // value is stored.
                    appSettings.sendLogsToServerOnSyncFailure?.run { putBoolean("PREFS_SEND_LOGS_ON_SYNC_FAILURE", this) }
                    appSettings.kioskCategoriesCollapsed?.run { putBoolean("PREFS_KIOSK_CATEGORIES_COLLAPSED_CONFIG", this) }
                    appSettings.mediaCategoriesCollapsed?.run { putBoolean("PREFS_MEDIA_CATEGORIES_COLLAPSED_CONFIG", this) }
                }
            }
        }
    }

    private fun restartMediaDownloads() {
        // On non-tablet devices this helper never touches either download service.
        if (!SubWayApplication.isTablet) return
        val mediaFilesService = SubWayApplication.downloadMediaFilesService
        if (mediaFilesService?.hasPending() == true) {
            AppLogger.logScreenEvent("Media files service is already downloading", "Background nome sync operations", "")
            // When downloads are already pending, the helper does not restart them; it only
            // records that a resume is requested.
            SubWayApplication.downloadMediaFilesService?.markResumeRequested()
        } else {
            // The fresh restart runs in this order: clear any resume request, cancel the
            // single-file service, enable count verification, then start the download.
            SubWayApplication.downloadMediaFilesService?.cancelResume()
            AppLogger.logScreenEvent("Removing files that  and downloading", "Background nome sync operations", "")
            SubWayApplication.downloadSingleMediaFilesService?.cancel()
            SubWayApplication.downloadMediaFilesService?.verifyCounts = true
            SubWayApplication.downloadMediaFilesService?.startDownload()
        }
    }
}
