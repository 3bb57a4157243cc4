package events

/**
 * Posted on the main bus when a printer from the printers list was connected and saved.
 */
class PrinterConnectedEvent
