/*
 * Applies server-sent tray settings to locally stored printers and then resets labeling defaults.
 * printerSettingsModelDeMapper groups the incoming rows by printer key and matches each group to a
 * stored device through deviceKey. It rebuilds that device's tray list from the rows and writes
 * the changed devices back through the printer DAO. clearStaleDefaults runs after every call that
 * passes the flavor and device checks, even when syncing is switched off, and reloads each device
 * from the database so it sees the rows just written.
 */
package com.bridabex.goops.mapper.receiver

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.checklist.persistence.database.entity.md5
import com.bridabex.goops.data.PrinterSettingsSyncModel
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeLabelSizes
import com.bridabex.goops.pricing.PricingGate
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import app.printer.sync.TrayConfigSync
import printer.mapping.PrinterTypeResolver
import printer.mapping.TrayLabelMapper

object PrinterSettingsSyncReceiver {

    private val gson = Gson()

    /**
     * The key a stored device is matched on is the MD5 of networkMacAddress, or of deviceAddress
     * when no MAC is stored; it must equal syncedPrintersKey in the response rows.
     */
    private fun OpsPrinterDevice.deviceKey(): String = (networkMacAddress ?: deviceAddress).md5()

    /**
     * True when any row in the whole response, not just one printer's rows, marks custom labels as
     * default; a null or empty list gives false.
     */
    private fun hasDefaultForCustomLabels(list: ArrayList<PrinterSettingsSyncModel>?): Boolean =
        list?.any { it.defaultCustomLabels == true } == true

    /**
     * Same rule as hasDefaultForCustomLabels, applied to the prepping default.
     */
    private fun hasDefaultForPrepping(list: ArrayList<PrinterSettingsSyncModel>?): Boolean =
        list?.any { it.defaultPrepping == true } == true

    /**
     * Runs the labeling default cleanup for the device owning each stored tray, newest tray first.
     */
    private fun clearStaleDefaults(context: Context, db: AppDatabase) {
        val allDevices = db.opsPrinterDeviceDao().getAll()
        val affectedTrays = allDevices
            ?.flatMap { it.trays }
            ?.sortedByDescending { it.updatedDateLong } ?: emptyList()

        affectedTrays.forEach { tray ->
            val hostDevice = allDevices
                ?.firstOrNull { it.trays.any { t -> t.id == tray.id } }
            // The device is reloaded by address rather than reusing hostDevice, so each call sees
            // the trays as saved by the previous iteration; a tray whose owner has no stored match
            // is skipped.
            val freshDevice = db.opsPrinterDeviceDao()
                .getDeviceByAddress(hostDevice?.deviceAddress)
                ?: return@forEach
            // A device with several trays is handled once per tray, each time with the ids of all
            // its current trays.
            OpsPrinterDevice.clearDefaultsForLabeling(context, freshDevice, ArrayList(freshDevice.trays.map { it.id }))
        }
    }

    fun printerSettingsModelDeMapper(context: Context, response: ArrayList<PrinterSettingsSyncModel>?) {
        // Returns before touching the database, so neither the insert nor the default cleanup
        // below runs on these builds or devices.
        if (!AppFlavor.hasStoredSubwayValue()) return

        val isDevice = DeviceIdHelper.isNormalDevice()
        if (!isDevice) return

        val db = AppDatabase.getAppDatabase(context)
        val list = arrayListOf<OpsPrinterDevice>()
        // Sync is enabled when the stored value contains true in any letter case; a missing
        // setting counts as disabled, and then only an empty insert and the cleanup run.
        val allowPrinterSync = db.nomeSettingsDao().getSettingValue("SyncPrinterSettings")
            ?.lowercase()?.contains("true") == true

        if (allowPrinterSync) {
            val allPrinter = db.opsPrinterDeviceDao().getAll()
            val allPrinterType = db.printerTypeDao().getAll()
            val params = db.nomeSettingsDao().getSettingValue("SyncPrinterSettingsParams")

            // Each section is switched on by a substring of the params setting; for example a
            // value of Label Size,Sensor Types enables label and sensor syncing but leaves the
            // default-printer flags untouched.
            val isLabelSyncEnabled = params?.contains("Label Size") == true
            val isSensorSyncEnabled = params?.contains("Sensor Types") == true
            val isPrinterStatusSyncEnabled = params?.contains("Default Printer Status") == true

            // Label sizes come from the pricing session's repository when pricing is enabled,
            // otherwise from the local table; a null result leaves assignedLabelSize null wherever
            // label syncing is on.
            val labelSizes = if (PricingGate.isPricingEnabled()) {
                PricingGate.getPricingSession()?.printJobRepository?.getAllLabelSizes()
            } else {
                db.nomeLabelSizesDao().findAll()
            }

            val groupedPrinters = response?.groupBy { it.syncedPrintersKey }
            // Computed over the whole response, so once any printer's row sets a default, every
            // synced tray's flag is rewritten, which clears it on all other trays.
            val forcePrepping = hasDefaultForPrepping(response)
            val forceCustomLabels = hasDefaultForCustomLabels(response)

            groupedPrinters?.forEach { (esk, printerSettings) ->
                val device = allPrinter?.firstOrNull { it.deviceKey() == esk }
                val deviceType = allPrinterType.firstOrNull { it.id == device?.printerTypeId }

                // Groups with no matching stored device, or whose printer type does not allow
                // parameter sync, are dropped and their device is not written.
                if (device != null && deviceType?.allowParametersSync == true) {
                    // Rows are applied oldest first, with missing timestamps sorting first; trays
                    // absent from this group are removed, since the list built here replaces
                    // device.trays.
                    val linkOrder = printerSettings.sortedBy { it.updatedDateUTCLong }
                    val newLinkerList = arrayListOf<OpsPrinterDevice.Tray>()
                    linkOrder.forEach {
                        val resolvedId = PrinterTypeResolver.resolveDeviceAddress(it.sideId, device)
                        // A row whose resolved id matches no existing tray starts a new Tray for
                        // this device's address.
                        val mLink = device.trays.firstOrNull { l -> l.id == resolvedId } ?: OpsPrinterDevice.Tray(device.deviceAddress)
                        // Missing timestamps count as 0, so a server row without one never
                        // overrides an existing tray that has a timestamp; with both at 0 the
                        // server row wins.
                        val serverTime = it.updatedDateUTCLong ?: 0L
                        val deviceTime = mLink.updatedDateLong ?: 0L

                        // An existing tray that is newer on the device keeps its local values
                        if (device.trays.any { l -> l.id == resolvedId } && serverTime < deviceTime) {
                            newLinkerList.add(mLink)
                        } else {
                            mLink.apply {
                                id = resolvedId
                                isActive = true
                                if (isSensorSyncEnabled) labelType = TrayLabelMapper.fromLabelName(it.sensorType)

                                if (isPrinterStatusSyncEnabled) {
                                    // A row that marks the tray as the continuous default also
                                    // makes it the labeling default.
                                    isDefaultForLabeling = it.isDefaultForLabeling == true || it.defaultContinuous == true
                                    if (forceCustomLabels) {
                                        isDefaultForCustomLabels = it.defaultCustomLabels == true
                                    }
                                    if (forcePrepping) {
                                        isDefaultForPrepping = it.defaultPrepping == true
                                    }
                                }

                                if (isLabelSyncEnabled) {
                                    // The cast yields null when the entry is not a NomeLabelSizes,
                                    // and no key match also yields null, clearing any previously
                                    // assigned size.
                                    assignedLabelSize = labelSizes?.firstOrNull { ls -> ls._getId() == it.labelSizeKey } as? NomeLabelSizes
                                }

                                // extraParams holds TrayConfig JSON; only fields present are
                                // applied, headResolution is converted with toInt(), and a parse
                                // failure is logged while the rest of the tray update continues.
                                it.extraParams?.let { extra ->
                                    try {
                                        val config: TrayConfigSync.TrayConfig = Gson().fromJson(
                                            extra,
                                            object : TypeToken<TrayConfigSync.TrayConfig>() {}.type
                                        )
                                        config.trayType?.let { v -> trayType = v }
                                        config.headResolution?.let { v -> headResolution = v.toInt() }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        AppLogger.logMessage("Error while parsing extra params sync settings Json")
                                    }
                                }

                                // Server values, including isRemoved and both timestamps,
                                // overwrite the tray, which is then marked with sync state 1.
                                isRemoved = it.isRemoved
                                createdDateLong = it.createdDateUTC
                                updatedDateLong = it.updatedDateUTCLong
                                syncState = 1
                            }
                            newLinkerList.add(mLink)
                        }
                    }

                    // Saved and restored around the trays assignment so the device keeps its
                    // syncState, whatever that assignment does.
                    val preservedSyncState = device.syncState
                    device.trays = newLinkerList
                    device.syncState = preservedSyncState

                    list.add(device)
                }
            }
        }

        // Runs even when syncing is off, and then with an empty list.
        db.opsPrinterDeviceDao().insertAll(list)
        clearStaleDefaults(context, db)
    }
}
