/*
 * Declares the reporting endpoint and builds its Retrofit client against nomeBaseUrl. The client
 * follows InventoryApi's setup but merges AppConfig.headers rather than parameters. It also adds
 * the User-Agent after that merge, so here the built User-Agent replaces any User-Agent from the
 * configured headers.
 */
package com.bridabex.inventory.service

import android.content.Context

import app.repository.AppConfig

import com.google.gson.GsonBuilder
import com.bridabex.inventory.service.request.PostReportingDataRequest
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.nome.models.ReportingResults

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import com.bridabex.goops.subventory.services.RestServiceClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

import java.util.ArrayList

interface ReportingApi {

    /**
     * Returns the body wrapped in PortalResponse, unlike the inventory endpoints.
     */
    @POST("api/v1.0/sync/report")
    suspend fun postReportingData(@Body jsonObject : PostReportingDataRequest
    ): retrofit2.Response<PortalResponse<ReportingResults>>


    class ReportingParamsInterceptor(private val serviceParametersProvider: AppConfig) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val request = chain.request()
            val builder: Request.Builder = request.newBuilder()
            val newHeaders = request.headers
            // Request headers are appended after the configured ones, so a header already on the
            // request overrides a configured header with the same key.
            val newHeadersMap =
                serviceParametersProvider.headers.toMutableMap() + newHeaders
            for ((key, value) in newHeadersMap) {
                builder.header(key, value)
            }
            val newRequest =
                builder.method(request.method, request.body).build()
            return chain.proceed(newRequest)
        }
    }

    companion object {
        fun create(context: Context, environment: InventoryEnvironment, serviceParametersProvider: AppConfig): ReportingApi {

            // ReportingParamsInterceptor runs first and UserAgentInterceptor sets User-Agent last.
            // For example, a configured User-Agent of X is replaced by the built string.
            var okHttpClient = OkHttpClient.Builder()
                .addInterceptor(ReportingParamsInterceptor(serviceParametersProvider))
                .addInterceptor(UserAgentInterceptor(context))
            // The same HTTP/1.1-only switch as in InventoryApi, read from the shared environment.
            if (environment.useHttp1_1)
                okHttpClient.protocols(
                    ArrayList<Protocol>().apply {
                        add(Protocol.HTTP_1_1)
                    })
            // Added last so it logs headers set by the earlier interceptors. BODY level prints
            // full request and response bodies. Only a debuggable build logs.
            okHttpClient.addInterceptor(HttpLoggingInterceptor().setLevel(
                if (RestServiceClient.isDebuggable(context)) HttpLoggingInterceptor.Level.BODY
                else HttpLoggingInterceptor.Level.NONE))

            return Retrofit.Builder()
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .baseUrl(environment.nomeBaseUrl)
                .build()
                .create(ReportingApi::class.java)
        }
    }
}
