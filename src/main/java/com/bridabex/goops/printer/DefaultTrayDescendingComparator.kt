package com.bridabex.goops.printer

// Orders printer trays so that default labeling trays come first.
class DefaultTrayDescendingComparator<T> : Comparator<T> {
    /**
     * Arguments are swapped to sort descending: default trays first, then non-default, then
     * devices with no tray.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        (b as PrinterDeviceAdapter.PrinterTray)
            .opsPrinterDevice.trays.firstOrNull()?.isDefaultForLabeling,
        (a as PrinterDeviceAdapter.PrinterTray)
            .opsPrinterDevice.trays.firstOrNull()?.isDefaultForLabeling
    )
}
