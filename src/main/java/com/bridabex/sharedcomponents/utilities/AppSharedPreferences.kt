/*
 * Wraps the app's default SharedPreferences in typed getter and setter pairs. Most pairs look up
 * their key from a string resource on each call and fall back to a default held in a field or
 * companion constant when the key is absent. Nearly every accessor goes through the private read
 * and write helpers, and each write uses its own editor and apply(). Per-store settings append the
 * store number to one resource key, so each store gets its own entry. The bulk operations rewrite
 * or remove groups of these keys, and isSyncDataReset checks the values that resetSyncData writes.
 */
package com.bridabex.sharedcomponents.utilities

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.preference.PreferenceManager
import app.resources.StringIds
import session.SessionRequirement
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import java.util.HashMap

/**
 * The Context passed to the private constructor is kept for the instance's life. It resolves key
 * strings with getString on each access, and isFreshInstall uses it to reach the package manager.
 * Keys are resolved per call rather than cached, so changing a key resource changes which stored
 * entry the accessors read.
 */
class AppSharedPreferences private constructor(private val context: Context) {
    /**
     * Assigned once in init from the context's default shared preferences. The helpers, the bulk
     * clears and the direct edit in setSubwayValue all go through this one handle.
     */
    private val prefs: SharedPreferences
    //workflows
    private var prepScheduleCompleteDefault = false

    //email labeling timers
    private var syncForeignEmailEtagSentDefault = false
    /**
     * A default kept as a field is shared between a getter and the reset that writes it back.
     * resetToDefaults or resetSyncData therefore stores the same value an unset key reads as.
     * isSyncDataReset also compares against this one, so it defines the reset state of the
     * labeling-timers flag.
     */
    private var labelingTimersDefault = false

    // labeling
    private var prepEtagLastCheckDefault = 0L
    /**
     * The zero last-check times for the bread and prep etags are both the read fallback and the
     * value resetSyncData writes back.
     */
    private var breadEtagLastCheckDefault = 0L
    /**
     * readNullableBoolean checks that the key exists before it uses this default, so a missing
     * lite-version key yields null rather than false.
     */
    private var liteVersionDefault = false
    private var liteVersionCheckedDefault = false

    // timers
    private var timersSortingDefault = false
    /**
     * Fallback for getPrintOriginX, which returns it when no horizontal origin has been stored.
     */
    private var printOriginXDefault = 0

    // print values
    private val defaultLabelWidth = 50
    private val defaultLabelHeight = 50
    /**
     * A negative default: an unset vertical print origin reads as -15 from getPrintOriginY, while
     * an unset horizontal one reads as 0.
     */
    private val printOriginYDefault = -15
    private val printSpacingDefault = 15
    private val storeNameTemplate = "Sbw #[store#]"
    /**
     * Public, unlike the template above it, so callers can use the token directly.
     * storeNameTemplate contains the same token text.
     */
    val storeNumberTemplate = "#[store#]"
    private val printGapDefault = 1
    /**
     * Both offset defaults are comma-separated text with five zero entries rather than numbers, so
     * whoever reads them must split and parse them.
     */
    private val defaultLabelOffsets = "0,0,0,0,0"
    private val defaultPrintOffsets = "0,0,0,0,0"
    val defaultPrinterModel = "TSS24.BF2"
    private val defaultPrintWidth = 370
    private val defaultPrintHeight = 240
    private val defaultPrintCopies = 1
    private val defaultPrintDensity = 3
    private val defaultSyncTimeout = 30
    private val printTitleCharsDefault = 12
    private val defaultFontSize = 8
    val defaultLabelFontSize = 16

    // session
    private val operatorSessionLengthDefault: Long = 3600

    // Onboarding
    private val defaultLocationName = ""
    private val operatorNameDefault = ""
    private val operatorIdDefault = ""
    /**
     * resetToDefaults writes this name back, which replaces any value stored through
     * setWeatherServiceName.
     */
    private val weatherServiceNameDefault = "OpenWeather ®"

    //bread
    private val accuPrintBriefLabelSizeDefault = "2"

    //EPC
    private val epcFailedAttemptsPerItemDefault = 2
    /**
     * The failure limits restored by resetToDefaults are 2 per item and 10 per batch, unless a
     * setter has stored other values.
     */
    private val epcFailedAttemptsPerBatchDefault = 10

    //configuration
    private val configurationStatusDefault = java.lang.Boolean.TRUE!!
    private val quickStartGuideEnabledDefault = true

    //checklists
    private val checklistSyncForeignEmailEtagDefault = "-1"

    //etag
    private val jsonConfigurationEtagDefault = ""
    /**
     * These etags fall back to empty text rather than "0". resetSyncData writes the same values,
     * and isSyncDataReset compares against them exactly.
     */
    private val breadSettingsEtagDefault = ""
    private val prepSettingsEtagDefault = ""
    /**
     * getSyncAlarmTime reads this when the key is unset. resetSyncAlarmTime writes it back, and
     * resetToDefaults calls resetSyncAlarmTime.
     */
    private val syncAlarmTimeDefault = 300000L

    /**
     * A literal key rather than a resource lookup. getPermissionHistoryMap and
     * updatePermissionHistory both use it, so the stored JSON lives under this fixed name.
     */
    private val permissionHistoryMapKey = "PERMISSIONS_HISTORY_MAP_KEY"
    private val goLabelDelayedFirmwareUpdatesKey =  "GOLABEL_DELAYED_FIRMWARE_UPDATES"

    //data versions
    private val checklistVideoInputSizeLimitDefault = 40
    /**
     * Sentinels stored in place of "no error": setLastSyncVersionError(null) writes
     * lastSyncVersionDefault, and getLastSyncVersionError maps it back to null. Real error text
     * equal to a sentinel would therefore also read as null.
     */
    private val lastSyncVersionDefault = "defaultLastSyncVersion"
    private val checkListLastSyncVersionDefault = "defaultCheckListLastSyncVersion"
    /**
     * Fallback for getBrandSyncMigrationVersion. It equals the companion's latestDataVersion, so a
     * store with no stored version reads as 4.
     */
    private val dataVersion = 4

    /**
     * Passes the private constructor by reference to ArgSingletonHolder, with Context as the
     * argument type. The constants declared here are reachable without an instance.
     */
    companion object : ArgSingletonHolder<Context, AppSharedPreferences>(::AppSharedPreferences) {
        //kiosk
        const val defaultKioskMenuEtag = "0"

        //suboperations
        const val defaultSettingsEtag = "0"
        /**
         * The "0" etags are both read fallbacks and the values resetSyncData writes, which is how
         * isSyncDataReset recognizes a reset etag.
         */
        const val defaultTimersEtag = "0"
        const val defaultWorkflowsEtag = "0"

        //labeling
        const val latestDataVersion = 4

        //pricing
        const val defaultPricingLabelsEtag = "0"
        const val defaultPricingProductsEtag = "0"
        const val defaultPricingProductsNextPage = 0
        const val defaultPricingLocationDefaultCurrency = ""
        const val defaultEPCEtag = "0"
        /**
         * Fallback for getSyncDbErrorMessage, so a message code that was never written reads as 0.
         */
        const val NO_ERROR = 0
    }

    init {
        // Runs after the field initializers. The handle is fetched once and reused for the life of
        // the instance.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context)
    }

    //region private helpers
    //read
    private fun readBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)
    /**
     * These read wrappers return defaultValue for an absent key. A key stored under another type
     * is not converted, because SharedPreferences throws ClassCastException in that case.
     */
    private fun readInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)
    private fun readLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)
    /**
     * Checking contains first gives three states: a key never written returns null, and a stored
     * false returns false. defaultValue is passed only because getBoolean requires one.
     */
    private fun readNullableBoolean(key: String, defaultValue: Boolean): Boolean? {
        return if (prefs.contains(key)) {
            prefs.getBoolean(key, defaultValue)
        } else {
            null
        }
    }

    /**
     * Returns null for an absent key and leaves the fallback to the caller, as
     * getChecklistRefreshDate does with its argument.
     */
    private fun readString(key: String): String? = prefs.getString(key, null)
    private fun readStringOrDefault(key: String, defaultValue: String): String {
        // getString is a platform call typed as nullable, so the elvis keeps the Kotlin return
        // non-null and falls back to defaultValue if null comes back.
        return prefs.getString(key, defaultValue) ?: defaultValue
    }
    //write
    private fun writeBoolean(key: String, value: Boolean) {
        // Each writer opens its own editor and calls apply(). Later reads through this instance
        // see the value at once, while the disk write happens in the background. A run of setters,
        // as in resetToDefaults, makes one apply per key.
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    private fun writeInt(key: String, value: Int) {
        val editor = prefs.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    private fun writeLong(key: String, value: Long) {
        val editor = prefs.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    private fun writeNullableBoolean(key: String, value: Boolean?) {
        val editor = prefs.edit()
        // A null removes the key instead of storing false, which lets readNullableBoolean, and so
        // getLiteVersion, report null again.
        if (value != null) {
            editor.putBoolean(key, value)
        } else {
            editor.remove(key)
        }
        editor.apply()
    }
    private fun writeString(key: String, value: String) {
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }
    //endregion

    //Tenants
    fun getCurrentTenant(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_current_tenant), "")
    }

    fun setCurrentTenant(tenant: String) {
        writeString(context.getString(StringIds.prefs_current_tenant), tenant)
    }

    fun getPreviousTenantId(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_previous_tenant_id), "")
    }

    fun setPreviousTenantId(size: String) {
        writeString(context.getString(StringIds.prefs_previous_tenant_id), size)
    }

    //App
    fun setAppLanguageUseSystemDefault(value: Boolean) {
        writeBoolean(context.getString(StringIds.PREFS_APP_LANGUAGE_USE_SYSTEM_DEFAULT), value)
    }
    /**
     * An unset key reads as true, so this flag stays true until something stores false.
     */
    fun getAppLanguageUseSystemDefault(): Boolean {
        return readBoolean(context.getString(StringIds.PREFS_APP_LANGUAGE_USE_SYSTEM_DEFAULT), true)
    }
    fun setAppKioskWasOpened(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_app_KioskWasOpened), value)
    }
    fun getAppKioskWasOpened(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_app_KioskWasOpened), false)
    }
    fun setSelectedKioskMenuId(value: String) {
        writeString(context.getString(StringIds.pref_app_selected_kiosk_menu_id), value)
    }
    fun getSelectedKioskMenuId(): String {
        return readStringOrDefault(context.getString(StringIds.pref_app_selected_kiosk_menu_id), "")
    }
    /**
     * Backed by one key. setSignedIn writes through this property, so the two names read and write
     * the same entry.
     */
    var isSignedOn: Boolean
        get() = readBoolean(context.getString(StringIds.prefs_is_signed_on), false)
        set(value) = writeBoolean(context.getString(StringIds.prefs_is_signed_on), value)

    fun setUserManagement(value: Int) {
        writeInt(context.getString(StringIds.prefs_user_management), value)
    }
    fun getUserManagement(): SessionRequirement {
        // Unlike getUserManagementOrNull, this passes the -1 fallback straight to
        // SessionRequirement.fromValue. What an unset key yields therefore depends on how
        // fromValue treats -1.
        return SessionRequirement.fromValue(readInt(context.getString(StringIds.prefs_user_management), -1))
    }
    fun getUserManagementOrNull(): SessionRequirement? {
        val value = readInt(context.getString(StringIds.prefs_user_management), -1)
        // -1 also serves as the unset marker: a stored 2 goes to fromValue(2), while no stored
        // value, or a stored -1, returns null without calling fromValue.
        return if (value == -1) null else SessionRequirement.fromValue(value)
    }
    fun setUpTime(value: Long) {
        writeLong(context.getString(StringIds.prefs_up_time), value)
    }
    // defaults to the wall-clock time at which the device booted
    fun getUpTime(): Long {
        // While nothing is stored, the fallback is computed afresh on each read, and reading does
        // not save it.
        return readLong(context.getString(StringIds.prefs_up_time), System.currentTimeMillis() - SystemClock.elapsedRealtime())
    }
    fun setUnitOfMeasureLabelSize(symbols: String) {
        writeString(context.getString(StringIds.prefs_unit_of_measure_label_size), symbols)
    }
    fun getUnitOfMeasureLabelSize(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_unit_of_measure_label_size), "")
    }
    fun setShowLabelSizesAfterLogin(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_show_label_sizes_after_login), value)
    }
    fun getShowLabelSizesAfterLogin(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_show_label_sizes_after_login), false)
    }
    fun setForeignKeyEmailLabelingTimers(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_foreign_key_email_labeling_timers), value)
    }

    fun getForeignKeyEmailLabelingTimers(): Boolean {
        // resetSyncData writes labelingTimersDefault back here, and isSyncDataReset compares this
        // getter's result with it.
        return readBoolean(context.getString(StringIds.prefs_foreign_key_email_labeling_timers), labelingTimersDefault)
    }
    fun setForeignKeyEmailLabelingTimersCounter(value: Int) {
        writeInt(context.getString(StringIds.prefs_foreign_key_email_labeling_timers_counter), value)
    }

    fun getForeignKeyEmailLabelingTimersCounter(): Int {
        return readInt(context.getString(StringIds.prefs_foreign_key_email_labeling_timers_counter), 0)
    }
    fun setSyncForeignEmailEtagSent(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_sync_foreign_email_etag_sent), value)
    }

    fun isSyncForeignEmailEtagSent(): Boolean {
        // resetToDefaults writes syncForeignEmailEtagSentDefault back to this flag.
        return readBoolean(context.getString(StringIds.prefs_sync_foreign_email_etag_sent), syncForeignEmailEtagSentDefault)
    }

    fun getIsSyncingDisabled(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_is_syncing_disabled), false)
    }
    fun setOperatorFirstName(name: String) {
        writeString(context.getString(StringIds.prefs_operator_first_name), name)
    }

    fun getOperatorFirstName(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_operator_first_name), "")
    }
    fun setOperatorLastName(name: String) {
        writeString(context.getString(StringIds.prefs_operator_last_name), name)
    }

    fun getOperatorLastName(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_operator_last_name), "")
    }
    fun setOperatorName(name: String) {
        writeString(context.getString(StringIds.prefs_operator_name), name)
    }

    fun getOperatorName(): String {
        // Prefers the split name: with first name "X" and last name "Y" it returns "X Y". If
        // either part is empty, it falls back to the single name stored by setOperatorName, or to
        // operatorNameDefault.
        val firstName = getOperatorFirstName()
        val lastName = getOperatorLastName()

        return if (firstName.isNotEmpty() && lastName.isNotEmpty()) {
            "$firstName $lastName"
        } else {
            readStringOrDefault(context.getString(StringIds.prefs_operator_name), operatorNameDefault)
        }
    }

    fun setOperatorRole(s: String?) {
        // A null role is stored as empty text, which getOperatorRole then returns just as it does
        // for an unset key.
        writeString(context.getString(StringIds.prefs_operator_role), s ?: "")
    }

    fun getOperatorRole(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_operator_role), "")
    }
    fun setOperatorId(s: String?) {
        // A null id is stored as operatorIdDefault, the same value getOperatorId and
        // getOperatorPublicId fall back to, so cleared and unset ids read alike.
        writeString(context.getString(StringIds.prefs_operator_ID), s ?: operatorIdDefault)
    }

    fun getOperatorId(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_operator_ID), operatorIdDefault)
    }
    fun setOperatorPublicId(name: String) {
        writeString(context.getString(StringIds.prefs_operator_publicID), name)
    }

    fun getOperatorPublicId(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_operator_publicID), operatorIdDefault)
    }
    fun setManagerName(name: String) {
        writeString(context.getString(StringIds.prefs_manager_name), name)
    }

    fun getManagerName(): String {
        // Falls back to operatorNameDefault, the same default used for the operator's single name.
        return readStringOrDefault(context.getString(StringIds.prefs_manager_name), operatorNameDefault)
    }
    fun setOperatorStartTime(value: Long) {
        writeLong(context.getString(StringIds.prefs_operator_start_time), value)
    }

    fun getOperatorStartTime(): Long {
        return readLong(context.getString(StringIds.prefs_operator_start_time), 0)
    }
    fun setAppStartTime(value: Long) {
        writeLong(context.getString(StringIds.prefs_app_start_time), value)
    }

    fun getAppStartTime(): Long {
        return readLong(context.getString(StringIds.prefs_app_start_time), 0)
    }
    fun setOperatorSessionLength(value: Long) {
        writeLong(context.getString(StringIds.prefs_operator_session_length), value)
    }

    fun getOperatorSessionLength(): Long {
        // Falls back to 3600. resetToDefaults writes that default back, replacing any stored
        // length. The number passes through unchanged, so its unit is whatever callers use.
        return readLong(context.getString(StringIds.prefs_operator_session_length), operatorSessionLengthDefault)
    }
    fun setLoginTime(value: Long) {
        writeLong(context.getString(StringIds.prefs_login_time), value)
    }

    fun getLoginTime(): Long {
        return readLong(context.getString(StringIds.prefs_login_time), 0)
    }
    fun setSupportLogin(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_support_login), value)
    }

    fun getSupportLogin(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_support_login), false)
    }
    fun setShouldShowDevOptions(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_should_show_dev_options), value)
    }

    fun isShouldShowDevOptions(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_should_show_dev_options), false)
    }
    fun setMissingPrintService(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_missing_print_service), value)
    }

    fun isMissingPrintService(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_missing_print_service), false)
    }
    fun setExportLastSavedLabelName(s: String?) {
        writeString(context.getString(StringIds.prefs_export_last_saved_label_name), s ?: "")
    }
    fun getExportLastSavedLabelName(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_export_last_saved_label_name), "")
    }
    fun setExportLastSavedLabelCategory(s: String?) {
        writeString(context.getString(StringIds.prefs_export_last_saved_label_category), s ?: "")
    }
    fun getExportLastSavedLabelCategory(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_export_last_saved_label_category), "")
    }
    fun setExportLastSavedEmail(s: String?) {
        writeString(context.getString(StringIds.prefs_export_last_saved_email), s ?: "")
    }
    fun getExportLastSavedEmail(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_export_last_saved_email), "")
    }
    fun setAutomaticRecurringSync(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_automatic_recurring_sync), value)
    }

    fun isAutomaticRecurringSync(): Boolean {
        // An unset key reads as true, so this flag stays true until false is stored.
        return readBoolean(context.getString(StringIds.prefs_automatic_recurring_sync), true)
    }
    fun setSyncAlarmTime(value: Long) {
        writeLong(context.getString(StringIds.prefs_sync_alarm_time), value)
    }

    fun getSyncAlarmTime(): Long {
        return readLong(context.getString(StringIds.prefs_sync_alarm_time), syncAlarmTimeDefault)
    }
    fun setLastPromptForAlarmsAndReminders(value: Long) {
        writeLong(context.getString(StringIds.prefs_last_prompt_for_alarms_and_reminders), value)
    }

    fun getLastPromptForAlarmsAndReminders(): Long {
        return readLong(context.getString(StringIds.prefs_last_prompt_for_alarms_and_reminders), 0)
    }
    fun setSystemAlertWindow(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_system_alert_window), value)
    }
    fun isSystemAlertWindow(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_system_alert_window), false)
    }
    fun setSyncErrorCode(value: Int) {
        // Writes pref_sync_error_code, a key separate from the one setSyncDbErrorMessage uses.
        writeInt(context.getString(StringIds.pref_sync_error_code), value)
    }
    fun setSyncDbErrorMessage(value: Int) {
        writeInt(context.getString(StringIds.prefs_sync_db_error_message), value)
    }
    fun getSyncDbErrorMessage(): Int {
        // NO_ERROR (0) is the fallback, so callers can compare against the companion constant to
        // detect an unset code.
        return readInt(context.getString(StringIds.prefs_sync_db_error_message), NO_ERROR)
    }
    fun setLicenseUrl(url: String) {
        writeString(context.getString(StringIds.prefs_license_url), url)
    }
    fun getLicenseUrl(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_license_url), "")
    }
    fun setLicenseVersion(version: String) {
        writeString(context.getString(StringIds.prefs_license_version), version)
    }
    fun getLicenseVersion(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_license_version), "")
    }
    fun setLiteVersion(value: Boolean?) {
        // Passing null removes the key, so getLiteVersion returns null again instead of true or
        // false.
        writeNullableBoolean(context.getString(StringIds.prefs_lite_version), value)
    }

    fun getLiteVersion(): Boolean? {
        return readNullableBoolean(context.getString(StringIds.prefs_lite_version), liteVersionDefault)
    }
    fun setLiteVersionChecked(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_lite_version_checked), value)
    }

    fun isLiteVersionChecked(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_lite_version_checked), liteVersionCheckedDefault)
    }
    fun setNewAppInstall(value: Boolean) {
        // Stored as an Int, 1 or 0, rather than a Boolean, so the -1 fallback in getNewAppInstall
        // can mark a key that was never written.
        writeInt(context.getString(StringIds.prefs_new_app_install), if (value) 1 else 0)
    }

    fun getNewAppInstall(): Boolean? {
        val value = readInt(context.getString(StringIds.prefs_new_app_install), -1)
        // Three states: a stored 1 reads true, a stored 0 reads false, and an absent key reads
        // null. Any other stored int, such as 5, reads as false.
        return if (value == -1) null else value == 1
    }
    fun setCurrentModulePosition(position : Int) {
        writeInt(context.getString(StringIds.prefs_current_module_position), position)
    }
    fun getCurrentModulePosition() : Int {
        // -1 is the fallback, so callers can tell an unset position from a stored 0.
        return readInt(context.getString(StringIds.prefs_current_module_position), -1)
    }
    fun setTimersSorting(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_timers_sorting), value)
    }

    fun isTimersSorting(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_timers_sorting), timersSortingDefault)
    }

    fun setPreppingTimer(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_prepping_timer), value)
    }

    fun isDualDisplayEnabled(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_dual_display_enabled), false)
    }

    // A fresh install has not been updated since it was installed.
    fun isFreshInstall(): Boolean {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // Both times come from the package manager in milliseconds. Once the app is updated,
        // lastUpdateTime moves past firstInstallTime and this returns false.
        return info.firstInstallTime == info.lastUpdateTime
    }

    // Device name and install id are written back after the preferences are wiped.
    fun getDeviceName(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_device_name), "")
    }

    fun setDeviceName(value: String) {
        writeString(context.getString(StringIds.prefs_device_name), value)
    }

    fun getInstallId(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_install_id), "")
    }

    fun setInstallId(value: String) {
        writeString(context.getString(StringIds.prefs_install_id), value)
    }

    fun clear() {
        // Removes every key in the file, including the tenant, the license keys, the device name
        // and the install id. clearAllExceptLicenseKeys is the variant that keeps three keys.
        prefs.edit().clear().apply()
    }

    // Ends the operator session: the operator fields go back to their defaults.
    fun clearSession() {
        // getOperatorName prefers first plus last name, so the split name is blanked along with
        // the single name; clearing only the single name would leave the split name showing. Login
        // time and the signed-on flag are left as they are.
        setOperatorId(null)
        setOperatorName("")
        setOperatorFirstName("")
        setOperatorLastName("")
        setOperatorPublicId("")
        setOperatorRole(null)
        setOperatorStartTime(0)
    }

    fun setInitialSyncCompleted(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_initial_sync_completed), value)
    }

    fun setLastFullSyncTime(value: Long) {
        writeLong(context.getString(StringIds.prefs_last_full_sync_time), value)
    }

    fun setLastDeltaSyncTime(value: Long) {
        writeLong(context.getString(StringIds.prefs_last_delta_sync_time), value)
    }

    fun setLastMenuSyncTime(value: Long) {
        writeLong(context.getString(StringIds.prefs_last_menu_sync_time), value)
    }

    fun setLastUserSyncTime(value: Long) {
        writeLong(context.getString(StringIds.prefs_last_user_sync_time), value)
    }

    fun setDownloadInProgress(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_download_in_progress), value)
    }

    fun setSignedIn(value: Boolean) {
        // Writes through the isSignedOn property, so both names share one key.
        isSignedOn = value
    }

    fun getLastLicenseCheckTime(): Long {
        return readLong(context.getString(StringIds.prefs_last_license_check_time), 0L)
    }

    fun setLastLicenseCheckTime(value: Long) {
        writeLong(context.getString(StringIds.prefs_last_license_check_time), value)
    }

    fun isOrientationReversed(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_orientation_reversed), false)
    }

    fun isLabelSizePromptDismissed(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_label_size_prompt_dismissed), false)
    }

    fun getProductsFailedCount(): Int {
        return readInt(context.getString(StringIds.prefs_products_failed_count), 0)
    }

    fun getPrintOriginX(): Int {
        return readInt(context.getString(StringIds.prefs_print_origin_x), printOriginXDefault)
    }

    fun getPrintOriginY(): Int {
        return readInt(context.getString(StringIds.prefs_print_origin_y), printOriginYDefault)
    }

    fun getPrintGap(): Int {
        return readInt(context.getString(StringIds.prefs_print_gap), printGapDefault)
    }

    fun getPrintTitleChars(): Int {
        return readInt(context.getString(StringIds.prefs_print_title_chars), printTitleCharsDefault)
    }

    fun getPrintDensity(): Int {
        return readInt(context.getString(StringIds.prefs_print_density), defaultPrintDensity)
    }

    fun isPrintCapitalizeTitle(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_print_capitalize_title), false)
    }
    fun setIsQuickStartGuideEnabled(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_is_quick_start_guide_enabled), value)
    }

    fun getIsQuickStartGuideEnabled(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_is_quick_start_guide_enabled), quickStartGuideEnabledDefault)
    }
    fun setIsQuickStartGuidePreppingScheduleComplete(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_is_quick_start_guide_prepping_schedule_complete), value)
    }

    fun getIsQuickStartGuidePreppingScheduleComplete(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_is_quick_start_guide_prepping_schedule_complete), prepScheduleCompleteDefault)
    }
    fun getWeatherServiceName(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_weather_service_name), weatherServiceNameDefault)
    }

    fun setWeatherServiceName(serviceName: String) {
        writeString(context.getString(StringIds.prefs_weather_service_name), serviceName)
    }

    fun getWeatherResponse(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_weather_response), "")
    }

    fun setWeatherResponse(json: String) {
        writeString(context.getString(StringIds.prefs_weather_response), json)
    }

    fun setLastKnownUnreadChatMessageCount(value: Int) {
        writeInt(context.getString(StringIds.prefs_last_known_unread_chat_message_count), value)
    }

    fun getLastKnownUnreadChatMessageCount(): Int {
        return readInt(context.getString(StringIds.prefs_last_known_unread_chat_message_count), 0)
    }

    fun setDevSettingsDisableAutomaticSync(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_dev_settings_disable_automatic_sync), value)
    }

    fun isDevSettingsDisableAutomaticSync(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_dev_settings_disable_automatic_sync), false)
    }

    fun setDevTimerRestartEnabled(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_dev_timer_restart_enabled), value)
    }

    fun isDevTimerRestartEnabled(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_dev_timer_restart_enabled), false)
    }

    fun setDevSaveLabelBitmap(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_dev_save_label_bitmap), value)
    }

    fun isDevSaveLabelBitmap(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_dev_save_label_bitmap), false)
    }

    fun setDevSettingsShowLogSettings(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_dev_settings_show_log_settings), value)
    }

    fun isDevSettingsShowLogSettings(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_dev_settings_show_log_settings), false)
    }

    fun setDevSettingsLogZyLogsInLogcat(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_dev_settings_log_zy_logs_in_logcat), value)
    }

    fun isDevSettingsLogZyLogsInLogcat(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_dev_settings_log_zy_logs_in_logcat), false)
    }

    fun setDevSettingsInventoryManagement(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_dev_settings_inventory_management), value)
    }

    fun isDevSettingsInventoryManagement(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_dev_settings_inventory_management), false)
    }

    fun setDevSettingsInventoryManagementPrintBlocking(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_dev_settings_inventory_management_print_blocking), value)
    }

    fun isDevSettingsInventoryManagementPrintBlocking(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_dev_settings_inventory_management_print_blocking), true)
    }

    fun setDevSettingsInventoryManagementForceReportPicker(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_dev_settings_inventory_management_force_report_picker), value)
    }

    fun isDevSettingsInventoryManagementForceReportPicker(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_dev_settings_inventory_management_force_report_picker), false)
    }

    fun setDevSettingsInventoryManagementUseRealPrintData(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_dev_settings_inventory_management_use_real_print_data), value)
    }

    fun isDevSettingsInventoryManagementUseRealPrintData(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_dev_settings_inventory_management_use_real_print_data), true)
    }

    fun setMasterLocationCode(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_is_master_location_code), value)
    }

    fun isMasterLocationCode(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_is_master_location_code), false)
    }

    fun setEtagDictionary(etag: String, storeNumber: String) {
        // The key is the resource prefix followed by the store number; for example, store "12"
        // gets the prefix plus "12". clearEtagEntries later removes these keys by that prefix.
        writeString(context.getString(StringIds.prefs_etag_dictionary) + storeNumber, etag)
    }

    fun setEtagUserData(etag: String, storeNumber: String) {
        writeString(context.getString(StringIds.prefs_etag_user_data) + storeNumber, etag)
    }

    fun getEtagDictionaryForStore(storeNumber: String): String {
        // Falls back to "0" for a store with no entry, including after clearEtagEntries has
        // removed it.
        return readStringOrDefault(context.getString(StringIds.prefs_etag_dictionary) + storeNumber, "0")
    }

    fun getUserDataEtag(storeNumber: String): String {
        return readStringOrDefault(context.getString(StringIds.prefs_etag_user_data) + storeNumber, "0")
    }

    fun clearEtagEntries() {
        // Selects keys that begin with the dictionary-etag prefix, which covers each per-store key
        // made by setEtagDictionary. Keys from other setters are kept unless their text begins
        // with the same prefix.
        val keysToRemove = prefs.all.filterKeys { it.startsWith(context.getString(StringIds.prefs_etag_dictionary))}

        for(prefToRemove in keysToRemove) {
            // Each key gets its own editor and commit(), which writes synchronously, so the
            // calling thread waits for one disk write per removed key. The local prefs shadows the
            // field on this line.
            val prefs = prefs.edit().remove(prefToRemove.key)
            prefs.commit()
        }
    }

    // puts the app's settings back to their defaults, the sync etags and markers with them; what
    // the sign-in saves (tenant, login time, licence keys) stays
    fun resetToDefaults() {
        // Each setter applies on its own, so the reset is a series of separate writes rather than
        // one transaction. resetSyncData runs last and ends with synchronous commits.
        setOperatorSessionLength(operatorSessionLengthDefault)
        resetSyncAlarmTime()
        setTimersSorting(timersSortingDefault)
        setIsQuickStartGuideEnabled(quickStartGuideEnabledDefault)
        setIsQuickStartGuidePreppingScheduleComplete(prepScheduleCompleteDefault)
        setWeatherServiceName(weatherServiceNameDefault)
        // configurationStatusDefault is true, so a reset sets the configuration status to true.
        setConfigurationStatus(configurationStatusDefault)
        setEpcFailedAttemptsPerItem(epcFailedAttemptsPerItemDefault)
        setEpcFailedAttemptsPerBatch(epcFailedAttemptsPerBatchDefault)
        setChecklistVideoInputSizeLimit(checklistVideoInputSizeLimitDefault)
        setSyncForeignEmailEtagSent(syncForeignEmailEtagSentDefault)
        resetSyncData()
    }

    // puts every sync etag and marker back to its default value
    fun resetSyncData() {
        // Writes each value that isSyncDataReset compares, then removes the per-store dictionary
        // etags. Brand etags, user-data etags and per-store sync dates are left as they are.
        setForeignKeyEmailLabelingTimers(labelingTimersDefault)
        setKioskEtag(defaultKioskMenuEtag)
        setTimersEtag(defaultTimersEtag)
        setSettingsEtag(defaultSettingsEtag)
        setWorkflowsEtag(defaultWorkflowsEtag)
        setJsonConfigurationEtag(jsonConfigurationEtagDefault)
        setBreadSettingsEtag(breadSettingsEtagDefault)
        setPrepSettingsEtag(prepSettingsEtagDefault)
        setPrepSettingsEtagLastCheck(prepEtagLastCheckDefault)
        setBreadSettingsEtagLastCheck(breadEtagLastCheckDefault)
        setPricingLabelsEtag(defaultPricingLabelsEtag)
        setPricingProductsEtag(defaultPricingProductsEtag)
        setPricingProductsNextPage(defaultPricingProductsNextPage)
        setLastPricingForcedSyncDate(0L)
        // A null makes setLastSyncVersionError store its sentinel, which getLastSyncVersionError
        // reads back as null; that satisfies the last term of isSyncDataReset.
        setLastSyncVersionError(null)
        clearEtagEntries()
    }

    // true when every sync etag and marker still holds its default value
    fun isSyncDataReset(): Boolean {
        // Each term pairs a getter with the value resetSyncData writes. The per-store dictionary
        // entries that clearEtagEntries removes are not checked. A key added to one of the two
        // methods but not the other makes this check disagree with the reset.
        return getForeignKeyEmailLabelingTimers() == labelingTimersDefault &&
                getKioskEtag() == defaultKioskMenuEtag &&
                getTimersEtag() == defaultTimersEtag &&
                getSettingsEtag() == defaultSettingsEtag &&
                getWorkflowsEtag() == defaultWorkflowsEtag &&
                getJsonConfigurationEtag() == jsonConfigurationEtagDefault &&
                getBreadSettingsEtag() == breadSettingsEtagDefault &&
                getPrepSettingsEtag() == prepSettingsEtagDefault &&
                getPrepSettingsEtagLastCheck() == prepEtagLastCheckDefault &&
                getBreadSettingsEtagLastCheck() == breadEtagLastCheckDefault &&
                getPricingLabelsEtag() == defaultPricingLabelsEtag &&
                getPricingProductsEtag() == defaultPricingProductsEtag &&
                getPricingProductsNextPage() == defaultPricingProductsNextPage &&
                getLastPricingForcedSyncDate() == 0L &&
                getLastSyncVersionError() == null
    }

    fun setWorkflowsEtag(etag: String) {
        writeString(context.getString(StringIds.prefs_workflows_etag), etag)
    }

    fun getWorkflowsEtag(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_workflows_etag), defaultWorkflowsEtag)
    }

    fun setTimersEtag(etag: String) {
        writeString(context.getString(StringIds.prefs_timers_etag), etag)
    }

    fun getTimersEtag(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_timers_etag), defaultTimersEtag)
    }

    fun setSettingsEtag(etag: String) {
        writeString(context.getString(StringIds.prefs_settings_etag), etag)
    }

    fun getSettingsEtag(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_settings_etag), defaultSettingsEtag)
    }

    fun setBrandEtagDictionary(etag: String, storeNumber: String) {
        // Uses the same per-store key scheme as the dictionary etags under its own resource
        // prefix, and getBrandEtag falls back to "0".
        writeString(context.getString(StringIds.prefs_brand_etag_dictionary) + storeNumber, etag)
    }

    fun getBrandEtag(storeNumber: String): String {
        return readStringOrDefault(context.getString(StringIds.prefs_brand_etag_dictionary) + storeNumber, "0")
    }

    fun setKioskEtag(etag: String) {
        writeString(context.getString(StringIds.prefs_kiosk_menu_etag), etag)
    }

    fun getKioskEtag(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_kiosk_menu_etag), defaultKioskMenuEtag)
    }

    fun setSettingsLastDataSync(value: Long) {
        writeLong(context.getString(StringIds.prefs_settings_last_data_sync), value)
    }

    fun getSettingsLastDataSync(): Long {
        return readLong(context.getString(StringIds.prefs_settings_last_data_sync), 0)
    }

    fun setSettingsLastDataSyncTimers(value: Long) {
        writeLong(context.getString(StringIds.prefs_settings_last_data_sync_timers), value)
    }

    fun setSettingsLastShownSyncErrorPopup(value: Long) {
        writeLong(context.getString(StringIds.prefs_settings_last_shown_sync_error_popup), value)
    }

    fun getSettingsLastShownSyncErrorPopup(): Long {
        return readLong(context.getString(StringIds.prefs_settings_last_shown_sync_error_popup), 0)
    }

    fun setLastSyncFromAlarmManager(value: Long) {
        writeLong(context.getString(StringIds.prefs_last_sync_from_alarm_manager), value)
    }

    fun getLastSyncFromAlarmManager(): Long {
        return readLong(context.getString(StringIds.prefs_last_sync_from_alarm_manager), 0)
    }

    fun setLastPurgeFromAlarmManager(value: Long) {
        writeLong(context.getString(StringIds.prefs_last_purge_from_alarm_manager), value)
    }

    fun getLastPurgeFromAlarmManager(): Long {
        return readLong(context.getString(StringIds.prefs_last_purge_from_alarm_manager), 0)
    }

    fun resetSyncAlarmTime() {
        // Writes the same key as setSyncAlarmTime, so getSyncAlarmTime then returns
        // syncAlarmTimeDefault.
        writeLong(context.getString(StringIds.prefs_sync_alarm_time), syncAlarmTimeDefault)
    }

    fun getLastKnownLocationTime(): Long {
        return readLong(context.getString(StringIds.prefs_last_known_location_time), 0)
    }

    fun setLastKnownLocationTime(value: Long) {
        writeLong(context.getString(StringIds.prefs_last_known_location_time), value)
    }

    fun getLastKnownTimeLocation(): Long {
        // Reads a different key from getLastKnownLocationTime despite the similar name, so the two
        // values are stored independently.
        return readLong(context.getString(StringIds.prefs_last_known_time_location), 0)
    }

    fun setLastKnownTimeLocation(value: Long) {
        writeLong(context.getString(StringIds.prefs_last_known_time_location), value)
    }

    fun getLastKnownLocationLongitude(): Double? {
        val location = readStringOrDefault(context.getString(StringIds.prefs_last_known_location_longitude), "0.0")
        return if (location == "0.0") null else location.toDouble()
    }

    fun setLastKnownLocationLongitude(value: Double) {
        // Double.toString produces the text the getter parses back. A 0.0 passed here is stored as
        // "0.0" and so later reads as null.
        writeString(context.getString(StringIds.prefs_last_known_location_longitude), value.toString())
    }

    fun setLastKnownLocationLatitude(value: Double) {
        writeString(context.getString(StringIds.prefs_last_known_location_latitude), value.toString())
    }

    fun getLastKnownLocationLatitude(): Double? {
        val location = readStringOrDefault(context.getString(StringIds.prefs_last_known_location_latitude), "0.0")
        return if (location == "0.0") null else location.toDouble()
    }

    fun setLastKnownLatitudeLocation(location: String) {
        // This string pair has its own keys and stores the text as given. Its "0.0" fallback comes
        // back as text, not as null.
        writeString(context.getString(StringIds.prefs_last_known_latitude_location), location)
    }

    fun getLastKnownLatitudeLocation(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_last_known_latitude_location), "0.0")
    }

    fun setLastKnownLongitudeLocation(location: String) {
        writeString(context.getString(StringIds.prefs_last_known_longitude_location), location)
    }

    fun getLastKnownLongitudeLocation(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_last_known_longitude_location), "0.0")
    }

    /**
     * The fallback is the text "2", since the brief label size is stored and returned as a string.
     */
    fun getOperatorAccuPrintBriefLabelSize(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_accu_print_brief_label_size), accuPrintBriefLabelSizeDefault)
    }

    fun setLastKnownLocationLatitude(value: Double?) {
        // Overload for nullable input: null is written as "0.0", so getLastKnownLocationLatitude
        // then returns null. A non-null Double argument resolves to the non-null overload instead.
        writeString(context.getString(StringIds.prefs_last_known_location_latitude), (value ?: 0.0).toString())
    }

    fun setLastKnownLocationLongitude(value: Double?) {
        writeString(context.getString(StringIds.prefs_last_known_location_longitude), (value ?: 0.0).toString())
    }

    fun setMediaUpdatedDate(value: Long) {
        writeLong(context.getString(StringIds.prefs_date_media_updated), value)
    }

    fun setConfigurationStatus(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_configuration_status), value)
    }

    fun getConfigurationStatus(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_configuration_status), configurationStatusDefault)
    }

    fun setConfigurationDate(value: Long) {
        writeLong(context.getString(StringIds.prefs_configuration_date), value)
    }

    fun setFontsAddedLocally(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_fonts_added_locally), value)
    }

    fun getFontsAddedLocally(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_fonts_added_locally), false)
    }

    fun setDateFontsDownloadUpdated(value: Long) {
        writeLong(context.getString(StringIds.prefs_date_fonts_download_updated), value)
    }

    fun setDateLabelsDownloadUpdated(value: Long) {
        writeLong(context.getString(StringIds.prefs_date_labels_download_updated), value)
    }

    fun setDateMediaUpdated(value: Long) {
        writeLong(context.getString(StringIds.prefs_date_media_updated), value)
    }

    fun setDateProductsCompleteDownloadUpdated(value: Long) {
        writeLong(context.getString(StringIds.prefs_date_products_complete_download_updated), value)
    }

    fun getRateAppCounter(): Long {
        return readLong(context.getString(StringIds.rate_app_counter), 0)
    }

    fun setRateAppCounter(value: Long) {
        writeLong(context.getString(StringIds.rate_app_counter), value)
    }

    fun getDateFontsDownloadUpdated(): Long {
        return readLong(context.getString(StringIds.prefs_date_fonts_download_updated), 0)
    }

    fun getDateLabelsDownloadUpdated(): Long {
        return readLong(context.getString(StringIds.prefs_date_labels_download_updated), 0)
    }

    fun getDateProductsCompleteDownloadUpdated(): Long {
        return readLong(context.getString(StringIds.prefs_date_products_complete_download_updated), 0)
    }

    fun getDateMediaUpdated(): Long {
        return readLong(context.getString(StringIds.prefs_date_media_updated), 0)
    }

    fun setSalesDataFileNames(fileNames: String) {
        writeString(context.getString(StringIds.prefs_sales_data_file_names), fileNames)
    }

    fun getSalesDataFileNames(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_sales_data_file_names), "")
    }

    fun getLiveIqFileName(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_live_iq_file_name), "")
    }

    fun setCurrentStore(value: String?) {
        // A null store is saved as empty text, so getCurrentStore returns it just as it does for
        // an unset key.
        if (value == null) {
            writeString(context.getString(StringIds.prefs_current_store), "")
        } else {
            writeString(context.getString(StringIds.prefs_current_store), value)
        }
    }

    fun getCurrentStore(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_current_store), "")
    }

    fun setRemotePrintingSettingsStartWithApp(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_remote_printing_settings_start_with_app), value)
    }

    fun isRemotePrintingSettingsStartWithApp(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_remote_printing_settings_start_with_app), false)
    }

    fun setRemotePrintingSettingsTcpIpPort(value: Int) {
        writeInt(context.getString(StringIds.prefs_remote_printing_settings_tcp_ip_port), value)
    }

    fun getRemotePrintingSettingsTcpIpPort(): Int {
        return readInt(context.getString(StringIds.prefs_remote_printing_settings_tcp_ip_port), 0)
    }

    fun setStoreGeofenceRadius(value: Int) {
        writeInt(context.getString(StringIds.prefs_store_geofence_radius), value)
    }

    fun getStoreGeofenceRadius(): Int {
        // An unset radius reads as 500.
        return readInt(context.getString(StringIds.prefs_store_geofence_radius), 500)
    }


    // BREAD
    fun setChecklistGoToNextTask(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_checklist_go_to_next_task), value)
    }

    fun getChecklistGoToNextTask(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_checklist_go_to_next_task), true)
    }

    fun setBreadSettingsEtag(etag: String) {
        writeString(context.getString(StringIds.prefs_bread_settings_etag), etag)
    }

    fun getBreadSettingsEtag(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_bread_settings_etag), breadSettingsEtagDefault)
    }

    fun setBreadSettingsEtagLastCheck(value: Long) {
        writeLong(context.getString(StringIds.prefs_bread_settings_etag_last_check), value)
    }

    fun getBreadSettingsEtagLastCheck(): Long {
        return readLong(context.getString(StringIds.prefs_bread_settings_etag_last_check), breadEtagLastCheckDefault)
    }

    fun setBreadSettingsStoresNotPosted(size: String) {
        writeString(context.getString(StringIds.prefs_bread_settings_stores_not_posted), size)
    }

    fun getBreadSettingsStoresNotPosted(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_bread_settings_stores_not_posted), "")
    }

    fun setPrepSettingsEtag(etag: String) {
        writeString(context.getString(StringIds.prefs_prep_settings_etag), etag)
    }

    fun getPrepSettingsEtag(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_prep_settings_etag), prepSettingsEtagDefault)
    }

    fun setPrepSettingsEtagLastCheck(value: Long) {
        writeLong(context.getString(StringIds.prefs_prep_settings_etag_last_check), value)
    }

    fun getPrepSettingsEtagLastCheck(): Long {
        return readLong(context.getString(StringIds.prefs_prep_settings_etag_last_check), prepEtagLastCheckDefault)
    }

    fun setPrepSettingsNotPosted(size: String) {
        writeString(context.getString(StringIds.prefs_prep_settings_not_posted), size)
    }

    fun getPrepSettingsNotPosted(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_prep_settings_not_posted), "")
    }

    fun getPreppingTimerLimit(): Int {
        // Kept as text with the fallback "1" and converted with toInt. A stored "5" gives 5, and
        // non-numeric text throws NumberFormatException.
        return readStringOrDefault(context.getString(StringIds.prefs_prepping_timer_limit), "1").toInt()
    }

    fun isPreppingRoundProductQuantities(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_prepping_round_product_quantities), true)
    }

    fun setPrepLastSyncDate(storeNumber: String?, value: Long) {
        // A null or empty store number writes nothing, and getPrepLastSyncDate returns 0 for the
        // same inputs, so callers without a store see a zero date.
        if (storeNumber != null && storeNumber.isNotEmpty()) {
            writeLong(context.getString(StringIds.prefs_prep_last_sync_date) + storeNumber, value)
        }
    }

    fun getPrepLastSyncDate(storeNumber: String?): Long {
        if (storeNumber != null && storeNumber.isNotEmpty()) {
            return readLong(context.getString(StringIds.prefs_prep_last_sync_date) + storeNumber, 0)
        }
        return 0
    }

    fun getCurrentPredictionDate(storeNumber: String): Date? {
        // 0 marks unset: a time written by the setter comes back as a Date, and an absent key
        // comes back as null.
        val tmpPredictionDate = readLong(context.getString(StringIds.prefs_current_prediction_date_prep) + storeNumber, 0)
        return if (tmpPredictionDate != 0L) Date(tmpPredictionDate) else null
    }

    fun setCurrentPredictionDatePrep(currentPredictionDatePrep: Date, storeNumber: String) {
        // The Date is stored as its epoch milliseconds under a per-store key, the same key
        // getCurrentPredictionDate reads.
        val currentPredictionDate = currentPredictionDatePrep.time
        writeLong(context.getString(StringIds.prefs_current_prediction_date_prep) + storeNumber, currentPredictionDate)
    }

    fun setPricingDisableLogs(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_pricing_disable_logs), value)
    }

    /**
     * The caller supplies the fallback, so an unset key yields whatever default that caller
     * passes.
     */
    fun isPricingLogsDisabled(defaultValue: Boolean): Boolean {
        return readBoolean(context.getString(StringIds.prefs_pricing_disable_logs), defaultValue)
    }

    fun setPricingForcePrintOnScanner(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_pricing_force_print_on_scanner), value)
        // Whatever value is passed, this also sets the print scan mode to 1, the same value
        // getPricingPrintScanMode falls back to.
        setPricingPrintScanMode(1)
    }

    fun isPricingForcePrintOnScanner(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_pricing_force_print_on_scanner), true)
    }

    fun setPricingForcePrintOnScannerLastUpdated(lastUpdated: String) {
        writeString(context.getString(StringIds.prefs_pricing_force_print_on_scanner_last_updated), lastUpdated)
    }

    fun getPricingForcePrintOnScannerLastUpdated(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_pricing_force_print_on_scanner_last_updated), "")
    }

    fun setPricingPrintScanMode(value: Int) {
        writeInt(context.getString(StringIds.prefs_pricing_print_scan_mode), value)
    }

    fun getPricingPrintScanMode(): Int {
        return readInt(context.getString(StringIds.prefs_pricing_print_scan_mode), 1)
    }

    // EPC
    fun setEpcFailedAttemptsPerItem(value: Int) {
        writeInt(context.getString(StringIds.prefs_epc_failed_attempts_per_item), value)
    }

    fun getEpcFailedAttemptsPerItem(): Int {
        return readInt(context.getString(StringIds.prefs_epc_failed_attempts_per_item), epcFailedAttemptsPerItemDefault)
    }

    fun setEpcFailedAttemptsPerBatch(value: Int) {
        writeInt(context.getString(StringIds.prefs_epc_failed_attempts_per_batch), value)
    }

    fun getEpcFailedAttemptsPerBatch(): Int {
        return readInt(context.getString(StringIds.prefs_epc_failed_attempts_per_batch), epcFailedAttemptsPerBatchDefault)
    }

    // Pricing products sync
    fun setPricingProductsEtag(etag: String) {
        writeString(context.getString(StringIds.prefs_pricing_products_etag), etag)
    }

    fun getPricingProductsEtag(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_pricing_products_etag), defaultPricingProductsEtag)
    }

    fun setPricingProductsSyncError(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_pricing_products_sync_error), value)
    }

    fun isPricingProductsSyncError(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_pricing_products_sync_error), false)
    }

    fun setPricingProductsNextPage(value: Int) {
        writeInt(context.getString(StringIds.prefs_pricing_products_next_page), value)
    }

    fun getPricingProductsNextPage(): Int {
        // resetSyncData writes defaultPricingProductsNextPage (0) back here, and isSyncDataReset
        // checks for it.
        return readInt(context.getString(StringIds.prefs_pricing_products_next_page), defaultPricingProductsNextPage)
    }

    // pricing labels sync

    fun setPricingLabelsEtag(etag: String) {
        writeString(context.getString(StringIds.prefs_pricing_labels_etag), etag)
    }

    fun getPricingLabelsEtag(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_pricing_labels_etag), defaultPricingLabelsEtag)
    }

    // EPC etag

    fun setEpcEtag(etag: String) {
        writeString(context.getString(StringIds.prefs_epc_etag), etag)
    }

    // Pricing Audit labels Prints
    fun setPricingPrintFormat(formatKey: String) {
        writeString(context.getString(StringIds.prefs_pricing_print_format), formatKey)
    }

    fun getPricingPrintFormat(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_pricing_print_format), "")
    }

    // Inventory count print reports
    fun setPrintReportsFetchFromDate(storeNumber: String?, toDate: String) {
        // The nullable store number is appended by string concatenation, so a null store builds a
        // key ending in the text "null". Null reads and writes then share that one entry.
        writeString(context.getString(StringIds.prefs_print_reports_fetch_from_date) + storeNumber, toDate)
    }

    fun getPrintReportsFetchFromDate(storeNumber: String?): String {
        return readStringOrDefault(context.getString(StringIds.prefs_print_reports_fetch_from_date) +  storeNumber, "")
    }

    fun setPrintReportsFetchToDate(storeNumber: String?, toDate: String) {
        writeString(context.getString(StringIds.prefs_print_reports_fetch_to_date) + storeNumber, toDate)
    }

    fun getPrintReportsFetchToDate(storeNumber: String?): String {
        return readStringOrDefault(context.getString(StringIds.prefs_print_reports_fetch_to_date) +  storeNumber, "")
    }

    fun setPricingLocationDefaultCurrency(currency: String) {
        writeString(context.getString(StringIds.prefs_pricing_location_default_currency), currency)
    }

    fun getPricingLocationDefaultCurrency(): String? {
        val value = readStringOrDefault(context.getString(StringIds.prefs_pricing_location_default_currency), "")
        // An absent key or a stored empty value returns null, so callers get null rather than
        // empty text.
        if (value.isEmpty()) return null
        return value
    }

    fun setPricingAutomaticDateCheck(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_pricing_automatic_date_check), value)
    }

    fun isPricingAutomaticDateCheck(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_pricing_automatic_date_check), true)
    }

    fun setLastPricingForcedSyncDate(value: Long) {
        // resetSyncData writes 0 here, and isSyncDataReset checks for 0.
        writeLong(context.getString(StringIds.prefs_last_pricing_forced_sync_date), value)
    }

    fun getLastPricingForcedSyncDate(): Long {
        return readLong(context.getString(StringIds.prefs_last_pricing_forced_sync_date), 0)
    }

    fun setPurgeDateOps(date: Date?, storeNumber: String) {
        // A null date is stored as 0, which getPurgeDateOps turns back into null. Other dates
        // round-trip through their epoch milliseconds.
        val time = date?.time ?: 0
        writeLong(context.getString(StringIds.prefs_purge_date_ops) + storeNumber, time)
    }

    fun getPurgeDateOps(storeNumber: String): Date? {
        val tmpPurgeDate = readLong(context.getString(StringIds.prefs_purge_date_ops) + storeNumber, 0)
        return if (tmpPurgeDate != 0L) Date(tmpPurgeDate) else null
    }

    fun setSubopsLastCriteriaSyncDate(date: Date?, storeNumber: String) {
        val time = date?.time ?: 0
        writeLong(context.getString(StringIds.prefs_subops_last_criteria_sync_date) + storeNumber, time)
    }

    fun getSubopsLastCriteriaSyncDate(storeNumber: String?): Date? {
        // Accepts a nullable store, and a null is appended as the text "null", giving a key that
        // ends in that text.
        val tmpSyncDate = readLong(context.getString(StringIds.prefs_subops_last_criteria_sync_date) + storeNumber, 0)
        return if (tmpSyncDate != 0L) Date(tmpSyncDate) else null
    }

    fun setLastCriteriaSyncDate(date: Date?, storeNumber: String) {
        // Uses the same scheme: a null date becomes 0, and getLastCriteriaSyncDate returns null
        // for 0.
        writeLong(context.getString(StringIds.prefs_last_criteria_sync_date) + storeNumber, date?.time ?: 0)
    }

    fun getLastCriteriaSyncDate(storeNumber: String): Date? {
        val tmpSyncDate = readLong(context.getString(StringIds.prefs_last_criteria_sync_date) + storeNumber, 0)
        return if (tmpSyncDate != 0L) Date(tmpSyncDate) else null
    }

    fun getPurgeDateChecklist(storeNumber: String): Date? {
        val tmpPurgeDate = readLong(context.getString(StringIds.prefs_purge_date_checklist) + storeNumber, 0)
        return if (tmpPurgeDate != 0L) Date(tmpPurgeDate) else null
    }

    fun setLastSyncVersionError(value: String?) {
        // A null value stores lastSyncVersionDefault, the sentinel that getLastSyncVersionError
        // maps back to null.
        val version = (value ?: lastSyncVersionDefault)
        writeString(context.getString(StringIds.prefs_last_sync_version_error), version)
    }

    fun getLastSyncVersionError(): String? {
        val value = readStringOrDefault( context.getString(StringIds.prefs_last_sync_version_error), lastSyncVersionDefault)
        // Returns null when the key is absent or the stored text equals the sentinel; any other
        // text is returned as is.
        return if (value == lastSyncVersionDefault) null else value
    }

    fun getLastChecklistSyncVersionError(): String? {
        // Uses its own sentinel, checkListLastSyncVersionDefault, and maps it and an absent key to
        // null in the same way.
        val value = readStringOrDefault( context.getString(StringIds.prefs_last_check_list_sync_version_error), checkListLastSyncVersionDefault)
        return if (value == checkListLastSyncVersionDefault) null else value
    }

    fun setJsonConfigurationEtag(etag: String) {
        writeString(context.getString(StringIds.prefs_json_configuration_etag), etag)
    }

    fun getJsonConfigurationEtag(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_json_configuration_etag), jsonConfigurationEtagDefault)
    }

    fun clearAllExceptLicenseKeys() {
        // Takes a map of the stored entries. The local name shadows the field, which is why the
        // removal loop uses this.prefs.
        val prefs = prefs.all
        val licenseUrl = context.getString(StringIds.prefs_license_url)
        val version = context.getString(StringIds.prefs_license_version)
        val newAppInstall = context.getString(StringIds.prefs_new_app_install)

        // Dropping the license URL, license version and new-install keys from the map keeps them
        // out of the removal loop, so those three entries survive.
        if (prefs.containsKey(licenseUrl))
            prefs.remove(licenseUrl)
        if (prefs.containsKey(version))
            prefs.remove(version)
        if (prefs.containsKey(newAppInstall))
            prefs.remove(newAppInstall)

        // Removes each remaining key with its own editor and a synchronous commit, so the thread
        // waits for one disk write per key.
        for (pref in prefs)
            this.prefs.edit().remove(pref.key).commit()
    }

    // region BREAD
    fun getEtag(): String {
        return readStringOrDefault(context.getString(StringIds.prefs_etag), "")
    }

    fun setBrandSyncMigrationVersion(version: Int, storeNumber: String) {
        writeInt(context.getString(StringIds.prefs_brand_sync_migration_version) + storeNumber, version)
    }

    fun getBrandSyncMigrationVersion(storeNumber: String): Int {
        // Falls back to dataVersion rather than 0, so a store whose version was never written
        // reads as 4.
        return readInt(context.getString(StringIds.prefs_brand_sync_migration_version) + storeNumber, dataVersion)
    }

    fun getPermissionHistoryMap(): HashMap<Int, Int>? {
        val gson = Gson()
        // The TypeToken keeps the HashMap<Int, Int> type at runtime, so Gson rebuilds Int keys
        // from the JSON object's string keys. Empty text, meaning no map has been saved yet,
        // returns null.
        val type = object : TypeToken<HashMap<Int, Int>>() {}.type
        val json = readStringOrDefault(permissionHistoryMapKey, "")
        if (json.isEmpty()) return null
        return gson.fromJson(json, type)
    }

    fun updatePermissionHistory(key: Int, value: Int) {
        val gson = Gson()
        // Read-modify-write: loads the saved map or starts an empty one, sets one entry, and
        // writes the whole map back as JSON. For example, an empty map plus (3, 1) is saved as
        // {"3":1}.
        val map = getPermissionHistoryMap() ?: HashMap()
        map[key] = value
        val json = gson.toJson(map)
        writeString(permissionHistoryMapKey, json)
    }

    fun setChecklistVideoInputSizeLimit(value: Int) {
        writeInt(context.getString(StringIds.prefs_checklist_video_input_size_limit), value)
    }

    fun getChecklistVideoInputSizeLimit(): Int {
        // resetToDefaults writes checklistVideoInputSizeLimitDefault (40) back here.
        return readInt(context.getString(StringIds.prefs_checklist_video_input_size_limit), checklistVideoInputSizeLimitDefault)
    }

    fun setChecklistUseOldChecklistVersion(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_checklist_use_old_checklist_version), value)
    }

    fun isChecklistUseOldChecklistVersion(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_checklist_use_old_checklist_version), false)
    }

    fun setChecklistPreferencesMigratedToModule(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_checklist_preferences_migrated_to_module), value)
    }

    fun getChecklistPreferencesMigratedToModule(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_checklist_preferences_migrated_to_module), false)
    }

    fun getChecklistRefreshDate(dateDefault: String?): String? {
        // readString returns null when the key is absent, so the caller's dateDefault is returned,
        // and that may itself be null.
        return readString(context.getString(StringIds.checklist_refresh_date)) ?: dateDefault
    }

    fun getChecklistEtagTimestamp(): Long {
        return readLong(context.getString(StringIds.checklist_etag), 0)
    }

    fun getChecklistSyncForeignEmailEtag(): String {
        // Falls back to "-1" rather than the "0" used by the companion etags.
        return readStringOrDefault(context.getString(StringIds.prefs_checklist_sync_foreign_email_etag),
                checklistSyncForeignEmailEtagDefault)
    }

    fun getChecklistDatabaseVersion(): Int {
        return readInt(context.getString(StringIds.prefs_checklist_database_version), 0)
    }

    fun getFilterSettingsChecklist(): String {
        // The fallback is a pipe-separated list of filter names, returned as one string for the
        // caller to split.
        return readStringOrDefault(context.getString(StringIds.filter_settings_checklist), "MY_TASKS|CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY")
    }

    fun setSendEmailFromDeviceClient(value: Boolean) {
        writeBoolean(context.getString(StringIds.prefs_send_email_from_device_client), value)
    }

    fun shouldRefreshHomeMenu(): Boolean {
        // This key comes from the app module's R.string resources rather than StringIds, and the
        // setter below uses the same resource.
        return readBoolean(context.getString(com.bridabex.goops.R.string.prefs_should_refresh_home_menu), false)
    }

    fun setShouldRefreshHomeMenu(value: Boolean) {
        writeBoolean(context.getString(com.bridabex.goops.R.string.prefs_should_refresh_home_menu), value)
    }

    fun isSendEmailFromDeviceClient(): Boolean {
        return readBoolean(context.getString(StringIds.prefs_send_email_from_device_client), false)
    }
    //endregion

    /** The state of the last nome sync save: 1 once a save failed (PrinterManager's exception handler). */
    var nomeSyncState: Int
        get() = readInt("nomeSyncState", 0)
        set(value) = writeInt("nomeSyncState", value)

    /** The subway value last copied from the settings (SubOpsMainActivity, before the sign-in tokens are stored). */
    fun setSubwayValue(value: String?) {
        // Writes directly instead of through writeString so the value may be null. The platform
        // treats putString with null as removing the key.
        prefs.edit().putString("subwayValue", value).apply()
    }

    /** The date of the store's last checklist purge, which getPurgeDateChecklist reads (DataPurger). */
    fun setPurgeDateChecklist(date: Date?, storeNumber: String) {
        // Uses the same per-store key and 0-for-null scheme as setPurgeDateOps, so
        // getPurgeDateChecklist returns null after a null date.
        writeLong(context.getString(StringIds.prefs_purge_date_checklist) + storeNumber, date?.time ?: 0)
    }
}
