/*
 * Fetches the current store's role and user data from the server as one step of the sync, and
 * writes the outcome into the shared sync state. executeOperation may update the progress dialog,
 * then calls fetchUserDataFromServer, which builds the API service and uses createUserInfoJson for
 * the request body. The returned ApiResult is sorted by its type. Only a successful or 304 reply
 * writes the ETag, roles and response code into state.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.google.gson.JsonObject
import com.bridabex.goops.StringResources2
import com.bridabex.goops.entity.RetrofitResponse
import com.bridabex.goops.nome.models.RolesData
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class GetSyncUserData(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope
)  : SyncOperation(context, fullResponse, coroutineScope, true, true) {


    /**
     * Builds the user info sync payload
     */
    private fun createUserInfoJson(context: Context): JsonObject {
        val tag = GetSyncUserData::class.java.simpleName
        AppLogger.logScreenEvent("Building user info sync post...", tag, "")
        val storeNumber = SubWayApplication.getCurrentStoreNumber()
        // The store number must already be set: the !! throws a NullPointerException when there is
        // none.
        val storedEpochDate = AppSharedPreferences.getInstance(context).getUserDataEtag(storeNumber!!)
        val data = JsonObject()

        data.addProperty("storeKey", storeNumber)
        // epochDate carries the stored user-data ETag, the same value fetchUserDataFromServer also
        // passes as a separate argument.
        data.addProperty("epochDate", storedEpochDate)
        return data
    }

    /**
     * Fetches site specific user sync data from the server.
     * @param context - application context
     * @return ApiResult<Response<RetrofitResponse<RolesData>>>
     */
    private suspend fun fetchUserDataFromServer(context: Context): ApiUtils.ApiResult<Response<RetrofitResponse<RolesData>>?> {
        val tag = GetSyncData::class.java.simpleName
        AppLogger.logScreenEvent("Getting sync data from server...", tag, "")

        // Service creation can give null; the safe-call block below then returns null instead of
        // calling the API.
        val service = ApiUtils(context, RequestType.DEFAULT).createPrimaryApi()
        val storeNumber = SubWayApplication.getCurrentStoreNumber()
        // The store number is read again here, with the same !! requirement as in
        // createUserInfoJson.
        val epochDate = AppSharedPreferences.getInstance(context).getUserDataEtag(storeNumber!!)

        // The call runs on defaultDispatcher, and safeApiCall wraps the outcome in an ApiResult
        // that executeOperation switches on.
        return ApiUtils.safeApiCall(defaultDispatcher) {
            if (service == null) {
                null
            } else {
                // The app's version code is sent as the token argument.
                val token = Utilities.getVersionCode(context)
                val postData = createUserInfoJson(context)
                service.fetchRolesUpdates(token, storeNumber, epochDate, postData)
            }
        }
    }

    override suspend fun executeOperation() {
        val response: Response<RetrofitResponse<RolesData>>?

        if (!AppFlavor.isSubOps() && AppFlavor.hasStoredSubwayValue()) {
            // Loading message is left unchanged here
        } else {
            // Update loading message
            ProgressDialogManager.getInstance().updateMessage(context.getString(StringResources2.sync_user_data))
        }

        val result = fetchUserDataFromServer(context)
        when (result) {

            is ApiUtils.ApiResult.NetworkError -> {
                // Server not reachable
                val tag = GetSyncData::class.java.simpleName
                AppLogger.logScreenEvent("Getting User Data from server sync failed", tag, "")
                state.successful = true
            }

            is ApiUtils.ApiResult.CancellationError -> {
                val tag = GetSyncData::class.java.simpleName
                AppLogger.logScreenEvent("Getting User Data from server sync... - Canceled", tag, result.exception.message ?: "")
                // A cancelled call sets the syncing flag rather than touching successful.
                state.syncing = true
            }

            is ApiUtils.ApiResult.GenericError -> {
                // Something other than success or network issues
                val tag = GetSyncData::class.java.simpleName
                AppLogger.logScreenEvent("Getting User Data from server sync... - Server returned code ${result.code}", tag, result.exception.message ?: "")

                state.successful = true
            }

            is ApiUtils.ApiResult.Success -> {
                response = result.value
                // A null response, such as from a missing service, leaves every state field
                // untouched.
                response?.let {
                    // Retrofit's isSuccessful covers only 2xx codes, so 304 is allowed separately:
                    // 200 and 304 take the else branch, while 500 or 404 only log.
                    if (!response.isSuccessful && response.code() != 304) {
                        // Neither a successful nor a 304 response
                        val tag = GetSyncData::class.java.simpleName
                        AppLogger.logScreenEvent("Getting User Data from server sync... - Server returned code ${response.code()}", tag, "")
                        state.successful = true
                    } else {
                        // Got a successful or 304 response
                        val tag = GetSyncData::class.java.simpleName
                        AppLogger.logScreenEvent("Getting User Data from server sync... - Server returned code ${response.code()}", tag, "")

                        // A reply without an ETag header stores an empty string.
                        state.storeCode = response.headers()["ETag"].orEmpty()
                        // A 304 gives an empty RolesData instead of null, so later steps still get
                        // a roles object.
                        state.roles = if (response.code() == 304) {
                            // Content not modified: use an empty RolesData
                            RolesData()
                        } else {
                            // A 2xx reply with no body leaves roles null.
                            response.body()?.results
                        }
                        // The response code is recorded only when syncWrapper is present.
                        state.syncWrapper?.responseCode = response.code()
                    }
                }
            }
        }
    }
}
