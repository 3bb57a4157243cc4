package com.bridabex.goops.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.bridabex.checklistapp.util.SingletonHolder

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.bridabex.goops.R
import com.bridabex.goops.entity.StoreGoOps
import com.bridabex.goops.entity.TenantGoOps
import com.bridabex.goops.manager.StoreManagerGoOps
import com.bridabex.goops.subventory.SubWayApplication

import java.util.Date

/**
 * Holds no state of its own except the preferences handle and the default values, so two calls for
 * the same key always hit the same stored entry. ctx is needed on every call to look up resource
 * keys and, for the last-sync date, the current store number.
 */
class AppSharedPreferences private constructor(private val ctx: Context) {
    /**
     * The single SharedPreferences instance behind every read and write in this class, so values
     * saved through any setter are visible to any getter at once.
     */
    private var mPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx)
    /**
     * The defaults from here down are returned only while their key is absent. Saving any value,
     * even one equal to the default, replaces them from then on.
     */
    private val widthDefault = 50
    private val heightDefault = 50
    private val originXDefault = 0
    private val originYDefault = -15
    private val speedDefault = 1
    private val densityDefault = 15
    private val storeNameDefault = "Sbw #[store#]"
    private val printGapDefault = 1
    /**
     * Each tuning default is five zeros in one comma-separated string. It is handed back as raw
     * text and isn't split here.
     */
    private val positionTuningXDefault = "0,0,0,0,0"
    private val positionTuningYDefault = "0,0,0,0,0"
    private val fontDefault = "TSS24.BF2"
    private val storeNumXPositionDefault = 370
    private val storeNumYPositionDefault = 240
    private val smallFontSizeDefault = 1
    private val largeFontSizeDefault = 3
    private val printLineDistanceBetweenLines = 30
    private val printLineTitleCharNumber = 12
    private val pixelPerMMDefault = 8
    private val barCodeTypeDefault = "CODE128"
    private val printLineSubTitlePxPerChar = 16
    /**
     * 60 * 60 = 3600. It is made a Long so it can serve as the default of getPersistedLong in
     * getOperatorSessionLength.
     */
    private val operatorDefaultSessionLength = (60 * 60).toLong()
    private val defaultArtistName = "Jon Doe"
    /**
     * Used only as the read default in isQuickStartGuidePreppingScheduleComplete. It stays false
     * in this class.
     */
    private var quickStartQuidePreppingScheduleComplete = false
    private var nomeMediaDownloadStarted = false
    private val defaultOperatorName = ""
    private val accuPrintLabelSizeDefault = "1"
    private val accuPrinterFullLabelLocationDefault = "Left"
    private val accuPrinterBriefLabelLocationDefault = "Right"
    private val accuPrinterBriefLabelSizeDefault = "2"
    private val accuPrinterLabelLocationDefault = "Left"
    private val accuPrinterPreppingLabelLocationDefault = "Right"
    private val accuPrinterMtoLabelLocationDefault = "Right"
    private val accuPrinterNutritionalLabelLocationDefault = "Left"
    private val configurationStatusDefault = true
    /**
     * Widened to Long in getConfigurationFileDate, so the default configuration date reads as 0L.
     */
    private var configurationDateDefault: Int = 0
    private val quickStartQuideEnabledDefault = true
    private val forceGetBrandTimerTemplatesDefault = true
    private val nomeMediaDownloadStopped = true

    /**
     * Uses a literal key rather than a string resource, so the stored key doesn't change if
     * resources are edited. getLocationId reads 0 until this is called.
     */
    fun setLocationId(locationId: Int) {
        persistInt("prefs_terminal_locationId", locationId)
    }

    fun getLocationId(): Int {
        return getPersistedInt("prefs_terminal_locationId", 0)
    }

    fun setStatusId(statusId: Int) {
        persistInt("prefs_terminal_statusId", statusId)
    }

    fun getStatusId(): Int {
        return getPersistedInt("prefs_terminal_statusId", 0)
    }

    /**
     * The literal key here must match the one in getMediaDownloadStarted exactly, or the flag will
     * read false forever.
     */
    fun setMediaDownloadStarted(started: Boolean) {
        persistBoolean("nome_media_download_started", started)
    }

    fun getMediaDownloadStarted(): Boolean = getPersistedBoolean("nome_media_download_started", false)

    /**
     * The key comes from a string resource on each call. Setter and getter stay paired only while
     * both use the same resource id, and changing the resource text orphans earlier saved values.
     */
    fun setUseSystemDefaultLanguage(useDefault: Boolean) {
        val key = ctx.getString(R.string.PREFS_APP_LANGUAGE_USE_SYSTEM_DEFAULT)
        persistBoolean(key, useDefault)
    }

    fun getUseSystemDefaultLanguage(): Boolean {
        val key = ctx.getString(R.string.PREFS_APP_LANGUAGE_USE_SYSTEM_DEFAULT)
        return getPersistedBoolean(key, false)
    }

    fun setKioskWasOpened(kioskOpened: Boolean) {
        val key = ctx.getString(R.string.prefs_app_KioskWasOpened)
        persistBoolean(key, kioskOpened)
    }

    fun getWasKiokOpened(): Boolean {
        val key = ctx.getString(R.string.prefs_app_KioskWasOpened)
        return getPersistedBoolean(key, false)
    }

    /**
     * A plain Int slot with default 0. No range check is made, so any value, negative included, is
     * stored as given.
     */
    fun setKioskMenuPosition(pos: Int) {
        val key = ctx.getString(R.string.prefs_app_KioskMenuPosition)
        persistInt(key, pos)
    }

    fun getKioskMenuPosition(): Int {
        val key = ctx.getString(R.string.prefs_app_KioskMenuPosition)
        return getPersistedInt(key, 0)
    }

    /**
     * Stored under a literal key with default 0, the same value getTotalNumberOfMedia returns
     * before the first save.
     */
    fun setTotalNumberOfMedia(total: Int) {
        persistInt("nome_media_total", total)
    }

    fun getTotalNumberOfMedia(): Int = getPersistedInt("nome_media_total", 0)

    fun setAccountId(accountID: Int) {
        persistInt("prefs_terminal_accountID", accountID)
    }

    fun getAccountId(): Int {
        return getPersistedInt("prefs_terminal_accountID", 0)
    }

    fun setSyncDbErrorMessage(value: Int) {
        val key = ctx.getString(R.string.prefs_sync_db_error_message)
        persistInt(key, value)
    }

    fun getSyncDbErrorMessage(): Int {
        val key = ctx.getString(R.string.prefs_sync_db_error_message)
        return getPersistedInt(key, 0)
    }

    /**
     * The key is scoped per store: the resource text plus the current store number. For example,
     * store number "123" gives "<base>123". If no store number is available, the elvis turns null
     * into "", and the key is the bare base text.
     */
    fun setLastSyncDate(value: Long) {
        val storeNumber = StoreManagerGoOps.currentStoreNumber(ctx) ?: ""
        persistLong(ctx.getString(R.string.prefs_prep_last_sync_date) + storeNumber, value)
    }

    fun setSyncErrorCode(errorCode: Int) {
        val key = ctx.getString(R.string.pref_sync_error_code)
        persistInt(key, errorCode)
    }

    fun getSyncErrorCode(): Int {
        val key = ctx.getString(R.string.pref_sync_error_code)
        return getPersistedInt(key, 0)
    }

    /**
     * Must rebuild exactly the key setLastSyncDate used. If the current store has changed since
     * the save, this reads the new store's entry, which is 0 if never set.
     */
    fun getLastSyncDate(): Long {
        val storeNumber = StoreManagerGoOps.currentStoreNumber(ctx) ?: ""
        return getPersistedLong(ctx.getString(R.string.prefs_prep_last_sync_date) + storeNumber, 0)
    }

    /**
     * Takes a raw key with no resource lookup and defaults to 0. SharedPreferences throws
     * ClassCastException if the entry under that key holds a non-Int value.
     */
    fun getIntForKey(key: String) = getPersistedInt(key, 0)

    fun setPreppingSettingsEtagLastCheck(value: Long) {
        val key = ctx.getString(R.string.prefs_prep_settings_etag_last_check)
        persistLong(key, value)
    }

    /**
     * Returns 0 until a check time is saved.
     */
    fun getPreppingSettingsEtagLastCheck(): Long {
        val key = ctx.getString(R.string.prefs_prep_settings_etag_last_check)
        return getPersistedLong(key, 0)
    }

    fun setBreadSettingsEtagLastCheck(value: Long) {
        val key = ctx.getString(R.string.prefs_bread_settings_etag_last_check)
        persistLong(key, value)
    }

    fun getBreadSettingsEtagLastCheck(): Long {
        val key = ctx.getString(R.string.prefs_bread_settings_etag_last_check)
        return getPersistedLong(key, 0)
    }


    /**
     * Prepping and bread etags default to "". The kiosk menu and per-store etags below default to
     * "0" instead, so callers comparing against a default must use the matching one.
     */
    fun setPreppingSettingsEtag(etag: String) {
        val key = ctx.getString(R.string.prefs_prep_settings_etag)
        persistString(key, etag)
    }

    fun getPreppingSettingsEtag(): String {
        val key = ctx.getString(R.string.prefs_prep_settings_etag)
        return getPersistedString(key, "")
    }

    /**
     * Defaults to "0", not "", when no kiosk menu etag has been saved.
     */
    fun getKiokMenuEtag(): String {
        val key = ctx.getString(R.string.prefs_kiosk_menu_etag)
        return getPersistedString(key, "0")
    }

    fun setKioskMenuEtag(etag: String) {
        val key = ctx.getString(R.string.prefs_kiosk_menu_etag)
        persistString(key, etag)
    }

    fun setBreadSettingsEtag(etag: String) {
        val key = ctx.getString(R.string.prefs_bread_settings_etag)
        persistString(key, etag)
    }

    fun getBreadSettingsEtag(): String {
        val key = ctx.getString(R.string.prefs_bread_settings_etag)
        return getPersistedString(key, "")
    }

    /**
     * Despite the parameter name, this stores an arbitrary String as given.
     */
    fun setPrepSettingsNotPosted(size: String) {
        val key = ctx.getString(R.string.prefs_prep_settings_not_posted)
        persistString(key, size)
    }

    fun getBreadSettingsStoresNotPosted(): String {
        val key = ctx.getString(R.string.prefs_bread_settings_stores_not_posted)
        return getPersistedString(key, "")
    }

    fun setBreadSettingsStoresNotPosted(size: String) {
        val key = ctx.getString(R.string.prefs_bread_settings_stores_not_posted)
        persistString(key, size)
    }

    fun getPrepSettingsNotPosted(): String {
        val key = ctx.getString(R.string.prefs_prep_settings_not_posted)
        return getPersistedString(key, "")
    }

    fun saveAccuPrintLabelSize(size: String) {
        val key = ctx.getString(R.string.prefs_accu_print_label_size)
        persistString(key, size)
    }

    /**
     * Reads "1" until a size is saved. The value is kept as text, not an Int.
     */
    fun getAccuPrintLabelSize(): String {
        val key = ctx.getString(R.string.prefs_accu_print_label_size)
        return getPersistedString(key, accuPrintLabelSizeDefault)
    }

    fun saveAccuPrintFullLabelLocation(location: String) {
        val key = ctx.getString(R.string.prefs_accu_print_full_label_location)
        persistString(key, location)
    }

    fun getAccuPrintFullLabelLocation(): String {
        val key = ctx.getString(R.string.prefs_accu_print_full_label_location)
        return getPersistedString(key, accuPrinterFullLabelLocationDefault)
    }

    fun saveAccuPrintBriefLabelLocation(location: String) {
        val key = ctx.getString(R.string.prefs_accu_print_brief_label_location)
        persistString(key, location)
    }

    /**
     * Defaults to true, so a fresh install reports a positive configuration status until false is
     * saved.
     */
    fun getConfigurationStatus(): Boolean {
        val key = ctx.getString(R.string.prefs_configuration_status)
        return getPersistedBoolean(key, configurationStatusDefault)
    }

    fun saveConfigurationStatus(status: Boolean) {
        val key = ctx.getString(R.string.prefs_configuration_status)
        persistBoolean(key, status)
    }

    fun isImportedBreadReportFixApplied(): Boolean {
        val key = ctx.getString(R.string.prefs_imported_bread_report_fix)
        return getPersistedBoolean(key, false)
    }

    fun setImportedBreadReportFixApplied(status: Boolean) {
        val key = ctx.getString(R.string.prefs_imported_bread_report_fix)
        persistBoolean(key, status)
    }

    /**
     * The stored value is a Long. The default is configurationDateDefault (0) widened to Long.
     */
    fun getConfigurationFileDate(): Long {
        val key = ctx.getString(R.string.prefs_configuration_date)
        return getPersistedLong(key, configurationDateDefault.toLong())
    }

    fun setConfigurationFileDate(date: Long) {
        val key = ctx.getString(R.string.prefs_configuration_date)
        persistLong(key, date)
    }

    fun setUpTime(value: Long) {
        val key = ctx.getString(R.string.prefs_up_time)
        persistLong(key, value)
    }

    fun getUpTime(): Long {
        val key = ctx.getString(R.string.prefs_up_time)
        return getPersistedLong(key, 0)
    }

    fun setAppStartTime(value: Long) {
        val key = ctx.getString(R.string.prefs_app_start_time)
        persistLong(key, value)
    }

    fun getAppStartTime(): Long {
        val key = ctx.getString(R.string.prefs_app_start_time)
        return getPersistedLong(key, 0)
    }

    fun setLoginTime(value: Long) {
        val key = ctx.getString(R.string.prefs_login_time)
        persistLong(key, value)
    }

    fun getLoginTime(): Long {
        val key = ctx.getString(R.string.prefs_login_time)
        return getPersistedLong(key, 0)
    }

    /**
     * The guide counts as enabled until setQuickStartGuideEnabled(false) is called.
     */
    fun isQuickStartGuideEnabled(): Boolean {
        val key = ctx.getString(R.string.prefs_is_quick_start_guide_enabled)
        return getPersistedBoolean(key, quickStartQuideEnabledDefault)
    }

    fun setQuickStartGuideEnabled(status: Boolean) {
        val key = ctx.getString(R.string.prefs_is_quick_start_guide_enabled)
        persistBoolean(key, status)
    }

    /**
     * The default comes from the mutable field quickStartQuidePreppingScheduleComplete, which is
     * false here.
     */
    fun isQuickStartGuidePreppingScheduleComplete(): Boolean {
        val key = ctx.getString(R.string.prefs_is_quick_start_guide_prepping_schedule_complete)
        return getPersistedBoolean(key, quickStartQuidePreppingScheduleComplete)
    }

    fun setQuickStartGuidePreppingScheduleComplete(status: Boolean) {
        val key = ctx.getString(R.string.prefs_is_quick_start_guide_prepping_schedule_complete)
        persistBoolean(key, status)
    }

    fun isSupportLogin(): Boolean {
        val key = ctx.getString(R.string.prefs_support_login)
        return getPersistedBoolean(key, false)
    }

    fun setIsSupportLogin(status: Boolean) {
        val key = ctx.getString(R.string.prefs_support_login)
        persistBoolean(key, status)
    }

    /**
     * Defaults to false, so syncing counts as enabled until setIsSyncingDisabled(true) is stored.
     */
    fun isSyncingDisabled(): Boolean {
        val key = ctx.getString(R.string.prefs_is_syncing_disabled)
        return getPersistedBoolean(key, false)
    }

    fun setLastSyncFromAlarm(value: Long) {
        val key = ctx.getString(R.string.prefs_last_sync_from_alarm_manager)
        persistLong(key, value)
    }

    fun lastSyncFromAlarm(): Long {
        val key = ctx.getString(R.string.prefs_last_sync_from_alarm_manager)
        return getPersistedLong(key, 0)
    }

    fun setIsSyncingDisabled(status: Boolean) {
        val key = ctx.getString(R.string.prefs_is_syncing_disabled)
        persistBoolean(key, status)
    }

    /**
     * Defaults to false. The flag only records what callers saved and doesn't inspect any database
     * itself.
     */
    fun dataPresentInDatabase(): Boolean {
        val key = ctx.getString(R.string.prefs_data_present_in_database)
        return getPersistedBoolean(key, false)
    }

    fun setDataPresentInDatabase(status: Boolean) {
        val key = ctx.getString(R.string.prefs_data_present_in_database)
        persistBoolean(key, status)
    }

    /**
     * The caller supplies the store number, unlike setLastSyncDate, which reads it itself. The key
     * is the resource text plus storeNumber, and reads return "0" before the first save for that
     * store.
     */
    fun etagDictionary(storeNumber: String): String = getPersistedString(ctx.getString(R.string.prefs_etag_dictionary) + storeNumber, "0")

    fun setEtagDictionary(etag: String, storeNumber: String) {
        persistString(ctx.getString(R.string.prefs_etag_dictionary) + storeNumber, etag)
    }

    /**
     * A stored 0 acts as the "never synced" mark and gives null. A real Date at epoch 0 therefore
     * can't be told apart and also reads back as null.
     */
    fun lastCriteriaSyncDate(storeNumber: String): Date? {
        val savedDate = getPersistedLong(ctx.getString(R.string.prefs_last_criteria_sync_date) + storeNumber, 0)

        return if (savedDate != 0L) {
            Date(savedDate)
        } else {
            null
        }
    }

    /**
     * A null date is written as 0L, so the next lastCriteriaSyncDate call for the same store
     * returns null.
     */
    fun setLastCriteriaSyncDate(lastCriteriaSyncDate: Date?, storeNumber: String) {
        val saveDate = lastCriteriaSyncDate?.time
        persistLong(ctx.getString(R.string.prefs_last_criteria_sync_date) + storeNumber, saveDate ?: 0L)
    }

    /**
     * Kept separate from etagDictionary by its own resource base key, with the same "0" default
     * and the same per-store suffix.
     */
    fun brandEtagDictionary(storeNumber: String): String = getPersistedString(ctx.getString(R.string.prefs_brand_etag_dictionary) + storeNumber, "0")

    fun setBrandEtagDictionary(etag: String, storeNumber: String) {
        persistString(ctx.getString(R.string.prefs_brand_etag_dictionary) + storeNumber, etag)
    }

    /**
     * One migration version per store; it reads 0 until setSyncMigrationVersion runs for that
     * store number.
     */
    fun syncMigrationVersion(storeNumber: String): Int {
        return getPersistedInt(ctx.getString(R.string.prefs_sync_migration_version) + storeNumber, 0)
    }

    fun setSyncMigrationVersion(version: Int, storeNumber: String) {
        persistInt(ctx.getString(R.string.prefs_sync_migration_version) + storeNumber, version)
    }

    fun brandSyncMigrationVersion(storeNumber: String): Int {
        return getPersistedInt(ctx.getString(R.string.prefs_brand_sync_migration_version) + storeNumber, 0)
    }

    fun setBrandSyncMigrationVersion(version: Int, storeNumber: String) {
        persistInt(ctx.getString(R.string.prefs_brand_sync_migration_version) + storeNumber, version)
    }

    /**
     * Uses the same 0-means-null rule as lastCriteriaSyncDate. The setter takes a non-null Date,
     * so this entry can't be cleared back to null through this class.
     */
    fun currentPredictionDatePrep(storeNumber: String): Date? {
        var datePrediction: Date? = null

        val savedDate = getPersistedLong(ctx.getString(R.string.prefs_current_prediction_date_prep) + storeNumber, 0)

        if (savedDate != 0L)
            datePrediction = Date(savedDate)

        return datePrediction
    }

    fun setCurrentPredictionDatePrep(currentPredictionDatePrep: Date, storeNumber: String) {
        persistLong(ctx.getString(R.string.prefs_current_prediction_date_prep) + storeNumber,
                currentPredictionDatePrep.time)
    }

    /**
     * A single global etag, not scoped to a store, with default "".
     */
    fun etag(): String = getPersistedString(ctx.getString(R.string.prefs_etag), "")

    fun setEtag(etag: String) {
        persistString(ctx.getString(R.string.prefs_etag), etag)
    }

    fun setConnectionMade(status: Boolean) {
        val key = ctx.getString(R.string.prefs_is_connection_made)
        persistBoolean(key, status)
    }

    /**
     * Defaults to true, so before the first setConnectionMade call the connection counts as made.
     */
    fun isConnectionMade(): Boolean {
        val key = ctx.getString(R.string.prefs_is_connection_made)
        return getPersistedBoolean(key, true)
    }

    fun getAccuPrintBriefLabelLocation(): String {
        val key = ctx.getString(R.string.prefs_accu_print_brief_label_location)
        return getPersistedString(key, accuPrinterBriefLabelLocationDefault)
    }

    fun saveAccuPrintBriefLabelSize(size: String) {
        val key = ctx.getString(R.string.prefs_accu_print_brief_label_size)
        persistString(key, size)
    }

    /**
     * The tenant id is kept as a String with "" as default, whatever the parameter is called.
     */
    fun setPreviousTenantId(size: String) {
        val key = ctx.getString(R.string.prefs_previous_tenant_id)
        persistString(key, size)
    }

    fun getPreviousTenantId(): String {
        val key = ctx.getString(R.string.prefs_previous_tenant_id)
        return getPersistedString(key, "")
    }

    fun getAccuPrintBriefLabelSize(): String {
        val key = ctx.getString(R.string.prefs_accu_print_brief_label_size)
        return getPersistedString(key, accuPrinterBriefLabelSizeDefault)
    }

    fun saveOperatorName(name: String) {
        val key = ctx.getString(R.string.prefs_operator_name)
        persistString(key, name)
    }

    /**
     * Operator and manager names share defaultOperatorName, so both read "" until saved.
     */
    fun getOperatorName(): String {
        val key = ctx.getString(R.string.prefs_operator_name)
        return getPersistedString(key, defaultOperatorName)
    }

    fun saveManagerName(name: String) {
        val key = ctx.getString(R.string.prefs_manager_name)
        persistString(key, name)
    }

    fun getManagerName(): String {
        val key = ctx.getString(R.string.prefs_manager_name)
        return getPersistedString(key, defaultOperatorName)
    }

    fun saveOperatorStartTime(startTime: Long) {
        val key = ctx.getString(R.string.prefs_operator_start_time)
        persistLong(key, startTime)
    }

    fun getOperatorStartTime(): Long {
        val key = ctx.getString(R.string.prefs_operator_start_time)
        return getPersistedLong(key, 0)
    }

    fun saveOperatorSessionLength(timeout: Long) {
        val key = ctx.getString(R.string.prefs_operator_session_length)
        persistLong(key, timeout)
    }

    /**
     * Falls back to 3600 (operatorDefaultSessionLength) until a session length is saved.
     */
    fun getOperatorSessionLength(): Long {
        val key = ctx.getString(R.string.prefs_operator_session_length)
        return getPersistedLong(key, operatorDefaultSessionLength)
    }

    /**
     * Reads the general label location, whose default is "Left". The full, brief, prepping, MTO
     * and nutritional locations each use separate keys and defaults.
     */
    fun getAccuPrintLocation(): String {
        val key = ctx.getString(R.string.prefs_accu_print_label_location)
        return getPersistedString(key, accuPrinterLabelLocationDefault)
    }

    fun savePrintGap(width: Int) {
        val key = ctx.getString(R.string.prefs_print_gap)
        persistInt(key, width)
    }

    /**
     * Defaults to 1. Despite the parameter name width in savePrintGap, the value is stored under
     * the gap key.
     */
    fun getPrintGap(): Int {
        val key = ctx.getString(R.string.prefs_print_gap)
        return getPersistedInt(key, printGapDefault)
    }

    fun savePrintDistanceBetweenLines(distance: Int) {
        val key = ctx.getString(R.string.prefs_print_distance_between_lines)
        persistInt(key, distance)
    }

    /**
     * Defaults to 30 (printLineDistanceBetweenLines).
     */
    fun getPrintDistanceBetweenLines(): Int {
        val key = ctx.getString(R.string.prefs_print_distance_between_lines)
        return getPersistedInt(key, printLineDistanceBetweenLines)
    }

    fun savePrintTitleChar(numberOfChars: Int) {
        val key = ctx.getString(R.string.prefs_print_title_chars)
        persistInt(key, numberOfChars)
    }

    /**
     * Defaults to 12 (printLineTitleCharNumber).
     */
    fun getPrintTitleChar(): Int {
        val key = ctx.getString(R.string.prefs_print_title_chars)
        return getPersistedInt(key, printLineTitleCharNumber)
    }

    fun savePrintSubTitlePxPerChar(pxPerCharacter: Int) {
        val key = ctx.getString(R.string.prefs_print_line_title_px_char)
        persistInt(key, pxPerCharacter)
    }

    /**
     * Defaults to 16 (printLineSubTitlePxPerChar).
     */
    fun getPrintSubTitlePxPerChar(): Int {
        val key = ctx.getString(R.string.prefs_print_line_title_px_char)
        return getPersistedInt(key, printLineSubTitlePxPerChar)
    }

    fun saveLabelWidth(width: Int) {
        val key = ctx.getString(R.string.prefs_print_width)
        persistInt(key, width)
    }

    /**
     * Width and height both default to 50 until saved.
     */
    fun getLabelWidth(): Int {
        val key = ctx.getString(R.string.prefs_print_width)
        return getPersistedInt(key, widthDefault)
    }

    fun saveLabelHeight(height: Int) {
        val key = ctx.getString(R.string.prefs_print_height)
        persistInt(key, height)
    }

    fun getLabelHeight(): Int {
        val key = ctx.getString(R.string.prefs_print_height)
        return getPersistedInt(key, heightDefault)
    }

    fun savePrintOriginX(x: Int) {
        val key = ctx.getString(R.string.prefs_print_origin_x)
        persistInt(key, x)
    }

    fun getPrintOriginX(): Int {
        val key = ctx.getString(R.string.prefs_print_origin_x)
        return getPersistedInt(key, originXDefault)
    }

    fun savePrintOriginY(y: Int) {
        val key = ctx.getString(R.string.prefs_print_origin_y)
        persistInt(key, y)
    }

    /**
     * Defaults to -15. Negative values are kept as given and aren't clamped.
     */
    fun getPrintOriginY(): Int {
        val key = ctx.getString(R.string.prefs_print_origin_y)
        return getPersistedInt(key, originYDefault)
    }

    fun savePrintSpeed(speed: Int) {
        val key = ctx.getString(R.string.prefs_print_speed)
        persistInt(key, speed)
    }

    /**
     * Print speed defaults to 1 and density to 15. No range is enforced on save.
     */
    fun getPrintSpeed(): Int {
        val key = ctx.getString(R.string.prefs_print_speed)
        return getPersistedInt(key, speedDefault)
    }

    fun savePrintDensity(density: Int) {
        val key = ctx.getString(R.string.prefs_print_density)
        persistInt(key, density)
    }

    fun getPrintDensity(): Int {
        val key = ctx.getString(R.string.prefs_print_density)
        return getPersistedInt(key, densityDefault)
    }

    /**
     * Returns the literal placeholder text in storeNameDefault unchanged when nothing is stored.
     * No substitution happens here.
     */
    fun getPrintStoreName(): String {
        val key = ctx.getString(R.string.prefs_print_store_name)
        return getPersistedString(key, storeNameDefault)
    }

    fun getPrintSandwichArtist(): String {
        val key = ctx.getString(R.string.prefs_print_sandwich_artist)
        return getPersistedString(key, defaultArtistName)
    }

    /**
     * The X and Y tuning values come back as raw comma-separated text. Parsing and length checks
     * are left to the caller.
     */
    fun getPrintPositionTuningX(): String {
        val key = ctx.getString(R.string.prefs_print_position_tuning_x)
        return getPersistedString(key, positionTuningXDefault)
    }

    fun getPrintPositionTuningY(): String {
        val key = ctx.getString(R.string.prefs_print_position_tuning_y)
        return getPersistedString(key, positionTuningYDefault)
    }

    /**
     * Defaults to the font name in fontDefault, returned as stored text.
     */
    fun getPrintFont(): String {
        val key = ctx.getString(R.string.prefs_print_font)
        return getPersistedString(key, fontDefault)
    }

    fun isPrintCapitalizeTitle(): Boolean {
        val key = ctx.getString(R.string.prefs_print_capitalize_title)
        return getPersistedBoolean(key, false)
    }

    fun useOldChecklistVersion(): Boolean {
        val key = ctx.getString(R.string.prefs_checklist_use_old_checklist_version)
        return getPersistedBoolean(key, false)
    }

    fun setOldChecklistVersion(enable: Boolean) {
        val key = ctx.getString(R.string.prefs_checklist_use_old_checklist_version)
        persistBoolean(key, enable)
    }

    /**
     * Automatic recurring sync counts as on until false is saved.
     */
    fun getAutomaticRecurringSync(): Boolean {
        val key = ctx.getString(R.string.prefs_automatic_recurring_sync)
        return getPersistedBoolean(key, true)
    }

    fun setAutomaticRecurringSync(enable: Boolean) {
        val key = ctx.getString(R.string.prefs_automatic_recurring_sync)
        persistBoolean(key, enable)
    }

    fun setPredictionPercentageEnabled(enable: Boolean) {
        val key = ctx.getString(R.string.prefs_prediction_percentage_enabled)
        persistBoolean(key, enable)
    }

    /**
     * Defaults to true when nothing is stored.
     */
    fun predictionPercentageEnabled(): Boolean {
        val key = ctx.getString(R.string.prefs_prediction_percentage_enabled)
        return getPersistedBoolean(key, true)
    }

    /**
     * Defaults to false. The parameter name show in the setter has no effect on the key used.
     */
    fun shouldUpdateConfiguration(): Boolean {
        val key = ctx.getString(R.string.prefs_allow_update_configuration)
        return getPersistedBoolean(key, false)
    }

    fun setShouldUpdateConfiguration(show: Boolean) {
        val key = ctx.getString(R.string.prefs_allow_update_configuration)
        persistBoolean(key, show)
    }

    fun savePrintStoreNumXPosition(xPosition: Int) {
        val key = ctx.getString(R.string.prefs_print_store_num_x_position)
        persistInt(key, xPosition)
    }

    /**
     * The store number position defaults to 370 for X and 240 for Y.
     */
    fun getPrintStoreNumXPosition(): Int {
        val key = ctx.getString(R.string.prefs_print_store_num_x_position)
        return getPersistedInt(key, storeNumXPositionDefault)
    }

    fun savePrintStoreNumYPosition(yPosition: Int) {
        val key = ctx.getString(R.string.prefs_print_store_num_y_position)
        persistInt(key, yPosition)
    }

    fun getPrintStoreNumYPosition(): Int {
        val key = ctx.getString(R.string.prefs_print_store_num_y_position)
        return getPersistedInt(key, storeNumYPositionDefault)
    }

    fun savePrintSmallFontSize(smallFont: Int) {
        val key = ctx.getString(R.string.prefs_print_small_font_size)
        persistInt(key, smallFont)
    }

    /**
     * Stores one String under the live IQ key. Any list of names must be packed into that single
     * string by the caller.
     */
    fun saveIqFilesNames(fileName: String) {
        val key = ctx.getString(R.string.prefs_live_iq_file_name)
        persistString(key, fileName)
    }

    fun getLiveIqFilesNames(): String {
        val key = ctx.getString(R.string.prefs_live_iq_file_name)
        return getPersistedString(key, "")
    }

    /**
     * Small font defaults to 1 and large font to 3.
     */
    fun getPrintSmallFontSize(): Int {
        val key = ctx.getString(R.string.prefs_print_small_font_size)
        return getPersistedInt(key, smallFontSizeDefault)
    }

    fun savePrintLargeFontSize(largeFont: Int) {
        val key = ctx.getString(R.string.prefs_print_large_font_size)
        persistInt(key, largeFont)
    }

    fun getPrintLargeFontSize(): Int {
        val key = ctx.getString(R.string.prefs_print_large_font_size)
        return getPersistedInt(key, largeFontSizeDefault)
    }

    fun savePrintPxPerMM(pixelPerMM: Int) {
        val key = ctx.getString(R.string.prefs_print_pixel_per_mm)
        persistInt(key, pixelPerMM)
    }

    /**
     * Defaults to 8 (pixelPerMMDefault).
     */
    fun getPrintPxPerMM(): Int {
        val key = ctx.getString(R.string.prefs_print_pixel_per_mm)
        return getPersistedInt(key, pixelPerMMDefault)
    }

    /**
     * Defaults to the text in barCodeTypeDefault.
     */
    fun getBarCodeType(): String {
        val key = ctx.getString(R.string.prefs_print_bar_code_type)
        return getPersistedString(key, barCodeTypeDefault)
    }

    fun saveBluetoothDeviceMacAddress(macAddress: String) {
        val key = ctx.getString(R.string.prefs_bluetooth_device_mac_address)
        persistString(key, macAddress)
    }

    /**
     * Reads "" when no device address has been saved.
     */
    fun getBluetoothDeviceMacAddress(): String {
        val key = ctx.getString(R.string.prefs_bluetooth_device_mac_address)
        return getPersistedString(key, "")
    }

    /**
     * Writes the same key as saveAccuPrintPreppingLabelLocation, so either call sets what
     * getAccuPrintPreppingLabelLocation returns, and the later write wins.
     */
    fun savePreppingLabelsLocation(macAddress: String) {
        val key = ctx.getString(R.string.prefs_accu_print_prepping_label_location)
        persistString(key, macAddress)
    }

    fun saveAccuPrintPreppingLabelLocation(location: String) {
        val key = ctx.getString(R.string.prefs_accu_print_prepping_label_location)
        persistString(key, location)
    }

    fun getAccuPrintPreppingLabelLocation(): String {
        val key = ctx.getString(R.string.prefs_accu_print_prepping_label_location)
        return getPersistedString(key, accuPrinterPreppingLabelLocationDefault)
    }

    fun saveAccuPrintMtoLabelLocation(location: String) {
        val key = ctx.getString(R.string.prefs_accu_print_mto_label_location)
        persistString(key, location)
    }

    /**
     * The MTO location defaults to "Right".
     */
    fun getAccuPrintMtoLabelLocation(): String {
        val key = ctx.getString(R.string.prefs_accu_print_mto_label_location)
        return getPersistedString(key, accuPrinterMtoLabelLocationDefault)
    }

    fun saveAccuPrintNutritionalLabelLocation(location: String) {
        val key = ctx.getString(R.string.prefs_accu_print_nutritional_label_location)
        persistString(key, location)
    }

    /**
     * The nutritional location defaults to "Left".
     */
    fun getAccuPrintNutritionalLabelLocation(): String {
        val key = ctx.getString(R.string.prefs_accu_print_nutritional_label_location)
        return getPersistedString(key, accuPrinterNutritionalLabelLocationDefault)
    }

    /**
     * Returns null in two cases. An empty stored string, which is what saveCurrentStore(null)
     * writes and what the default is, makes Gson return null. Malformed JSON throws
     * JsonSyntaxException, which is caught here. Parsing uses a plain Gson, so every JSON field
     * matching a StoreGoOps field is filled in.
     */
    fun getCurrentStore(): StoreGoOps? {
        var tmpStore: StoreGoOps?

        val key = ctx.getString(R.string.prefs_current_store)

        val jsonStore = getPersistedString(key, "")

        tmpStore = try {
            Gson().fromJson(jsonStore, StoreGoOps::class.java)
        } catch (jse: JsonSyntaxException) {
            null
        }

        return tmpStore
    }

    /**
     * A null store is saved as "", which getCurrentStore turns back into null. Only the non-null
     * branch passes number and numberStripped to SubWayApplication.setCurrentStoreNumbers.
     * Clearing the store doesn't call it.
     */
    fun saveCurrentStore(store: StoreGoOps?) {
        if (store == null) {
            persistString(ctx.getString(R.string.prefs_current_store), "")
        } else {
            // excludeFieldsWithoutExposeAnnotation writes only fields marked @Expose. Fields
            // without it are absent from the JSON and keep their Gson defaults when read back.
            persistString(ctx.getString(R.string.prefs_current_store), GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(store))
            SubWayApplication.setCurrentStoreNumbers(store.number, store.numberStripped)
        }
    }

    /**
     * Follows the same rules as getCurrentStore: an empty or absent entry gives null, and
     * JsonSyntaxException is caught and also gives null.
     */
    fun getCurrentTenant(): TenantGoOps? {
        val tmpTenant: TenantGoOps?

        val key = ctx.getString(R.string.prefs_current_tenant)

        val jsonTenant = getPersistedString(key, "")

        tmpTenant = try {
            Gson().fromJson(jsonTenant, TenantGoOps::class.java)
        } catch (jse: JsonSyntaxException) {
            null
        }

        return tmpTenant
    }

    fun saveCurrentTenant(tenant: TenantGoOps) {
        val key = ctx.getString(R.string.prefs_current_tenant)

        persistString(key, GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(tenant))
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a get
     * right after a set sees the new value. The lint suppression covers the edit() call.
     */
    @SuppressLint("CommitPrefEdits")
    private fun persistInt(key: String, value: Int) {
        val editor = mPref.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * Returns i when the key is absent. SharedPreferences throws ClassCastException if the key
     * holds a non-Int.
     */
    private fun getPersistedInt(key: String, i: Int): Int {
        return mPref.getInt(key, i)
    }

    @SuppressLint("CommitPrefEdits")
    private fun persistLong(key: String, value: Long) {
        val editor = mPref.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    /**
     * Returns l when the key is absent. A key saved as Int and read here still throws
     * ClassCastException, because the stored types must match.
     */
    private fun getPersistedLong(key: String, l: Long): Long {
        return mPref.getLong(key, l)
    }

    /**
     * Accepts only non-null values, so this class never stores a null string.
     */
    @SuppressLint("CommitPrefEdits")
    private fun persistString(key: String, value: String) {
        val editor = mPref.edit()
        editor.putString(key, value)
        editor.apply()
    }

    private fun getPersistedString(key: String, s: String): String {
        // getString returns the non-null default s when the key is missing. The !! only throws if
        // a null was stored under the key by code outside this class.
        return mPref.getString(key, s)!!
    }

    @SuppressLint("CommitPrefEdits")
    private fun persistBoolean(key: String, value: Boolean) {
        val editor = mPref.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * Returns b when the key is absent. Callers choose that default per flag, for example true for
     * isConnectionMade and false for isSupportLogin.
     */
    private fun getPersistedBoolean(key: String, b: Boolean): Boolean {
        return mPref.getBoolean(key, b)
    }

    /**
     * The limit is stored as text and parsed on each read. The absent default "1" gives 1. Stored
     * text such as "abc" or "1.5" makes Integer.parseInt throw NumberFormatException to the
     * caller.
     */
    fun getPreppingTimeLimit(): Int {
        val key = ctx.getString(R.string.prefs_prepping_timer_limit)
        return Integer.parseInt(getPersistedString(key, "1"))
    }

    /**
     * Rounding counts as on until false is stored.
     */
    fun shouldPreppingRoundProductQuantities(): Boolean {
        val key = ctx.getString(R.string.prefs_prepping_round_product_quantities)
        return getPersistedBoolean(key, true)
    }

    fun saveCurrentModulePosition(value: Int) {
        val key = ctx.getString(R.string.prefs_current_module_position)
        persistInt(key, value)
    }

    /**
     * Returns -1 until a position is saved. Callers can test for -1 to tell "none saved" apart
     * from position 0.
     */
    fun getCurrentModulePosition(): Int {
        val key = ctx.getString(R.string.prefs_current_module_position)
        return getPersistedInt(key, -1)
    }

    fun setAuthenticationMenuSessionTime(value: Long) {
        val key = ctx.getString(R.string.prefs_authentication_menu_session_time)
        persistLong(key, value)
    }

    /**
     * Reads 0 before any session time is saved.
     */
    fun getAuthenticationMenuSessionTime(): Long {
        val key = ctx.getString(R.string.prefs_authentication_menu_session_time)
        return getPersistedLong(key, 0)
    }

    fun setNoLoginFeature(value: Boolean) {
        val key = ctx.getString(R.string.prefs_no_login_feature)
        persistBoolean(key, value)
    }

    /**
     * Defaults to false when nothing is stored.
     */
    fun getNoLoginFeature(): Boolean {
        val key = ctx.getString(R.string.prefs_no_login_feature)
        return getPersistedBoolean(key, false)
    }

    fun setLabelSizesAfterLogin(value: Boolean) {
        val key = ctx.getString(R.string.prefs_show_label_sizes_after_login)
        persistBoolean(key, value)
    }

    /**
     * Defaults to false when nothing is stored.
     */
    fun getLabelSizesAfterLogin(): Boolean {
        val key = ctx.getString(R.string.prefs_show_label_sizes_after_login)
        return getPersistedBoolean(key, false)
    }

    fun setDateMediaUpdated(value: Long) {
        val key = ctx.getString(R.string.prefs_date_media_updated)
        persistLong(key, value)
    }

    /**
     * Reads 0 until a media update date is saved.
     */
    fun getDateMediaUpdated(): Long {
        val key = ctx.getString(R.string.prefs_date_media_updated)
        return getPersistedLong(key, 0)
    }

    /**
     * Writes the flag under its resource key. getForceGetBrandTimerTemplates below doesn't read
     * that key.
     */
    fun setForceGetBrandTimerTemplates(value: Boolean) {
        val key = ctx.getString(R.string.prefs_force_get_brand_timer_templates)
        persistBoolean(key, value)
    }

    /**This is the last known value of the weather data*/
    fun saveWeatherResponse(json: String) {
        val key = ctx.getString(R.string.prefs_weather_response)
        persistString(key, json)
    }

    /**
     * Returns the last saved text unchanged, or "" if none was saved. Parsing is left to the
     * caller.
     */
    fun getWeatherResponse(): String {
        val key = ctx.getString(R.string.prefs_weather_response)
        return getPersistedString(key, "")
    }

    /**
     * Returns true on every call, whatever setForceGetBrandTimerTemplates has stored.
     */
    fun getForceGetBrandTimerTemplates() : Boolean {
        return true
    }

    // The app language, under the same key as the other locale settings; "en" until one is chosen.
    val locale: String
        get() = getPersistedString("PREFS_APP_LOCALE", "en")

    /**
     * Writes the literal key that the locale property reads. Any String is accepted, with no check
     * that it names a real language.
     */
    fun setCurrentLocale(language: String) {
        persistString("PREFS_APP_LOCALE", language)
    }

    /**
     * Hands the private constructor reference to SingletonHolder, so code elsewhere gets an
     * instance through the companion instead of constructing one.
     */
    companion object : SingletonHolder<AppSharedPreferences, Context>(::AppSharedPreferences)
}
