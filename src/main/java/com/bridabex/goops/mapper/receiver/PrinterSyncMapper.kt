/*
 * Creates or updates stored printer devices from server printer rows. syncPrinterDevices matches
 * each row to a stored device by the MD5 of its deviceAddress, or starts a new device. It copies
 * name, connection and type fields across when the printer type allows parameter sync and the row
 * is not older than the local copy. The two private parsers read connection flags out of each
 * row's extraParams JSON, and every path ends in one insertAll call, with an empty list when the
 * flavor, device or setting checks fail.
 */
package com.bridabex.goops.mapper.receiver

import android.content.Context
import com.google.gson.Gson
import com.bridabex.goops.data.PrinterExtraParamsModel
import com.bridabex.goops.data.PrinterSyncModel
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.md5
import printer.mapping.PrinterTypeResolver

object PrinterSyncMapper {

    private val gson = Gson()

    /**
     * Returns the flag from the extraParams JSON; null or malformed JSON ends in an exception and
     * gives false, while a valid object without the field gives null.
     */
    private fun parseConnectedWithIpAddress(extraParams: String?): Boolean? {
        return try {
            gson.fromJson(extraParams, PrinterExtraParamsModel::class.java).connectedWithIpAddress
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Same handling as parseConnectedWithIpAddress, applied to isBLEDevice.
     */
    private fun parseIsBLEDevice(extraParams: String?): Boolean? {
        return try {
            gson.fromJson(extraParams, PrinterExtraParamsModel::class.java).isBLEDevice
        } catch (e: Exception) {
            false
        }
    }

    fun syncPrinterDevices(context: Context, response: ArrayList<PrinterSyncModel>?) {
        val list = arrayListOf<OpsPrinterDevice>()

        if (!AppFlavor.hasStoredSubwayValue()) {
            AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().insertAll(list)
            return
        }

        val isDevice = DeviceIdHelper.isNormalDevice()
        if (!isDevice) {
            AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().insertAll(list)
            return
        }

        // Sync is enabled only when the stored value contains true in any letter case; otherwise
        // nothing from the response is applied.
        val allowPrinterSync = AppDatabase.getAppDatabase(context).nomeSettingsDao().getSettingValue("SyncPrinterSettings")?.lowercase()?.contains("true") == true
        val allPrinterType = AppDatabase.getAppDatabase(context).printerTypeDao().getAll()
        if (allowPrinterSync) {
            val params = AppDatabase.getAppDatabase(context).nomeSettingsDao().getSettingValue("SyncPrinterSettingsParams")
            val allPrinter = AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().getAll()

            response?.forEach {
                // Unlike the settings sync key, this key is the MD5 of deviceAddress alone; an
                // unmatched row gets a fresh OpsPrinterDevice.
                val mPrinter = allPrinter?.firstOrNull { printer -> printer.deviceAddress.md5() == it.key } ?: OpsPrinterDevice()
                // Another printer with the same name but a different address
                val duplicatePrinterNameCurrentPrinter = allPrinter?.firstOrNull { printer -> printer.friendlyName == it.printerName && printer.deviceAddress != it.address}

                val deviceType = allPrinterType.firstOrNull { type -> type.id == it.printerTypeId }

                // Rows whose printer type is unknown or does not allow parameter sync are skipped
                // entirely.
                if (deviceType?.allowParametersSync == true) {
                    // A device whose deviceAddress is empty is always written; others only when
                    // the row's timestamp is equal to or later than the local one, with missing
                    // timestamps counted as 0.
                    if (mPrinter.deviceAddress.isEmpty() || (it.updatedDateUTCLong ?: 0L) >= (mPrinter.updatedDateLong ?: 0L)) {
                        if (params?.contains("Printer Name") == true) {
                            // A clashing name gets the row's address appended; for example, an
                            // incoming Kitchen at address B, while another stored Kitchen has
                            // address A, becomes KitchenB.
                            val suffixPrinterName = if (duplicatePrinterNameCurrentPrinter != null) it.address else ""
                            mPrinter.apply {
                                friendlyName = it.printerName + suffixPrinterName
                                deviceName = it.printerName + suffixPrinterName
                            }
                        }

                        mPrinter.apply {
                            connectedWithIpAddress = parseConnectedWithIpAddress(it.extraParams)
                            isBLEDevice = parseIsBLEDevice(it.extraParams)
                            deviceAddress = it.address
                            networkMacAddress = it.networkMacAddress
                            // The port is only overwritten with a numeric value; a non-numeric
                            // string leaves the previous port.
                            it.portNumber?.let { ps -> if (ps.toIntOrNull() != null) portNumber = ps.toInt() }
                            printerTypeId = it.printerTypeId
                            // A missing or empty printerType falls back to the resolver's name for
                            // printerTypeId.
                            type = if (it.printerType.isNullOrEmpty()) PrinterTypeResolver.findPrinterType(it.printerTypeId)?.name else it.printerType
                            isRemoved = it.isRemoved
                            updatedDateLong = it.updatedDateUTCLong
                            // Devices renamed for a duplicate name are stored with sync state 0,
                            // all others with 1.
                            syncState = if (duplicatePrinterNameCurrentPrinter == null) 1 else 0
                            createdDateLong = it.createdDateUTC
                        }

                        list.add(mPrinter)
                    }
                }
            }
        }

        AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().insertAll(list)
    }
}
