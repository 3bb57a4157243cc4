/*
 * Sets a User-Agent header on every request, built from the app label, version name, package name,
 * version code and SDK level.
 */
package com.bridabex.inventory.service

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build

import okhttp3.Interceptor
import okhttp3.Request

class UserAgentInterceptor(private val context: Context) : Interceptor {
    private fun getApplicationLabel(context: Context): String {
        val applicationInfo: ApplicationInfo = context.applicationInfo
        val stringId: Int = applicationInfo.labelRes
        // A labelRes of 0 means the label is not a resource, so the literal nonLocalizedLabel is
        // used instead.
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(
            stringId
        )
    }

    private fun buildUserAgent(context: Context): String {
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        // Produces a value such as Shop/2.1+(com.example.shop;+Build:42;+Android+33)+OkHttp, with
        // plus signs where spaces would be.
        return StringBuilder(
            (getApplicationLabel(context) + "/" + packageInfo.versionName) +
                    "+(" + context.packageName + ";+Build:" + packageInfo.versionCode +
                    ";+Android+" + Build.VERSION.SDK_INT +
                    ")" + "+OkHttp"
        ).toString()
    }

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val requestBuilder: Request.Builder = chain.request().newBuilder()
        // The string is rebuilt for each request, including a package lookup, and header()
        // replaces any existing User-Agent.
        requestBuilder.header("User-Agent", buildUserAgent(context))
        return chain.proceed(requestBuilder.build())
    }

}
