package com.bridabex.goops.printer

import android.content.Context
import android.graphics.Bitmap
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.entity.printer.PrinterTrayStatus
import app.printer2.PrinterConfig as PrinterEnums

interface TBPrinterSDKInterface {

  /**
   * Attempt to connect to the thermal printer service
   */
  fun <T : OnServiceConnectionListener> reconnectToService(
    context: T? = null,
    printerType: PrinterType? = null,
    printerAddress: String? = null
  )

  fun connectToPrinter(
    context: Context,
  )

  /**
   * Attempt to connect to the thermal printer service
   */
  fun doConnectService(listener: OnServiceConnectionListener)

  /**
   * Attempt to disconnect from the thermal printer service
   */
  fun disconnectFromService()

  fun stopStatusUpdate()

  fun printCurrentLabel(
    prid: Int,
    uuid: Bitmap,
    data: Int,
    content_type: String
  )

  /**
   * Set status of the printer tray
   *
   * @param printerType
   * Printer type
   * @param device
   * The printer model
   */
  fun setPrinterStatus(
    printerType: PrinterType?,
    device: OpsPrinterDevice,
    onAllowed: () -> Unit
  )

  fun listAllPrinter(type: PrinterType, listener: PrinterListInterface)
  fun clickCancelAll()

  /**
   * Updates arrive as a list of tray statuses for the given prId.
   */
  fun subscribeToPrinterStatusUpdate(
    prId: Int,
    listener: StatusInterface
  )

  /**
   * This overload only reports success or not-connected, not the individual tray statuses.
   */
  fun getAllPrinterStatuses(
    device: PrintableBox,
    listener: PrinterStatusInterface,
    context: Context
  )

  /**
   * This overload returns every tray status for the prId in one list.
   */
  fun getAllPrinterStatuses(
    prId: Int,
    listener: StatusInterface
  )

  /**
   * Receives the statuses of the printer trays
   */
  interface StatusInterface {
    /**
     * Called to return the status of the printer device
     */
    fun onSuccess(
      statuses: List<PrinterTrayStatus>
    )
  }

  /**
   * Receives the status of a printer tray
   */
  interface PrinterTrayInterface {
    /**
     * Called to return the status of the printer device
     */
    fun onSuccess(
      status: PrinterEnums.PrinterStatus2?
    )

    /**
     * Called to return the error status of the printer device
     */
    fun onError()
  }

  /**
   * Interface to return results of the printer status
   *
   */
  interface PrinterStatusInterface {
    /**
     * Called to return the status of the printer device
     */
    fun onSuccess()

    /**
     * Called when the printer device is not connected
     */
    fun onPrinterNotConnected()
  }
}
