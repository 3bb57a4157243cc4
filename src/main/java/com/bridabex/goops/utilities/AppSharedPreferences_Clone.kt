/*
 * Stores and reads app settings as typed key/value pairs in the app's default SharedPreferences.
 * Each public accessor gets its key from a string resource through ctx. It then calls one private
 * helper pair (persistX/getPersistedX) for Int, Long, String or Boolean. Writes go through
 * apply(), and reads fall back to a per-setting default when the key is absent. A few keys get a
 * store number appended, so each store keeps its own value. Instances come from the companion
 * object, and the init block must have assigned mPref and ctx before any accessor runs.
 */
package com.bridabex.goops.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import java.util.Date
import com.bridabex.checklist.persistence.preferences.SingletonHolderSharedComponents
import tests.gotocme.sharedcomponents.R

/**
 * The constructor is private, so code outside the class gets instances only through the companion
 * object. Both fields below have no initializer and are assigned only in the init block.
 */
class AppSharedPreferences_Clone private constructor(context: Context) {
    /**
     * This is the one store that every persist and get helper uses. All settings therefore live in
     * the same default preferences file.
     */
    private var mPref: SharedPreferences
    /**
     * Key text is resolved from resources on every call rather than cached. A given setting always
     * maps to the same resource string.
     */
    private val ctx: Context

    fun setLastCriteriaSyncDate(lastCriteriaSyncDate: Date, storeNumber: String) {
        // The Date is stored as its epoch milliseconds. Only the millisecond value survives the
        // round trip.
        val date = lastCriteriaSyncDate.time
        // The store number is appended to the resource text, so each store has a separate key. For
        // example, store "42" writes under the resource text followed by "42".
        persistLong(ctx.getString(R.string.prefs_last_criteria_sync_date) + storeNumber, date)
    }

    fun lastCriteriaSyncDate(storeNumber: String): Date? {
        // The default of 0 doubles as "never synced". This relies on the same per-store key that
        // the setter builds.
        val l = getPersistedLong(ctx.getString(R.string.prefs_last_criteria_sync_date) + storeNumber, 0)
        // 0 maps to null, so a Date whose time is 0L reads back as null rather than as a Date.
        return if (l != 0L) Date(l) else null
    }

    /* Checklist Settings */
    fun setChecklistFilterSetting(value: String) {
        // The whole filter setting is kept as one string and is not parsed here.
        persistString(ctx.getString(R.string.filter_settings_checklist), value)
    }

    val checklistFilterSetting: String
        get() = getPersistedString(ctx.getString(R.string.filter_settings_checklist), "CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY")

    /**
     * The date for the last sync task that executed against this device.
     *
     * @param value The date for the last sync task that executed against this device.
     */
    fun setLastSyncDate(value: Long) {
        // lastSyncDate reads the same key. It returns 0 until this setter has been called.
        persistLong(ctx.getString(R.string.prefs_prep_last_sync_date), value)
    }

    val lastSyncDate: Long
        get() = getPersistedLong(ctx.getString(R.string.prefs_prep_last_sync_date), 0)

    fun getIntForKey(key: String): Int {
        // The key is used exactly as given, not resolved from resources. Callers must pass the
        // literal stored key text, and 0 comes back when that key is absent.
        return getPersistedInt(key, 0)
    }

    /**
     * The time of the last check of the prepping settings ETag.
     *
     * @param value The time of the last check of the prepping settings ETag.
     */
    fun setPreppingSettingsEtagLastCheck(value: Long) {
        // Read back by preppingSettingsEtagLastCheck, which yields 0 if this was never stored.
        persistLong(ctx.getString(R.string.prefs_prep_settings_etag_last_check), value)
    }

    val preppingSettingsEtagLastCheck: Long
        get() = getPersistedLong(ctx.getString(R.string.prefs_prep_settings_etag_last_check), 0)

    fun setBreadSettingsEtagLastCheck(value: Long) {
        // Separate key from the prepping check, so the two timestamps are tracked independently.
        // Both default to 0.
        persistLong(ctx.getString(R.string.prefs_bread_settings_etag_last_check), value)
    }

    val breadSettingsEtagLastCheck: Long
        get() = getPersistedLong(ctx.getString(R.string.prefs_bread_settings_etag_last_check), 0)

    /**
     * The ETag representation of the last settings sync attempt for this device.
     *
     * @param etag The ETag representation of the last settings sync attempt for this device.
     */
    fun setPreppingSettingsEtag(etag: String) {
        // preppingSettingsEtag returns "" until an ETag has been stored here.
        persistString(ctx.getString(R.string.prefs_prep_settings_etag), etag)
    }

    val preppingSettingsEtag: String
        get() = getPersistedString(ctx.getString(R.string.prefs_prep_settings_etag), "")

    fun setBreadSettingsEtag(etag: String) {
        persistString(ctx.getString(R.string.prefs_bread_settings_etag), etag)
    }

    fun setPrepSettingsNotPosted(size: String) {
        // The value is stored as a String exactly as passed, despite the parameter name.
        persistString(ctx.getString(R.string.prefs_prep_settings_not_posted), size)
    }

    val breadSettingsStoresNotPosted: String
        get() = getPersistedString(ctx.getString(R.string.prefs_bread_settings_stores_not_posted), "")

    fun setBreadSettingsStoresNotPosted(size: String) {
        persistString(ctx.getString(R.string.prefs_bread_settings_stores_not_posted), size)
    }

    val breadSettingsEtag: String
        get() = getPersistedString(ctx.getString(R.string.prefs_bread_settings_etag), "")

    val prepSettingsNotPosted: String
        get() = getPersistedString(ctx.getString(R.string.prefs_prep_settings_not_posted), "")

    /* Printer settings */
    fun saveAccuPrintLabelSize(size: String) {
        persistString(ctx.getString(R.string.prefs_accu_print_label_size), size)
    }

    val accuPrintLabelSize: String
        get() = getPersistedString(ctx.getString(R.string.prefs_accu_print_label_size), accuPrintLabelSizeDefault)

    fun saveAccuPrintFullLabelLocation(location: String) {
        persistString(ctx.getString(R.string.prefs_accu_print_full_label_location), location)
    }

    val accuPrintFullLabelLocation: String
        get() = getPersistedString(ctx.getString(R.string.prefs_accu_print_full_label_location), accuPrinterFullLabelLocationDefault)

    fun saveAccuPrintBriefLabelLocation(location: String) {
        persistString(ctx.getString(R.string.prefs_accu_print_brief_label_location), location)
    }

    fun getConfigurationStatus(): Boolean {
        // An absent key reads as configurationStatusDefault (true), so a fresh install reports
        // true until saveConfigurationStatus(false) is stored.
        return getPersistedBoolean(ctx.getString(R.string.prefs_configuration_status), configurationStatusDefault)
    }

    fun saveConfigurationStatus(status: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_configuration_status), status)
    }

    val configurationFileDate: Long
        get() = getPersistedLong(ctx.getString(R.string.prefs_configuration_date), configurationDateDefault.toLong())

    fun setConfigurationFileDate(date: Long) {
        persistLong(ctx.getString(R.string.prefs_configuration_date), date)
    }

    val isQuickStartGuideEnabled: Boolean
        get() = getPersistedBoolean(ctx.getString(R.string.prefs_is_quick_start_guide_enabled), quickStartQuideEnabledDefault)

    fun setQuickStartGuideEnabled(status: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_is_quick_start_guide_enabled), status)
    }

    fun isQuickStartGuidePreppingScheduleComplete(): Boolean {
        // Defaults to false through quickStartQuidePreppingScheduleComplete until the setter
        // stores true.
        return getPersistedBoolean(ctx.getString(R.string.prefs_is_quick_start_guide_prepping_schedule_complete), quickStartQuidePreppingScheduleComplete)
    }

    fun setQuickStartGuidePreppingScheduleComplete(status: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_is_quick_start_guide_prepping_schedule_complete), status)
    }

    fun isSupportLogin(): Boolean {
        // Absent key reads as false.
        return getPersistedBoolean(ctx.getString(R.string.prefs_support_login), false)
    }

    fun setIsSupportLogin(status: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_support_login), status)
    }

    fun isSyncingDisabled(): Boolean {
        // Absent key reads as false, so syncing counts as enabled until true is stored.
        return getPersistedBoolean(ctx.getString(R.string.prefs_is_syncing_disabled), false)
    }

    fun setIsSyncingDisabled(status: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_is_syncing_disabled), status)
    }

    fun dataPresentInDatabase(): Boolean {
        // Absent key reads as false until setDataPresentInDatabase(true) is called.
        return getPersistedBoolean(ctx.getString(R.string.prefs_data_present_in_database), false)
    }

    fun setDataPresentInDatabase(status: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_data_present_in_database), status)
    }

    fun etagDictionary(storeNumber: String): String {
        // Per-store key like lastCriteriaSyncDate. Unlike etag(), the default here is "0" rather
        // than "".
        return getPersistedString(ctx.getString(R.string.prefs_etag_dictionary) + storeNumber, "0")
    }

    fun setEtagDictionary(etag: String, storeNumber: String) {
        persistString(ctx.getString(R.string.prefs_etag_dictionary) + storeNumber, etag)
    }

    fun etag(): String {
        // A single key shared across stores, with a default of "".
        return getPersistedString(ctx.getString(R.string.prefs_etag), "")
    }

    fun setEtag(etag: String) {
        persistString(ctx.getString(R.string.prefs_etag), etag)
    }

    fun setConnectionMade(status: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_is_connection_made), status)
    }

    fun isConnectionMade(): Boolean {
        // Unlike the other flags, an absent key reads as true. A fresh install reports a
        // connection until setConnectionMade(false) is stored.
        return getPersistedBoolean(ctx.getString(R.string.prefs_is_connection_made), true)
    }

    val accuPrintBriefLabelLocation: String
        get() = getPersistedString(ctx.getString(R.string.prefs_accu_print_brief_label_location), accuPrinterBriefLabelLocationDefault)

    fun saveAccuPrintBriefLabelSize(size: String) {
        persistString(ctx.getString(R.string.prefs_accu_print_brief_label_size), size)
    }

    fun setPreviousTenantId(size: String) {
        // The parameter named size is stored as the previous tenant id; getPreviousTenantId
        // returns "" when unset.
        persistString(ctx.getString(R.string.prefs_previous_tenant_id), size)
    }

    fun getPreviousTenantId() : String{
       return getPersistedString(ctx.getString(R.string.prefs_previous_tenant_id), "")
    }

    val accuPrintBriefLabelSize: String
        get() = getPersistedString(ctx.getString(R.string.prefs_accu_print_brief_label_size), accuPrinterBriefLabelSizeDefault)

    // Operator Session Data
    fun saveSessionModule(moduleName: String) {
        persistString(ctx.getString(R.string.prefs_operator_module), moduleName)
    }

    val sessionModule: String
        get() = getPersistedString(ctx.getString(R.string.prefs_operator_module), defaultOperatorModule)

    /* Session Settings */
    fun saveOperatorPublicID(name: String) {
        persistString(ctx.getString(R.string.prefs_operator_publicID), name)
    }

    fun getOperatorPublicID(): String {
        // The default is the four-character string "null", not a null reference. A caller testing
        // for null will never see it.
        return getPersistedString(ctx.getString(R.string.prefs_operator_publicID), defaultPublicID)
    }

    fun saveOperatorName(name: String) {
        persistString(ctx.getString(R.string.prefs_operator_name), name)
    }

    /**
     * Returns "" both when no role was saved and when a null role was saved.
     */
    val operatorRole: String
        get() = getPersistedString(ctx.getString(R.string.prefs_operator_role), "")

     fun saveOperatorRole(role: String?) {
        // A null role is stored as "", so it cannot be told apart from an explicitly empty role.
        persistString(ctx.getString(R.string.prefs_operator_role), role?: "")
    }

    fun getOperatorName(): String {
        // Returns defaultOperatorName, which is "", when no name was saved.
        return getPersistedString(ctx.getString(R.string.prefs_operator_name), defaultOperatorName)
    }

    fun saveOperatorStartTime(startTime: Long) {
        persistLong(ctx.getString(R.string.prefs_operator_start_time), startTime)
    }

    fun getOperatorStartTime(): Long {
        // 0 when no start time was ever saved.
        return getPersistedLong(ctx.getString(R.string.prefs_operator_start_time), 0)
    }

    fun saveOperatorSessionLength(timeout: Long) {
        persistLong(ctx.getString(R.string.prefs_operator_session_length), timeout)
    }

    val operatorSessionLength: Long
        get() = getPersistedLong(ctx.getString(R.string.prefs_operator_session_length), operatorDefaultSessionLength)

    /* Prep Session Settings */
    fun getAccuPrintLocation(): String {
        // Uses its own key, separate from the full, brief, prepping, MTO and nutritional label
        // locations. Defaults to "Left".
        return getPersistedString(ctx.getString(R.string.prefs_accu_print_label_location), accuPrinterLabelLocationDefault)
    }

    /* Print Window Settings */
    fun savePrintGap(width: Int) {
        persistInt(ctx.getString(R.string.prefs_print_gap), width)
    }

    val printGap: Int
        get() = getPersistedInt(ctx.getString(R.string.prefs_print_gap), printGapDefault)

    fun savePrintDistanceBetweenLines(distance: Int) {
        persistInt(ctx.getString(R.string.prefs_print_distance_between_lines), distance)
    }

    val printDistanceBetweenLines: Int
        get() = getPersistedInt(ctx.getString(R.string.prefs_print_distance_between_lines), printLineDistanceBetweenLines)

    fun savePrintTitleChar(numberOfChars: Int) {
        persistInt(ctx.getString(R.string.prefs_print_title_chars), numberOfChars)
    }

    val printTitleChar: Int
        get() = getPersistedInt(ctx.getString(R.string.prefs_print_title_chars), printLineTitleCharNumber)

    fun savePrintSubTitlePxPerChar(pxPerCharacter: Int) {
        persistInt(ctx.getString(R.string.prefs_print_line_title_px_char), pxPerCharacter)
    }

    val printSubTitlePxPerChar: Int
        get() = getPersistedInt(ctx.getString(R.string.prefs_print_line_title_px_char), printLineSubTitlePxPerChar)

    fun saveLabelWidth(width: Int) {
        persistInt(ctx.getString(R.string.prefs_print_width), width)
    }

    val labelWidth: Int
        get() = getPersistedInt(ctx.getString(R.string.prefs_print_width), widthDefault)

    fun saveLabelHeight(height: Int) {
        persistInt(ctx.getString(R.string.prefs_print_height), height)
    }

    val labelHeight: Int
        get() = getPersistedInt(ctx.getString(R.string.prefs_print_height), heightDefault)

    fun savePrintOriginX(x: Int) {
        persistInt(ctx.getString(R.string.prefs_print_origin_x), x)
    }

    val printOriginX: Int
        get() = getPersistedInt(ctx.getString(R.string.prefs_print_origin_x), originXDefault)

    fun savePrintOriginY(y: Int) {
        persistInt(ctx.getString(R.string.prefs_print_origin_y), y)
    }

    val printOriginY: Int
        get() = getPersistedInt(ctx.getString(R.string.prefs_print_origin_y), originYDefault)

    fun savePrintSpeed(speed: Int) {
        persistInt(ctx.getString(R.string.prefs_print_speed), speed)
    }

    val printSpeed: Int
        get() = getPersistedInt(ctx.getString(R.string.prefs_print_speed), speedDefault)

    fun savePrintDensity(density: Int) {
        persistInt(ctx.getString(R.string.prefs_print_density), density)
    }

    val printDensity: Int
        get() = getPersistedInt(ctx.getString(R.string.prefs_print_density), densityDefault)

    val printStoreName: String
        get() = getPersistedString(ctx.getString(R.string.prefs_print_store_name), storeNameDefault)

    val printSandwichArtist: String
        get() = getPersistedString(ctx.getString(R.string.prefs_print_sandwich_artist), defaultArtistName)

    val printPositionTuningX: String
        get() = getPersistedString(ctx.getString(R.string.prefs_print_position_tuning_x), positionTuningXDefault)

    val printPositionTuningY: String
        get() = getPersistedString(ctx.getString(R.string.prefs_print_position_tuning_y), positionTuningYDefault)

    val printFont: String
        get() = getPersistedString(ctx.getString(R.string.prefs_print_font), fontDefault)

    val isPrintCapitalizeTitle: Boolean
        get() = getPersistedBoolean(ctx.getString(R.string.prefs_print_capitalize_title), false)

    /* Checklist related settings */
    fun useOldChecklistVersion(): Boolean {
        // Absent key reads as false, so the newer path is the default.
        return getPersistedBoolean(ctx.getString(R.string.prefs_checklist_use_old_checklist_version), false)
    }

    fun setOldChecklistVersion(enable: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_checklist_use_old_checklist_version), enable)
    }

    /* Prepping related settings */
    fun setPredictionPercentageEnabled(enable: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_prediction_percentage_enabled), enable)
    }

    fun predictionPercentageEnabled(): Boolean {
        // Absent key reads as true, so the feature is on until false is stored.
        return getPersistedBoolean(ctx.getString(R.string.prefs_prediction_percentage_enabled), true)
    }

    fun shouldUpdateConfiguration(): Boolean {
        // Absent key reads as false.
        return getPersistedBoolean(ctx.getString(R.string.prefs_allow_update_configuration), false)
    }

    fun setShouldUpdateConfiguration(show: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_allow_update_configuration), show)
    }

    fun savePrintStoreNumXPosition(xPosition: Int) {
        persistInt(ctx.getString(R.string.prefs_print_store_num_x_position), xPosition)
    }

    val printStoreNumXPosition: Int
        get() = getPersistedInt(ctx.getString(R.string.prefs_print_store_num_x_position), storeNumXPositionDefault)

    fun savePrintStoreNumYPosition(yPosition: Int) {
        persistInt(ctx.getString(R.string.prefs_print_store_num_y_position), yPosition)
    }

    val printStoreNumYPosition: Int
        get() = getPersistedInt(ctx.getString(R.string.prefs_print_store_num_y_position), storeNumYPositionDefault)

    fun savePrintSmallFontSize(smallFont: Int) {
        persistInt(ctx.getString(R.string.prefs_print_small_font_size), smallFont)
    }

    fun saveIqFilesNames(fileName: String) {
        // Shares the prefs_live_iq_file_name key with getLiveIqFilesNames, which returns "" when
        // unset.
        persistString(ctx.getString(R.string.prefs_live_iq_file_name), fileName)
    }

    fun getLiveIqFilesNames(): String {
        return getPersistedString(ctx.getString(R.string.prefs_live_iq_file_name), "")
    }

    val printSmallFontSize: Int
        get() = getPersistedInt(ctx.getString(R.string.prefs_print_small_font_size), smallFontSizeDefault)

    fun savePrintLargeFontSize(largeFont: Int) {
        persistInt(ctx.getString(R.string.prefs_print_large_font_size), largeFont)
    }

    val printLargeFontSize: Int
        get() = getPersistedInt(ctx.getString(R.string.prefs_print_large_font_size), largeFontSizeDefault)

    fun savePrintPxPerMM(pixelPerMM: Int) {
        persistInt(ctx.getString(R.string.prefs_print_pixel_per_mm), pixelPerMM)
    }

    val printPxPerMM: Int
        get() = getPersistedInt(ctx.getString(R.string.prefs_print_pixel_per_mm), pixelPerMMDefault)

    val barCodeType: String
        get() = getPersistedString(ctx.getString(R.string.prefs_print_bar_code_type), barCodeTypeDefault)

    fun saveBluetoothDeviceMacAddress(macAddress: String) {
        persistString(ctx.getString(R.string.prefs_bluetooth_device_mac_address), macAddress)
    }

    fun getBluetoothDeviceMacAddress(): String {
        // Returns "" when no address has been saved.
        return getPersistedString(ctx.getString(R.string.prefs_bluetooth_device_mac_address), "")
    }

    fun savePreppingLabelsLocation(macAddress: String) {
        // Writes the same key as saveAccuPrintPreppingLabelLocation. Whichever of the two is
        // called last determines the stored value.
        persistString(ctx.getString(R.string.prefs_accu_print_prepping_label_location), macAddress)
    }

    fun saveAccuPrintPreppingLabelLocation(location: String) {
        persistString(ctx.getString(R.string.prefs_accu_print_prepping_label_location), location)
    }

    fun getAccuPrintPreppingLabelLocation(): String {
        // Defaults to "Right" when neither prepping-location setter has run.
        return getPersistedString(ctx.getString(R.string.prefs_accu_print_prepping_label_location), accuPrinterPreppingLabelLocationDefault)
    }

    fun saveAccuPrintMtoLabelLocation(location: String) {
        persistString(ctx.getString(R.string.prefs_accu_print_mto_label_location), location)
    }

    fun getAccuPrintMtoLabelLocation(): String {
        // Defaults to "Right" when unset.
        return getPersistedString(ctx.getString(R.string.prefs_accu_print_mto_label_location), accuPrinterMtoLabelLocationDefault)
    }

    fun saveAccuPrintNutritionalLabelLocation(location: String) {
        persistString(ctx.getString(R.string.prefs_accu_print_nutritional_label_location), location)
    }

    fun getAccuPrintNutritionalLabelLocation(): String {
        // Defaults to "Left" when unset.
        return getPersistedString(ctx.getString(R.string.prefs_accu_print_nutritional_label_location), accuPrinterNutritionalLabelLocationDefault)
    }

    /* Running task time in minutes */
    fun saveRunningTaskTime(time: Int) {
        persistInt(ctx.getString(R.string.prefs_running_time_in_minutes), time)
    }

    val runningTaskTime: Int
        get() = getPersistedInt(ctx.getString(R.string.prefs_running_time_in_minutes), -1)

    /**
     * Stores int to device persistent memory.
     *
     * @param value Int value
     * @param key   String key
     */
    @SuppressLint("CommitPrefEdits")
    private fun persistInt(key: String, value: Int) {
        // Each write opens its own editor and commits only this one key, so separate setters never
        // batch together.
        val e = mPref.edit()
        e.putInt(key, value)
        // apply() updates the in-memory map at once, so a following get sees the new value. The
        // disk write is asynchronous and its failure is not reported to the caller.
        e.apply()
    }

    /**
     * Gets int from device persistent memory.
     *
     * @param key String key
     * @return Value as an int or default as int
     */
    private fun getPersistedInt(key: String, defaultInt: Int): Int {
        // A key must be read with the same type it was written with. SharedPreferences throws
        // ClassCastException when the stored type differs.
        return mPref.getInt(key, defaultInt)
    }

    /**
     * Stores long to device persistent memory.
     *
     * @param value Long value
     * @param key   String key
     */
    @SuppressLint("CommitPrefEdits")
    private fun persistLong(key: String, value: Long) {
        val e = mPref.edit()
        e.putLong(key, value)
        e.apply()
    }

    /**
     * Gets long from device persistent memory.
     *
     * @param key String key
     * @return Value as a long or default as long
     */
    private fun getPersistedLong(key: String, defaultLong: Long): Long {
        // Returns defaultLong only when the key is absent. A stored 0 and an absent key with
        // default 0 look the same.
        return mPref.getLong(key, defaultLong)
    }

    /**
     * Stores string to device persistent memory.
     *
     * @param value String value
     * @param key   String key
     */
    @SuppressLint("CommitPrefEdits")
    private fun persistString(key: String, value: String) {
        val e = mPref.edit()
        e.putString(key, value)
        e.apply()
    }

    /**
     * Gets string from device persistent memory.
     *
     * @param key String key
     * @return Value as a string or default as string
     */
    private fun getPersistedString(key: String, defaultString: String): String {
        // getString returns the default for an absent key. Since persistString only stores
        // non-null Strings and every default passed here is non-null, the !! does not throw for
        // keys written through this class.
        return mPref.getString(key, defaultString)!!
    }

    /**
     * Stores boolean to device persistent memory.
     *
     * @param value Boolean value
     * @param key   String key
     */
    @SuppressLint("CommitPrefEdits")
    private fun persistBoolean(key: String?, value: Boolean) {
        val e = mPref.edit()
        // The key parameter is nullable here, unlike in the Int, Long and String helpers. Every
        // caller in this class passes a resolved resource string.
        e.putBoolean(key, value)
        e.apply()
    }

    /**
     * Gets boolean from device persistent memory.
     *
     * @param key String
     * @return True or false
     */
    private fun getPersistedBoolean(key: String?, defaultBool: Boolean): Boolean {
        // Returns defaultBool only when the key is absent, so each Boolean setting's default
        // decides the fresh-install behaviour.
        return mPref.getBoolean(key, defaultBool)
    }

    val preppingTimeLimit: Int
        get() = getPersistedString(ctx.getString(R.string.prefs_prepping_timer_limit), "1").toInt()

    fun shouldPreppingRoundProductQuantities(): Boolean {
        // Absent key reads as true.
        return getPersistedBoolean(ctx.getString(R.string.prefs_prepping_round_product_quantities), true)
    }

    /* Operator Settings */
    private val operatorDefaultSessionLength: Long = 3600
    private val defaultOperatorModule: String = "defaultOperatorModule"
    private val defaultArtistName = ""
    private val defaultOperatorName = ""
    /**
     * This is the text "null", returned by getOperatorPublicID when no ID was saved.
     */
    private val defaultPublicID = "null"

    /* PrintSettings */
    private val accuPrintLabelSizeDefault = "1"
    private val accuPrinterFullLabelLocationDefault = "Left"
    private val accuPrinterBriefLabelLocationDefault = "Right"
    private val accuPrinterBriefLabelSizeDefault = "2"
    private val accuPrinterLabelLocationDefault = "Left"
    /**
     * 50L.toInt() is simply 50. The Long and Short conversions in this group do not change any of
     * these values.
     */
    private val heightDefault = 50L.toInt()
    private val widthDefault = 50
    /**
     * (-15).toShort().toInt() yields -15, which is the value printOriginY returns when unset.
     */
    private val originYDefault = (-15).toShort().toInt()
    /**
     * Declared var but only read in this class; 0 after conversion.
     */
    private var originXDefault = 0.toShort().toInt()
    private val speedDefault = 1.toShort().toInt()
    /**
     * 15L.toInt() gives 15, the default for printDensity.
     */
    private val densityDefault = 15L.toInt()
    private val storeNameDefault = "Sbw #[store#]"
    /**
     * 1L.toInt() gives 1, the default for printGap.
     */
    private val printGapDefault = 1L.toInt()
    private val positionTuningXDefault = "0,0,0,0,0"
    private val positionTuningYDefault = "0,0,0,0,0"
    private val fontDefault = "TSS24.BF2"
    private val storeNumXPositionDefault = 370
    private val storeNumYPositionDefault = 240
    private val smallFontSizeDefault = 1
    private val largeFontSizeDefault = 3
    private val printLineDistanceBetweenLines = 30
    private val printLineTitleCharNumber = 12
    private val printLineSubTitlePxPerChar = 16
    private val pixelPerMMDefault = 8
    private val barCodeTypeDefault = "CODE128"
    private val accuPrinterPreppingLabelLocationDefault = "Right"
    private val accuPrinterMtoLabelLocationDefault = "Right"
    private val accuPrinterNutritionalLabelLocationDefault = "Left"

    /* Configuration */
    private val configurationStatusDefault = true
    /**
     * An Int that configurationFileDate widens to Long. It is declared var but only read in this
     * class.
     */
    private var configurationDateDefault = 0

    /* Prepping */ // initial state for the quick start guide
    private val quickStartQuideEnabledDefault = true
    /**
     * Declared var but only read in this class. It supplies false to
     * isQuickStartGuidePreppingScheduleComplete.
     */
    private var quickStartQuidePreppingScheduleComplete = false

    /**
     * The companion inherits from SingletonHolderSharedComponents and receives a reference to the
     * private constructor, taking a Context. This is how code outside the class gets instances.
     */
    companion object : SingletonHolderSharedComponents<AppSharedPreferences_Clone, Context>(::AppSharedPreferences_Clone)


    /**
     * Kotlin runs this after every property initializer above it, in textual order. The defaults
     * are therefore ready before any accessor is called on a constructed instance.
     */
    init {
        /**
         * Opens the app's default preferences file, the same store other code reaches through
         * PreferenceManager.getDefaultSharedPreferences.
         */
        mPref = PreferenceManager.getDefaultSharedPreferences(context)
        /**
         * The given Context is kept as is and used later only to resolve key strings.
         */
        ctx = context
    }
}
