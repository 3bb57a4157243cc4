package app.label7

/**
 * What requestPrinterStatus hands back at once; the statuses themselves reach its listener.
 */
class StatusResult
