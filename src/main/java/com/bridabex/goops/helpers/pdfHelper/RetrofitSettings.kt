/*
 * Creates Retrofit services for a base address, each with a fresh OkHttp client (30-second read,
 * 10-second connect timeout) and no converter factory.
 */
package com.bridabex.goops.helpers.pdfHelper

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit

object RetrofitSettings {
    private fun client(): OkHttpClient {
        return OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build()
    }

    fun <T> createRetrofitService(serviceClass: Class<T>, baseUrl: String): T {
        val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client())
                .build()
        return retrofit.create(serviceClass)
    }
}
