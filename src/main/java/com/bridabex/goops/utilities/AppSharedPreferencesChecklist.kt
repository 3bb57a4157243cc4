/*
 * Keeps the app's settings in the default SharedPreferences of the Context it is built with: sync
 * timestamps, settings etags, operator session data, label-printer layout values and feature
 * flags. Each public getter or setter resolves its key from a string resource through
 * ctx.getString and hands the work to one of four private typed helpers (Int, Long, String,
 * Boolean). Those helpers read with a fallback default or write through an editor that is applied.
 * Reading a key that was never written returns the matching default field, so callers do not have
 * to seed values first. Instances come from the companion SingletonHolder, not from the private
 * constructor.
 */
package com.bridabex.goops.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.bridabex.checklistapp.util.SingletonHolder
import tests.gotocme.sharedcomponents.R

/**
 * The private constructor means the companion is the only way to get an instance. ctx is kept so
 * that keys can be resolved from string resources on every call, not cached.
 */
class AppSharedPreferencesChecklist private constructor(private val ctx: Context) {

    /**
     * The constructor reference ::AppSharedPreferencesChecklist is what SingletonHolder uses to
     * build an instance from a Context argument.
     */
    companion object : SingletonHolder<AppSharedPreferencesChecklist, Context>(::AppSharedPreferencesChecklist)

    /**
     * Fetched once at construction and shared by every accessor. It is the default preferences
     * file, so these keys share one namespace with any other code that uses default preferences.
     */
    private var mPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx)
    /**
     * This field and those below are only fallback values, returned when a key has never been
     * written. They are never written back to storage.
     */
    private val widthDefault: Int = 50
    private val heightDefault: Int = 50
    private val originXDefault: Int = 0
    private val originYDefault: Int = -15
    private val speedDefault: Int = 1
    private val densityDefault: Int = 15
    /**
     * Returned unchanged by getPrintStoreName when no store name has been saved. No substitution
     * is applied to it here.
     */
    private val storeNameDefault: String = "Sbw #[store#]"
    private val printGapDefault: Int = 1
    /**
     * A single comma-separated string with five entries, returned raw by getPrintPositionTuningX.
     * Any splitting into numbers happens in the caller.
     */
    private val positionTuningXDefault: String = "0,0,0,0,0"
    private val positionTuningYDefault: String = "0,0,0,0,0"
    private val fontDefault: String = "TSS24.BF2"
    private val storeNumXPositionDefault: Int = 370
    private val storeNumYPositionDefault: Int = 240
    private val smallFontSizeDefault: Int = 1
    private val largeFontSizeDefault: Int = 3
    private val printLineDistanceBetweenLines: Int = 30
    private val printLineTitleCharNumber: Int = 12
    private val pixelPerMMDefault: Int = 8
    private val barCodeTypeDefault: String = "CODE128"
    private val printLineSubTitlePxPerChar: Int = 16
    /**
     * Returned by getOperatorSessionLength until saveOperatorSessionLength stores a value. The
     * unit is whatever the caller compares it against.
     */
    private val operatorDefaultSessionLength: Long = 3600
    private val defaultArtistName: String = "Jon Doe"
    private val defaultOperatorName: String = "Jon Doe"
    private val defaultOperatorModule: String = "defaultOperatorModule"
    /**
     * Label sizes and locations are stored as Strings, not Ints. They must be read back with the
     * String helpers, or SharedPreferences throws ClassCastException.
     */
    private val accuPrintLabelSizeDefault: String = "1"
    private val accuPrinterFullLabelLocationDefault: String = "Left"
    private val accuPrinterBriefLabelLocationDefault: String = "Right"
    private val accuPrinterBriefLabelSizeDefault: String = "2"
    private val accuPrinterLabelLocationDefault: String = "Left"
    private val accuPrinterPreppingLabelLocationDefault: String = "Right"
    private val accuPrinterMtoLabelLocationDefault: String = "Right"
    private val accuPrinterNutritionalLabelLocationDefault: String = "Left"
    private val configurationStatusDefault: Boolean = true
    private val quickStartQuideEnabledDefault: Boolean = true
    private val quickStartQuidePreppingScheduleComplete: Boolean = false
    private var configurationDateDefault: Long = 0

    /**
     * Stored as a Long. A device that has never recorded a sync reads back 0 from getLastSyncDate.
     */
    fun setLastSyncDate(value: Long) {
        persistLong(ctx.getString(R.string.prefs_prep_last_sync_date), value)
    }

    fun getLastSyncDate(): Long {
        return getPersistedLong(ctx.getString(R.string.prefs_prep_last_sync_date), 0)
    }

    /**
     * Unlike the other accessors, this takes a raw key instead of a resource id. It returns 0 for
     * an absent key and throws ClassCastException if that key holds a non-Int value.
     */
    fun getIntForKey(key: String): Int {
        return getPersistedInt(key, 0)
    }

    /**
     * The prepping and bread check timestamps are separate Long keys. Each defaults to 0 until it
     * is first set.
     */
    fun setPreppingSettingsEtagLastCheck(value: Long) {
        persistLong(ctx.getString(R.string.prefs_prep_settings_etag_last_check), value)
    }

    fun getPreppingSettingsEtagLastCheck(): Long {
        return getPersistedLong(ctx.getString(R.string.prefs_prep_settings_etag_last_check), 0)
    }

    fun setBreadSettingsEtagLastCheck(value: Long) {
        persistLong(ctx.getString(R.string.prefs_bread_settings_etag_last_check), value)
    }

    fun getBreadSettingsEtagLastCheck(): Long {
        return getPersistedLong(ctx.getString(R.string.prefs_bread_settings_etag_last_check), 0)
    }

    /**
     * The etag is stored as given. An absent etag reads back as an empty string, so a caller can
     * tell "never fetched" by emptiness.
     */
    fun setPreppingSettingsEtag(etag: String) {
        persistString(ctx.getString(R.string.prefs_prep_settings_etag), etag)
    }

    fun getPreppingSettingsEtag(): String {
        return getPersistedString(ctx.getString(R.string.prefs_prep_settings_etag), "")
    }

    fun setBreadSettingsEtag(etag: String) {
        persistString(ctx.getString(R.string.prefs_bread_settings_etag), etag)
    }

    fun getBreadSettingsEtag(): String {
        return getPersistedString(ctx.getString(R.string.prefs_bread_settings_etag), "")
    }

    /**
     * The parameter is named size, but any string is stored under the prep-not-posted key. It
     * reads back as an empty string when absent.
     */
    fun setPrepSettingsNotPosted(size: String) {
        persistString(ctx.getString(R.string.prefs_prep_settings_not_posted), size)
    }

    fun getBreadSettingsStoresNotPosted(): String {
        return getPersistedString(ctx.getString(R.string.prefs_bread_settings_stores_not_posted), "")
    }

    fun setBreadSettingsStoresNotPosted(size: String) {
        persistString(ctx.getString(R.string.prefs_bread_settings_stores_not_posted), size)
    }

    fun getPrepSettingsNotPosted(): String {
        return getPersistedString(ctx.getString(R.string.prefs_prep_settings_not_posted), "")
    }

    fun saveAccuPrintLabelSize(size: String) {
        persistString(ctx.getString(R.string.prefs_accu_print_label_size), size)
    }

    fun getAccuPrintLabelSize(): String {
        return getPersistedString(ctx.getString(R.string.prefs_accu_print_label_size), accuPrintLabelSizeDefault)
    }

    fun saveAccuPrintFullLabelLocation(location: String) {
        persistString(ctx.getString(R.string.prefs_accu_print_full_label_location), location)
    }

    fun getAccuPrintFullLabelLocation(): String {
        return getPersistedString(ctx.getString(R.string.prefs_accu_print_full_label_location), accuPrinterFullLabelLocationDefault)
    }

    fun saveAccuPrintBriefLabelLocation(location: String) {
        persistString(ctx.getString(R.string.prefs_accu_print_brief_label_location), location)
    }

    /**
     * Defaults to true, so a fresh install reports a configuration status of true before anything
     * is saved.
     */
    fun getConfigurationStatus(): Boolean {
        return getPersistedBoolean(ctx.getString(R.string.prefs_configuration_status), configurationStatusDefault)
    }

    fun saveConfigurationStatus(status: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_configuration_status), status)
    }

    /**
     * Falls back to configurationDateDefault, which is 0 in the shown code.
     */
    fun getConfigurationFileDate(): Long {
        return getPersistedLong(ctx.getString(R.string.prefs_configuration_date), configurationDateDefault)
    }

    fun setConfigurationFileDate(date: Long) {
        persistLong(ctx.getString(R.string.prefs_configuration_date), date)
    }

    /**
     * The guide reads as enabled until setQuickStartGuideEnabled(false) is called. The
     * prepping-schedule step below reads as incomplete until it is set.
     */
    fun isQuickStartGuideEnabled(): Boolean {
        return getPersistedBoolean(ctx.getString(R.string.prefs_is_quick_start_guide_enabled), quickStartQuideEnabledDefault)
    }

    fun setQuickStartGuideEnabled(status: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_is_quick_start_guide_enabled), status)
    }

    fun isQuickStartGuidePreppingScheduleComplete(): Boolean {
        return getPersistedBoolean(ctx.getString(R.string.prefs_is_quick_start_guide_prepping_schedule_complete), quickStartQuidePreppingScheduleComplete)
    }

    fun setQuickStartGuidePreppingScheduleComplete(status: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_is_quick_start_guide_prepping_schedule_complete), status)
    }

    /**
     * Support login, disabled syncing and data-present flags all read false until set.
     */
    fun isSupportLogin(): Boolean {
        return getPersistedBoolean(ctx.getString(R.string.prefs_support_login), false)
    }

    fun setIsSupportLogin(status: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_support_login), status)
    }

    fun isSyncingDisabled(): Boolean {
        return getPersistedBoolean(ctx.getString(R.string.prefs_is_syncing_disabled), false)
    }

    fun setIsSyncingDisabled(status: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_is_syncing_disabled), status)
    }

    fun dataPresentInDatabase(): Boolean {
        return getPersistedBoolean(ctx.getString(R.string.prefs_data_present_in_database), false)
    }

    fun setDataPresentInDatabase(status: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_data_present_in_database), status)
    }

    /**
     * The key is the resolved resource prefix with storeNumber appended directly, so each store
     * gets its own entry. For store "4021" the key is the prefix followed by 4021. An absent entry
     * returns "0", unlike etag(), which returns an empty string.
     */
    fun etagDictionary(storeNumber: String): String {
        return getPersistedString(ctx.getString(R.string.prefs_etag_dictionary) + storeNumber, "0")
    }

    /**
     * Argument order is etag first, then store number. Swapping them would silently store under a
     * key built from the etag.
     */
    fun setEtagDictionary(etag: String, storeNumber: String) {
        persistString(ctx.getString(R.string.prefs_etag_dictionary) + storeNumber, etag)
    }

    fun etag(): String {
        return getPersistedString(ctx.getString(R.string.prefs_etag), "")
    }

    fun setEtag(etag: String) {
        persistString(ctx.getString(R.string.prefs_etag), etag)
    }

    fun setConnectionMade(status: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_is_connection_made), status)
    }

    /**
     * Defaults to true, so a connection counts as made until setConnectionMade(false) is stored.
     */
    fun isConnectionMade(): Boolean {
        return getPersistedBoolean(ctx.getString(R.string.prefs_is_connection_made), true)
    }

    fun getAccuPrintBriefLabelLocation(): String {
        return getPersistedString(ctx.getString(R.string.prefs_accu_print_brief_label_location), accuPrinterBriefLabelLocationDefault)
    }

    fun saveAccuPrintBriefLabelSize(size: String) {
        persistString(ctx.getString(R.string.prefs_accu_print_brief_label_size), size)
    }

    /**
     * The parameter named size carries the previous tenant id. It is read back as an empty string
     * when none was saved.
     */
    fun setPreviousTenantId(size: String) {
        persistString(ctx.getString(R.string.prefs_previous_tenant_id), size)
    }

    fun getPreviousTenantId(): String {
        return getPersistedString(ctx.getString(R.string.prefs_previous_tenant_id), "")
    }

    fun getAccuPrintBriefLabelSize(): String {
        return getPersistedString(ctx.getString(R.string.prefs_accu_print_brief_label_size), accuPrinterBriefLabelSizeDefault)
    }

    fun saveSessionModule(moduleName: String) {
        persistString(ctx.getString(R.string.prefs_operator_module), moduleName)
    }

    fun getSessionModule(): String {
        return getPersistedString(ctx.getString(R.string.prefs_operator_module), defaultOperatorModule)
    }

    fun saveOperatorName(name: String) {
        persistString(ctx.getString(R.string.prefs_operator_name), name)
    }

    fun getOperatorName(): String {
        return getPersistedString(ctx.getString(R.string.prefs_operator_name), defaultOperatorName)
    }

    /**
     * The start time defaults to 0 and the session length defaults to operatorDefaultSessionLength
     * (3600). They are independent keys and are not validated against each other here.
     */
    fun saveOperatorStartTime(startTime: Long) {
        persistLong(ctx.getString(R.string.prefs_operator_start_time), startTime)
    }

    fun getOperatorStartTime(): Long {
        return getPersistedLong(ctx.getString(R.string.prefs_operator_start_time), 0)
    }

    fun saveOperatorSessionLength(timeout: Long) {
        persistLong(ctx.getString(R.string.prefs_operator_session_length), timeout)
    }

    fun getOperatorSessionLength(): Long {
        return getPersistedLong(ctx.getString(R.string.prefs_operator_session_length), operatorDefaultSessionLength)
    }

    /**
     * Reads the general label-location key, falling back to "Left" through
     * accuPrinterLabelLocationDefault.
     */
    fun getAccuPrintLocation(): String {
        return getPersistedString(ctx.getString(R.string.prefs_accu_print_label_location), accuPrinterLabelLocationDefault)
    }

    fun savePrintGap(width: Int) {
        persistInt(ctx.getString(R.string.prefs_print_gap), width)
    }

    fun getPrintGap(): Int {
        return getPersistedInt(ctx.getString(R.string.prefs_print_gap), printGapDefault)
    }

    fun savePrintDistanceBetweenLines(distance: Int) {
        persistInt(ctx.getString(R.string.prefs_print_distance_between_lines), distance)
    }

    fun getPrintDistanceBetweenLines(): Int {
        return getPersistedInt(ctx.getString(R.string.prefs_print_distance_between_lines), printLineDistanceBetweenLines)
    }

    fun savePrintTitleChar(numberOfChars: Int) {
        persistInt(ctx.getString(R.string.prefs_print_title_chars), numberOfChars)
    }

    fun getPrintTitleChar(): Int {
        return getPersistedInt(ctx.getString(R.string.prefs_print_title_chars), printLineTitleCharNumber)
    }

    fun savePrintSubTitlePxPerChar(pxPerCharacter: Int) {
        persistInt(ctx.getString(R.string.prefs_print_line_title_px_char), pxPerCharacter)
    }

    fun getPrintSubTitlePxPerChar(): Int {
        return getPersistedInt(ctx.getString(R.string.prefs_print_line_title_px_char), printLineSubTitlePxPerChar)
    }

    fun saveLabelWidth(width: Int) {
        persistInt(ctx.getString(R.string.prefs_print_width), width)
    }

    fun getLabelWidth(): Int {
        return getPersistedInt(ctx.getString(R.string.prefs_print_width), widthDefault)
    }

    fun saveLabelHeight(height: Int) {
        persistInt(ctx.getString(R.string.prefs_print_height), height)
    }

    fun getLabelHeight(): Int {
        return getPersistedInt(ctx.getString(R.string.prefs_print_height), heightDefault)
    }

    fun savePrintOriginX(x: Int) {
        persistInt(ctx.getString(R.string.prefs_print_origin_x), x)
    }

    fun getPrintOriginX(): Int {
        return getPersistedInt(ctx.getString(R.string.prefs_print_origin_x), originXDefault)
    }

    fun savePrintOriginY(y: Int) {
        persistInt(ctx.getString(R.string.prefs_print_origin_y), y)
    }

    fun getPrintOriginY(): Int {
        return getPersistedInt(ctx.getString(R.string.prefs_print_origin_y), originYDefault)
    }

    fun savePrintSpeed(speed: Int) {
        persistInt(ctx.getString(R.string.prefs_print_speed), speed)
    }

    fun getPrintSpeed(): Int {
        return getPersistedInt(ctx.getString(R.string.prefs_print_speed), speedDefault)
    }

    fun savePrintDensity(density: Int) {
        persistInt(ctx.getString(R.string.prefs_print_density), density)
    }

    fun getPrintDensity(): Int {
        return getPersistedInt(ctx.getString(R.string.prefs_print_density), densityDefault)
    }

    /**
     * Store name, sandwich artist, tuning strings and font are exposed only as getters in this
     * class. Each returns its declared default until that key is written.
     */
    fun getPrintStoreName(): String {
        return getPersistedString(ctx.getString(R.string.prefs_print_store_name), storeNameDefault)
    }

    fun getPrintSandwichArtist(): String {
        return getPersistedString(ctx.getString(R.string.prefs_print_sandwich_artist), defaultArtistName)
    }

    fun getPrintPositionTuningX(): String {
        return getPersistedString(ctx.getString(R.string.prefs_print_position_tuning_x), positionTuningXDefault)
    }

    fun getPrintPositionTuningY(): String {
        return getPersistedString(ctx.getString(R.string.prefs_print_position_tuning_y), positionTuningYDefault)
    }

    fun getPrintFont(): String {
        return getPersistedString(ctx.getString(R.string.prefs_print_font), fontDefault)
    }

    fun isPrintCapitalizeTitle(): Boolean {
        return getPersistedBoolean(ctx.getString(R.string.prefs_print_capitalize_title), false)
    }

    /**
     * The old checklist version is off by default. Prediction percentage, further down, is on by
     * default.
     */
    fun useOldChecklistVersion(): Boolean {
        return getPersistedBoolean(ctx.getString(R.string.prefs_checklist_use_old_checklist_version), false)
    }

    fun setOldChecklistVersion(enable: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_checklist_use_old_checklist_version), enable)
    }

    fun setPredictionPercentageEnabled(enable: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_prediction_percentage_enabled), enable)
    }

    fun predictionPercentageEnabled(): Boolean {
        return getPersistedBoolean(ctx.getString(R.string.prefs_prediction_percentage_enabled), true)
    }

    /**
     * Reads false until setShouldUpdateConfiguration(true) is stored.
     */
    fun shouldUpdateConfiguration(): Boolean {
        return getPersistedBoolean(ctx.getString(R.string.prefs_allow_update_configuration), false)
    }

    fun setShouldUpdateConfiguration(show: Boolean) {
        persistBoolean(ctx.getString(R.string.prefs_allow_update_configuration), show)
    }

    /**
     * The store-number X and Y positions default to 370 and 240 respectively when unset.
     */
    fun savePrintStoreNumXPosition(xPosition: Int) {
        persistInt(ctx.getString(R.string.prefs_print_store_num_x_position), xPosition)
    }

    fun getPrintStoreNumXPosition(): Int {
        return getPersistedInt(ctx.getString(R.string.prefs_print_store_num_x_position), storeNumXPositionDefault)
    }

    fun savePrintStoreNumYPosition(yPosition: Int) {
        persistInt(ctx.getString(R.string.prefs_print_store_num_y_position), yPosition)
    }

    fun getPrintStoreNumYPosition(): Int {
        return getPersistedInt(ctx.getString(R.string.prefs_print_store_num_y_position), storeNumYPositionDefault)
    }

    fun savePrintSmallFontSize(smallFont: Int) {
        persistInt(ctx.getString(R.string.prefs_print_small_font_size), smallFont)
    }

    /**
     * The live file name is kept as one string and defaults to empty.
     */
    fun saveIqFilesNames(fileName: String) {
        persistString(ctx.getString(R.string.prefs_live_iq_file_name), fileName)
    }

    fun getLiveIqFilesNames(): String {
        return getPersistedString(ctx.getString(R.string.prefs_live_iq_file_name), "")
    }

    fun getPrintSmallFontSize(): Int {
        return getPersistedInt(ctx.getString(R.string.prefs_print_small_font_size), smallFontSizeDefault)
    }

    fun savePrintLargeFontSize(largeFont: Int) {
        persistInt(ctx.getString(R.string.prefs_print_large_font_size), largeFont)
    }

    fun getPrintLargeFontSize(): Int {
        return getPersistedInt(ctx.getString(R.string.prefs_print_large_font_size), largeFontSizeDefault)
    }

    /**
     * Pixels per millimetre defaults to 8 when unset.
     */
    fun savePrintPxPerMM(pixelPerMM: Int) {
        persistInt(ctx.getString(R.string.prefs_print_pixel_per_mm), pixelPerMM)
    }

    fun getPrintPxPerMM(): Int {
        return getPersistedInt(ctx.getString(R.string.prefs_print_pixel_per_mm), pixelPerMMDefault)
    }

    fun getBarCodeType(): String {
        return getPersistedString(ctx.getString(R.string.prefs_print_bar_code_type), barCodeTypeDefault)
    }

    /**
     * An empty string is returned when no device address has been saved.
     */
    fun saveBluetoothDeviceMacAddress(macAddress: String) {
        persistString(ctx.getString(R.string.prefs_bluetooth_device_mac_address), macAddress)
    }

    fun getBluetoothDeviceMacAddress(): String {
        return getPersistedString(ctx.getString(R.string.prefs_bluetooth_device_mac_address), "")
    }

    /**
     * Writes the same key as saveAccuPrintPreppingLabelLocation, so whichever is called last wins.
     * The value is read back by getAccuPrintPreppingLabelLocation.
     */
    fun savePreppingLabelsLocation(macAddress: String) {
        persistString(ctx.getString(R.string.prefs_accu_print_prepping_label_location), macAddress)
    }

    fun saveAccuPrintPreppingLabelLocation(location: String) {
        persistString(ctx.getString(R.string.prefs_accu_print_prepping_label_location), location)
    }

    fun getAccuPrintPreppingLabelLocation(): String {
        return getPersistedString(ctx.getString(R.string.prefs_accu_print_prepping_label_location), accuPrinterPreppingLabelLocationDefault)
    }

    fun saveAccuPrintMtoLabelLocation(location: String) {
        persistString(ctx.getString(R.string.prefs_accu_print_mto_label_location), location)
    }

    fun getAccuPrintMtoLabelLocation(): String {
        return getPersistedString(ctx.getString(R.string.prefs_accu_print_mto_label_location), accuPrinterMtoLabelLocationDefault)
    }

    fun saveAccuPrintNutritionalLabelLocation(location: String) {
        persistString(ctx.getString(R.string.prefs_accu_print_nutritional_label_location), location)
    }

    fun getAccuPrintNutritionalLabelLocation(): String {
        return getPersistedString(ctx.getString(R.string.prefs_accu_print_nutritional_label_location), accuPrinterNutritionalLabelLocationDefault)
    }

    /**
     * The lint suppression is there because the editor is created and then finished with apply in
     * separate statements. The same pattern repeats in the other persist helpers.
     */
    @SuppressLint("CommitPrefEdits")
    private fun persistInt(key: String, value: Int) {
        val editor = mPref.edit()
        editor.putInt(key, value)
        // apply updates the in-memory map at once, so an immediate get returns the new value. The
        // disk write happens in the background and any failure is not reported to the caller.
        editor.apply()
    }

    /**
     * Returns defaultValue only when the key is absent. A key holding another type makes getInt
     * throw ClassCastException.
     */
    private fun getPersistedInt(key: String, defaultValue: Int): Int {
        return mPref.getInt(key, defaultValue)
    }

    @SuppressLint("CommitPrefEdits")
    private fun persistLong(key: String, value: Long) {
        val editor = mPref.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    /**
     * Long timestamps and session lengths go through this helper. A key first stored as Int would
     * throw here instead of widening.
     */
    private fun getPersistedLong(key: String, defaultValue: Long): Long {
        return mPref.getLong(key, defaultValue)
    }

    @SuppressLint("CommitPrefEdits")
    private fun persistString(key: String, value: String) {
        val editor = mPref.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * Every caller passes a non-null default, and persistString only accepts non-null Strings. So
     * for keys written through this class the !! does not fire.
     */
    private fun getPersistedString(key: String, defaultValue: String): String {
        return mPref.getString(key, defaultValue)!!
    }

    @SuppressLint("CommitPrefEdits")
    private fun persistBoolean(key: String, value: Boolean) {
        val editor = mPref.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * Boolean keys follow the same rule: the default applies only to absent keys, and a mismatched
     * stored type throws.
     */
    private fun getPersistedBoolean(key: String, defaultValue: Boolean): Boolean {
        return mPref.getBoolean(key, defaultValue)
    }

    /**
     * The limit is stored as a String and parsed on each read. An absent key gives "1", which
     * parses to 1, and a stored "15" gives 15. A non-numeric string throws NumberFormatException,
     * and a value stored as Int throws ClassCastException.
     */
    fun getPreppingTimeLimit(): Int {
        return Integer.parseInt(getPersistedString(ctx.getString(R.string.prefs_prepping_timer_limit), "1"))
    }

    /**
     * Rounding of product quantities is on unless the key has been explicitly stored as false.
     */
    fun shouldPreppingRoundProductQuantities(): Boolean {
        return getPersistedBoolean(ctx.getString(R.string.prefs_prepping_round_product_quantities), true)
    }
}
