package com.bridabex.goops.printer

/**
 * Search results are delivered as one complete list.
 */
interface PrinterListInterface {
  /**
   * Called to return list of printers searched
   * @param deviceList
   * All printer's data
   */
  fun onListPrintersResults(deviceList: List<OpsPrinterDevice>)
}
