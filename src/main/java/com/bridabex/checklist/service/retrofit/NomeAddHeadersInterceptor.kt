/*
 * Adds device, app, session and bearer-token headers to every request of an OkHttp client. The
 * headers follow AddHeadersInterceptor, but Content-Type is fixed to JSON and appType to
 * "Release", and no headers depend on an accept value. The map is rebuilt on every intercept call,
 * so the token, store, serial number and tenant come from SessionProvider at the time each request
 * is sent.
 */
package com.bridabex.checklist.service.retrofit

import android.content.Context
import android.os.Build
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.checklist.utilities.ChecklistUtilities
import okhttp3.Interceptor
import okhttp3.Response

class NomeAddHeadersInterceptor(
  val context: Context,
  val sessionProvider: SessionProvider,
) : Interceptor {
  private fun commonHeaders(context: Context): Map<String, String> {
    val headersMap = HashMap<String, String>()
    var headerValue: String?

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
    headersMap["appName"] = sessionProvider.headerAppName
    headersMap["androidAppName"] = sessionProvider.androidAppName ?: ""
    headersMap["appVersion"] = ChecklistUtilities.getVersionName(context)
    headersMap["appBuild"] = ChecklistUtilities.getVersionCode(context)
    // Unlike AddHeadersInterceptor, this does not check developer mode.
    headersMap["appType"] = "Release"
    headersMap["appInstanceId"] = sessionProvider.appInstanceId ?: ""
    // storeId goes in as given, with no empty check or null fallback, unlike the optional fields
    // around it.
    headersMap["storeKey"] = sessionProvider.storeId
    headersMap["SerialNumber"] = sessionProvider.deviceSerialNumber ?: ""
    // This is the same value as appVersion, under a name that differs only in case.
    headersMap["AppVersion"] = ChecklistUtilities.getVersionName(context)
    headersMap["Content-Type"] = "application/json"
    // The token is read on every request, so a replaced nomeToken applies from the next call on.
    headersMap["Authorization"] = "Bearer ${sessionProvider.nomeToken}"
    headersMap["tenantId"] = sessionProvider.tenantId ?: ""
    return headersMap
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val builder = request.newBuilder()
    val headers = request.headers
    // Headers already on the request take precedence over the common ones
    (commonHeaders(context) + headers).forEach {
      builder.header(it.key, it.value)
    }
    // The original method and body are reused, so only the headers change.
    return chain.proceed(builder.method(request.method, request.body).build())
  }
}
