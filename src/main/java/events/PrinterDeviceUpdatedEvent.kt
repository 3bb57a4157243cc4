package events

/**
 * Posted on the main bus when a printer device row was updated, such as after a connection test.
 */
class PrinterDeviceUpdatedEvent
