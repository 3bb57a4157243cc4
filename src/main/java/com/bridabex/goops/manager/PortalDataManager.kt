/*
 * Drives the device's sync with the portal and stores what it returns. sync picks a Retrofit
 * service for the sync type, sends that type's stored etag as the epoch date, and passes the
 * result to handleSyncResponse, which turns transport outcomes, portal error codes and HTTP codes
 * into a SyncResult. A 401 leads to refreshToken, whose success reruns sync; a changed serial
 * number leads to swapRegistrationId, which can also go through refreshToken and then retry
 * itself. Pricing products are fetched page by page and queued to PricingOperationsManager, whose
 * per-run status map can stop the loop. The save*Async methods write entity lists through the DAOs
 * on the IO dispatcher inside one supervisor scope and hand back Deferred handles.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.util.Log
import app.bus.MainBus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.sync.portal.PortalService
import com.bridabex.goops.database.entity.sync.pricing.PricingProductsData
import com.bridabex.goops.database.entity.sync.pricing.PricingService
import com.bridabex.goops.database.entity.sync.settings.PortalSettingsData
import com.bridabex.goops.database.kiosk.NomeCategory
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeItemRecipeAssoc
import com.bridabex.goops.database.kiosk.NomeItemRecipeSizeAssoc
import com.bridabex.goops.database.kiosk.NomeLabelSizeAssoc
import com.bridabex.goops.database.kiosk.NomeLabelSizeDows
import com.bridabex.goops.database.kiosk.NomeRecipe
import com.bridabex.goops.database.kiosk.NomeSettings
import com.bridabex.goops.database.kiosk.dao.DynamicCustomFieldDao
import com.bridabex.goops.database.kiosk.dao.NomeCategoryDao
import com.bridabex.goops.database.kiosk.dao.NomeCustomFieldListsDao
import com.bridabex.goops.database.kiosk.dao.NomeCustomFieldsDao
import com.bridabex.goops.database.kiosk.dao.NomeFontsDao
import com.bridabex.goops.database.kiosk.dao.NomeItemDao
import com.bridabex.goops.database.kiosk.dao.NomeItemRecipeAssocDao
import com.bridabex.goops.database.kiosk.dao.NomeItemRecipeSizeAssocDao
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizeDowsDao
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizesAssocDao
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizesDao
import com.bridabex.goops.database.kiosk.dao.NomeLabelTemplateDao
import com.bridabex.goops.database.kiosk.dao.NomeListOptionsDao
import com.bridabex.goops.database.kiosk.dao.NomeRecipeDao
import com.bridabex.goops.nome.models.ClearAppDataRequest
import com.bridabex.goops.nome.models.CommonPortalModel
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.nome.models.RefreshTokenRequest
import com.bridabex.goops.nome.models.StoreDetails
import com.bridabex.goops.nome.models.TokenRefreshModel
import com.bridabex.goops.nome.parameters.NomeParameters
import com.bridabex.goops.printer.settings.manager.PathfinderSettingsManager
import com.bridabex.goops.pricing.PricingGate
import com.bridabex.goops.pricing.utilities.PricingOperationsManager
import com.bridabex.goops.repository.EmailRepository
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.services.SupportLogSender
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.convertToStringForSync
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import app.account.DeviceIdentity
import app.events.MessageHolder
import app.label4.LabelInfo
import app.network.AccountService
import app.network.ApiClientFactory
import app.labels.PricingLabelsRepo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import session.SessionRequirement
import app.nome.data.NomeUserDao
import java.io.File
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * Handles communication with the portal: syncing, token refresh,
 * registration swap and persisting the synced data.
 */
open class PortalDataManager(val context: Context, appDatabase: AppDatabase) {

    /**
     * Holds the per-type etags, the sync error code, the sync alarm time, user-management flags
     * and the foreign-key email flag that the methods below read and write.
     */
    val sharedPreferences: AppSharedPreferences = AppSharedPreferences.get(context)
    /**
     * In the shown code, only logoutIfNoUsers reads this DAO, looking up the users of the current
     * store.
     */
    val usersDao: NomeUserDao = appDatabase.nomeUsersDao()

    /**
     * Written only through saveLabelTemplateSizesAsync; the next DAO is written only through
     * saveLabelSizeDowsAsync.
     */
    private val labelSizesAssocDao: NomeLabelSizesAssocDao = appDatabase.nomeLabelSizesAssoc()
    private val labelSizeDowsDao: NomeLabelSizeDowsDao = appDatabase.nomeLabelSizeDowsDao()
    /**
     * Each of these three DAOs is written by its matching save method. labelSizesDao receives only
     * the NomeLabelSizes instances filtered out of the LabelInfo list.
     */
    internal val labelTemplateDao: NomeLabelTemplateDao = appDatabase.nomeLabelTemplateDao()
    internal val labelSizesDao: NomeLabelSizesDao = appDatabase.nomeLabelSizesDao()
    internal val fontsDao: NomeFontsDao = appDatabase.nomeFontsDao()
    /**
     * Each save*Async method writes its whole list to the matching DAO with insertAll inside one
     * coroutine.
     */
    val categoryDao: NomeCategoryDao = appDatabase.nomeCategoryDao()
    val itemDao: NomeItemDao = appDatabase.nomeItemDao()
    val recipeDao: NomeRecipeDao = appDatabase.nomeRecipeDao()
    val itemRecipeAssocDao: NomeItemRecipeAssocDao = appDatabase.nomeItemRecipeAssocDao()
    val itemRecipeSizeAssocDao: NomeItemRecipeSizeAssocDao = appDatabase.nomeItemRecipeSizeAssocDao()
    val customFieldsDao: NomeCustomFieldsDao = appDatabase.nomeCustomFieldsDao()
    val customFieldListsDao: NomeCustomFieldListsDao = appDatabase.nomeCustomFieldListsDao()
    val dynamicCustomFieldDao: DynamicCustomFieldDao = appDatabase.dynamicCustomFieldDao()
    val listOptionsDao: NomeListOptionsDao = appDatabase.nomeListOptionsDao()

    /**
     * Read once when the manager is built, so this instance keeps the store number it started
     * with. That value stamps saved label sizes and filters both the user lookup and the kiosk
     * label-size lookup.
     */
    internal val storeNumber: String = AppSettings.storeNumber
    fun getStoreNumber2(): String = storeNumber
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
    /**
     * Captured once at construction. It stays null if no pricing session existed at that moment,
     * even if one opens later; the methods below ask PricingGate again whenever they need the
     * session.
     */
    internal val pricingLabelsRepo: PricingLabelsRepo? = PricingGate.getPricingSession()?.printJobRepository

    /**
     * Every save*Async body runs on this dispatcher, so DAO writes stay off the main thread even
     * though scope itself is bound to Main.
     */
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * async jobs start in this scope but run on ioDispatcher. The scope gets a SupervisorJob, so
     * one failed save does not cancel the scope or saves started on it afterwards.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // ---- Sync entry point -------------------------------------------------

    suspend fun sync(syncType: SyncType): SyncResult {
        // Order matters here. A dead refresh token ends the sync with the LOGOUT result before any
        // network call. A changed serial number is handled before any service is built, because
        // swapRegistrationId then takes over and returns its own result in place of the sync.
        AppLogger.logScreenEvent("Syncing in progress...", PortalDataManager::class.java.simpleName, "")

        if (!Utilities.isRefreshTokenValid(context)) {
            AppLogger.logMessage("Refresh Token: refersh token not valid")
            AppLogger.logScreenEvent(
                "Sync - Refresh token is no longer valid",
                PortalDataManager::class.java.simpleName,
                "logout the user"
            )
            // Error code 1208 with message LOGOUT matches what refreshToken returns for one of its
            // portal logout codes, so a caller can treat both paths the same way.
            return SyncResult(failed = true, errorMessage = "LOGOUT", errorCode = 1208)
        }

        AppLogger.logMessage("Refresh Token refresh token valid")

        // A non-null result means the resolved serial differs from the registered one. The sync
        // type is passed on only for log labels and for the swap retry after a token refresh; the
        // data sync itself is not run on this path.
        if (DeviceIdentity.detectSerialChange(context) != null) {
            return swapRegistrationId(syncType)
        }

        var pricingService: PricingService? = null
        var portalService: PortalService? = null

        // Only the two pricing types use PricingService; the other four use PortalService. A null
        // service, which the factories return when no serial number resolves, fails the sync at
        // once with no message.
        if (syncType != SyncType.PricingLabels && syncType != SyncType.PricingProducts) {
            portalService = createPortalService() ?: return SyncResult(failed = true)
        } else {
            pricingService = createPricingService() ?: return SyncResult(failed = true)
        }

        // -1 is the cursor sent with the first pricing-products page. Later pages use
        // metadata.next from the previous response, and a null cursor means there are no more
        // pages.
        var next: Int? = -1
        // The same page size is used for the first request and for every following page request in
        // the loop.
        val pageSize = PricingGate.getPageSize()
        // The sync's epoch date is the etag stored for its type.
        val epochDate = when (syncType) {
            // Each sync type keeps its own etag, so a sync of one type never moves the epoch date
            // of another.
            SyncType.Labeling -> sharedPreferences.getKioskEtag()
            SyncType.Timers -> sharedPreferences.getTimersEtag()
            SyncType.Settings -> sharedPreferences.getSettingsEtag()
            SyncType.Workflows -> sharedPreferences.getWorkflowsEtag()
            SyncType.PricingLabels -> sharedPreferences.getPricingLabelsEtag()
            SyncType.PricingProducts -> sharedPreferences.getPricingProductsEtag()
        }

        // safeApiCall turns the request into an ApiResult, so network faults, cancellation and
        // error responses come back as values instead of exceptions. Both null-safe service calls
        // are non-null in practice: the branch above always sets the service that matches the sync
        // type.
        var response: ApiUtils.ApiResult<*> = ApiUtils.safeApiCall(Dispatchers.IO) {
            when (syncType) {
                SyncType.PricingLabels ->
                    pricingService?.getPricingLabels(buildEpochDateJson(epochDate))
                SyncType.PricingProducts ->
                    pricingService?.getPricingProducts(buildEpochDateJson(epochDate), next, pageSize)
                SyncType.Labeling ->
                    portalService?.getKioskUpdates(buildEpochDateJson(epochDate))
                SyncType.Timers ->
                    portalService?.getTimersUpdates(buildEpochDateJson(epochDate))
                SyncType.Settings ->
                    portalService?.getSettingsUpdates(buildEpochDateJson(epochDate))
                SyncType.Workflows ->
                    portalService?.getWorkflowUpdates(buildEpochDateJson(epochDate))
            }
        }

        // Every type except PricingProducts is one request, and its handled result is returned
        // directly.
        if (syncType != SyncType.PricingProducts) {
            return handleSyncResponse(response, syncType)
        }

        // The first page has already been fetched by now; without a pricing session it is dropped
        // and the sync fails with this message.
        if (PricingGate.getPricingSession() == null) {
            return SyncResult(failed = true, errorMessage = "Unable to access Pricing DB")
        }
        // One timestamp keys the whole multi-page run in PricingOperationsManager's status map, so
        // every queued page, the fetch guard and the failure check below all refer to the same
        // run.
        val syncTime = Date().time

        // Walk the `next` cursor page by page; stop as soon as the cursor ends
        // or the pricing manager reports that saving a page failed.
        var syncResult = SyncResult()
        // next starts at -1, so at least one pass always runs. Example: responses carrying next 2,
        // then 3, then null give three passes; the third pass handles the last response, queues it
        // with next = null, skips the fetch and leaves the loop.
        while (next != null) {
            // A failed or cancelled page yields a result with no response, so next becomes null,
            // an empty page is queued, and the loop ends returning that failed or cancelled
            // result.
            syncResult = handleSyncResponse(response, syncType)
            next = syncResult.response?.metadata?.next
            // The currency from each page's metadata is forwarded with that page.
            val currency = syncResult.response?.metadata?.currency

            // A safe cast: a missing or differently typed results object becomes empty product and
            // custom-field lists below instead of throwing.
            val pricingProductsData = syncResult.response?.results as? PricingProductsData
            // Queues this page for saving along with the cursor, the page's etag and the currency.
            // The callback is empty, so the loop learns about save progress only by reading
            // getSyncStatus.
            PricingOperationsManager.queueSync(
                syncTime,
                pricingProductsData?.pricingProducts ?: emptyList(),
                pricingProductsData?.pricingCustomFields ?: emptyList(),
                sharedPreferences,
                next,
                syncResult.eTag,
                currency
            ) { }

            // The next page is fetched only while a cursor exists and this run is not marked
            // failed. A missing status entry counts as not failed, since only an explicit false
            // blocks the fetch.
            if (next != null && PricingOperationsManager.getSyncStatus()[syncTime] != false) {
                response = ApiUtils.safeApiCall(Dispatchers.IO) {
                    pricingService?.getPricingProducts(buildEpochDateJson(epochDate), next, pageSize)
                }
            }

            // An explicit false for this run cancels the queued work and fails the sync, even if
            // more pages remain.
            if (PricingOperationsManager.getSyncStatus()[syncTime] == false) {
                PricingOperationsManager.cancelSync(syncTime)
                return SyncResult(failed = true, errorMessage = "Failed to save pricing data to DB")
            }
        }

        // After the loop, the result of the last page, already handled at the top of the final
        // pass, is returned as is.
        return syncResult
    }

    // ---- Sync response handling -------------------------------------------

    private suspend fun handleSyncResponse(
        response: ApiUtils.ApiResult<*>,
        syncType: SyncType
    ): SyncResult {
        Log.e(syncType.label + " sync", response.toString())

        // Transport outcomes end here. Network errors are logged with their stack trace and posted
        // on the bus, cancellation yields canceled instead of failed, and any other error response
        // yields a plain failure.
        when (response) {
            is ApiUtils.ApiResult.NetworkError -> {
                Log.i(syncType.label + " sync", "failure internet connection")
                AppLogger.logScreenEvent(syncType.label + " sync failed",
                    PortalDataManager::class.java.simpleName, response.exception.stackTraceToString())
                MainBus.instance?.post(MessageHolder(syncType.label + " sync failed"))
                return SyncResult(failed = true)
            }
            is ApiUtils.ApiResult.CancellationError -> {
                MainBus.instance?.post(MessageHolder(syncType.label + " sync Cancelled"))
                return SyncResult(canceled = true)
            }
            is ApiUtils.ApiResult.GenericError -> {
                MainBus.instance?.post(MessageHolder(syncType.label + " sync GenericError"))
                return SyncResult(failed = true)
            }
            else -> {}
        }

        // Past the when only Success remains; its value is the Retrofit Response, which this code
        // still treats as possibly null.
        val successResp = (response as ApiUtils.ApiResult.Success<*>).value as Response<*>?
        val etag = successResp?.headers()?.get("Etag")
        val headers = successResp?.raw()?.headers
        AppLogger.logMessage("Sync - header: $headers")

        // A missing Etag header affects only what is logged here; the decisions below do not
        // depend on it.
        if (etag != null) {
            AppLogger.logMessage(when (syncType) {
                SyncType.Timers, SyncType.Labeling ->
                    "Sync - Response from server - Email sent with all needed details etag = $etag"
                SyncType.Settings, SyncType.Workflows,
                SyncType.PricingLabels, SyncType.PricingProducts ->
                    "Sync - Response from server: ${successResp?.message()}"
            })
        } else {
            AppLogger.logMessage(
                "Sync - Response from server- eTag is null no data changes,not logging all response body"
            )
        }

        // The body is the portal envelope carrying errorCode, statusCode, results and metadata. A
        // null envelope leads to a failed result further down.
        val innerResponse = successResp?.body() as PortalResponse<*>?

        // populate the sync error code into shared prefs
        innerResponse?.errorCode?.let { sharedPreferences.setSyncErrorCode(it) }
            ?: sharedPreferences.setSyncErrorCode(0)

        // if this is a settings sync, persist settings
        if (syncType == SyncType.Settings) {
            // Settings are saved before any errorCode is examined, so a response that also carries
            // a logout code still has its settings persisted first. A true return from
            // handleSettings, meaning the portal asked for a full sync, ends handling with
            // shouldRestart and skips every check below.
            val settings = (innerResponse?.results as? PortalSettingsData)?.settingsArray
            if (settings != null && handleSettings(settings)) {
                return SyncResult(shouldRestart = true)
            }
        }

        // handle status codes
        when (innerResponse?.errorCode) {
            // The four terminal-state codes each post a bus message, log, call Utilities.logout
            // and fail with a localized message. They differ only in text and logout flags; the
            // not-active case passes false for both flags.
            NomeParameters.NOME_DATA_TERMINAL_NOT_ASSIGNED -> {
                MainBus.instance?.post(MessageHolder(syncType.label + " sync - Device is no longer assigned to a location"))
                AppLogger.logScreenEvent(syncType.label + " sync - Device is no longer assigned to a location",
                    PortalDataManager::class.java.simpleName, "response code = ${innerResponse?.errorCode}")
                Utilities.logout(context, true, null, true)
                return SyncResult(failed = true,
                    errorMessage = context.getString(R.string.terminal_no_longer_assigned))
            }
            NomeParameters.NOME_DATA_TERMINAL_NOT_ACTIVE -> {
                MainBus.instance?.post(MessageHolder(syncType.label + " sync - Device is no longer active"))
                AppLogger.logScreenEvent(syncType.label + " sync - Device is no longer active",
                    PortalDataManager::class.java.simpleName, "response code = ${innerResponse?.errorCode}")
                Utilities.logout(context, false, null, false)
                return SyncResult(failed = true,
                    errorMessage = context.getString(R.string.terminal_is_no_longer_active))
            }
            NomeParameters.NOME_DATA_TERMINAL_ASSIGNED_TO_NEW_LOCATION -> {
                MainBus.instance?.post(MessageHolder(syncType.label + " sync - Device is assigned to a new location"))
                AppLogger.logScreenEvent(syncType.label + " sync - Device is assigned to a new location",
                    PortalDataManager::class.java.simpleName, "response code = ${innerResponse?.errorCode}")
                Utilities.logout(context, true, null, true)
                return SyncResult(failed = true,
                    errorMessage = context.getString(R.string.terminal_assigned_to_new_location))
            }
            NomeParameters.NOME_DATA_TERMINAL_DELETED_FROM_PORTAL -> {
                MainBus.instance?.post(MessageHolder(syncType.label + " sync - Device is deleted from portal"))
                AppLogger.logScreenEvent(syncType.label + " sync - Device is deleted from portal",
                    PortalDataManager::class.java.simpleName, "response code = ${innerResponse?.errorCode}")
                Utilities.logout(context, true, null, true)
                return SyncResult(failed = true,
                    errorMessage = context.getString(R.string.terminal_deleted_from_portal))
            }
            // These two codes count as success with an empty result, carrying no response and no
            // etag, so the caller gets nothing to save.
            NomeParameters.NOME_DATA_NOT_MODIFIED -> {
                MainBus.instance?.post(MessageHolder(syncType.label + " sync - Data not modified,Provided epochtime is greater than last sync datetime"))
                AppLogger.logScreenEvent(syncType.label + " sync - Data not modified,Provided epochtime is greater than last sync datetime",
                    PortalDataManager::class.java.simpleName, "response code = ${innerResponse?.errorCode}")
                return SyncResult()
            }
            NomeParameters.NOME_DATA_MENU_NOT_PUBLISHED -> {
                MainBus.instance?.post(MessageHolder(syncType.label + " sync - Data menu not published"))
                AppLogger.logScreenEvent(syncType.label + " sync - Data menu not published",
                    PortalDataManager::class.java.simpleName, "response code = ${innerResponse?.errorCode}")
                return SyncResult()
            }
        }

        // The errorCode checks above run before this HTTP check, so a recognised errorCode decides
        // the outcome even when the HTTP code is 200.
        when (successResp?.code()) {
            200 -> {
                AppLogger.logScreenEvent(syncType.label + " sync - response code 200",
                    PortalDataManager::class.java.simpleName, "")
                // An HTTP 200 can still carry statusCode 500 or 503 in the envelope; that case
                // stores the internal-error message for the sync DB and fails the sync.
                if (innerResponse?.statusCode == 500 ||
                    innerResponse?.statusCode == 503
                ) {
                    AppLogger.logScreenEvent(
                        syncType.label + " sync - response code ${innerResponse?.statusCode}",
                        PortalDataManager::class.java.simpleName, "Internal Error 500"
                    )
                    sharedPreferences.setSyncDbErrorMessage(R.string.internal_error_500)
                    MainBus.instance?.post(MessageHolder(
                        syncType.label + " sync - response code ${innerResponse?.statusCode}"
                    ))
                    return SyncResult(failed = true,
                        errorMessage = context.getString(R.string.internal_error_500))
                } else {
                    AppLogger.logScreenEvent(
                        "eTag = $etag", PortalDataManager::class.java.simpleName, ""
                    )
                    // The etag is returned alongside the envelope instead of being stored here; a
                    // 200 without a parsed envelope is a failure.
                    return if (innerResponse != null) SyncResult(response = innerResponse, eTag = etag)
                    else SyncResult(failed = true)
                }
            }
            // A 401 starts a token refresh with isUpdating true, so a successful refresh reruns
            // sync for this same type.
            401 -> {
                AppLogger.logScreenEvent(
                    syncType.label + " sync - need to refresh the token",
                    PortalDataManager::class.java.simpleName,
                    "response code = ${successResp.code()}"
                )
                MainBus.instance?.post(MessageHolder(
                    syncType.label + " sync - need to refresh the token"
                ))
                // Without a serial number there is nothing to refresh with, and the case falls
                // through to the failure at the end.
                val serialNumber = DeviceIdentity.resolveSerialNumber(context)
                if (serialNumber != null) {
                    Log.e("serial", serialNumber)
                    return refreshToken(context, serialNumber, true, syncType)
                }
            }
        }
        // Reached for any HTTP code other than 200 and 401, and for a 401 when no serial number
        // resolves.
        return SyncResult(failed = true)
    }

    // ---- Refresh token ----------------------------------------------------

    private suspend fun refreshToken(
        context: Context, serialNumber: String, isUpdating: Boolean, syncType: SyncType
    ): SyncResult {
        // Either factory step returning null fails the refresh before any request is sent.
        val handler = ApiClientFactory.create(context) ?: return SyncResult(failed = true)
        val api = handler.create(AccountService::class.java) ?: return SyncResult(failed = true)

        // The stored refresh token is paired with the serial; buildTokenAssignJson puts both into
        // the body, and the serial is also passed as its own argument.
        val request = RefreshTokenRequest(serialNumber, TokenStore.loadRefreshToken(context).getTokenValue())
        val response = ApiUtils.safeApiCall(Dispatchers.IO) {
            api.refreshToken(serialNumber, buildTokenAssignJson(request))
        }

        // Network and generic errors both report Error token Expired; only cancellation is
        // reported as canceled.
        if (response is ApiUtils.ApiResult.NetworkError) {
            Log.d(syncType.label + " sync", "unable to refresh token ")
            AppLogger.logScreenEvent(
                "Refreshing token failed - network error",
                PortalDataManager::class.java.simpleName, ""
            )
            return SyncResult(failed = true, errorMessage = "Error token Expired")
        }

        if (response is ApiUtils.ApiResult.CancellationError) {
            AppLogger.logScreenEvent(
                "Refreshing token - Canceled",
                PortalDataManager::class.java.simpleName, ""
            )
            return SyncResult(canceled = true)
        }

        if (response is ApiUtils.ApiResult.GenericError) {
            AppLogger.logScreenEvent(
                "Refreshing token - Received code from server:  " + response.code + "}",
                PortalDataManager::class.java.simpleName, ""
            )
            return SyncResult(failed = true, errorMessage = "Error token Expired")
        }

        val success = (response as ApiUtils.ApiResult.Success<*>).value as Response<*>
        AppLogger.logScreenEvent("Refreshing token", PortalDataManager::class.java.simpleName, "")

        // From here the envelope's statusCode decides the outcome, not the HTTP code.
        val portalResp = success.body() as PortalResponse<*>?
        val status = portalResp?.statusCode
        when (status) {
            // 202 is the only branch that reads and stores new tokens.
            202 -> {
                AppLogger.logScreenEvent("Refreshing token - Received code from server: 202",
                    PortalDataManager::class.java.simpleName, "")

                val refreshTokenModel = portalResp.results as TokenRefreshModel?
                val tokenHolder = refreshTokenModel?.token
                // Tokens are never written to the log; only *** or null shows whether each one was
                // present.
                AppLogger.logScreenEvent("Token + ${if (tokenHolder != null) "***" else null}", "", "")

                val newRefreshToken = refreshTokenModel?.refreshToken
                AppLogger.logScreenEvent("Refresh Token + ${if (newRefreshToken != null) "***" else null}", "", "")

                Log.e("new tokens", if (success.body() != null) "received" else "null")
                // After a successful refresh the sync alarm goes back to its default time.
                resetSyncAlarm()
                AppLogger.logScreenEvent(
                    "Sync Time is ${AppSharedPreferences.get(context).getSyncAlarmTime()}", "", ""
                )
                // Both tokens are saved before the retry below, so the services rebuilt during
                // that retry carry the new access token, since the factories read TokenStore each
                // time.
                TokenStore.loadToken(context).saveToken(context, tokenHolder)
                TokenStore.loadRefreshToken(context).saveRefreshToken(context, newRefreshToken)

                val tokenLifetime = Utilities.getTokenLifetime(context)
                // The session length falls back to 3600 when no token lifetime can be read.
                sharedPreferences.setOperatorSessionLength(tokenLifetime ?: 3600L)

                // isUpdating selects the retry: true comes from a sync 401 and reruns sync, false
                // comes from a swap 401 and retries the swap.
                if (!isUpdating) return swapRegistrationId(syncType)
                else return sync(syncType)
            }
            200 -> {
                val errorCode = portalResp.errorCode
                // These six portal codes, 1208 among them, return LOGOUT together with the code
                // after resetting the alarm.
                if (errorCode == 207 || errorCode == 209 || errorCode == 204 ||
                    errorCode == 203 || errorCode == 409 || errorCode == 1208
                ) {
                    resetSyncAlarm()
                    AppLogger.logScreenEvent(
                        "Refreshing token - Received code from server: $status  & $errorCode}",
                        PortalDataManager::class.java.simpleName, ""
                    )
                    return SyncResult(failed = true, errorMessage = "LOGOUT",
                        errorCode = portalResp.errorCode)
                }
                // Any other errorCode under status 200 is a plain expired-token failure.
                AppLogger.logScreenEvent(
                    "Refreshing token - Received code from server:  $status & $errorCode}",
                    PortalDataManager::class.java.simpleName, ""
                )
                return SyncResult(failed = true, errorMessage = "Error token Expired")
            }
            // For these codes the next sync moves to a random delay of 10 to 20 minutes instead of
            // the default.
            1249, 500, 503 -> {
                changeSyncAlarmTime()
                AppLogger.logScreenEvent(
                    "Refreshing token - Received code from server:  $status}",
                    PortalDataManager::class.java.simpleName, ""
                )
                return SyncResult(failed = true, errorMessage = "Error token Expired")
            }
            else -> {
                // Any other status, including a null envelope or missing statusCode, is an
                // expired-token failure.
                AppLogger.logScreenEvent(
                    "Refreshing token - Received code from server:  $status}",
                    PortalDataManager::class.java.simpleName, ""
                )
                return SyncResult(failed = true, errorMessage = "Error token Expired")
            }
        }
    }

    // ---- Registration swap ------------------------------------------------

    private suspend fun swapRegistrationId(syncType: SyncType): SyncResult {
        AppLogger.logScreenEvent("swapRegistrationId entered", "DeviceRegistration", "")
        // The registration ID comes from terminal preferences with an empty default; it serves as
        // the service identity and as the ID being swapped.
        val registrationId = TerminalPreferences.getInstance(context).getString("deviceRegistrationID", "")
        // Built with the registration ID where createPortalService would use the resolved serial.
        val service = PortalService.create(
            context,
            TokenStore.loadToken(context).getTokenValue(),
            registrationId,
            TenantProvider.loadTenant(context)?.key
        )
        val response = ApiUtils.safeApiCall(Dispatchers.IO) {
            // The body carries the currently resolved serial as deviceId, pairing it with the
            // stored registration ID in one request.
            service.swapSerial(TokenStore.loadToken(context).getTokenValue() ?: "", registrationId, buildDeviceIdJson())
        }

        // Same transport handling as handleSyncResponse, but nothing is posted on the bus.
        when (response) {
            is ApiUtils.ApiResult.NetworkError -> {
                Log.i("swapRegistrationId", "failure internet connection")
                AppLogger.logScreenEvent("swapRegistrationId failed",
                    PortalDataManager::class.java.simpleName, response.exception.stackTraceToString())
                return SyncResult(failed = true)
            }
            is ApiUtils.ApiResult.CancellationError -> {
                Log.i("swapRegistrationId", "CancellationError")
                return SyncResult(canceled = true)
            }
            is ApiUtils.ApiResult.GenericError -> {
                Log.i("swapRegistrationId", "GenericError")
                return SyncResult(failed = true)
            }
            else -> {}
        }

        Log.i("swapRegistrationId", "Success")
        val success = (response as ApiUtils.ApiResult.Success<*>).value as Response<*>
        Log.i("swapRegistrationId", "Success $success")
        val portalResp = success.body() as PortalResponse<*>?

        when (portalResp?.statusCode) {
            // Here the terminal-state codes are matched against the envelope's statusCode, whereas
            // handleSyncResponse matches them against errorCode.
            NomeParameters.NOME_DATA_TERMINAL_NOT_ASSIGNED -> {
                AppLogger.logScreenEvent("swapRegistrationId - Device is no longer assigned to a location",
                    PortalDataManager::class.java.simpleName, "")
                Utilities.logout(context, true, null, true)
                return SyncResult(failed = true,
                    errorMessage = context.getString(R.string.terminal_no_longer_assigned))
            }
            NomeParameters.NOME_DATA_TERMINAL_NOT_ACTIVE -> {
                AppLogger.logScreenEvent("swapRegistrationId- Device is no longer active",
                    PortalDataManager::class.java.simpleName, "")
                Utilities.logout(context, false, null, false)
                return SyncResult(failed = true,
                    errorMessage = context.getString(R.string.terminal_is_no_longer_active))
            }
            NomeParameters.NOME_DATA_TERMINAL_ASSIGNED_TO_NEW_LOCATION -> {
                AppLogger.logScreenEvent("swapRegistrationId- Device is assigned to a new location",
                    PortalDataManager::class.java.simpleName, "")
                Utilities.logout(context, true, null, true)
                return SyncResult(failed = true,
                    errorMessage = context.getString(R.string.terminal_assigned_to_new_location))
            }
            NomeParameters.NOME_DATA_TERMINAL_DELETED_FROM_PORTAL -> {
                AppLogger.logScreenEvent("swapRegistrationId - Device is deleted from portal",
                    PortalDataManager::class.java.simpleName, "")
                Utilities.logout(context, true, null, true)
                return SyncResult(failed = true,
                    errorMessage = context.getString(R.string.terminal_deleted_from_portal))
            }
        }

        // After the envelope checks, the HTTP code decides the rest.
        when (success.code()) {
            200 -> {
                AppLogger.logScreenEvent(syncType.label + " swapRegistrationId - response code 200",
                    PortalDataManager::class.java.simpleName, "")
                // On HTTP 200, any statusCode other than 500 or 503, including a null envelope,
                // logs the device out and fails; only those two are reported as an internal error
                // without logout.
                if (portalResp?.statusCode != 500 && portalResp?.statusCode != 503) {
                    AppLogger.logScreenEvent("Nome sync server error",
                        PortalDataManager::class.java.simpleName,
                        "in swapRegistrationId error" + success.code() + " " + response)
                    AppLogger.logScreenEvent("Logout fired due to the following error",
                        PortalDataManager::class.java.simpleName,
                        "in swapRegistrationId error" + success.code() + " " + response)
                    Utilities.logout(context, false, null, false)
                    return SyncResult(failed = true)
                }
                AppLogger.logScreenEvent(
                    syncType.label + " sync - response code ${portalResp?.statusCode}",
                    PortalDataManager::class.java.simpleName, "Internal Error 500"
                )
                sharedPreferences.setSyncDbErrorMessage(R.string.internal_error_500)
                return SyncResult(failed = true,
                    errorMessage = context.getString(R.string.internal_error_500))
            }
            401 -> {
                AppLogger.logScreenEvent(syncType.label + " swapRegistrationId - need to refresh the token",
                    PortalDataManager::class.java.simpleName, "")
                // The registration ID, not a resolved serial, is sent as the serial for the
                // refresh, and isUpdating false makes a successful refresh retry this swap.
                return refreshToken(context, registrationId, false, syncType)
            }
            else -> return SyncResult(failed = true)
        }
    }

    // ---- Sync alarm -------------------------------------------------------

    private fun resetSyncAlarm() {
        // The existing alarm is cancelled first so only one stays scheduled, and the new one is
        // scheduled only after the stored alarm time has been reset.
        SyncAlarmScheduler.cancelSyncAlarm()
        AppLogger.logScreenEvent(
            "Reset Sync Alarm Time to five minutes",
            PortalDataManager::class.java.simpleName, ""
        )
        AppSharedPreferences.get(context).resetSyncAlarmTime()
        SyncAlarmScheduler.scheduleSyncAlarm(false)
    }

    // Moves the next sync to a random point 10 to 20 minutes away
    private fun changeSyncAlarmTime() {
        SyncAlarmScheduler.cancelSyncAlarm()
        // The range is inclusive, so the delay is a whole number of minutes from 10 to 20; for
        // example, 13 gives 13 * 60000 = 780000 ms.
        val syncAlarmTime = (10..20).random(Random.Default) * 60000L
        AppLogger.logScreenEvent(
            "Changing Sync Alarm Time $syncAlarmTime}",
            PortalDataManager::class.java.simpleName, ""
        )
        // The new time is stored before the alarm is scheduled.
        AppSharedPreferences.get(context).setSyncAlarmTime(syncAlarmTime)
        AppLogger.logScreenEvent(
            "Sync Time is ${AppSharedPreferences.get(context).getSyncAlarmTime()}", "", ""
        )
        SyncAlarmScheduler.scheduleSyncAlarm(false)
    }

    // ---- Settings & misc --------------------------------------------------

    /** Persists the synced settings; returns true when the portal requested a full sync. */
    private fun handleSettings(settings: ArrayList<NomeSettings>): Boolean {
        // Terminal preferences are written from every settings list before the store check, so
        // they take effect even when this sync ends in a logout.
        saveConfigurationSettings(settings)
        AppLogger.logScreenEvent("Checking if location number saved locally is the same as the one from the sync", "Sync", "")
        // Settings are stored only when the list is empty, the store number is unchanged, or the
        // device uses a master location code. Otherwise the user is logged out and nothing is
        // saved through SettingsRepository.
        if (settings.isEmpty() || !isStoreNumberChanged(settings) ||
            sharedPreferences.isMasterLocationCode()
        ) {
            val setting = settings.firstOrNull { it.id == "UserManagement" }
            // UserManagement is stored as an integer, so its value must be numeric.
            setting?.value?.let { sharedPreferences.setUserManagement(it.toInt()) }
            AppLogger.logMessage("Saving list of settings - it contains ${settings.size} element(s)")

            val appContext = SubWayApplication.getAppContext()
            val licenses = LicensingInfo.getLicenses(appContext)
            // Both licence flags default to false when the licence data or its checklist part is
            // missing.
            val checklistEnabled = licenses?.checklist?.enabled == true
            val checklistComingSoon = licenses?.checklist?.comingSoon == true

            // The checklist check runs before saveSettings, so it compares the new portal value
            // with the previously stored one; after saving, the two would always match.
            if (settings.isNotEmpty() && checklistEnabled && !checklistComingSoon) {
                syncAdvancedOpsChecklist(settings)
            }
            SettingsRepository.saveSettings(settings)
            // Connected-device defaults are refreshed only after the new settings are saved.
            PathfinderSettingsManager.updateConnectedDeviceDefaults()
        } else {
            AppLogger.logMessage("Store number changed in nome (location number), logging out")
            // On this path none of the steps above run, but the three calls below still do.
            Utilities.logout(context, true, null, true)
        }
        // These run on both paths, including after a logout. handleFetchLogs removes its own
        // entries from the list, which on the saving path has already been stored.
        handleFetchLogs(settings)
        clearAppDataIfRequested(settings)
        // The full-sync flag alone decides the return value and is checked last.
        return handleFullSync(settings)
    }

    /**
     * Reports a change only when both the synced and the stored store numbers are present and
     * differ ignoring case; a missing value on either side counts as unchanged.
     */
    private fun isStoreNumberChanged(settings: ArrayList<NomeSettings>): Boolean {
        val setting = settings.firstOrNull { it.id == "storeNumber" }
        if (setting != null) {
            val storeNumberSync = setting.value
            val currentStoreNumber = SettingsRepository.getSetting("storeNumber")
            if (currentStoreNumber != null && storeNumberSync != null &&
                !storeNumberSync.equals(currentStoreNumber, ignoreCase = true)
            ) {
                AppLogger.logScreenEvent(
                    "Location number saved in the app is different than the one in the sync. Logging out",
                    "Sync", "[currentStoreNumber $currentStoreNumber | storeNumberSync $storeNumberSync]"
                )
                return true
            }
        }
        return false
    }

    /**
     * Applies only in SERVER connection mode. Checklist etags are reset when the portal's
     * consumeAdvancedOpsChecklist differs from the stored value. A missing stored value counts as
     * false, and a null portal value never equals a Boolean, so it also triggers the reset.
     */
    private fun syncAdvancedOpsChecklist(settings: ArrayList<NomeSettings>) {
        if (AppSettings.getConnectionMode().equals("SERVER", ignoreCase = true)) {
            val checklistToggle = settings.firstOrNull { it.id == "consumeAdvancedOpsChecklist" } ?: return
            val localValue = SettingsRepository.getSetting("consumeAdvancedOpsChecklist")
                ?.lowercase(Locale.US) ?: "false"
            val localEnabled = localValue.equals("true", ignoreCase = true)
            val portalEnabled = checklistToggle.value?.equals("true", ignoreCase = true)
            if (localEnabled != portalEnabled) {
                Utilities.resetChecklistETags()
            }
        }
    }

    /**
     * Returns true only when a fullSync entry's value is true ignoring case, which is how
     * toBoolean parses it; that also resets all shared preferences to their defaults before
     * returning.
     */
    private fun handleFullSync(settings: ArrayList<NomeSettings>?): Boolean {
        val fullSync = settings?.firstOrNull { it.id == "fullSync" }
        fullSync?.let {
            if (it.value?.toBoolean() == true) {
                AppLogger.logMessage("Full Sync received from portal")
                AppSharedPreferences.get(context).resetToDefaults()
                AppLogger.logMessage("Etags have been reset to 0")
                return true
            }
        }
        return false
    }

    // Drops tray label size assignments that no longer exist in kiosk or pricing data
    private fun fixTrayLabelSizes() {
        // Gathers the kiosk label sizes of this store and any pricing label sizes into one list,
        // then clears each tray's assigned or alternative size that is not found in it.
        val allLabelIds = ArrayList<Any?>()
        allLabelIds.addAll(AppDatabase.getAppDatabase(context).nomeLabelSizesDao().getLabelSizes(storeNumber))
        val pricingLabels = PricingGate.getPricingSession()?.printJobRepository?.getAllLabelSizes()
        pricingLabels?.let { allLabelIds.addAll(it) }

        val printerList = AppDatabase.getAppDatabase(context)
            .opsPrinterDeviceDao().getAll()
        printerList?.forEach { device ->
            device.trays.forEach { tray ->
                if (tray.assignedLabelSize != null && !allLabelIds.contains(tray.assignedLabelSize)) {
                    tray.assignedLabelSize = null
                }
                if (tray.alternativeLabelSize != null && !allLabelIds.contains(tray.alternativeLabelSize)) {
                    tray.alternativeLabelSize = null
                }
            }
        }
        // Every printer is written back, even when no tray changed.
        if (printerList != null) {
            AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().insertAll(printerList)
        }
    }

    /**
     * Local clearing happens only for a clearAppData entry whose value is true; the suspend
     * clearAppData below only sends a request to the portal.
     */
    private fun clearAppDataIfRequested(settings: ArrayList<NomeSettings>?) {
        val clearAppData = settings?.firstOrNull { it.id == "clearAppData" }
        clearAppData?.let {
            if (it.value?.toBoolean() == true) {
                Utilities.clearAppData(context)
            }
        }
    }

    /**
     * Whenever a fetchLogs entry is present, it and any AttachDatabase entry are removed from the
     * caller's list, whatever their values; AttachDatabase stays in the list if fetchLogs is
     * absent.
     */
    private fun handleFetchLogs(settings: ArrayList<NomeSettings>?) {
        val fetchLogs = settings?.firstOrNull { it.id == "fetchLogs" }
        val attachDb = settings?.firstOrNull { it.id == "AttachDatabase" }
        fetchLogs?.let {
            settings?.remove(it)
            attachDb?.let { db -> settings?.remove(db) }
            if (it.value?.toBoolean() == true) {
                var body = context.getString(R.string.fetch_logs_serial_number)
                // An unresolved serial adds nothing to the body.
                body += DeviceIdentity.resolveSerialNumber(context) ?: ""
                // 0 when AttachDatabase is true, 2 otherwise; the value goes to sendSupportMessage
                // as is.
                val includeDb = if (attachDb?.value?.toBoolean() == true) 0 else 2
                SupportLogSender.create(context).sendSupportMessage(
                    context.getString(R.string.fetch_logs_from_field),
                    "",
                    "",
                    context.getString(R.string.fetch_logs_subject_field),
                    body,
                    null,
                    includeDb
                )
            }
        }
    }

    // ---- Portal service factories ----------------------------------------

    fun createPortalService(oldSyncMethod: Boolean? = false): PortalService? {
        // Returns null when no serial number resolves. The service carries the current access
        // token, serial and tenant key, so it has to be rebuilt after a token refresh to use new
        // credentials.
        AppLogger.logScreenEvent("Getting portal service...",
            PortalDataManager::class.java.simpleName, "")
        val serialNumber = DeviceIdentity.resolveSerialNumber(context)
        return if (serialNumber != null) {
            PortalService.create(
                context,
                TokenStore.loadToken(context).getTokenValue(),
                serialNumber,
                TenantProvider.loadTenant(context)?.key,
                oldSyncMethod
            )
        } else null
    }

    /**
     * Same construction as createPortalService but for the pricing endpoints; the log text is
     * shared with it.
     */
    fun createPricingService(oldSyncMethod: Boolean? = false): PricingService? {
        AppLogger.logScreenEvent("Getting portal service...",
            PortalDataManager::class.java.simpleName, "")
        val serialNumber = DeviceIdentity.resolveSerialNumber(context)
        return if (serialNumber != null) {
            PricingService.create(
                context,
                TokenStore.loadToken(context).getTokenValue(),
                serialNumber,
                TenantProvider.loadTenant(context)?.key,
                oldSyncMethod
            )
        } else null
    }

    /**
     * When no service can be built the request is skipped and neither callback fires.
     */
    fun changeStore(storeNumber: String, callback: ResetCallback) {
        AppLogger.logScreenEvent("Changing store via portal...",
            PortalDataManager::class.java.simpleName, "changestore")
        val portalService = createPortalService()
        portalService?.swapLocation(storeNumber)?.enqueue(object : Callback<PortalResponse<CommonPortalModel>> {
            override fun onResponse(
                call: Call<PortalResponse<CommonPortalModel>>,
                response: Response<PortalResponse<CommonPortalModel>>
            ) {
                // A non-2xx response reports the envelope's errorCode if the body parsed,
                // otherwise the HTTP code; transport failures report null.
                if (response.isSuccessful) callback.onSuccess()
                else callback.onError(response.body()?.errorCode ?: response.code())
            }

            override fun onFailure(call: Call<PortalResponse<CommonPortalModel>>, t: Throwable) {
                callback.onError(null)
            }
        })
    }

    /**
     * onError receives the portal errorCode, the HTTP code, or null for a transport failure,
     * following the pattern in the request methods below.
     */
    interface ResetCallback {
        fun onSuccess()
        fun onError(errorCode: Int?)
    }

    /**
     * Same request and callback pattern as changeStore, against the reset-access-code endpoint.
     */
    fun resetAccessCode(storeNumber: String, callback: ResetCallback) {
        AppLogger.logScreenEvent("Reset Access Code...",
            PortalDataManager::class.java.simpleName, "reset MLAC")
        val portalService = createPortalService()
        portalService?.resetAccessCode(storeNumber)?.enqueue(object : Callback<PortalResponse<CommonPortalModel>> {
            override fun onResponse(
                call: Call<PortalResponse<CommonPortalModel>>,
                response: Response<PortalResponse<CommonPortalModel>>
            ) {
                if (response.isSuccessful) callback.onSuccess()
                else callback.onError(response.body()?.errorCode ?: response.code())
            }

            override fun onFailure(call: Call<PortalResponse<CommonPortalModel>>, t: Throwable) {
                callback.onError(null)
            }
        })
    }

    // ---- Public surface used elsewhere ------------------------------------

    interface EmailCallback {
        /**
         * Used by sendForeignKeyEmail to learn how the email request ended.
         */
        fun onSuccess(message: String)
        fun onFailure(error: Throwable)
    }

    /**
     * Same pattern as changeStore; no store number is sent with this request.
     */
    fun resetMasterAccessCode(callback: ResetCallback) {
        AppLogger.logScreenEvent("Reset Master Access Code...",
            PortalDataManager::class.java.simpleName, "reset MLAC")
        val portalService = createPortalService()
        portalService?.resetMasterAccess()?.enqueue(object : Callback<PortalResponse<CommonPortalModel>> {
            override fun onResponse(
                call: Call<PortalResponse<CommonPortalModel>>,
                response: Response<PortalResponse<CommonPortalModel>>
            ) {
                if (response.isSuccessful) callback.onSuccess()
                else callback.onError(response.body()?.errorCode ?: response.code())
            }

            override fun onFailure(call: Call<PortalResponse<CommonPortalModel>>, t: Throwable) {
                callback.onError(null)
            }
        })
    }

    /**
     * Success needs both a 2xx code and a parsed body; results may still be null and is passed on
     * as is. As with the other requests, no callback fires when no service can be built.
     */
    fun fetchStoreInfo(
        serialNumber: String,
        storeNumber: String,
        callback: StoreInfoCallback
    ) {
        AppLogger.logScreenEvent("Get Store Info...",
            PortalDataManager::class.java.simpleName, "store info")
        createPortalService()
            ?.getStoreInfo(serialNumber, storeNumber)
            ?.enqueue(object : Callback<PortalResponse<StoreDetails>> {
                override fun onResponse(
                    call: Call<PortalResponse<StoreDetails>>,
                    response: Response<PortalResponse<StoreDetails>>
                ) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) callback.onStoreInfo(body.results)
                    else callback.onError(body?.errorCode ?: response.code())
                }

                override fun onFailure(call: Call<PortalResponse<StoreDetails>>, t: Throwable) {
                    callback.onError(null)
                }
            })
    }

    /**
     * details is null when the envelope has no results.
     */
    interface StoreInfoCallback {
        fun onStoreInfo(details: StoreDetails?)
        fun onError(errorCode: Int?)
    }

    /**
     * The listener fires exactly once on every outcome, so the caller continues whether or not the
     * portal was reached.
     */
    suspend fun clearAppData(listener: () -> Unit) {
        val task = createPortalService()

        // The current time formatted for the request body.
        val today = System.currentTimeMillis().convertToStringForSync()
        // Characters outside printable ASCII, space through tilde, become ?, so a name with an
        // accented letter is sent with ? in its place.
        val licensingName = com.bridabex.goops.subventory.utilities.Utilities.getInstance()
            .getDeviceName(false)
            .replace("[^ -~]".toRegex(), "?")

        // Missing store or account names are sent as empty strings.
        val reqBody = ClearAppDataRequest(
            today,
            licensingName,
            SettingsRepository.getSetting("storeName") ?: "",
            SettingsRepository.getSetting("accountName") ?: ""
        )

        when (ApiUtils.safeApiCall(Dispatchers.IO) { task?.clearAppData(reqBody) }) {
            is ApiUtils.ApiResult.NetworkError -> {
                AppLogger.logMessage("Clear App Data response: Network error")
                listener.invoke()
            }
            is ApiUtils.ApiResult.CancellationError -> {
                AppLogger.logMessage("Clear App Data response: Cancellation error")
                listener.invoke()
            }
            is ApiUtils.ApiResult.GenericError -> {
                AppLogger.logMessage("Clear App Data response: Generic error")
                listener.invoke()
            }
            is ApiUtils.ApiResult.Success -> {
                AppLogger.logMessage("Clear App Data  Success")
                listener.invoke()
            }
        }
    }

    fun sendErrorEmail(errors: String) {
        // Sending stays on unless AutoSendEmailOnException is set to something other than true;
        // after one successful send the preference set in onSuccess makes this return early every
        // time.
        val autoSend = SettingsRepository.getSetting("AutoSendEmailOnException")?.toBoolean() ?: true
        if (!autoSend || sharedPreferences.getForeignKeyEmailLabelingTimers()) return
        try {
            // The folder name joins the kiosk and timers etags; etags A and B give A_B, and the
            // file is written as File-A_B.
            val folder = sharedPreferences.getKioskEtag() + "_" +
                    sharedPreferences.getTimersEtag()
            sendForeignKeyEmail(buildFileAttachments(context, folder, errors))
        } catch (ex: Exception) {
            ex.printStackTrace()
            AppLogger.logMessage("Error in sending foreign key email:${ex.message}")
        }
    }

    /**
     * Returns an empty list when writeTextFile gives null, so the email then goes out without
     * attachments.
     */
    private fun buildFileAttachments(
        context: Context, fileName: String, body: String
    ): ArrayList<File> {
        val list = ArrayList<File>()
        Utilities.writeTextFile(context, "File-$fileName", body)?.let { list.add(it) }
        return list
    }

    /**
     * Stamps each label with the store number and tenant key and fills missing millimetre sizes
     * before the write; only NomeLabelSizes instances are inserted, so other LabelInfo types are
     * dropped.
     */
    fun saveLabelSizesAsync(labelSizes: ArrayList<out LabelInfo>): Deferred<*> {
        AppLogger.logMessage("Saving list of label sizes - it contains ${labelSizes.size} label size(s)")
        labelSizes.forEach { label ->
            label._setStoreNumber(storeNumber)
            label._setTenantId(TenantProvider.loadTenant(context)?.key)
            if (label._getDisplayHeightMm() == null) {
                label._setDisplayWidthMm(Utilities.inchesToMm(label._getDisplayWidth(), label._getWidth()))
            }
            if (label._getDisplayHeightMm() == null) {
                label._setDisplayHeightMm(Utilities.inchesToMm(label._getDisplayHeight(), label._getHeight()))
            }
        }
        // The stamping above runs on the caller's thread; only the insert runs on the IO
        // dispatcher.
        return scope.async(ioDispatcher) {
            labelSizesDao.insertAll(labelSizes.filterIsInstance<com.bridabex.goops.database.kiosk.NomeLabelSizes>())
        }
    }

    // Tells an open label-size dialog, through the main bus, that the stored sizes changed.
    internal fun notifyLabelSizesSaved() {
        // Sent through the project's own bus, not the MainBus used by the sync handlers.
        com.bridabex.goops.utilities.bus.MainBus.instance?.send(com.bridabex.goops.utilities.bus.events.UpdateLabelSizeDialog())
    }

    /**
     * A new row is marked isDownloaded = 1 when a stored row with the same labelSizeId differs in
     * any day flag. New rows with no stored match, and unchanged rows, keep the isDownloaded value
     * they arrived with.
     */
    fun saveLabelSizeDowsAsync(labelSizeDOWs: ArrayList<NomeLabelSizeDows>): Deferred<*> {
        AppLogger.logMessage("Saving list of label sizes dows - it contains ${labelSizeDOWs.size}")
        return scope.async(ioDispatcher) {
            // Existing rows are read once before any insert, so every comparison uses the state
            // before this save.
            val labelSizes = labelSizeDowsDao.findAll()
            labelSizeDOWs.forEach { newDow ->
                val label = labelSizes?.firstOrNull { it?.labelSizeId == newDow.labelSizeId }
                if (label != null &&
                    (label.mon != newDow.mon || label.tue != newDow.tue ||
                            label.wed != newDow.wed || label.thu != newDow.thu ||
                            label.fri != newDow.fri || label.sat != newDow.sat ||
                            label.sun != newDow.sun)
                ) {
                    newDow.isDownloaded = 1
                }
                // Rows are inserted one at a time, not as a batch.
                labelSizeDowsDao.insert(newDow)
            }
        }
    }

    /**
     * Elements that are not NomeFonts are dropped by filterIsInstance, so the insert count can be
     * lower than the logged size.
     */
    fun saveFontsAsync(fonts: ArrayList<*>): Deferred<*> {
        AppLogger.logMessage("Saving list of Fonts  - it contains ${fonts.size} ")
        return scope.async(ioDispatcher) { fontsDao.insertAll(fonts.filterIsInstance<com.bridabex.goops.database.kiosk.NomeFonts>()) }
    }

    /**
     * Same filtering as saveFontsAsync, keeping only NomeLabelTemplate elements.
     */
    fun saveLabelTemplatesAsync(labelTemplates: ArrayList<*>): Deferred<*> {
        AppLogger.logMessage("Saving list of label templates - it contains ${labelTemplates.size} template(s)")
        return scope.async(ioDispatcher) { labelTemplateDao.insertAll(labelTemplates.filterIsInstance<com.bridabex.goops.database.kiosk.NomeLabelTemplate>()) }
    }

    fun saveLabelTemplateSizesAsync(
        labelTemplateSizes: ArrayList<NomeLabelSizeAssoc>
    ): Deferred<*> {
        AppLogger.logMessage("Saving list of label template size associations - it contains ${labelTemplateSizes.size} element(s)")
        return scope.async(ioDispatcher) {
            labelSizesAssocDao.insertAll(labelTemplateSizes)
            // Tray cleanup runs after the associations are written, inside the same coroutine.
            fixTrayLabelSizes()
        }
    }

    // ---- Request bodies ---------------------------------------------------

    internal fun buildTokenAssignJson(request: RefreshTokenRequest): JsonObject {
        // Builds the refresh body from the serial and the refresh token.
        val result = JsonObject()
        result.addProperty("serialNumber", request.serialNumber)
        result.addProperty("refreshToken", request.refreshToken)
        // Only the serial is logged; the refresh token stays out of the log.
        AppLogger.logMessage("[tokenAssignToJson]: serialNumber=${request.serialNumber}")
        return result
    }

    internal fun buildEpochDateJson(
        epochDateTime: String?,
        excludeDeleted: Boolean? = null
    ): JsonObject {
        val result = JsonObject()
        // A null epochDate is added as JSON null.
        result.addProperty("epochDate", epochDateTime)
        result.addProperty("includeRemaining", true)
        // excludeDeleted is false unless explicitly true, so null and false behave alike; the
        // other three properties are fixed for every request.
        result.addProperty("excludeDeleted", excludeDeleted == true)
        result.addProperty("includeAppCreatedUsers", true)
        result.addProperty("VersionNumber", 2)
        // The whole body is logged; it holds no tokens.
        AppLogger.logMessage("[epochDateAssignToJson]: $result")
        return result
    }

    internal fun buildDeviceIdJson(): JsonObject {
        val result = JsonObject()
        // deviceId becomes JSON null when no serial resolves.
        result.addProperty("deviceId", DeviceIdentity.resolveSerialNumber(context))
        return result
    }

    fun saveRecipesAsync(recipeArray: ArrayList<NomeRecipe>): Deferred<*> {
        AppLogger.logMessage("Saving list of recipeArray - it contains ${recipeArray.size} element(s)")
        // Like every save*Async method, this returns the Deferred without awaiting it. A failure
        // shows up when the caller awaits, and under the SupervisorJob it does not cancel the
        // other saves.
        return scope.async(ioDispatcher) { recipeDao.insertAll(recipeArray) }
    }

    fun saveItemRecipeAssocsAsync(
        itemRecipeAssocArray: ArrayList<NomeItemRecipeAssoc>
    ): Deferred<*> {
        AppLogger.logMessage("Saving list of itemRecipeAssocArray - it contains ${itemRecipeAssocArray.size} element(s)")
        // Associations are inserted as given, with no check here that the linked items or recipes
        // exist.
        return scope.async(ioDispatcher) { itemRecipeAssocDao.insertAll(itemRecipeAssocArray) }
    }

    fun saveItemRecipeSizeAssocsAsync(
        itemRecipeSizeArrayAssoc: ArrayList<NomeItemRecipeSizeAssoc>
    ): Deferred<*> {
        AppLogger.logMessage("Saving list of itemRecipeSizeArrayAssoc - it contains ${itemRecipeSizeArrayAssoc.size} element(s)")
        return scope.async(ioDispatcher) {
            // Same pattern as the other association save.
            itemRecipeSizeAssocDao.insertAll(itemRecipeSizeArrayAssoc)
        }
    }

    fun saveItemsAsync(items: ArrayList<NomeItem>): Deferred<*> {
        AppLogger.logMessage("Saving list of labeling items - it contains ${items.size} item(s)")
        // Same return-without-awaiting pattern as saveRecipesAsync.
        return scope.async(ioDispatcher) { itemDao.insertAll(items) }
    }

    fun saveCategoriesAsync(categories: ArrayList<NomeCategory>): Deferred<*> {
        AppLogger.logMessage("Saving list of labeling categories - it contains ${categories.size} element(s)")
        // Same return-without-awaiting pattern as saveRecipesAsync.
        return scope.async(ioDispatcher) { categoryDao.insertAll(categories) }
    }

    private fun saveConfigurationSettings(settingsArray: ArrayList<NomeSettings>) {
        AppLogger.logScreenEvent("Saving configuration settings", "Sync", "")
        // Each flag below is looked up by id and defaults to false when missing or not true
        // ignoring case.
        val terminalPrefs = TerminalPreferences.getInstance(context)

        terminalPrefs.putBoolean2("PREFS_KIOSK_CATEGORIES_COLLAPSED_CONFIG",
            settingsArray.firstOrNull { it?.id == "CollapseCategoriesInLabeling" }?.value?.toBoolean() ?: false)
        terminalPrefs.putBoolean2("PREFS_MEDIA_CATEGORIES_COLLAPSED_CONFIG",
            settingsArray.firstOrNull { it?.id == "CollapseCategoriesInMedia" }?.value?.toBoolean() ?: false)
        terminalPrefs.putBoolean2("PREFS_LABELING_CLEAR_SEARCH",
            settingsArray.firstOrNull { it?.id == "ClearSearchAfterPrint" }?.value?.toBoolean() ?: false)
        terminalPrefs.putBoolean2("PREFS_SEND_LOGS_ON_SYNC_FAILURE",
            settingsArray.firstOrNull { it?.id == "AutoSendLogsOnException" }?.value?.toBoolean() ?: false)

        val requirePin = settingsArray.firstOrNull { it?.id == "RequirePinForUsers" }
            ?.value?.toBoolean() ?: false
        terminalPrefs.putBoolean2("PREFS_USER_MANAGEMENT_ENFORCE_PIN_CONFIG", requirePin)
        // Default PINs are set on every settings save where the flag is true, not only when it
        // changes.
        if (requirePin) Utilities.setDefaultPins(context)

        terminalPrefs.putBoolean2("PREFS_HAS_SCALE_MODELS",
            settingsArray.firstOrNull { it?.id == "HasScaleModels" }?.value?.toBoolean() ?: false)
        // TimersPerRow defaults to 4 when missing; a non-numeric value throws from toInt.
        terminalPrefs.putInt2("PREFS_TIMERS_PER_ROW_PORTAL",
            settingsArray.firstOrNull { it?.id == "TimersPerRow" }?.value?.toInt() ?: 4)
    }

    private fun sendForeignKeyEmail(attachedFiles: ArrayList<File>) {
        val kioskEtag = sharedPreferences.getKioskEtag()
        val timersEtag = sharedPreferences.getTimersEtag()
        AppLogger.logMessage("Sending  foreign key email:eTag = ${kioskEtag}_$timersEtag")

        // An application-wide flag keeps only one send in flight; it is set before the request and
        // cleared in both callbacks.
        if (SubWayApplication.isSendingForeignKeyEmailRunning) return

        SubWayApplication.isSendingForeignKeyEmailRunning = true
        val api = ApiUtils(context, RequestType.DEFAULT).createSecondaryApi()
        val repo = EmailRepository(context, api)

        val emails = ArrayList<String>()
        // A fixed, single recipient.
        emails.add("failure-report@reports.example")
        repo.sendEmailWithListener(
            emails,
            "Foreign Key failures in Sync",
            Utilities.buildDataIssueEmail(context, kioskEtag, timersEtag),
            emptyList(),
            attachedFiles,
            object : PortalDataManager.EmailCallback {
                override fun onSuccess(message: String) {
                    AppLogger.logMessage("foreign key email - response success:$message")
                    SubWayApplication.isSendingForeignKeyEmailRunning = false
                    // Success also sets the preference that makes sendErrorEmail skip every later
                    // send.
                    sharedPreferences.setForeignKeyEmailLabelingTimers(true)
                }

                override fun onFailure(error: Throwable) {
                    SubWayApplication.isSendingForeignKeyEmailRunning = false
                    AppLogger.logMessage("Sending foreign key email - response failure:${error.message}")
                }
            }
        )
    }

    // ---- Data classes & enums --------------------------------------------

    data class SyncResult(
        val failed: Boolean = false,
        val errorMessage: String? = null,
        val errorCode: Int? = null,
        val canceled: Boolean = false,
        val shouldRestart: Boolean = false,
        val response: PortalResponse<*>? = null,
        val eTag: String? = null
    )

    /**
     * Each label equals its constant's name and prefixes the log and bus messages of that sync
     * type.
     */
    enum class SyncType(val label: String) {
        Labeling("Labeling"),
        Timers("Timers"),
        Settings("Settings"),
        Workflows("Workflows"),
        PricingLabels("PricingLabels"),
        PricingProducts("PricingProducts")
    }

    /** Tells the server that a sync succeeded so it can update the sync status **/
    suspend fun callSuccessfulSync(isEtagDifferent: Boolean, syncType: SyncType) {
        Log.e("syncFailureHeader", isEtagDifferent.toString())
        // isEtagDifferent is passed as oldSyncMethod, which selects the variant of the service
        // that gets built.
        val service = createPortalService(isEtagDifferent)
        ApiUtils.safeApiCall(Dispatchers.IO) {
            // Three arguments means this resolves to another callSuccessfulSync taking the
            // service, this manager and the type, not a recursive call to this method; its result
            // is discarded.
            callSuccessfulSync(service, this@PortalDataManager, syncType)
        }
    }

    fun logoutIfNoUsers() {
        try {
            // Only applies when user management is Required.
            if (sharedPreferences.getUserManagement() == SessionRequirement.Required) {
                val users = usersDao.findByStore(storeNumber)
                AppLogger.logScreenEvent(
                    "getting all ${users?.size ?: 0} users",
                    KioskDataManager::class.java.simpleName, ""
                )
                // The user stays logged in if at least one user of this store has a non-empty
                // storeNumber.
                if (!users.isNullOrEmpty() && users.any { it?.storeNumber.isNullOrEmpty() == false }) return
                AppLogger.logMessage("Logging out the user cause users are empty and user management is required")
                // Otherwise, and on any exception below, the application-wide no-users flag is set
                // before logout.
                SubWayApplication.noUsersAssigned = true
                Utilities.logout(context, true, false, false)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            SubWayApplication.noUsersAssigned = true
            Utilities.logout(context, true, false, false)
            AppLogger.logMessage("Error when trying to check if no users and logout:${ex.message}")
        }
    }

    /**
     * Checks if a sync table is empty or not
     */
    fun SyncType.isSyncTypeTableEmpty(): Boolean {
        // A member extension, so it can only be called with a PortalDataManager in scope.
        // Workflows and both pricing types always report not empty.
        val rowCount = when (this) {
            SyncType.Timers -> {
                AppDatabase.getAppDatabase(context).brandTimerTemplateDao().getRowCount()
            }
            SyncType.Labeling -> {
                AppDatabase.getAppDatabase(context).nomeMenuDao().getRowCount()
            }
            SyncType.Settings -> {
                AppDatabase.getAppDatabase(context).nomeSettingsDao().getRowCount()
            }
            else -> {
                return false
            }
        }
        // Only a row count of exactly zero counts as empty.
        return rowCount == 0
    }
}
