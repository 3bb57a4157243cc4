package actions

/**
 * Printer actions and the callback of the screen they report to (the main activity); nothing is
 * called through the callback.
 */
class PrinterActions {
    interface PrinterCallback
}
