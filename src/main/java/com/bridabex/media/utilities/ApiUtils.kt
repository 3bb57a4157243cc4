package com.bridabex.media.utilities

import com.bridabex.goops.helpers.pdfHelper.RetrofitSettings
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The media module's download service: a media file (a PDF) is fetched by its full URL.
 */
object ApiUtils {

    interface MediaService {
        @GET
        fun getPDFFile(@Url url: String): Call<ResponseBody>
    }

    // The full URL of each request replaces this base, which Retrofit only requires to be set.
    fun getRetrofitService(): MediaService? =
        RetrofitSettings.createRetrofitService(MediaService::class.java, "https://orders.example/")
}
