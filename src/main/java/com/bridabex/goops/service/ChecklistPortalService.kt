/*
 * Builds the Retrofit client for the checklist portal login. It wires in AddHeadersInterceptor
 * with a JSON accept header plus the caller's token, tenant, instance id and header type. create
 * builds a new OkHttpClient and Retrofit instance on every call, so callers that keep the returned
 * service avoid rebuilding them.
 */
package com.bridabex.goops.service

import android.content.Context

import com.google.gson.GsonBuilder
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier.HeaderType

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface ChecklistPortalService {
    companion object {

        fun create(context: Context, authToken: String?, tenantID: String?,
                   appInstanceId : String?,
                   headerType: HeaderType): ChecklistPortalService {
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(
                    AddHeadersInterceptor(
                        context,
                        "application/json",
                        authToken,
                        tenantID,
                        appInstanceId,
                        headerType
                    )
                )
            val mClient = okHttpClient.build()
            // With excludeFieldsWithoutExposeAnnotation, Gson reads and writes only fields marked
            // @Expose, both in the login request and in the parsed response.
            val gson = GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create()
            val retrofit = Retrofit.Builder()
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl("https://checklist-portal.example/")
                .build()

            return retrofit.create(ChecklistPortalService::class.java)
        }
    }

    /**
     * The relative path resolves against the base URL, which Retrofit requires to end with a
     * slash.
     */
    @POST(value = "common-web/api/account/login")
    fun authenticate( @Body    params :  AuthenticationRequest )  : Call<AuthenticationResponse>




}
