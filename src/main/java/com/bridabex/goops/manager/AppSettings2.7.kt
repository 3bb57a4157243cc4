package com.bridabex.goops.manager

import app.config.AppConstants
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.sync.LicensingModuleConfiguration
import com.bridabex.goops.data.OptionSetFromPortalStatus
import com.bridabex.goops.data.OptionSetFromPortalValue
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.DistanceUnits
import com.bridabex.goops.utilities.SettingsStore
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.zylabeling.portal.model.LabelSizeModel
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class AppSettings2 {
    companion object {
        /// Media
        val isMediaAutoDownload: Boolean
            get() {
                val licenses: LicensingModuleConfiguration? = LicensingInfo.getLicenses(SubWayApplication.getAppContext())

                // Auto download is forced off only when both the media module and the media
                // library module are explicitly disabled. A null module or a null license config
                // does not count as disabled.
                if (licenses != null && licenses.media?.enabled == false) {
                    if (licenses.mediaLibrary?.enabled == false) {
                        return false
                    }
                }
                return TerminalPreferences.getValue(SubWayApplication.getAppContext()).getBoolean(key = "SETTINGS_MEDIA_AUTO_DOWNLOAD", def = true)
            }

        fun setUseManualSalesData(value: Boolean) {
            SettingsStore.putBoolean(
                key = "USER_DEFAULTS_USE_MANUAL_SALES_DATA",
                value = value
            )
        }

        val isSoFreshGreenTenant: Boolean
            get() {
                if (AppFlavor.isSubOps()) {
                    val useManualSalesData = SettingsStore.getBoolean(key = "USER_DEFAULTS_USE_MANUAL_SALES_DATA")
                    val context = SubWayApplication.getAppContext()

                    // A stored manual-sales-data flag overrides the tenant comparison in either
                    // direction.
                    useManualSalesData?.let { return it }

                    // A missing tenant or tenant key leaves currentTenant null, so the result is
                    // false. Both sides are lowercased with the same locale, so the match ignores
                    // case.
                    val currentTenant = TenantProvider.loadTenant(context)?.key?.lowercase(Locale.getDefault())
                    val greenTenantId = context.getString(R.string.so_fresh_so_green_tenant_id).lowercase(Locale.getDefault())

                    return (currentTenant == greenTenantId)
                }
                // Every flavor other than SubOps always counts as the green tenant.
                return true
            }

        val manualSalesData: String?
            get() {
                return SettingsStore.getString(key = "USER_DEFAULTS_MANUAL_SALES_DATA")
            }

        fun setInventoryNavigationDirection (newValue: String) {
            SettingsStore.putString(key = "SETTINGS_INVENTORY_MANAGEMENT_NAVIGATION_DIRECTION", value = newValue)
        }

        fun setPrinterGoLabelSizes(newValue: LabelSizeModel) {
            SettingsStore.putString(key = "SETTINGS_PRINTER_GO_LABEL_SIZES", value = newValue.toSizeString())
        }

        val isCapitalizeTitle: Boolean
            get() {
                return SettingsStore.getBoolean(key = "USER_DEFAULTS_CAPITALIZE_TITLE") ?: false
            }

        /**
         * Unset keys in this group fall back to the companion defaults, not to a fixed literal.
         */
        val titleCharacters: Int
            get() {
                return SettingsStore.getInt(key = "USER_DEFAULTS_TITLE_CHARACTERS")
                    ?: userDefaultsTitleCharacters }

        val isBottlesOneLabelPrint: Boolean
            get() {
                return SettingsStore.getBoolean(key = "USER_DEFAULTS_BOTTLES_ONE_LABEL_PRINT")
                    ?: bottlesOneLabelPrint }

        val breadPrintingLabels: ArrayList<String>
            get() {
                // An unset label list reads as a new empty list, never null.
                return SettingsStore.getSettingsList("USER_DEFAULTS_BREAD_PRINTING_LABEL") ?: ArrayList()
            }

        fun setGoToActivePreppingSchedule(value: Boolean) {
            SettingsStore.putBoolean(key = "USER_DEFAULTS_GO_TO_ACTIVE_PREPPING_SCHEDULE", value = value)
        }

        val isWeekViewBreadEnabled: Boolean
            get() {
                return SettingsStore.getBoolean(key = "USER_DEFAULTS_ENABLE_WEEK_VIEW_BREAD")
                    ?: enableWeekViewBread }

        val isWeekViewPrepEnabled: Boolean
            get() {
                return SettingsStore.getBoolean(key = "USER_DEFAULTS_ENABLE_WEEK_VIEW_PREP")
                    ?: enableWeekViewPrep }

        val isAutoImportBreadReport: Boolean
            get() {
                return SettingsStore.getBoolean(key = "USER_DEFAULTS_AUTO_IMPORT_BREAD_REPORT")
                    ?: autoImportBreadReport }

        val isPredictionPercentagesEnabled: Boolean
            get() {
                return SettingsStore.getBoolean(key = "USER_DEFAULTS_PREDICTION_PERCENTAGES_ENABLED")
                    ?: predictionPercentagesEnabled }

        val taskGraceTime: LocalTime?
            get() {
                val gracePeriod = SettingsRepository.getSetting("TaskGracePeriod") ?: ""
                if (gracePeriod.isNotEmpty()) {
                    try {
                        // The result is null when the setting is empty, when it is not a plain
                        // integer (for example "15.5" or " 15"), or when locationOpeningTime is
                        // null.
                        val parsedGracePeriod = Integer.parseInt(gracePeriod)
                        return locationOpeningTime?.W(parsedGracePeriod.toLong())
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        return null
                    }
                }
                return null
            }

        val taskGraceMinutes: Int
            get() {
                val gracePeriod = SettingsRepository.getSetting("TaskGracePeriod") ?: ""
                var minutes = 0
                // A missing or unparsable grace period counts as 0 minutes.
                if (gracePeriod.isNotEmpty()) {
                    try {
                        minutes = Integer.parseInt(gracePeriod)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                return minutes
            }

        val locationOpeningTime: LocalTime?
            get() {
                val openingTime = SettingsRepository.getSetting("LocationOpeningTime") ?: ""
                var result: LocalTime? = null
                if (openingTime.isNotEmpty()) {
                    try {
                        // The POSIX US locale keeps parsing independent of the device's language
                        // settings. The text is parsed in the default time zone and then converted
                        // back with ZoneId.systemDefault(), so the wall-clock time comes out
                        // unchanged. Unparsable text gives null.
                        result = DateTimeUtils.toInstant(SimpleDateFormat(AppConstants.timeFormatHHMMSS, Locale("en", "US", "POSIX")).parse(openingTime))
                            .atZone(ZoneId.systemDefault()).toLocalTime()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                return result
            }

        val storedDate: Date
            get() {
                // The stored value is passed to Date as epoch milliseconds.
                return Date(AppSharedPreferences.get(SubWayApplication.getAppContext()).lastPromptForAlarmsAndReminders)
            }

        val isStoredFlag: Boolean
            get() {
                return AppSharedPreferences.get(SubWayApplication.getAppContext()).isDevTimerRestartEnabled
            }

        val lastPrintLine: String
            get() {
                // A stored print line wins even if it is empty. Otherwise the default is used,
                // with "[store#]" replaced by the display store name. When the name is empty, the
                // placeholder is left in place.
                SettingsStore.getString(key = "LAST_PRINT_LINE_NEW")?.let {
                    return it
                } ?: run {
                    var name = DemoModeManager.getDisplayStoreName(SubWayApplication.getAppContext()) ?: ""
                    if (name.isNotEmpty()) {
                        return defaultPrintLine.replace("[store#]", name)
                    } else {
                        return defaultPrintLine
                    }
                }
            }

        val isDisableModeOff: Boolean
            get() {
                // This is true for any value other than exactly "DISABLE", including null and
                // other casings.
                return TerminalPreferences.getValue(SubWayApplication.getAppContext()).prefsDevChecklistFlagChangedLocal != "DISABLE"
            }

        val isDebugPrefEnabled: Boolean
            get() {
                // Outside debug mode this always returns true, whatever the stored preference
                // says.
                if (SubWayApplication.isDebugMode) {
                    return AppSharedPreferences.get(SubWayApplication.getAppContext()).isAutomaticRecurringSync
                }

                return true
            }

        val wirelessLabelSize: LabelSizeModel
            get() {
                // A missing or unparsable stored size falls back to
                // wirelessPrinterLabelSizeDefault.
                LabelSizeModel.parse(SettingsStore.getString(key = "SETTINGS_PRINTERS_LABEL_SIZE_WIRELESS")
                    ?: "")?.let {
                    return it
                }
                return AppSettings2.wirelessPrinterLabelSizeDefault
            }

        fun setTimerSettings(newValue: OptionSetFromPortalValue) {
            val context = SubWayApplication.getAppContext()
            // This throws if the app context is null.
            TerminalPreferences.getValue(context!!).setInt2("PREFS_TIMER_SETTINGS_TIMERS_PER_ROW", newValue.value)
            // A null lastUpdated is stored as an empty string.
            TerminalPreferences.getValue(context).setString2("PREFS_TIMER_SETTINGS_TIMERS_PER_ROW_LAST_UPDATED", newValue.lastUpdated ?: "")
        }

        val autoDisplayPrinterSetup : OptionSetFromPortalStatus
            get() {
                val preferences = TerminalPreferences.getValue(SubWayApplication.getAppContext())
                val value = preferences.getString2("prefs_automatic_display_printer_setup")
                val lastUpdated = preferences.getString2("prefs_automatic_display_printer_setup_last_updated")
                val defaultValue = SettingsRepository.getSetting("AutoDisplayPrinterDialog")?.toBoolean() ?: true
                // An empty last-updated value means no portal value was ever stored. In that case
                // the AutoDisplayPrinterDialog setting is used, defaulting to true when absent.
                // toBoolean treats anything other than "true" (ignoring case) as false.
                if (lastUpdated.isEmpty()) {
                    return OptionSetFromPortalStatus(
                        value = defaultValue,
                        fromDefaults = true
                    )
                }
                return OptionSetFromPortalStatus(
                    value = value.toBoolean(),
                    fromDefaults = false,
                    lastUpdated = lastUpdated
                )
            }

        val isSessionSwitchingEnabled: Boolean
            get() {
                return SettingsStore.getBoolean(key = "SETTINGS_END_USER_SESSION_SWITCHING_MODULE")
                    ?: false }

        val logFilesLimit: Int
            get() {
                val limit = TerminalPreferences.getValue(SubWayApplication.getAppContext()).getInt(key = "SETTING_LOG_FILES_LIMIT", def = 21)
                return limit
            }

        val logFilesLocation: Int
            get() {
                val isAppLicenseAgreementNeeded = Utilities.isLicenseAgreementNeeded(SubWayApplication.getAppContext())
                // The default is 1 when a license agreement is needed and 0 otherwise. A saved
                // value always takes precedence.
                val defaultValue = if (isAppLicenseAgreementNeeded) 1 else 0
                val savedLocation = TerminalPreferences.getValue(SubWayApplication.getAppContext()).getInt(key = "SETTINGS_LOG_FILES_LOCATION", def = defaultValue)

                return savedLocation
            }

        val mediaFilesLocation: Int
            get() {
                val isAppLicenseAgreementNeeded = Utilities.isLicenseAgreementNeeded(SubWayApplication.getAppContext())
                // Same default rule as logFilesLocation: 1 when a license agreement is needed,
                // otherwise 0.
                val defaultValue = if (isAppLicenseAgreementNeeded) 1 else 0
                val savedLocation = TerminalPreferences.getValue(SubWayApplication.getAppContext()).getInt(key = "SETTING_MEDIA_FILES_LOCATION", def = defaultValue)

                return savedLocation
            }

        val isPinEnforced: Boolean
            get() {
                SubWayApplication.getAppContext()
                // On this flavor the stored SETTING_USER_ENFORCE_PIN value is ignored and the
                // default always applies.
                if (AppFlavor.hasStoredSubwayValue()) {
                    return isPinEnforcedByDefault
                }

                val currentValue = SettingsStore.getBoolean(key = "SETTING_USER_ENFORCE_PIN")

                // Reading a true value has a side effect: Utilities.resetDefaultUserPins runs on
                // every read, not just when the setting changes.
                currentValue?.let {
                    if (it == true) {
                        Utilities.resetDefaultUserPins(context = SubWayApplication.getAppContext())
                    }
                    return it
                }
                return isPinEnforcedByDefault
            }

        // operating session timeout
        val sessionTimeout: Int?
            get() {
                // The value is read from the _OPS key first. If that key is missing, the older
                // OPERATING_USER_SESSION_TIMEOUT value is copied into it on every such read, even
                // when it is null. When both keys are null, userSessionTimeout is returned.
                SettingsStore.getInt(key = "OPERATING_USER_SESSION_TIMEOUT_OPS")?.let {
                    return it
                } ?: run {
                    val value = SettingsStore.getInt(key = "OPERATING_USER_SESSION_TIMEOUT")
                    SettingsStore.putInt(key = "OPERATING_USER_SESSION_TIMEOUT_OPS", value = value)
                    value?.let {
                        return it
                    }
                }

                return AppSettings2.userSessionTimeout
            }

        fun setSessionTimeout(value: Int?) {
            SettingsStore.putInt(key = "OPERATING_USER_SESSION_TIMEOUT_OPS", value = value)
        }

        // Unit of measure
        val userUnitMeasure: String
            get() {
                SettingsStore.getString(key = "SETTINGS_USER_UNIT_MEASURE")?.let {
                    return it
                } ?: run {
                    // The locale-derived fallback is recalculated on each read and is never
                    // persisted.
                    val value = DistanceUnits.getUnitSystem(Locale.getDefault())
                    return value
                }
            }

        fun setUserUnitMeasure(newValue: String) {
            SettingsStore.putString(key = "SETTINGS_USER_UNIT_MEASURE", value = newValue)
        }

        val isStartupPreppingScheduleEnabled: Boolean
            get() {
                // The key includes scheduleSuffix, so each suffix keeps its own flag. An unset
                // flag reads as false.
                SettingsStore.getBoolean(key = "USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE${scheduleSuffix}") ?.let{return it}
                return false
            }

        val isStartupBakingScheduleEnabled : Boolean
            get() {
                SettingsStore.getBoolean(key = "USER_DEFAULTS_QUICK_START_STARTUP_BAKING_SCHEDULE${scheduleSuffix}") ?.let{return it}
                return false
            }

        val isDebugTrackingEnabled : Boolean
            get() {
                // Outside debug mode the stored debug tracking preference is ignored.
                if (SubWayApplication.isDebugMode) {
                    return TerminalPreferences.getValue(SubWayApplication.getAppContext()).getBoolean(TerminalPreferences.debugTracking, false)
                }
                return false
            }

        fun setKioskExtrasCollapsed(newValue : Boolean) {
            // The boolean is stored as the string "true" or "false".
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).setString2("PREFS_KIOSK_EXTRAS_COLLAPSED_USER", newValue.toString())
        }

        fun setInventoryFillManually(newValue : String) {
            SettingsStore.putString(key = "SETTINGS_INVENTORY_MANAGEMENT_FILL_MANUALLY", value = newValue)
        }

        val defaultLabelSizes: ArrayList<LabelSizeModel>
            get() {
                // A new list is built on every read, so callers can change it without affecting
                // later reads.
                val result = ArrayList<LabelSizeModel>()
                result.apply {
                    add(LabelSizeModel(1, "2", "2", "in"))
                    add(LabelSizeModel(2, "2", "1", "in"))
                    add(LabelSizeModel(3, "2", "0.8", "in"))

                    add(LabelSizeModel(5, "51", "55", "mm"))
                    add(LabelSizeModel(6, "55", "22", "mm"))

                    add(LabelSizeModel(7, "1.2", "1.1", "in"))
                }

                return result
            }

        // User Default Setting
        fun setThawingOneLabelPrint(newValue : Boolean) {
            SettingsStore.putBoolean(key = "USER_DEFAULTS_THAWING_ONE_LABEL_PRINT", value = newValue)
        }

        fun setSharedOptionN2(value: Boolean) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).isDevSettingsInventoryManagement = value
        }

        val isSharedOptionM: Boolean
            get() {
                return AppSharedPreferences.get(SubWayApplication.getAppContext()).isPricingAutomaticDateCheck
            }

        fun setSharedString(newValue : String) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setUnitOfMeasureLabelSize(value = newValue)
        }

        fun setSharedOptionO2(newValue : Boolean) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setPreppingTimer(value = newValue)
        }

        fun setSharedOptionO4(newValue : Boolean) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setTimersSorting(value = newValue)
        }

        val sharedIntW : Int
            get() {
                return AppSharedPreferences.get(SubWayApplication.getAppContext()).getChecklistVideoInputSizeLimit()
            }

        fun setSharedOptionJ3(newValue : Boolean) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setChecklistUseOldChecklistVersion(value = newValue)
        }

        val isSharedOptionSet : Boolean
            get() {
                return AppSharedPreferences.get(SubWayApplication.getAppContext()).isDevSettingsLogZyLogsInLogcat
            }

        fun setStoredOption(newValue: Boolean) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setChecklistGoToNextTask(
                value = newValue
            )
        }

        fun setStoredFlag(newValue: Boolean) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setDevTimerRestartEnabled(
                value = newValue
            )
        }

        fun setSharedOptionP2(newValue: Boolean) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setOperatorSessionLength(
                value = newValue
            )
        }

        /**
         * This writes the same key that isPinEnforced reads, so setting true makes later reads of
         * isPinEnforced call resetDefaultUserPins.
         */
        fun setSharedOptionP3(newValue: Boolean) {
            SettingsStore.putBoolean(
                "SETTING_USER_ENFORCE_PIN",
                newValue
            )
        }

        fun setSharedStringI3(newValue: String) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setKioskMenuEtag(
                value = newValue
            )
        }

        fun setInternalStorageThreshold(newValue: Float) {
            TerminalPreferences.getValue(SubWayApplication.getAppContext())
                .putFloat(key = "SETTINGS_INTERNAL_STORAGE_THRESHOLD", value = newValue)
        }
    }
}
