package events

/**
 * Posted on the main bus by the sync alarm when a background sync did not succeed.
 */
class PrinterScanEvent
