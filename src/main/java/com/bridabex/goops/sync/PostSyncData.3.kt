package com.bridabex.goops.sync

import android.content.Context
import app.bus.MainBus
import events.ConfigLoader
import com.google.gson.JsonObject
import com.bridabex.goops.R
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.interfaces.OpsPrinterDeviceDao
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.services.SupportLogSender
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.json.JSONObject
import retrofit2.Response

class PostSyncData(context: Context, scope: CoroutineScope, state: SyncState) :
    SyncOperation(context, scope, state) {

    private val notifyOnSuccess: Boolean = context.resources.getBoolean(R.bool.AskServerDoPush)

    /**
     * Check if sync is already done
     *
     * @return true if sync is already done else false
     */
    private val isSyncAlreadyDone: Boolean
        get() {
            // A support login counts as sync already done, so executeOperation returns early.
            val preferences = AppSharedPreferences.getInstance(context)
            return preferences.isSupportLogin
        }

    /**
     * Send the sync failure message to support
     * @param context App context
     * @param errorMessage Error message shown in message body
     */
    private fun showSyncFailure(context: Context, errorMessage: String?) {
        // Nothing is sent unless prepSettingsNotPosted is set.
        if (!AppSettings2.prepSettingsNotPosted) return
        // The prefix, "b" and suffix are joined into the key compared with lastSyncVersionError.
        val storeNumber = Utilities.getInstance().getStorePrefix(context) + "b" +
                Utilities.getInstance().getStoreSuffix(context)
        val lastSyncVersionError =
            AppSharedPreferences.getInstance(context).getLastSyncVersionError()
        // The message is never sent while isDebugMode is true.
        if (!SubWayApplication.isDebugMode) {
            // A send is skipped only when a different store number is recorded; the callback
            // records this one, and a successful sync resets it to null.
            if (lastSyncVersionError == null || lastSyncVersionError == storeNumber) {
                SupportLogSender.getInstance(context).sendSupportMessage(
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
        AppLogger.logScreenEvent("Syncing with server...", PostSyncData::class.java.simpleName, "")

        // Step 1: Create and get the API interface
        val api = ApiUtils(context, RequestType.DEFAULT).createPrimaryApi()

        // Step 2: Make the request
        return ApiUtils.safeApiCall(ioDispatcher) { api.syncData(context, requestData) }
    }

    private fun updateTraySyncStates(
        opsPrinterDao: OpsPrinterDeviceDao,
        syncSchemaState: Int?,
        newSyncState: Int
    ) {
        opsPrinterDao.getAll()?.map { device ->
            val newTrays = device.trays.map { tray ->
                val trayState = tray.syncState
                // Only trays whose state equals syncSchemaState change; with a null
                // syncSchemaState none change, yet every device is still reinserted.
                if (syncSchemaState != null && trayState == syncSchemaState) tray.syncState =
                    newSyncState
                tray
            }

            device.trays = ArrayList(newTrays)
            device
        }.orEmpty().let { opsPrinterDao.insertAll(it) }
    }

    override suspend fun executeOperation() {
        AppLogger.logScreenEvent(
            "Saving server sync data...", PostSyncData::class.java.simpleName, ""
        )

        // Nothing to sync when already done or when DemoModeManager reports setup is required
        if (isSyncAlreadyDone || DemoModeManager.isSetupRequired(context)) return
        // Step 4: Retrieve changes
        val requestData = getChanges()

        // A null payload counts as size 0, so both cases return below.
        val requestDataSize = requestData?.totalSize() ?: 0

        // Step 5: Validate request data
        if (requestData == null || requestDataSize == 0) return

        // Payloads with a totalSize of 100 or more post ConfigLoader, and only when the
        // AskServerDoPush resource is true.
        if (requestDataSize >= 100 && notifyOnSuccess) {
            MainBus.getInstance()?.post(ConfigLoader())
        }

        // Step 6: Launch update in a parallel coroutine
        val updatingDatabaseValues = scope.async(dispatcher) { updateSyncStatus(context, 0, 2) }

        // Step 7: Convert request data into JSON
        val jsonObject = getJson(requestData)

        // wait for updates to finish
        updatingDatabaseValues.await()

        // Step 8: Sync with server and handle response
        when (val result = syncWithServer(context, jsonObject)) {
            is ApiUtils.ApiResult.NetworkError -> {
                AppLogger.logScreenEvent("Syncing with server failed.", PostSyncData::class.java.simpleName, "")
                updateSyncStatus(context, 2, 0)
                state.errorMessage = String.format(context.getString(StringResources2.error_s), result.exception.message)
                state.isSuccessful = true
            }
            is ApiUtils.ApiResult.GenericError -> {
                updateSyncStatus(context, 2, 0)
                state.errorMessage = String.format(context.getString(StringResources2.error_s), result.exception.message)
                state.isSuccessful = true
            }
            is ApiUtils.ApiResult.Success<*> -> {
                // A null response value changes neither sync states nor state fields, so rows stay
                // at 2.
                val response = result.value as Response<*>?
                if (response != null) {
                    if (response.isSuccessful) {
                        updateSyncStatus(context, 2, 1)
                        //sync successfully posted this version, so no need to send support message
                        AppSharedPreferences.getInstance(context).setLastSyncVersionError(null)
                    } else {
                        // Extract error message
                        val errorBodyText = response.errorBody()?.string()
                        var errorMessage = String.format(context.getString(StringResources2.error_s), errorBodyText)
                        // The expected error body is {"results":{"errors":[{"message":...}]}}; the
                        // first message replaces the raw body. Non-JSON text, a missing key or an
                        // empty array throws, is caught, and the raw-body message is kept.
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
                        if (statusCode == 400) {
                            AppLogger.logScreenEvent("Sync with server completed with statusCode 400: $errorMessage", PostSyncData::class.java.simpleName, "")
                        }
                        updateSyncStatus(context, 2, 0)
                        state.errorMessage = String.format(context.getString(StringResources2.error_s), errorMessage)
                        state.isSuccessful = true
                    }
                }
            }
        }

        // Every failure branch above sets isSuccessful to true and the success branch leaves it
        // unchanged, so this passes the stored error message on to showSyncFailure.
        if (state.isSuccessful == true) {
            showSyncFailure(context, state.errorMessage)
        }
    }
}
