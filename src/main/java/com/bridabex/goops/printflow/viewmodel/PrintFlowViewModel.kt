/*
 * Runs one print chain per view model and turns everything the chain reports into screen events.
 * The chain is chosen from the request's printFlowRequestType, built by WeldeTor with this object
 * as its listeners, and started in init. Each listener method posts an event to stateLiveData, and
 * most events carry the MelreDorHandler the chain passed in, so the observing screen can answer
 * through it. The chain's final result, error or cancel posts a finishing event.
 */
package com.bridabex.goops.printflow.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.print.PrintCallbackBase
import app.print.PrintResult
import app.print.model.PrintAction2
import app.print.model.PrintRequest
import app.melredor.BarcodeAndVoicePickErrorListener
import melredor.CameraScanListener
import melredor.CheckAlternatePrinterListener
import melredor.CheckPrinterStatusListener
import melredor.CheckUserSessionListener
import melredor.CustomCodeWarningListener
import melredor.EpcAtmaGenerationListener
import app.melredor.EpcDuplicateHandlerListener
import app.melredor.ExternalInteractionListener
import melredor.FillAtPrintTimeListener
import melredor.LabelSizeSelectionListener
import melredor.MissingDprListener
import app.melredor.PrinterErrorHandlerListener
import app.melredor.PrinterFirmwareUpdateListener
import app.melredor.PrinterSelectionListener
import melredor.Sgtin96ErrorListener
import app.ui.event.EpcErrorEvent
import app.ui.event.OrderType
import app.melredor.MelreDorHandler
import app.commission.OneShotLiveData
import app.error.AppError
import app.ui.event.BarcodeEvent
import app.ui.event.CodeEvent
import app.ui.event.ContentEvent
import app.ui.event.Content
import app.ui.event.PrintEventType
import app.ui.event.ProgressEvent
import app.ui.event.ScreenEvent
import app.ui.event.SelectionEvent
import app.ui.event.TextEvent
import weldetor.WeldeTor
import corresult.CoRResult

class PrintFlowViewModel(
    appContext: Context,
    val printRequest: PrintRequest,
) :
    ViewModel(),
    MissingDprListener, FillAtPrintTimeListener, CameraScanListener,
    ExternalInteractionListener, PrinterSelectionListener, LabelSizeSelectionListener, CheckAlternatePrinterListener,
    BarcodeAndVoicePickErrorListener, PrinterFirmwareUpdateListener, EpcDuplicateHandlerListener, PrinterErrorHandlerListener,
    CheckPrinterStatusListener, CheckUserSessionListener, Sgtin96ErrorListener, EpcAtmaGenerationListener,
    CustomCodeWarningListener {
    /**
     * Starts with Idle from init; every later event comes from the chain's callbacks below.
     */
    private val _stateLiveData = OneShotLiveData<ScreenEvent>()
    val stateLiveData: LiveData<ScreenEvent>
        get() = _stateLiveData

    /**
     * Declared above init so it exists when init executes it. Each request type picks a builder,
     * and the full Print chain takes more listener arguments than MiniPrint.
     */
    private val printFlow = when (printRequest.printFlowRequestType) {
        PrintAction2.MiniPrint -> {
            WeldeTor.createWeldeTor(
                appContext,
                this,
                this,
                this,
                this,
                this,
                this,
                this,
                this,
                this,
                this,
                this,
                this,
                printRequest,
            )
        }

        PrintAction2.ConnectToPrinter -> {
            WeldeTor.createConnectChain(appContext, this, this)
        }

        PrintAction2.SelectALabelSize -> {
            WeldeTor.createLabelSizeChain(appContext, this)
        }

        PrintAction2.SelectAPrinter -> {
            WeldeTor.createSelectPrinterChain(
                appContext,
                this,
                this,
                this,
                this,
            )
        }

        PrintAction2.Print -> {
            WeldeTor.createFullWeldeTor(
                appContext,
                this,
                this,
                this,
                this,
                this,
                this,
                this,
                this,
                this,
                this,
                this,
                this,
                this,
                this,
                this,
                this,
                printRequest,
            )
        }
    }

    init {
        // setValue puts Idle in place synchronously before the chain starts, so it comes before
        // any posted event.
        _stateLiveData.setValue(
            ScreenEvent(
                PrintEventType.Idle,
            ),
        )
        // execute receives the same request the chain was built with, and its outcome comes back
        // through this anonymous callback.
        printFlow.execute(
            printRequest,
            object : PrintCallbackBase() {
                override fun onResult(result: CoRResult?) {
                    // Every result is treated as a PrintResult and handed to onSuccess.
                    onSuccess(result as PrintResult)
                }

                fun onSuccess(coRResult: PrintResult) {
                    // The result is stored in the request's progressListener field before
                    // FinishWithSuccess is posted.
                    printRequest.progressListener = coRResult
                    sendEvent(ScreenEvent(PrintEventType.FinishWithSuccess))
                }

                override fun onError(error: AppError?) {
                    // The error is kept on the request in printerState before FinishWithError is
                    // posted.
                    printRequest.printerState = error
                    sendEvent(ScreenEvent(PrintEventType.FinishWithError))
                }

                override fun onCancel() {
                    sendEvent(ScreenEvent(PrintEventType.Cancel))
                }
            },
        )
    }

    private fun sendEvent(event: ScreenEvent) {
        // Uses postValue, so the listener methods may be called off the main thread.
        _stateLiveData.postValue(event)
    }

    private fun postEvent(event: ScreenEvent) {
        // Has the same effect as sendEvent; only generate uses it.
        _stateLiveData.postValue(event)
    }

    fun invokeCompletion() {
        // Runs the request's errorCallback if one is set; nothing happens otherwise.
        printRequest.errorCallback?.invoke()
    }

    override fun generate(
        code: String,
        callback: MelreDorHandler,
    ) {
        // The failing code travels in a CodeEvent together with the handler.
        postEvent(CodeEvent(PrintEventType.EpcATMAGenerationFailure, callback, code))
    }

    override fun showMelreDor(callback: MelreDorHandler) {
        sendEvent(ScreenEvent(PrintEventType.SelectPrinter, callback))
    }

    override fun onGetUserSession(callback: MelreDorHandler) {
        sendEvent(ScreenEvent(PrintEventType.GetUserSession, callback))
    }

    override fun requestDprReport(callback: MelreDorHandler) {
        sendEvent(ScreenEvent(PrintEventType.CheckMissingDPR, callback))
    }

    override fun showLoading() {
        // Paired with hideLoading. These two and onPrintStarted post events with no handler, so
        // the observer has nothing to reply through.
        sendEvent(ScreenEvent(PrintEventType.FetchEPCFromATMAStarted))
    }

    override fun onErrorPrinterNotReady(callback: MelreDorHandler) {
        sendEvent(ScreenEvent(PrintEventType.ErrorPrinterNotReady, callback))
    }

    override fun registerMelreDor(
        s: String,
        callback: MelreDorHandler,
    ) {
        // s is passed through unchanged as the TextEvent text.
        sendEvent(TextEvent(PrintEventType.CustomCodeWarning, callback, s))
    }

    override fun onBarcodeErrors(
        set: Set<OrderType>,
        callback: MelreDorHandler,
    ) {
        // The set of failing order types reaches the observer as a SelectionEvent.
        sendEvent((SelectionEvent(PrintEventType.ErrorDynamicBarcodeOrVoicePick, callback, set)))
    }

    override fun showStatus(
        message: String,
        callback: MelreDorHandler,
    ) {
        // Each call posts a new ProgressEvent of type Update carrying the message.
        sendEvent(ProgressEvent(PrintEventType.ProgressUpdate, callback, ProgressEvent.ProgressType.Update, message))
    }

    override fun requestInteraction(callback: MelreDorHandler) {
        sendEvent(ScreenEvent(PrintEventType.GetPrinterSettings, callback))
    }

    override fun onPrintStarted() {
        sendEvent(ScreenEvent(PrintEventType.PrintingStarted))
    }

    override fun startCameraScan(callback: MelreDorHandler) {
        sendEvent(ScreenEvent(PrintEventType.ScanWithCamera, callback))
    }

    override fun onFillAtPrintTime(callback: MelreDorHandler) {
        sendEvent(ScreenEvent(PrintEventType.FillAtPrintTime, callback))
    }

    override fun onPrinterError(
        printerErrorEventType: Content,
        callback: MelreDorHandler,
    ) {
        // The printer error content is wrapped in a ContentEvent along with the handler.
        sendEvent(ContentEvent(PrintEventType.PrinterError, callback, printerErrorEventType))
    }

    override fun onEpcError(
        failedEpc: String?,
        callback: MelreDorHandler,
    ) {
        // failedEpc may be null and is wrapped as EpcErrorEvent.Error.
        sendEvent(EpcErrorEvent(PrintEventType.EPCError, callback, EpcErrorEvent.Error(failedEpc)))
    }

    override fun showPrompt(
        code: String,
        callback: MelreDorHandler,
    ) {
        // The code is carried in a BarcodeEvent of type SGTIN96ErrorCode.
        sendEvent(BarcodeEvent(PrintEventType.SGTIN96ErrorCode, callback, code))
    }

    override fun hideLoading() {
        sendEvent(ScreenEvent(PrintEventType.FetchEPCFromATMAEnded))
    }

    override fun requestLabelSizeSelection(callback: MelreDorHandler) {
        sendEvent(ScreenEvent(PrintEventType.SelectLabelSize, callback))
    }

    override fun show(callback: MelreDorHandler) {
        // The alternate printer warning carries the handler like the other prompts.
        sendEvent(ScreenEvent(PrintEventType.WarnAlternatePrinter, callback))
    }
}
