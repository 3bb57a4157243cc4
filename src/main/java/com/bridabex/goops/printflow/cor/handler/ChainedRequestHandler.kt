package com.bridabex.goops.printflow.cor.handler

import app.error.AppError
import app.logging4.CorLogger
import app.print.PrintCallbackBase
import app.print.model.CoRRequest
import corresult.CoRResult
import java.util.Date

/**
 * Abstract base class for the Chain of Responsibility handlers in the label printing workflow.
 *
 * This class defines the core structure for a Chain of Responsibility,
 * where each handler in the chain can either process a `CoRRequest` or pass it on to the next handler.
 *
 * The chain ends when the request is fully processed by a handler.
 *
 * Subclasses must implement the [handleRequest] method to define their specific handling logic.
 */
abstract class ChainedRequestHandler {

    // Reference to the next handler in the chain
    private var nextHandler: ChainedRequestHandler? = null

    /**
     * Both maps are keyed by errorName, so any AppError with the same name matches. There is one
     * handler per name.
     */
    private val errorHandlers = HashMap<String, ChainedRequestHandler>()

    private val melreDorHandlers = HashMap<String, ChainedRequestHandler>()

    protected abstract fun handleRequest(
        coRRequest: CoRRequest,
        coRResult: CoRResult,
        printCallback: PrintCallbackBase?
    )

    fun completeRequest(
        coRRequest: CoRRequest,
        coRResult: CoRResult,
        printCallback: PrintCallbackBase?
    ) {
        // Once this is set, passToNext and handleMelreDor dispatch a cancel for this request.
        coRRequest.isCompleted = true
        printCallback?.dispatchCancel()
    }

    protected fun deliverResult(
        coRRequest: CoRRequest,
        coRResult: CoRResult,
        printCallback: PrintCallbackBase?
    ) {
        // This sends the result, the same signal passToNext sends at the end of the chain.
        printCallback?.dispatchResult(coRResult)
    }

    /**
     * Handles requests that require user intervention via a MelreDor flow.
     * When a specific error occurs, this method triggers the corresponding side-quest handler.
     *
     * If the request has been completed, the callback is dispatched as canceled.
     * If a registered side-quest handler exists for the error, it processes the request.
     * Otherwise, the original error result is returned via the callback.
     *
     * @param coRException The exception that triggered the side quest.
     * @param coRRequest The current request in the chain.
     * @param coRResult The result from the previous handler.
     * @param printCallback The callback used for delivering the final result.
     * @param onMelreDorSuccess Callback invoked upon successful completion of the side quest.
     */
    protected fun handleMelreDor(
        coRException: AppError,
        coRRequest: CoRRequest,
        coRResult: CoRResult,
        printCallback: PrintCallbackBase?,
        onMelreDorSuccess: () -> Unit
    ) {
        // if the request is already completed - call back with canceled
        if (coRRequest.isCompleted && printCallback != null) {
            printCallback.dispatchCancel()
            return
        }

        // A side-quest handler is found by errorName only.
        val handler: ChainedRequestHandler? = melreDorHandlers[coRException.errorName]
        if (handler != null) {
            // This wrapper forwards errors and cancels unchanged. When the side-quest chain ends
            // with its result, it runs onMelreDorSuccess and does not pass that result to
            // printCallback.
            handler.handle(coRRequest, coRResult, object : PrintCallbackBase() {
                override fun onError(error: AppError?) {
                    printCallback?.dispatchError(error)
                }

                override fun onCancel() {
                    printCallback?.dispatchCancel()
                }

                override fun onResult(printerResult: CoRResult?) {
                    onMelreDorSuccess.invoke()
                }
            })
        } else {
            // With no side-quest handler for this name, the error itself goes back.
            printCallback?.dispatchError(coRException)
        }
    }

    /**
     * Handles errors that occur during request processing.
     * If a specific error handler exists for the given exception, it processes the request.
     * Otherwise, logs the error and returns the exception via the callback.
     *
     * @param coRException The exception to handle.
     * @param coRRequest The current request in the chain.
     * @param coRResult The result from the previous handler.
     * @param printCallback The callback used for delivering the final result.
     */
    fun handleError(
        coRException: AppError,
        coRRequest: CoRRequest,
        coRResult: CoRResult,
        printCallback: PrintCallbackBase?
    ) {
        // A registered error handler takes over with the original callback. Nothing is logged on
        // that path.
        val handler: ChainedRequestHandler? = errorHandlers[coRException.errorName]
        if (handler != null) {
            handler.handle(coRRequest, coRResult, printCallback)
        } else {
            val now = Date()
            // The log line is prefixed with Date.toString() of the current time.
            val logMessage = "$now: ${coRException.message}"
            CorLogger.log(logMessage)
            printCallback?.dispatchError(coRException)
        }
    }

    /**
     * Passes the request to the next handler in the chain.
     * If no further handlers exist, the result is delivered via the callback.
     *
     * If the request has been completed, a cancellation response is dispatched.
     *
     * @param coRRequest The current request to be passed down the chain.
     * @param coRResult The result from the previous handler.
     * @param printCallback The callback used to deliver the final result if no further processing is needed.
     */
    fun passToNext(
        coRRequest: CoRRequest,
        coRResult: CoRResult,
        printCallback: PrintCallbackBase?
    ) {
        if (coRRequest.isCompleted && printCallback != null) {
            printCallback.dispatchCancel()
            return
        }
        if (nextHandler != null) {
            nextHandler!!.handle(coRRequest, coRResult, printCallback)
        } else {
            // At the end of the chain the result goes out through dispatchResult. The wrapping
            // callbacks in this class treat onResult as success.
            printCallback?.dispatchResult(coRResult)
        }
    }

    /**
     * Passes the request to the next handler in the chain, but modifies the behavior of the callback.
     * If a next handler exists, the [onOccurrenceSuccess] callback is invoked instead of passing the result forward.
     * If no next handler exists, the original result is returned via the callback.
     *
     * If the request has been completed, a cancellation response is dispatched.
     *
     * @param coRRequest The current request to be passed down the chain.
     * @param coRResult The result from the previous handler.
     * @param printCallback The callback used to deliver the final result if no further processing is needed.
     * @param onOccurrenceSuccess Callback invoked upon successful completion of further processing in the chain.
     */
    protected fun passToNextWithCallback(
        coRRequest: CoRRequest,
        coRResult: CoRResult,
        printCallback: PrintCallbackBase? = null,
        onOccurrenceSuccess: () -> Unit
    ) {
        if (coRRequest.isCompleted && printCallback != null) {
            printCallback.dispatchCancel()
            return
        }
        if (nextHandler != null) {
            // The rest of the chain reports through this wrapper. Its onResult, the end-of-chain
            // signal, runs onOccurrenceSuccess instead of reaching printCallback.
            nextHandler!!.handle(coRRequest, coRResult, object : PrintCallbackBase() {
                override fun onError(error: AppError?) {
                    printCallback?.dispatchError(error)
                }

                override fun onCancel() {
                    printCallback?.dispatchCancel()
                }

                override fun onResult(printerResult: CoRResult?) {
                    onOccurrenceSuccess.invoke()
                }
            })
        } else {
            printCallback?.dispatchResult(coRResult)
        }
    }

    /**
     * Adds an error handler for a specific [AppError] to the chain.
     * When this error occurs during processing, the provided handler will handle the request instead of the default behavior.
     *
     * @param coRException The error type for which this handler should be invoked.
     * @param onErrorHandler The handler that should process requests when this error occurs.
     * @return The current handler instance to allow for method chaining.
     */
    fun addErrorHandler(
        coRException: AppError,
        onErrorHandler: ChainedRequestHandler
    ) : ChainedRequestHandler {
        // A later registration for the same errorName replaces the earlier one.
        errorHandlers[coRException.errorName] = onErrorHandler

        return this
    }

    /**
     * Adds a side-quest handler for a specific [AppError] to the chain.
     * When this error occurs, the provided side-quest handler will be triggered to handle the request.
     *
     * @param coRException The error type that should trigger the side quest.
     * @param onMelreDorHandler The handler responsible for managing the side quest.
     * @return The current handler instance to allow for method chaining.
     */
    fun addMelreDorHandler(
        coRException: AppError,
        onMelreDorHandler: ChainedRequestHandler
    ) : ChainedRequestHandler {
        // A later registration for the same errorName replaces the earlier one.
        melreDorHandlers[coRException.errorName] = onMelreDorHandler

        return this
    }

    /**
     * This returns this handler, not nextHandler, so a chain is built by calling it on each
     * handler in turn.
     */
    fun setNextHandler(nextHandler: ChainedRequestHandler): ChainedRequestHandler {
        this.nextHandler = nextHandler

        return this
    }

    fun handle(
        coRRequest: CoRRequest,
        coRResult: CoRResult,
        printCallback: PrintCallbackBase? = null
    ) {
        // This is the public entry point, since handleRequest is protected. Callers outside the
        // class start or resume a chain here.
        handleRequest(coRRequest, coRResult, printCallback)
    }
}
