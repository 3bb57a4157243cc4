/*
 * Queries the server for brand configuration for the current store and records the outcome in the
 * shared sync state. executeOperation may first update the progress dialog message, then calls
 * fetchFromServer. fetchFromServer reads the stored brand ETag and wraps the queryConfiguration
 * call, which builds its body through buildPostBody, in ApiUtils.safeApiCall. The ApiResult
 * variant then picks the branch. Only a Success whose response is 2xx or 304 writes the ETag
 * header into state.gtinCode and a wrapper into state.brandSync. Both helpers need a non-null
 * current store number, or the !! throws.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.sync.BrandSyncWrapper
import com.bridabex.goops.entity.RetrofitResponse
import com.bridabex.goops.manager.OfflineDataMigrationManager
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
import java.net.HttpURLConnection

/**
 * Syncs the brand data from the server.
 *
 * The post carries the store key, the stored epoch date and the names of the
 * database entities to migrate; the ETag and the brand data of the response
 * are kept in the sync state.
 */
class GetBrandSyncData(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope
) : SyncOperation(
    context,
    fullResponse,
    coroutineScope,
    retryable = true,
    showCancelDialog = true
) {
    /**
     * The result always has storeKey and epochDate, and has brandEntityArray only when there are
     * tables to migrate.
     */
    private fun buildPostBody(context: Context): JsonObject {
        AppLogger.logScreenEvent(
            "Building brand sync post...",
            GetBrandSyncData::class.java.getSimpleName(), ""
        )
        val storeNumber = SubWayApplication.getCurrentStoreNumber()
        // The stored brand ETag doubles as the epochDate sent to the server.
        val epochDate = AppSharedPreferences.get(context).getBrandEtag(storeNumber!!)
        // When the stored ETag is the string "0", the store's last criteria sync date is cleared
        // and its etag dictionary is set to "0" before the body is assembled.
        if ("0" == epochDate) {
            AppSharedPreferences.get(context).setLastCriteriaSyncDate(null, storeNumber)
            AppSharedPreferences.get(context).setEtagDictionary("0", storeNumber)
        }

        val tableList = OfflineDataMigrationManager.getInstance().getTablesToMigrate(storeNumber)

        // Build the post body.
        val postBody = JsonObject()
        postBody.addProperty("storeKey", storeNumber)
        postBody.addProperty("epochDate", epochDate)
        // An empty table list drops the key entirely instead of sending an empty array. Two table
        // names A and B give "brandEntityArray": ["A", "B"].
        if (tableList.isNotEmpty()) {
            val brandEntityArray = JsonArray()
            for (entityName in tableList) {
                brandEntityArray.add(entityName)
            }
            postBody.add("brandEntityArray", brandEntityArray)
        }
        return postBody
    }

    /**
     * The Response inside the result is nullable because createPrimaryApi may return null and the
     * call is made with a safe call.
     */
    private suspend fun fetchFromServer(context: Context): ApiUtils.ApiResult<Response<RetrofitResponse<BrandSyncWrapper>>?> {
        AppLogger.logScreenEvent(
            "Getting brand data from server sync...",
            GetBrandSyncData::class.java.getSimpleName(), ""
        )

        val apiUtils = ApiUtils(context, RequestType.DEFAULT)

        val api = apiUtils.createPrimaryApi()

        val storeNumber = SubWayApplication.getCurrentStoreNumber()
        // The same preference is read again inside buildPostBody, so the ETag argument and the
        // body's epochDate carry one value.
        val eTag = AppSharedPreferences.get(context).getBrandEtag(storeNumber!!)

        // buildPostBody runs inside this lambda, so its preference writes happen only when the
        // block is executed. If api is null, the block yields null.
        return ApiUtils.safeApiCall(defaultDispatcher) {
            api?.queryConfiguration(
                Utilities.getVersionCode(context),
                storeNumber,
                eTag,
                buildPostBody(context)
            )
        }
    }

    override suspend fun executeOperation() {
        // The progress message changes only on tablets whose flavor is SubOps or has no stored
        // subway value.
        if (SubWayApplication.isTablet && (AppFlavor.isSubOps() || !AppFlavor.hasStoredSubwayValue())) {
            // show the brand sync step in the progress dialog
            ProgressDialogManager.getInstance().updateMessage(context.getString(
                R.string.sync_brand_timers
            ))
        }

        when (val apiResult = fetchFromServer(context)) {
            is ApiUtils.ApiResult.NetworkError -> {
                AppLogger.logScreenEvent(
                    "Getting brand data from server sync failed",
                    GetBrandSyncData::class.java.getSimpleName(), ""
                )
                state.successful = true
            }
            is ApiUtils.ApiResult.CancellationError -> {
                AppLogger.logScreenEvent(
                    "Getting brand data from server sync... - Canceled",
                    GetBrandSyncData::class.java.getSimpleName(), apiResult.exception.message ?: ""
                )
                state.syncing = true
            }
            is ApiUtils.ApiResult.GenericError -> {
                AppLogger.logScreenEvent(
                    "Getting brand data from server sync... - " +
                            "Server returned code " + apiResult.code,
                    GetBrandSyncData::class.java.getSimpleName(),
                    apiResult.exception.message ?: ""
                )
                state.successful = true
            }
            is ApiUtils.ApiResult.Success -> {
                // A null response matches neither branch below, so state is left as it was.
                val locationResponse = apiResult.value
                // on success or not modified keep the ETag and the brand data in the sync state
                if (locationResponse != null && (locationResponse.isSuccessful
                            || locationResponse.code() == HttpURLConnection.HTTP_NOT_MODIFIED)
                ) {
                    AppLogger.logScreenEvent(
                        "Getting brand data from server sync... " +
                                "- Server returned code " + locationResponse.code(),
                        GetBrandSyncData::class.java.getSimpleName(), ""
                    )
                    // A response without an ETag header stores an empty string.
                    state.gtinCode = locationResponse.headers()["ETag"] ?: ""
                    // build the server response wrapper BrandSyncWrapper
                    val wrapper = if (locationResponse.code() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        BrandSyncWrapper()
                    } else {
                        locationResponse.body()?.results
                    }

                    state.brandSync = wrapper
                    // The response code is stamped only on a non-null wrapper. A 200 with null
                    // results leaves brandSync null and uncoded, while a 304 leaves an empty
                    // wrapper coded 304.
                    if (state.brandSync != null) {
                        state.brandSync!!.responseCode = locationResponse.code()
                    }
                }
                // otherwise let them know where they failed
                else if (locationResponse != null && !locationResponse.isSuccessful) {
                    // Any other non-successful code is only logged, and the sync state is not
                    // touched.
                    AppLogger.logScreenEvent(
                        "Getting brand data from server sync... " +
                                "- Server returned code " + locationResponse.code(),
                        GetBrandSyncData::class.java.getSimpleName(), ""
                    )
                }
            }
        }
        return
    }
}
