package corerror

import app.error.TypedError

/** A step needs the user, but the print runs without one (a remote print); the print is aborted. */
class UserInteractionRequiredError(message: String) : TypedError(message)

/** Attributes the label needs are missing; the print is aborted. */
class RequiredAttributesMissingError(message: String) : TypedError(message)

/** The selected printer is not connected. */
class PrinterNotConnectedError(message: String) : TypedError(message)

/** No printer could be found for the print. */
class NoPrinterFoundError(message: String) : TypedError(message)

/** The printer has no tray that fits the print. */
class NoTrayFoundError(message: String) : TypedError(message)
