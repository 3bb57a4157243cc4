package com.bridabex.goops.printer

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.config.AppConstants
import app.label4.LabelInfo
import app.label7.PrintTask
import app.label7.PrinterConfig
import app.label7.TagFilter
import app.printer2.PrinterConfig as PrinterConfig2
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.database.kiosk.NomeLabelSizes
import com.bridabex.goops.database.kiosk.result.LabelSizeResult
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.goops.entity.printer.PrinterStatus
import com.bridabex.goops.pricing.repo.PricingRepository
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.typeconverters.TrayConverter
import printermodel.PrinterData
import printermodel.TrayData

/**
 * A label printer the app knows, stored as one row of the OpsPrinterDevice table (deviceAddress is
 * the key, trays are one JSON column through TrayConverter). The fields marked @Ignore live only
 * in memory.
 */
@Entity
data class OpsPrinterDevice(
    var deviceName: String? = null,
    @PrimaryKey
    var deviceAddress: String = "",
    var friendlyName: String? = null,
    var connectionStatus: String? = null,
    var type: String? = null,
    var printerTypeId: String? = null,
    var location: String? = null,
    var PRID: Int? = null,
    @TypeConverters(TrayConverter::class)
    var trays: ArrayList<Tray> = ArrayList(),
    var portNumber: Int? = null,
    var connectedWithIpAddress: Boolean? = null,
    var networkMacAddress: String? = null,
    @get:JvmName("getIsRemoved") @set:JvmName("setIsRemoved")
    var isRemoved: Boolean? = false,
    var updatedDateLong: Long? = null,
    var createdDateLong: Long? = null,
    var syncState: Int = 0,
    @get:JvmName("getIsBLEDevice") @set:JvmName("setIsBLEDevice")
    var isBLEDevice: Boolean? = false,
    var autoConnect: Boolean? = true,
    var triggerMode: String? = null,
    var feedButtonMode: String? = null,
    @Ignore var errorMessage: String? = null,
    @Ignore var isDefault: Boolean = false,
    @Ignore var pageCount: Int? = null,
    @Ignore var isSelected: Boolean = false,
    @Ignore var selectedTray: Tray? = null,
    @Ignore var isPrintOnSpecificPageNeeded: Boolean = false
) {
    /** Set from a connection result: the printer reported that its firmware needs an update. */
    @Ignore var needsFirmwareUpdate: Boolean? = null

    /** A printer found by a listing, with the trays already converted. */
    constructor(printer: PrinterConfig, trays: List<Tray>) : this(
        deviceName = printer.name,
        deviceAddress = printer.deviceAddress,
        friendlyName = printer.name,
        PRID = printer.copies,
        trays = ArrayList(trays),
        pageCount = printer.pageCount
    )

    /** A printer found by a network or Bluetooth scan, not yet connected. */
    constructor(deviceAddress: String, portNumber: Int?, deviceName: String?) : this(
        deviceName = deviceName,
        deviceAddress = deviceAddress,
        friendlyName = null,
        portNumber = portNumber
    )

    /** A Bluetooth printer found by discovery. */
    @SuppressLint("MissingPermission")
    constructor(device: BluetoothDevice) : this(deviceName = device.name, deviceAddress = device.address)

    /** A Boha station reported by the TB printer SDK. */
    constructor(info: TBDeviceInfo) : this(
        deviceName = info.name,
        deviceAddress = info.host,
        type = "BOHA_STATION",
        location = info.location,
        PRID = info.PRID
    )

    /** The modules that print, each with its own default tray. */
    enum class PrintableModule {
        Labeling, Prepping, CustomLabels, Timers, Settings
    }

    /** One label roll of a printer: its media, the label size assigned to it and its defaults. */
    data class Tray(
        var id: Any? = null,
        var assigned: Boolean = false,
        var labelType: PrinterConfig2.LabelType? = null,
        var assignedLabelSize: NomeLabelSizes? = null,
        var status: PrinterConfig2.PrinterStatus2? = null,
        var isRfid: Boolean = false,
        var isDefault: Boolean = false,
        var isSelected: Boolean = false,
        var deviceType: String? = null,
        var trayType: String? = null,
        var headResolution: Int? = null,
        var isActive: Boolean = true,
        var printerModel: String? = null,
        var isDefaultForLabeling: Boolean = false,
        var isDefaultForPrepping: Boolean = false,
        var isDefaultForCustomLabels: Boolean = false,
        var alternativeLabelSize: NomeLabelSizes? = null,
        /** Settings sync of this tray: 0 until its row was sent, and the row's dates. */
        var syncState: Int = 0,
        var updatedDateLong: Long? = null,
        var createdDateLong: Long? = null,
        var isRemoved: Boolean = false
    ) {
        /** A tray as a printer listing reports it. */
        constructor(tray: TrayData) : this(
            id = tray.id, labelType = tray.labelType, status = tray.status, trayType = tray.trayType,
            headResolution = tray.headResolution, isActive = tray.isActive
        )

        fun isDefaultFor(module: PrintableModule): Boolean = when (module) {
            PrintableModule.CustomLabels -> isDefaultForCustomLabels
            PrintableModule.Prepping -> isDefaultForPrepping
            else -> isDefaultForLabeling
        }
    }

    companion object {
        private const val TERMINAL_PRID = 994994
        private const val USB_WORKSTATION_PRID = 994995

        private fun dao(context: Context = SubWayApplication.getAppContext()) =
            AppDatabase.getAppDatabase(context).opsPrinterDeviceDao()

        /** Every stored printer that is not removed. */
        fun getAll(): List<OpsPrinterDevice>? = dao().getAll()

        fun getAllAsLiveData(): LiveData<List<OpsPrinterDevice>> =
            dao().getAllLiveData().map { list -> list.orEmpty().filterNotNull().filter { it.isRemoved != true } }

        fun getDevices(connectionStatus: String = "CONNECTED"): List<OpsPrinterDevice>? =
            dao().getDevices(connectionStatus)

        fun getDevicesLiveData(connectionStatus: String = "CONNECTED"): LiveData<List<OpsPrinterDevice>> =
            dao().getDevicesLiveData(connectionStatus)

        /** The printers in the given state that connect by themselves. */
        fun getAutoConnectDevices(connectionStatus: String): List<OpsPrinterDevice>? =
            getDevices(connectionStatus)?.filter { it.autoConnect == true }

        fun getAllByDefaultName(defaultName: String): List<OpsPrinterDevice>? =
            dao().getAllByDefaultName(defaultName)

        /** One entry per active tray of the connected printers, each a copy holding only that tray. */
        fun splitTrays(): List<PrinterDeviceAdapter.PrinterTray> = split(getDevices().orEmpty())

        private fun split(devices: List<OpsPrinterDevice>): List<PrinterDeviceAdapter.PrinterTray> =
            devices.flatMap { device ->
                device.trays.filter { it.isActive }
                    .map { PrinterDeviceAdapter.PrinterTray(device.copy(trays = arrayListOf(it))) }
            }

        /**
         * The stored printer, as a copy holding only that tray, whose tray is the default of the
         * module; for labeling the tray must also hold the given label size.
         */
        fun getDefaultPrinterByModule(module: PrintableModule, labelSize: LabelInfo? = null): OpsPrinterDevice? =
            split(getAll().orEmpty()).map { it.opsPrinterDevice }.firstOrNull { device ->
                device.trays.any { tray ->
                    tray.isDefaultFor(module) && (module != PrintableModule.Labeling || labelSize == null ||
                            tray.assignedLabelSize?._getId() == labelSize._getId())
                }
            }

        val preppingDefaultPrinter: OpsPrinterDevice?
            get() = getDefaultPrinterByModule(PrintableModule.Prepping)

        val customLabelsDefaultPrinter: OpsPrinterDevice?
            get() = getDefaultPrinterByModule(PrintableModule.CustomLabels)

        /** The first printer with a tray fit for the label size, defaults of the module first. */
        fun getPrinterToPrintOn(
            module: PrintableModule,
            labelTemplate: LabelTemplateModel?,
            labelSize: LabelSizeResult?,
            isNomeFlow: Boolean = false
        ): OpsPrinterDevice? =
            PricingRepository(SubWayApplication.getAppContext())
                .getPrintableTrays(module, labelTemplate, labelSize, isNomeFlow, true)
                .firstOrNull()

        /** The tray of the printer that holds the label size, else its first tray. */
        fun getTrayToPrintOn(printer: OpsPrinterDevice, labelSize: LabelSizeResult?): Tray? =
            printer.trays.firstOrNull { it.assignedLabelSize?._getId() == labelSize?.id }
                ?: printer.trays.firstOrNull()

        /**
         * Moves the box to a ready tray of another printer, one of the ready tray ids given, that
         * holds the same label size as the box's tray.
         */
        fun getReadyPrinterTray(context: Context, printableBox: PrintableBox?, readyTrayIds: List<String>) {
            val box = printableBox ?: return
            val size = box.tray?.assignedLabelSize ?: return
            for (device in dao(context).getDevices("CONNECTED")) {
                val tray = device.trays.firstOrNull { tray ->
                    tray.isActive && tray.assignedLabelSize?._getId() == size._getId() &&
                            readyTrayIds.any { it.toDoubleOrNull() == tray.id.toString().toDoubleOrNull() }
                } ?: continue
                tray.status = PrinterConfig2.PrinterStatus2.READY
                box.printerDevice = device
                box.tray = tray
                return
            }
        }

        /** The same, reading the ready sides (status 24) of the box's printer from its statuses. */
        @JvmName("getReadyPrinterTrayFromStatuses")
        fun getReadyPrinterTray(context: Context, printableBox: PrintableBox?, statuses: List<PrinterStatus>) {
            val device = printableBox?.printerDevice ?: return
            val readySides = statuses.flatMap { status ->
                listOfNotNull(
                    AppConstants.LEFT_LOWERCASE.takeIf { status.leftPrinterStatus == 24 },
                    AppConstants.RIGHT_LOWERCASE.takeIf { status.rightPrinterStatus == 24 },
                    AppConstants.EXTERNAL_LOWERCASE.takeIf { status.externalPrinterStatus == 24 }
                )
            }
            val readyIds = device.trays.filter { it.trayType in readySides }.map { it.id.toString() }
            getReadyPrinterTray(context, printableBox, readyIds)
        }

        /** Marks the box's tray inactive in its stored printer. */
        fun disablePrinterTray(context: Context, printableBox: PrintableBox?) {
            val trayId = printableBox?.tray?.id?.toString() ?: return
            val address = printableBox.printerDevice?.deviceAddress ?: return
            val device = dao(context).getDeviceByAddress(address) ?: return
            device.trays.filter { it.id.toString() == trayId }.forEach { it.isActive = false }
            printableBox.tray?.isActive = false
            dao(context).update(device)
        }

        /**
         * Clears the labeling default on the trays of other printers that hold a label size for
         * which a tray of this device (trayIds) is now the labeling default.
         */
        fun clearDefaultsForLabeling(context: Context, device: OpsPrinterDevice, trayIds: ArrayList<Any?>) {
            val ids = trayIds.map { it.toString() }
            val sizes = device.trays
                .filter { it.isDefaultForLabeling && it.id.toString() in ids }
                .mapNotNull { it.assignedLabelSize?._getId() }
            if (sizes.isEmpty()) return
            for (other in dao(context).getAll()) {
                if (other.deviceAddress == device.deviceAddress) continue
                var changed = false
                other.trays.filter { it.isDefaultForLabeling && it.assignedLabelSize?._getId() in sizes }.forEach {
                    it.isDefaultForLabeling = false
                    changed = true
                }
                if (changed) dao(context).update(other)
            }
        }

        /** The file printer: prints into files, with one die-cut tray. */
        fun newEmulatorOpsPrinterDevice(): OpsPrinterDevice {
            val type = PrinterType.emulatorPrinterType
            val device = OpsPrinterDevice(
                deviceName = type.printerName,
                friendlyName = type.printerName,
                deviceAddress = type.id,
                type = type.id,
                printerTypeId = type.id,
                connectionStatus = "CONNECTED"
            )
            device.trays.add(Tray(type.id, true, PrinterConfig2.LabelType.DIECUT, deviceType = type.id))
            return device
        }

        /** Name of a Wi-Fi printer from its type or model name; null when it is not a known Zebra. */
        fun getNameFromType(context: Context?, type: String?): String? {
            val name = type ?: return null
            val id = when {
                name.contains("ZT231") || name.contains("ZT_231") -> R.string.zebra_zt_231_printer_wifi
                name.contains("ZD411") -> R.string.zebra_411_printer_wifi
                name.contains("ZD621") -> R.string.zebra_621_printer_wifi
                name.contains("ZQ521") -> R.string.zebra_521_printer_wifi
                name.contains("ZEBRA") -> R.string.zebra_wifi
                else -> return null
            }
            return context?.getString(id)
        }

        /** Name of a Bluetooth printer from its type or model name; null when it is not a known Zebra. */
        fun getDefaultNameFromType(context: Context?, type: String?): String? {
            val name = type ?: return null
            val id = when {
                name.contains("ZT231") || name.contains("ZT_231") -> R.string.zebra_zt_231_printer
                name.contains("ZD411") -> R.string.zebra_411_printer
                name.contains("ZD621") -> R.string.zebra_621_printer
                name.contains("ZQ521") -> R.string.zebra_521_printer
                name.contains("ZEBRA") -> R.string.zebra_bluetooth
                else -> return null
            }
            return context?.getString(id)
        }

        /** "Left", "Right" or "External" for a terminal tray, else "Tray n" from its position. */
        fun getTrayName(trayType: String?, position: Int): String {
            val context = SubWayApplication.getAppContext()
            return when (trayType) {
                AppConstants.LEFT_LOWERCASE -> context.getString(R.string.left)
                AppConstants.RIGHT_LOWERCASE -> context.getString(R.string.right)
                AppConstants.EXTERNAL_LOWERCASE -> context.getString(R.string.external)
                else -> "Tray ${position + 1}"
            }
        }

        private fun trayTypeAt(position: Int): String = when (position) {
            0 -> AppConstants.LEFT_LOWERCASE
            1 -> AppConstants.RIGHT_LOWERCASE
            else -> AppConstants.EXTERNAL_LOWERCASE
        }

        /** True when a tray of the terminal device has no tray type yet. */
        fun shouldSetTrayTypes(device: OpsPrinterDevice): Boolean = device.trays.any { it.trayType == null }

        /** Stores the Boha terminal (PRID 994994) with a tray type on each tray, by position. */
        fun createTerminalDevice(context: Context): OpsPrinterDevice {
            val device = dao(context).getDeviceById(TERMINAL_PRID) ?: OpsPrinterDevice(
                deviceName = context.getString(R.string.boha_terminal),
                deviceAddress = TERMINAL_PRID.toString(),
                friendlyName = context.getString(R.string.boha_terminal),
                connectionStatus = "CONNECTED",
                type = "BOHA_TERMINAL",
                PRID = TERMINAL_PRID
            )
            device.trays.forEachIndexed { index, tray -> if (tray.trayType == null) tray.trayType = trayTypeAt(index) }
            dao(context).insert(device)
            return device
        }

        /**
         * Stores the USB workstation (PRID 994995) with one tray per printer the service lists:
         * firstValue is the tray's PRID and thirdValue marks an inactive tray.
         */
        fun createUsbWorkstation(context: Context, list: List<TagFilter?>) {
            val device = OpsPrinterDevice(
                deviceName = context.getString(R.string.boha_terminal),
                deviceAddress = USB_WORKSTATION_PRID.toString(),
                friendlyName = context.getString(R.string.boha_terminal),
                connectionStatus = "CONNECTED",
                type = "BOHA_USB_WORKSTATION",
                PRID = USB_WORKSTATION_PRID
            )
            val stored = dao(context).getDeviceById(USB_WORKSTATION_PRID)
            list.filterNotNull().forEachIndexed { index, item ->
                val id = item.firstValue?.toDouble() ?: return@forEachIndexed
                val tray = stored?.trays?.firstOrNull { it.id.toString() == id.toString() }
                    ?: Tray(id, true, PrinterConfig2.LabelType.DIECUT, trayType = trayTypeAt(index))
                tray.isActive = item.thirdValue != PrinterSDKFactory().getTBPrinterCommands().getTrayInactiveStatus()
                device.trays.add(tray)
            }
            dao(context).insert(device)
        }

        /**
         * Adds the trays the status list reports that the stored terminal device lacks (an external
         * tray plugged in) and drops those it no longer reports; true when the trays changed.
         */
        fun addRemoveExternalTray(context: Context, oldTrays: List<Double>, statusList: List<TagFilter?>?): Boolean {
            val device = dao(context).getDeviceById(TERMINAL_PRID) ?: return false
            val reported = statusList.orEmpty().mapNotNull { it?.firstValue?.toDouble() }
            val added = reported.filter { it !in oldTrays }
            val removed = oldTrays.filter { it !in reported }
            if (added.isEmpty() && removed.isEmpty()) return false
            device.trays.removeAll { it.id.toString().toDoubleOrNull() in removed }
            added.forEach {
                device.trays.add(Tray(it, true, PrinterConfig2.LabelType.DIECUT, trayType = AppConstants.EXTERNAL_LOWERCASE))
            }
            dao(context).update(device)
            return true
        }
    }
}

// Converts the device into its printer data model, keeping only the selected tray when one is given.
fun OpsPrinterDevice.abstract(selectedTray: OpsPrinterDevice.Tray? = null): PrinterData {
    // Trays are matched by id rather than identity, so a copy of a tray still selects; an id not
    // on this device yields an empty tray list.
    val selectedTrays = if (selectedTray != null) {
        trays.filter { it.id == selectedTray.id }
    } else {
        trays
    }
    return PrinterData(
        deviceName = deviceName,
        deviceAddress = deviceAddress,
        connectionStatus = connectionStatus,
        type = type,
        location = location,
        prid = PRID,
        trays = selectedTrays.map { it.abstract() },
        portNumber = portNumber,
        isBLEDevice = isBLEDevice,
        networkMacAddress = networkMacAddress,
        triggerMode = triggerMode,
        feedButtonMode = feedButtonMode
    )
}

/**
 * Falls back to deviceName only when friendlyName is null; an empty friendly name is returned as
 * is.
 */
fun OpsPrinterDevice.getRealName(): String? = friendlyName ?: deviceName

// Prefers the friendly name; otherwise builds a station label from the device name.
fun OpsPrinterDevice.getSmartName(context: Context?): String {
    // Resource strings need a context, so without one the result is an empty string.
    if (context != null) {
        // An empty friendly name is skipped here, unlike in getRealName.
        friendlyName?.takeIf { it.isNotEmpty() }?.let { return it }
        var name = deviceName
            ?.substringAfter(context.getString(R.string.boha_work_station_non_translatable))
            ?.replace(" ", "")
        // A name that passes this check is returned without the station prefix.
        if (name != null && name.startsWith(context.getString(R.string.boha_station), true)) {
            return name
        }
        // If deviceName is null, the result ends in "null", because Kotlin string concatenation
        // renders null that way.
        name = context.getString(R.string.boha_station) + " " + name
        return name
    }
    return ""
}

// Cancels the jobs the Avery Dennison SDK still holds for this printer.
fun OpsPrinterDevice.cancelPrintJobs() = PrinterSDKFactory().getADPrinterSDK().cancelPrint(deviceAddress)

fun OpsPrinterDevice.Tray.abstract(): TrayData =
    TrayData(
        id = id,
        isActive = isActive,
        labelType = labelType,
        trayType = trayType,
        status = status,
        headResolution = headResolution
    )

// The tray as the TB printer service's status request takes it (as PrinterHelper builds one per mech): its id, whether it is active, label type, model and status.
fun OpsPrinterDevice.Tray.toTrayModel(): PrintTask =
    PrintTask(taskId = id ?: 0, enabled = isActive, template = labelType, name = deviceType, source = status)

// The device as the printer SDKs' connection takes it: its type as the printer name, its printer id (where the TB
// service's PrinterConfig keeps it), its trays as the TB service's status request takes them and its scanner modes.
fun OpsPrinterDevice.toPrinterConfig(): PrinterConfig =
    PrinterConfig(deviceName, deviceAddress, null, type, null, PRID, ArrayList(trays.map { it.toTrayModel() }), null,
        triggerMode = triggerMode, feedButtonMode = feedButtonMode)
