/*
 * An OkHttp interceptor that stamps each outgoing request with a set of device, app and auth
 * headers built from its constructor values. On every request, intercept asks commonHeaders for
 * the full map, then copies in only the names the request does not already carry, so headers
 * declared on a Retrofit method win. commonHeaders reads device data and developer mode from the
 * Utilities and UserDefaultsHelper singletons on each call, so changes there show up on the next
 * request.
 */
package com.bridabex.goops.service

import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier.HeaderType
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper
import com.bridabex.goops.subventory.utilities.Utilities

import okhttp3.Interceptor
import okhttp3.Response

import java.io.IOException
import java.util.HashMap

/**
 * authToken has a default value but tenantID after it does not, so callers passing arguments by
 * position still have to supply it. All values are fixed once the interceptor is built.
 */
class AddHeadersInterceptor(val context: Context,
                            val acceptHeader: String,
                            val authToken: String? = null,
                            val tenantID : String?,
                            val appInstanceId : String?,
                            private val headerType: HeaderType):
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val presentNames = request.headers.names()
        val commonHeaders = commonHeaders(context, acceptHeader, authToken, tenantID, headerType, appInstanceId)
        // headers already present on the request are kept as they are, names matched regardless of case
        for ((key, value) in commonHeaders.filterKeys { it !in presentNames }) {
            builder.header(key, value)
        }
        // The request is rebuilt with its own method and body, so only its headers change.
        return chain.proceed(builder.method(request.method, request.body).build())
    }

    /**
     * This returns a fresh map on each call. Every value is a String, so the version code from
     * Utilities already arrives as text.
     */
    internal fun commonHeaders(ctx: Context, acceptHeader: String, authToken: String? = null, tenantID : String?, headerType: HeaderType, appInstanceId : String?): MutableMap<String, String> {

        val m: MutableMap<String, String> = HashMap<String, String>()

        val appType = if (UserDefaultsHelper.getInstance(ctx).developerMode(ctx)) "Debug" else "Release"

        // non-printable and non-ASCII characters are not allowed in header values
        m["deviceName"] = Utilities.getInstance().getDeviceName(false).replace("[^\\x20-\\x7e]".toRegex(), "?")
        // Each device value has every character outside printable ASCII replaced by a question
        // mark; for example, a device name of Café becomes Caf?.
        m["deviceSystemName"] = Utilities.getInstance().getOsName().replace("[^\\x20-\\x7e]".toRegex(), "?")
        m["deviceSystemVersion"] = Utilities.getInstance().getOsVersion().replace("[^\\x20-\\x7e]".toRegex(), "?")
        m["deviceModel"] = Utilities.getInstance().getDeviceName().replace("[^\\x20-\\x7e]".toRegex(), "?")
        m["deviceLocalizedModel"] = Utilities.getInstance().getProduct().replace("[^\\x20-\\x7e]".toRegex(), "?")
        m["devicePlatform"] = Build.MODEL.replace("[^\\x20-\\x7e]".toRegex(), "?")


        if ("".contains("subops")) {
            m["appName"] = "SubOps"
        } else if ("".contains("accuops")) {
            m["appName"] = "BohaOps"
        } else {
            m["appName"] = "GoOps"
        }


        // LOGIN takes the version name and code from the installed package, while the other
        // branches use fixed values. MOCKPOSAGENT sets no appBuild, so that header is left out for
        // it.
        when (headerType) {
            HeaderType.LOGIN -> {
                m["appName"] = "GoOps"
                m["appVersion"] = Utilities.getInstance().getVersionName(ctx)
                m["appBuild"] = Utilities.getInstance().getVersionCode(ctx)
            }
            HeaderType.GOVENTORY -> {
                m["appName"] = "GoVentory"
                m["appVersion"] = "6.3"
                m["appBuild"] = "0"
            }
            HeaderType.ACCUOPS  -> {
                m["appName"] = "AccuOps"
                m["appVersion"] = "6.3"
                m["appBuild"] = "0"
            }
            HeaderType.SUBOPS -> {
                m["appName"] = "SubOps"
                m["appVersion"] = "6.3"
                m["appBuild"] = "0"
            }
            HeaderType.BOHAOPS -> {
                m["appName"] = "BohaOps"
                m["appVersion"] = "6.3"
                m["appBuild"] = "0"
            }
            HeaderType.MOCKPOSAGENT -> {
                m["appName"] = "POS Utility"
                m["appVersion"] = "5.0.3.0"
            }
            else -> {
                m["appName"] = "SubVentory"
                m["appVersion"] = "6.3"
                m["appBuild"] = "0"
            }

        }

        m["appType"] = appType

        // A fixed placeholder is sent when no instance id is given, so the appInstanceId header is
        // always present.
        m["appInstanceId"] = if(appInstanceId != null) appInstanceId else "myinstance"

        // The tenantId header is added only when a tenant was supplied, so a null tenant means the
        // header is absent.
        if (tenantID != null) {
            m["tenantId"] = tenantID
        }

        // BasicAuthentication is always put in the map, so a request that lacks this header still
        // gets it even when no token was given.
        if (authToken != null) {
            m["BasicAuthentication"] = authToken
        } else m["BasicAuthentication"] = ""



        // An empty accept value adds neither accept nor Content-Type. A value such as
        // application/json is used for both headers.
        if (!TextUtils.isEmpty(acceptHeader)) {
            m["accept"] = acceptHeader
            m["Content-Type"] = acceptHeader
        }
        return m
    }

}
