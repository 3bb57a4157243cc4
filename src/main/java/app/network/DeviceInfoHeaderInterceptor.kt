/*
 * An OkHttp interceptor that adds device and app description headers to each request. intercept
 * calls buildDeviceHeaders on every request, so the values are computed fresh each time and are
 * not cached. They are added with addHeader, which keeps any header of the same name that is
 * already present. Device-derived text is replaced character by character, so anything outside
 * printable ASCII (space to tilde) becomes '?'.
 */
package app.network

import android.content.Context
import android.os.Build
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.goops.utilities.TerminalPreferences
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class DeviceInfoHeaderInterceptor(private var context: Context?, private var debug: Boolean): Interceptor {
    /**
     * Builds the map of device and app headers added to each request
     */
    fun buildDeviceHeaders(): java.util.HashMap<String, String> {
        val headers = java.util.HashMap<String, String>()
        // Without debug, the device name is always used. With debug, a non-empty stored
        // T2_USB_WORKSTATION_ESN_NUMBER wins. The code falls back to the device name when context
        // is null, the stored value is null, or it is empty.
        val mgsTerminalId =
            if(debug.not()) ChecklistUtilities.getDeviceName(false).replace(Regex("[^\\u0020-\\u007e]"), "?")
            else
                context?.let {
                    TerminalPreferences(it).getString(
                        "T2_USB_WORKSTATION_ESN_NUMBER"
                    )
                }?.let {
                    if(it.length > 0) it
                        else ChecklistUtilities.getDeviceName(false).replace(Regex("[^\\u0020-\\u007e]"), "?")
                } ?: ChecklistUtilities.getDeviceName(false).replace(Regex("[^\\u0020-\\u007e]"), "?")
        headers["deviceName"] =
            "$mgsTerminalId"
        headers["deviceSystemName"] = "${
            ChecklistUtilities.deviceSystemName().replace(Regex("[^\\u0020-\\u007e]"), "?")
        }"
        headers["deviceSystemVersion"] = "${
            ChecklistUtilities.deviceSystemVersion().replace(Regex("[^\\u0020-\\u007e]"), "?")
        }"
        headers["deviceModel"] = "${
            ChecklistUtilities.deviceModel().replace(Regex("[^\\u0020-\\u007e]"), "?")
        }"
        headers["deviceLocalizedModel"] = "${
            ChecklistUtilities.deviceLocalizedModel().replace(Regex("[^\\u0020-\\u007e]"), "?")
        }"
        // devicePlatform takes Build.MODEL directly, whereas deviceModel comes from the helper.
        headers["devicePlatform"] = "${
            Build.MODEL.replace(Regex("[^\\u0020-\\u007e]"), "?")
        }"
        headers["appName"] = com.bridabex.goops.utilities.Utilities.getAppName()
        headers["appVersion"] = Utilities.getInstance().getVersionName(context)
        headers["appBuild"] = Utilities.getInstance().getVersionCode(context)
        return headers
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val requestBuilder: Request.Builder = request.newBuilder()
        val headerMap = buildDeviceHeaders()
        // HashMap iteration order is unspecified, so the order of the added headers is not fixed.
        for ((key, value) in headerMap) {
            requestBuilder.addHeader(key, value)
        }
        val newRequest: Request = requestBuilder.build()
        return chain.proceed(newRequest)
    }
}
