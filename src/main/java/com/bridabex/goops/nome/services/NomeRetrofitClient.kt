/*
 * Builds a Retrofit instance for the Nome API, using OkHttp with request logging, Gson for JSON
 * bodies, RxJava2 call adapters and the base URL from NomeParameters. getClient creates a new
 * OkHttpClient and Retrofit on every call and caches neither.
 */
package com.bridabex.goops.nome.services

import com.bridabex.goops.nome.parameters.NomeParameters

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class NomeRetrofitClient {
    companion object {
        fun getClient(): Retrofit? {
            val logging = HttpLoggingInterceptor()
            // BASIC logs only the request and response lines, with no headers or bodies.
            logging.level = HttpLoggingInterceptor.Level.BASIC

            val client = OkHttpClient.Builder().addInterceptor(logging).build()

            return Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).
                    baseUrl(NomeParameters.NOME_API_BASE_URL)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
        }
    }
}
