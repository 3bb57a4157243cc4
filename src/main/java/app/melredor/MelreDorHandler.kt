/*
 * Callback contract for a handler: implementers must supply onCoRException, onCancel and
 * onContinue, while onMelreDor and onOccurrence throw UnsupportedOperationException unless
 * overridden and onLoopBack does nothing.
 */
package app.melredor

import app.error.TypedError

interface MelreDorHandler {

    /**
     * The default throws before the callback can run.
     */
    fun onMelreDor(coRException: TypedError, onMelreDorCallback: () -> Unit) {
        throw UnsupportedOperationException(
            "Side quests and loop back not supported by the current Handler"
        )
    }

    // Only receives the exception, does not define behavior
    fun onCoRException(coRException: TypedError)

    fun onOccurrence(onOccurrenceSuccess: () -> Unit) {
        throw UnsupportedOperationException(
            "Continue and loop back not supported by the current Handler"
        )
    }

    fun onCancel()

    fun onContinue()

    // Default implementation for onLoopBack
    fun onLoopBack() {}
}
