/*
 * Declares the checklist REST calls as a Retrofit interface and builds implementations of it.
 * create binds to baseUrl, with a JSON accept header and one-minute timeouts. createUploader binds
 * to webAdminUrl, with the caller's content type, an optional store key and five-minute timeouts.
 * Both put the User-Agent interceptor ahead of the header interceptor and pin HTTP/1.1 when the
 * environment asks for it. Both also use the same Gson setup, which reads and writes only @Expose
 * fields and converts the threeten date and time types.
 */
package com.bridabex.checklist.service.retrofit

import android.content.Context
import com.google.gson.GsonBuilder
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.checklist.service.UserAgentInterceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.RequestBody
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

interface ChecklistService {
  /**
   * accountId, excludeDeleted and isAdvanced go into the URL query string, and params is sent as
   * the JSON body.
   */
  @POST("checklist/query")
  fun getUpdates(
    @Body params: QueryParams,
    @Query("accountId") accountId: Int,
    @Query("excludeDeleted") excludeDeleted: Boolean,
    @Query("isAdvanced") isAdvanced: Boolean
  ): Call<QueryResponse>

  @POST("checklist/update")
  fun update(@Body params: UpdateRequest): Call<UpdateResponse>

  /**
   * The RequestBody is sent as the caller built it, without passing through Gson.
   */
  @POST("checklist-web/api/media/file")
  fun upload(@Body params: RequestBody): Call<ImageUploadResponse>

  companion object {
    fun create(
      context: Context,
      environment: ChecklistEnvironment,
      sessionProvider: SessionProvider,
    ): ChecklistService {
      // Interceptors run in the order they are added, so the User-Agent is already on the request
      // when the common headers are merged.
      val client = OkHttpClient.Builder()
        .addInterceptor(UserAgentInterceptor(context))
        .addInterceptor(
          AddHeadersInterceptor(
            context, "application/json", sessionProvider
          )
        )
        .connectTimeout(1, TimeUnit.MINUTES).readTimeout(1, TimeUnit.MINUTES)

      // When the flag is off, OkHttp keeps its default protocol list.
      if (environment.useHttp1_1) {
        client.protocols(listOf(Protocol.HTTP_1_1))
      }

      // Fields without @Expose are skipped both when writing and when reading.
      val gson = GsonBuilder()
        .excludeFieldsWithoutExposeAnnotation()
        .registerTypeAdapter(
          LocalDateTime::class.java,
          LocalDateTimeConverter(),
        )
        .registerTypeAdapter(LocalTime::class.java, LocalTimeConverter())
        .registerTypeAdapter(LocalDate::class.java, LocalDateConverter()).create()

      // Retrofit rejects a baseUrl that does not end in "/", and the relative paths above are
      // resolved against it.
      val retrofit =
        Retrofit.Builder().client(client.build()).addConverterFactory(GsonConverterFactory.create(gson))
          .baseUrl(environment.baseUrl).build()

      return retrofit.create(ChecklistService::class.java)
    }

    fun createUploader(
      context: Context,
      contentType: String,
      storeKey: String?,
      environment: ChecklistEnvironment,
      sessionProvider: SessionProvider
    ): ChecklistService {
      // contentType sets accept and Content-Type, and its part after "/" sets File-Extension. Any
      // "jpg" in it is sent as "jpeg".
      val uploadingClient = OkHttpClient.Builder()
        .addInterceptor(UserAgentInterceptor(context))
        .addInterceptor(
          AddHeadersInterceptor(
            context,
            contentType,
            sessionProvider,
            storeKey
          )
        )
        .connectTimeout(5, TimeUnit.MINUTES)
        .readTimeout(5, TimeUnit.MINUTES)

      if (environment.useHttp1_1) {
        uploadingClient.protocols(listOf(Protocol.HTTP_1_1))
      }

      val gson = GsonBuilder()
        .excludeFieldsWithoutExposeAnnotation()
        .registerTypeAdapter(
          LocalDateTime::class.java,
          LocalDateTimeConverter(),
        )
        .registerTypeAdapter(LocalTime::class.java, LocalTimeConverter())
        .registerTypeAdapter(LocalDate::class.java, LocalDateConverter()).create()

      // Uses webAdminUrl rather than baseUrl, so all three declared paths resolve against the web
      // admin host.
      val retrofit =
        Retrofit.Builder().client(uploadingClient.build())
          .addConverterFactory(GsonConverterFactory.create(gson)).baseUrl(environment.webAdminUrl)
          .build()

      return retrofit.create(ChecklistService::class.java)
    }
  }
}
