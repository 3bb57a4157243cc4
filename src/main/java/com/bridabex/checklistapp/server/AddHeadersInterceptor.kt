/*
 * Adds a fixed set of app, device and auth headers to every request sent through an OkHttp client
 * that installs it. For each request, intercept asks commonHeaders for a fresh map, so device
 * values are read again on every call while the constructor arguments stay fixed for the client's
 * lifetime. Names already on the request are kept, the rest are set on a copy of the request, and
 * the copy is passed down the chain.
 */
package com.bridabex.checklistapp.server

import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.bridabex.checklistapp.utillities.ChecklistUtilities

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The constructor arguments are passed unchanged to commonHeaders on every request.
 */
class AddHeadersInterceptor(val context: Context,
                            val acceptHeader : String,
                            val authToken: String? = null,
                            val tenantID: String?,
                            val appInstanceId: String?)
    : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder =original.newBuilder()
        val originalHeader=original.headers
        // This map is rebuilt per request rather than cached.
        var headers = commonHeaders(context, acceptHeader, authToken, tenantID, appInstanceId)
        // Drops names the request already carries, matched regardless of case, so a header set on
        // a single request keeps its own value.
        headers = headers.filterKeys { originalHeader[it] == null }
        // OkHttp's header() replaces any value already stored under the same name rather than
        // adding a second one.
        headers.forEach{ builder.header(it.key, it.value) }
        // Carries the original method and body into the rebuilt request.
        val request= builder.method(original.method,original.body)
        val response = chain.proceed(request.build())
        return response
    }

    /**
     * Returns a HashMap, so header order is not fixed. Empty or null inputs drop or default
     * individual headers instead of failing.
     */
    internal fun commonHeaders(ctx: Context,
                               acceptHeader: String,
                               authToken: String? = null,
                               tenantID: String?,
                               appInstanceId: String?): Map<String, String> {
        val commonHeadersMap = hashMapOf<String, String>()
        // The app's developerMode setting decides whether appType says "Debug" or "Release".
        val buildType = if (ChecklistUtilities.developerMode(ctx)) "Debug" else "Release"

        // "[^ -~]" matches anything outside printable ASCII (space to tilde), and OkHttp rejects
        // such characters in header values. For example, "Café" becomes "Caf?".
        commonHeadersMap["deviceName"] = ChecklistUtilities.getDeviceName(false).replace("[^ -~]".toRegex(), "?")
        commonHeadersMap["deviceSystemName"] = ChecklistUtilities.deviceSystemName().replace("[^ -~]".toRegex(), "?")
        commonHeadersMap["deviceSystemVersion"] = ChecklistUtilities.deviceSystemVersion().replace("[^ -~]".toRegex(), "?")
        commonHeadersMap["deviceModel"] = ChecklistUtilities.deviceModel().replace("[^ -~]".toRegex(), "?")
        commonHeadersMap["deviceLocalizedModel"] = ChecklistUtilities.deviceLocalizedModel().replace("[^ -~]".toRegex(), "?")
        commonHeadersMap["devicePlatform"] = Build.MODEL.replace("[^ -~]".toRegex(), "?")

        // Takes the part after "/", so "image/jpeg" gives "jpeg". Without a "/" (for example an
        // empty value) the header is left out.
        acceptHeader.split("/").getOrNull(1)?.let { commonHeadersMap["File-Extension"] = it }
        // build flavor is empty here, so this falls through to GoOps
        if("".contains("subops")){
            commonHeadersMap["appName"] = "SubOps"
        } else if ("".contains("accuops")) {
            commonHeadersMap["appName"]  = "BohaOps"
        } else {
            commonHeadersMap["appName"] = "GoOps"
        }
        // appVersion and appBuild are constants, not read from the package.
        commonHeadersMap["appVersion"] = "6.3"
        commonHeadersMap["appBuild"] = "0"
        commonHeadersMap["appType"] = buildType
        // A null instance id is sent as "myinstance", so this header is always present.
        commonHeadersMap["appInstanceId"] = if (appInstanceId != null) appInstanceId else "myinstance"

        // tenantId is left out entirely when tenantID is null.
        tenantID?.let {  commonHeadersMap["tenantId"] = it  }

        // BasicAuthentication is always sent, as an empty value when there is no token.
        commonHeadersMap["BasicAuthentication"] = authToken ?: ""

        // accept and Content-Type get the same value, for example "image/jpeg" on the uploader
        // client. Both are skipped when acceptHeader is empty.
        if (!TextUtils.isEmpty(acceptHeader)) {
            commonHeadersMap["accept"] = acceptHeader
            commonHeadersMap["Content-Type"] = acceptHeader
        }
        return commonHeadersMap
    }
 }
