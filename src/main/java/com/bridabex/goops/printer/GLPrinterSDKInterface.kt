/*
 * Declares what a printer SDK wrapper must provide: integer and string values that it chooses for
 * connection states, actions and messages, plus printing, connecting by MAC address, by device or
 * over Wi-Fi, and opening and closing the port. Callers read these values from the implementation
 * instead of using fixed constants.
 */
package com.bridabex.goops.printer

import android.content.Context
import android.graphics.Bitmap
import app.printer2.PrinterConfig as PrinterEnums

interface GLPrinterSDKInterface {
  val connectionStateConnecting: Int
  val connectionStateDisconnect: Int
  val connectionStateConnected: Int
  val connectionStateFailed: Int
  val actionConnectionState: String
  val actionUsbPermission: String
  val actionQueryPrinterState: String
  val printerCommandErrorValue: Int
  val stateDisconnectValue: Int
  val connectPrinterValue: Int
  val messageUpdateParameterValue: Int

  /**
   * Returns a Boolean result. When options are omitted, a new default PrintableModuleOptions is
   * created for each call.
   */
  fun print(
    context: Context,
    bmp: Bitmap,
    count: Int,
    printType: PrinterEnums.PrintType,
    labelPrintOptions: PrintableModuleOptions = PrintableModuleOptions()
  ): Boolean

  fun connectToDevice(context: Context, macAddress: String)
  fun connectToDevice(context: Context, device: OpsPrinterDevice)
  fun connectToDeviceViaWifi(
    context: Context,
    macAddress: String,
    connectionMode: String
  )

  fun openPort()
  fun closePort()
  fun isDeviceConnectionFactoryManagerAvailable(): Boolean
  /**
   * The overload with an address asks about one printer; the overload without arguments leaves the
   * choice to the implementation.
   */
  fun isConnected(macAddress: String): Boolean
  fun isConnected(): Boolean
  fun getStateString(): String
}
