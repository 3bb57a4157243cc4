/*
 * Builds the ordered lists of SettingsBase rows that the settings screens display, using functions
 * in the companion object of a class that keeps no instance state. Each getXxxSettings function
 * creates an empty ArrayList, appends SettingsHeader rows and SettingsItem or more specialised
 * rows (printer, scale, HTML, storage summary, edit text) in display order, and returns it. The
 * order of the add calls is therefore the order on screen. Which rows appear is decided on each
 * call from licences read through LicensingInfo, the AppFlavor checks, DeviceIdHelper device
 * checks, the tablet flag, demo-store mode, sign-in state and user roles, and every list is
 * rebuilt from scratch. The property getters at the top read single values from SettingsRepository
 * or TerminalPreferences and supply a default when nothing is stored.
 */
package com.bridabex.goops.data

import app.camera.PermissionManager
import app.connection.ScaleManager
import app.camera.PermissionState
import com.bridabex.goops.manager.SessionManager
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.appupdate.model.AppUpdate
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.adapters.SettingsEditTextItem
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.sync.LicensingModuleConfiguration
import com.bridabex.goops.helpers.ColorChoice
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.helpers.TimeFormat
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.pricing.PricingGate
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.services.ReportHtml
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.BiometricAuthHelper
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.buildLabelSizeText
import com.bridabex.goops.utilities.formatDateRelative
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import diagnostics.flow.StringResources
import app.printer2.PrinterModelChecks
import app.network.ApiErrorWithCount
import app.network.ApiErrorWithId
import app.network.ApiErrorWithRange
import app.resources.StringIds
import java.util.Locale

/**
 * Declares no constructor arguments, fields or instance methods. Callers use only the companion
 * object, so every function below behaves like a static helper. The only state involved is
 * whatever the called managers, repositories and databases hold.
 */
abstract class SettingsData {

    companion object {

        /**
         * Resolves a string resource through the passed context's resources when a context is
         * given. Otherwise it uses the application context from SubWayApplication. Every list
         * builder can therefore be called with a null context and still get translated labels.
         * Some rows below use context?.getString instead, and with a null context those rows end
         * up with an empty label.
         */
        private fun getLocalizedString(context: Context?, resId: Int): String {
            return context?.resources?.getString(resId) ?: SubWayApplication.getAppContext().getString(resId)
        }

        /**
         * Reads from one of two stores, depending on AppFlavor.hasStoredSubwayValue(). When that
         * is true, the repository string is parsed with toBoolean, which is true only for a
         * case-insensitive "true"; a missing key gives false. Otherwise the local terminal
         * preference is read, defaulting to false. The two branches use different keys, so writing
         * one store does not change what the other branch reads.
         */
        val isCollapseCategoriesInMedia: Boolean
            get() {
                return if (AppFlavor.hasStoredSubwayValue()) {
                    SettingsRepository.getSetting("CollapseCategoriesInMedia")?.toBoolean() ?: false
                } else {
                    TerminalPreferences.getValue(SubWayApplication.getAppContext()).getBoolean("PREFS_MEDIA_CATEGORIES_COLLAPSED_CONFIG", false)
                }
            }

        /**
         * Uses the same two-store rule as the media flag. On the local branch, the preference key
         * is the kiosk-categories one, so on that path this getter reflects the kiosk collapse
         * preference.
         */
        val isCollapseCategoriesInLabeling: Boolean
            get() {
                return if (AppFlavor.hasStoredSubwayValue()) {
                    SettingsRepository.getSetting("CollapseCategoriesInLabeling")?.toBoolean() ?: false
                } else {
                    TerminalPreferences.getValue(SubWayApplication.getAppContext()).getBoolean("PREFS_KIOSK_CATEGORIES_COLLAPSED_CONFIG", false)
                }
            }

        /**
         * When the repository has no value this defaults to true, unlike most flags here, which
         * default to false. A stored string that is not a case-insensitive "true", such as "yes"
         * or "1", reads as false because toBoolean accepts only "true".
         */
        val isPrintOnSamePathfinder: Boolean
            get() {
                return SettingsRepository.getSetting("PathfinderSettings_PrintOnSamePathfinder")?.toBoolean() ?: true
            }

        /**
         * A missing repository value reads as false. Any stored text other than a case-insensitive
         * "true" also reads as false.
         */
        val isEpcValidation: Boolean
            get() {
                return SettingsRepository.getSetting("EpcValidation")?.toBoolean() ?: false
            }

        /**
         * The stored string must be a decimal integer. toInt parses it, and text such as "#FF0000"
         * would throw NumberFormatException out of this getter. Only a missing key falls back to
         * ColorChoice.RED.code. A stored "-65536" would be returned as -65536 unchanged.
         */
        val timerRingColorAbove5Mins: Int
            get() {
                val color = SettingsRepository.getSetting("TimerRingColorAbove5Mins")
                return if (color != null) color.toInt() else ColorChoice.RED.code
            }

        /**
         * Returned as the raw stored string with no parsing or range check, so callers must
         * convert it themselves. When nothing is stored the result is the string "1".
         */
        val defaultPrintQuantity: String
            get() {
                return SettingsRepository.getSetting("DefaultPrintQuantity") ?: "1"
            }

        /**
         * Falls back to the pattern of TimeFormat.HH_MM when the repository has no value. A stored
         * value is returned unchecked, so whatever string was saved becomes the format pattern the
         * caller applies.
         */
        val timerTimeFormat: String
            get() {
                return SettingsRepository.getSetting("TimerTimeFormat") ?: TimeFormat.HH_MM.pattern
            }

        /**
         * Applies the same parse-or-RED rule as timerRingColorAbove5Mins to the middle time band.
         * A missing key gives ColorChoice.RED.code, and a non-numeric stored value throws from
         * toInt.
         */
        val timerRingColorBetween1And5Mins: Int
            get() {
                val color = SettingsRepository.getSetting("TimerRingColorBetween1And5Mins")
                return if (color != null) color.toInt() else ColorChoice.RED.code
            }

        /**
         * Compares with equals(ignoreCase = true), which gives the same result as toBoolean. What
         * sets it apart from the neighbouring flags is the default: true when no value is stored.
         * The matching row in getTimerSettings is also built with value = true.
         */
        val isShowTimerDurationAndCompletionTime: Boolean
            get() {
                return SettingsRepository.getSetting("ShowTimerDurationAndCompletionTime")
                    ?.equals("true", ignoreCase = true) ?: true
            }

        /**
         * False when the repository has nothing stored under this key. Only a case-insensitive
         * "true" turns it on.
         */
        val isClearSearchAfterPrint: Boolean
            get() {
                return SettingsRepository.getSetting("ClearSearchAfterPrint")?.toBoolean() ?: false
            }

        // The portal value, or the built-in default that the stored preference also starts from.
        fun isForcePrintOnScanner(): Boolean =
            SettingsRepository.getSetting("ForcePrintOnScanner")?.toBoolean() ?: isForcePrintOnScannerDefault()

        /**
         * Constant true. isForcePrintOnScanner uses it as the fallback when the repository holds
         * no value for the scanner setting.
         */
        fun isForcePrintOnScannerDefault(): Boolean = true

        /**
         * Applies the same parse-or-RED rule to the band under one minute. The three colour
         * getters share that rule, so a non-integer string stored for any band throws when that
         * band is read.
         */
        val timerRingColorUnder1Min: Int
            get() {
                val color = SettingsRepository.getSetting("TimerRingColorUnder1Min")
                return if (color != null) color.toInt() else ColorChoice.RED.code
            }

        /**
         * A raw string, "4" when unset. No parsing happens here, so a stored non-numeric value
         * reaches the caller unchanged.
         */
        val timersPerRow: String
            get() {
                return SettingsRepository.getSetting("TimersPerRow") ?: "4"
            }

        /**
         * Builds the connections and printers screen. Licences are read once from the application
         * context and passed to each add helper, so all sections see the same licence snapshot.
         * There are two layouts. The isBohaOps branch adds prepping, custom labels, trays, then
         * contrast. The other branch adds its own connection and calibration rows, then prepping,
         * custom labels, connected printers and trays. Each helper appends to the shared list, so
         * the order of the helper calls is the order of the sections on screen.
         */
        fun getConnectionsSettings(context: Context?): ArrayList<SettingsBase> {
            val licenses = LicensingInfo.getLicenses(SubWayApplication.getAppContext())
            val settingsList = ArrayList<SettingsBase>()

            // On phones with a context, a titled header opens the list. On tablets no titled
            // header is added here; the non-isBohaOps branch adds an untitled one instead. On a
            // phone with a null context, the list has no leading header at all.
            if (!SubWayApplication.isTablet && context != null) {
                settingsList.add(SettingsHeader(context.getString(StringResources2.connections)))
            }

            if (AppFlavor.isBohaOps()) {

                // In this branch the connection row is added only when
                // DeviceIdHelper.isNormalDevice() is true. It passes no active argument, so
                // demo-store mode does not affect it here, unlike the connection row in the other
                // branch.
                if (DeviceIdHelper.isNormalDevice()) {
                    settingsList.add(
                        SettingsItem(
                            "SETTINGS_OPEN_PRINTER_CONNECTION_ID",
                            getLocalizedString(context, StringResources2.settings_connection),
                            0
                        ))
                }

                // This branch does not call addPrinterItems; that helper also returns at once for
                // this flavour. addPrintingContrast is called only from this branch, after the
                // tray section.
                addPreppingSettings(licenses, context, settingsList)
                addCustomLabelsSettings(licenses, context, settingsList)
                addTraySettings(licenses, context, settingsList)
                addPrintingContrast(context, settingsList)
            } else {

                // Tablets get an untitled header before the connection row. The phone title, if
                // any, was already added above.
                if (SubWayApplication.isTablet) {
                    settingsList.add(SettingsHeader(""))
                }

                // DeviceIdHelper.isAdTerminal is checked first and selects the printers-manager
                // label. Both branches use context?.getString rather than getLocalizedString, so a
                // null context gives an empty label instead of a fallback translation.
                val connectionText: String = when {
                    DeviceIdHelper.isAdTerminal(context) -> {
                        context?.getString(StringResources2.manager_printers) ?: ""
                    }
                    else -> context?.getString(StringResources2.settings_connection) ?: ""
                }

                // Uses the same key as the connection row in the isBohaOps branch. Here active is
                // false in a demo store, as reported by DemoModeManager for the passed context.
                settingsList.add(
                    SettingsItem(
                        "SETTINGS_OPEN_PRINTER_CONNECTION_ID",
                        connectionText,
                        0,
                        active = !DemoModeManager.isDemoStore(context)
                    )
                )

                // The allowed-printers row exists only when SubWayApplication.isDebugMode is true.
                // Like the connection row, it is not active in a demo store.
                if (SubWayApplication.isDebugMode) {
                    settingsList.add(
                        SettingsItem(
                            "USER_DEFAULTS_ALLOWED_PRINTERS",
                            getLocalizedString(context, StringResources2.allowed_printers),
                            2,
                            active = !DemoModeManager.isDemoStore(context)
                        )
                    )
                }

                // Adds two calibration rows, one per printer head, both with code 3, only when
                // DeviceIdHelper.is9418() is true. They come before all licence-driven sections.
                if (DeviceIdHelper.is9418()) {
                    settingsList.add(
                        SettingsItem(
                            "SETTINGS_CALIBRATE_FIRST_HEAD",
                            getLocalizedString(context, StringResources2.calibrate_first_printer_head),
                            3
                        )
                    )
                    settingsList.add(
                        SettingsItem(
                            "SETTINGS_CALIBRATE_SECOND_HEAD",
                            getLocalizedString(context, StringResources2.calibrate_second_printer_head),
                            3
                        )
                    )
                }

                // The helper order here differs from the other branch. Connected printers sit
                // between custom labels and trays, and the contrast row is not added at all.
                addPreppingSettings(licenses, context, settingsList)
                addCustomLabelsSettings(licenses, context, settingsList)
                addPrinterItems(licenses, context, settingsList)
                addTraySettings(licenses, context, settingsList)

            }

            return settingsList
        }

        /**
         * Appends a connected-printers section when labeling or pricing is licensed. Labeling
         * counts only when the licence object exists and its labeling module reports
         * isEnabledAndNotComingSoon(); a null licence object or a null labeling entry both count
         * as off. Pricing is decided entirely by PricingGate.isPricingEnabled.
         */
        private fun addPrinterItems(
            licenses: LicensingModuleConfiguration?,
            context: Context?,
            settingsList: ArrayList<SettingsBase>
        ) {
            // Returns before doing anything for the isBohaOps flavour, whatever the licences say.
            // No rows are added in that case.
            if (AppFlavor.isBohaOps()) return

            val isLabelingEnabled = licenses != null &&
                    (licenses.labeling?.isEnabledAndNotComingSoon() == true)

            val isPricingEnabled = PricingGate.isPricingEnabled(licenses)

            if (isLabelingEnabled || isPricingEnabled) {

                settingsList.add(
                    SettingsHeader(getLocalizedString(context, StringResources2.settings_connected_printers_title))
                )

                // Sorts devices by friendlyName. sortedBy uses Kotlin's natural-order comparison,
                // in which null sorts before any non-null value, so unnamed devices come first. A
                // null device list stays null.
                val devices = OpsPrinterDevice.getDevices()?.sortedBy { it.friendlyName }

                // A null list and an empty list both lead to the placeholder row. When devices
                // exist but the store is a demo store, only the header is added, because the
                // placeholder sits in the else branch alone.
                if (devices != null && devices.isNotEmpty()) {
                    if (!DemoModeManager.isDemoStore(context)) {
                        // Every printer row uses the key "21". The second argument is 0 for the
                        // three model types tested through PrinterModelChecks and 1 for any other
                        // type. A missing friendly name shows as an empty string, and the device
                        // object itself is passed into the row.
                        for (value in devices) {
                            settingsList.add(
                                SettingConnectedPrinter(
                                    "21",
                                    when {
                                        PrinterModelChecks.isPathfinder(value.type) ||
                                                PrinterModelChecks.isAveryBle(value.type) ||
                                                PrinterModelChecks.isAveryBixolon(value.type) -> 0

                                        else -> 1
                                    }, value.friendlyName ?: "", "", value,
                                )
                            )
                        }
                    }
                } else {
                    // Placeholder row with code 6 and a null device. Its text comes from
                    // context?.getString, so with a null context it is blank rather than falling
                    // back to the application context.
                    settingsList.add(
                        SettingConnectedPrinter(
                            "21",
                            6,
                            context?.getString(StringResources2.no_printer_connected) ?: "",
                            "",
                            null,
                        )
                    )
                }
            }
        }

        /**
         * Appends the labeling/pricing tray section: a header naming the licensed features, then
         * one SettingLabelingPrinter per entry from OpsPrinterDevice.splitTrays(), or a
         * placeholder when there are none. Nothing is added unless labeling or pricing is
         * licensed. A timers licence alone only changes the header title and never causes the
         * section to appear.
         */
        private fun addTraySettings(
            licenses: LicensingModuleConfiguration?,
            context: Context?,
            settingsList: ArrayList<SettingsBase>
        ) {
            val isLabelingEnabled = licenses != null &&
                    (licenses.labeling?.isEnabledAndNotComingSoon() == true)
            val isPricingEnabled = PricingGate.isPricingEnabled(licenses)
            val isTimerAccessAllowed = licenses?.timers?.isEnabledAndNotComingSoon() == true

            // Read from AppSettings on each call. It is combined with the timers licence: only
            // when both are true does the header gain the timers name.
            val newSchedulingEnabled = AppSettings.readTimersFromPortal()

            if (isLabelingEnabled || isPricingEnabled) {
                val features = ArrayList<String>()

                if (isLabelingEnabled) {
                    features.add(
                        getLocalizedString(context, StringResources2.labeling)
                    )
                }

                if (isPricingEnabled) {
                    features.add(
                        getLocalizedString(context, StringResources2.pricing)
                    )
                }

                // Joins the localized feature names with "/". With labeling and pricing both on,
                // the result is "<labeling>/<pricing>". With only one on, it is that single name
                // with no slash. For isBohaOps on a device that is not a normal device, a fixed
                // terminal title replaces the feature list.
                val baseTitle = if (!AppFlavor.isBohaOps() || DeviceIdHelper.isNormalDevice()) {
                    features.joinToString("/")
                } else {
                    getLocalizedString(context, StringResources2.boha_terminal)
                }

                // Timers share the header; the separator is only needed after a non-empty title
                val title = if (isTimerAccessAllowed && newSchedulingEnabled) {
                    (if (baseTitle.isNotEmpty()) "$baseTitle/" else baseTitle) +
                            getLocalizedString(context, StringResources2.timers)
                } else {
                    baseTitle
                }

                // Worked title: labeling only, plus a timers licence and portal timers on, gives
                // "<labeling>/<timers>". With timers licensed but portal timers off, the title
                // stays the labeling name alone.
                settingsList.add(
                    SettingsHeader(title)
                )

                // splitTrays is used without a null check, so it returns a non-null list. Each
                // element exposes the device through opsPrinterDevice. An element is read per
                // entry below, not per physical printer.
                val devicesList = OpsPrinterDevice.splitTrays()

                // The placeholder has an empty key and a null device. As in addPrinterItems, a
                // demo store that does have linked devices gets the header with nothing beneath
                // it.
                if (devicesList.isEmpty()) {
                    settingsList.add(
                        SettingLabelingPrinter(
                            "",
                            6,
                            context?.getString(StringResources2.no_printer_linked) ?: "",
                            "",
                            null
                        )
                    )
                } else {
                    if (!DemoModeManager.isDemoStore(context)) {
                        for (i in devicesList) {
                            // Only the first tray of each device is examined. Its label size and
                            // default flag describe the whole row, so a device with several trays
                            // shows the first tray's values. A device with no trays gives a null
                            // tray here.
                            val firstTray = i.opsPrinterDevice.trays.firstOrNull()
                            val isDefault = firstTray?.isDefaultForLabeling
                            // Built from the first tray's assigned label size through
                            // buildLabelSizeText, together with the tray's label type. A missing
                            // tray or missing size gives "". An empty result is replaced by the
                            // localized "none" text. Otherwise, when that tray is the labeling
                            // default, a space and the "default for this size" text are appended.
                            var fullName: String? =
                                firstTray?.assignedLabelSize?.let {
                                    buildLabelSizeText(it, firstTray.labelType?.label, true, false)
                                } ?: ""
                            if (fullName?.isEmpty() == true) {
                                fullName = context?.getString(StringResources2.none) ?: ""
                            } else if (isDefault == true) {
                                fullName += " ${context?.getString(StringResources2.default_for_this_size)}"
                            }

                            // The row key is the device address and the displayed value is the
                            // composed fullName. The device object is passed in so the row refers
                            // to the printer it describes.
                            settingsList.add(
                                SettingLabelingPrinter(
                                    i.opsPrinterDevice.deviceAddress,
                                    6,
                                    i.opsPrinterDevice.friendlyName ?: "",
                                    fullName ?: "",
                                    i.opsPrinterDevice
                                )
                            )
                        }
                    }
                }
            }
        }

        /**
         * Adds a custom-labels section only when the module is enabled and comingSoon is not true.
         * A null comingSoon counts as not coming soon. The single "print on" row starts empty and
         * is filled from OpsPrinterDevice.customLabelsDefaultPrinter when that is set.
         */
        private fun addCustomLabelsSettings(
            licenses: LicensingModuleConfiguration?,
            context: Context?,
            settingsList: ArrayList<SettingsBase>
        ) {
            if (licenses?.customLabels?.enabled == true && licenses.customLabels?.comingSoon != true) {
                settingsList.add(
                    SettingsHeader(
                        getLocalizedString(context, StringResources2.custom_labels)
                    )
                )

                val settingCustomLabelsPrinterItem = SettingPrinter(
                    "SETTINGS_CUSTOM_LABELS_PRINT_ON",
                    6,
                    context?.getString(StringResources2.print_on) ?: "",
                    "",
                    null
                )

                val device = OpsPrinterDevice.customLabelsDefaultPrinter

                // Fills in the row that was already built. With no default printer, the row keeps
                // an empty value and a null device but is still added.
                device?.let {
                    settingCustomLabelsPrinterItem.value = it.friendlyName ?: ""
                    settingCustomLabelsPrinterItem.opsPrinterDevice = it
                }

                settingsList.add(settingCustomLabelsPrinterItem)
            }

        }

        /**
         * Adds the prepping section when prepping or timers are licensed, each checked with
         * isEnabledAndNotComingSoon. The header uses the combined prepping/timers text only when
         * timers are licensed and portal timers are off. In every other case, including
         * prepping-only, it uses the plain prepping text.
         */
        private fun addPreppingSettings(
            licenses: LicensingModuleConfiguration?,
            context: Context?,
            settingsList: ArrayList<SettingsBase>
        ) {
            val isTimerAccessAllowed = licenses?.timers?.isEnabledAndNotComingSoon() == true
            val isPreppingAccessAllowed = licenses?.prepping?.isEnabledAndNotComingSoon() == true

            val newSchedulingEnabled = AppSettings.readTimersFromPortal()

            // True for every flavour except isBohaOps. It controls only whether the signature row
            // is added at the end of this section.
            val newPlanningSystem = !AppFlavor.isBohaOps()

            if (isPreppingAccessAllowed || isTimerAccessAllowed) {
                settingsList.add(
                    SettingsHeader(
                        when {
                            isTimerAccessAllowed && !newSchedulingEnabled -> {
                                getLocalizedString(
                                    context,
                                    StringResources2.settings_prepping_timers
                                )
                            }

                            else -> getLocalizedString(
                                context,
                                StringResources2.prepping
                            )
                        }
                    )
                )
                // The label-template row, code 6, is present whenever the section is. It carries
                // no active or disabled arguments.
                settingsList.add(
                    SettingsItem(
                        "SETTINGS_PRINTER_GO_LABEL_SIZES",
                        getLocalizedString(context, StringResources2.settings_label_template),
                        6
                    )
                )

                // Follows the same fill-from-default pattern as the custom labels row, here
                // reading OpsPrinterDevice.preppingDefaultPrinter. With no default printer set,
                // the row keeps its empty value and null device.
                val settingPreppingTimersPrinterItem = SettingPrinter(
                    "SETTINGS_PREPPING_TIMERS_PRINT_ON",
                    6,
                    context?.getString(StringResources2.print_on) ?: "",
                    "",
                    null
                )
                val device = OpsPrinterDevice.preppingDefaultPrinter
                device?.let {
                    settingPreppingTimersPrinterItem.value = it.friendlyName ?: ""
                    settingPreppingTimersPrinterItem.opsPrinterDevice = it
                }
                settingsList.add(settingPreppingTimersPrinterItem)

                // The signature row is added only outside the isBohaOps flavour, with code 2. Its
                // key is "LAST_PRINT_LINE_NEW", unlike the SETTINGS_ keys around it.
                if (newPlanningSystem) {
                    settingsList.add(
                        SettingsItem(
                            "LAST_PRINT_LINE_NEW",
                            getLocalizedString(context, StringResources2.settings_signature),
                            2
                        )
                    )
                }
            }
        }

        /**
         * Adds an unconditional contrast row with code 2. Its only caller is the isBohaOps branch
         * of getConnectionsSettings.
         */
        private fun addPrintingContrast(context: Context?, settingsList: ArrayList<SettingsBase>) {
            settingsList.add(
                SettingsItem(
                    "SETTINGS_TRANSACT_PRINTING_CONTRAST",
                    getLocalizedString(context, StringResources2.Contrast),
                    2
                )
            )
        }

        /**
         * Always returns three rows: an untitled header, a connection row and a default-scale row.
         * The default-scale value and scale come from scaleManager.getDefaultScale(). A null
         * manager, or a manager with no default, leaves that row with an empty value and a null
         * scale.
         */
        fun getScaleSettings(context: Context?, scaleManager: ScaleManager?): ArrayList<SettingsBase> {
            val settings = ArrayList<SettingsBase>()

            settings.add(SettingsHeader(""))

            settings.add(
                SettingsItem(
                    "SETTINGS_SCALE_CONNECTION",
                    getLocalizedString(context, StringResources2.settings_scale_connection),
                    0
                )
            )

            val defaultScaleItem = SettingScale(
                "SETTINGS_DEFAULT_SCALE",
                getLocalizedString(context, StringResources2.default_scale),
                6,
                "",
                null
            )

            val scale = scaleManager?.getDefaultScale()
            scale?.let {
                defaultScaleItem.value = it.friendlyName ?: ""
                defaultScaleItem.scale = it
            }

            settings.add(defaultScaleItem)

            return settings
        }

        /**
         * Returns an empty list when the context is null. Otherwise it reads the JSON stored under
         * UPDATE_AVAILABLE in TerminalPreferences and parses it with Gson into AppUpdate. It then
         * builds one HTML row that sets the installed versionName beside the update text. An
         * install row follows only when the parsed update reports updateAvailable.
         */
        fun getSoftwareUpdateSettings(context: Context?): ArrayList<SettingsBase> {
            val settingsArrayList = ArrayList<SettingsBase>()

            context?.let { ctx ->
                val pInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)

                // Declared outside the try so the rows below can read whatever was parsed, even
                // when building the text then fails.
                var appUpdate: AppUpdate? = null
                val terminalPref = TerminalPreferences.getValue(ctx)
                val appUpdateString = terminalPref.getString("UPDATE_AVAILABLE")
                // The try produces the body text. With an empty stored string, Gson returns null,
                // so appUpdate!! throws NullPointerException. The catch turns that into the "no
                // update available" text, formatted with the app name. Malformed JSON reaches the
                // same catch through Gson's parse exception.
                val versionName = try {
                    val type = object : TypeToken<AppUpdate?>() {}.type
                    appUpdate = Gson().fromJson(appUpdateString, type)

                    // Without notes, the text is the new-version label, a space and the version.
                    // With notes, they follow on a new line. For version "2.3" and notes "Fixes",
                    // the text is "<new version> 2.3\nFixes".
                    val notes = appUpdate?.releaseNotes
                    if (notes == null) {
                        ctx.getString(StringResources2.new_software_version) + " " + appUpdate!!.appVersion
                    } else {
                        ctx.getString(StringResources2.new_software_version) + " " + appUpdate?.appVersion + "\n" + notes
                    }
                } catch (ex: Exception) {
                    ctx.getString(StringResources2.no_update_available, ctx.getString(StringResources2.app_name))
                }

                // The last argument is true only when a parsed update reports updateAvailable. It
                // stays false whenever parsing failed, because appUpdate is then null.
                settingsArrayList.add(
                    SettingsHtml(
                        "SETTINGS_NEW_SOFTWARE_VERSION",
                        getLocalizedString(context, StringResources2.software_update_information),
                        pInfo.versionName,
                        versionName,
                        appUpdate?.updateAvailable == true
                    )
                )

                // The install row is added under the same condition as the flag above. Its value
                // is the offered appVersion, and it is built active.
                if (appUpdate?.updateAvailable == true) {
                    settingsArrayList.add(
                        SettingsItem(
                            "SETTINGS_INSTALL_NEW_SOFTWARE_VERSION",
                            getLocalizedString(context, StringResources2.install_now),
                            3,
                            active = true,
                            value = appUpdate?.appVersion
                        )
                    )
                }
            }

            return settingsArrayList
        }

        /**
         * Returns an empty list when the context is null. Otherwise it builds an internal-storage
         * section, an optional SD-card section, a log configuration section and, when media is
         * licensed, a media section. The editable flag becomes active on the rows a user can
         * change, while the two management rows are always built active.
         */
        fun getStorageManagementSettings(
            context: Context?,
            editable: Boolean
        ): ArrayList<SettingsBase> {
            val settingsArrayList = ArrayList<SettingsBase>()

            context?.let {
                settingsArrayList.add(
                    SettingsHeader(
                        getLocalizedString(
                            context,
                            StringResources2.storage_management_internal_storage
                        )
                    )
                )

                // The internal-storage summary row is created with argument 0. The SD-card section
                // below uses 1.
                settingsArrayList.add(
                    SettingsStorageSummary(0)
                )

                // When AppStorage.getUsedPercentage(context, false) is 10 or less, the threshold
                // row is not active, shows "N/A", and carries a warning header. For example, 10
                // gives that row and 11 gives the editable "20%" row. Both variants use the same
                // key.
                if (AppStorage.getUsedPercentage(context, false) <= 10) {
                    settingsArrayList.add(
                        SettingsItem(
                            "SETTINGS_INTERNAL_STORAGE_THRESHOLD",
                            getLocalizedString(
                                context,
                                StringResources2.storage_management_keep_free_space_above
                            ),
                            1,
                            active = false,
                            value = "N/A",
                            header = getLocalizedString(
                                context,
                                StringResources2.threshold_storage_warining
                            )
                        )
                    )
                } else {
                    // The value is the fixed string "20%"; no stored threshold is read here.
                    // active follows the editable parameter.
                    settingsArrayList.add(
                        SettingsItem(
                            "SETTINGS_INTERNAL_STORAGE_THRESHOLD",
                            getLocalizedString(
                                context,
                                StringResources2.storage_management_keep_free_space_above
                            ),
                            9,
                            active = editable,
                            value = "20%"
                        )
                    )
                }

                // The SD-card section appears only when Utilities.isLicenseAgreementNeeded returns
                // true for the application context. Its rows mirror the internal ones, with
                // SD-card keys, summary argument 1, and getUsedPercentage called with true.
                if (Utilities.isLicenseAgreementNeeded(SubWayApplication.getAppContext())) {
                    settingsArrayList.add(
                        SettingsHeader(
                            getLocalizedString(
                                context,
                                StringResources2.storage_management_sd_card
                            )
                        )
                    )

                    settingsArrayList.add(
                        SettingsStorageSummary(1)
                    )

                    if (AppStorage.getUsedPercentage(context, true) <= 10) {
                        settingsArrayList.add(
                            SettingsItem(
                                "SETTINGS_SD_CARD_THRESHOLD",
                                getLocalizedString(
                                    context,
                                    StringResources2.storage_management_keep_free_space_above
                                ),
                                1,
                                active = false,
                                value = "N/A",
                                header = getLocalizedString(
                                    context,
                                    StringResources2.threshold_storage_warining
                                )
                            )
                        )
                    } else {
                        settingsArrayList.add(
                            SettingsItem(
                                "SETTINGS_SD_CARD_THRESHOLD",
                                getLocalizedString(
                                    context,
                                    StringResources2.storage_management_keep_free_space_above
                                ),
                                9,
                                active = editable,
                                value = "20%"
                            )
                        )

                    }
                }

                // The header text is a resource format string filled with the localized app name
                // through String.format, which formats with the default locale.
                settingsArrayList.add(
                    SettingsHeader(
                        String.format(
                            getLocalizedString(
                                context,
                                StringResources2.storage_management_app_storage_configuration
                            ),
                            getLocalizedString(
                                context,
                                StringResources2.app_name
                            )
                        )
                    )
                )

                // The log location row (code 6) and the log retention row (code 8) both follow
                // editable. The log management row after them is built active unconditionally.
                settingsArrayList.add(
                    SettingsItem(
                        "SETTINGS_LOG_FILES_LOCATION",
                        getLocalizedString(
                            context,
                            StringResources2.storage_management_save_logs_to
                        ),
                        6,
                        active = editable
                    )
                )

                settingsArrayList.add(
                    SettingsItem(
                        "SETTING_LOG_FILES_LIMIT",
                        getLocalizedString(
                            context,
                            StringResources2.storage_management_keep_logs_for
                        ),
                        8,
                        active = editable
                    )
                )

                settingsArrayList.add(
                    SettingsItem(
                        "SETTINGS_LOGS_MANAGEMENT",
                        getLocalizedString(
                            context,
                            StringResources2.log_file_management
                        ),
                        0,
                        active = true
                    )
                )

                // Either an enabled media module or an enabled media library adds the media rows.
                // comingSoon is not consulted in this condition, so an enabled module that is
                // marked coming soon still produces them.
                if (LicensingInfo.getLicenses(
                        SubWayApplication.getAppContext()
                    )?.media?.enabled == true || LicensingInfo.getLicenses(
                        SubWayApplication.getAppContext()
                    )?.mediaLibrary?.enabled == true
                ) {
                    settingsArrayList.add(
                        SettingsHeader("")
                    )

                    settingsArrayList.add(
                        SettingsItem(
                            "SETTING_MEDIA_FILES_LOCATION",
                            getLocalizedString(
                                context,
                                StringResources2.storage_management_save_media_to
                            ),
                            6,
                            active = editable
                        )
                    )

                    settingsArrayList.add(
                        SettingsItem(
                            "SETTINGS_MEDIA_MANAGEMENT",
                            getLocalizedString(
                                context,
                                StringResources2.media_management
                            ),
                            0,
                            active = true
                        )
                    )
                }
            }

            return settingsArrayList
        }

        /**
         * Has two layouts. When the flavour is not isSubOps and hasStoredSubwayValue is true, only
         * the header and the manual sales report row appear. Otherwise a row for choosing manual
         * data comes first. AppSettings.isManualSalesDataUsed then selects either the manual
         * report row or a bread-usage section with two rows.
         */
        fun getSalesReportSettings(context: Context?): ArrayList<SettingsBase> {
            val settings = ArrayList<SettingsBase>()

            if (!AppFlavor.isSubOps() && AppFlavor.hasStoredSubwayValue()) {
                settings.add(
                    SettingsHeader(
                        getLocalizedString(
                            context,
                            StringResources2.settings_sales_report_header
                        )
                    )
                )

                settings.add(
                    SettingsItem(
                        "USER_DEFAULTS_MANUAL_SALES_DATA",
                        getLocalizedString(context, StringResources2.settings_manual_sales_report),
                        0
                    )
                )
            } else {
                settings.add(
                    SettingsHeader(
                        getLocalizedString(
                            context,
                            StringResources2.settings_sales_report_header
                        )
                    )
                )

                settings.add(
                    SettingsItem(
                        "USER_DEFAULTS_USE_MANUAL_SALES_DATA",
                        getLocalizedString(
                            context,
                            StringResources2.settings_input_sales_data_manually
                        ),
                        4
                    )
                )

                // Read when the list is built. The list has to be rebuilt after the manual-data
                // choice changes for the lower part to switch between the two variants.
                if (AppSettings.isManualSalesDataUsed) {
                    settings.add(
                        SettingsItem(
                            "USER_DEFAULTS_MANUAL_SALES_DATA",
                            getLocalizedString(
                                context,
                                StringResources2.settings_manual_sales_report
                            ),
                            0
                        )
                    )
                } else {
                    settings.add(
                        SettingsHeader(
                            getLocalizedString(
                                context,
                                StringResources2.settings_daily_bread_usage_report
                            )
                        )
                    )
                    settings.add(
                        SettingsItem(
                            "SETTINGS_OPEN_LIVEIQ_ID",
                            getLocalizedString(
                                context,
                                StringResources2.settings_open_liveIQ_website
                            ),
                            0
                        )
                    )

                    settings.add(
                        SettingsItem(
                            "USER_DEFAULTS_AUTO_IMPORT_BREAD_REPORT",
                            getLocalizedString(
                                context,
                                StringResources2.settings_imported_bread_usage_reports
                            ),
                            0
                        )
                    )
                }
            }

            return settings
        }

        /**
         * Starts with an untitled header and fixed rows, several built with defaultDisabled =
         * true. The collapse-extras row appears only on tablets, and the default print quantity
         * row only when a context is passed. With a context, a serial-numbers section built from
         * database counters is appended at the end.
         */
        fun getKioskSettings(context: Context?): ArrayList<SettingsBase> {
            val kioskSettings = ArrayList<SettingsBase>()

            kioskSettings.add(
                SettingsHeader("")
            )

            kioskSettings.add(
                SettingsItem(
                    "SETTINGS_ALLOW_PRINT_PANEL_TO_SHOW",
                    getLocalizedString(context, StringResources2.always_bring_up_print_panel),
                    4,
                    defaultDisabled = true
                )
            )

            kioskSettings.add(
                SettingsItem(
                    "SETTINGS_COLLAPSE_CATEGORIES_KIOSK",
                    getLocalizedString(context, StringResources2.collapse_kiosk_categories),
                    4,
                    defaultDisabled = true
                )
            )

            if (SubWayApplication.isTablet) {
                kioskSettings.add(
                    SettingsItem(
                        "SETTINGS_COLLAPSE_EXTRAS_KIOSK",
                        getLocalizedString(context, StringResources2.collapse_kiosk_extras),
                        4
                    )
                )
            }

            // Guarded on the context even though getLocalizedString would accept null. A null
            // context therefore drops just this one row.
            if (context != null) {
                kioskSettings.add(
                    SettingsItem(
                        "SETTINGS_DEFAULT_PRINT_QUANTITY",
                        getLocalizedString(context, StringResources2.setting_default_print_quantity),
                        2,
                        defaultDisabled = true
                    )
                )
            }

            kioskSettings.add(
                SettingsItem(
                    "SETTINGS_CLEAR_SEARCH_LABELING",
                    getLocalizedString(context, StringResources2.clear_search_labelling),
                    4,
                    defaultDisabled = true
                )
            )

            // Add serial number header & fields if there are any set up
            context?.let {
                // Reads every counter entry from the dynamic custom field DAO. A null or empty
                // result skips the whole serial-numbers section, header included.
                val serialNumberStartMax =
                    AppDatabase.getAppDatabase(context).dynamicCustomFieldDao().findAllCounts()
                if (!serialNumberStartMax.isNullOrEmpty()) {
                    kioskSettings.add(
                        SettingsHeader(
                            getLocalizedString(context, StringResources2.serial_numbers)
                        )
                    )
                    // Collects one edit-text item per counter: its id, its name (blank when null),
                    // its count, its start value and a computed maximum.
                    val serialNumberStartMaxes = ArrayList<SettingsEditTextItem>()
                    for (i in serialNumberStartMax) {
                        // The maximum is the largest number with the configured digit count:
                        // powerOfTen(digits) - 1. For digits 4 this gives 10000 - 1 = 9999. When
                        // getStartMax() or its digits is null, the maximum is null.
                        serialNumberStartMaxes.add(
                            SettingsEditTextItem(
                                i.id,
                                i.name ?: "",
                                i.count,
                                i.getStartMax()?.startValue,
                                if (i.getStartMax()?.digits != null) Utilities.powerOfTen(i.getStartMax()?.digits!!.toInt()) - 1L // -1 to make it an inclusive upper bound
                                else null
                            )
                        )
                    }

                    // All counters go into a single SettingsEditText row, with the second argument
                    // true, rather than into one row per counter.
                    kioskSettings.add(SettingsEditText(serialNumberStartMaxes, true))
                }
            }

            return kioskSettings
        }

        /**
         * Rows are kept even under the prep-only licence. Most are switched off through active =
         * !isShortLicenseSet and disabled = isShortLicenseSet instead of being removed. The
         * schedule and counting rows also depend on UserRolesManager.isAccessAllowed(). When
         * access is denied, a space and ReportHtml.getLockIcon() are appended to their labels.
         */
        fun getPreppingSettings(context: Context?): ArrayList<SettingsBase> {

            // enable/disable access to some features depending on the licenses
            val isShortLicenseSet = LicensingInfo.getPrepOnlyLicense()

            val settings = ArrayList<SettingsBase>()

            // Tablet is checked before flavour, so a tablet gets an empty title even for
            // isBohaOps. Phones get the food-prep title for isBohaOps and the prepping title
            // otherwise.
            settings.add(
                SettingsHeader(
                    when {
                        SubWayApplication.isTablet -> ""
                        AppFlavor.isBohaOps() -> getLocalizedString(
                            context,
                            StringResources2.food_prep
                        )

                        else -> getLocalizedString(context, StringResources2.prepping)
                    }
                )
            )

            // Under the prep-only licence, product configuration is both not active and marked
            // disabled. The containers and bottles row after it has no such gating.
            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_PREPPING_PRODUCTS_CONFIGURATION",
                    getLocalizedString(context, StringResources2.product_configuration),
                    0,
                    active = !isShortLicenseSet,
                    disabled = isShortLicenseSet
                )
            )

            // Configuration
            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_PREPPING_CONTAINERS_AND_BOTTLES",
                    getLocalizedString(context, StringResources2.containers_bottles_settings),
                    0
                )
            )

            // When role access is denied, the label is the schedule text followed by a space and
            // the lock icon, and active is false. With access, the plain text is shown and active
            // is true.
            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE",
                    when {
                        !UserRolesManager.isAccessAllowed() -> getLocalizedString(
                            context,
                            StringResources2.settings_adjust_prepping_schedule
                        ) + " " + ReportHtml.getLockIcon()
                        else -> getLocalizedString(
                            context,
                            StringResources2.settings_adjust_prepping_schedule
                        )
                    },
                    0,
                    active = UserRolesManager.isAccessAllowed()
                )
            )

            // Calls isAccessAllowed with false, where the other rows use the default. When that
            // returns false, the copy row is left out entirely rather than added inactive.
            if (UserRolesManager.isAccessAllowed(false)) {
                settings.add(
                    SettingsItem(
                        "SETTINGS_COPY_PREPPING_SCHEDULE_ID",
                        getLocalizedString(context, StringResources2.copy_prepping_schedule),
                        0
                    )
                )
            }

            // The suggestions-percentage row uses code 11. Like its neighbours, it is gated only
            // by the prep-only licence.
            settings.add(
                SettingsItem(
                    "PREPPING_SUGGESTIONS_PERCENTAGE", getLocalizedString(
                        context,
                        StringResources2.adjust_suggestions_by
                    ),
                    11,
                    active = !isShortLicenseSet,
                    disabled = isShortLicenseSet
                )
            )

            // Label customization
            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_BOTTLES_ONE_LABEL_PRINT",
                    getLocalizedString(context, StringResources2.print_one_label_bottles),
                    4,
                    active = !isShortLicenseSet,
                    disabled = isShortLicenseSet
                )
            )
            // The thawing single-label row is paired with the bottles row above it, and both
            // follow the prep-only licence in the same way.
            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_THAWING_ONE_LABEL_PRINT",
                    getLocalizedString(context, StringResources2.print_one_label_thawing),
                    4,
                    active = !isShortLicenseSet,
                    disabled = isShortLicenseSet
                )
            )

            // The prepping timer limit row uses code 2, with the same licence gating as the rows
            // around it.
            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_PREPPING_TIMER", getLocalizedString(
                        context,
                        StringResources2.settings_prepping_timer_limit
                    ),
                    2,
                    active = !isShortLicenseSet,
                    disabled = isShortLicenseSet
                )
            )

            // Prepping session
            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_GO_TO_ACTIVE_PREPPING_SCHEDULE",
                    getLocalizedString(context, StringResources2.go_to_active_prepping_schedule),
                    4,
                    active = !isShortLicenseSet,
                    disabled = isShortLicenseSet
                )
            )

            // active needs three conditions together: role access, no prep-only licence, and
            // AppSettings.isPrepCountDisabled being false. disabled reflects only the licence. So
            // a role or prep-count block leaves the row not active but also not disabled.
            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE",
                    when {
                        !UserRolesManager.isAccessAllowed() -> getLocalizedString(
                            context,
                            StringResources2.settings_ask_employees_count
                        ) + " " + ReportHtml.getLockIcon()
                        else -> getLocalizedString(
                            context,
                            StringResources2.settings_ask_employees_count
                        )
                    },
                    4,
                    active = UserRolesManager.isAccessAllowed() && !isShortLicenseSet && !AppSettings.isPrepCountDisabled,
                    disabled = isShortLicenseSet
                )
            )

            // Prepping suggestions
            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_PREPPING_DISABLE_SUGGESTIONS",
                    getLocalizedString(context, StringResources2.disable_suggestions),
                    4,
                    active = !isShortLicenseSet,
                    disabled = isShortLicenseSet
                )
            )

            // Unit of Measure preference
            if (DeviceIdHelper.isBohaTerminal(context) || DeviceIdHelper.isAdTerminal(context)) {
                // The unit-of-measure row is added only on devices reported as BohaTerminal or
                // AdTerminal. No licence or role check applies.
                settings.add(
                    SettingsItem(
                        "SETTINGS_USER_UNIT_MEASURE",
                        getLocalizedString(context, StringResources2.setting_user_unit_measure),
                        6
                    )
                )
            }

            // The collapse-categories row is left out on tablets. On phones it follows the
            // prep-only licence like the other rows.
            if (!SubWayApplication.isTablet) {
                settings.add(
                    SettingsItem(
                        "USER_DEFAULTS_COLLAPSE_ON_HAND_COUNT_CATEGORIES",
                        getLocalizedString(context, StringResources2.settings_collapse_categories),
                        4,
                        active = !isShortLicenseSet,
                        disabled = isShortLicenseSet
                    )
                )
            }

            // Permission section. It is skipped on BohaTerminal devices. The header is created
            // untitled and given its title only on tablets, and the title is set before the header
            // is added.
            if (!DeviceIdHelper.isBohaTerminal(context)) {
                val header = SettingsHeader("")
                if (SubWayApplication.isTablet) {
                    header.title =
                        getLocalizedString(context, StringResources2.settings_permissions_header)
                }
                settings.add(header)
                settings.add(
                    SettingsItem(
                        "SETTINGS_PREPPING_CAMERA_PERMISSION", getLocalizedString(
                            context,
                            StringResources2.settings_prepping_camera_permission
                        ),
                        4
                    )
                )
            }

            return settings
        }

        /**
         * The template and alarm-sound rows are always present and are locked by role.
         * Timers-per-row appears only on tablets with hasStoredSubwayValue. The colour, format and
         * duration rows need hasStoredSubwayValue. A permission section follows except on
         * BohaTerminal devices.
         */
        fun getTimerSettings(context: Context?): ArrayList<SettingsBase> {
            val settings = ArrayList<SettingsBase>()
            settings.add(
                SettingsHeader(
                    if (SubWayApplication.isTablet) "" else getLocalizedString(
                        context,
                        StringResources2.timers
                    )
                )
            )
            // Created early but added only near the end, after its tablet title has been set.
            val permissionsHeader = SettingsHeader("")

            // The lock-icon pattern again: a space and ReportHtml.getLockIcon() are appended when
            // access is denied, and active mirrors the same role check.
            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_QUICK_START_STARTUP_TIMER_TEMPLATE", when {
                        !UserRolesManager.isAccessAllowed() -> getLocalizedString(
                            context,
                            StringResources2.timer_settings_manage_templates
                        ) + " " + ReportHtml.getLockIcon()
                        else -> getLocalizedString(
                            context,
                            StringResources2.timer_settings_manage_templates
                        )
                    }, 0, active = UserRolesManager.isAccessAllowed()
                )
            )

            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_CUSTOM_SOUND", when {
                        !UserRolesManager.isAccessAllowed() -> getLocalizedString(
                            context,
                            StringResources2.select_alarm_sound
                        ) + " " + ReportHtml.getLockIcon()
                        else -> getLocalizedString(context, StringResources2.select_alarm_sound)
                    }, 0, active = UserRolesManager.isAccessAllowed()
                )
            )

            // Both conditions are needed, so a phone with hasStoredSubwayValue gets the colour and
            // format rows but not timers-per-row.
            if (AppFlavor.hasStoredSubwayValue() && SubWayApplication.isTablet) {
                settings.add(
                    SettingsItem(
                        "USER_DEFAULTS_TIMERS_PER_ROW",
                        getLocalizedString(context, StringResources2.timers_per_row),
                        0,
                        active = UserRolesManager.isAccessAllowed()
                    )
                )
            }

            if (AppFlavor.hasStoredSubwayValue()) {
                settings.add(
                    SettingsItem(
                        "SETTINGS_TIMER_DYNAMIC_TIMER_COLOR", getLocalizedString(
                            context,
                            StringResources2.timer_settings_dynamic_timer_color
                        ),
                        0,
                        active = UserRolesManager.isAccessAllowed()
                    )
                )
                settings.add(
                    SettingsItem(
                        "USER_DEFAULTS_TIMER_FORMAT", getLocalizedString(
                            context,
                            StringResources2.timer_settings_time_format
                        ),
                        0,
                        active = UserRolesManager.isAccessAllowed()
                    )
                )
                // Built with value = true and defaultDisabled = true, the same default that
                // isShowTimerDurationAndCompletionTime returns when nothing is stored.
                settings.add(
                    SettingsItem(
                        "USER_DEFAULTS_TIMER_SHOW_DURATION_COMPLETION",
                        getLocalizedString(
                            context,
                            StringResources2.timer_settings_duration_completion_time
                        ),
                        4,
                        active = UserRolesManager.isAccessAllowed(),
                        value = true,
                        defaultDisabled = true
                    )
                )

            }

            // The display-over-other-apps permission row and its header are left out on
            // BohaTerminal devices. Tablets get the titled permissions header.
            if (!DeviceIdHelper.isBohaTerminal(context)) {
                if (SubWayApplication.isTablet) {
                    permissionsHeader.title =
                        getLocalizedString(context, StringResources2.settings_permissions_header)
                }
                settings.add(permissionsHeader)
                settings.add(
                    SettingsItem(
                        "SETTINGS_TIMERS_DISPLAY_ON_TOP_PERMISSION", getLocalizedString(
                            context,
                            StringResources2.settings_timers_display_over_other_apps_permission
                        ),
                        4
                    )
                )
            }
            return settings
        }

        /**
         * The filter row is active only when isCameraPermissionNotGiven is true and the store is
         * not a demo store. Otherwise the same key is built with active = false. The configure row
         * takes isCameraPermissionNotGiven directly as active, and it exists only on normal-device
         * tablets.
         */
        fun getChecklistSettings(
            isCameraPermissionNotGiven: Boolean,
            context: Context?
        ): ArrayList<SettingsBase> {
            val tabletApp = SubWayApplication.isTablet
            val settings = ArrayList<SettingsBase>()
            settings.add(
                SettingsHeader(
                    if (tabletApp) "" else getLocalizedString(
                        context,
                        StringResources2.checklist_settings
                    )
                )
            )

            val permissionsHeader = SettingsHeader("")

            // For example, isCameraPermissionNotGiven true in a demo store gives the inactive
            // variant, and false outside a demo store also gives the inactive variant.
            settings.add(
                if (isCameraPermissionNotGiven && !DemoModeManager.isDemoStore(context)) {
                    SettingsItem(
                        "SETTINGS_CHECKLIST_ID_FILTER ",
                        getLocalizedString(context, StringResources2.configure_checklist_filters),
                        3
                    )
                } else {
                    SettingsItem(
                        "SETTINGS_CHECKLIST_ID_FILTER ",
                        getLocalizedString(context, StringResources2.configure_checklist_filters),
                        3,
                        active = false
                    )
                }
            )

            // Checklist configuration
            if (DeviceIdHelper.isNormalDevice() && tabletApp) {
                settings.add(
                    SettingsItem(
                        "SETTINGS_CHECKLIST_ID_CONFIGURE ",
                        getLocalizedString(context, StringResources2.configure_checklists),
                        3,
                        active = isCameraPermissionNotGiven
                    )
                )
            }

            // The go-to-next-task row is added unconditionally and built active.
            settings.add(
                SettingsItem(
                    "SETTINGS_CHECKLIST_NEXT_TASK_AFTER_COMPLETE",
                    getLocalizedString(
                        context,
                        StringResources2.checklist_settings_go_to_next_task
                    ),
                    4,
                    active = true
                )
            )

            // Permissions
            if (!DeviceIdHelper.isBohaTerminal(context)) {
                // Same permission-header pattern as the timer screen: untitled on phones, titled
                // on tablets, and left out entirely on BohaTerminal devices.
                if (SubWayApplication.isTablet) {
                    permissionsHeader.title =
                        getLocalizedString(context, StringResources2.settings_permissions_header)
                }
                settings.add(permissionsHeader)
                settings.add(
                    SettingsItem(
                        "SETTINGS_CHECKLIST_CAMERA_PERMISSION",
                        getLocalizedString(
                            context,
                            StringResources2.settings_checklist_camera_permission
                        ),
                        4
                    )
                )
            }

            return settings
        }

        /**
         * Builds a fixed list with no licence, flavour or device checks. It contains a role-locked
         * schedule row, a session section of six rows with code 4, a week-view row under an
         * untitled header, and a section with the retarder and oven management rows.
         */
        fun getBreadSettings(context: Context?): ArrayList<SettingsBase> {
            val settings = ArrayList<SettingsBase>()

            settings.add(
                SettingsHeader(
                    if (SubWayApplication.isTablet) "" else getLocalizedString(
                        context,
                        StringResources2.bread
                    )
                )
            )
            val permissionsHeader = SettingsHeader("")
            // The schedule row follows the lock-icon and role pattern used on the prepping and
            // timer screens.
            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_QUICK_START_STARTUP_BAKING_SCHEDULE", when {
                        !UserRolesManager.isAccessAllowed() -> getLocalizedString(
                            context,
                            StringResources2.settings_adjust_bread_schedule
                        ) + " " + ReportHtml.getLockIcon()
                        else -> getLocalizedString(
                            context,
                            StringResources2.settings_adjust_bread_schedule
                        )
                    }, 0, active = UserRolesManager.isAccessAllowed()
                )
            )

            settings.add(
                SettingsHeader(getLocalizedString(context, StringResources2.session))
            )

            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_ENABLE_SIGN_RETARDING",
                    getLocalizedString(context, StringResources2.settings_ask_employees_retarding),
                    4
                )
            )

            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_ENABLE_SIGN_BAKING",
                    getLocalizedString(context, StringResources2.settings_ask_employees_baking),
                    4
                )
            )

            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING",
                    getLocalizedString(
                        context,
                        StringResources2.settings_ask_employees_retarding_baking
                    ),
                    4
                )
            )

            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_ENABLE_SIGN_RETARDING",
                    getLocalizedString(context, StringResources2.settings_sign_retarding),
                    4
                )
            )

            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_ENABLE_SIGN_BAKING",
                    getLocalizedString(context, StringResources2.settings_sign_baking),
                    4
                )
            )

            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_BREAD_PRINTING_LABEL",
                    getLocalizedString(context, StringResources2.settings_print_labels_baking),
                    4
                )
            )

            settings.add(
                SettingsHeader("")
            )

            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_ENABLE_WEEK_VIEW_BREAD",
                    getLocalizedString(context, StringResources2.settings_enable_week_view),
                    4
                )
            )

            // The last section's header comes from a single resource. It is followed by the two
            // management rows, both with code 0.
            settings.add(
                SettingsHeader(getLocalizedString(context, StringResources2.settings_retarded_proofer_over))
            )

            settings.add(
                SettingsItem(
                    "SETTINGS_BREAD_MANAGE_RETARDER_ID",
                    getLocalizedString(context, StringResources2.settings_manage_retarder),
                    0
                )
            )

            settings.add(
                SettingsItem(
                    "SETTINGS_BREAD_MANAGE_OVEN_ID",
                    getLocalizedString(context, StringResources2.settings_manage_proofer_oven),
                    0
                )
            )

            return settings
        }

        /**
         * The header text is uppercased with Locale.getDefault(). The four rows after it need a
         * context and use it.getString directly, so with a null context the list contains only the
         * header.
         */
        fun getRemotePrintingSettings(context: Context?): ArrayList<SettingsBase> {
            val settings = ArrayList<SettingsBase>()
            settings.add(
                SettingsHeader(
                    getLocalizedString(
                        context,
                        StringResources2.remote_printing_header
                    ).uppercase(
                        Locale.getDefault()
                    )
                )
            )
            context?.let {
                settings.add(
                    SettingsItem(
                        "SETTINGS_START_PRINT_SERVER_WITH_APP",
                        it.getString(StringResources2.remote_printing_settings_start_with_app),
                        4
                    )
                )

                settings.add(
                    SettingsItem(
                        "SETTINGS_PORT_TCPIP_SERVER",
                        it.getString(StringResources2.remote_printing_settings_tcpip_port),
                        8
                    )
                )

                // The start/stop row is a SettingsRemotePrinting built from just a key and a
                // label, unlike the SettingsItem rows around it.
                settings.add(
                    SettingsRemotePrinting(
                        "SETTINGS_REMOTE_PRINTING_START_STOP",
                        it.getString(StringResources2.remote_printing_settings_start_stop)
                    )
                )

                settings.add(
                    SettingsItem(
                        "SETTINGS_VIEW_REMOTE_PRINTING_LOGS",
                        it.getString(StringResources2.remote_printing_settings_view_logs),
                        3
                    )
                )
            }

            return settings
        }

        /**
         * Builds a fixed two-section list. One section holds the EPC history display row and the
         * validation row, the latter with defaultDisabled = true. The batch section holds two rows
         * with code 2 for failed-attempt limits.
         */
        fun getEpcSettings(context: Context?): ArrayList<SettingsBase> {
            val settings = ArrayList<SettingsBase>()
            settings.add(
                SettingsHeader(
                    getLocalizedString(context, StringResources2.epc_setting_header)
                )
            )

            settings.add(
                SettingsItem(
                    "SETTINGS_DETAILS_EPC_HISTORY",
                    getLocalizedString(context, StringResources2.epc_setting_option_display_data),
                    0
                )
            )

            settings.add(
                SettingsItem(
                    "SETTINGS_EPC_VALIDATION", getLocalizedString(
                        context,
                        StringResources2.epc_validation
                    ),
                    4, defaultDisabled = true
                )
            )

            settings.add(
                SettingsHeader(
                    getLocalizedString(context, StringResources2.epc_batch_setting_header)
                )
            )

            settings.add(
                SettingsItem(
                    "SETTINGS_EPC_FAILED_ATTEMPTS_ITEM",
                    getLocalizedString(context, StringResources2.failed_attempts_per_item),
                    2
                )
            )

            settings.add(
                SettingsItem(
                    "SETTINGS_EPC_MAX_FAILED_ATTEMPTS_BATCH", getLocalizedString(
                        context,
                        StringResources2.max_failed_attempts_per_batch
                    ),
                    2
                )
            )

            return settings

        }

        /**
         * The same SettingsHeader instance is added twice, so the list holds two references to one
         * object. A change to its title would show in both positions.
         */
        fun getHelpSettings(context: Context?): ArrayList<SettingsBase> {
            val settings = ArrayList<SettingsBase>()

            val header = SettingsHeader("")

            settings.add(header)

            settings.add(
                SettingsItem(
                    "SETTINGS_KNOWLEDGE_BASE_ID", getLocalizedString(
                        context,
                        StringResources2.settings_knowledge_base
                    ),
                    0
                )
            )

            settings.add(header)

            settings.add(
                SettingsItem(
                    "SETTINGS_SEND_LOGS_ID",
                    getLocalizedString(context, StringResources2.settings_send_logs),
                    3
                )
            )
            return settings
        }

        /**
         * The biometric row is optional. The end-session row needs a context. Timeout and
         * enforce-PIN rows are added only when hasStoredSubwayValue is false. After an untitled
         * header come the manage-users row and, with a context, a change-PIN row whose active
         * state depends on the signed-in user's record.
         */
        fun getUserSessionsSettings(context: Context?): ArrayList<SettingsBase> {
            val settings = ArrayList<SettingsBase>()

            settings.add(
                SettingsHeader(
                    if (SubWayApplication.isTablet) "" else getLocalizedString(
                        context,
                        StringResources2.settings_user_sessions
                    )
                )
            )

            val permissionsHeader = SettingsHeader("")

            // The biometric row requires a flavour other than isBohaOps, a context, and
            // BiometricAuthHelper reporting biometric support.
            if (!AppFlavor.isBohaOps() && context != null) {
                val biometricAuthHelper = BiometricAuthHelper(context)
                val isBiometricSupported: Boolean =
                    biometricAuthHelper.isBiometricSupported()

                if (isBiometricSupported) {
                    settings.add(
                        SettingsItem(
                            "SETTING_ALLOW_FINGERPRINT_LOGIN",
                            getLocalizedString(context, StringResources2.allow_biometric_login),
                            4
                        )
                    )
                }
            }

            // The end-session row is built with value = false and is not active in a demo store.
            if (context != null) {
                settings.add(
                    SettingsItem(
                        "SETTINGS_END_USER_SESSION_SWITCHING_MODULE",
                        getLocalizedString(
                            context,
                            StringResources2.end_user_session_switching_module
                        ),
                        4,
                        active = !DemoModeManager.isDemoStore(context),
                        value = false,
                    )
                )
            }

            // The timeout row and the enforce-PIN row below it are guarded by the same condition
            // in two separate ifs, so both appear or neither does.
            if (!AppFlavor.hasStoredSubwayValue()) {
                settings.add(
                    SettingsItem(
                        "OPERATING_USER_SESSION_TIMEOUT_OPS",
                        getLocalizedString(context, StringResources2.settings_user_session_timeout),
                        2,
                    )
                )
            }

            if (!AppFlavor.hasStoredSubwayValue()) {
                settings.add(
                    SettingsItem(
                        "SETTING_USER_ENFORCE_PIN",
                        getLocalizedString(context, StringResources2.user_enforce_pins),
                        4,
                        value = false
                    )
                )
            }

            settings.add(permissionsHeader)

            settings.add(
                SettingsItem(
                    "SETTINGS_CONFIGURE_USERS",
                    getLocalizedString(context, StringResources2.settings_manage_users),
                    3,
                    active = true
                )
            )

            if (context != null) {
                // The user id from SessionManager is looked up in the users DAO. If no user is
                // found, the change-PIN row stays active. If a user is found, active needs a
                // non-empty pin and a type other than 2; for example, type 2 with pin "1234" gives
                // an inactive row.
                val sessionManager = SessionManager(context)
                val userId = sessionManager.getUserId()
                val userFound = AppDatabase.getAppDatabase(context).nomeUsersDao().findById(userId)
                settings.add(
                    SettingsItem(
                        "SETTINGS_CHANGE_MY_PIN_CODE ", getLocalizedString(
                            context,
                            StringResources2.user_info_change_my_pin_code
                        ),
                        3,
                        active = if (userFound == null) {
                            true
                        } else {
                            userFound.pin?.isNotEmpty() == true && userFound.type != 2
                        }
                    )
                )
            }

            return settings
        }

        /**
         * Starts with general rows. Sync rows follow when signed in. Log and database rows are
         * always added. Checklist rows depend on flavour or licence. Timers, labeling, pricing and
         * inventory sections follow when signed in. Sign-in is read from AppSharedPreferences at
         * each check rather than once.
         */
        fun getGeneralSettings(context: Context?): ArrayList<SettingsBase> {
            val settings = ArrayList<SettingsBase>()
            settings.add(
                SettingsHeader(
                    getLocalizedString(
                        context,
                        StringResources2.settings_general
                    )
                )
            )

            // Server info
            settings.add(
                SettingsItem(
                    "SERIAL_NUMBER_SETTINGS", getLocalizedString(
                        context,
                        StringResources2.server
                    ),
                    6
                )
            )

            // Sign out
            if (!AppFlavor.isSubOps() && AppSharedPreferences.get(SubWayApplication.getAppContext()).isSignedOn) {
                // The sign-out row needs a flavour other than isSubOps and a signed-in state.
                settings.add(
                    SettingsItem(
                        "LOGOUT",
                        getLocalizedString(context, StringResources2.sign_out),
                        3
                    )
                )
            }

            // Switch between the portrait and the tablet layout
            if (AppFlavor.isGoOps()) {
                // The row's label names the opposite layout. When portrait is forced, it offers
                // the switch to tablet; otherwise it offers the switch to portrait. Both the
                // preference and the label use the application context, not the passed one.
                val isPortraitMode =
                    TerminalPreferences.getValue(SubWayApplication.getAppContext())
                        .isForcePortrait

                settings.add(
                    SettingsItem(
                        "SETTINGS_FORCE_PORTRAIT_MODE",
                        SubWayApplication.getAppContext().getString(
                            when (isPortraitMode) {
                                true -> StringIds.dev_options_switch_to_tablet
                                false -> StringIds.dev_options_switch_to_portrait
                            }
                        ),
                        3
                    )
                )
            }

            // The sync section appears only when signed in. The automatic-sync row takes its value
            // from AppSettings.isAutomaticRecurringSync when the list is built.
            if (AppSharedPreferences.get(SubWayApplication.getAppContext()).isSignedOn) {
                settings.add(
                    SettingsHeader(
                        getLocalizedString(
                            context,
                            StringResources2.sync
                        )
                    )
                )

                // Schedule automatic syncs
                settings.add(
                    SettingsItem(
                        "SETTINGS_AUTOMATIC_RECURRING_SYNC",
                        getLocalizedString(context, StringResources2.automatic_sync),
                        4,
                        value = AppSettings.isAutomaticRecurringSync
                    )
                )

                settings.add(
                    SettingsItem(
                        "DEV_USER_DEFAULTS_DISABLE_AUTOMATIC_SYNC",
                        getLocalizedString(context, StringResources2.dev_settings_disable_sync),
                        4
                    )
                )
            }

            // Logs
            settings.add(
                SettingsHeader(
                    getLocalizedString(context, StringResources2.logs)
                )
            )

            // The local-logs row uses code 0. It is added regardless of sign-in, as is the rest of
            // the logs section.
            settings.add(
                SettingsItem(
                    "DEV_USER_DEFAULTS_LOCAL_LOGS",
                    getLocalizedString(context, StringResources2.dev_settings_local_logs),
                    0
                )
            )

            // Log zyLogs in Logcat
            settings.add(
                SettingsItem(
                    "DEV_LOG_ZY_LOGS_IN_LOGCAT",
                    getLocalizedString(
                        context,
                        StringResources2.dev_settings_log_in_logcat_zy_logs
                    ),
                    4
                )
            )

            settings.add(
                SettingsItem(
                    "DEV_USER_DEFAULTS_DISABLE_LOGS",
                    getLocalizedString(context, StringResources2.dev_settings_disable_logs),
                    4
                )
            )

            // Database
            settings.add(
                SettingsHeader(
                    getLocalizedString(context, StringResources2.database)
                )
            )

            settings.add(
                SettingsItem(
                    "DEV_VIEW_DATABASE",
                    getLocalizedString(context, StringResources2.database),
                    3,
                    active = true
                )
            )

            settings.add(
                SettingsItem(
                    "DEV_VIEW_CHECKLIST_DATABASE",
                    getLocalizedString(context, StringResources2.checklist_database),
                    3,
                    active = true
                )
            )

            // The pricing database row appears only for the GoOps flavour. The other two database
            // rows before it are unconditional.
            if (AppFlavor.isGoOps()) {
                settings.add(
                    SettingsItem(
                        "DEV_VIEW_PRICING_DATABASE",
                        getLocalizedString(context, StringResources2.pricing_database),
                        3,
                        active = true
                    )
                )
            }

            // The report count is read from the database while the list is being built and is
            // baked into the label text. It is a snapshot that does not update until the list is
            // rebuilt.
            settings.add(
                SettingsItem(
                    "DEV_VIEW_PRINT_REPORTS",
                    getLocalizedString(
                        context,
                        StringResources2.dev_settings_view_print_reports
                    ) + " Total # of Reports: ${
                        context?.let {
                            AppDatabase.getAppDatabase(it).printReportDao()?.countAll()
                        }
                    }",
                    0,
                    active = true
                )
            )

            // Advanced Checklist
            var headerShown = false
            // The old-checklist toggle follows `isChecklistUseOldChecklistVersion` for its enabled
            // state, not for its value.
            if (AppFlavor.hasStoredSubwayValue()) {
                // headerShown records that the checklist header was already added, so the licence
                // block below does not add a second one.
                headerShown = true
                settings.add(
                    SettingsHeader(
                        getLocalizedString(context, StringResources2.opening_closing_checklist)
                    )
                )

                settings.add(
                    SettingsItem(
                        "USER_DEFAULTS_CHECKLIST_USING_OLD",
                        getLocalizedString(context, StringResources2.settings_use_old_version),
                        4,
                        active = AppSharedPreferences.get(SubWayApplication.getAppContext()).isChecklistUseOldChecklistVersion()
                    )
                )
            }

            // Licences are read here, after the flavour-based checklist rows, and drive the
            // geofence and advanced checklist rows.
            val licenses = LicensingInfo.getLicenses(SubWayApplication.getAppContext())

            // Advanced Checklist
            if (licenses?.checklist?.enabled == true ||
                licenses?.timers?.enabled == true
            ) {
                // For example, a flavour without the stored value but with the checklist or timers
                // licence gets the header here. With both the stored value and a licence, only the
                // earlier header appears.
                if (!headerShown) {
                    settings.add(
                        SettingsHeader(
                            getLocalizedString(context, StringResources2.opening_closing_checklist)
                        )
                    )
                }

                settings.add(
                    SettingsItem(
                        "SETTINGS_STORE_GEOFENCE_RADIUS",
                        getLocalizedString(context, StringResources2.location_geofence_radius),
                        2,
                        active = true
                    )
                )

                // The consume-advanced-checklist row needs hasStoredSubwayValue inside the licence
                // block. The time-sensitivity row after it needs only the licence.
                if (AppFlavor.hasStoredSubwayValue()) {
                    settings.add(
                        SettingsItem(
                            "DEV_CONSUME_ADVANCED_CHECKLIST",
                            getLocalizedString(
                                context,
                                StringResources2.dev_setting_consume_advanced_checklist
                            ), 6,
                            active = true
                        )
                    )
                }
                settings.add(
                    SettingsItem(
                        "DEV_CHECKLIST_TASKS_TIME_SENSITIVE",
                        "Enforce advanced checklist timeframes",
                        4,
                        active = true
                    )
                )
            }

            // The remaining developer sections appear only when signed in: timers, labeling,
            // optionally pricing, and inventory management, added in that order.
            if (AppSharedPreferences.get(SubWayApplication.getAppContext()).isSignedOn) {
                settings.add(
                    SettingsHeader(
                        getLocalizedString(context, StringResources2.timers)
                    )
                )

                settings.add(
                    SettingsItem(
                        "DEV_USER_DEFAULTS_TIMER_RESTART_ENABLED",
                        getLocalizedString(
                            context,
                            StringResources2.dev_settings_read_timer_restart_enabled
                        ),
                        4
                    )
                )

                // Labeling
                settings.add(
                    SettingsHeader(
                        getLocalizedString(context, StringResources2.labeling)
                    )
                )

                // Allow storing label bitmaps for debug purposes
                settings.add(
                    SettingsItem(
                        "DEV_USER_DEFAULTS_SAVE_LABEL_BITMAP",
                        getLocalizedString(context, StringResources2.dev_settings_save_label_bitmap),
                        4
                    )
                )

                settings.add(
                    SettingsItem(
                        "DEV_USER_DEFAULTS_DATA_INSPECTOR",
                        getLocalizedString(context, StringResources2.foreign_key_helper),
                        3,
                        active = true
                    )
                )

                settings.add(
                    SettingsItem(
                        "DEV_SYNC_SET_KIOSK_ETAG_VALUE",
                        getLocalizedString(context, StringResources2.dev_setting_set_kiosk_etag_value),
                        2
                    )
                )

                // The pricing section appears only for GoOps. The first row is built with
                // defaultDisabled = true, and the automatic-date row has no default override.
                if (AppFlavor.isGoOps()) {
                    // Pricing
                    settings.add(
                        SettingsHeader(
                            getLocalizedString(context, StringResources2.pricing)
                        )
                    )

                    settings.add(
                        SettingsItem(
                            "DEV_USER_DEFAULTS_FORCE_PRINT_ON_SCANNER", getLocalizedString(
                                context,
                                StringResources2.dev_settings_print_on_same_pathfinder
                            ),
                            4,
                            defaultDisabled = true
                        )
                    )

                    settings.add(
                        SettingsItem(
                            "DEV_USER_DEFAULTS_AUTOMATIC_DATE", getLocalizedString(
                                context,
                                StringResources2.dev_settings_automatic_date
                            ),
                            4
                        )
                    )
                }

                // Inventory Management
                settings.add(
                    SettingsHeader(
                        getLocalizedString(context, StringResources2.inventory_management_module_name)
                    )
                )
                settings.add(
                    SettingsItem(
                        "DEV_USER_DEFAULTS_ENABLE_INVENTORY_MANAGEMENT", getLocalizedString(
                            context,
                            StringResources2.dev_settings_enable_inventory_management
                        ),
                        4
                    )
                )
                settings.add(
                    SettingsItem(
                        "DEV_USER_DEFAULTS_ENABLE_PRINT_BLOCKING", getLocalizedString(
                            context,
                            StringResources2.dev_settings_enable_print_blocking
                        ),
                        4
                    )
                )
                settings.add(
                    SettingsItem(
                        "DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_FORCE_REPORT_PICKER", getLocalizedString(
                            context,
                            StringResources2.dev_settings_inventory_management_force_report_picker
                        ),
                        4
                    )
                )
                settings.add(
                    SettingsItem(
                        "DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_REAL_PRINT_DATA", getLocalizedString(
                            context,
                            StringResources2.dev_settings_inventory_management_real_data
                        ),
                        4
                    )
                )
                // The clear-data row and the purge row both use code 1, unlike the code 4 rows
                // before them in this section.
                settings.add(
                    SettingsItem(
                        "DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_CLEAR_DATA", getLocalizedString(
                            context,
                            StringResources2.dev_settings_inventory_management_clear_data
                        ),
                        1
                    )
                )
                settings.add(
                    SettingsItem(
                        "DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_RUN_DATA_PURGE", getLocalizedString(
                            context,
                            StringResources2.dev_settings_inventory_management_run_data_purge
                        ),
                        1
                    )
                )
            }

            return settings
        }

        /**
         * Builds the app settings screen: a version row, then signed-in rows for email, location
         * details and label units, a language row, a kiosk-stop row on 9418 devices, and signed-in
         * rows for pull-to-sync and automatic printer setup.
         */
        fun getAppSettings(context: Context?): ArrayList<SettingsBase> {
            val settings = ArrayList<SettingsBase>()
            settings.add(
                SettingsHeader(
                    if (SubWayApplication.isTablet) "" else getLocalizedString(
                        context,
                        StringResources2.settings_general
                    )
                )
            )

            // Current version
            settings.add(
                SettingsItem(
                    "SETTINGS_CURRENT_VERSION_ID", getLocalizedString(
                        context,
                        StringResources2.settings_current_version
                    ),
                    1
                )
            )

            // Email sending is offered only when signed in and is not active in a demo store. The
            // location rows below are skipped when Utilities.isNomeFlow() is true.
            if (AppSharedPreferences.get(SubWayApplication.getAppContext()).isSignedOn) {
                // Header
                settings.add(SettingsHeader(""))

                // Email settings
                settings.add(
                    SettingsItem(
                        "SEND_EMAIL_SETTINGS",
                        getLocalizedString(context, StringResources2.send_emails_using),
                        4,
                        active = !DemoModeManager.isDemoStore(context)
                    )
                )

                // Name, Address, Email & Phone number
                if (!Utilities.isNomeFlow()) {
                    settings.add(
                        SettingsHeader(
                            getLocalizedString(context, StringResources2.header_location_info)
                        )
                    )

                    settings.add(
                        SettingsItem(
                            "USER_DEFAULTS_LABEL_EDITOR_STORE_NAME",
                            getLocalizedString(context, StringResources2.name),
                            2
                        )
                    )

                    settings.add(
                        SettingsItem(
                            "USER_DEFAULTS_LABEL_EDITOR_STORE_ADDRESS",
                            getLocalizedString(context, StringResources2.settings_address),
                            2
                        )
                    )

                    settings.add(
                        SettingsItem(
                            "USER_DEFAULTS_LABEL_EDITOR_STORE_EMAIL",
                            getLocalizedString(context, StringResources2.email),
                            2
                        )
                    )
                    settings.add(
                        SettingsItem(
                            "USER_DEFAULTS_LABEL_EDITOR_STORE_PHONE",
                            getLocalizedString(context, StringResources2.settings_phone_number),
                            2
                        )
                    )
                }

                // Label measuring preference
                if (AppFlavor.hasStoredSubwayValue()) {
                    // The label-size unit row requires hasStoredSubwayValue, in addition to the
                    // sign-in check around it.
                    settings.add(
                        SettingsItem(
                            "SETTINGS_UNIT_OF_MEASURE_LABEL_SIZE",
                            getLocalizedString(
                                context,
                                StringResources2.setting_unit_of_measure_label_size
                            ),
                            6
                        )
                    )
                }
            }

            // Header
            settings.add(SettingsHeader(""))

            // App Language option
            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_LOCALE", getLocalizedString(
                        context,
                        StringResources2.app_language
                    ),
                    6
                )
            )

            // Stop Kiosk Mode
            if (DeviceIdHelper.is9418()) {
                // Only on 9418 devices. The label is a resource formatted with the localized app
                // name through the application context's getString with an argument.
                settings.add(SettingsHeader(""))
                settings.add(
                    SettingsItem(
                        "SETTINGS_STOP_KIOSK_MODE",
                        SubWayApplication.getAppContext().getString(
                            StringResources2.kiosk_mode_stop,
                            getLocalizedString(context, StringResources2.app_name)
                        ),
                        3
                    )
                )

            }

            if (AppSharedPreferences.get(SubWayApplication.getAppContext()).isSignedOn) {
                // Header
                settings.add(SettingsHeader(""))

                // Swipe to sync
                settings.add(
                    SettingsItem(
                        "SETTING_PULL_TO_SYNC", getLocalizedString(
                            context,
                            StringResources2.pull_to_sync
                        ),
                        4,
                        active = !DemoModeManager.isDemoStore(context)
                    )
                )

                // defaultDisabled equals hasStoredSubwayValue, so the default for automatic
                // printer setup differs by flavour.
                settings.add(
                    SettingsItem(
                        "SETTINGS_AUTOMATIC_DISPLAY_PRINTER_SETUP",
                        getLocalizedString(
                            context,
                            StringResources2.settings_automatic_display_printer_setup
                        ),
                        4,
                        defaultDisabled = AppFlavor.hasStoredSubwayValue()
                    )
                )
            }

            return settings
        }

        /**
         * Builds the sync screen with two timestamp rows, a manual sync row, and a clear-app-data
         * section. A GS1 section appears only for particular flavours and devices. Label, font and
         * product download sections appear when labeling or pricing is licensed.
         */
        fun getSyncSettings(context: Context?): ArrayList<SettingsBase> {
            val settings = ArrayList<SettingsBase>()

            settings.add(
                SettingsHeader(
                    if (SubWayApplication.isTablet) "" else getLocalizedString(
                        context,
                        StringResources2.sync
                    )
                )
            )

            val permissionsHeader = SettingsHeader("")

            // A null context gives null. For a non-null context, the value is the stored last prep
            // sync time for the store number from DemoModeManager.
            val lastAutomaticSyncUnixTime: Long? =
                context?.let {
                    AppSharedPreferences.get(it)
                        .getPrepLastSyncDate(DemoModeManager.getStoreNumber(context))
                }
            // A stored 0 becomes the "not synced yet" text. Any other value is passed to
            // formatDateRelative. A null value stays null, and the row then carries no value.
            val lastAutomaticSync = when {
                lastAutomaticSyncUnixTime == 0L -> getLocalizedString(
                    context,
                    StringResources2.not_synced_yet
                )
                else -> lastAutomaticSyncUnixTime?.let { formatDateRelative(it, context) }
            }

            // Last request from client
            settings.add(
                SettingsItem(
                    "SETTINGS_SYNC_DATA_CLOUD_LAST_CLIENT_REQUEST", getLocalizedString(
                        context,
                        StringResources2.sync_db_last_sync_request
                    ),
                    1,
                    active = true,
                    value = lastAutomaticSync
                )
            )

            // context?.let yields null for a null context, and the following .let (not ?.let)
            // still runs with a null it. When getSyncDbErrorMessage() is 1, the value is the error
            // text. Otherwise it is the last data sync time formatted relatively, or null when
            // none is stored.
            val responseMessage: String? =
                context?.let { AppSharedPreferences.get(context) }.let {
                    if (it?.getSyncDbErrorMessage() == 1) {
                        getLocalizedString(context, StringResources2.sync_db_error_message)
                    } else {
                        it?.getSettingsLastDataSync()?.let { it1 ->
                            formatDateRelative(
                                it1, context
                            )
                        }
                    }
                }

            // Last response from server
            settings.add(
                SettingsItem(
                    "SETTINGS_SYNC_DATA_CLOUD_LAST_SUCCESSFUL_CLIENT_UPDATE", getLocalizedString(
                        context,
                        StringResources2.sync_db_last_data_synced
                    ),
                    1,
                    active = true,
                    value = responseMessage
                )
            )

            // Sync data from cloud to server
            settings.add(
                SettingsItem(
                    "SETTINGS_SYNC_DATA_CLOUD_ID", getLocalizedString(
                        context,
                        StringResources2.settings_sync_data_from_server
                    ),
                    3
                )
            )


            // Clear App Data
            settings.add(permissionsHeader)
            // The untitled permissionsHeader is added immediately before this titled header, so
            // two headers sit next to each other in the list.
            settings.add(
                SettingsHeader(getLocalizedString(context, StringResources2.clear_app_data))
            )
            settings.add(
                SettingsItem(
                    "SETTINGS_CLEAR_APP_DATA",
                    getLocalizedString(context, StringResources2.clear_app_data),
                    3
                )
            )

            // GS1 database
            if (!AppFlavor.isBohaOps() && !DeviceIdHelper.isAdTerminal(context) && AppFlavor.hasStoredSubwayValue()) {
                // Header
                settings.add(
                    SettingsHeader(
                        getLocalizedString(
                            context,
                            StringResources2.settings_download_gs1_header
                        )
                    )
                )
                // Sync remote GS1 datbase
                settings.add(
                    SettingsItem(
                        "SETTINGS_DOWNLOAD_GS1", getLocalizedString(
                            context,
                            StringResources2.settings_download_gs1
                        ),
                        3
                    )
                )
            }

            // Licences are read once here for the label, font and product sections. Labeling
            // counts only when it is enabled and comingSoon is not true; pricing is decided by
            // PricingGate.
            val licenses = LicensingInfo.getLicenses(SubWayApplication.getAppContext())

            // Labels
            if ((licenses?.labeling?.enabled == true && licenses.labeling?.comingSoon != true) ||
                PricingGate.isPricingEnabled(licenses)
            ) {
                settings.add(
                    SettingsHeader(
                        getLocalizedString(context, StringResources2.download_labels)
                    )
                )
                settings.add(
                    SettingsItem(
                        "SETTINGS_LABEL_DOWNLOAD_DATA",
                        Utilities.getLabelsDownloadStatusMessage(context),
                        3
                    )
                )
                // Label template progress comes from the label template DAO as a pair. Below, it
                // is added element by element to the pricing session's print-job progress.
                val labelDownloadProgress = Utilities.getLabelsDownloadProgress(
                    AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
                        .nomeLabelTemplateDao()
                )
                // With no pricing session or no print job repository, product progress is (0, 0).
                // For example, labels (3, 10) and products (2, 5) give 5 and 15 as the two counts
                // passed on.
                val productDownloadProgress = PricingGate.getPricingSession()?.printJobRepository?.let {
                    Utilities.getLabelProgress(
                        it
                    )
                } ?: Pair(0, 0)

                // The row text is whatever ApiErrorWithCount.describe() returns for the
                // not-downloading message and the two summed counts, with 2 as the last argument.
                settings.add(
                    SettingsItem(
                        "SETTINGS_LABEL_DOWNLOAD_PROGRESS", ApiErrorWithCount(
                            getLocalizedString(
                                context,
                                StringResources2.labels_progress_message_not_downloading
                            ),
                            labelDownloadProgress.first + productDownloadProgress.first,
                            labelDownloadProgress.second + productDownloadProgress.second,
                            2
                        ).describe(),
                        1
                    )
                )

                // Fonts
                settings.add(
                    SettingsHeader(
                        getLocalizedString(context, StringResources2.download_fonts)
                    )
                )
                settings.add(
                    SettingsItem(
                        "SETTINGS_FONT_DOWNLOAD_DATA", Utilities.getFontsDownloadStatusMessage(context),
                        3
                    )
                )

                // Font progress comes only from the fonts DAO and is not combined with anything
                // else. The pair is passed to ApiErrorWithRange.
                val fontDownloadProgress =
                    Utilities.getFontsDownloadProgress(
                        AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).nomeFontsDao()
                    )

                settings.add(
                    SettingsItem(
                        "SETTINGS_FONT_DOWNLOAD_PROGRESS", ApiErrorWithRange(
                            getLocalizedString(
                                context,
                                StringResources2.font_progress_message_not_downloading
                            ),
                            fontDownloadProgress.first,
                            fontDownloadProgress.second,
                            2
                        ).describe(),
                        1
                    )
                )
            }

            // The products section depends on pricing alone, independent of labeling.
            if (PricingGate.isPricingEnabled(licenses)) {
                // Products
                settings.add(
                    SettingsHeader(
                        getLocalizedString(context, StringResources2.download_products)
                    )
                )
                val status = Utilities.getProductsDownloadStatus(context)
                // The key and code come from the first element of the status pair and the text
                // from its second. Utilities.getProductsDownloadStatus therefore decides which row
                // this is.
                settings.add(
                    SettingsItem(
                        status.first.key, status.second,
                        status.first.type
                    )
                )

                // The product count is passed to ApiErrorWithId together with the
                // downloaded-products text, and describe() gives the row label.
                val pricingDataLong = Utilities.getPricingProductsCount()
                settings.add(
                    SettingsItem(
                        "SETTINGS_PRODUCT_DOWNLOAD_PROGRESS", ApiErrorWithId(
                            getLocalizedString(
                                context,
                                StringResources2.products_downloaded
                            ),
                            pricingDataLong
                        ).describe(),
                        1
                    )
                )
            }
            return settings
        }

        /**
         * The tablet title is empty, as on the other module screens. The single access-code row is
         * active only when UserRolesManager.isPartnerIdAllowed(true) returns true.
         */
        fun getCustomLabelsAccessCodeSettings(context: Context?): ArrayList<SettingsBase> {
            val settings = ArrayList<SettingsBase>()

            settings.add(
                SettingsHeader(
                    if (SubWayApplication.isTablet) "" else getLocalizedString(
                        context,
                        StringResources2.custom_labels
                    )
                )
            )

            settings.add(
                SettingsItem(
                    "CUSTOM_LABELS_EDIT_ACCESS_CODE", getLocalizedString(
                        context,
                        StringResources2.custom_labels_lock_for_access_code
                    ),
                    4,
                    active = UserRolesManager.isPartnerIdAllowed(true)
                )
            )

            return settings
        }

        /**
         * The collapse row's defaultDisabled follows hasStoredSubwayValue. The auto-download,
         * download, stop and progress rows are each not active in a demo store.
         */
        fun getMediaSettings(context: Context?): ArrayList<SettingsBase> {
            val settings = ArrayList<SettingsBase>()

            settings.add(
                SettingsHeader(
                    if (SubWayApplication.isTablet) "" else getLocalizedString(
                        context,
                        StringResources2.media_module
                    )
                )
            )

            val permissionsHeader = SettingsHeader("")

            settings.add(
                SettingsItem(
                    "SETTINGS_COLLAPSE_CATEGORIES_MEDIA",
                    getLocalizedString(context, StringResources2.collapse_media_categories),
                    4,
                    defaultDisabled = AppFlavor.hasStoredSubwayValue(),
                )
            )

            settings.add(
                SettingsItem(
                    "SETTINGS_MEDIA_AUTO_DOWNLOAD", getLocalizedString(
                        context,
                        StringResources2.media_automatic_sync
                    ),
                    4,
                    active = !DemoModeManager.isDemoStore(context)
                )
            )

            // The untitled header separates the two preference rows above from the three download
            // control rows below.
            settings.add(permissionsHeader)

            settings.add(
                SettingsItem(
                    "SETTINGS_DOWNLOAD_MEDIA", getLocalizedString(
                        context,
                        StringResources2.settings_download_media_files
                    ),
                    3,
                    active = !DemoModeManager.isDemoStore(context)
                )
            )

            settings.add(
                SettingsItem(
                    "SETTINGS_MEDIA_STOP_DOWNLOAD", getLocalizedString(
                        context,
                        StringResources2.settings_stop_downloading
                    ),
                    3,
                    active = !DemoModeManager.isDemoStore(context)
                )
            )

            settings.add(
                SettingsItem(
                    "SETTINGS_MEDIA_DOWNLOAD_PROGRESS", getLocalizedString(
                        context,
                        StringResources2.settings_progress
                    ),
                    1,
                    active = !DemoModeManager.isDemoStore(context)
                )
            )

            return settings
        }

        /**
         * The section header strings come from the application context, while row labels go
         * through getLocalizedString. The remote support row needs showRemoteSupport. The
         * export-logs row is built first but added only when the preference
         * isDevSettingsShowLogSettings is on.
         */
        fun getTroubleshootingSettings(
            context: Context?,
            showRemoteSupport: Boolean
        ): ArrayList<SettingsBase> {
            val settings = ArrayList<SettingsBase>()

            // Co-browse with a customer service rep
            settings.add(
                SettingsHeader(
                    SubWayApplication.getAppContext().getString(
                        StringResources2.troubleshooting
                    )
                )
            )

            if (showRemoteSupport) {
                settings.add(
                    SettingsItem(
                        "USER_DEFAULTS_GET_SUPPORT_CODE",
                        getLocalizedString(
                            context, StringResources2.co_browse_support
                        ),
                        3,
                        active = !DemoModeManager.isDemoStore(context)
                    )
                )
            }

            // The diagnostics tool row takes its label from the diagnostics StringResources, not
            // StringResources2, and is built active.
            settings.add(
                SettingsItem(
                    "HELP_TOOLS",
                    getLocalizedString(
                        context, StringResources.support_diagnostics_tool_title
                    ),
                    3,
                    active = true
                )
            )

            // Logs sent to Support
            settings.add(
                SettingsHeader(
                    SubWayApplication.getAppContext().getString(
                        StringResources2.logs
                    )
                )
            )

            settings.add(
                SettingsItem(
                    "USER_DEFAULTS_SEND_LOGS_SUPPORT",
                    getLocalizedString(context, StringResources2.send_logs_to_support),
                    3,
                    active = !DemoModeManager.isDemoStore(context)
                )
            )

            // Export local Logs
            val exportedLogs = SettingsItem(
                "USER_DEFAULTS_EXPORT_LOGS",
                getLocalizedString(context, StringResources2.log_settings),
                3,
                active = true
            )
            // The export-logs row is added only when the log-settings developer preference is on.
            // Otherwise the list ends with the send-logs row.
            if (AppSharedPreferences.get(SubWayApplication.getAppContext()).isDevSettingsShowLogSettings()) {
                settings.add(exportedLogs)
            }

            return settings
        }

        /**
         * Builds a header and, with a context, a single direction row with code 6. Without a
         * context, only the header is returned.
         */
        fun getInventoryManagementSettings(context: Context?): ArrayList<SettingsBase> {
            val settings = ArrayList<SettingsBase>()

            settings.add(
                SettingsHeader(
                    getLocalizedString(
                        context,
                        StringResources2.daily_production_settings_report_filling_header
                    )
                )
            )

            context?.let {
                settings.add(
                    SettingsItem(
                        "SETTINGS_INVENTORY_MANAGEMENT_NAVIGATION_DIRECTION",
                        context.getString(
                            StringResources2.daily_production_settings_report_filling_direction
                        ),
                        6
                    )
                )
            }

            return settings
        }

        /**
         * Builds the top-level menu. Each SettingsItem key is a numeric string, and each item
         * carries an icon. Most module entries need sign-in plus an enabled, not coming-soon
         * licence, and many are left out under the prep-only licence. The prepping, checklist and
         * software-update entries carry a badge pair made of a count and a LogSeverity.
         */
        fun getMainSettingsList(context: Context?): ArrayList<SettingsBase> {
            val settings = ArrayList<SettingsBase>()

            val licenses = LicensingInfo.getLicenses(SubWayApplication.getAppContext())
            // Here the prep-only flag comes straight from the licence object, and a missing
            // licence counts as false.
            val isShortLicenseSet = licenses?.prepOnlyLicense == true

            // One header instance is added between the groups many times, so the list holds
            // repeated references to the same object.
            val headerSpace = SettingsHeader("")

            val isTablet = SubWayApplication.isTablet

            settings.add(headerSpace)

            // fragmentDesc is true only on tablets for the general entry. The user sessions, menu
            // and timers entries pass false explicitly.
            settings.add(
                SettingsItem(
                    "0",
                    getLocalizedString(context, StringResources2.settings_general),
                    0,
                    fragmentDesc = SubWayApplication.isTablet,
                    imageName = DrawableResources.ic_settings_general
                )
            )

            // Set when the storage entry already added a header before it
            var storageHeaderShown = false

            if (AppSharedPreferences.get(SubWayApplication.getAppContext()).isSignedOn) {
                settings.add(headerSpace)

                // Printer settings
                settings.add(
                    SettingsItem(
                        "1",
                        getLocalizedString(context, StringResources2.settings_printers),
                        0,
                        imageName = DrawableResources.ic_settings_printers
                    )
                )

                // Compares the stored hasRemotePrinting setting with "true", ignoring case.
                // Because the receiver is the literal, a null setting simply gives false. The
                // remote printing entry also needs no prep-only licence.
                if ("true".equals(
                        SettingsRepository.getSetting("hasRemotePrinting"),
                        true
                    ) && !isShortLicenseSet
                ) {
                    settings.add(
                        SettingsItem(
                            "18",
                            getLocalizedString(context, StringResources2.settings_remote_printing),
                            0,
                            active = !DemoModeManager.isDemoStore(context),
                            imageName = DrawableResources.ic_settings_remote_printing
                        )
                    )
                }

                // Scale settings
                if (AppFlavor.isGoOps() && AppSettings.hasScaleModels() && !isShortLicenseSet) {
                    // The scale entry gets its own spacer before it. It needs GoOps, scale models
                    // from AppSettings, and no prep-only licence.
                    settings.add(headerSpace)
                    settings.add(
                        SettingsItem(
                            "19",
                            getLocalizedString(context, StringResources2.settings_scale),
                            0,
                            active = !DemoModeManager.isDemoStore(context),
                            imageName = DrawableResources.ic_settings_scales
                        )
                    )
                }

                settings.add(headerSpace)

                // User sessions
                settings.add(
                    SettingsItem(
                        "13",
                        getLocalizedString(context, StringResources2.setting_user_sessions),
                        0,
                        fragmentDesc = false,
                        imageName = DrawableResources.ic_settings_user_sessions
                    )
                )

                // Hide this option if prepping license isn't available
                if (licenses?.prepping?.enabled == true && // Only show options, when it can be used in the app
                    licenses.prepping?.comingSoon != true
                ) {

                    // Permission states for the prepping camera. The list is empty on BohaTerminal
                    // devices or without a context. The badge counts the DENIED states and pairs
                    // that count with Warning, so one denied permission gives (1, Warning) and an
                    // empty list gives (0, Warning).
                    val cameraPrepPermissionState: List<PermissionState> = if (!DeviceIdHelper.isBohaTerminal(context) && context != null) {
                        listOf(
                            PermissionType.CAMERA_PREPPING.getPermission()
                        ).map { PermissionManager.getPermissionState(context, it) }
                    } else {
                        listOf()
                    }

                    settings.add(
                        SettingsItem(
                            "3",
                            getLocalizedString(context, when {
                                AppFlavor.isBohaOps() -> StringResources2.food_prep
                                else -> StringResources2.prepping
                            }),
                            0,
                            imageName = DrawableResources.ic_settings_prepping,
                            badgeSettings = cameraPrepPermissionState.count { it == PermissionState.DENIED } to LogSeverity.Warning
                        )
                    )

                    // The suggestions entry sits inside the prepping licence check and is also
                    // left out under the prep-only licence, while the prepping entry itself stays.
                    if (!isShortLicenseSet) {
                        settings.add(
                            SettingsItem(
                                "6",
                                getLocalizedString(context, StringResources2.suggestions),
                                0,
                                imageName = DrawableResources.ic_settings_suggestions
                            )
                        )
                    }
                }

                // Labeling counts as on only when it is enabled and comingSoon is not true. A null
                // licence gives false.
                val hasLabelingEnabled = (licenses?.labeling?.enabled ?: false) &&
                        (licenses?.labeling?.comingSoon != true)

                // Labeling
                if (hasLabelingEnabled) {
                    // The menu entry "2" needs the labeling licence, hasStoredSubwayValue, and no
                    // prep-only licence.
                    if (AppFlavor.hasStoredSubwayValue() && !isShortLicenseSet) {
                        settings.add(
                            SettingsItem(
                                "2",
                                getLocalizedString(context, StringResources2.menu),
                                0,
                                fragmentDesc = false,
                                imageName = DrawableResources.ic_settings_add_ons
                            )
                        )
                    }
                }

                // Inventory Management
                if (
                    (SettingsRepository.isBriroBexEnabled || AppSettings.isInventoryEnabled()) &&
                    isTablet &&
                    !isShortLicenseSet &&
                    !DemoModeManager.isDemoStore(context)
                ) {
                    // Requires SettingsRepository.isBriroBexEnabled or
                    // AppSettings.isInventoryEnabled(), a tablet, no prep-only licence, and a
                    // store that is not a demo store.
                    settings.add(
                        SettingsItem(
                            "16",
                            getLocalizedString(context, StringResources2.inventory_management_module_name),
                            0,
                            imageName = DrawableResources.ic_settings_daily_production
                        )
                    )
                }

                // Media
                if ((licenses?.media?.enabled == true && licenses.media?.comingSoon != true) ||
                    (licenses?.mediaLibrary?.enabled == true && licenses.mediaLibrary?.comingSoon != true)
                ) {
                    // Either the media module or the media library, enabled and not coming soon,
                    // brings in the media entry, unless the prep-only licence is set.
                    if (!isShortLicenseSet) {
                        settings.add(
                            SettingsItem(
                                "10",
                                getLocalizedString(context, StringResources2.media_module),
                                0,
                                imageName = DrawableResources.ic_settings_media
                            )
                        )
                    }
                }

                // Timers
                if (licenses?.timers?.enabled == true && // Only show options, when it can be used in the app
                    licenses.timers?.comingSoon != true
                ) {
                    if (!isShortLicenseSet) {
                        settings.add(
                            SettingsItem(
                                "12",
                                getLocalizedString(context, StringResources2.timers),
                                0,
                                fragmentDesc = false,
                                imageName = DrawableResources.ic_settings_timers
                            )
                        )
                    }
                }

                // Custom Labels
                if (licenses?.customLabels?.enabled == true &&
                    licenses.customLabels?.comingSoon != true
                ) {
                    // The custom labels entry also needs the isSubOps flavour, so other flavours
                    // never list it even when licensed.
                    if (!isShortLicenseSet && AppFlavor.isSubOps()) {
                        settings.add(
                            SettingsItem(
                                "15",
                                getLocalizedString(context, StringResources2.custom_labels),
                                0,
                                imageName = DrawableResources.ic_custom_labels
                            )
                        )
                    }
                }

                // Checklist
                if (licenses?.checklist?.enabled == true && // Only show options, when it can be used in the app
                    licenses.checklist?.comingSoon != true
                ) {
                    if (!isShortLicenseSet) {
                        // Same badge pattern as prepping, using the checklist camera permission.
                        // It is computed only after the licence and prep-only checks pass.
                        val cameraChecklistPermissionState: List<PermissionState> = if (!DeviceIdHelper.isBohaTerminal(context) && context != null) {
                            listOf(
                                PermissionType.CAMERA_CHECKLIST.getPermission(),
                            ).map { PermissionManager.getPermissionState(context, it) }
                        } else {
                            listOf()
                        }

                        settings.add(
                            SettingsItem(
                                "11",
                                getLocalizedString(context, StringResources2.checklist_settings),
                                0,
                                imageName = DrawableResources.ic_settings_checklists,
                                badgeSettings = cameraChecklistPermissionState.count { it == PermissionState.DENIED } to LogSeverity.Warning
                            )
                        )
                    }
                }

                settings.add(headerSpace)

                // Data sync
                settings.add(
                    SettingsItem(
                        "5",
                        getLocalizedString(context, StringResources2.sync),
                        0,
                        imageName = DrawableResources.ic_settings_sync
                    )
                )

                // RFID
                if (context != null && SettingsRepository.hasRfidSupport) {
                    // The RFID entry needs a non-null context and
                    // SettingsRepository.hasRfidSupport. It sits in the signed-in block after
                    // sync.
                    settings.add(
                        SettingsItem(
                            "20",
                            getLocalizedString(context, StringResources2.settings_rfid),
                            0,
                            imageName = DrawableResources.ic_settings_rfid
                        )
                    )
                }

                // App Storage
                if (AppFlavor.hasStoredSubwayValue() && isTablet && !isShortLicenseSet) {
                    // Adds a spacer and the storage entry, then sets storageHeaderShown.
                    settings.add(headerSpace)
                    settings.add(
                        SettingsItem(
                            "14",
                            getLocalizedString(context, StringResources2.settings_storage_management),
                            0,
                            imageName = DrawableResources.ic_settings_storage_management
                        )
                    )
                    storageHeaderShown = true
                }
            }

            // Software Update
            if (DeviceIdHelper.is9418() && !isShortLicenseSet) {
                // Badge count for updates. It is 1 when the UPDATE_AVAILABLE JSON parses to an
                // AppUpdate whose updateAvailable is true, and 0 otherwise. An empty stored string
                // or a null context gives 0 without parsing.
                val soft = context?.let { context ->
                    val sp = TerminalPreferences.getValue(context)
                    val appUpdateString = sp.getString("UPDATE_AVAILABLE")

                    if (appUpdateString.isNotEmpty()) {
                        val type = object : TypeToken<AppUpdate?>() {}.type
                        val appUpdate = Gson().fromJson<AppUpdate>(appUpdateString, type)
                        if (appUpdate?.updateAvailable == true) 1 else 0
                    } else 0
                } ?: 0

                // The software update entry requires a 9418 device and no prep-only licence, and
                // it is shown whether or not the user is signed in. Its badge is paired with Error
                // rather than Warning.
                settings.add(
                    SettingsItem(
                        "17",
                        getLocalizedString(context, StringResources2.software_update),
                        0,
                        imageName = DrawableResources.ic_settings_update,
                        badgeSettings = soft to LogSeverity.Error
                    )
                )
            }

            // Developer options appear when SubWayApplication.isDebugMode is true or the
            // show-dev-options preference is set. A spacer is added unless the storage entry was
            // just added. For example, on a signed-in tablet that shows storage, the storage entry
            // is followed by developer options with no spacer between them.
            if (SubWayApplication.isDebugMode ||
                AppSharedPreferences.get(
                    SubWayApplication.getAppContext()
                ).isShouldShowDevOptions()
            ) {
                if (!storageHeaderShown) {
                    settings.add(headerSpace)
                }
                settings.add(
                    SettingsItem(
                        "9",
                        getLocalizedString(context, StringResources2.dev_options),
                        0,
                        imageName = DrawableResources.ic_settings_general
                    )
                )
            }

            return settings
        }
    }
}
