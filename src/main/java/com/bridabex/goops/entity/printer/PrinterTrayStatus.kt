/*
 * Holds one printer tray's identifier, raw status codes and tray-position flags, and turns the
 * codes into a PrinterStatus2 value. getPrinterStatus checks the not-installed codes before the
 * ready code.
 */
package com.bridabex.goops.entity.printer

import com.bridabex.goops.printer.ad.PrinterSDKFactory
import app.printer2.PrinterConfig as PrinterEnums
import com.bridabex.goops.utilities.AppFlavor

class PrinterTrayStatus {
  var prId: Int? = null
  var printerStatusCode: Int? = null
  var printerStatusErrorCode: Int? = null
  var printerErrorCode = 0
  var isLeftTray = false
  var isRightTray = false
  var isExternalTray = false

  /**
   * Compares only prId and the three code fields, not the tray flags. A null argument always gives
   * false, because the non-null printerErrorCode is then compared with null.
   */
  fun areEqual(tray: PrinterTrayStatus?): Boolean {
    return prId == tray?.prId && printerStatusCode == tray?.printerStatusCode &&
        printerStatusErrorCode == tray?.printerStatusErrorCode &&
        printerErrorCode == tray?.printerErrorCode
  }

  fun getPrinterStatus(): PrinterEnums.PrinterStatus2 {
    // The TB command set is fetched only for the BohaOps flavor; in other flavors the third
    // not-installed check is skipped.
    val TBPrinterSDKCommands = if (AppFlavor.isBohaOps()) PrinterSDKFactory().getTBPrinterCommands() else null
    // Not-installed codes win over the ready code. For example, status code 24 with error code 160
    // returns NOT_INSTALLED.
    if ((printerStatusErrorCode == 160) ||
        (printerStatusErrorCode == -44) ||
        (TBPrinterSDKCommands != null && printerStatusErrorCode == TBPrinterSDKCommands.getStatusCannotResolveDevice())) {
      return PrinterEnums.PrinterStatus2.NOT_INSTALLED
    }
    if (printerStatusCode == 24) {
      return PrinterEnums.PrinterStatus2.READY
    }
    return PrinterEnums.PrinterStatus2.NOT_READY
  }
}
