/*
 * Replaces the User-Agent of every request with one built from the app's label, version name,
 * package name, version code and Android SDK level, and recomputes it for each request.
 */
package com.bridabex.appupdate.services

import android.content.Context
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val context: Context) : Interceptor {

    private fun getAppName(context: Context): String {
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        // A labelRes of 0 means the label has no string resource, so the plain label is used
        // instead of a localized lookup.
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(
            stringId
        )
    }

    private fun getUserAgent(context: Context): String {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // '+' separates the parts, so label Shop, version 1.2, package a.b, code 12 and SDK 30
        // give Shop/1.2+(a.b;+Build:12;+Android+30)+OkHttp.
        val stringBuilderUA =
            StringBuilder(getAppName(context) + "/" + packageInfo.versionName + "+")
        stringBuilderUA.append("(" + context.packageName + ";+")
        stringBuilderUA.append("Build:" + packageInfo.versionCode + ";+")
        stringBuilderUA.append("Android+" + Build.VERSION.SDK_INT)
        stringBuilderUA.append(")+")
        stringBuilderUA.append("OkHttp")

        return stringBuilderUA.toString()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // header() replaces any User-Agent already on the request.
        val request = original.newBuilder()
            .header("User-Agent", getUserAgent(context))
            .build()
        return chain.proceed(request)
    }
}
