package app.printer.sync

import android.content.Context
import com.google.gson.Gson
import com.bridabex.checklist.persistence.database.entity.md5
import com.bridabex.goops.data.PrinterSettingsSyncModel
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.utilities.AppFlavor
import app.printer2.PrinterConfig as PrinterLabel
import printer.mapping.PrinterTypeResolver
import printer.mapping.TrayLabelMapper
import java.util.Locale

/**
 * TrayConfigSync - Builds one settings sync model per tray, including the
 * tray config (tray type + head resolution) as JSON.
 */
object TrayConfigSync {

    private val gson = Gson()

    /**
     * Gson writes the field names a and b as the JSON keys, so renaming them changes the synced
     * output.
     */
    class TrayConfig(
        // Gson writes these field names as the JSON keys
        private var a: String?,
        private var b: Int?
    ) {
        val headResolution: Int?
            get() = b

        val trayType: String?
            get() = a
    }

    fun buildSyncModels(context: Context): ArrayList<PrinterSettingsSyncModel> {
        val syncModels = ArrayList<PrinterSettingsSyncModel>()

        // Each early return here yields an empty list, never null.
        if (!AppFlavor.hasStoredSubwayValue()) return syncModels
        if (!DeviceIdHelper.isNormalDevice()) return syncModels

        val db = AppDatabase.getAppDatabase(context)
        val printers = db.opsPrinterDeviceDao().getAll()
        val printerTypes = db.printerTypeDao().getAll()

        val globalKey = DemoModeManager.getStoreNumber(context) ?: return syncModels

        // Any value starting with "true", ignoring case, enables sync; "TRUE" and "trueish" both
        // pass, while a missing setting disables it.
        val onOff = db.nomeSettingsDao().getSettingValue("SyncPrinterSettings") ?: return syncModels
        if (!onOff.lowercase(Locale.ROOT).startsWith("true")) return syncModels

        printers?.forEach { printer ->
            val printerType = printerTypes.firstOrNull { it.id == printer.printerTypeId } ?: return@forEach
            if (printerType.allowParametersSync != true) return@forEach

            printer.trays.forEach tray@ { tray ->
                // only trays with sync state 0
                if (tray.syncState != 0) return@tray

                // Same hash as PrinterSyncBuilder's printer key, so tray rows refer to the same
                // printer.
                val printerKey = resolveDeviceKey(printer).md5()
                val traySide = PrinterTypeResolver.resolveTraySide(tray, printer)
                val continuousDefault = isContinuousDefault(tray)

                // tray config as JSON
                val valueJSON = trayJson(tray)

                // One row per tray: parentKey = printer + side
                val parentKey = (printerKey + traySide).md5()

                syncModels.add(
                    PrinterSettingsSyncModel(
                        parentKey,
                        printerKey,
                        traySide,
                        continuousDefault,
                        tray.isDefaultForCustomLabels,
                        // a continuous default tray is not reported as the labeling default
                        if (continuousDefault && isContinuous(tray)) false else tray.isDefaultForLabeling,
                        tray.isDefaultForPrepping,
                        tray.assignedLabelSize?._getId(),
                        TrayLabelMapper.toLabelName(tray),
                        printer.isRemoved ?: false,
                        tray.updatedDateLong,
                        tray.createdDateLong,
                        globalKey,
                        valueJSON
                    )
                )
            }
        }

        return syncModels
    }

    /** Whether the tray holds continuous labels */
    private fun isContinuous(tray: OpsPrinterDevice.Tray): Boolean =
        tray.labelType?.code == PrinterLabel.LabelType.CONTINUOUS.code

    /** Whether the tray holds continuous labels and is the default for labeling */
    private fun isContinuousDefault(tray: OpsPrinterDevice.Tray): Boolean =
        if (isContinuous(tray)) tray.isDefaultForLabeling else false

    /** Serialize tray config to JSON */
    private fun trayJson(tray: OpsPrinterDevice.Tray): String =
        Gson().toJson(
            TrayConfig(
                tray.trayType,
                tray.headResolution
            )
        )

    private fun resolveDeviceKey(device: OpsPrinterDevice): String =
        device.networkMacAddress ?: device.deviceAddress
}
