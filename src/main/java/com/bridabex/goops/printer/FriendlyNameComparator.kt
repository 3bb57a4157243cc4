package com.bridabex.goops.printer

// Orders printer trays by the friendly name of their device.
class FriendlyNameComparator<T> : Comparator<T> {
    /**
     * Elements must be PrinterTray, or the cast throws; null friendly names sort first.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        (a as PrinterDeviceAdapter.PrinterTray).opsPrinterDevice.friendlyName,
        (b as PrinterDeviceAdapter.PrinterTray).opsPrinterDevice.friendlyName
    )
}
