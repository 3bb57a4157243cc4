/*
 * Retrofit interface for the checklist sync calls. create builds an OkHttp client with the
 * user-agent and Nome header interceptors and one-minute connect and read timeouts. It also builds
 * a Gson that reads and writes only Expose fields and converts threeten date and time types
 * through the registered converters, and binds both to the environment's Nome base URL.
 * syncNomeChecklist posts the etag criteria and parses a NomeQueryResponse. successfulSync sends
 * its data only in headers and keeps the reply as a raw body.
 */
package com.bridabex.checklist.service.retrofit

import android.content.Context
import com.google.gson.GsonBuilder
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.checklist.service.UserAgentInterceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

/**
 * The checklist calls to the Nome back end (environment.nomeBaseUrl), on the same sync paths the
 * app's other Nome calls use.
 */
interface NomeChecklistService {
  /**
   * The token goes into the Authorization header exactly as passed. The two flags become the
   * isAdvanced and isFirstTime query parameters.
   */
  @POST("api/v1.0/sync/query")
  fun syncNomeChecklist(
    @Body criteria: NomeQueryParams,
    @Header("Authorization") token: String,
    @Query("isAdvanced") shouldUseAdvancedChecklist: Boolean,
    @Query("isFirstTime") isFirstTime: Boolean
  ): Call<NomeQueryResponse>

  @POST("api/v1.0/sync/successsync")
  fun successfulSync(
    @Header("serialNumber") serialNumber: String?,
    @Header("syncFailure") syncFailure: String
  ): Call<ResponseBody>

  companion object {
    fun create(
      context: Context,
      environment: ChecklistEnvironment,
      sessionProvider: SessionProvider,
    ): NomeChecklistService {
      // Both interceptors run on every request made by this service, in the order they are added.
      val client = OkHttpClient.Builder()
        .addInterceptor(UserAgentInterceptor(context))
        .addInterceptor(NomeAddHeadersInterceptor(context, sessionProvider))
        .connectTimeout(1, TimeUnit.MINUTES).readTimeout(1, TimeUnit.MINUTES)

      // HTTP/1.1 is forced only when the environment asks for it; otherwise OkHttp's default
      // protocol list applies.
      if (environment.useHttp1_1) {
        client.protocols(listOf(Protocol.HTTP_1_1))
      }

      // Because fields without Expose are excluded, a response or request field that lacks the
      // annotation is silently skipped.
      val gson = GsonBuilder()
        .excludeFieldsWithoutExposeAnnotation()
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeConverter())
        .registerTypeAdapter(LocalTime::class.java, LocalTimeConverter())
        .registerTypeAdapter(LocalDate::class.java, LocalDateConverter()).create()

      return Retrofit.Builder().client(client.build()).addConverterFactory(GsonConverterFactory.create(gson))
        .baseUrl(environment.nomeBaseUrl).build()
        .create(NomeChecklistService::class.java)
    }
  }
}
