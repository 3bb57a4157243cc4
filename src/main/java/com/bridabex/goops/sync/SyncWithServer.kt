/*
 * Posts a sync request body, tagged with the app's version code, through the Retrofit service and
 * returns the raw response. A null service returns null without any call, and a null body is
 * passed on as is.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.google.gson.JsonObject
import com.bridabex.goops.entity.RetrofitResponse
import com.bridabex.goops.server.GoopsApi
import com.bridabex.goops.utilities.Utilities
import retrofit2.Response

suspend fun syncWithServer(retrofitService: GoopsApi?, context: Context, requestBody: JsonObject?): Response<RetrofitResponse<String>>? {
    if (retrofitService == null) {
        return null
    }
    val versionCode = Utilities.getVersionCode(context)
    return retrofitService.postSync(versionCode, requestBody)
}
