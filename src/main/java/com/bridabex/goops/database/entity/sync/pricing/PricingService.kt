/*
 * Declares the pricing sync endpoints as Retrofit suspend calls and builds a client for them.
 * create wraps an OkHttp client with the portal header interceptor and a user-agent interceptor.
 * It adds a Gson converter that writes nulls and the current environment's pricing base URL;
 * callers then invoke the endpoints on the returned instance. Product and label fetches take only
 * a JSON body, with paging for products. The two report uploads also pass serialNumber and
 * Authorization headers on each call.
 */
package com.bridabex.goops.database.entity.sync.pricing

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.bridabex.goops.database.entity.sync.portal.PortalService
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.service.UserAgentInterceptor2
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.subventory.utilities.Utilities

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface PricingService {

    /**
     * Retrofit leaves out a null query parameter, so a page can be requested without next, while
     * size is always sent.
     */
    @POST("api/sync/products")
    suspend fun getPricingProducts(
        @Body params: JsonObject,
        @Query("next") next: Int?,
        @Query("size") size: Int,
    ): Response<PortalResponse<PricingProductsData>>

    /**
     * Response<Unit> means no body is parsed, so callers judge success by the status code alone.
     */
    @POST("api/sync/report/labeling")
    suspend fun syncPricingReport(
        @Header("serialNumber") serialNumber: String?,
        @Header("Authorization") token: String?,
        @Body params: JsonObject,
    ): Response<Unit>

    @POST("api/sync/report/scanning")
    suspend fun syncScanReport(
        @Header("serialNumber") serialNumber: String?,
        @Header("Authorization") token: String?,
        @Body params: JsonObject,
    ): Response<Unit>

    @POST("api/sync/labels")
    suspend fun getPricingLabels(
        @Body params: JsonObject,
    ): Response<PortalResponse<PricingLabelData>>

    companion object {
        fun create(
            context: Context,
            authToken: String? = null,
            serialNumber: String?,
            tenantID: String?,
            syncFailureHeader: Boolean? = false
        ): PricingService {
            val interceptor = PortalService.AddHeadersInterceptor(
                context,
                Utilities.getInstance().applicationJSONContentType(),
                "Bearer $authToken",
                serialNumber,
                tenantID,
                RequestType.DEFAULT,
                syncFailureHeader
            )

            // Connect and read timeouts are both 120 seconds, and interceptors run in the order
            // added: the header interceptor first, then the user-agent one.
            val client: OkHttpClient = OkHttpClient.Builder().connectTimeout(
                120,
                TimeUnit.SECONDS
            ).readTimeout(120, TimeUnit.SECONDS).addInterceptor(interceptor)
                .addInterceptor(UserAgentInterceptor2(context))
                .build()

            // With serializeNulls, Gson writes null members of request bodies as explicit JSON
            // nulls instead of dropping them.
            val gson: Gson = GsonBuilder().serializeNulls().create()

            // The base URL is read from ServerEnvironments.currentEnvironment when create runs, so
            // after an environment switch a new service must be built.
            val retrofit = Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServerEnvironments.currentEnvironment.pricingBaseUrl)
                .build()

            return retrofit.create(PricingService::class.java)
        }
    }
}
