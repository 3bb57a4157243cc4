/*
 * Builds a Retrofit service for the account login endpoint. createService gives OkHttp a
 * user-agent interceptor followed by the device and tenant header interceptor, with JSON as the
 * accept type. It adds a Gson converter and points at the current server environment's base URL;
 * login posts an AuthenticationRequest and returns a Call that has not been run.
 */
package com.bridabex.goops.service

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.converter.gson.GsonConverterFactory
import android.content.Context
import com.google.gson.GsonBuilder
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.subventory.utilities.RequestType
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit

interface AuthApi {

    @POST("common-web/api/account/login")
    fun login(@Body request: AuthenticationRequest): Call<AuthenticationResponse>

    companion object {

        fun createService(context: Context, basicAuthentication: String?, tenantId: String?, instanceId: String?, headerType: RequestType): AuthApi {


            val client = OkHttpClient.Builder()
                    .addInterceptor(UserAgentInterceptor2(context))
                    .addInterceptor(HeaderInterceptor2(context, "application/json", basicAuthentication, tenantId, instanceId, headerType))
                    .build()


            // Only fields marked with @Expose are written or read, so an unannotated field in the
            // request or response is skipped.
            val gson = GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create()

            val retrofit = Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(ServerEnvironments.currentEnvironment.zyBaseUrl)
                    .build()


            return retrofit.create(AuthApi::class.java)
        }
    }
}
