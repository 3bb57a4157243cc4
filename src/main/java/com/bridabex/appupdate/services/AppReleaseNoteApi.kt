package com.bridabex.appupdate.services

import Hd.a_2
import Jd.f_2
import Jd.i_2
import Jd.s_2
import android.content.Context
import appinfo.AppInfoProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.bridabex.appupdate.model.ApiGenericMainResponse
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit

/**
 * Retrofit service for fetching the release note of one app version; instances come from
 * createService.
 */
interface AppReleaseNoteApi {
    /**
     * The leading slash makes this path resolve from the host root, so any path segment in the
     * base URL is dropped.
     */
    @f_2("/api/v1/appReleaseNote/{appVersion}")
    fun getAppReleaseNote(
        @i_2("serialNumber") serialNumber: String,
        @i_2("appName") appName: String,
        @s_2("appVersion") appVersion: String
    ): Call<ApiGenericMainResponse>

    companion object {
        // Each call builds a new client, Gson and Retrofit instance; nothing is cached between
        // calls.
        fun createService(context: Context, contentProvider: AppInfoProvider): AppReleaseNoteApi {

            val httpClient = OkHttpClient.Builder()
                .a(HeaderInterceptor2(context, contentProvider))
                .a(UserAgentInterceptor2(context))
                .d(1, TimeUnit.MINUTES)
                .R(1, TimeUnit.MINUTES)
                .b()

            // Only fields marked with Gson's Expose annotation are read from or written to JSON;
            // all other response fields keep their defaults.
            val gson: Gson = (GsonBuilder().excludeFieldsWithoutExposeAnnotation()).create()

            val retrofit = Retrofit.Builder()
                .client(httpClient)
                .b(a_2.g(gson))
                .c(contentProvider.getBaseUrl())
                .e()

            return retrofit.create(AppReleaseNoteApi::class.java)
        }
    }
}
