/*
 * Declares the checklist HTTP endpoints for Retrofit and builds the clients that call them. Each
 * factory sets up an OkHttp client, picks a base URL and a Gson converter, and returns either a
 * ready service or a Retrofit instance for the caller to create services from. create serves JSON
 * query and update calls, and createUploader serves file uploads with long timeouts and a mapped
 * host. getClient and getEquipmentClient return plain Retrofit objects with body logging and an
 * RxJava2 call adapter.
 */
package com.bridabex.goops.checklist.server

import android.content.Context

import com.google.gson.GsonBuilder
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier.HeaderType
import com.bridabex.goops.server.RetrofitClient

import d.q.b.e.r.gsonBuilderFactories

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

import java.util.concurrent.TimeUnit

interface ChecklistService {

    @POST("checklist/query")
    fun getUpdates(@Body params: QueryParams): Call<QueryResponse>

    @POST("checklist/update")
    fun update(@Body params: UpdateRequest): Call<UpdateResponse>

        
    /**
     * Takes a prepared RequestBody, so the caller builds and encodes the file content and Gson
     * does no conversion on the way out.
     */
    @POST("checklist-web/api/media/file")
    fun upload(@Body fileRequestBody: RequestBody): Call<ImageUploadResponse>

    companion object {
        fun create(
            context: Context,
            authToken: String?,
            tenantID: String?,
            mBaseUrl: String?,
            appInstanceId: String?
        ): ChecklistService {
            val clientBuilder = OkHttpClient.Builder()
                .addInterceptor(
                    AddHeadersInterceptor(
                        context,
                        "application/json",
                        authToken = authToken,
                        tenantID = tenantID,
                        appInstanceId = appInstanceId
                    )
                )
            // The host check ignores case, and "== true" makes a null base URL count as no match;
            // on a match the client is limited to HTTP/1.1.
            if(mBaseUrl?.contains("https://dev-orders.partner.example",true) == true)
            {
                clientBuilder.protocols(listOf(Protocol.HTTP_1_1))
            }
            val client = clientBuilder
                .build()

            // serializeNulls writes null fields as explicit JSON nulls instead of dropping them,
            // and the two adapters handle the threeten date and time types in request and response
            // bodies.
            val gsonBuilder = GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeConverter())
                .registerTypeAdapter(LocalTime::class.java, LocalTimeConverter())
            
            val gson = gsonBuilder.create()
            // A null or empty base URL falls back to the default host.
            val baseUrl = if (mBaseUrl.isNullOrEmpty().not()) mBaseUrl else "https://orders.company.example/"

            // No call adapter is added, so only the Call return types declared above work with
            // this service.
            return Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl)
                .build()
                .create(ChecklistService::class.java)
        }

        fun createUploader(
            context: Context,
            authToken: String?,
            tenantID: String?,
            mBaseUrl: String?,
            appInstanceId: String?,
            contentType: String,
            storeKey: String?
        ): ChecklistService {
            val clientBuilder = OkHttpClient.Builder()
                .addInterceptor(
                    AddHeadersInterceptor(
                        context,
                        contentType,
                        authToken = authToken,
                        tenantID = tenantID,
                        appInstanceId = appInstanceId,
                        storeKey = storeKey
                    )
                )
                .connectTimeout(5, TimeUnit.MINUTES)  // Set connection timeout to 5 minutes
                .readTimeout(5, TimeUnit.MINUTES)     // Set read timeout to 5 minutes
            // Same host test as in create; here mBaseUrl is used only for this test and the host
            // mapping below, never as the base URL itself.
            if(mBaseUrl?.contains("https://dev-orders.partner.example",true) == true)
            {
                clientBuilder.protocols(listOf(Protocol.HTTP_1_1))
            }
            val client = clientBuilder
                .build()
            val gsonBuilder = GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeConverter())
                .registerTypeAdapter(LocalTime::class.java, LocalTimeConverter())

            val gson = gsonBuilder.create()
            
            // Maps the orders host to an upload host: a dev orders URL gives the dev upload host,
            // a staging orders URL gives the staging upload host, and anything else, null
            // included, gives the default host.
            val baseUrl = if(mBaseUrl?.contains("https://dev-orders.partner.example",true) == true) "https://dev-wa.partner.example" else
                if(mBaseUrl?.contains("https://orders.staging.company.example/",true) == true) "https://wa.staging.company.example/" else
            "https://company.example/"

            return Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl)
                .build()
                .create(ChecklistService::class.java)
        }

        fun getClient(context: Context,headerType: HeaderType): Retrofit {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY

            val client = OkHttpClient.Builder()
            client.addInterceptor(interceptor)
            // Application interceptors run in the order they are added, so the logging interceptor
            // above sees the request before these headers are set. The header type's toString() is
            // sent as the BasicAuthentication value, and the null appInstanceId makes the
            // interceptor fetch one from AppInstanceProvider.
            client.addInterceptor(
                AddHeadersInterceptor(
                    context = context,
                    acceptHeader = "application/json",
                    authToken = headerType.toString(),
                    tenantID = null,
                    appInstanceId = null
                )
            )
            client.readTimeout(60, TimeUnit.SECONDS)
            client.connectTimeout(60, TimeUnit.SECONDS)

            // Unlike create, this Gson neither serializes nulls nor registers the threeten
            // converters; it uses the factory from gsonBuilderFactories() instead.
            val gson = GsonBuilder().registerTypeAdapterFactory(gsonBuilderFactories()).create()

            val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
            retrofitBuilder.baseUrl(RetrofitClient.getAddress(context))
            retrofitBuilder.client(client.build())
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            val retrofit: Retrofit = retrofitBuilder.build()
            return retrofit

        }

        // Builds a client without AddHeadersInterceptor, so requests carry none of the common
        // headers; Gson uses its defaults and the base URL is fixed.
        fun getEquipmentClient(): Retrofit {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY

            val client = OkHttpClient.Builder()
            client.addInterceptor(interceptor)
            client.readTimeout(60, TimeUnit.SECONDS)
            client.connectTimeout(60, TimeUnit.SECONDS)
            val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
            retrofitBuilder.baseUrl("https://serviceapi.company.example/")
            retrofitBuilder.client(client.build())
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            return retrofitBuilder.build()
        }

    }
}
