/*
 * Supplies the AppConfig values from device and app state, read through the application context on
 * every call. The getters return: base URL as the sanitized device name, user agent as "a" plus
 * the version code, locale as the device model, auth token as the serial number, and region as the
 * version name. getParameters and getHeaders build nearly identical device and app maps, and
 * differ only in how credentials are carried.
 */
package com.bridabex.goops.inventory.integration

import android.os.Build
import app.repository.AppConfig
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.subventory.utilities.Utilities
import app.account.DeviceIdentity

class DeviceInfoProvider2 : AppConfig {
    /**
     * Removes every character outside printable ASCII (space to tilde), so "Café 7" becomes "Caf
     * 7". The other sanitized fields use "?" instead, giving "Caf? 7".
     */
    override fun getBaseUrl(): String =
        Utilities.getInstance().getDeviceName(false).replace("[^\\x20-\\x7E]".toRegex(), "")

    override fun getUserAgent(): String ="a"+ Utilities.getInstance().getVersionCode(SubWayApplication.getAppContext())

    override fun getLocale(): String =android.os.Build.MODEL.replace("[^\\x20-\\x7E]".toRegex(), "?")

    /**
     * A serial that cannot be resolved becomes an empty string instead of null.
     */
    override fun getAuthToken(): String = DeviceIdentity.resolveSerialNumber(SubWayApplication.getAppContext())?:""

    override fun getRegion(): String =Utilities.getInstance().getVersionName(SubWayApplication.getAppContext())
    override fun getVersionName2(): String = Utilities.getInstance().getVersionCode(SubWayApplication.getAppContext())

    override fun getParameters(): Map<String, String> {

        val ctx = SubWayApplication.getAppContext()
        val util = Utilities.getInstance()
        // Debug or Release follows the stored developer-mode flag, not the build type.
        val appType = if (AppPreferences.getInstance(ctx).isDeveloperMode(ctx)) "Debug" else "Release"

        // The subventory token is loaded twice and sent under both BasicAuthentication and token.
        return mapOf(
            "accept" to "application/json", "deviceName" to util.getDeviceName(false).replace("[^\\x20-\\x7E]".toRegex(), ""),
            "deviceSystemName" to util.getOsName().replace("[^\\x20-\\x7E]".toRegex(), "?"),
            "deviceSystemVersion" to util.getOsVersion().replace("[^\\x20-\\x7E]".toRegex(), "?"),
            "deviceModel" to util.getDeviceName().replace("[^\\x20-\\x7E]".toRegex(), "?"),
            "deviceLocalizedModel" to util.getProduct().replace("[^\\x20-\\x7E]".toRegex(), "?"),
            "devicePlatform" to Build.MODEL.replace("[^\\x20-\\x7E]".toRegex(), "?"),
            "appName" to com.bridabex.goops.utilities.Utilities.getAppName(),
            "appVersion" to util.getVersionName(ctx),
            "appBuild" to util.getVersionCode(ctx),
            "appType" to appType,
            "appInstanceId" to AppPreferences.getInstance(ctx).getAppInstanceId(ctx),
            "pushDeviceToken" to AppPreferences.getInstance(ctx).getPushDeviceToken(),
            "BasicAuthentication" to TokenStore.loadSubventoryToken(ctx).tokenValue,
            "token" to TokenStore.loadSubventoryToken(ctx).tokenValue,
        )
    }

    override fun getHeaders(): Map<String, String> {

        val ctx = SubWayApplication.getAppContext()
        val util = Utilities.getInstance()
        val appType = if (AppPreferences.getInstance(ctx).isDeveloperMode(ctx)) "Debug" else "Release"

        // Same device fields as getParameters, but the credentials differ: serialNumber (empty
        // when unresolved) and a Bearer Authorization value from TokenStore.loadToken rather than
        // the subventory token.
        return mapOf(
            "accept" to "application/json", "deviceName" to util.getDeviceName(false).replace("[^\\x20-\\x7E]".toRegex(), ""),
            "deviceSystemName" to util.getOsName().replace("[^\\x20-\\x7E]".toRegex(), "?"),
            "deviceSystemVersion" to util.getOsVersion().replace("[^\\x20-\\x7E]".toRegex(), "?"),
            "deviceModel" to util.getDeviceName().replace("[^\\x20-\\x7E]".toRegex(), "?"),
            "deviceLocalizedModel" to util.getProduct().replace("[^\\x20-\\x7E]".toRegex(), "?"),
            "devicePlatform" to Build.MODEL.replace("[^\\x20-\\x7E]".toRegex(), "?"),
            "appName" to com.bridabex.goops.utilities.Utilities.getAppName(),
            "appVersion" to util.getVersionName(ctx),
            "appBuild" to util.getVersionCode(ctx),
            "appType" to appType,
            "appInstanceId" to AppPreferences.getInstance(ctx).getAppInstanceId(ctx),
            "pushDeviceToken" to AppPreferences.getInstance(ctx).getPushDeviceToken(),
            "serialNumber" to (DeviceIdentity.resolveSerialNumber(ctx)?:""),
            "Authorization" to "Bearer "+TokenStore.loadToken(ctx).tokenValue
        )
    }
}
