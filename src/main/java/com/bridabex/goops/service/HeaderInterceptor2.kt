/*
 * Adds the app's device, version, tenant and authentication headers to every OkHttp request it
 * sees. intercept rebuilds the full header map through buildHeaders on each call, so preference
 * and version changes apply without a new client. It then copies only the entries whose names are
 * not already on the outgoing request, and forwards the request with its method and body
 * unchanged.
 */
package com.bridabex.goops.service

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.subventory.utilities.Utilities
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor2(private val context: Context, private val acceptHeader: String, private val basicAuthentication: String?, private val tenantId: String?, private val instanceId: String?, private val headerType: RequestType) : Interceptor {

    fun buildHeaders(ctx: Context, acceptHeader: String, basicAuthentication: String?, tenantId: String?,
                     headerType: RequestType, instanceId: String?): Map<String, String> {
        val headers = HashMap<String, String>()

        val appType = if (AppPreferences.getInstance(ctx).isDeveloperMode(ctx)) "Debug" else "Release"

        // Non-printable or non-ASCII characters are replaced with "?"
        var headerVal = Utilities.getInstance().getDeviceName(false)
        // The class from space to tilde keeps printable ASCII only, so "Café" becomes "Caf?";
        // OkHttp rejects header values with other characters.
        headerVal = headerVal.replace("[^ -~]".toRegex(), "?")
        headers["deviceName"] = headerVal

        headerVal = Utilities.getInstance().getOsName()
        headerVal = headerVal.replace("[^ -~]".toRegex(), "?")
        headers["deviceSystemName"] = headerVal

        headerVal = Utilities.getInstance().getOsVersion()
        headerVal = headerVal.replace("[^ -~]".toRegex(), "?")
        headers["deviceSystemVersion"] = headerVal

        headerVal = Utilities.getInstance().getDeviceName()
        headerVal = headerVal.replace("[^ -~]".toRegex(), "?")
        headers["deviceModel"] = headerVal

        headerVal = Utilities.getInstance().getProduct()
        headerVal = headerVal.replace("[^ -~]".toRegex(), "?")
        headers["deviceLocalizedModel"] = headerVal

        headerVal = Build.MODEL
        headerVal = headerVal.replace("[^ -~]".toRegex(), "?")
        headers["devicePlatform"] = headerVal

        // The request type picks the appName; any type not listed here is sent as SubVentory.
        when (headerType) {
            RequestType.GOVENTORY -> headers["appName"] = "GoVentory"
            RequestType.MOCKPOSAGENT -> {
                headers["appName"] = "POS Utility"
                headers["appVersion"] = "5.0.3.0"
            }
            RequestType.DEFAULT, RequestType.DEFAULT_TOKENLESS -> headers["appName"] = com.bridabex.goops.utilities.Utilities.getAppName()
            else -> headers["appName"] = "SubVentory"
        }

        headers.getOrPut("appVersion") { Utilities.getInstance().getVersionName(ctx) }
        headers["appBuild"] = Utilities.getInstance().getVersionCode(ctx)
        headers["appType"] = appType
        headers["appInstanceId"] = instanceId ?: "myinstance"

        // A null tenantId leaves the header out entirely.
        if (tenantId != null) {
            headers["tenantId"] = tenantId
        }

        // Unlike tenantId, this header is always sent, with an empty value when
        // basicAuthentication is null.
        headers["BasicAuthentication"] = basicAuthentication ?: ""

        // One value fills both accept and Content-Type, and an empty acceptHeader leaves both out.
        if (!TextUtils.isEmpty(acceptHeader)) {
            headers["accept"] = acceptHeader
            headers["Content-Type"] = acceptHeader
        }

        return headers
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val requestBuilder = original.newBuilder()

        // Built fresh per request, so developer mode is checked again each time.
        val headers = buildHeaders(context, acceptHeader, basicAuthentication, tenantId, headerType, instanceId)
        val returnedHeaders = original.headers
        // Only headers not already present on the request are added
        for ((key, value) in headers - returnedHeaders.names()) {
            requestBuilder.header(key, value)
        }

        // Only the headers differ from the original request.
        val request = requestBuilder.method(original.method, original.body).build()
        return chain.proceed(request)
    }

}
