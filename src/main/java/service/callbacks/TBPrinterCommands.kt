package service.callbacks

/**
 * The terminal printer's command values the app reads; UsbPrinterProfile implements it and
 * PrinterSDKFactory hands it out.
 */
interface TBPrinterCommands {
    /** The status value a tray reports (TagFilter.thirdValue) when it is inactive. */
    fun getTrayInactiveStatus(): Int

    /** The error code of a tray the device cannot resolve; PrinterTrayStatus reports it as not installed. */
    fun getStatusCannotResolveDevice(): Int
}
