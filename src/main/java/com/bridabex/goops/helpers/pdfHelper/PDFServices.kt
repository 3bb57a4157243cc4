/*
 * Retrofit interface that fetches a file as a raw body from a full URL.
 */
package com.bridabex.goops.helpers.pdfHelper

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface PDFServices {

    @GET
    fun downloadPDF(@Url fileUrl: String): Call<ResponseBody>
}
