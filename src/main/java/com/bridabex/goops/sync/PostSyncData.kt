package com.bridabex.goops.sync

import android.content.Context
import app.nome.data.BaseRolesPermissionsDao
import app.nome.data.NomeUserDao
import app.printer.sync.PrinterSyncBuilder
import app.printer.sync.TrayConfigSync
import com.bridabex.goops.data.PrinterSettingsSyncModel
import com.bridabex.goops.data.PrinterSyncModel
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.database.interfaces.TimerDao
import com.bridabex.goops.database.interfaces.TimerTemplateDao
import com.bridabex.goops.database.interfaces.prepping.PreppingCalculationInfoDao
import com.bridabex.goops.database.interfaces.prepping.PreppingProductsConfigurationDao
import com.bridabex.goops.database.interfaces.prepping.PreppingRevisionDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao
import com.bridabex.goops.database.interfaces.prepping.UnscheduledPreppingDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * The base class always receives false here. The caller's showLoading value is kept separately and
 * only reaches getJson, when the request is sent.
 */
class PostSyncData(context: Context, fullResponse: FullSyncResponse, coroutineScope: CoroutineScope, showLoading: Boolean) : SyncOperation(context, fullResponse, coroutineScope, false) {

    private val notifyOnSuccess = showLoading

    /**
     * Each list holds the local changes for one sync category. Fields typed List<*> carry elements
     * whose type is not checked here, and they are passed through to the request unchanged.
     */
    data class PostSyncPayload(
        val stores: List<*>,
        val settings: List<*>,
        val inventoryAuditData: List<*>,
        val statusUpdates: List<SyncUpdate>,
        val userUpdates: List<SyncUpdate>,
        val stepUpdates: List<SyncUpdate>,
        val preppingRevisions: List<SyncUpdate>,
        val thawingSchedules: List<SyncUpdate>,
        val thawingItemStatuses: List<SyncUpdate>,
        val unscheduledPreppingUpdates: List<SyncUpdate>,
        val customLabelTemplatesData: List<*>,
        val customLabelListData: List<*>,
        val customLabelReportData: List<*>,
        val productsData: List<*>,
        val printingDatesData: List<*>,
        val storeHours: List<*>,
        val preppingProductsConfigurationArray: List<SyncUpdate>,
        val timers: List<SyncUpdate>,
        val timerTemplates: List<SyncUpdate>,
        val preppingCalculationInfoUpdates: List<SyncUpdate>,
        val users: List<SyncUpdate>,
        val userRoles: List<SyncUpdate>,
        val printerConfigArray: ArrayList<PrinterSyncModel>,
        val printerSettingsArray: ArrayList<PrinterSettingsSyncModel>,
    )

    /**
     * Collects all local changes in parallel and builds the data to send to the server
     * */
    private suspend fun getChanges(): PostSyncPayload {
        /**
         * The DAOs are looked up once and shared by all the parallel tasks. Changes made by
         * another query while they run are not coordinated.
         */
        val appDatabase = AppDatabase.getAppDatabase(context)
        val db: MainDao = appDatabase.agendaDao()
        val timerDao: TimerDao = appDatabase.timerDao()
        val timerTemplateDao: TimerTemplateDao = appDatabase.timerTemplateDao()
        val existingUsersDao: NomeUserDao = appDatabase.nomeUsersDao()
        val userRolesDao: BaseRolesPermissionsDao = appDatabase.userRolesDao()
        val preppingRevisionDao: PreppingRevisionDao = appDatabase.preppingRevisionDao()
        val preppingThawingScheduleDao: PreppingThawingScheduleDao = appDatabase.preppingThawingScheduleDao()
        val preppingThawingItemDao: PreppingThawingItemDao = appDatabase.preppingThawingItemDao()
        val preppingUnscheduledDao: UnscheduledPreppingDao = appDatabase.unscheduledPreppingDao()
        val preppingCalculationInfoDao: PreppingCalculationInfoDao = appDatabase.preppingCalculationInfoDao()
        val preppingProductsConfigurationDao: PreppingProductsConfigurationDao = appDatabase.preppingProductsConfigurationDao()

        /**
         * Every query is started before anything is awaited, so all of them run at the same time
         * on ioDispatcher. Awaiting them one after another below does not make them run one at a
         * time. The tasks belong to the injected coroutineScope, not to the caller's coroutine, so
         * cancelling the caller does not cancel them.
         */
        val storesDeferred = coroutineScope.async(ioDispatcher) { storesDeferred(db) }
        val settingsDataDeferred = coroutineScope.async(ioDispatcher) { settingsDataDeferred(db) }
        val inventoryFilesDeferred = coroutineScope.async(ioDispatcher) { inventoryFilesDeferred(db) }
        val statusDataDeferred = coroutineScope.async(ioDispatcher) { statusDataDeferred(db) }
        val userDataDeferred = coroutineScope.async(ioDispatcher) { userDataDeferred(db) }
        val stepDataDeferred = coroutineScope.async(ioDispatcher) { stepDataDeferred(db) }
        val preppingRevisionsDataDeferred = coroutineScope.async(ioDispatcher) { preppingRevisionsDataDeferred(preppingRevisionDao) }
        val preppingScheduleDataDeferred = coroutineScope.async(ioDispatcher) { preppingScheduleDataDeferred(preppingThawingScheduleDao) }
        val preppingItemDataDeferred = coroutineScope.async(ioDispatcher) { preppingItemDataDeferred(preppingThawingItemDao) }
        val unscheduledPreppingDataDeferred = coroutineScope.async(ioDispatcher) { unscheduledPreppingDataDeferred(preppingUnscheduledDao) }
        val preppingCalculationInfoDeferred = coroutineScope.async(ioDispatcher) { preppingCalculationInfoDeferred(preppingCalculationInfoDao) }
        val customLabelTemplatesDataDeferred = coroutineScope.async(ioDispatcher) { customLabelTemplatesDataDeferred(db) }
        val customLabelListDataDeferred = coroutineScope.async(ioDispatcher) { customLabelListDataDeferred(db) }
        val customLabelPrintReportDataDeferred = coroutineScope.async(ioDispatcher) { customLabelPrintReportDataDeferred(db) }
        val productsDataDeferred = coroutineScope.async(ioDispatcher) { productsDataDeferred(db) }
        val printingDatesDataDeferred = coroutineScope.async(ioDispatcher) { printingDatesDataDeferred(db) }
        val storeHoursDeferred = coroutineScope.async(ioDispatcher) { storeHoursDeferred(db) }
        val newPreppingProductsConfigurationArrayDeferred = coroutineScope.async(ioDispatcher) { newPreppingProductsConfigurationArrayDeferred(preppingProductsConfigurationDao) }
        val newTimerArrayDeferred = coroutineScope.async(ioDispatcher) { newTimerArrayDeferred(timerDao) }
        val newTimerTemplateArrayDeferred = coroutineScope.async(ioDispatcher) { newTimerTemplateArrayDeferred(timerTemplateDao) }
        val newUsersArrayDeferred = coroutineScope.async(ioDispatcher) { newUsersArrayDeferred(existingUsersDao) }
        val userRolesArrayDeferred = coroutineScope.async(ioDispatcher) { userRolesArrayDeferred(userRolesDao) }
        /**
         * Printer and tray data come from builders that take the context rather than from these
         * DAOs. The declared types keep ArrayList, which matches the payload fields.
         */
        val printersArrayDeferred: Deferred<ArrayList<PrinterSyncModel>> = coroutineScope.async(ioDispatcher) { PrinterSyncBuilder.buildSyncModels(context) }
        val printersSettingsArrayDeferred: Deferred<ArrayList<PrinterSettingsSyncModel>> = coroutineScope.async(
            ioDispatcher
        ) { TrayConfigSync.buildSyncModels(context) }

        /**
         * The results are awaited in this order, and the first failed task's exception is rethrown
         * here. A payload is only built when every query has succeeded. Named arguments let this
         * order differ from the order of the fields in PostSyncPayload.
         */
        return PostSyncPayload(
            stores = storesDeferred.await(),
            settings = settingsDataDeferred.await(),
            inventoryAuditData = inventoryFilesDeferred.await(),
            statusUpdates = statusDataDeferred.await(),
            userUpdates = userDataDeferred.await(),
            stepUpdates = stepDataDeferred.await(),
            preppingRevisions = preppingRevisionsDataDeferred.await(),
            thawingSchedules = preppingScheduleDataDeferred.await(),
            thawingItemStatuses = preppingItemDataDeferred.await(),
            unscheduledPreppingUpdates = unscheduledPreppingDataDeferred.await(),
            preppingCalculationInfoUpdates = preppingCalculationInfoDeferred.await(),
            customLabelTemplatesData = customLabelTemplatesDataDeferred.await(),
            customLabelListData = customLabelListDataDeferred.await(),
            customLabelReportData = customLabelPrintReportDataDeferred.await(),
            productsData = productsDataDeferred.await(),
            printingDatesData = printingDatesDataDeferred.await(),
            storeHours = storeHoursDeferred.await(),
            preppingProductsConfigurationArray = newPreppingProductsConfigurationArrayDeferred.await(),
            timers = newTimerArrayDeferred.await(),
            timerTemplates = newTimerTemplateArrayDeferred.await(),
            users = newUsersArrayDeferred.await(),
            userRoles = userRolesArrayDeferred.await(),
            printerConfigArray = printersArrayDeferred.await(),
            printerSettingsArray = printersSettingsArrayDeferred.await(),
        )
    }

    /**
     * Runs [getChanges] while blocking the current thread
     * */
    fun resumeGetChanges(): PostSyncPayload {
        // This blocks the calling thread until all the parallel queries above have finished, so
        // the whole collection of changes finishes before it returns.
        return runBlocking {
            getChanges()
        }
    }

    /**
     * Sends the collected changes to the server and returns its response
     * */
    private suspend fun submitData(requestData: PostSyncPayload): String {
        // The session key goes first, followed by one entry per payload field. Every field is
        // non-null, so empty lists are still sent under their parameter names and are never left
        // out.
        val params: MutableList<Pair<String, Any?>> = ArrayList()
        params.add(Pair(API.API_LOGIN_RESPONSE, sessionKey))
        params.add(Pair(API.API_STORES_PARAM_NAME, requestData.stores))
        params.add(Pair(API.API_SYNC_SETTINGS_PARAM_NAME, requestData.settings))
        params.add(Pair(API.API_SYNC_INVENTORY_PARAM_NAME, requestData.inventoryAuditData))
        params.add(Pair(API.API_SYNC_STATUS_DATA_PARAM_NAME, requestData.statusUpdates))
        params.add(Pair(API.API_SYNC_USER_DATA_PARAM_NAME, requestData.userUpdates))
        params.add(Pair(API.API_SYNC_STEP_DATA_PARAM_NAME, requestData.stepUpdates))
        params.add(Pair(API.API_SYNC_PREPPING_REVISIONS_DATA_PARAM_NAME, requestData.preppingRevisions))
        params.add(Pair(API.API_SYNC_THAWING_SCHEDULE_DATA_PARAM_NAME, requestData.thawingSchedules))
        params.add(Pair(API.API_SYNC_THAWING_ITEM_DATA_PARAM_NAME, requestData.thawingItemStatuses))
        params.add(Pair(API.API_SYNC_UNSCHEDULED_PREPPING_DATA_PARAM_NAME, requestData.unscheduledPreppingUpdates))
        params.add(Pair(API.API_SYNC_PREPPING_CALCULATION_INFO_DATA_PARAM_NAME, requestData.preppingCalculationInfoUpdates))
        params.add(Pair(API.API_SYNC_CUSTOM_LABEL_TEMPLATE_PARAM_NAME, requestData.customLabelTemplatesData))
        params.add(Pair(API.API_SYNC_CUSTOM_LABEL_LIST_PARAM_NAME, requestData.customLabelListData))
        params.add(Pair(API.API_SYNC_CUSTOM_LABEL_PRINT_REPORT_PARAM_NAME, requestData.customLabelReportData))
        params.add(Pair(API.API_PRODUCTS_DATA_PARAM_NAME, requestData.productsData))
        params.add(Pair(API.API_PRINTING_DATES_DATA_PARAM_NAME, requestData.printingDatesData))
        params.add(Pair(API.API_STORE_HOURS_PARAM_NAME, requestData.storeHours))
        params.add(Pair(API.API_PREPPING_PRODUCTS_CONFIGURATION_DATA_PARAM_NAME, requestData.preppingProductsConfigurationArray))
        params.add(Pair(API.API_SYNC_TIMER_DATA_PARAM_NAME, requestData.timers))
        params.add(Pair(API.API_SYNC_TIMER_TEMPLATE_DATA_PARAM_NAME, requestData.timerTemplates))
        params.add(Pair(API.API_SYNC_USERS_DATA_PARAM_NAME, requestData.users))
        params.add(Pair(API.API_SYNC_USER_ROLES_DATA_PARAM_NAME, requestData.userRoles))
        params.add(Pair(API.API_SYNC_PRINTERS_DATA_PARAM_NAME, requestData.printerConfigArray))
        params.add(Pair(API.API_SYNC_PRINTER_SETTINGS_DATA_PARAM_NAME, requestData.printerSettingsArray))

        // notifyOnSuccess carries the showLoading value the caller passed to the constructor.
        return getJson(params, notifyOnSuccess)
    }

    /**
     * This is the blocking entry point for sending. It holds the calling thread until getJson
     * returns the response body.
     */
    fun submitData2(requestData: PostSyncPayload): String{
        return runBlocking {
            submitData(requestData)
        }
    }
}
