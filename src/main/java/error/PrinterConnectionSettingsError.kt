package error

import app.error.TypedError

/**
 * The printer connection needs settings the app lacks (Bluetooth permission or state); the print
 * chain (WeldeTor) routes it from the printer connection step to the printer settings step. A
 * route matches an error by its class name (AppError.errorName).
 */
class PrinterConnectionSettingsError(message: String) : TypedError(message)
