/*
 * Declares a Retrofit GET endpoint that fetches release-note data for an app version, plus a
 * factory that builds the service. createService sets up an OkHttp client whose interceptors first
 * add device and app headers and then set User-Agent. It also adds a Gson converter that fills
 * only @Expose fields of ApiGenericMainResponse.
 */
package com.bridabex.appupdate.services

import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import android.content.Context
import providers.AppInfoProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.bridabex.appupdate.model.ApiGenericMainResponse
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit

interface AppReleaseNoteApi {
    /**
     * The leading slash resolves the path from the host root, which drops any path segment in
     * baseUrl, and Retrofit throws when the request is built if appVersion is null.
     */
    @GET("/api/v1/appReleaseNote/{appVersion}")
    fun getAppReleaseNote(
        @Header("serialNumber") serialNumber: String,
        @Header("appName") appName: String,
        @Path("appVersion") appVersion: String?
    ): Call<ApiGenericMainResponse>

    companion object {
        fun createService(context: Context, contentProvider: AppInfoProvider): AppReleaseNoteApi {

            // Each call builds a new client with its own connection pool, and HeaderInterceptor
            // runs before UserAgentInterceptor because application interceptors run in the order
            // they are added.
            val httpClient = OkHttpClient.Builder()
                .addInterceptor(HeaderInterceptor(context, contentProvider))
                .addInterceptor(UserAgentInterceptor(context))
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .build()

            val gson: Gson = (GsonBuilder().excludeFieldsWithoutExposeAnnotation()).create()

            val retrofit = Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(contentProvider.baseUrl)
                .build()

            return retrofit.create(AppReleaseNoteApi::class.java)
        }
    }
}
