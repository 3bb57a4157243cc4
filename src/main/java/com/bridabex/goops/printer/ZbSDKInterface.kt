/*
 * Declares the contract for a printer SDK: registering a Bluetooth or Wi‑Fi device, reading its
 * status, printing a bitmap with a copy count and cut flag, scanning for Wi‑Fi printers, switching
 * die-cut or continuous media, and disconnecting. Results come back through callbacks, not return
 * values.
 */
package com.bridabex.goops.printer

import android.content.Context
import android.graphics.Bitmap
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.goops.entity.printer.ZPrinterStatus

interface ZbSDKInterface {

    fun createBluetoothDevice(deviceAddress: String, deviceName: String, callback: (Boolean) -> Unit)
    fun createWifiDevice(portNumber: Int?, ipAddress: String, callback: (Boolean) -> Unit)
    fun getStatus(device: OpsPrinterDevice, callback: (ZPrinterStatus) -> Unit)
    fun print(context: Context, bitmap: Bitmap, device: OpsPrinterDevice, copies: Int, isCut: Boolean, model: LabelTemplateModel? = null, callback: (String?) -> Unit)
    fun scanWifi(context: Context, listener: FoundPrinterInterface)
    fun setIsDieCut(isDieCut: Boolean, deviceAddress: String, portNumber: Int?)
    fun setIsContinuous(isContinuous: Boolean, deviceAddress: String, portNumber: Int?)
    fun disconnectPrinter(deviceAddress: String, deviceName: String)

    /**
     * Listener for scanWifi that receives each found printer as an address and port, and the end
     * of the scan as a separate call.
     */
    interface FoundPrinterInterface {
        fun onSuccess(address: String, port: Int)
        fun onCompleteScan()
    }

}
