/*
 * Collects every locally changed row that needs syncing, turns it into one JSON request and posts
 * it to the server, then moves the rows' sync states based on the result. executeOperation drives
 * the flow. It returns early when the support-login flag is set or setup is required, and
 * otherwise calls getChanges to load all lists in parallel on ioDispatcher. Rows then move from
 * NOT_SYNC to SYNCING while getJson(PostSyncPayload) builds and rewrites the body, and
 * syncWithServer posts it. A successful response moves SYNCING rows to SYNC. A network, generic or
 * HTTP error moves them back to NOT_SYNC and stores a message in the shared state, which is then
 * passed to showSyncFailure. The blocking wrappers resumeGetChanges and submitData2 give callers
 * that cannot suspend the same collection and posting steps.
 */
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
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.bridabex.goops.database.entity.sync.SyncWrapper
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.database.entity.sync.CustomLabelList
import com.bridabex.goops.database.entity.sync.CustomLabelPrintReport
import com.bridabex.goops.database.entity.sync.CustomLabelTemplate
import com.bridabex.goops.database.entity.sync.InventoryFile
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfo
import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.database.entity.sync.PreppingSettingsRevision
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import com.bridabex.goops.database.entity.sync.PrintingDates
import com.bridabex.goops.database.entity.sync.ProductEntity
import com.bridabex.goops.database.entity.sync.SettingsEntity
import com.bridabex.goops.database.entity.sync.Status
import com.bridabex.goops.database.entity.sync.Step
import com.bridabex.goops.database.entity.sync.Store
import com.bridabex.goops.database.entity.sync.StoreHours
import com.bridabex.goops.database.entity.sync.UnscheduledPrepping
import com.bridabex.goops.database.entity.sync.User
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.nome.models.UsersRoles
import com.bridabex.goops.manager.StoreManagerGoOps
import com.bridabex.goops.server.RetrofitClient
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.formatDateUtcX
import com.bridabex.goops.utilities.formatForSync
import com.bridabex.goops.utilities.convertToStringForSync
import com.bridabex.goops.utilities.convertToLongForSync
import com.bridabex.goops.utilities.convertPreppingDateFormatForSync
import com.bridabex.goops.utilities.format
import com.bridabex.goops.parameters.Parameters
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import java.util.Date
import app.bus.MainBus
import events.ConfigLoader
import com.bridabex.goops.R
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.interfaces.OpsPrinterDeviceDao
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.services.SupportLogSender
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import org.json.JSONObject
import retrofit2.Response
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.utilities.Utilities

/**
 * Passes false as the last SyncOperation argument and keeps showLoading only locally as
 * notifyOnSuccess. The members context, state, coroutineScope and ioDispatcher used below are not
 * declared in this class.
 */
class PostSyncData(context: Context, fullResponse: SyncState, coroutineScope: CoroutineScope, showLoading: Boolean) : SyncOperation(context, fullResponse, coroutineScope, false) {
    /**
     * When true, two things post a ConfigLoader event on MainBus: a successful post in
     * getJson(params), and a payload of 100 or more rows in executeOperation.
     */
    private val notifyOnSuccess = showLoading

    /**
     * Holds every list sent in one sync request. All lists are nullable except the timer and
     * timer-template arrays; each list holds the rows of its own entity.
     */
    data class PostSyncPayload (
        val stores: List<Store>?,
        val settingsData: List<SettingsEntity>?,
        val inventoryFiles: List<InventoryFile>?,
        val statusData: List<Status>?,
        val userData: List<User>?,
        val stepData: List<Step>?,
        val preppingRevisionsData: List<PreppingSettingsRevision>?,
        val preppingScheduleData: List<PreppingThawingSchedule>?,
        val preppingItemData: List<PreppingThawingItem>?,
        val unscheduledPreppingData: List<UnscheduledPrepping>?,
        val customLabelTemplatesData: List<CustomLabelTemplate>?,
        val customLabelListData: List<CustomLabelList>?,
        val customLabelPrintReportData: List<CustomLabelPrintReport>?,
        val productsData: List<ProductEntity>?,
        val printingDatesData: List<PrintingDates>?,
        val storeHours: List<StoreHours>?,
        val newPreppingProductsConfigurationArray: List<PreppingProductsConfiguration>?,
        val newTimerArray: List<Timer>,
        val newTimerTemplateArray: List<TimerTemplate>,
        val preppingCalculationInfoArray: List<PreppingCalculationInfo>?,
        val newUserArray: List<NomeUser>?,
        val userRolesArray: List<UsersRoles?>?,
        val syncedPrintersArray: List<PrinterSyncModel>?,
        val syncedPrinterSettingsArray: List<PrinterSettingsSyncModel>?
    ) {
        /**
         * Adds the sizes of all 24 lists, counting a null list as 0; null entries inside
         * userRolesArray still count toward its size. For example, 3 stores, 2 timers and every
         * other list null or empty gives 5. executeOperation ends the sync when the sum is 0.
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

    /**
     * Collects all local changes in parallel and builds the data to send to the server
     * */
    private suspend fun getChanges(): PostSyncPayload {
        // The database is looked up once, and every DAO is taken from it before any async block
        // starts, so each block only captures the DAO it reads.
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

        // Each list is read in its own async block on ioDispatcher inside coroutineScope, so all
        // the queries run at the same time rather than one after another.
        val storesDeferred = coroutineScope.async(ioDispatcher) { unsyncedStores(db) }
        val settingsDataDeferred = coroutineScope.async(ioDispatcher) { unsyncedSettings(db) }
        val inventoryFilesDeferred = coroutineScope.async(ioDispatcher) { inventoryFilesDeferred(db) }
        val statusDataDeferred = coroutineScope.async(ioDispatcher) { unsyncedStatuses(db) }
        val userDataDeferred = coroutineScope.async(ioDispatcher) { unsyncedUsers(db) }
        val stepDataDeferred = coroutineScope.async(ioDispatcher) { unsyncedSteps(db) }
        val preppingRevisionsDataDeferred = coroutineScope.async(ioDispatcher) { unsyncedPreppingRevisions(preppingRevisionDao) }
        val preppingScheduleDataDeferred = coroutineScope.async(ioDispatcher) { unsyncedPreppingThawingSchedules(preppingThawingScheduleDao) }
        val preppingItemDataDeferred = coroutineScope.async(ioDispatcher) { unsyncedPreppingThawingItems(preppingThawingItemDao) }
        val unscheduledPreppingDataDeferred = coroutineScope.async(ioDispatcher) { unsyncedUnscheduledPrepping(preppingUnscheduledDao) }
        val preppingCalculationInfoDeferred = coroutineScope.async(ioDispatcher) { preppingCalculationInfoDeferred(preppingCalculationInfoDao) }
        val customLabelTemplatesDataDeferred = coroutineScope.async(ioDispatcher) { customLabelTemplatesDataDeferred(db) }
        val customLabelListDataDeferred = coroutineScope.async(ioDispatcher) { customLabelListDataDeferred(db) }
        val customLabelPrintReportDataDeferred = coroutineScope.async(ioDispatcher) { customLabelPrintReportDataDeferred(db) }
        val productsDataDeferred = coroutineScope.async(ioDispatcher) { unsyncedProducts(db) }
        val printingDatesDataDeferred = coroutineScope.async(ioDispatcher) { unsyncedPrintingDates(db) }
        val storeHoursDeferred = coroutineScope.async(ioDispatcher) { unsyncedStoreHours(db) }
        val newPreppingProductsConfigurationArrayDeferred = coroutineScope.async(ioDispatcher) { newPreppingProductsConfigurationArrayDeferred(preppingProductsConfigurationDao) }
        val newTimerArrayDeferred = coroutineScope.async(ioDispatcher) { newTimerArrayDeferred(timerDao) }
        val newTimerTemplateArrayDeferred = coroutineScope.async(ioDispatcher) { newTimerTemplateArrayDeferred(timerTemplateDao) }
        val newUsersArrayDeferred = coroutineScope.async(ioDispatcher) { newUsersArrayDeferred(existingUsersDao) }
        val userRolesArrayDeferred = coroutineScope.async(ioDispatcher) { UserRolesArrayDeferred(userRolesDao) }
        // Printer and tray-configuration models are built from the context by PrinterSyncBuilder
        // and TrayConfigSync rather than read from a DAO. Their explicit Deferred types fix the
        // ArrayList element types that the payload expects.
        val printersArrayDeferred: Deferred<ArrayList<PrinterSyncModel>> = coroutineScope.async(ioDispatcher) { PrinterSyncBuilder.buildSyncModels(context) }
        val printersSettingsArrayDeferred: Deferred<ArrayList<PrinterSettingsSyncModel>> = coroutineScope.async(
            ioDispatcher
        ) { TrayConfigSync.buildSyncModels(context) }

        // Awaiting in argument order only fixes the order in which results are read. The blocks
        // are already running in parallel, so the total wait is about that of the slowest query.
        // An exception thrown inside any block is rethrown here by its await.
        return PostSyncPayload(
            stores = storesDeferred.await(),
            settingsData = settingsDataDeferred.await(),
            inventoryFiles = inventoryFilesDeferred.await(),
            statusData = statusDataDeferred.await(),
            userData = userDataDeferred.await(),
            stepData = stepDataDeferred.await(),
            preppingRevisionsData = preppingRevisionsDataDeferred.await(),
            preppingScheduleData = preppingScheduleDataDeferred.await(),
            preppingItemData = preppingItemDataDeferred.await(),
            unscheduledPreppingData = unscheduledPreppingDataDeferred.await(),
            preppingCalculationInfoArray = preppingCalculationInfoDeferred.await(),
            customLabelTemplatesData = customLabelTemplatesDataDeferred.await(),
            customLabelListData = customLabelListDataDeferred.await(),
            customLabelPrintReportData = customLabelPrintReportDataDeferred.await(),
            productsData = productsDataDeferred.await(),
            printingDatesData = printingDatesDataDeferred.await(),
            storeHours = storeHoursDeferred.await(),
            newPreppingProductsConfigurationArray = newPreppingProductsConfigurationArrayDeferred.await(),
            newTimerArray = newTimerArrayDeferred.await(),
            newTimerTemplateArray = newTimerTemplateArrayDeferred.await(),
            newUserArray = newUsersArrayDeferred.await(),
            userRolesArray = userRolesArrayDeferred.await(),
            syncedPrintersArray = printersArrayDeferred.await(),
            syncedPrinterSettingsArray = printersSettingsArrayDeferred.await(),
        )
    }

    /**
     * Runs [getChanges] while blocking the current thread
     * */
    fun resumeGetChanges(): PostSyncPayload {
        // The calling thread waits until every query in getChanges has finished. The async blocks
        // themselves run on ioDispatcher in coroutineScope, not on this thread.
        return runBlocking {
            getChanges()
        }
    }

    /**
     * Sends the collected changes to the server and returns its response
     * */
    private suspend fun submitData(requestData: PostSyncPayload): String {
        // Each pair is a parameter name from API with its list, kept in insertion order, and the
        // session key goes first. Null lists stay in as null values, and Gson.toJsonTree turns
        // them into JSON null in getJson.
        val params: MutableList<Pair<String, Any?>> = ArrayList()
        params.add(Pair(API.API_LOGIN_RESPONSE, sessionKey))
        params.add(Pair(API.API_STORES_PARAM_NAME, requestData.stores))
        params.add(Pair(API.API_SYNC_SETTINGS_PARAM_NAME, requestData.settingsData))
        params.add(Pair(API.API_SYNC_INVENTORY_PARAM_NAME, requestData.inventoryFiles))
        params.add(Pair(API.API_SYNC_STATUS_DATA_PARAM_NAME, requestData.statusData))
        params.add(Pair(API.API_SYNC_USER_DATA_PARAM_NAME, requestData.userData))
        params.add(Pair(API.API_SYNC_STEP_DATA_PARAM_NAME, requestData.stepData))
        params.add(Pair(API.API_SYNC_PREPPING_REVISIONS_DATA_PARAM_NAME, requestData.preppingRevisionsData))
        params.add(Pair(API.API_SYNC_THAWING_SCHEDULE_DATA_PARAM_NAME, requestData.preppingScheduleData))
        params.add(Pair(API.API_SYNC_THAWING_ITEM_DATA_PARAM_NAME, requestData.preppingItemData))
        params.add(Pair(API.API_SYNC_UNSCHEDULED_PREPPING_DATA_PARAM_NAME, requestData.unscheduledPreppingData))
        params.add(Pair(API.API_SYNC_PREPPING_CALCULATION_INFO_DATA_PARAM_NAME, requestData.preppingCalculationInfoArray))
        params.add(Pair(API.API_SYNC_CUSTOM_LABEL_TEMPLATE_PARAM_NAME, requestData.customLabelTemplatesData))
        params.add(Pair(API.API_SYNC_CUSTOM_LABEL_LIST_PARAM_NAME, requestData.customLabelListData))
        params.add(Pair(API.API_SYNC_CUSTOM_LABEL_PRINT_REPORT_PARAM_NAME, requestData.customLabelPrintReportData))
        params.add(Pair(API.API_PRODUCTS_DATA_PARAM_NAME, requestData.productsData))
        params.add(Pair(API.API_PRINTING_DATES_DATA_PARAM_NAME, requestData.printingDatesData))
        params.add(Pair(API.API_STORE_HOURS_PARAM_NAME, requestData.storeHours))
        params.add(Pair(API.API_PREPPING_PRODUCTS_CONFIGURATION_DATA_PARAM_NAME, requestData.newPreppingProductsConfigurationArray))
        params.add(Pair(API.API_SYNC_TIMER_DATA_PARAM_NAME, requestData.newTimerArray))
        params.add(Pair(API.API_SYNC_TIMER_TEMPLATE_DATA_PARAM_NAME, requestData.newTimerTemplateArray))
        params.add(Pair(API.API_SYNC_USERS_DATA_PARAM_NAME, requestData.newUserArray))
        params.add(Pair(API.API_SYNC_USER_ROLES_DATA_PARAM_NAME, requestData.userRolesArray))
        params.add(Pair(API.API_SYNC_PRINTERS_DATA_PARAM_NAME, requestData.syncedPrintersArray))
        params.add(Pair(API.API_SYNC_PRINTER_SETTINGS_DATA_PARAM_NAME, requestData.syncedPrinterSettingsArray))

        // Calls the overload that takes the name/value pairs, not the one that takes a
        // PostSyncPayload, so none of the per-field date rewriting is applied to this body.
        return getJson(params, notifyOnSuccess)
    }

    // The session token of this sync, sent first under API_LOGIN_RESPONSE.
    private val sessionKey: String? get() = state.sessionToken

    /**
     * Posts the named parameters as one JSON object and returns the response body's text, "" when
     * the call fails; a success posts ConfigLoader when notifyOnSuccess is set.
     */
    private suspend fun getJson(params: List<Pair<String, Any?>>, notifyOnSuccess: Boolean): String {
        // Every value goes through a fresh Gson, so field names appear exactly as the payload
        // types serialise them.
        val json = JsonObject()
        params.forEach { (name, value) -> json.add(name, Gson().toJsonTree(value)) }
        // Uses the two-argument syncWithServer in this class, which creates the primary API and
        // wraps the call in ApiUtils.safeApiCall.
        val result = syncWithServer(context, json)
        // Any result other than Success returns an empty string without changing row sync states
        // or state.errorMessage.
        if (result !is ApiUtils.ApiResult.Success<*>) return ""
        if (notifyOnSuccess) MainBus.instance?.post(ConfigLoader())
        // A Success whose value is not a Response, or whose body is null, also yields the empty
        // string. Otherwise the body's toString is returned.
        return (result.value as? Response<*>)?.body()?.toString() ?: ""
    }

    /**
     * Blocking wrapper around submitData for callers outside a coroutine; the calling thread waits
     * for the whole network call.
     */
    fun submitData2(requestData: PostSyncPayload): String{
        return runBlocking {
            submitData(requestData)
        }
    }

    /**
     * Builds the request body used by executeOperation. Each list goes in under a fixed key, some
     * rows are filled in or changed on the way, and a final pass writes string date fields from
     * the long date fields. The SyncWrapper is filled alongside the JSON, but only the JsonObject
     * is returned. Rows changed here are the same objects held by requestData, so the changes stay
     * on them.
     */
    private suspend fun getJson(requestData: PostSyncPayload): JsonObject {

        // Both DAOs are used only to look up each prepping item's schedule or unscheduled prepping
        // when filling in its activeDate.
        val db = AppDatabase.getAppDatabase(context)
        val ptsDao = db.preppingThawingScheduleDao()
        val upDao = db.unscheduledPreppingDao()

        val gson = Gson()
        val json = JsonObject()
        val syncWrapper = SyncWrapper()
        // The store number is read twice, once for the wrapper and once for the JSON, and both use
        // the same fallback when DemoModeManager returns null.
        syncWrapper.storeKey = DemoModeManager.getStoreNumber(context) ?: ""
        // storeKey is the only entry that is not an array, which is why the date pass at the end
        // skips it by name.
        json.addProperty("storeKey", DemoModeManager.getStoreNumber(context) ?: "")

        syncWrapper.storeArray = ArrayList(requestData.stores ?: listOf())
        json.add("storeArray", gson.toJsonTree(requestData.stores))
        // Null role entries are dropped only from the wrapper's copy. The role objects themselves
        // are shared with requestData, so the userKeyDash set below also shows up in the
        // serialised userRolesArray.
        syncWrapper.userRolesArray = ArrayList(requestData.userRolesArray?.filterNotNull() ?: listOf())
        for (role in syncWrapper.userRolesArray ?: listOf()){
            // Each role is matched to the new user whose id equals its userKey, and that user's
            // keyDash is copied over. With no match, or no user list, userKeyDash becomes null.
            // For example, a role with userKey 7 and a user with id 7 gets that user's keyDash.
            role.userKeyDash = requestData.newUserArray?.find { it.id == role.userKey }?.keyDash
        }
        json.add("userRolesArray", gson.toJsonTree(requestData.userRolesArray))
        syncWrapper.inventoryFileArray = ArrayList(requestData.inventoryFiles ?: listOf())
        json.add("inventoryFileArray", gson.toJsonTree(requestData.inventoryFiles))
        syncWrapper.settingArray = ArrayList(requestData.settingsData ?: listOf())
        json.add("settingArray", gson.toJsonTree(requestData.settingsData))
        syncWrapper.statusArray = ArrayList(requestData.statusData ?: listOf())
        json.add("statusArray", gson.toJsonTree(requestData.statusData))
        syncWrapper.userArray = ArrayList(requestData.userData ?: listOf())
        json.add("userArray", gson.toJsonTree(requestData.userData))
        syncWrapper.stepArray = ArrayList(requestData.stepData ?: listOf())
        json.add("stepArray", gson.toJsonTree(requestData.stepData))
        syncWrapper.preppingScheduleArray = ArrayList(requestData.preppingScheduleData ?: listOf())
        json.add("preppingScheduleArray", gson.toJsonTree(requestData.preppingScheduleData))
        // The wrapper list holds the same item objects as requestData.preppingItemData, so the
        // activeDate values set in the loop below land on those objects.
        syncWrapper.preppingItemArray = ArrayList(requestData.preppingItemData ?: listOf())

        // Set activeDate from schedule or unscheduled prepping if applicable
        syncWrapper.preppingItemArray?.forEach { pi ->
            var dateTime: Long? = null
            // The schedule takes priority. When the item has a scheduleKey and the schedule is
            // found with a start date, its converted value becomes dateTime and the unscheduled
            // prepping is never looked up.
            pi.scheduleKey?.let { scheduleKey ->
                val prepSchedule =
                    coroutineScope.async(ioDispatcher) { findThawingSchedule(ptsDao, scheduleKey, this@PostSyncData) }.await()
                prepSchedule?.scheduledStartDate?.let { startTime ->
                    dateTime = startTime.convertToLongForSync()
                }
            }

            // Items with neither a found schedule start nor a found unscheduled prepping keep
            // whatever activeDate they already had.
            if (dateTime != null) {
                // Date reads dateTime as milliseconds, and the result is formatted with
                // Parameters.TIME_FORMAT_FOR_SYNC.
                pi.activeDate = Date(dateTime!!).format(Parameters.TIME_FORMAT_FOR_SYNC)
            } else {
                // The unscheduled prepping is only tried when no schedule date was found, and only
                // when the item has an unscheduledPreppingKey.
                pi.unscheduledPreppingKey?.let { upKey ->
                    val unscheduledPrep =
                        coroutineScope.async(ioDispatcher) { findUnscheduledPrepping(upDao, upKey, this@PostSyncData) }.await()
                    unscheduledPrep?.let {
                        // epochDate is multiplied by 1000 because Date takes milliseconds, so
                        // epochDate is read as seconds; for example, 1500 becomes Date(1500000).
                        // This branch formats with formatForSync, unlike the TIME_FORMAT_FOR_SYNC
                        // used for scheduled items.
                        pi.activeDate = Date(unscheduledPrep.epochDate.toLong() * 1000).formatForSync()
                    }
                }
            }
        }

        // Serialises the wrapper list rather than requestData.preppingItemData. Both hold the same
        // objects, and either way the activeDate values set above are included.
        json.add("preppingItemArray", gson.toJsonTree(syncWrapper.preppingItemArray))
        syncWrapper.unscheduledPreppingArray = ArrayList(requestData.unscheduledPreppingData ?: listOf())
        json.add("unscheduledPreppingArray", gson.toJsonTree(requestData.unscheduledPreppingData))
        syncWrapper.preppingSettingsRevisionArray = ArrayList(requestData.preppingRevisionsData ?: listOf())
        json.add("preppingSettingsRevisionArray", gson.toJsonTree(requestData.preppingRevisionsData))

        syncWrapper.customLabelTemplateArray = ArrayList(requestData.customLabelTemplatesData ?: listOf())
        json.add("customLabelTemplateArray", gson.toJsonTree(requestData.customLabelTemplatesData))

        syncWrapper.customLabelListArray = ArrayList(requestData.customLabelListData ?: listOf())
        json.add("customLabelListArray", gson.toJsonTree(requestData.customLabelListData))

        syncWrapper.customLabelPrintArray = ArrayList(requestData.customLabelPrintReportData ?: listOf())
        json.add("customLabelPrintArray", gson.toJsonTree(requestData.customLabelPrintReportData))

        syncWrapper.productsArray = ArrayList(requestData.productsData ?: listOf())
        json.add("productsArray", gson.toJsonTree(requestData.productsData))

        syncWrapper.printingDatesArray = ArrayList(requestData.printingDatesData ?: listOf())
        json.add("printingDatesArray", gson.toJsonTree(requestData.printingDatesData))

        syncWrapper.storeHoursArray = ArrayList(requestData.storeHours ?: listOf())
        json.add("storeHoursArray", gson.toJsonTree(requestData.storeHours))

        syncWrapper.syncedPrintersArray = ArrayList(requestData.syncedPrintersArray ?: listOf())
        json.add("syncedPrintersArray", gson.toJsonTree(requestData.syncedPrintersArray))

        syncWrapper.syncedPrinterSettingsArray = ArrayList(requestData.syncedPrinterSettingsArray ?: listOf())
        json.add("syncedPrinterSettingsArray", gson.toJsonTree(requestData.syncedPrinterSettingsArray))

        syncWrapper.preppingCalculationInfoArray = ArrayList(requestData.preppingCalculationInfoArray ?: listOf())
        // activeDate is the date held in the last ten characters of the key
        syncWrapper.preppingCalculationInfoArray?.forEach { pci ->
            pci.key?.let { key ->
                val lastTenChars = key.substring((key.length - 10), key.length)
                // For example, a key of length 25 gives the characters at indexes 15 to 24, and
                // the result is those ten characters followed by T00:00:00. A null key leaves
                // activeDate unchanged.
                pci.activeDate = "${lastTenChars}T00:00:00"
            }
        }
        // Serialised from the wrapper list, whose objects carry the activeDate values just set.
        json.add("preppingCalculationInfoArray", gson.toJsonTree(syncWrapper.preppingCalculationInfoArray))

        syncWrapper.preppingProductsConfigurationArray = ArrayList(requestData.newPreppingProductsConfigurationArray ?: listOf())
        json.add("preppingProductsConfigurationArray", gson.toJsonTree(requestData.newPreppingProductsConfigurationArray))

        // Push timerTemplate items
        Log.d("timer", "setToServer newTimerTemplateArray size = ${requestData.newTimerTemplateArray.size}")
        // Each template is changed in place before it is serialised. Templates go only into the
        // JSON, and the wrapper receives no template list.
        requestData.newTimerTemplateArray.forEach {
            it.adjustDateStringsForSyncPost()
        }
        json.add("timerTemplateArray", gson.toJsonTree(requestData.newTimerTemplateArray))

        // Push timer items
        requestData.newTimerArray.forEach {
            // Timers are adjusted in place in the same way as templates, before the wrapper copy
            // and the JSON are made from them.
            it.adjustDateStringsForSyncPost()

            // Ensure createdDateLong and updatedDateLong are set
            it.createdDateLong = it.createdDateLong ?: Date().time
            // A missing createdDateLong or updatedDateLong is set to the current time from
            // Date().time, so both are non-null when serialised and the date pass below can write
            // createdDate and updatedDate from them.
            it.updatedDateLong = it.updatedDateLong ?: Date().time
        }
        syncWrapper.timerArray = ArrayList(requestData.newTimerArray)
        Log.d("timer", "setToServer newTimerArray size = ${requestData.newTimerArray.size}")
        // Only the first timer's runningStatus and id are logged; with no timers, both print as
        // null.
        val nullRunningTimer = requestData.newTimerArray.firstOrNull()?.runningStatus
        val nullRunningId = requestData.newTimerArray.firstOrNull()?.id
        Log.d("timer", "syncing running Status: $nullRunningTimer $nullRunningId")
        json.add("timerArray", gson.toJsonTree(requestData.newTimerArray))

        // New users are added to the wrapper and the JSON only when
        // AppFlavor.hasStoredSubwayValue() is false. Otherwise newUserArray is left out of both.
        if (!AppFlavor.hasStoredSubwayValue()) {
            syncWrapper.newUserArray = ArrayList(requestData.newUserArray ?: listOf())
            requestData.newUserArray?.forEach {
                // A missing type, createdDate or updatedDate is filled in on the shared user
                // objects before serialisation, and the dates use the current UTC time.
                if (it.type == null) {
                    it.type = 2
                }
                if (it.createdDate == null) {
                    it.createdDate = LocalDateTime.now(ZoneOffset.UTC)
                }
                if (it.updatedDate == null) {
                    it.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                }
            }
            // Users are serialised with a Gson that has RetrofitClient.LocalDateTimeConverter
            // registered, because createdDate and updatedDate hold LocalDateTime values. The
            // resulting text is then parsed back into a JsonArray so it can be added to the
            // object.
            val gsonUserBuilder = GsonBuilder()
                .registerTypeAdapter(LocalDateTime::class.java, RetrofitClient.LocalDateTimeConverter())
                .create()

            // If serialising or parsing throws, the request goes on without a newUserArray entry.
            try {
                val userArrayString = gsonUserBuilder.toJson(requestData.newUserArray)
                val jsonArray = Gson().fromJson(userArrayString, JsonArray::class.java) // Parse to JsonArray

                json.add("newUserArray", gson.toJsonTree(jsonArray)) // Add as JsonArray
            } catch (e: Exception) {
                // The exception is logged to Crashlytics together with the current store number,
                // then recorded and printed.
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log("Exception: ${e.message} | Store number: ${StoreManagerGoOps.currentStoreNumber(SubWayApplication.appContext)}")
                crashlytics.recordException(e)
                e.printStackTrace()
            }
        }

        // Convert all epochs
        Log.e("json", json.toString())
        // Every entry except storeKey is read as an array of objects. Each object that has a known
        // long date field gets a matching string field written from it: createdDateLong gives
        // createdDate, updatedDateLong gives updatedDate, and likewise for the counted, completed,
        // start, end, creation and deadline dates. The long fields stay in the object next to the
        // new strings, and addProperty replaces any string already stored under the target name.
        json.entrySet().forEach { entry ->
            val key = entry.key
            if (key != "storeKey") {
                val ja = json.getAsJsonArray(key)
                (0 until ja.size()).forEach {
                    // Each array element is treated as a JSON object.
                    val item = ja[it].asJsonObject
                    // Empty objects are skipped, since they hold no date fields.
                    if (item != null && item.size() != 0) {
                        if (item.has("createdDateLong")) {
                            item.addProperty("createdDate", item.get("createdDateLong")
                                ?.let { it.asLong.convertToStringForSync() })
                        }
                        if (item.has("updatedDateLong")) {
                            item.addProperty("updatedDate", item.get("updatedDateLong")
                                ?.let { it.asLong.convertToStringForSync() })
                        }
                        // currentCreatedDate and currentUpdatedDate are checked after
                        // createdDateLong and updatedDateLong and use formatDateUtcX. So when an
                        // object has both createdDateLong and currentCreatedDate, createdDate ends
                        // up holding the value formatted from currentCreatedDate.
                        if (item.has("currentCreatedDate")) {
                            item.addProperty("createdDate", item.get("currentCreatedDate")
                                ?.let { it.asLong.formatDateUtcX() })
                        }
                        if (item.has("currentUpdatedDate")) {
                            item.addProperty("updatedDate", item.get("currentUpdatedDate")
                                ?.let { it.asLong.formatDateUtcX() })
                        }
                        if (item.has("countedDateLong")) {
                            item.addProperty("countedDate", item.get("countedDateLong")
                                ?.let { it.asLong.convertToStringForSync() })
                        }
                        if (item.has("completedTimeLong")) {
                            item.addProperty("completedTime", item.get("completedTimeLong")
                                ?.let { it.asLong.convertToStringForSync() })
                        }
                        if (item.has("startTimeLong")) {
                            item.addProperty("startTime", item.get("startTimeLong")
                                ?.let { it.asLong.convertToStringForSync() })
                        }
                        if (item.has("endTimeLong")) {
                            item.addProperty("endTime", item.get("endTimeLong")
                                ?.let { it.asLong.convertToStringForSync() })
                        }
                        if (item.has("startDateLong")) {
                            item.addProperty("startDate", item.get("startDateLong")
                                ?.let { it.asLong.convertToStringForSync() })
                        }
                        if (item.has("endDateLong")) {
                            item.addProperty("endDate", item.get("endDateLong")
                                ?.let { it.asLong.convertToStringForSync() })
                        }
                        if (item.has("creationDateLong")) {
                            item.addProperty("creationDate", item.get("creationDateLong")
                                ?.let { it.asLong.convertToStringForSync() })
                        }
                        if (item.has("deadlineDateLong")) {
                            item.addProperty("deadlineDate", item.get("deadlineDateLong")
                                ?.let { it.asLong.convertToStringForSync() })
                        }
                        // scheduledStartDate and predictionDate are already strings, so they are
                        // rewritten in place through convertPreppingDateFormatForSync instead of
                        // being read from a long field.
                        if (item.has("scheduledStartDate")) {
                            item.addProperty("scheduledStartDate", item.get("scheduledStartDate")?.asString?.let {
                                return@let it.convertPreppingDateFormatForSync()
                            })
                        }
                        if (item.has("predictionDate")) {
                            item.addProperty("predictionDate", item.get("predictionDate")?.asString?.let {
                                return@let it.convertPreppingDateFormatForSync()
                            })
                        }
                    }
                }
                // The array, already changed in place, is put back under its own key. Replacing
                // the value of an existing key does not add or remove entries from the set being
                // iterated.
                json.add(key, gson.toJsonTree(ja))
            }
        }
        return json
    }

    /**
     * Check if sync is already done
     *
     * @return true if sync is already done else false
     */
    private val isSyncAlreadyDone: Boolean
        get() {
            // Reads getSupportLogin from AppSharedPreferences; when it is true, executeOperation
            // returns before collecting anything.
            val preferences = AppSharedPreferences.getInstance(context)
            return preferences.getSupportLogin()
        }

    /**
     * Send the sync failure message to support
     * @param context App context
     * @param errorMessage Error message shown in message body
     */
    private fun showSyncFailure(context: Context, errorMessage: String?) {
        // Does nothing unless AppSettings.prepSettingsNotPosted is set.
        if (!AppSettings.prepSettingsNotPosted) return
        // The version name, "b" and version code are joined into the key compared with
        // lastSyncVersionError.
        val storeNumber = com.bridabex.goops.subventory.utilities.Utilities.getInstance().getVersionName(context) + "b" +
                com.bridabex.goops.subventory.utilities.Utilities.getInstance().getVersionCode(context)
        // Holds the version key recorded by the last sent support message, or null after a
        // successful sync.
        val lastSyncVersionError =
            AppSharedPreferences.getInstance(context).getLastSyncVersionError()
        // Debug builds never send the support message.
        if (!SubWayApplication.isDebugMode) {
            // A send is skipped only when this store number is already recorded; the callback
            // records this one, and a successful sync resets it to null.
            if (lastSyncVersionError != storeNumber) {
                // The subject is the sync_failed string filled with DemoModeManager's store
                // number, and the body is errorMessage, or an empty string when it is null.
                SupportLogSender.create(context).sendSupportMessage(
                    AppPreferences.getInstance(context).userName,
                    "", "",
                    String.format(context.getString(StringResources2.sync_failed), DemoModeManager.getStoreNumber(context) ?: ""),
                        errorMessage ?: "",
                    null, 0, false,
                    { AppSharedPreferences.getInstance(context).setLastSyncVersionError(storeNumber) })
            }
        }
    }

    /**
     * This method is used to send the data to the server
     *
     * @param context App context
     * @param requestData Data to be sent to the server
     * @return Result of the API call
     */
    private suspend fun syncWithServer(
        context: Context,
        requestData: JsonObject
    ): ApiUtils.ApiResult<*> {
        // Logs before the API is created, so the event appears even when creating the API or
        // making the call fails.
        AppLogger.logScreenEvent("Syncing with server...", PostSyncData::class.java.simpleName, "")

        // Step 1: Create and get the API interface
        val api = ApiUtils(context, RequestType.DEFAULT).createPrimaryApi()

        // Step 2: Make the request
        return ApiUtils.safeApiCall(ioDispatcher) { syncWithServer(api, context, requestData) }
    }

    /**
     * Walks every printer device and sets each tray whose syncState equals syncSchemaState to
     * newSyncState, then writes all devices back with insertAll. For example, with syncSchemaState
     * SYNCING and newSyncState SYNC, trays at SYNCING become SYNC and all other trays keep their
     * state.
     */
    private fun updateTraySyncStates(
        opsPrinterDao: OpsPrinterDeviceDao,
        syncSchemaState: Int?,
        newSyncState: Int
    ) {
        // When syncSchemaState is null no tray changes, but the devices are still written back.
        // When getAll returns null, insertAll receives an empty list.
        opsPrinterDao.getAll()?.map { device ->
            val newTrays = device.trays.map { tray ->
                val trayState = tray.syncState
                // Each tray object is changed in place and then returned, so the mapped list holds
                // the same trays.
                if (syncSchemaState != null && trayState == syncSchemaState) tray.syncState =
                    newSyncState
                tray
            }

            // A new ArrayList is assigned so the device's tray list is replaced with the mapped
            // one before the device is reinserted.
            device.trays = ArrayList(newTrays)
            device
        }.orEmpty().let { opsPrinterDao.insertAll(it) }
    }

    /**
     * After the early returns, an empty payload (total size 0) ends the sync without touching sync
     * states or the server. Otherwise rows move from NOT_SYNC to SYNCING in a parallel block while
     * getJson builds the body. That block is awaited before the post, so the SYNCING-to-SYNC or
     * SYNCING-to-NOT_SYNC step after the response finds those rows.
     */
    override suspend fun executeOperation() {
        AppLogger.logScreenEvent(
            "Saving server sync data...", PostSyncData::class.java.simpleName, ""
        )

        // Nothing to sync when already done or when DemoModeManager reports setup is required
        if (isSyncAlreadyDone || DemoModeManager.isSetupRequired(context)) return
        // Step 4: Retrieve changes
        val requestData = getChanges()

        // The total row count decides both whether to post at all and whether to notify early.
        val requestDataSize = requestData?.totalSize() ?: 0

        // Step 5: Validate request data
        if (requestData == null || requestDataSize == 0) return

        // For payloads of 100 or more rows, ConfigLoader is posted before the upload starts,
        // provided notifyOnSuccess is set.
        if (requestDataSize >= 100 && notifyOnSuccess) {
            MainBus.instance?.post(ConfigLoader())
        }

        // Step 6: Launch update in a parallel coroutine
        val updatingDatabaseValues = coroutineScope.async(ioDispatcher) { updateSyncStatus(context, Parameters.NOT_SYNC, Parameters.SYNCING) }

        // Step 7: Convert request data into JSON
        val jsonObject = getJson(requestData)

        // wait for updates to finish
        updatingDatabaseValues.await()

        // Step 8: Sync with server and handle response
        when (val result = syncWithServer(context, jsonObject)) {
            is ApiUtils.ApiResult.NetworkError -> {
                // A network failure is logged, rows are moved back from SYNCING to NOT_SYNC, and
                // the exception message is stored for showSyncFailure.
                AppLogger.logScreenEvent("Syncing with server failed.", PostSyncData::class.java.simpleName, "")
                updateSyncStatus(context, Parameters.SYNCING, Parameters.NOT_SYNC)
                // String.format fills error_s with the exception message; a null message is
                // written as the text null.
                state.errorMessage = String.format(context.getString(StringResources2.error_s), result.exception.message)
                state.successful = true
            }
            is ApiUtils.ApiResult.CancellationError -> {}
            is ApiUtils.ApiResult.GenericError -> {
                // A generic error follows the same reset and message steps as a network error, but
                // without the log line.
                updateSyncStatus(context, Parameters.SYNCING, Parameters.NOT_SYNC)
                state.errorMessage = String.format(context.getString(StringResources2.error_s), result.exception.message)
                state.successful = true
            }
            is ApiUtils.ApiResult.Success<*> -> {
                // The response object decides between the success and error-body paths.
                val response = result.value as Response<*>?
                if (response != null) {
                    if (response.isSuccessful) {
                        // Only an HTTP-successful response moves the SYNCING rows to SYNC.
                        updateSyncStatus(context, Parameters.SYNCING, Parameters.SYNC)
                        //sync successfully posted this version, so no need to send support message
                        AppSharedPreferences.getInstance(context).setLastSyncVersionError(null)
                    } else {
                        // Extract error message
                        val errorBodyText = response.errorBody()?.string()
                        // Starts from the raw error body and replaces it with
                        // results.errors[0].message when the body has that shape. For example,
                        // {"results":{"errors":[{"message":"X"}]}} gives X. Any parsing failure,
                        // such as a missing key or an empty errors array, keeps the raw text.
                        var errorMessage = errorBodyText ?: ""
                        try {
                            val jObjectError = errorBodyText?.let { JSONObject(it) }
                            val jObjectErrorResults = jObjectError?.get("results") as? JSONObject
                            val jArrayError = jObjectErrorResults?.getJSONArray("errors")

                            val errorJsonObject = jArrayError?.get(0) as? JSONObject
                            errorJsonObject?.get("message")?.let {
                                errorMessage = it.toString()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val statusCode = response.code()
                        // Only status 400 is logged through AppLogger; every unsuccessful code
                        // still goes through the same reset and message below.
                        if (statusCode == 400) {
                            AppLogger.logScreenEvent("Sync with server completed with statusCode 400: $errorMessage", PostSyncData::class.java.simpleName, "")
                        }
                        updateSyncStatus(context, Parameters.SYNCING, Parameters.NOT_SYNC)
                        state.errorMessage = String.format(context.getString(StringResources2.error_s), errorMessage)
                        state.successful = true
                    }
                }
            }
        }

        // Every failure branch above sets successful to true and the success branch leaves it
        // unchanged, so this passes the stored error message on to showSyncFailure.
        if (state.successful == true) {
            showSyncFailure(context, state.errorMessage)
        }
    }

    /**
     * Updates the sync status of the data in the database.
     * @param context The context of the application.
     * @param oldStatus The old sync status.
     * @param newStatus The new sync status.
     */
    fun updateSyncStatus(context: Context, oldStatus: Int?, newStatus: Int?) {
        // Moves every synced table from oldStatus to newStatus. executeOperation calls it with
        // NOT_SYNC to SYNCING before posting, and with SYNCING to SYNC or SYNCING to NOT_SYNC
        // afterwards.
        AppLogger.logScreenEvent("Updating database sync status...", OfflineDataManager::class.java.simpleName, "")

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


        // The main tables are updated one after another on the calling thread, and each DAO call
        // receives both statuses unchanged, nulls included.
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

        // The prepping tables are handed, with the same two statuses, to a PreppingUpdater run
        // through Utilities.runInBackground instead of being updated inline here.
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

        // Timers, timer templates, users and printers are updated after the prepping hand-off,
        // again with both statuses passed as given.
        timerDao.updateTimerArraySync(oldStatus, newStatus)
        timerTemplateDao.updateTimerTemplateArraySync(oldStatus, newStatus)
        nomeUsersDao.updateSync(oldStatus, newStatus)
        nomeUsersDao.updateSync(oldStatus, newStatus)
        printerDao.updatePrinterSyncState(oldStatus, newStatus)
        // Trays are the only step that substitutes a default: a null newStatus becomes
        // Parameters.SYNC here, while every other update passes the null on.
        updateTraySyncStates(printerDao, oldStatus, newStatus ?: Parameters.SYNC)
    }
}
