/*
 * Adds a User-Agent header to every OkHttp request that passes through it. The header is built
 * from the app label, version name, package name, version code and Android SDK level, and it is
 * rebuilt on each call to intercept.
 */
package com.bridabex.goops.service

import android.content.Context
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor2(private val context: Context) : Interceptor {

    private fun buildUserAgent(context: Context): String {
        val pm = context.packageManager
        val pi = pm.getPackageInfo(context.packageName, 0)

        // For example, label "App", version "1.2", package "p", version code 5 and SDK 30 give
        // "App/1.2+(p;+Build:5;+Android+30)+OkHttp".
        val info = StringBuilder(getAppLabel(context)).append('/').append(pi.versionName).append("+(").append(context.packageName)
        info.append(";+Build:").append(pi.versionCode)
        info.append(";+Android+").append(Build.VERSION.SDK_INT).append(")").append("+").append("OkHttp");
        return info.toString()
    }

    private fun getAppLabel(context: Context): String {
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        // A labelRes of 0 means the label is not a string resource, so the raw nonLocalizedLabel
        // is used.
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(stringId)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val userAgentString = buildUserAgent(context);
        val requestBuilder = chain.request().newBuilder()
        // header() replaces any User-Agent value the request already had.
        requestBuilder.header("User-Agent", userAgentString)
        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
