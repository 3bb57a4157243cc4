/*
 * Builds the text lines and visibility flags for an about screen from stored preferences,
 * settings, tenant and store records, and build details. Each getter reads its source fresh on
 * every call and takes a Context only to resolve string resources. Many getters return null when
 * the underlying value is missing or empty, so the caller can leave that row out. The weather
 * attribution is kept in Compose state: init fills it from a resource, and getWeatherLabel
 * overwrites it. Flavor and debug-mode flags decide which optional rows appear.
 */
package com.bridabex.goops.views.fragments.aboutfragment

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.account.DeviceIdentity
import app.weather.WeatherServiceInfo
import com.bridabex.goops.StringResources2
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.formatDateTimeWithLog
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.Calendar

class AboutViewModel : ViewModel() {

    /**
     * Reads through weatherText go to this Compose state, so composition reading it is invalidated
     * when getWeatherLabel stores a new value.
     */
    private val weatherTextState = mutableStateOf("")

    init {
        // The application context is used because init has no Context parameter. This default text
        // stays until getWeatherLabel is first called.
        weatherTextState.value = SubWayApplication.getAppContext().getString(StringResources2.weather_information_provided_by_openweather)
    }

    // Adds a space after each comma and drops a trailing separator
    private fun formatList(ids: String): String {
        var formatted = ids.replace(",", ", ")
        // Example: "a,b," becomes "a, b, " and then "a, b". Only one trailing separator is
        // removed, and a list without a trailing comma is left unchanged.
        if (formatted.endsWith(", ")) formatted = formatted.substring(0, formatted.length - 2)
        return formatted
    }

    fun getLastSignInText(context: Context): String {
        val label: String = context.getString(StringResources2.app_last_sign_in)
        val loginTime: Long = AppSharedPreferences.getInstance(context).getLoginTime()
        // A stored login time of 0 is treated as unset and shows the n_a string instead of a
        // formatted date. getLastStartedText below applies the same rule to the start time.
        val timeText = if (loginTime == 0L) context.getString(StringResources2.n_a) else
            formatDateTimeWithLog(java.util.Date(loginTime))

        return "$label: $timeText"
    }

    fun getLastStartedText(context: Context): String {
        val label: String = context.getString(StringResources2.app_last_started)
        val appStartTime: Long = AppSharedPreferences.getInstance(context).getAppStartTime()
        val timeText = if (appStartTime == 0L) context.getString(StringResources2.n_a)
            else formatDateTimeWithLog(java.util.Date(appStartTime))
        return "$label: $timeText"
    }

    fun getAccountText(context: Context): String? {
        val label: String = context.getString(StringResources2.account)
        val ops = TenantProvider.loadTenant(context)
        val name = ops?.name ?: ""
        // Gives null both when no tenant is loaded and when its name is empty.
        return if (name.isEmpty()) null else "$label: $name"
    }

    fun getLocationText(context: Context): String? {
        val ops = DemoModeManager.getStoreGoOps(context)
        val city = ops?.city ?: ""
        // The label and city are joined with a space and no colon, unlike the account and phone
        // rows.
        return if (city.isEmpty()) null else context.getString(StringResources2.location_name) + " " + city
    }

    fun getDeviceIdText(context: Context): String {
        val deviceId = DeviceIdentity.resolveSerialNumber(context)
        // A null or empty serial gives an empty string rather than null. Otherwise the label and
        // the id sit on separate lines.
        val text = if (deviceId == null || deviceId.isEmpty()) "" else "${context.resources.getString(
            StringResources2.device_id)}\n$deviceId"
        return text
    }

    fun getAccountNameText(context: Context): String? {
        var name = SettingsRepository.getSetting("accountName") ?: ""
        // Uses the same account label as getAccountText, but the name comes from the "accountName"
        // setting instead of the tenant.
        return if (name.isEmpty()) null else {
            val label: String = context.getString(StringResources2.account)
            "$label: $name"
        }
    }

    fun getAllowedPrintersText(context: Context): String {
        val allowedList = AppSettings.allowedPrinters
        val rawList = allowedList ?: ""
        val text: String
        // Only a null list gives empty text. An empty list still yields the label and colon, so
        // isAllowedPrintersShown reports it as shown.
        text = if (allowedList == null) "" else {
            val formattedList = formatList(rawList)
            context.resources.getString(StringResources2.allowed_printers) + ": " + formattedList
        }

        return text
    }

    fun getStoreNameText(context: Context): String? {
        var name = SettingsRepository.getSetting("storeName") ?: ""
        return if (name.isEmpty()) null else context.resources.getString(StringResources2.location_name) + " " + name
    }

    fun getSdkVersionText(context: Context): String {
            val pInfo = Utilities.getPrinterServicePackageInfo(context)
            // Without printer-service package info this returns the missing-service error text.
            // Otherwise it gives the version label plus the version that sdk.SdkVersions derives
            // from that package info.
            val text: String = "" + if (pInfo == null)
                context.getString(StringResources2.missing_sdk_service_error)
            else "${context.getString(StringResources2.current_skd_service_version_number)} ${sdk.SdkVersions.version(pInfo)}"
            return text
    }

    fun getStoreNumberText(context: Context): String? {
        val number = SettingsRepository.getSetting("storeNumber") ?: ""
        return if (number.isEmpty()) null
            else context.resources.getString(StringResources2.location_number_about) + " " + number
    }

    /**
     * True only outside the alternate flavor and only in debug mode.
     */
    val showDebugInfo: Boolean
        get() = !AppFlavor.isAlternateFlavor && SubWayApplication.isDebugMode

    val isNotFlagged: Boolean
        get() = !AppFlavor.isAlternateFlavor

    /**
     * Always the negation of isNotFlagged.
     */
    val isFlagged: Boolean
        get() = AppFlavor.isAlternateFlavor

    fun getBuildInfoText(context: Context): String {
        val debugLabel = if (SubWayApplication.isDebugMode)
            context.getString(StringResources2.debug_)
        else ""
        val versionName = com.bridabex.goops.subventory.utilities.Utilities.getInstance().getVersionName(context)
        // " Production" is appended in every build. Debug status is carried separately by
        // debugLabel, which is empty outside debug mode.
        val buildName = com.bridabex.goops.subventory.utilities.Utilities.getInstance().getBuildName(context) + " Production"

        // The format arguments are version name, debug label and build name, in that order, and
        // must match the placeholders of v_s_sbuild_s_.
        val infoText = String.format(context.getString(StringResources2.v_s_sbuild_s_),
            versionName, debugLabel, buildName)
        val copyrightYear = Calendar.getInstance().get(Calendar.YEAR)
        val copyrightText = context.resources.getString(StringResources2.copyright_message_about, copyrightYear)
        return infoText + copyrightText
    }

    var weatherText: String
        get() = "${weatherTextState.value}"
        set(value) { weatherTextState.value = value }

    fun getLicenseAgreementLabel(context: Context): String {
        return context.getString(StringResources2.license_agreement)
    }

    fun getWeatherLabel(context: Context): String {
        val sharedPreferences = AppSharedPreferences.getInstance(context)
        val mWeatherServiceName = sharedPreferences.getWeatherServiceName()
        val w = WeatherServiceInfo.serviceDisplayName(mWeatherServiceName)
        // The formatted attribution is stored into the weather state as well as returned, so
        // readers of weatherText see the name of the stored service.
        weatherText = String.format(context.getString(StringResources2.weather_information_provided_by_formatted), w)
        return String.format(context.getString(StringResources2.weather_information_provided_by_formatted), w)
    }

    fun getPrivacyPolicyLabel(context: Context): String {
        return context.getString(StringResources2.privacy_policy)
    }

    fun getRateAppLabel(context: Context): String {
        return context.getString(StringResources2.rate_app)
    }

    /**
     * Reads isUserSignedIn from AppPreferences. needsStoreSetup reads isSignedOn from
     * AppSharedPreferences instead.
     */
    fun hasStoreSession(context: Context): Boolean {
        // Signed in and a store is available
        return AppPreferences.getInstance(context).isUserSignedIn &&
                DemoModeManager.getStoreGoOps(context) != null
    }

    /**
     * Uses isSignedOn from AppSharedPreferences. Because && short-circuits, syncStoreData runs
     * only when signed on, and the result is true only if it returns false.
     */
    fun needsStoreSetup(context: Context): Boolean {
        val sharedPreferences: AppSharedPreferences = AppSharedPreferences.getInstance(context)
        val isSignedIn = sharedPreferences.isSignedOn
        return isSignedIn && !DemoModeManager.syncStoreData(context)
    }

    /**
     * Requires both the tenant-debug flavor and a signed-in user from AppPreferences.
     */
    fun isTenantDebugEnabled(context: Context): Boolean {
        return AppFlavor.isTenantDebugFlavor &&
                AppPreferences.getInstance(context).isUserSignedIn
    }

    fun getSiteLinkLabel(context: Context): String {
        return context.getString(StringResources2.site_link)
    }

    fun getLocationPhoneText(context: Context): String? {
        val label: String = context.getString(StringResources2.location)
        // A missing store or a missing number both give an empty phone, and so null.
        val phone = DemoModeManager.getStoreGoOps(context)?.number ?: ""
        return if (phone.isEmpty()) null else "$label: $phone"
    }

    // The hidden easter-egg row shows where the debug info does.
    fun isEasterEggShown(): Boolean = showDebugInfo

    // The license row is hidden in the alternate flavor, with the other flagged rows.
    fun isLicenseAgreementShown(context: Context): Boolean = isNotFlagged

    // A printer list or a printer service is shown only when one is set or installed.
    fun isAllowedPrintersShown(): Boolean = getAllowedPrintersText(SubWayApplication.getAppContext()).isNotEmpty()

    /**
     * True only when printer-service package info is found through the application context.
     */
    fun isPrintersServiceShown(): Boolean =
        Utilities.getPrinterServicePackageInfo(SubWayApplication.getAppContext()) != null

    /**
     * Names the label and link rows; each constant pairs with a label getter or visibility check
     * above, such as EasterEgg with isEasterEggShown.
     */
    enum class AboutItem {
        RateApp, SiteLink, LicenseAgreementLabel, WeatherLabel, PrivacyPolicy, EasterEgg;
    }

}
