/*
 * Stamps each outgoing OkHttp request with a User-Agent built from the app label, version name,
 * package name, version code and Android SDK level. The value is rebuilt from package info on
 * every request. It replaces any User-Agent already set, and then the request goes on down the
 * chain.
 */
package com.bridabex.checklist.service

import android.content.Context
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val context: Context) : Interceptor {
  private fun getApplicationName(context: Context): String {
    val applicationInfo = context.applicationInfo
    val stringId = applicationInfo.labelRes

    // A labelRes of 0 means the label has no string resource, so the non-localized label is used
    // instead.
    return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(
      stringId
    )
  }

  private fun getUserAgentInterceptorFields(context: Context): String {
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    // Yields, for example, "App/1.2+(pkg;+Build:12;+Android+30)+OkHttp", with "+" used where
    // spaces would be.
    return StringBuilder()
      .append(getApplicationName(context))
      .append("/")
      .append(packageInfo.versionName)
      .append("+(")
      .append(context.packageName)
      .append(";+Build:")
      .append(packageInfo.versionCode)
      .append(";+Android+")
      .append(Build.VERSION.SDK_INT)
      .append(")+OkHttp")
      .toString()
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    val newRequest = chain.request().newBuilder()
      .header("User-Agent", getUserAgentInterceptorFields(context)).build()
    return chain.proceed(newRequest)
  }
}
