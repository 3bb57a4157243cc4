package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.database.interfaces.OpsPrinterDeviceDao
import com.bridabex.goops.database.interfaces.TimerDao
import com.bridabex.goops.database.interfaces.TimerTemplateDao
import com.bridabex.goops.database.interfaces.prepping.PreppingCalculationInfoDao
import com.bridabex.goops.database.interfaces.prepping.PreppingProductsConfigurationDao
import com.bridabex.goops.database.interfaces.prepping.PreppingRevisionDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao
import com.bridabex.goops.database.interfaces.prepping.UnscheduledPreppingDao
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.Utilities

/**
 * Moves rows of the synced tables from one sync status to another once a sync step finishes.
 */
class PostSyncData(
    val notifyOnSuccess: Boolean
): SyncOperation() {
    /**
     * Updates the sync status of the data in the database.
     * @param context The context of the application.
     * @param oldStatus The old sync status.
     * @param newStatus The new sync status.
     */
    fun updateSyncStatus(context: Context, oldStatus: Int?, newStatus: Int?) {
        // The entry is tagged with OfflineDataManager's name rather than this class, so it is
        // grouped with that manager's sync log lines.
        AppLogger.logScreenEvent("Updating database sync status...", OfflineDataManager::class.java.simpleName, "")

        // All DAOs come from the single AppDatabase returned for this context, and are looked up
        // again on every call.
        val appDatabase = AppDatabase.getAppDatabase(context)
        val mainDao: MainDao = appDatabase.agendaDao()
        val userRolesDao = appDatabase.userRolesDao()
        val timerDao: TimerDao = appDatabase.timerDao()
        val timerTemplateDao: TimerTemplateDao = appDatabase.timerTemplateDao()
        val nomeUsersDao = appDatabase.nomeUsersDao()

        val preppingRevisionDao: PreppingRevisionDao = appDatabase.preppingRevisionDao()
        val preppingThawingScheduleDao: PreppingThawingScheduleDao = appDatabase.preppingThawingScheduleDao()
        val preppingThawingItemDao: PreppingThawingItemDao = appDatabase.preppingThawingItemDao()
        val unscheduledPreppingDao: UnscheduledPreppingDao = appDatabase.unscheduledPreppingDao()
        val preppingCalculationInfoDao: PreppingCalculationInfoDao = appDatabase.preppingCalculationInfoDao()
        val preppingProductsConfigurationDao: PreppingProductsConfigurationDao = appDatabase.preppingProductsConfigurationDao()
        val printerDao: OpsPrinterDeviceDao = appDatabase.opsPrinterDeviceDao()


        // Every table goes through the same oldStatus to newStatus transition, so rows already in
        // another status are left as they are.
        mainDao.updateStoreSync(oldStatus, newStatus)
        mainDao.updateSettingSync(oldStatus, newStatus)
        mainDao.updateStatusSync(oldStatus, newStatus)
        mainDao.updateUserSync(oldStatus, newStatus)
        mainDao.updateStepSync(oldStatus, newStatus)
        mainDao.updateInventoryFileSync(oldStatus, newStatus)
        mainDao.updateBreadCountSync(oldStatus, newStatus)
        mainDao.updateCustomLabelTemplateSync(oldStatus, newStatus)
        mainDao.updateLabelEntitySync(oldStatus, newStatus)
        mainDao.updateCustomLabelPrintReportSync(oldStatus, newStatus)
        mainDao.updateProductSync(oldStatus, newStatus)
        mainDao.updatePrintingDatesSync(oldStatus, newStatus)
        mainDao.updateStoreHoursSync(oldStatus, newStatus)
        userRolesDao.countUnsynced(oldStatus, newStatus)

        // Prepping tables are handed to Utilities.runInBackground instead of being updated inline.
        // If that runs on another thread, these updates are not ordered with the timer, user and
        // printer updates below and may still be pending when this method returns.
        Utilities.runInBackground(
            PreppingUpdater(
                unscheduledPreppingDao,
                oldStatus,
                newStatus,
                preppingThawingScheduleDao,
                preppingRevisionDao,
                preppingThawingItemDao,
                preppingCalculationInfoDao,
                preppingProductsConfigurationDao
            )
        )

        timerDao.updateTimerArraySync(oldStatus, newStatus)
        timerTemplateDao.updateTimerTemplateArraySync(oldStatus, newStatus)
        nomeUsersDao.updateSync(oldStatus, newStatus)
        nomeUsersDao.updateSync(oldStatus, newStatus)
        printerDao.updatePrinterSyncState(oldStatus, newStatus)
        // Only the tray update substitutes 1 when newStatus is null; every other DAO call above
        // receives newStatus as given, null included.
        updateTraySyncStates(printerDao, oldStatus, newStatus ?: 1)
    }

    /**
     * Holds every list sent in one sync request. All lists are nullable except the timer and
     * timer-template arrays. Elements are List<*>, so nothing here checks their types.
     */
    internal data class PostSyncPayload (
        val stores: List<*>?,
        val settingsData: List<*>?,
        val inventoryFiles: List<*>?,
        val statusData: List<*>?,
        val userData: List<*>?,
        val stepData: List<*>?,
        val preppingRevisionsData: List<*>?,
        val preppingScheduleData: List<*>?,
        val preppingItemData: List<*>?,
        val unscheduledPreppingData: List<*>?,
        val customLabelTemplatesData: List<*>?,
        val customLabelListData: List<*>?,
        val customLabelPrintReportData: List<*>?,
        val productsData: List<*>?,
        val printingDatesData: List<*>?,
        val storeHours: List<*>?,
        val newPreppingProductsConfigurationArray: List<*>?,
        val newTimerArray: List<*>,
        val newTimerTemplateArray: List<*>,
        val preppingCalculationInfoArray: List<*>?,
        val newUserArray: List<*>?,
        val userRolesArray: List<*>?,
        val syncedPrintersArray: List<*>?,
        val syncedPrinterSettingsArray: List<*>?
    ) {
        /**
         * Sums the entries across all 24 lists, with a null list counting as 0. For example, 2
         * stores, 3 timers and every other list null or empty gives 5. The timer and
         * timer-template arrays are non-nullable, so they are added without a fallback.
         */
        fun totalSize(): Int =
            (stores?.size ?: 0) +
            (settingsData?.size ?: 0) +
            (inventoryFiles?.size ?: 0) +
            (statusData?.size ?: 0) +
            (userData?.size ?: 0) +
            (stepData?.size ?: 0) +
            (preppingRevisionsData?.size ?: 0) +
            (preppingScheduleData?.size ?: 0) +
            (preppingItemData?.size ?: 0) +
            (unscheduledPreppingData?.size ?: 0) +
            (preppingCalculationInfoArray?.size ?: 0) +
            (customLabelTemplatesData?.size ?: 0) +
            (customLabelListData?.size ?: 0) +
            (customLabelPrintReportData?.size ?: 0) +
            (productsData?.size ?: 0) +
            (printingDatesData?.size ?: 0) +
            (storeHours?.size ?: 0) +
            (newPreppingProductsConfigurationArray?.size ?: 0) +
            newTimerArray.size +
            newTimerTemplateArray.size +
            (newUserArray?.size ?: 0) +
            (userRolesArray?.size ?: 0) +
            (syncedPrintersArray?.size ?: 0) +
            (syncedPrinterSettingsArray?.size ?: 0)

        // Printed under the request label used in sync logs.
        override fun toString(): String =
            "SyncRequestData(stores=" + stores + ", settingsData=" + settingsData +
            ", inventoryFiles=" + inventoryFiles + ", statusData=" + statusData +
            ", userData=" + userData + ", stepData=" + stepData +
            ", preppingRevisionsData=" + preppingRevisionsData +
            ", preppingScheduleData=" + preppingScheduleData +
            ", preppingItemData=" + preppingItemData +
            ", unscheduledPreppingData=" + unscheduledPreppingData +
            ", customLabelTemplatesData=" + customLabelTemplatesData +
            ", customLabelListData=" + customLabelListData +
            ", customLabelPrintReportData=" + customLabelPrintReportData +
            ", productsData=" + productsData + ", printingDatesData=" + printingDatesData +
            ", storeHours=" + storeHours +
            ", newPreppingProductsConfigurationArray=" + newPreppingProductsConfigurationArray +
            ", newTimerArray=" + newTimerArray + ", newTimerTemplateArray=" + newTimerTemplateArray +
            ", preppingCalculationInfoArray=" + preppingCalculationInfoArray +
            ", newUserArray=" + newUserArray + ", userRolesArray=" + userRolesArray +
            ", syncedPrintersArray=" + syncedPrintersArray +
            ", syncedPrinterSettingsArray=" + syncedPrinterSettingsArray + ")"
    }
}
