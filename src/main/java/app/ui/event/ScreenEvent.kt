package app.ui.event

import app.label7.LabelSettings
import app.melredor.MelreDorHandler

/**
 * What the print flow asks its screen to show: the step or outcome in [state], and the chain's
 * handler in [target] that the screen answers once the user has acted. Steps that only inform
 * carry no target. The subclasses carry what their step shows.
 */
open class ScreenEvent(val state: PrintEventType, val target: MelreDorHandler? = null)

/** The label's barcode or voice pick problems, shown before printing. */
class SelectionEvent(state: PrintEventType, target: MelreDorHandler?, val selectedIds: Set<OrderType>?) :
    ScreenEvent(state, target)

/** A barcode code that lacks attributes (SGTIN-96). */
class BarcodeEvent(state: PrintEventType, target: MelreDorHandler?, val code: String?) : ScreenEvent(state, target)

/** A code that the step reports, such as the EPC that ATMA failed to generate. */
class CodeEvent(state: PrintEventType, target: MelreDorHandler?, val code: String) : ScreenEvent(state, target)

/** A text that the step shows, such as the alias of a custom code field. */
class TextEvent(state: PrintEventType, target: MelreDorHandler?, val text: String?) : ScreenEvent(state, target)

/** What the printer reported when it failed. */
class Content(val labelSettings: LabelSettings?)

/** A printer error with what the printer reported. */
class ContentEvent(state: PrintEventType, target: MelreDorHandler?, val content: Content) : ScreenEvent(state, target)

/** An EPC that could not be written, with the EPC that failed. */
class EpcErrorEvent(state: PrintEventType, target: MelreDorHandler?, val error: Error) : ScreenEvent(state, target) {
    class Error(val failedEpc: String?)
}

/** Shows, updates or hides the progress dialog with [message]. */
class ProgressEvent(
    state: PrintEventType,
    target: MelreDorHandler?,
    val progressType: ProgressType,
    val message: String?
) : ScreenEvent(state, target) {
    enum class ProgressType { Show, Update, Hide }
}
