package com.bridabex.goops.printer

interface OnServiceConnectionListener {
  /**
   * called when service successfully connected
   */
  fun onServiceConnect()

  /**
   * called when service failed connection
   */
  fun onServiceFailure()

  /**
   * called when service successfully connected
   */
  fun onServiceConnectWithIP(opsPrinterDevice: OpsPrinterDevice) {
  }

  /**
   * called when service failed connection
   */
  fun onServiceFailedToConnectWithIP() {
  }
}
