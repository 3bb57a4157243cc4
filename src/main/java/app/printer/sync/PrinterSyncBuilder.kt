/*
 * Turns the printers returned by getAllNotSynced(0) into PrinterSyncModel records. buildSyncModels
 * returns an empty list unless the flavor check, the device check, a store number and a
 * SyncPrinterSettings value beginning with "true" all pass. It then keeps only printers whose type
 * is found and has allowParametersSync set to true. Each record's key is the md5() hash of the
 * network MAC address, or of the device address when there is none, and its extra params are the
 * IP and BLE flags serialized as Gson JSON.
 */
package app.printer.sync

import android.content.Context
import com.google.gson.Gson
import com.bridabex.checklist.persistence.database.entity.md5
import com.bridabex.goops.data.PrinterExtraParamsModel
import com.bridabex.goops.data.PrinterSyncModel
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.utilities.AppFlavor
import java.util.Locale

object PrinterSyncBuilder {

    private val gson = Gson()

    /**
     * Build the key for a printer: network MAC address, else device address.
     */
    private fun resolveNetworkKey(device: OpsPrinterDevice): String =
        device.networkMacAddress ?: device.deviceAddress

    /**
     * Convert a port number to a string.
     */
    private fun portToString(port: Int?): String? =
        port?.toString()

    /**
     * Serialize connection parameters into JSON.
     */
    private fun serialize(model: PrinterExtraParamsModel): String {
        return gson.toJson(model)
    }

    /**
     * Build JSON for the printer's connection settings.
     */
    private fun connectionJson(
        connectedWithIpAddress: Boolean?,
        bleDevice: Boolean?
    ): String = serialize(
        PrinterExtraParamsModel(
            connectedWithIpAddress,
            bleDevice
        )
    )

    /**
     * Build the sync models for printers that are not yet synced.
     */
    fun buildSyncModels(context: Context): ArrayList<PrinterSyncModel> {
        val syncModels = ArrayList<PrinterSyncModel>()

        // Both checks run before any database access, so an ineligible install gets an empty list
        // without a query.
        if (!AppFlavor.hasStoredSubwayValue() || !DeviceIdHelper.isNormalDevice()) return syncModels

        val db = AppDatabase.getAppDatabase(context)
        val printers = db.opsPrinterDeviceDao().getAllNotSynced(0)
        val globalKey = DemoModeManager.getStoreNumber(context)
        if (!DeviceIdHelper.isNormalDevice() || globalKey == null) return syncModels
        // A missing setting ends the build, and the check below accepts any value that starts with
        // "true" in any case, for example "TRUE" or "true1".
        val onOff = db.nomeSettingsDao().getSettingValue("SyncPrinterSettings") ?: return syncModels
        if (!onOff.lowercase(Locale.ROOT).startsWith("true")) return syncModels
        val printerType = db.printerTypeDao().getAll()

        // A null printer list gives an empty result, and a device whose printerTypeId matches no
        // loaded type is skipped.
        printers?.forEach { device ->

            val pt = printerType.firstOrNull { it.id == device.printerTypeId } ?: return@forEach
            // gate: only sync printer types that allow parameter sync
            if (pt.allowParametersSync != true) return@forEach

            // Null optional fields fall back to empty strings or false, and the name falls back to
            // deviceName when friendlyName is null.
            syncModels.add(
                PrinterSyncModel(
                    key = resolveNetworkKey(device).md5(),
                    address = device.deviceAddress,
                    extraParams = connectionJson(device.connectedWithIpAddress, device.isBLEDevice),
                    networkMacAddress = device.networkMacAddress,
                    portNumber = portToString(device.portNumber),
                    printerType = device.type ?: "",
                    printerTypeId = pt.id ?: "",
                    printerName = device.friendlyName ?: device.deviceName,
                    isRemoved = device.isRemoved ?: false,
                    currentUpdatedDate = device.updatedDateLong,
                    currentCreatedDate = device.createdDateLong,
                    currentStoreNumber = globalKey
                )
            )
        }
        return syncModels
    }
}
