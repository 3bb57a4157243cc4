/*
 * Adds a fixed set of app and device headers to each outgoing OkHttp request. The interceptor
 * builds the header map from its constructor values and the device, drops any name the request
 * already carries, writes the rest onto a copy of the request and passes that copy down the chain.
 * Header values come from the DeviceInfo helpers, the constructor arguments and
 * AppInstanceProvider.
 */
package com.bridabex.goops.checklist.server

import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.bridabex.goops.subventory.w.AppInstanceProvider

import d.q.b.e.r.DeviceInfo

import okhttp3.Interceptor
import okhttp3.Response

import java.io.IOException
import java.util.HashMap

/**
 * A null authToken still yields an empty BasicAuthentication header, and the default empty
 * storeKey leaves the storeKey header out.
 */
class AddHeadersInterceptor(
    val context: Context,
    val acceptHeader: String,
    val authToken: String?= null,
    val tenantID: String?,
    val appInstanceId: String?,
    val storeKey : String? = ""
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val builder = request.newBuilder()
        
        // Apply the common headers that the request does not already carry
        val oldHeaders = request.headers
        // Drops every key already present on the request, so those headers are not replaced;
        // names are matched regardless of case.
        val newHeaders = commonHeaders(context, acceptHeader, authToken, tenantID, appInstanceId, storeKey).filterKeys { oldHeaders[it] == null }
        for ((key, value) in newHeaders) {
            builder.header(key, value)
        }
        
        // Proceed with the request
        request = builder.method(request.method, request.body).build()
        return chain.proceed(request)
    }

    internal fun commonHeaders(
        ctx: Context,
        acceptHeader: String,
        authToken: String? = null,
        tenantID : String?,
        appInstanceId: String?,
        storeId: String? = ""
    ): Map<String, String> {
        val headers = HashMap<String, String>()
        val appType = if (DeviceInfo.isDebuggable(ctx)) "Debug" else "Release"
        
        // Header values may only hold printable ASCII characters
        headers["deviceName"] = DeviceInfo.getDeviceNameWithoutSpecialChars(includeHardwareModel = false).replace("[^ -~]".toRegex(),"?")
        headers["deviceSystemName"] = DeviceInfo.getDeviceSystemName().replace("[^ -~]".toRegex(),"?")
        headers["deviceSystemVersion"] = DeviceInfo.getDeviceSystemVersion().replace("[^ -~]".toRegex(),"?")
        headers["deviceModel"] = DeviceInfo.getDeviceModel().replace("[^ -~]".toRegex(),"?")
        headers["deviceLocalizedModel"] = DeviceInfo.getDeviceLocalizedModel().replace("[^ -~]".toRegex(),"?")
        headers["devicePlatform"] = Build.MODEL.replace("[^ -~]".toRegex(),"?")
        // Takes the part after "/": "application/json" gives "json". Without a "/" (for example
        // an empty value) the header is left out.
        acceptHeader.split("/").getOrNull(1)?.let { headers["File-Extension"] = it }
        headers["appName"] = DeviceInfo.getAppName(this.context).replace("[^ -~]".toRegex(),"?")
        headers["appVersion"] = DeviceInfo.getAppVersionName(ctx)
        headers["appBuild"] = DeviceInfo.getAppVersionCode(ctx)
        headers["appType"] = appType
        // A given appInstanceId wins, and only when it is null is the id fetched from
        // AppInstanceProvider.
        headers["appInstanceId"] = appInstanceId ?: AppInstanceProvider.getAppInstance(this.context).getAppInstanceId(this.context)
        tenantID?.let {
            headers["tenantId"] = it
        }
        if(authToken == null) {
            headers["BasicAuthentication"] = ""
        } else {
            headers["BasicAuthentication"] = authToken
        }
        // Add storeKey if provided
        if (!storeId.isNullOrEmpty()) {
            headers["storeKey"] = storeId
        }
        // Only the accept and Content-Type values get "jpg" turned into "jpeg", so "image/jpg" is
        // sent as "image/jpeg" while File-Extension, taken earlier from the raw value, stays
        // "jpg". An empty acceptHeader leaves both headers unset.
        val replacedString = acceptHeader.replace("jpg", "jpeg")
        if (!TextUtils.isEmpty(replacedString)) {
            headers["accept"] = replacedString
            headers["Content-Type"] = replacedString
        }

        return headers
    }
}
