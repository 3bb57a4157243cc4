package com.bridabex.appupdate.services

import android.content.Context
import android.os.Build
import appinfo.AppInfoProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds device and app headers to each request; header values are rebuilt from contentProvider
 * every time.
 */
class HeaderInterceptor2(
    private val context: Context,
    private val contentProvider: AppInfoProvider
) : Interceptor {

    private fun buildHeaders(): Map<String, String> {
        val headers = hashMapOf<String, String>()

        // OkHttp rejects header values outside printable ASCII, so every other character becomes
        // "?", e.g. "Café" gives "Caf?".
        headers["deviceName"] = contentProvider.getDeviceName().replace("[^ -~]".toRegex(), "?")
        headers["deviceSystemName"] = contentProvider.getDeviceSystemName().replace("[^ -~]".toRegex(), "?")
        headers["deviceSystemVersion"] = contentProvider.getDeviceSystemVersion().replace("[^ -~]".toRegex(), "?")
        headers["deviceModel"] = contentProvider.getDeviceModel().replace("[^ -~]".toRegex(), "?")
        headers["deviceLocalizedModel"] = contentProvider.getDeviceLocalizedModel().replace("[^ -~]".toRegex(), "?")
        // Build.MODEL is sent here, not getDeviceModel().
        headers["devicePlatform"] = Build.MODEL.replace("[^ -~]".toRegex(), "?")

        // These values are sent unfiltered, so they must already be printable ASCII.
        headers["appName"] = contentProvider.getHeaderAppName()
        headers["androidAppName"] = contentProvider.getAndroidAppName()
        headers["appVersion"] = contentProvider.getAppVersion()
        headers["appBuild"] = contentProvider.getAppBuild()
        headers["appType"] = "Debug"
        headers["appInstanceId"] = contentProvider.getAppInstanceId()
        headers["storeKey"] = contentProvider.getStoreId()
        // A null serial number or tenant id is sent as an empty header rather than left out.
        headers["SerialNumber"] = contentProvider.getDeviceSerialNumber() ?: ""
        // Header names differ only in case from appVersion; HTTP treats them as one name.
        headers["AppVersion"] = contentProvider.getAppVersion()

        headers["Content-Type"] = "application/json"
        headers["tenantId"] = contentProvider.getTenantId() ?: ""

        return headers
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.e()

        val builder = original.i()
        val originalHeaders = original.f()


        val formatHeaders: Map<String, String> = buildHeaders()

        // Only headers the request does not already carry are added
        val difHeaders: Map<String, String> = formatHeaders - originalHeaders.e()

        // Add Header
        difHeaders.forEach {
            builder.d(it.key, it.value)
        }

        // The request goes on with its original method and body.
        return chain.proceed(builder.method(original.h(), original.a()).b())
    }
}
