/*
 * Stand-in for the printer SDK's printer model (not served): the printer and tray data that the app
 * hands to the printer SDKs when it connects to a printer or updates its settings. Only the fields
 * the app fills are here, and the printer's answer to a print.
 */
package printermodel

import app.label7.LabelBasicInfo
import app.printer2.PrinterConfig

/** A printer as the printer SDKs take it, built from the app's stored device. */
data class PrinterData(
    val deviceName: String? = null,
    val deviceAddress: String = "",
    val connectionStatus: String? = null,
    val type: String? = null,
    val location: String? = null,
    val prid: Int? = null,
    val trays: List<TrayData> = emptyList(),
    val portNumber: Int? = null,
    val isBLEDevice: Boolean? = null,
    val networkMacAddress: String? = null,
    val triggerMode: String? = null,
    val feedButtonMode: String? = null
) {
    /** The label's basic infos (text fields, EPC values) that go to the printer with the bitmap. */
    val labelInfos = ArrayList<LabelBasicInfo>()

    fun setLabelInfos(infos: List<LabelBasicInfo>) {
        labelInfos.clear()
        labelInfos.addAll(infos)
    }
}

/** One tray of a printer as the printer SDKs take it. */
data class TrayData(
    val id: Any? = null,
    val isActive: Boolean = true,
    val labelType: PrinterConfig.LabelType? = null,
    val trayType: String? = null,
    val status: PrinterConfig.PrinterStatus2? = null,
    val headResolution: Int? = null
)

/** What a printer answered to a print: whether it printed, and the address it reports when it moved. */
class PrinterResponse(val success: Boolean, val deviceAddress: String? = null)
