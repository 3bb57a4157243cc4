/*
 * Declares the Retrofit endpoints for role, sync and configuration updates, EPC encoding and
 * identifiers, commissioning items and sync uploads. Each is a suspend function that returns a
 * Response wrapping the shared RetrofitResponse envelope. Relative paths resolve against the
 * Retrofit base URL. With createRetrofit's client, headers set here, such as appBuild, storeKey
 * and etag, take the place of the defaults that HeaderInterceptor2 would add.
 */
package com.bridabex.goops.server

import com.google.gson.JsonObject
import com.bridabex.goops.database.entity.sync.BrandSyncWrapper
import com.bridabex.goops.database.entity.sync.SyncWrapper
import com.bridabex.goops.entity.RetrofitResponse
import com.bridabex.goops.nome.models.EPCResponse
import com.bridabex.goops.nome.models.EncodeEPCResponseResult
import com.bridabex.goops.nome.models.GeneratedEPCResponse
import com.bridabex.goops.nome.models.ResetAccessCodeSelfServiceResponse
import com.bridabex.goops.nome.models.RolesData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * A non-2xx reply does not throw, so callers check isSuccessful and errorBody on the returned
 * Response.
 */
interface GoopsApi {

    /**
     * lastUpdate goes out as the etag header and replaces the Etag from preferences, because the
     * interceptor compares header names without regard to case.
     */
    @POST("common/updates")
    suspend fun fetchRolesUpdates(
        @Header("appBuild") serverVersionHeader: Int,
        @Header("storeKey") storeNumber: String,
        @Header("etag") lastUpdate: String,
        @Body jsonObject: JsonObject
    ): Response<RetrofitResponse<RolesData>>

    @POST("goops/updates")
    suspend fun fetchSyncUpdates(
        @Header("appBuild") serverVersionHeader: Int,
        @Header("storeKey") storeNumber: String,
        @Header("etag") lastUpdate: String,
        @Body jsonObject: JsonObject
    ): Response<RetrofitResponse<SyncWrapper>>

    @POST("common/configuration/query")
    suspend fun queryConfiguration(
        @Header("appBuild") serverVersionHeader: Int,
        @Header("storeKey") storeNumber: String,
        @Header("etag") lastUpdate: String,
        @Body jsonObject: JsonObject
    ): Response<RetrofitResponse<BrandSyncWrapper>>

    /**     API ENDPOINTS FOR GOOPS FEATURES
     */


    @POST("common/stores/{storeNumber}/accesscode/selfservice")
    suspend fun resetAccessCode(@Path("storeNumber") storeNumber: String, @Header("BasicAuthentication") token: String, @QueryMap jsonObject: Map<String, Any>): Response<RetrofitResponse<ResetAccessCodeSelfServiceResponse>>

    /**
     * storeNumber is put into the path and URL-encoded by Retrofit, and the JsonObject body is
     * written by Gson as it stands.
     */
    @POST("goops/stores/{storeNumber}/encodingrequest")
    suspend fun requestEpcEncoding(@Path("storeNumber") storeNumber: String, @Body jsonObject: JsonObject): Response<RetrofitResponse<EncodeEPCResponseResult>>

    @POST("goops/stores/{storeNumber}/epcidentifiers")
    suspend fun generateEpcIdentifiers(@Path("storeNumber") storeNumber: String, @Body jsonObject: JsonObject): Response<RetrofitResponse<GeneratedEPCResponse>>

    @POST("goops/commissioning/items/query")
    suspend fun queryCommissioningItems(@Body jsonObject: JsonObject): Response<RetrofitResponse<EPCResponse>>

    /**
     * readPoint goes out as DeviceName, which also keeps out the interceptor's deviceName, since
     * header names are matched without regard to case.
     */
    @POST("goops/commissioning/items/batch")
    suspend fun postCommissioningItemsBatch(@Header("appBuild") appBuild: Int, @Header("DeviceName") readPoint: String, @Body jsonObject: JsonObject?): Response<RetrofitResponse<String>>

    @POST("goops/sync")
    suspend fun postSync(@Header("appBuild") serverVersionHeader: Int, @Body jsonObject: JsonObject?): Response<RetrofitResponse<String>>
}
