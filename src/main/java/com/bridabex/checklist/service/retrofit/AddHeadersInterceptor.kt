/*
 * Adds device, app and session headers to every request that passes through an OkHttp client. On
 * each call, intercept rebuilds the map through commonHeaders, so the auth token, tenant and
 * instance id are read from SessionProvider when the request is sent. The accept value given at
 * construction drives three headers: File-Extension, accept and Content-Type. A non-empty storeKey
 * adds one more.
 */
package com.bridabex.checklist.service.retrofit

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.checklist.utilities.ChecklistUtilities
import okhttp3.Interceptor
import okhttp3.Response

class AddHeadersInterceptor(
  val context: Context,
  val acceptHeader: String,
  val sessionProvider: SessionProvider,
  val storeKey: String? = ""
) : Interceptor {
  /**
   * The parameters shadow the fields of the same name, and intercept passes those fields in.
   */
  private fun commonHeaders(
    context: Context,
    acceptHeader: String,
    storeKey: String? = "",
  ): Map<String, String> {
    val headersMap = HashMap<String, String>()
    var headerValue: String?
    val headerName = if (ChecklistUtilities.developerMode(context)) {
      "Debug"
    } else {
      "Release"
    }
    // Characters outside printable ASCII are not allowed in header values
    headerValue = ChecklistUtilities.getDeviceName(false).replace("[^ -~]".toRegex(), "?")
    headersMap["deviceName"] = headerValue
    headerValue = ChecklistUtilities.deviceSystemName().replace("[^ -~]".toRegex(), "?")
    headersMap["deviceSystemName"] = headerValue
    headerValue = ChecklistUtilities.deviceSystemVersion().replace("[^ -~]".toRegex(), "?")
    headersMap["deviceSystemVersion"] = headerValue
    headerValue = ChecklistUtilities.deviceModel().replace("[^ -~]".toRegex(), "?")
    headersMap["deviceModel"] = headerValue
    headerValue = ChecklistUtilities.deviceLocalizedModel().replace("[^ -~]".toRegex(), "?")
    headersMap["deviceLocalizedModel"] = headerValue
    headerValue = Build.MODEL.replace("[^ -~]".toRegex(), "?")
    headersMap["devicePlatform"] = headerValue
    // Takes the part after "/", so "image/jpg" gives "jpg", taken before the jpeg rewrite below.
    // Without a "/" (for example an empty value) the header is left out.
    acceptHeader.split("/").getOrNull(1)?.let { headersMap["File-Extension"] = it }
    headersMap["appName"] = sessionProvider.headerAppName
    // A null session value becomes an empty string, so the header is still sent, with no value.
    headersMap["androidAppName"] = sessionProvider.androidAppName ?: ""
    headersMap["appVersion"] = ChecklistUtilities.getVersionName(context)
    headersMap["appBuild"] = ChecklistUtilities.getVersionCode(context)
    headersMap["appType"] = headerName
    headersMap["appInstanceId"] = sessionProvider.appInstanceId ?: ""
    headersMap["tenantId"] = sessionProvider.tenantId ?: ""
    headersMap["BasicAuthentication"] = sessionProvider.authToken ?: ""

    // Null and empty both leave storeKey out, so the default "" adds nothing.
    if (!storeKey.isNullOrEmpty()) {
      headersMap["storeKey"] = storeKey
    }

    // The match is case-sensitive, so "image/jpg" becomes "image/jpeg" but "image/JPG" is left as
    // it is. An empty accept value leaves out both accept and Content-Type.
    headerValue = acceptHeader.replace("jpg", "jpeg", false)
    if (!TextUtils.isEmpty(headerValue)) {
      headersMap["accept"] = headerValue
      headersMap["Content-Type"] = headerValue
    }
    return headersMap
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val builder = request.newBuilder()
    val headers = request.headers
    // Headers already on the request take precedence over the common ones
    (commonHeaders(context, acceptHeader, storeKey) + headers).forEach {
      // header() replaces any value already stored under that name.
      builder.header(it.key, it.value)
    }
    // The original method and body are reused, so only the headers change.
    return chain.proceed(builder.method(request.method, request.body).build())
  }
}
