/*
 * Declares the Retrofit endpoints of the inventory service and builds the client that calls them.
 * create assembles an OkHttp client whose interceptors add a User-Agent and then merge the
 * configured parameters into each request's headers. It can restrict the client to HTTP/1.1 and
 * attaches Gson conversion against zyBaseUrl. Most endpoints take a store number in the path and a
 * tenantId header, and wrap their body in ZYServiceGenericResponse. getInventoryDetails instead
 * takes a URL and returns the DTO unwrapped.
 */
package com.bridabex.inventory.service

import android.content.Context

import app.repository.AppConfig

import com.google.gson.GsonBuilder
import com.bridabex.inventory.service.dto.InventoryDetailsDto
import com.bridabex.inventory.service.request.GetInventoryTemplatesRequest
import com.bridabex.inventory.service.request.InventoryListRequest
import com.bridabex.inventory.service.request.PostInventoryTemplateRequest
import com.bridabex.inventory.service.request.PutInventoryTemplateRequest
import com.bridabex.inventory.service.response.GetInventoryListResponse
import com.bridabex.inventory.service.response.GetInventoryTemplatesResponse
import com.bridabex.inventory.service.response.PostInventoryResponse
import com.bridabex.inventory.service.response.ZYServiceGenericResponse

import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import com.bridabex.goops.subventory.services.RestServiceClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Url

import java.util.ArrayList

interface InventoryApi {

    @POST("goventory/store/{storeNumber}/inventorylist")
    suspend fun getInventoryList(
        @Path("storeNumber") storeNumber: String,
        @Header("tenantId") tenantId: String,
        @Body jsonObject: InventoryListRequest
    ): Response<ZYServiceGenericResponse<GetInventoryListResponse>>


    @POST("goventory/stores/{storeNumber}/inventorytemplate")
    suspend fun postInventoryTemplate(
        @Path("storeNumber") storeNumber: String,
        @Header("tenantId") tenantId: String,
        @Body jsonObject: PostInventoryTemplateRequest
    ): Response<ZYServiceGenericResponse<Unit>>


    @PUT("goventory/stores/{storeNumber}/inventorytemplate")
    suspend fun updateInventoryTemplate(
        @Path("storeNumber") storeNumber: String,
        @Header("tenantId") tenantId: String,
        @Body jsonObject: PutInventoryTemplateRequest
    ): Response<ZYServiceGenericResponse<Unit>>


    /**
     * Fetches templates with POST, so the filter is sent in the request body rather than in the
     * query string.
     */
    @POST("goventory/stores/{storeNumber}/inventorytemplates")
    suspend fun getInventoryTemplates(
        @Path("storeNumber") storeNumber: String,
        @Header("tenantId") tenantId: String,
        @Body jsonObject: GetInventoryTemplatesRequest
    ): Response<ZYServiceGenericResponse<List<GetInventoryTemplatesResponse>>>


    /**
     * Multipart upload in which the caller builds each Part, with its own name and content type.
     */
    @Multipart
    @POST("goventory/store/{storeNumber}/inventory")
    suspend fun postInventory(
        @Path("storeNumber") storeNumber: String,
        @Header("tenantId") tenantId: String,
        @Part parts: List<MultipartBody.Part>
    ): Response<ZYServiceGenericResponse<PostInventoryResponse>>


    /**
     * The given URL replaces the base URL: a relative value is resolved against zyBaseUrl, and an
     * absolute one is used as it is.
     */
    @GET
    suspend fun getInventoryDetails(@Url url: String): retrofit2.Response<InventoryDetailsDto>

    /**
     * Copies every AppConfig parameter onto each outgoing request as a header.
     */
    class InventoryParamsInterceptor(private val serviceParametersProvider: AppConfig) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val request = chain.request()
            val builder: Request.Builder = request.newBuilder()
            val newHeaders = request.headers
            // Adding Headers to the map puts the request's own headers after the parameters, so on
            // an equal key the request wins. For example, a parameter tenantId=A and an @Header
            // tenantId=B send B. A request header that appears more than once keeps only its last
            // value.
            val newHeadersMap =
                serviceParametersProvider.parameters.toMutableMap() + newHeaders
            for ((key, value) in newHeadersMap) {
                // header() replaces any existing value of that name instead of appending a second
                // one.
                builder.header(key, value)
            }
            val newRequest =
                builder.method(request.method, request.body).build()
            return chain.proceed(newRequest)
        }
    }

    companion object {
        fun create(context: Context, environment: InventoryEnvironment, serviceParametersProvider: AppConfig): InventoryApi {

            // Interceptors run in the order they are added. UserAgentInterceptor runs first, so
            // its User-Agent is already a request header when the params interceptor merges, and
            // it outranks any User-Agent in the parameters.
            var okHttpClient = OkHttpClient.Builder()
                .addInterceptor(UserAgentInterceptor(context))
                .addInterceptor(InventoryParamsInterceptor(serviceParametersProvider))
            if (environment.useHttp1_1)
                // Restricts the client to HTTP/1.1 only, which turns off HTTP/2 negotiation.
                okHttpClient.protocols(
                    ArrayList<Protocol>().apply {
                        add(Protocol.HTTP_1_1)
                    })
            // Added last so the log shows the final headers, including tenantId and User-Agent.
            // Only a debuggable build logs.
            okHttpClient.addInterceptor(HttpLoggingInterceptor().setLevel(
                if (RestServiceClient.isDebuggable(context)) HttpLoggingInterceptor.Level.BODY
                else HttpLoggingInterceptor.Level.NONE))

            return Retrofit.Builder()
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .baseUrl(environment.zyBaseUrl)
                .build()
                .create(InventoryApi::class.java)
        }
    }
}
