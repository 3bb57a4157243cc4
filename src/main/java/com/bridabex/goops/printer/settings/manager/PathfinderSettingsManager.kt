/*
 * Keeps one Pathfinder device's settings model in memory, keyed by device address, and persists it
 * through PathfinderDbHelper. The save methods merge values read from the printer SDK's system,
 * printer and scanner config interfaces into that model and write it back. applySettings goes the
 * other way: it loads each config interface and pushes the stored or default values onto it from a
 * completion callback. Per-setting modified dates live on the two Compose UI state objects and are
 * copied into the model on save, so updateBarcodeChangeDate must run before
 * saveDeviceScannerSettings or applyBarcodeTypes for new timestamps to be stored.
 */
package com.bridabex.goops.printer.settings.manager

import uistate.AboutViewModel
import uistate.Annotation2
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.barcode3.BarcodeType
import app.barcode3.BarcodeType.*
import app.printer2.PrinterModelChecks
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.`abstract`
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.printer.settings.helper.PathfinderDbHelper
import com.bridabex.goops.printer.settings.models.PathfinderSettings
import com.bridabex.goops.subventory.SubWayApplication
import java.util.Date
import kotlin.jvm.internal.Ref
import adconfig.PrinterConnection
import adconfig.PrinterSdk
import adconfig.PrinterStatus2

/**
 * As a singleton, the cache and both UI states are shared by every caller until clearVariables
 * replaces them together.
 */
object PathfinderSettingsManager {

    /**
     * Held in Compose state so that assigning a new object, as clearVariables does, reaches its
     * readers; its date fields are read back by getModifiedDateForPrinterParam when printer
     * settings are saved.
     */
    var portalPrinterPropertiesUiState by mutableStateOf(AboutViewModel())

    /**
     * Passed to updateScannerModifiedDates on every scanner save, so its date fields are what ends
     * up stored for the scanner settings.
     */
    var portalScannerSettingsUiState by mutableStateOf(Annotation2())

    /**
     * Single-entry cache holding the settings of one address at a time; null at start and after
     * clearVariables.
     */
    private var deviceSettings: PathfinderSettings? = null

    /**
     * Reads only the cache and never the database, so nothing changes until loadDeviceSetting or
     * another call has filled it; the stored key for print speed is "speed", not "printSpeed".
     */
    fun loadPrinterSettingsModifiedDates() {
        val settings = deviceSettings?.settings ?: return
        PathfinderSettingsManager.portalPrinterPropertiesUiState.contrastModifiedDate =
            settings.get("contrast")?.modifiedDate
        PathfinderSettingsManager.portalPrinterPropertiesUiState.supplyPositionModifiedDate =
            settings.get("supplyPosition")?.modifiedDate
        PathfinderSettingsManager.portalPrinterPropertiesUiState.printSpeedModifiedDate =
            settings.get("speed")?.modifiedDate
    }

    /**
     * Clears only the UI dates; the cached model and the database keep their dates.
     */
    fun resetPrinterSettingsModifiedDates() {
        portalPrinterPropertiesUiState.contrastModifiedDate = null
        portalPrinterPropertiesUiState.supplyPositionModifiedDate = null
        portalPrinterPropertiesUiState.printSpeedModifiedDate = null
    }

    /**
     * Like loadPrinterSettingsModifiedDates, this is a no-op on an empty cache, and a key missing
     * from the map sets that UI date to null.
     */
    fun loadScannerSettingsModifiedDates() {
        val settings = deviceSettings?.settings ?: return
        PathfinderSettingsManager.portalScannerSettingsUiState.gs1ModifiedDate =
            settings.get("gs1")?.modifiedDate
        PathfinderSettingsManager.portalScannerSettingsUiState.code128ModifiedDate =
            settings.get("code128")?.modifiedDate
        PathfinderSettingsManager.portalScannerSettingsUiState.code128IsbtModifiedDate =
            settings.get("code128Isbt")?.modifiedDate
        PathfinderSettingsManager.portalScannerSettingsUiState.code128UccEanModifiedDate =
            settings.get("code128UccEan")?.modifiedDate
        PathfinderSettingsManager.portalScannerSettingsUiState.code128Length1ModifiedDate =
            settings.get("code128Length1")?.modifiedDate
        PathfinderSettingsManager.portalScannerSettingsUiState.code128Length2ModifiedDate =
            settings.get("code128Length2")?.modifiedDate
        PathfinderSettingsManager.portalScannerSettingsUiState.code39ModifiedDate =
            settings.get("code39")?.modifiedDate
        PathfinderSettingsManager.portalScannerSettingsUiState.code39Length1ModifiedDate =
            settings.get("code39Length1")?.modifiedDate
        PathfinderSettingsManager.portalScannerSettingsUiState.code39Length2ModifiedDate =
            settings.get("code39Length2")?.modifiedDate
        PathfinderSettingsManager.portalScannerSettingsUiState.i2of5ModifiedDate =
            settings.get("i2of5")?.modifiedDate
        PathfinderSettingsManager.portalScannerSettingsUiState.i2of5Length1ModifiedDate =
            settings.get("i2of5Length1")?.modifiedDate
        PathfinderSettingsManager.portalScannerSettingsUiState.i2of5Length2ModifiedDate =
            settings.get("i2of5Length2")?.modifiedDate
        PathfinderSettingsManager.portalScannerSettingsUiState.upcAModifiedDate =
            settings.get("upcA")?.modifiedDate
        PathfinderSettingsManager.portalScannerSettingsUiState.ean8ModifiedDate =
            settings.get("ean8")?.modifiedDate
        PathfinderSettingsManager.portalScannerSettingsUiState.ean13ModifiedDate =
            settings.get("ean13")?.modifiedDate
        PathfinderSettingsManager.portalScannerSettingsUiState.qrCodeModifiedDate =
            settings.get("qrCode")?.modifiedDate
    }

    fun resetScannerSettingsModifiedDates() {
        portalScannerSettingsUiState.gs1ModifiedDate = null
        portalScannerSettingsUiState.code128ModifiedDate = null
        portalScannerSettingsUiState.code128IsbtModifiedDate = null
        portalScannerSettingsUiState.code128UccEanModifiedDate = null
        portalScannerSettingsUiState.code128Length1ModifiedDate = null
        portalScannerSettingsUiState.code128Length2ModifiedDate = null
        portalScannerSettingsUiState.code39ModifiedDate = null
        portalScannerSettingsUiState.code39Length1ModifiedDate = null
        portalScannerSettingsUiState.code39Length2ModifiedDate = null
        portalScannerSettingsUiState.i2of5ModifiedDate = null
        portalScannerSettingsUiState.i2of5Length1ModifiedDate = null
        portalScannerSettingsUiState.i2of5Length2ModifiedDate = null
        portalScannerSettingsUiState.upcAModifiedDate = null
        portalScannerSettingsUiState.ean8ModifiedDate = null
        portalScannerSettingsUiState.ean13ModifiedDate = null
        portalScannerSettingsUiState.qrCodeModifiedDate = null
    }

    /**
     * Only warms the cache so the load...ModifiedDates methods have a model to read; the returned
     * settings are discarded.
     */
    fun loadDeviceSetting(deviceAddress: String) {
        getSettings(deviceAddress)
    }

    /**
     * The cache is reassigned before the write so later reads in this process see the merged
     * values, even though getSettings may already have stored the same object.
     */
    fun saveDeviceInfoSettings(deviceAddress: String, adSystemConfigInterface: PrinterSdk) {
        val settingModel = getSettings(deviceAddress)
        settingModel.updateDeviceSettings(adSystemConfigInterface)
        deviceSettings = settingModel
        PathfinderDbHelper.updatePathfinderSettings(settingModel)
    }

    /**
     * Copies the SDK's printer parameters into the model under their setting keys and stamps each
     * with the matching UI date.
     */
    fun saveDevicePrinterSettings(deviceAddress: String, adPrinterConfigInterface: PrinterConnection) {
        val settingModel = getSettings(deviceAddress)

        // A parameter is skipped when it has no key mapping or the model has no entry for that
        // key; for example "printSpeed" maps to "speed", takes the config value and gets
        // printSpeedModifiedDate, while "maxLength" is copied with a null modified date because
        // getModifiedDateForPrinterParam has no case for it.
        adPrinterConfigInterface.configs.forEach { config ->
            val settingKey = getSettingKeyForPrinterParam(config.key) ?: return@forEach
            settingModel.settings[settingKey]?.let { setting ->
                setting.value = config.value
                setting.modifiedDate = getModifiedDateForPrinterParam(config.key)
            }
        }
        deviceSettings = settingModel

        PathfinderDbHelper.updatePathfinderSettings(settingModel)
    }

    fun saveDeviceScannerSettings(
        deviceAddress: String,
        adScannerConfigInterface: PrinterStatus2
    ) {
        val settingModel = getSettings(deviceAddress)
        settingModel.updateScannerSettings(adScannerConfigInterface)
        // Dates come from the UI state rather than the clock, so they are only as recent as the
        // last updateBarcodeChangeDate or load call.
        settingModel.updateScannerModifiedDates(portalScannerSettingsUiState)
        deviceSettings = settingModel
        PathfinderDbHelper.updatePathfinderSettings(settingModel)
    }

    /**
     * Builds the list from the boolean-valued flags; a missing entry or one that does not read as
     * true counts as off. For example, with only gs1 and qrCode on the result is [RSS_14, QR], and
     * code128UccEan on adds the three composite EAN-128 types together.
     */
    fun getSelectedBarcodeTypes(deviceAddress: String): List<BarcodeType> {
        val selectedBarcodeTypes = mutableListOf<BarcodeType>()
        val settings = getSettings(deviceAddress).settings

        if (settings.get("gs1")?.value?.toBoolean() == true)
            selectedBarcodeTypes.add(RSS_14)

        if (settings.get("code128")?.value?.toBoolean() == true)
            selectedBarcodeTypes.add(Code128)

        if (settings.get("code128Isbt")?.value?.toBoolean() == true)
            selectedBarcodeTypes.add(ISBT_128)

        if (settings.get("code128UccEan")?.value?.toBoolean() == true) {
            selectedBarcodeTypes.add(CompositeCC_A_EAN_128)
            selectedBarcodeTypes.add(CompositeCC_C_EAN_128)
            selectedBarcodeTypes.add(CompositeCC_B_EAN_128)
        }

        if (settings.get("code39")?.value?.toBoolean() == true)
            selectedBarcodeTypes.add(Code39)

        if (settings.get("i2of5")?.value?.toBoolean() == true)
            selectedBarcodeTypes.add(CodeITF)

        if (settings.get("upcA")?.value?.toBoolean() == true)
            selectedBarcodeTypes.add(UPCA)

        if (settings.get("ean8")?.value?.toBoolean() == true)
            selectedBarcodeTypes.add(EAN_8)

        if (settings.get("ean13")?.value?.toBoolean() == true)
            selectedBarcodeTypes.add(EAN_13)

        if (settings.get("qrCode")?.value?.toBoolean() == true)
            selectedBarcodeTypes.add(QR)

        // With every type enabled, report the single All entry instead
        if (
            selectedBarcodeTypes.contains(RSS_14) &&
            selectedBarcodeTypes.contains(Code128) &&
            selectedBarcodeTypes.contains(CompositeCC_A_EAN_128) &&
            selectedBarcodeTypes.contains(ISBT_128) &&
            selectedBarcodeTypes.contains(Code39) &&
            selectedBarcodeTypes.contains(CodeITF) &&
            selectedBarcodeTypes.contains(UPCA) &&
            selectedBarcodeTypes.contains(EAN_8) &&
            selectedBarcodeTypes.contains(EAN_13) &&
            selectedBarcodeTypes.contains(QR)
        )
            return listOf(All)

        // Returned as a read-only copy when not every type is on.
        return selectedBarcodeTypes.toList()
    }

    /**
     * Stamps the UI dates for the flags a barcode type belongs to: every Code 128 variant stamps
     * all three Code 128 dates, and any of UPCA, EAN_8 or EAN_13 stamps all three of those. The
     * length dates are never touched, and other types fall to the empty else branch.
     */
    fun updateBarcodeChangeDate(barcodeType: BarcodeType) {
        when (barcodeType) {
            RSS_14 -> portalScannerSettingsUiState.gs1ModifiedDate = Date().time
            Code128, CompositeCC_A_EAN_128, CompositeCC_B_EAN_128, CompositeCC_C_EAN_128, ISBT_128 -> {
                portalScannerSettingsUiState.code128ModifiedDate = Date().time
                portalScannerSettingsUiState.code128IsbtModifiedDate = Date().time
                portalScannerSettingsUiState.code128UccEanModifiedDate = Date().time
            }
            Code39 -> portalScannerSettingsUiState.code39ModifiedDate = Date().time
            CodeITF -> portalScannerSettingsUiState.i2of5ModifiedDate = Date().time
            UPCA, EAN_8, EAN_13 -> {
                portalScannerSettingsUiState.upcAModifiedDate = Date().time
                portalScannerSettingsUiState.ean8ModifiedDate = Date().time
                portalScannerSettingsUiState.ean13ModifiedDate = Date().time
            }
            QR -> portalScannerSettingsUiState.qrCodeModifiedDate = Date().time
            All -> {
                // One shared timestamp so every date set by All is identical; the single-type
                // branches call Date() per field and may differ by a millisecond.
                val time = Date().time
                portalScannerSettingsUiState.gs1ModifiedDate = time
                portalScannerSettingsUiState.code128ModifiedDate = time
                portalScannerSettingsUiState.code128IsbtModifiedDate = time
                portalScannerSettingsUiState.code128UccEanModifiedDate = time
                portalScannerSettingsUiState.code39ModifiedDate = time
                portalScannerSettingsUiState.i2of5ModifiedDate = time
                portalScannerSettingsUiState.upcAModifiedDate = time
                portalScannerSettingsUiState.ean8ModifiedDate = time
                portalScannerSettingsUiState.ean13ModifiedDate = time
                portalScannerSettingsUiState.qrCodeModifiedDate = time
            }
            else -> {}
        }
    }

    /**
     * Returns the cache on a matching address; otherwise it fetches from the database and replaces
     * the cache, so alternating between two devices refetches on every switch.
     */
    private fun getSettings(deviceAddress: String): PathfinderSettings {
        var settings = deviceSettings
        if (settings == null || settings.deviceAddress != deviceAddress) {
            settings = PathfinderDbHelper.fetchPathfinderSettings(deviceAddress)
            deviceSettings = settings
        }
        return settings
    }

    /**
     * Issues three independent loads in order; the stored values are applied only inside each
     * callback after its own load reports success, so one interface failing does not stop the
     * others.
     */
    fun applySettings(
        device: OpsPrinterDevice,
        resetToDefaults: Boolean = false,
    ) {
        val deviceAddress = device.deviceAddress
        // Defaults are built fresh for this call only and are neither cached nor written to the
        // database.
        val settings = if (resetToDefaults) {
            PathfinderSettings(deviceAddress)
        } else {
            getSettings(deviceAddress)
        }
        val systemSuccess = Ref.BooleanRef()
        val printerSuccess = Ref.BooleanRef()
        val scannerSuccess = Ref.BooleanRef()

        // A new factory and printer handle are created on each call; all three config interfaces
        // come from this one handle.
        val adPrinter = PrinterSDKFactory().getADPrinterSDK().getPrinter(device.abstract())

        val systemConfigInterface = adPrinter.getSystemConfigInterface()
        systemConfigInterface.load(SystemCallback(systemSuccess, settings, systemConfigInterface))

        val printerConfigInterface = adPrinter.getPrinterConfigInterface()
        printerConfigInterface.load(PrinterCallback(printerSuccess, settings, printerConfigInterface))

        val scannerConfigInterface = adPrinter.getScannerConfigInterface()
        scannerConfigInterface.load(ScannerCallback(scannerSuccess, settings, scannerConfigInterface))
    }

    /**
     * The model is updated and persisted only when the SDK reports success, so a failed write
     * leaves both the cache and the database as they were.
     */
    fun applyBarcodeTypes(device: OpsPrinterDevice, barcodeTypes: List<BarcodeType>, isSetByUser: Boolean) {
        PrinterSDKFactory().getADPrinterSDK().setBarcodeTypes(device.abstract(), barcodeTypes) { success: Boolean ->
            if (success) {
                // Fetched inside the callback, so it uses whatever the cache holds when the SDK
                // answers.
                val settings = getSettings(device.deviceAddress)
                settings.updateBarcodeTypes(barcodeTypes)

                // Dates are copied from the UI only for changes the user made; otherwise the
                // stored dates are kept.
                if (isSetByUser) {
                    settings.updateScannerModifiedDates(portalScannerSettingsUiState)
                }

                deviceSettings = settings
                PathfinderDbHelper.updatePathfinderSettings(settings)
            }
        }
    }

    /**
     * Only contrast, supplyPosition and printSpeed carry a UI date; every other parameter yields
     * null.
     */
    private fun getModifiedDateForPrinterParam(printerParam: String): Long? {
        return when (printerParam) {
            "contrast" -> portalPrinterPropertiesUiState.contrastModifiedDate
            "supplyPosition" -> portalPrinterPropertiesUiState.supplyPositionModifiedDate
            "printSpeed" -> portalPrinterPropertiesUiState.printSpeedModifiedDate
            else -> null
        }
    }

    /**
     * Shared by saving and by PrinterCallback, so a printer parameter without an entry here is
     * neither stored nor applied; most names map to themselves, but backfeedDistance, printSpeed
     * and the two adjustments are renamed.
     */
    private fun getSettingKeyForPrinterParam(printerParam: String): String? {
        return when (printerParam) {
            "backfeedDistance" -> "backDistance"
            "overfeedDistance" -> "overfeedDistance"
            "maxLength" -> "maxLength"
            "contrast" -> "contrast"
            "printSpeed" -> "speed"
            "verticalAdjustment" -> "verticalAdjust"
            "horizontalAdjustment" -> "horizontalAdjust"
            "supplyPosition" -> "supplyPosition"
            else -> null
        }
    }

    /**
     * Pushes defaults to the device through applySettings; the stored model is left unchanged.
     */
    fun resetDeviceToDefaults(device: OpsPrinterDevice) {
        applySettings(device, true)
    }

    /**
     * Reapplies stored settings to every registered device whose type is a Pathfinder, returning
     * early when the DAO gives null.
     */
    fun updateConnectedDeviceDefaults() {
        val db = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
        var deviceGroupsRegistered: List<OpsPrinterDevice> = db.opsPrinterDeviceDao().getDevices() ?: return
        for (opsPrinterDevice: OpsPrinterDevice in deviceGroupsRegistered) {
            if (PrinterModelChecks.isPathfinder(opsPrinterDevice.type)) {
                // Caught per device so one device throwing does not stop the rest; each call goes
                // through getSettings, so the cache ends on the last Pathfinder handled.
                try {
                    PathfinderSettingsManager.applySettings(opsPrinterDevice)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * New UI state objects are assigned instead of clearing fields, which drops every modified
     * date at once.
     */
    fun clearVariables() {
        portalPrinterPropertiesUiState = AboutViewModel()
        portalScannerSettingsUiState = Annotation2()
        deviceSettings = null
    }

    /**
     * Runs when the system config load finishes; it records the result and, on success, sends the
     * stored volume, doing nothing if the model has no "volume" entry.
     */
    private class SystemCallback(
        private val systemSuccess: Ref.BooleanRef,
        private val appliedSettings: PathfinderSettings,
        private val systemConfigInterface: PrinterSdk
    ) : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
            systemSuccess.element = success
            if (success) {
                appliedSettings.settings.get("volume")?.let { volumeSetting ->
                    systemConfigInterface.setVolume(volumeSetting.value)
                }
            }
        }
    }

    /**
     * Mirror of saveDevicePrinterSettings: on a successful load it writes each mapped stored value
     * back onto the matching config entry, leaving parameters without a mapping or stored entry as
     * loaded.
     */
    private class PrinterCallback(
        private val printerSuccess: Ref.BooleanRef,
        private val appliedSettings: PathfinderSettings,
        private val printerConfigInterface: PrinterConnection
    ) : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
            printerSuccess.element = success
            if (success) {
                // Copy the stored values onto the matching printer parameters
                printerConfigInterface.configs.forEach { config ->
                    val settingKey = PathfinderSettingsManager.getSettingKeyForPrinterParam(config.key)
                        ?: return@forEach
                    appliedSettings.settings.get(settingKey)?.let { setting ->
                        config.value = setting.value
                    }
                }
            }
        }
    }

    /**
     * Records the load result and on success hands the whole scanner model to
     * applyScannerSettings.
     */
    private class ScannerCallback(
        private val scannerSuccess: Ref.BooleanRef,
        private val appliedSettings: PathfinderSettings,
        private val scannerConfigInterface: PrinterStatus2
    ) : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
            scannerSuccess.element = success
            if (success) {
                appliedSettings.applyScannerSettings(scannerConfigInterface)
            }
        }
    }
}
