package com.bridabex.goops.printer

interface TBPrinterCommandsInterface {
  val deviceVendorId: Int
  val ithacaDeviceId: Int
  val terminalId: Int
  val workstationId: Int
  val statusSuccess: Int
  /**
   * PrinterTrayStatus compares its error code against this to report NOT_INSTALLED.
   */
  val statusCannotResolveDevice: Int
}
