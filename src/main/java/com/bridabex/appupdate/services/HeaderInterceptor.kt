/*
 * Adds device, app and tenant headers to each outgoing OkHttp request without overriding headers
 * the request already carries. intercept builds a fresh header map from AppInfoProvider on every
 * request and keeps only the names absent from the original request. It then copies those onto a
 * rebuilt request, so values set through Retrofit @Header parameters, such as serialNumber or
 * appName, win over the provider's values.
 */
package com.bridabex.appupdate.services

import android.content.Context
import android.os.Build
import providers.AppInfoProvider
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(
    private val context: Context,
    private val contentProvider: AppInfoProvider
) : Interceptor {

    private fun buildHeaders(): Map<String, String> {
        val headers = hashMapOf<String, String>()

        // Any character outside printable ASCII (space to tilde) becomes '?', so "Café" is sent as
        // "Caf?", because OkHttp rejects header values containing such characters.
        headers["deviceName"] = contentProvider.deviceName.replace("[^ -~]".toRegex(), "?")
        headers["deviceSystemName"] = contentProvider.systemName.replace("[^ -~]".toRegex(), "?")
        headers["deviceSystemVersion"] = contentProvider.systemVersion.replace("[^ -~]".toRegex(), "?")
        headers["deviceModel"] = contentProvider.modelName.replace("[^ -~]".toRegex(), "?")
        headers["deviceLocalizedModel"] = contentProvider.manufacturer.replace("[^ -~]".toRegex(), "?")
        // Build.MODEL is sent here, not modelName.
        headers["devicePlatform"] = Build.MODEL.replace("[^ -~]".toRegex(), "?")

        headers["appName"] = contentProvider.headerAppName
        headers["androidAppName"] = contentProvider.androidAppName
        headers["appVersion"] = contentProvider.versionName
        headers["appBuild"] = contentProvider.versionCode
        headers["appType"] = "Debug"
        headers["appInstanceId"] = contentProvider.appInstanceId
        headers["storeKey"] = contentProvider.storeId
        headers["SerialNumber"] = contentProvider.deviceSerialNumber
        headers["AppVersion"] = contentProvider.versionName

        headers["Content-Type"] = "application/json"
        // A null tenantId is sent as an empty header value rather than being left out.
        headers["tenantId"] = contentProvider.tenantId ?: ""

        return headers
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val builder = original.newBuilder()
        val originalHeaders = original.headers


        val formatHeaders: Map<String, String> = buildHeaders()

        // Only headers the request does not already carry are added
        val difHeaders: Map<String, String> = formatHeaders.filterKeys { originalHeaders[it] == null }

        // Add Header
        difHeaders.forEach {
            builder.header(it.key, it.value)
        }

        // Rebuilding with the original method and body leaves everything except the headers
        // unchanged.
        return chain.proceed(builder.method(original.method, original.body).build())
    }
}
