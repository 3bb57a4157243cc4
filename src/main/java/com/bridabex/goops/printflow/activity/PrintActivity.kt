/*
 * Runs one print request as a dialog-driven activity and reports its outcome to the caller through
 * an app-private broadcast. The companion's launch puts the request on PrintQueue, registers a
 * one-shot PrintResultReceiver and starts the activity. onCreate dequeues that request, builds
 * PrintFlowViewModel and observes its stateLiveData. processPrintFlowEvent routes each ScreenEvent
 * to a dialog or fragment, which answers through the event's MelreDorHandler. The finishWith
 * methods send the matching broadcast, stop the print timer and close the activity, while batch
 * printing progress arrives separately through the BatchPrintCallback overrides.
 */
package com.bridabex.goops.printflow.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.callbacks.BatchPrintCallback
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.StringResources2 as StringResources
import com.bridabex.goops.StyleIds
import com.bridabex.goops.database.kiosk.PriceValue
import com.bridabex.goops.labelling.FillAtPrintTimeDialog
import com.bridabex.goops.nome.batchPrinting.BatchPrintingCallbacks
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.nome.models.BatchItemPrintingStatus
import com.bridabex.goops.printer.LabelSizeDialogFragment
import com.bridabex.goops.printer.PrinterDialogParentFragment
import com.bridabex.goops.printer.SelectPrinterDialogFragment
import com.bridabex.goops.printflow.viewmodel.FillUserInputViewModel
import com.bridabex.goops.printflow.viewmodel.LabelSizeViewModel
import com.bridabex.goops.printflow.viewmodel.PrintConfirmViewModel
import com.bridabex.goops.printflow.viewmodel.PrintFlowViewModel
import com.bridabex.goops.printflow.viewmodel.PrintTrayViewModel
import com.bridabex.goops.printflow.viewmodel.PrinterSelectionViewModel
import com.bridabex.goops.printflow.viewmodel.PrinterSettingsViewModel
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.viewmodel.CameraScanViewModel
import com.bridabex.goops.viewmodel.EmptyStateTwo
import com.bridabex.goops.viewmodel.ScreenStateHolder
import com.bridabex.goops.views.fragments.BarcodeScanDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import app.print.PrintCallback
import app.label7.LabelSettings
import printerresult.PrinterResult
import printerrors.EditRequestedError
import printerrors.FirmwareUpdateSnoozedError
import printerrors.MissingDprCancelledError
import printerrors.MissingDprGoToReportError
import printerrors.PrintFlowException
import app.error.TypedError
import app.ui.event.BarcodeEvent
import app.ui.event.CodeEvent
import app.ui.event.ContentEvent
import app.ui.event.EpcErrorEvent
import app.ui.event.OrderType
import app.ui.event.PrintEventType
import app.ui.event.ProgressEvent
import app.ui.event.ScreenEvent
import app.ui.event.SelectionEvent
import app.ui.event.TextEvent
import app.printflow.factory.AppContextPrintRequestDetailFactory
import app.printflow.factory.AppContextPrintRequestFactory
import app.printflow.factory.AppContextPrintRequestViewModelFactory
import app.printflow.factory.PrintRequestContextViewModelFactory
import app.printflow.factory.PrintRequestOnlyViewModelFactory
import app.printflow.factory.PrintRequestViewModelFactory
import app.printflow.factory.PrinterSettingsViewModelFactory
import app.logging4.PrintFlowLogger
import app.print.queue.PrintQueue
import app.print.model.PrintAction2
import app.print.model.PrintRequest
import app.melredor.MelreDorHandler
import java.util.UUID

/**
 * Implements BatchPrintCallback so batch printing progress can be shown from this screen while the
 * single-request flow runs through processPrintFlowEvent.
 */
class PrintActivity : BasePrintFlowActivity(), BatchPrintCallback {

    /**
     * Stays null until onCreate finds a queued request. Every step that needs the request returns
     * early when it is null, and in that case the step's listener is not called.
     */
    private var printViewModel: PrintFlowViewModel? = null

    /**
     * Each one is assigned only when its step runs, through ViewModelProvider on this activity, so
     * reading it before that step throws UninitializedPropertyAccessException. A repeated step
     * gets the same stored instance back from the provider, and only its listener is replaced (and
     * its request, for the settings model).
     */
    lateinit var printerSettingsViewModel: PrinterSettingsViewModel
    lateinit var fillUserInputViewModel: FillUserInputViewModel
    lateinit var labelSizeSelectionViewModel: LabelSizeViewModel
    lateinit var printerSelectionViewModel: PrinterSelectionViewModel
    lateinit var printerStatusViewModel: PrintTrayViewModel
    lateinit var userSessionViewModel: PrintConfirmViewModel

    /**
     * Kept in a field so both the back handler and the close warning can disable it before
     * forwarding the back press.
     */
    private var onBackPressedCallback: OnBackPressedCallback? = null

    private var dialog: AlertDialog? = null
    /**
     * Replaced on each onBatchItemsUpdated call, which dismisses the old one first.
     * updateBatchProgressDialog updates it in place.
     */
    private var batchProgressDialog: BatchPrintingCallbacks? = null
    /**
     * Set by startPrintTimeout. Each finish path cancels it, and so does onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Created lazily by the viewModels delegate on first use and kept for the activity's lifetime.
     * launchCameraScan collects its scanFlow.
     */
    private val cameraScanViewModel: CameraScanViewModel by viewModels()

    companion object {
        // These actions are sent only with setPackage(packageName) and received by a receiver
        // registered as not exported. PrintResultReceiver maps each action to one PrintCallback
        // method.
        private const val ACTION_PRINT_SUCCESS = "PrintActivity.print_success"
        private const val ACTION_PRINT_ERROR = "PrintActivity.print_error"
        private const val ACTION_PRINT_CANCELLED = "PrintActivity.print_cancelled"

        // Intent extra read in onCreate. A false value switches to the transparent theme, and a
        // missing extra counts as dimmed.
        private const val PRINT_ACTIVITY_DIMMED_KEY = "PRINT_ACTIVITY_DIMMED_KEY"

        // 1000 * 60 = 60000 ms is the print timeout length. The timer ticks every oneSecondInMs,
        // but the ticks do no work.
        private const val oneMinuteInMs = 1000 * 60L
        private const val oneSecondInMs = 1000L

        // Hands a request to a new PrintActivity and wires up the result path, and the order of
        // steps matters. The request is enqueued before the activity starts because onCreate takes
        // it from PrintQueue.dequeue. The receiver is registered before startActivity, so the
        // result broadcast cannot arrive before anything listens. dimmed goes to onCreate as an
        // intent extra.
        fun launch(
            appContext: Context,
            printRequest: PrintRequest,
            printCallback: PrintCallback,
            dimmed: Boolean = true
        ) {
            // One receiver per launch, bound to this request and callback. It unregisters itself
            // when the first result broadcast arrives.
            val receiver = PrintResultReceiver(printRequest, printCallback)

            // Replaces any errorCallback already set on the request. When the request invokes it,
            // the receiver is unregistered. The catch absorbs the exception unregisterReceiver
            // throws if the receiver was already removed, for example after it handled a
            // broadcast.
            printRequest.errorCallback = {
                try {
                    appContext.unregisterReceiver(receiver)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val filter = IntentFilter().apply {
                addAction(ACTION_PRINT_SUCCESS)
                addAction(ACTION_PRINT_ERROR)
                addAction(ACTION_PRINT_CANCELLED)
            }

            // FLAG_ACTIVITY_NEW_TASK is needed because appContext may be a non-Activity context,
            // and Android refuses to start an activity from one without this flag.
            val launchIntent = Intent(appContext, PrintActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                putExtra(PRINT_ACTIVITY_DIMMED_KEY, dimmed)
            }

            // Must run before startActivity, because onCreate dequeues the head of PrintQueue and
            // finishes at once if the queue is empty.
            PrintQueue.enqueue(printRequest)

            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. This matches the
            // setPackage(packageName) used by the finishWith methods.
            ContextCompat.registerReceiver(
                appContext,
                receiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )

            appContext.startActivity(launchIntent)
        }

        // Starts one print of a queue: the activity is dimmed as the request shows its dialog, and
        // onReadyToPrint gets the printed box's uuid once the result is in.
        fun start(appContext: Context, printRequest: PrintRequest, onReadyToPrint: (UUID) -> Unit) =
            launch(appContext, printRequest, object : PrintCallback {
                // The PrintResult is not passed on. Only the uuid of printRequest.originalBox
                // reaches onReadyToPrint.
                override fun onResult(printResult: app.print.PrintResult) {
                    onReadyToPrint(printRequest.originalBox.uuid)
                }
            }, printRequest.showDialog)

        // Turns the activity's result broadcast into one call on printCallback.
        private class PrintResultReceiver(
            private val printRequest: PrintRequest,
            private val printCallback: PrintCallback
        ) : BroadcastReceiver() {

            override fun onReceive(context: Context?, intent: Intent?) {
                PrintFlowLogger.log("Received PrintActivity result broadcast")
                // Unregistering happens before dispatch, so a receiver handles at most one result.
                // A null context leaves the receiver registered.
                context?.unregisterReceiver(this)

                when (intent?.action) {
                    // Success passes printRequest.progressListener as the result. If that is null,
                    // no callback runs at all.
                    ACTION_PRINT_SUCCESS -> printRequest.progressListener?.let {
                        printCallback.onResult(it)
                    }
                    // An error forwards printerState when the request has one; otherwise the
                    // no-argument onError is used.
                    ACTION_PRINT_ERROR -> printRequest.printerState?.let {
                        printCallback.onError(it)
                    } ?: printCallback.onError()
                    else -> {
                        // The cancelled action ends here as onCancel, and so does any other or
                        // missing action, including a null intent.
                        printCallback.onCancel()
                    }
                }
            }
        }
    }

    /**
     * Routes each ScreenEvent from PrintFlowViewModel to the matching UI step. Every step needs
     * event.target, the MelreDorHandler that resumes the flow, and a null target throws
     * PrintFlowException from inside the LiveData observer. Steps that expect a subtype
     * (SelectionEvent, BarcodeEvent, EpcErrorEvent, ContentEvent, CodeEvent, TextEvent,
     * ProgressEvent) ignore any other subtype without calling the listener. Unlisted states are
     * ignored as well.
     */
    private fun processPrintFlowEvent(printFlowEvent: ScreenEvent) {
        when (printFlowEvent.state) {
            PrintEventType.CheckMissingDPR -> {
                showMissingDprDialog(
                     printFlowEvent.target ?: throw PrintFlowException("uiInteractionListener is null when launching missing DPR error")
                )
            }

            PrintEventType.GetUserSession -> {
                showUserSessionDialog(
                     printFlowEvent.target ?: throw PrintFlowException("uiInteractionListener is null when launching user session dialog")
                )
            }

            PrintEventType.GetPrinterSettings -> {
                showPrinterSettingsDialog(
                     printFlowEvent.target ?: throw PrintFlowException("uiInteractionListener is null when launching Printer Settings step")
                )
            }

            PrintEventType.FillAtPrintTime -> {
                showFillAtPrintTimeDialog(
                     printFlowEvent.target ?: throw PrintFlowException("uiInteractionListener is null when launching Fill at Print Time step")
                )
            }

            PrintEventType.ScanWithCamera -> {
                launchCameraScan(
                     printFlowEvent.target ?: throw PrintFlowException("uiInteractionListener is null when launching Scan With Camera step")
                )
            }

            PrintEventType.SelectPrinter -> {
                AppLogger.logMessage(message = "PrintActivity - SelectPrinter")
                showPrinterSelectionDialog(
                     printFlowEvent.target ?: throw PrintFlowException("uiInteractionListener is null when launching Printer Selection step")
                )
            }

            PrintEventType.SelectLabelSize -> {
                showLabelSizeDialog(
                     printFlowEvent.target ?: throw PrintFlowException("uiInteractionListener is null when launching Label Size Selection step")
                )
            }

            PrintEventType.WarnAlternatePrinter -> {
                showAlternatePrinterWarning(
                     printFlowEvent.target ?: throw PrintFlowException("uiInteractionListener is null when launching alternate printer warning")
                )
            }

            PrintEventType.PromptPrinterUpdate -> {
                showFirmwareUpdateDialog(
                     printFlowEvent.target ?: throw PrintFlowException("uiInteractionListener is null when launching printer firmware update prompt")
                )
            }

            // Errors are shown at this point only when isPreview is exactly false. A preview box
            // continues at once, and so does a null isPreview or a missing view model, because the
            // null-safe comparison then yields false. A null or empty selectedIds also continues
            // without a dialog.
            PrintEventType.ErrorDynamicBarcodeOrVoicePick -> {
                when (printFlowEvent) {
                    is SelectionEvent -> {

                        val listener =
                             printFlowEvent.target ?: throw PrintFlowException("uiInteractionListener is null when launching BarcodeError warning")
                        val errorList = printFlowEvent.selectedIds

                        if (errorList?.isNotEmpty() == true) {
                            if (printViewModel?.printRequest
                                    ?.originalBox?.isPreview == false) {
                                showBarcodeErrorDialog(
                                    errorList,
                                    listener
                                )
                            } else {
                                listener.onContinue()
                            }
                        } else {
                            listener.onContinue()
                        }
                    }
                    else -> {

                    }
                }
            }

            // A null or empty code continues without a warning. Otherwise the code is shown to the
            // user, and the flow continues when the warning is dismissed.
            PrintEventType.SGTIN96ErrorCode -> {
                when (printFlowEvent) {
                    is BarcodeEvent -> {
                        val listener =
                             printFlowEvent.target ?: throw PrintFlowException("uiInteractionListener is null when launching SGTIN96EventFlow warning")
                        val errorItem = printFlowEvent.code

                        if (errorItem?.isNotEmpty() == true) {
                            showSgtin96WarningDialog(
                                errorItem,
                                listener
                            )
                        } else {
                            listener.onContinue()
                        }
                    }
                    else -> {

                    }
                }
            }

            // failedEpc may be null, in which case showEpcErrorDialog shows a generic read failure
            // instead of naming the EPC.
            PrintEventType.EPCError -> {
                when (printFlowEvent) {
                    is EpcErrorEvent -> {
                        val listener =
                             printFlowEvent.target ?: throw PrintFlowException("uiInteractionListener is null when duplicate EPCs are found")
                        val failedEPC = printFlowEvent.error.failedEpc
                        showEpcErrorDialog(listener, failedEPC)
                    }
                    else -> {

                    }
                }
            }

            // The LabelSettings carried in the event content decide the message. A connection
            // failure status gets its own text, and any other status is looked up by its error
            // code.
            PrintEventType.PrinterError -> {
                when (printFlowEvent) {
                    is ContentEvent -> {
                        showPrinterErrorDialog(
                             printFlowEvent.target ?: throw PrintFlowException("uiInteractionListener is null when duplicate EPCs are found"),
                            printFlowEvent.content.labelSettings
                        )
                    }
                    else -> {

                    }
                }
            }

            PrintEventType.ErrorPrinterNotReady -> {
                showPrinterNotReadyDialog(
                     printFlowEvent.target ?: throw PrintFlowException("uiInteractionListener is null when launching printer not ready error")
                )
            }

            PrintEventType.ErrorTemplateNotFound -> {
                showTemplateMissingDialog(
                     printFlowEvent.target ?: throw PrintFlowException("uiInteractionListener is null when launching template missing error")
                )
            }

            // After logging, the error code picks the message in showEpcAtmaGenerationError. This
            // step can only end in a cancel.
            PrintEventType.EpcATMAGenerationFailure -> {
                AppLogger.logScreenEvent(
                    "processPrintFlowEvent: EpcATMAGenerationFailure",
                    PrintActivity::class.java.simpleName,
                    ""
                )
                when (printFlowEvent) {
                    is CodeEvent -> {
                        showEpcAtmaGenerationError(
                            printFlowEvent.target ?: throw PrintFlowException("uiInteractionListener is null when generation EPCs on ATMA"),
                            printFlowEvent.code
                        )
                    }
                    else -> {

                    }
                }
            }

            // Starts the one-minute watchdog. If no finish event arrives in time, the user is
            // asked whether to cancel the job.
            PrintEventType.PrintingStarted -> startPrintTimeout()
            // For preview boxes, the label's dynamic barcode errors are checked here at the end,
            // because the earlier ErrorDynamicBarcodeOrVoicePick step skips previews. Example: a
            // preview with a NetWeightOverflowOrder shows the overflow warning, and closing it
            // still finishes with success. Non-preview boxes and previews without errors finish
            // straight away.
            PrintEventType.FinishWithSuccess -> {
                if (printViewModel?.printRequest?.originalBox?.isPreview == true){
                    val errorList = printViewModel?.printRequest?.originalBox?.labelCustomData?.getDynamicBarcodeErrorType(true)

                    if (!errorList.isNullOrEmpty()) {
                        showBarcodeErrorDialog(
                            errorList,
                            object : MelreDorHandler {
                                // The dialog calls onContinue when it is dismissed, so
                                // finishWithSuccess runs once the user closes it.
                                override fun onContinue() = finishWithSuccess()

                                override fun onCancel() = finishWithSuccess()

                                override fun onCoRException(coRException: TypedError) {
                                    finishWithError()
                                }
                            }
                        )
                    } else {
                        finishWithSuccess()
                    }
                } else {
                    finishWithSuccess()
                }

            }
            // Each finish path broadcasts its own action to PrintResultReceiver and closes this
            // activity.
            PrintEventType.FinishWithError -> finishWithError()
            PrintEventType.Cancel -> finishWithCancel()
            // The start and end of the fetch are only logged; no UI is shown for them.
            PrintEventType.FetchEPCFromATMAStarted -> {
                AppLogger.logScreenEvent(
                    "processPrintFlowEvent: FetchEPCFromATMAStarted",
                    PrintActivity::class.java.simpleName,
                    ""
                )
            }
            PrintEventType.FetchEPCFromATMAEnded -> {
                AppLogger.logScreenEvent(
                    "processPrintFlowEvent: FetchEPCFromATMAEnded",
                    PrintActivity::class.java.simpleName,
                    ""
                )
            }

            // alias may be null and goes straight into the warning text. The flow continues once
            // the warning is dismissed.
            PrintEventType.CustomCodeWarning -> {
                when (printFlowEvent) {
                    is TextEvent -> {
                        val listener =
                             printFlowEvent.target ?: throw PrintFlowException("uiInteractionListener is null when launching custom code warning")
                        val alias = printFlowEvent.text
                        showCustomCodeWarning(listener, alias)
                    }
                    else -> {

                    }
                }
            }

            // Show, Update and Hide are applied to the shared ProgressDialogManager instance
            // through handleProgressUpdate.
            PrintEventType.ProgressUpdate -> {
                when(printFlowEvent){
                    is ProgressEvent -> {
                        val listener =
                             printFlowEvent.target ?:
                        throw PrintFlowException("uiInteractionListener is null when launching progress update")
                        handleProgressUpdate(
                            listener = listener,
                            progressType = printFlowEvent.progressType,
                            message = printFlowEvent.message
                        )
                    }
                    else -> {

                    }
                }
            }

            else -> { }
        }
    }

    /**
     * Handles back presses; while RFID is being read the user is warned first.
     */
    private fun registerBackPressHandler() {
        // Enabled from creation. addCallback ties it to this activity's lifecycle, so it stops
        // receiving back presses once the activity is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While the box still has RFID to read, a back press only opens the warning, and
                // the user must confirm before the activity closes. A null view model or box
                // counts as no RFID.
                if (printViewModel?.printRequest?.originalBox?.shouldReadRFID() == true) {
                    showCloseAdOpsWarning()
                } else {
                    // Disabling the callback first makes the dispatcher use its default back
                    // handling instead of this callback again. finishWithError then reports the
                    // back-out to the caller as an error, not as a cancel.
                    onBackPressedCallback?.isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    finishWithError()
                }
            }
        }
        onBackPressedCallback = callback
        onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Asks the user to update the printer firmware or to be reminded later.
     */
    private fun showFirmwareUpdateDialog(listener: MelreDorHandler) {
        PrintFlowLogger.log(message = "PrintActivity: Showing Printer Firmware Update Dialog")
        // setCancelable(false) means the dialog closes only through one of its two buttons. Each
        // button dismisses the dialog and calls the listener once.
        val dialog = AlertDialog.Builder(this, StyleIds.MaterialAlertDialogStyle)
            .setTitle(getString(StringResources.info))
            .setMessage(getString(StringResources.golabel_firmware_update_message))
            .setCancelable(false)
            .setPositiveButton(SubWayApplication.getAppContext().getString(StringResources.update)) { dialogInterface, _ ->
                PrintFlowLogger.log(message = "PrintActivity: \"Update\" selected")
                dialogInterface.dismiss()
                listener.onContinue()
            }
            .setNeutralButton(getString(StringResources.golabel_firmware_update_remind)) { dialogInterface, _ ->
                PrintFlowLogger.log(message = "PrintActivity: \"Remind in 1 Hour\" selected")
                dialogInterface.dismiss()
                // The snooze comes back as FirmwareUpdateSnoozedError through onCoRException, so
                // the listener can tell it apart from both continue and cancel.
                listener.onCoRException(FirmwareUpdateSnoozedError("Snoozed for 1 hour by user"))
            }
            .create()
        dialog.show()
    }

    /**
     * For showing an error dialog when the printer is not ready.
     */
    private fun showPrinterNotReadyDialog(listener: MelreDorHandler) {
        // Without a view model, the method returns before showing anything. The listener is then
        // not called and the flow waits.
        val viewModel = printViewModel ?: return
        PrintFlowLogger.log(message = "PrintActivity: Showing Printer Not Ready Error Dialog")
        // The tray view model supplies the title and message for the printer's current state. It
        // is built from the current print request on first use and reused afterwards.
        printerStatusViewModel = ViewModelProvider(
            this,
            PrintRequestContextViewModelFactory(applicationContext, viewModel.printRequest)
        )[PrintTrayViewModel::class.java]

        // Resume maps to onContinue and Cancel printing maps to onCancel. The dialog can only be
        // left through these buttons.
        AlertDialog.Builder(this, StyleIds.MaterialAlertDialogStyle)
            .setTitle(printerStatusViewModel.trayStatusLabel)
            .setMessage(printerStatusViewModel.trayStatusMessage)
            .setCancelable(false)
            .setPositiveButton(getString(StringResources.resume_printing)) { dialog, _ ->
                PrintFlowLogger.log(message = "PrintActivity: \"OK\" selected")
                dialog.dismiss()
                listener.onContinue()
            }
            .setNegativeButton(getString(StringResources.cancel_printing)) { dialog, _ ->
                PrintFlowLogger.log(message = "PrintActivity: \"Cancel\" selected")
                dialog.dismiss()
                listener.onCancel()
            }
            .show()
    }

    /**
     * For showing warning dialog when different printer have been paired before.
     */
    private fun showAlternatePrinterWarning(listener: MelreDorHandler) {
        PrintFlowLogger.log(message = "PrintActivity: Showing Alternate Printer Warning Dialog")
        // There are three outcomes. Print Anyway continues, Cancel cancels, and Edit reports
        // EditRequestedError through onCoRException so the listener can tell an edit request apart
        // from a cancel.
        val dialog = AlertDialog.Builder(this, StyleIds.MaterialAlertDialogStyle)
            .setTitle(getString(StringResources.printing_warning_title))
            .setMessage(getString(StringResources.printing_warning_message))
            .setCancelable(false)
            .setPositiveButton(SubWayApplication.getAppContext().getString(StringResources.print_anyway)) { dialogInterface, _ ->
                PrintFlowLogger.log(message = "PrintActivity: \"Print Anyway\" selected")
                dialogInterface.dismiss()
                listener.onContinue()
            }
            .setNegativeButton(SubWayApplication.getAppContext().getString(StringResources.cancel)) { dialogInterface, _ ->
                PrintFlowLogger.log(message = "PrintActivity: \"Cancel\" selected")
                dialogInterface.dismiss()
                listener.onCancel()
            }
            .setNeutralButton(getString(StringResources.edit_action)) { dialogInterface, _ ->
                PrintFlowLogger.log(message = "PrintActivity: \"Edit\" selected")
                dialogInterface.dismiss()
                listener.onCoRException(EditRequestedError(""))
            }
            .create()
        dialog.show()
    }

    /**
     * For showing warning dialog listing the barcode, voice pick and EPC errors of the label.
     */
    private fun showBarcodeErrorDialog(errorList: Set<OrderType>, listener: MelreDorHandler) {
        // Sorting by each type's order fixes the sequence of messages regardless of the Set's
        // iteration order, and blank lines separate them. Example: a set holding a VoicePickOrder
        // and a DefaultOrder yields the two texts in ascending order, one paragraph each. The when
        // is an expression with no else, so any new OrderType subtype needs its own branch here.
        val message = errorList.sortedBy { it.order }.joinToString("\n\n") { error ->
            when (error) {
                is OrderType.DefaultOrder -> {
                    PrintFlowLogger.log(message = "PrintActivity: Showing Single Barcode Missing Attribute Warning Dialog")
                    getString(StringResources.barcode_attributes_missing)
                }
                is OrderType.MultipleOrder -> {
                    PrintFlowLogger.log(message = "PrintActivity: Showing Multiple Barcodes Missing Attribute Warning Dialog")
                    getString(StringResources.barcodes_attributes_missing)
                }
                is OrderType.NetWeightOverflowOrder -> {
                    PrintFlowLogger.log(message = "PrintActivity: Showing Scale Weight Overflow Warning Dialog")
                    getString(StringResources.scale_weight_overflow, error.weightScale)
                }
                is OrderType.PriceOrder -> {
                    PrintFlowLogger.log(message = "PrintActivity: Showing Scale Price Overflow Warning Dialog")
                    // The overflow text embeds a fixed 99.99 value, formatted with the error's
                    // symbol through PriceValue.getPrintPrice(false).
                    getString(
                        StringResources.scale_price_overflow,
                        PriceValue(99.99f, error.symbol).getPrintPrice(false)
                    )
                }
                is OrderType.GeneralOverflowOrder -> {
                    PrintFlowLogger.log(message = "PrintActivity: Showing Barcode Number Overflow Warning Dialog")
                    getString(StringResources.barcode_numeric_overflow)
                }
                is OrderType.VoicePickOrder -> {
                    PrintFlowLogger.log(message = "PrintActivity: Showing Voice Pick Code error Dialog")
                    getString(StringResources.voice_pick_missing_attributes)
                }
                is OrderType.EpcErrorOrder -> {
                    PrintFlowLogger.log(message = "PrintActivity: Showing EPCError Dialog")
                    getString(StringResources.epcs_generated_print_time)
                }
            }
        }
        // There is only an OK button, since these errors are warnings. Closing the dialog
        // continues the flow.
        val dialog = AlertDialog.Builder(this, StyleIds.MaterialAlertDialogStyle)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(SubWayApplication.getAppContext().getString(StringResources.ok)) { dialogInterface, _ ->
                PrintFlowLogger.log(message = "PrintActivity: \"Ok\" selected")
                dialogInterface.dismiss()
            }
            .create()
        // onContinue runs from the dismiss listener, not from the button. It therefore fires once
        // for any dismissal, including one done by code.
        dialog.setOnDismissListener { listener.onContinue() }
        dialog.show()
    }

    /**
     * For showing warning dialog when user attempts to print with invalid custom code.
     */
    private fun showCustomCodeWarning(listener: MelreDorHandler, alias: String?) {
        PrintFlowLogger.log(message = "PrintActivity: Showing Custom Code Warning Dialog")
        val dialog = AlertDialog.Builder(this, StyleIds.MaterialAlertDialogStyle)
            .setMessage(getString(StringResources.custom_code_warning, alias))
            .setCancelable(false)
            .setPositiveButton(SubWayApplication.getAppContext().getString(StringResources.ok)) { dialogInterface, _ ->
                PrintFlowLogger.log(message = "PrintActivity: \"Ok\" selected")
                dialogInterface.dismiss()
            }
            .create()
        // Same pattern as the barcode warning: the flow continues on dismissal, whatever the
        // alias.
        dialog.setOnDismissListener { listener.onContinue() }
        dialog.show()
    }

    /**
     * The only button is Cancel and the dialog is not cancelable, so a missing template ends this
     * step with onCancel.
     */
    private fun showTemplateMissingDialog(listener: MelreDorHandler){
        PrintFlowLogger.log(message = "PrintActivity: Showing Label Template Missing Dialog")
        AlertDialog.Builder(this, StyleIds.MaterialAlertDialogStyle)
            .setMessage(getString(StringResources.no_label_template))
            .setCancelable(false)
            .setPositiveButton(getString(StringResources.cancel)) { dialog, _ ->
                PrintFlowLogger.log(message = "PrintActivity: \"Cancel\" selected")
                dialog.dismiss()
                listener.onCancel()
            }
            .show()
    }

    /**
     * For showing warning dialog when user attempts to print with invalid SGTIN96.
     */
    private fun showSgtin96WarningDialog(code: String, listener: MelreDorHandler) {
        PrintFlowLogger.log(message = "PrintActivity: Showing SGTIN96 Warning Dialog")
        val dialog = AlertDialog.Builder(this, StyleIds.MaterialAlertDialogStyle)
            .setMessage(getString(StringResources.sgtin96_attributes_missing, code))
            .setCancelable(false)
            .setPositiveButton(SubWayApplication.getAppContext().getString(StringResources.ok)) { dialogInterface, _ ->
                PrintFlowLogger.log(message = "PrintActivity: \"Ok\" selected")
                dialogInterface.dismiss()
            }
            .create()
        dialog.setOnDismissListener { listener.onContinue() }
        dialog.show()
    }

    private fun showEpcErrorDialog(listener: MelreDorHandler, failedEPC: String?) {
        PrintFlowLogger.log(message = "PrintActivity: Showing EPC Error Dialog")
        // Returns without calling the listener when there is no view model, which leaves the flow
        // waiting.
        val viewModel = printViewModel ?: return
        printerStatusViewModel = ViewModelProvider(
            this,
            PrintRequestContextViewModelFactory(applicationContext, viewModel.printRequest)
        )[PrintTrayViewModel::class.java]

        // A non-null failedEPC is inserted through the format placeholder of
        // epc_has_already_been_read. A null value switches to failed_to_read_epc.
        val message = if (failedEPC != null) {
            String.format(getString(StringResources.epc_has_already_been_read), failedEPC)
        } else {
            getString(StringResources.failed_to_read_epc)
        }

        AlertDialog.Builder(this, StyleIds.MaterialAlertDialogStyle)
            .setTitle(getString(StringResources.epc_error))
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(getString(StringResources.resume_printing)) { dialog, _ ->
                PrintFlowLogger.log(message = "PrintActivity: \"OK\" selected")
                dialog.dismiss()
                listener.onContinue()
            }
            .setNegativeButton(getString(StringResources.cancel_printing)) { dialog, _ ->
                PrintFlowLogger.log(message = "PrintActivity: \"Cancel\" selected")
                dialog.dismiss()
                listener.onCancel()
            }
            .show()
    }

    private fun showPrinterErrorDialog(listener: MelreDorHandler, printerResponse: LabelSettings?) {
        PrintFlowLogger.log(message = "PrintActivity: Showing Printer Error Dialog")
        val viewModel = printViewModel ?: return
        printerStatusViewModel = ViewModelProvider(
            this,
            PrintRequestContextViewModelFactory(applicationContext, viewModel.printRequest)
        )[PrintTrayViewModel::class.java]

        // A null printerResponse is not a connection failure, so it takes the error-code branch
        // with code 0.
        val message = if (printerResponse?.status == PrinterResult.Status.CONNECTION_FAILURE) {
            getString(StringResources.failed_to_connect)
        } else {
            // getPrinterErrorDetails returns a pair, and only its second part becomes the dialog
            // message.
            Utilities.getPrinterErrorDetails(this, printerResponse?.errorCode ?: 0, true).second
        }

        AlertDialog.Builder(this, StyleIds.MaterialAlertDialogStyle)
            .setTitle(getString(StringResources.str_printer_error))
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(getString(StringResources.resume_printing)) { dialog, _ ->
                PrintFlowLogger.log(message = "PrintActivity: \"OK\" selected")
                dialog.dismiss()
                listener.onContinue()
            }
            .setNegativeButton(getString(StringResources.cancel_printing)) { dialog, _ ->
                PrintFlowLogger.log(message = "PrintActivity: \"Cancel\" selected")
                dialog.dismiss()
                listener.onCancel()
            }
            .show()
    }

    private fun showEpcAtmaGenerationError(
        listener: MelreDorHandler,
        code: String
    ){
        PrintFlowLogger.log(message = "PrintActivity: Showing EPC ATMA Generation Error Dialog")
        // The four validation codes share the missing_rfid_attributes text.
        // failedToGenerateEPCOnAtma and any unknown code share the unable_to_continue_printing
        // text.
        val message = when (code) {
            "invalidFilter",
            "failedInvalidGtin",
            "invalidCompanyPrefix",
            "invalidCompanyPrefixLength" -> getString(StringResources.missing_rfid_attributes)
            "failedToGenerateEPCOnAtma" -> getString(StringResources.unable_to_continue_printing)
            else -> getString(StringResources.unable_to_continue_printing)
        }
        AlertDialog.Builder(this, StyleIds.MaterialAlertDialogStyle)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(getString(StringResources.ok)) { dialog, _ ->
                PrintFlowLogger.log(message = "PrintActivity EPC ATMA GENERATION: \"Cancel\" selected")
                // The button is labelled OK but cancels the flow. onCancel is called before the
                // dialog is dismissed.
                listener.onCancel()
                dialog.dismiss()
            }
            .show()
    }

    private fun showMissingDprDialog(listener: MelreDorHandler) {
        PrintFlowLogger.log(message = "PrintActivity: Showing Missing DPR Error Dialog")
        // Title and message are passed as resource ids, and the builder resolves them itself.
        val dialog = AlertDialog.Builder(this, StyleIds.MaterialAlertDialogStyle)
            .setTitle(StringResources.daily_production_prevent_printing_dialog_title)
            .setMessage(StringResources.daily_production_prevent_printing_dialog_message)
            .setCancelable(false)
            .setPositiveButton(getString(StringResources.daily_production_prevent_printing_dialog_go_to_report)) { dialogInterface, _ ->
                PrintFlowLogger.log(message = "PrintActivity: \"Go To Report\" selected")
                dialogInterface.dismiss()
                // Both buttons end the step with onCoRException, using distinct error types, so
                // the listener learns whether the user chose the report or cancelled. This dialog
                // has no onContinue path.
                listener.onCoRException(MissingDprGoToReportError("Can't print due to missing DPR"))
            }
            .setNegativeButton(getString(StringResources.cancel)) { _, _ ->
                PrintFlowLogger.log(message = "PrintActivity: \"Cancel\" selected")
                listener.onCoRException(MissingDprCancelledError("Can't print due to missing DPR"))
            }
            .create()
        dialog.show()
    }

    /**
     * Warns that closing now stops the RFID reading.
     */
    private fun showCloseAdOpsWarning() {
        // Proceed repeats the non-RFID back-press path: disable the callback, forward the back
        // press, then report an error. Cancel only closes the warning and leaves the activity
        // open.
        AlertDialog.Builder(this)
            .setTitle(getString(StringResources.warning))
            .setMessage(getString(StringResources.closing_ad_ops))
            .setPositiveButton(StringResources.proceed) { _, _ ->
                onBackPressedCallback?.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                finishWithError()
            }
            .setNegativeButton(StringResources.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Builds the progress bar dialog; it is not shown here.
     */
    private fun showProgressBarDialog() {
        AppLogger.logScreenEvent(
            "instantiateEPCAlertDialog: entered",
            PrintActivity::class.java.simpleName,
            ""
        )
        AlertDialog.Builder(this)
            .setView(LayoutInflater.from(this).inflate(LayoutIds.progress_bar_only, null))
    }

    private fun handleProgressUpdate(
        listener: MelreDorHandler,
        progressType: ProgressEvent.ProgressType,
        message: String?
    ) {
        // The dialog state lives in the ProgressDialogManager singleton rather than in this
        // activity. Show passes the message with false as its third argument.
        when (progressType) {
            ProgressEvent.ProgressType.Show ->
                ProgressDialogManager.getInstance()
                    .showDialog(supportFragmentManager, message, false)
            ProgressEvent.ProgressType.Update -> {
                // A null message is ignored, so the last text stays in place.
                if (message != null) {
                    ProgressDialogManager.getInstance().updateMessage(message)
                }
            }
            ProgressEvent.ProgressType.Hide -> ProgressDialogManager.getInstance().hide()
        }
    }

    /**
     * Sets the listener on the activity-scoped FillUserInputViewModel before showing the dialog,
     * so the view model already holds this step's listener when the dialog appears. Without a
     * request, nothing is shown.
     */
    private fun showFillAtPrintTimeDialog(listener: MelreDorHandler) {
        val factory = PrintRequestViewModelFactory(printViewModel?.printRequest ?: return)

        fillUserInputViewModel =
            ViewModelProvider(this, factory)[FillUserInputViewModel::class.java].also {
                it.listener = listener
            }

        PrintFlowLogger.log(message = "PrintActivity: Showing Fill at Print Time Dialog")
        FillAtPrintTimeDialog.newInstance()
            .show(supportFragmentManager, FillAtPrintTimeDialog::class.simpleName)
    }

    private fun showLabelSizeDialog(listener: MelreDorHandler) {
        // Same pattern for label size. The factory gets the application context together with the
        // request.
        val factory = AppContextPrintRequestViewModelFactory(
            applicationContext,
            printViewModel?.printRequest ?: return
        )

        labelSizeSelectionViewModel =
            ViewModelProvider(this, factory)[LabelSizeViewModel::class.java].also {
                it.listener = listener
            }

        PrintFlowLogger.log(message = "PrintActivity: Showing Label Size Selection Dialog")
        LabelSizeDialogFragment.newInstance()
            .show(supportFragmentManager, LabelSizeDialogFragment::class.java.simpleName)
    }

    private fun showPrinterSelectionDialog(listener: MelreDorHandler) {
        // Same pattern for printer selection, using a factory that also takes the application
        // context.
        val factory = AppContextPrintRequestDetailFactory(
            applicationContext,
            printViewModel?.printRequest ?: return
        )

        printerSelectionViewModel =
            ViewModelProvider(this, factory)[PrinterSelectionViewModel::class.java].also {
                it.listener = listener
            }

        PrintFlowLogger.log(message = "PrintActivity: Showing Printer Selection Dialog")
        SelectPrinterDialogFragment.newInstance()
            .show(supportFragmentManager, SelectPrinterDialogFragment::class.java.simpleName)
    }

    private fun showPrinterSettingsDialog(listener: MelreDorHandler) {
        // Unlike the other steps, this factory takes no request. setCurrentRequest supplies it on
        // every call, because ViewModelProvider returns the stored instance on later calls.
        val printRequest = printViewModel?.printRequest ?: return

        val factory = PrinterSettingsViewModelFactory(
            applicationContext,
            SubWayApplication.getPrinterConnectionStatusRepository()
        )

        printerSettingsViewModel =
            ViewModelProvider(this, factory)[PrinterSettingsViewModel::class.java].also {
                it.setCurrentRequest(printRequest)
                it.listener = listener
            }

        PrintFlowLogger.log(message = "PrintActivity: Showing Printer Settings Dialog")

        // A ConnectToPrinter request opens the parent fragment in SETUP mode; any other action
        // opens it in PRINT mode.
        val mode = if (printRequest.printFlowRequestType == PrintAction2.ConnectToPrinter) {
            PrinterDialogParentFragment.Mode.SETUP
        } else {
            PrinterDialogParentFragment.Mode.PRINT
        }

        PrinterDialogParentFragment.newInstance(mode)
            .show(supportFragmentManager, PrinterDialogParentFragment::class.java.simpleName)
    }

    private fun showUserSessionDialog(listener: MelreDorHandler) {
        // Same pattern for the user session step, with PrintConfirmViewModel and SwitchUsersDialog
        // opened in PRINT mode.
        val factory = PrintRequestOnlyViewModelFactory(printViewModel?.printRequest ?: return)

        userSessionViewModel =
            ViewModelProvider(this, factory)[PrintConfirmViewModel::class.java].also {
                it.listener = listener
            }

        PrintFlowLogger.log(message = "PrintActivity: Showing user session dialog")
        SwitchUsersDialog.create(SwitchUsersDialog.DialogMode.PRINT)
            .show(supportFragmentManager, SwitchUsersDialog::class.simpleName)
    }

    private fun launchCameraScan(listener: MelreDorHandler) {
        // Collection starts before the scan dialog is shown. If there is no view model, nothing
        // happens and the listener is not called.
        printViewModel?.let { viewModel ->
            lifecycleScope.launch {
                // The collection runs in lifecycleScope, so it ends with the activity even if no
                // usable scan result arrives.
                cameraScanViewModel.scanFlow.collect {
                    when (it) {
                        is ScreenStateHolder -> if (it.state != null) {
                            // A scanned code replaces the request's header before the flow
                            // continues. A ScreenStateHolder with null state is ignored, and
                            // collection goes on.
                            viewModel.printRequest.header = it.state?.code
                            listener.onContinue()
                            // cancel() cancels this launched coroutine, which ends collection
                            // after the first usable result, so the listener is continued once.
                            cancel()
                        }
                        is EmptyStateTwo -> {
                            listener.onContinue()
                            cancel()
                        }
                        else -> {}
                    }
                }
            }

            PrintFlowLogger.log(message = "PrintActivity: Showing Barcode Scan Dialog")
            BarcodeScanDialogFragment.newInstance(true)
                .show(supportFragmentManager, BarcodeScanDialogFragment::class.simpleName)
        }
    }

    private fun startPrintTimeout() {
        // Each call builds a new one-minute timer. onTick has no work; only onFinish matters.
        countDownTimer = object : CountDownTimer(oneMinuteInMs, oneSecondInMs) {
            override fun onTick(millisUntilFinished: Long) { }

            override fun onFinish() {
                // This only shows a prompt. The job ends only if the user confirms with yes.
                showCancelPrintingDialog()
            }
        }
        countDownTimer?.start()
    }

    private fun finishWithSuccess() {
        PrintFlowLogger.log(message = "PrintActivity: Finishing with success")
        // setPackage keeps the broadcast inside this app, where PrintResultReceiver maps it to
        // onResult.
        sendBroadcast(Intent(ACTION_PRINT_SUCCESS).setPackage(packageName))

        // The timer is cancelled before finish, so its onFinish does not show a prompt on a
        // closing activity.
        countDownTimer?.cancel()

        finish()
    }

    private fun finishWithError() {
        PrintFlowLogger.log(message = "PrintActivity: Finishing with error")
        // PrintResultReceiver maps this action to onError, passing printerState when the request
        // has one.
        sendBroadcast(Intent(ACTION_PRINT_ERROR).setPackage(packageName))

        countDownTimer?.cancel()

        finish()
    }

    private fun finishWithCancel() {
        PrintFlowLogger.log(message = "PrintActivity: Finishing with cancel")
        // PrintResultReceiver maps this action to onCancel.
        sendBroadcast(Intent(ACTION_PRINT_CANCELLED).setPackage(packageName))

        countDownTimer?.cancel()

        finish()
    }

    /**
     * Asks whether to cancel the print job once the print timeout has run out.
     */
    private fun showCancelPrintingDialog() {
        AppLogger.logScreenEvent(
            "CancelPrintingDialog: Showing cancel printing confirmation dialog",
            PrintActivity::class.java.simpleName,
            ""
        )
        val cancelDialog = AlertDialog.Builder(this@PrintActivity, StyleIds.MaterialAlertDialogStyle).apply {
            setMessage(getString(StringResources.confirm_cancel_printing_job))
            // Declining restarts a full one-minute timeout, so the prompt returns after another
            // minute if printing still has not finished.
            setNegativeButton(getString(StringResources.cancel)) { dialog, _ ->
                startPrintTimeout()
                dialog.dismiss()

                AppLogger.logScreenEvent(
                    "CancelPrintingDialog: User clicked cancel",
                    PrintActivity::class.java.simpleName,
                    ""
                )
            }
            setPositiveButton(getString(StringResources.yes)) { dialog, _ ->
                dialog.dismiss()

                AppLogger.logScreenEvent(
                    "CancelPrintingDialog: User clicked yes",
                    PrintActivity::class.java.simpleName,
                    ""
                )

                // Confirming ends the activity as an error, not as a cancel.
                finishWithError()
            }
        }.create()
        cancelDialog.show()
    }

    /**
     * Shows the batch printing progress dialog.
     */
    override fun onBatchItemsUpdated(
        message: String?,
        progress: Int?,
        batchItems: List<*>?
    ) {
        AppLogger.logScreenEvent(
            "displayDialog: displaying BatchPrintingProgressDialog",
            PrintActivity::class.java.simpleName,
            ""
        )
        // The previous dialog is dismissed first, so only the newest batch dialog stays on screen.
        batchProgressDialog?.dismiss()
        // items keeps only the list elements of batchItems, and within each list only the
        // PrintableBox entries. Example: [[boxA, "x"], 5] becomes [[boxA]], and a null batchItems
        // gives null items.
        batchProgressDialog = BatchPrintingCallbacks(
            title = message,
            progress = progress,
            items = batchItems?.filterIsInstance<List<*>>()?.map { it.filterIsInstance<PrintableBox>() }
        ).also {
            it.show(supportFragmentManager, BatchPrintingCallbacks::class.simpleName)
        }
    }

    /**
     * Updates an item of the batch printing progress dialog and shows the dialog again if asked.
     */
    override fun updateBatchProgressDialog(
        uuid: UUID?,
        shouldShowProgressDialog: Boolean?,
        batchItemPrintingStatus: BatchItemPrintingStatus,
        batchItemUniqueID: String?
    ) {
        // Does nothing when no batch dialog exists yet. The item is matched by uuid and by
        // batchItemUniqueID.
        batchProgressDialog?.updateItemStatus(
            uuid = uuid,
            batchItemPrintingStatus = batchItemPrintingStatus,
            correspondingUUID = batchItemUniqueID
        )
        // show is called again only for an explicit true; false and null leave the dialog as it
        // is.
        if (shouldShowProgressDialog == true) {
            batchProgressDialog?.show(
                supportFragmentManager,
                BatchPrintingCallbacks::class.simpleName
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLogger.logMessage(message = "PrintActivity - onCreate")
        // The request comes from PrintQueue; the intent carries only the dimmed flag.
        val printRequest = PrintQueue.dequeue()

        // With nothing queued, for example when onCreate runs again after recreation, the activity
        // closes without sending any result broadcast.
        if (printRequest == null) {
            finish()
            return
        }

        val dimmed = intent.getBooleanExtra(PRINT_ACTIVITY_DIMMED_KEY, true)

        // A false extra switches to the transparent theme. True or a missing extra keeps the
        // dimmed default.
        if (dimmed.not()) setTheme(StyleIds.Theme_Transparent)

        // Only an explicit false calls showProgressBarDialog; null or true skip it.
        if (printRequest.hasSucceeded == false) showProgressBarDialog()

        // Built through the factory with the dequeued request. It drives the flow and emits the
        // ScreenEvents handled above.
        printViewModel =
            ViewModelProvider(this,  AppContextPrintRequestFactory(applicationContext,printRequest))[PrintFlowViewModel::class.java]
        // Observed with this activity as lifecycle owner, so events are handled only while the
        // activity is at least started. The observer is removed when the activity is destroyed.
        printViewModel?.stateLiveData?.observe(this) { event ->
            processPrintFlowEvent(event)
        }
        // Registered after the view model exists, so the back handler can check the request's RFID
        // state.
        registerBackPressHandler()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reference is dropped; the fragment itself belongs to supportFragmentManager.
        batchProgressDialog = null
        dialog?.dismiss()
        dialog = null

        // invokeCompletion runs on every destroy, whether a finish method ran or the activity was
        // closed some other way.
        printViewModel?.invokeCompletion()

        // Cancels a timer that is still pending, for example when the activity is destroyed
        // without any finish method having run.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Dismisses the batch progress dialog but keeps the reference, so later
     * updateBatchProgressDialog calls can still update and re-show it.
     */
    override fun onDismiss2() {
        batchProgressDialog?.dismiss()
    }
}
