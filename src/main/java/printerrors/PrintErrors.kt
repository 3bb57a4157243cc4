package printerrors

import app.error.AppError
import app.error.TypedError

/** The print screen lost the chain's handler it must answer; the flow cannot go on. */
class PrintFlowException(message: String) : AppError(message)

/** The user chose to edit the label instead of printing it. */
class EditRequestedError(message: String) : TypedError(message)

/** The user put off the printer's firmware update. */
class FirmwareUpdateSnoozedError(message: String) : TypedError(message)

/** The user cancelled printing because a DPR is missing. */
class MissingDprCancelledError(message: String) : TypedError(message)

/** The user went to the DPR report because a DPR is missing. */
class MissingDprGoToReportError(message: String) : TypedError(message)

/** The print was aborted before it finished. */
class PrintAbortedError(message: String) : TypedError(message)

/** The print was blocked and did not start. */
class PrintBlockedError(message: String) : TypedError(message)
