/*
 * Declares the checklist server's three POST endpoints as a Retrofit interface and provides
 * factories that build the HTTP stack. create and createUploader return ChecklistService proxies
 * whose Gson sees only @Expose fields and uses the threeten converters. Both attach
 * AddHeadersInterceptor, with JSON or JPEG as the accept type. getClient and equipmentClient
 * instead return bare Retrofit instances with an RxJava2 call adapter for callers to create their
 * own services. Each factory call builds a new OkHttpClient and Retrofit, and nothing is cached
 * between calls.
 */
package com.bridabex.checklistapp.server

import android.content.Context

import com.google.gson.GsonBuilder
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier
import com.bridabex.checklistapp.utillities.TIME_FORMAT_FOR_SYNC_FROM_SERVER

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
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
import retrofit2.http.Path

interface ChecklistService {
    /**
     * Paths are relative, so they resolve against whatever base URL the factory used.
     */
    @POST("checklist/query")
    fun getUpdates(@Body params: QueryParams): Call<QueryResponse>

    @POST("checklist/update")
    fun update(@Body params: UpdateRequest): Call<UpdateResponse>

    /**
     * The body is a ready-made RequestBody, so Gson does not convert it. storeId fills the
     * {storeId} segment of the path.
     */
    @POST("checklist/stores/{storeId}/medias")
    fun upload(@Body params: RequestBody,
               @Path("storeId") storeId: String): Call<ImageUploadResponse>

    companion object {
        // No timeouts are set here, so OkHttp's defaults (10 seconds) apply, unlike the 60 seconds
        // used by the other factories.
        fun create(context: Context, authToken: String?, tenantID: String?, mBaseUrl: String?, appInstanceId: String?): ChecklistService {
            val client = OkHttpClient.Builder()
                .addInterceptor(AddHeadersInterceptor(context, "application/json",  authToken, tenantID, appInstanceId))
                .build()

            // With excludeFieldsWithoutExposeAnnotation, fields lacking @Expose are neither
            // written nor read, and those fields keep their default values after parsing.
            val gson = GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeConverter())
                .registerTypeAdapter(LocalTime::class.java, LocalTimeConverter())
                .create()

            // A null or empty mBaseUrl falls back to the default host. Retrofit's baseUrl()
            // requires the value to end in "/".
            val baseUrl = if (mBaseUrl != null && mBaseUrl.isNotEmpty()) mBaseUrl else "https://orders.api.example/"

            val retrofit = Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl)
                .build()
            return retrofit.create(ChecklistService::class.java)
        }

        fun createUploader(context: Context, authToken: String?, tenantID: String?, mBaseUrl: String?, appInstanceId: String?): ChecklistService {
            val logging = HttpLoggingInterceptor()
            // BODY level logs full request and response headers and bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY)

            // Application interceptors run in the order they are added, so the logging interceptor
            // sees the request before AddHeadersInterceptor adds its headers, and the log does not
            // show them.
            val client = OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .addInterceptor(AddHeadersInterceptor(context, "image/jpeg",  authToken, tenantID, appInstanceId))
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build()

            val gson = GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeConverter())
                    .registerTypeAdapter(LocalTime::class.java, LocalTimeConverter())
                    .create()

            val baseUrl = if (mBaseUrl != null && mBaseUrl.isNotEmpty()) mBaseUrl else "https://orders.api.example/"

            val retrofit = Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(baseUrl)
                    .build()
            return retrofit.create(ChecklistService::class.java)
        }

        // headerType.toString() is passed in the authToken position, so it ends up in the
        // BasicAuthentication header. The null tenant and instance id mean no tenantId header and
        // appInstanceId "myinstance".
        fun getClient(context: Context, headerType: CommonHeaderIdentifier.HeaderType): Retrofit? {
            var logging = HttpLoggingInterceptor()
            logging.setLevel(HttpLoggingInterceptor.Level.BODY)

            val client = OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .addInterceptor(AddHeadersInterceptor(context, "application/json",headerType.toString(), null, null)).readTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS).build()

            // This Gson has no @Expose filter and no threeten adapters. Date fields use the
            // pattern TIME_FORMAT_FOR_SYNC_FROM_SERVER.
            val gson = GsonBuilder()
                    .setDateFormat(TIME_FORMAT_FOR_SYNC_FROM_SERVER)
                    .create()

            // The base URL is fixed here, and there is no mBaseUrl override as in create.
            return Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl("https://orders.api.example/")
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
        }

        // The getter builds a new client and Retrofit on every access. Requests carry no app
        // headers, and parsing uses Gson's default settings.
        val equipmentClient: Retrofit
            get() {
                val logging = HttpLoggingInterceptor()
                logging.setLevel(HttpLoggingInterceptor.Level.BODY)

                val client = OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build()

                return Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://equipment.api.example/")
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            }
    }
}
