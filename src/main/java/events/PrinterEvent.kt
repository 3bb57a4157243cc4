package events

/**
 * Posted on the main bus when the stored printers changed, so printer settings pages reload them.
 */
class PrinterEvent
