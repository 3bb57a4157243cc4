package error

import app.error.TypedError

// The errors the print chain (WeldeTor) routes to its side-quest handlers. A route matches an
// error by its class name (AppError.errorName), so an instance with an empty message stands for
// the whole kind.

/** No printer is selected for the print; the user picks one. */
class PrinterSelectionError(message: String) : TypedError(message)

/** The selected printer cannot be reached; the user picks one. */
class PrinterConnectionError(message: String) : TypedError(message)

/** The printer needs settings the app lacks (Bluetooth permission or state). */
class PrinterSettingsError(message: String) : TypedError(message)

/** The connection needs settings the app lacks (Bluetooth permission or state). */
class PrinterConnectionSettingsError(message: String) : TypedError(message)

/** The label should print on the alternate printer; the user picks one. */
class AlternatePrinterError(message: String) : TypedError(message)

/** The printer has no label size for the print; the user picks one. */
class LabelSizeRequiredError(message: String) : TypedError(message)

/** A code must be scanned with the camera before printing. */
class CameraScanRequiredError(message: String) : TypedError(message)
