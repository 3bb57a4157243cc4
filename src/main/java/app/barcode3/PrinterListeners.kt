package app.barcode3

/** Listens for barcodes that a printer's scanner reads; PrinterModule holds the one registered. */
interface BarcodeScanInterface

/** Listens for errors that a printer reports; PrinterModule holds the one registered. */
interface PrinterErrorInterface

/** Listens for presses of a printer's trigger; PrinterModule holds the one registered. */
interface TriggerPressInterface
