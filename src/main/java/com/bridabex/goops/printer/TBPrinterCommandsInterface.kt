/*
 * Provides SDK-chosen integer identifiers and status codes; PrinterTrayStatus compares against
 * getStatusCannotResolveDevice.
 */
package com.bridabex.goops.printer

interface TBPrinterCommandsInterface {
  fun getDeviceVendorId(): Int
  fun getIthacaDeviceId(): Int
  fun getTerminalId(): Int
  fun getWorkstationId(): Int
  fun getStatusSuccess(): Int
  fun getStatusCannotResolveDevice(): Int
}
