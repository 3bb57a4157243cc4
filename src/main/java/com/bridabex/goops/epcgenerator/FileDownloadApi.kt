/*
 * Retrofit GET interface whose full request URL is passed on each call, returning the raw body.
 */
package com.bridabex.goops.epcgenerator

import okhttp3.ResponseBody
import retrofit2.http.Url

interface FileDownloadApi {
    @retrofit2.http.GET
    fun downloadFile(@Url fileUrl:String):retrofit2.Call<ResponseBody>
}
