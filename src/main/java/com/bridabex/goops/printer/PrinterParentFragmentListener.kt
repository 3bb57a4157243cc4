/*
 * Declares the calls a parent printer screen offers its child pages: showing or hiding the left,
 * right, refresh and bottom controls, setting the page title, starting and stopping scanning, and
 * reporting which printer kind was chosen or which device was clicked, connected, edited or
 * disconnected. Only the contract is declared here, so what each call does depends on the
 * implementing class.
 */
package com.bridabex.goops.printer

import com.bridabex.goops.database.entity.printer.PrinterType

interface PrinterParentFragmentListener {
    fun changeLeftButtonVisibility(isVisible: Boolean)
    fun changePageName(newTitle: String)
    fun changeRightButtonAction(newAction: PrinterDialogParentFragment.RightButtonAction)
    fun changeRightButtonVisibility(isVisible: Boolean)
    fun changeBottomLayoutVisibility(isVisible: Boolean)
    fun changeRefreshButtonVisibility(isVisible: Boolean)
    fun changeRightButtonColors()
    fun startScanning()
    fun stopScanning()
    fun isBluetoothAvailable(): Boolean
    fun onBluetoothDeviceClicked(device: OpsPrinterDevice)
    fun onConnectIpTapped(printerType: PrinterType?)
    fun onDeviceDisconnected()
    fun onWifiPrinterSelected(printerType: PrinterType?)
    fun onWifiADTPPrinterSelected(printerType: PrinterType?)
    fun onTBPrinterSelected(printerType: PrinterType?)
    fun labelSizeSelection(selected: Boolean)
    /**
     * reconnect is nullable and defaults to false, so callers can leave it out.
     */
    fun connectToDevice(
        device: OpsPrinterDevice?,
        reconnect: Boolean? = false
    )
    fun onFilePrinterSelected(printerType: PrinterType?)
    fun onBlePrinterSelected(printerType: PrinterType?)
    /**
     * headResolution defaults to null, so callers without a resolution value can omit it.
     */
    fun onIpDeviceConnected(device: OpsPrinterDevice, headResolution: Int? = null)
    fun scanTB()
    fun editDevice(device: OpsPrinterDevice?)
    fun onBlueToothPrinterSelected(printerType: PrinterType?)
}
