package scanning

/**
 * Marks the screen that takes printer scans (the main activity); nothing is called through it.
 */
interface PrinterScanData
