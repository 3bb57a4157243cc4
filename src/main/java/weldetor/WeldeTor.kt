package weldetor

import android.content.Context
// The routes below match an error by its class name, so each route names the error its step
// raises (or the screen sends), under the name the chain gives that route.
import printerrors.EditRequestedError as AlternatePrinterError
import app.error.ErrorType03 as CameraScanRequiredError
import app.error.ErrorType10 as LabelSizeRequiredError
import corerror.PrinterNotConnectedError as PrinterConnectionError
import error.PrinterConnectionSettingsError
import corerror.NoPrinterFoundError as PrinterSelectionError
import corerror.NoTrayFoundError as PrinterSettingsError
import app.print.PrintResult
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
import com.bridabex.goops.printflow.cor.handler.AlternatePrinterHandler
import com.bridabex.goops.printflow.cor.handler.AppContextHandler
import com.bridabex.goops.printflow.cor.handler.BarcodeAndVoicePickErrorHandler
import com.bridabex.goops.printflow.cor.handler.BitmapPrintHandler
import com.bridabex.goops.printflow.cor.handler.BitmapSavingHandler
import com.bridabex.goops.printflow.cor.handler.BluetoothPermissionHandler
import com.bridabex.goops.printflow.cor.handler.CameraPermissionHandler
import com.bridabex.goops.printflow.cor.handler.CheckPrinterStatusHandler
import com.bridabex.goops.printflow.cor.handler.CheckUserSessionHandler
import com.bridabex.goops.printflow.cor.handler.CopiesPrintHandler
import com.bridabex.goops.printflow.cor.handler.CreatePrintReportHandler
import com.bridabex.goops.printflow.cor.handler.DynamicFieldCountHandler
import com.bridabex.goops.printflow.cor.handler.EpcFieldHandler
import com.bridabex.goops.printflow.cor.handler.EpcSaveHandler
import com.bridabex.goops.printflow.cor.handler.EpcUpdateHandler
import com.bridabex.goops.printflow.cor.handler.FetchEPCFromAtma
import com.bridabex.goops.printflow.cor.handler.FillAtPrintTimeHandler
import com.bridabex.goops.printflow.cor.handler.GetPrinterConnectionHandler
import com.bridabex.goops.printflow.cor.handler.GtinHandler
import com.bridabex.goops.printflow.cor.handler.LabelItemConfirmHandler
import com.bridabex.goops.printflow.cor.handler.LabelSizeSelectionHandler
import com.bridabex.goops.printflow.cor.handler.MissingDprHandler
import com.bridabex.goops.printflow.cor.handler.NomeItemTimerHandler
import com.bridabex.goops.printflow.cor.handler.PricingReportHandler
import com.bridabex.goops.printflow.cor.handler.PrintFlowHandler
import com.bridabex.goops.printflow.cor.handler.PrintReportHandler
import com.bridabex.goops.printflow.cor.handler.PrinterConnectionHandler
import com.bridabex.goops.printflow.cor.handler.PrinterFirmwareUpdateHandler
import com.bridabex.goops.printflow.cor.handler.PrinterSelectionHandler
import com.bridabex.goops.printflow.cor.handler.ReprintTemplateHandler
import com.bridabex.goops.printflow.cor.handler.RequiredAttributesHandler
import com.bridabex.goops.subventory.SubWayApplication

/**
 * Factory for the handler graphs used by the print flows. Each factory call builds new handler
 * instances, so separate chains never share a handler.
 */
class WeldeTor(head: AppContextHandler) : HandlerChain(head) {
    companion object {
        /**
         * Shortest chain: only label size selection runs, with no session or printer checks before
         * it.
         */
        fun createLabelSizeChain(
            appContext: Context,
            labelSizeSelectionHandlerListener: LabelSizeSelectionListener,
        ): WeldeTor {
            val labelSizeSelectionHandler = LabelSizeSelectionHandler(appContext, labelSizeSelectionHandlerListener)
            return WeldeTor(labelSizeSelectionHandler)
        }

        /**
         * Connects to the request's printer: printer selection, then the connection. A selection
         * or connection error lets the user pick a printer, a settings error asks for the
         * Bluetooth settings; both lead back to printer selection, as in createWeldeTor.
         */
        fun createConnectChain(
            appContext: Context,
            printerSelectionHandlerListener: PrinterSelectionListener,
            printerSettingsHandlerListener: ExternalInteractionListener,
        ): WeldeTor {
            val printerSelectionHandler = PrinterSelectionHandler(appContext)
            val getPrinterConnectionHandler = GetPrinterConnectionHandler(appContext)
            val printerConnectionHandler =
                PrinterConnectionHandler(appContext, printerSelectionHandlerListener)
            val bluetoothPermissionHandler =
                BluetoothPermissionHandler(appContext, printerSettingsHandlerListener)

            printerSelectionHandler.setNextHandler(getPrinterConnectionHandler)
                .addErrorHandler(PrinterSelectionError(""), printerConnectionHandler)
                .addErrorHandler(PrinterConnectionError(""), printerConnectionHandler)
                .addErrorHandler(PrinterSettingsError(""), bluetoothPermissionHandler)
            getPrinterConnectionHandler
                .addErrorHandler(PrinterSelectionError(""), printerConnectionHandler)
                .addErrorHandler(PrinterConnectionError(""), printerConnectionHandler)
                .addErrorHandler(PrinterSettingsError(""), bluetoothPermissionHandler)
            printerConnectionHandler.setNextHandler(printerSelectionHandler)
                .addErrorHandler(PrinterConnectionSettingsError(""), bluetoothPermissionHandler)
            bluetoothPermissionHandler.setNextHandler(printerSelectionHandler)
            return WeldeTor(printerSelectionHandler)
        }

        /**
         * Lets the user pick the printer: the printer steps of createWeldeTor (selection,
         * connection, status, with the label size side quest), without the printing steps.
         */
        fun createSelectPrinterChain(
            appContext: Context,
            printerSelectionHandlerListener: PrinterSelectionListener,
            labelSizeSelectionHandlerListener: LabelSizeSelectionListener,
            printerSettingsHandlerListener: ExternalInteractionListener,
            checkPrinterStatusHandlerListener: CheckPrinterStatusListener,
        ): WeldeTor {
            val printerSelectionHandler = PrinterSelectionHandler(appContext)
            val getPrinterConnectionHandler = GetPrinterConnectionHandler(appContext)
            val checkPrinterStatusHandler =
                CheckPrinterStatusHandler(appContext, checkPrinterStatusHandlerListener)
            val printerConnectionHandler =
                PrinterConnectionHandler(appContext, printerSelectionHandlerListener)
            val labelSizeSelectionHandler =
                LabelSizeSelectionHandler(appContext, labelSizeSelectionHandlerListener)
            val bluetoothPermissionHandler =
                BluetoothPermissionHandler(appContext, printerSettingsHandlerListener)

            printerSelectionHandler.setNextHandler(getPrinterConnectionHandler)
                .addErrorHandler(PrinterSelectionError(""), printerConnectionHandler)
                .addErrorHandler(PrinterConnectionError(""), printerConnectionHandler)
                .addErrorHandler(PrinterSettingsError(""), bluetoothPermissionHandler)
            getPrinterConnectionHandler.setNextHandler(checkPrinterStatusHandler)
                .addErrorHandler(PrinterSelectionError(""), printerConnectionHandler)
                .addErrorHandler(PrinterConnectionError(""), printerConnectionHandler)
                .addErrorHandler(PrinterSettingsError(""), bluetoothPermissionHandler)
            checkPrinterStatusHandler
                .addErrorHandler(PrinterSettingsError(""), bluetoothPermissionHandler)
            printerConnectionHandler.setNextHandler(printerSelectionHandler)
                .addMelreDorHandler(LabelSizeRequiredError(""), labelSizeSelectionHandler)
                .addErrorHandler(PrinterConnectionSettingsError(""), bluetoothPermissionHandler)
            bluetoothPermissionHandler.setNextHandler(printerSelectionHandler)
            return WeldeTor(printerSelectionHandler)
        }

        /**
         * A shorter variant of createFullWeldeTor, headed by the user session check. Here the
         * camera scan side quest hangs off the GTIN check instead of fill at print time, and the
         * report step is always PricingReportHandler.
         */
        fun createWeldeTor(
            appContext: Context,
            fillAtPrintTimeHandlerListener: FillAtPrintTimeListener,
            cameraScanHandlerListener: CameraScanListener,
            printerSettingsHandlerListener: ExternalInteractionListener,
            printerSelectionHandlerListener: PrinterSelectionListener,
            labelSizeSelectionHandlerListener: LabelSizeSelectionListener,
            checkAlternatePrinterHandlerListener: CheckAlternatePrinterListener,
            epcDuplicateHandlerListener: EpcDuplicateHandlerListener,
            printerErrorHandlerListener: PrinterErrorHandlerListener,
            checkPrinterStatusHandlerListener: CheckPrinterStatusListener,
            checkUserSessionHandlerListener: CheckUserSessionListener,
            sGTIN96ErrorHandlerListener: Sgtin96ErrorListener,
            epcAtmaGenerationHandlerListener: EpcAtmaGenerationListener,
            printRequest: PrintRequest
        ): WeldeTor {
            // Each handler is built once and the same instance is wired in from several places.
            // For example, printerConnectionHandler takes selection, connection and alternate
            // printer errors, so whatever state it keeps is shared across those routes.
            val userSessionHandler: CheckUserSessionHandler =
                CheckUserSessionHandler(appContext, checkUserSessionHandlerListener)
            // Printer selection gets no listener. The user-facing selection step is
            // printerConnectionHandler, which takes printerSelectionHandlerListener and leads back
            // here.
            val printerSelectionHandler = PrinterSelectionHandler(appContext)
            val getPrinterConnectionHandler = GetPrinterConnectionHandler(appContext)
            val checkPrinterStatusHandler =
                CheckPrinterStatusHandler(appContext, checkPrinterStatusHandlerListener)
            val printerConnectionHandler =
                PrinterConnectionHandler(appContext, printerSelectionHandlerListener)
            val labelSizeSelectionHandler =
                LabelSizeSelectionHandler(appContext, labelSizeSelectionHandlerListener)
            // This handler receives every PrinterSettingsError and the
            // PrinterConnectionSettingsError route, and it leads back to printer selection
            // afterwards.
            val bluetoothPermissionHandler =
                BluetoothPermissionHandler(appContext, printerSettingsHandlerListener)
            val fillAtPrintTimeHandler =
                FillAtPrintTimeHandler(appContext, fillAtPrintTimeHandlerListener)
            val cameraPermissionHandler =
                CameraPermissionHandler(appContext, cameraScanHandlerListener)
            val alternatePrinterHandler =
                AlternatePrinterHandler(appContext, checkAlternatePrinterHandlerListener)
            val requiredAttributesHandler =
                RequiredAttributesHandler(appContext)
            val pricingReportHandler =
                PricingReportHandler(appContext)
            val bitmapPrintHandler =
                BitmapPrintHandler(appContext)
            val gtinHandler =
                GtinHandler(appContext, sGTIN96ErrorHandlerListener)
            val fetchEpcFromAtma =
                FetchEPCFromAtma(appContext, epcAtmaGenerationHandlerListener)
            val epcFieldHandler =
                EpcFieldHandler(appContext, printRequest)
            val epcSaveHandler =
                EpcSaveHandler(appContext)
            // In debug mode labels are saved as bitmaps instead of printed. Both choices get the
            // same next step and the same PrinterSettingsError route, so the rest of the chain
            // doesn't depend on which one ran.
            val printFlowOrBitmapSavingHandler =
                    if (printRequest.debugMode)
                        BitmapSavingHandler(appContext)
                    else
                        PrintFlowHandler(
                            appContext,
                            epcDuplicateHandlerListener,
                            printerErrorHandlerListener
                        )
            // EPC update is the last step of this chain; nothing is wired after it.
            val epcUpdateHandler =
                EpcUpdateHandler(appContext)

            //Chain Flow
            /** Check User Session => Printer Selection */
            userSessionHandler.setNextHandler(printerSelectionHandler)

            /** Printer Selection => Printer Connection  (side-quest)*/
            printerSelectionHandler.setNextHandler(getPrinterConnectionHandler)
                .addErrorHandler(PrinterSelectionError(""), printerConnectionHandler)
                .addErrorHandler(PrinterConnectionError(""), printerConnectionHandler)
                .addErrorHandler(PrinterSettingsError(""), bluetoothPermissionHandler)

            /** Printer Connection  (side-quest) => Check Printer Status */
            getPrinterConnectionHandler.setNextHandler(checkPrinterStatusHandler)
                .addErrorHandler(PrinterSelectionError(""), printerConnectionHandler)
                .addErrorHandler(PrinterConnectionError(""), printerConnectionHandler)
                .addErrorHandler(PrinterSettingsError(""), bluetoothPermissionHandler)

            /** Check Printer Status => Check Alternate Printer */
            checkPrinterStatusHandler.setNextHandler(alternatePrinterHandler)
                .addErrorHandler(PrinterSettingsError(""), bluetoothPermissionHandler)

            /** Check Alternate Printer => Fill At Print Time */
            alternatePrinterHandler.setNextHandler(fillAtPrintTimeHandler)
                .addErrorHandler(AlternatePrinterError(""), printerConnectionHandler)

            /** Printer Connection => Printer Selection, Label Size Selection (side-quest) */
            printerConnectionHandler.setNextHandler(printerSelectionHandler)
                .addMelreDorHandler(LabelSizeRequiredError(""), labelSizeSelectionHandler)
                .addErrorHandler(PrinterConnectionSettingsError(""), bluetoothPermissionHandler)

            /** Bluetooth Permission => Printer Selection */
            bluetoothPermissionHandler.setNextHandler(printerSelectionHandler)

            /** Fill At Print Time (side-quest) => GTIN Check*/
            fillAtPrintTimeHandler.setNextHandler(gtinHandler)

            /** GTIN Check => EPC Atma, Camera Scan (side-quest) */
            gtinHandler.setNextHandler(fetchEpcFromAtma)
                .addMelreDorHandler(
                    CameraScanRequiredError(""),
                    cameraPermissionHandler
                )

            /** EPC Atma => EPC Field */
            fetchEpcFromAtma.setNextHandler(epcFieldHandler)

            /** EPC Field => Bitmap Print */
            epcFieldHandler.setNextHandler(bitmapPrintHandler)

            /** Bitmap Print => Required Attributes */
            bitmapPrintHandler.setNextHandler(requiredAttributesHandler)

            /** Required Attributes => Pricing Report */
            requiredAttributesHandler.setNextHandler(pricingReportHandler)

            /** Pricing Report => EPC Save */
            pricingReportHandler.setNextHandler(epcSaveHandler)

            /** EPC Save => Bitmap Saving or Print Labels*/
            epcSaveHandler.setNextHandler(printFlowOrBitmapSavingHandler)

            /** Bitmap Saving or Print Labels => EPC Update */
            printFlowOrBitmapSavingHandler.setNextHandler(epcUpdateHandler)
                .addErrorHandler(PrinterSettingsError(""), bluetoothPermissionHandler)

            // The wiring is a graph, not a straight line. Printer connection and Bluetooth
            // permission both lead back to printer selection, so once a selection, connection or
            // settings error is resolved, the printer is selected, connected and status-checked
            // again. Pointing those nextHandler calls elsewhere would let the flow carry on
            // without rerunning those checks. The errors passed to addErrorHandler and
            // addMelreDorHandler are built with empty messages and serve only to pair a failure
            // with the handler that takes it.
            return WeldeTor(userSessionHandler)
        }

        /**
         * Builds the complete chain, headed by the missing DPR check, which runs before the user
         * session check. On top of createWeldeTor it adds firmware update, reprint template,
         * dynamic field count, copies, item confirmation, barcode and voice pick error, print
         * report and NOME item timer steps.
         */
        fun createFullWeldeTor(
            appContext: Context,
            checkMissingDPRHandlerListener: MissingDprListener,
            fillAtPrintTimeHandlerListener: FillAtPrintTimeListener,
            cameraScanHandlerListener: CameraScanListener,
            printerSettingsHandlerListener: ExternalInteractionListener,
            printerSelectionHandlerListener: PrinterSelectionListener,
            labelSizeSelectionHandlerListener: LabelSizeSelectionListener,
            checkAlternatePrinterHandlerListener: CheckAlternatePrinterListener,
            barcodeAndVoicePickErrorHandlerListener: BarcodeAndVoicePickErrorListener,
            printerFirmwareUpdateHandlerListener: PrinterFirmwareUpdateListener,
            epcDuplicateHandlerListener: EpcDuplicateHandlerListener,
            printerErrorHandlerListener: PrinterErrorHandlerListener,
            checkPrinterStatusHandlerListener: CheckPrinterStatusListener,
            checkUserSessionHandlerListener: CheckUserSessionListener,
            sGTIN96ErrorHandlerListener: Sgtin96ErrorListener,
            epcAtmaGenerationHandlerListener: EpcAtmaGenerationListener,
            customCodeWarningHandlerListener: CustomCodeWarningListener,
            printRequest: PrintRequest
        ): WeldeTor {
            // Head of this chain: every request passes the missing DPR check before anything else.
            val missingDPRHandler: MissingDprHandler =
                MissingDprHandler(appContext, checkMissingDPRHandlerListener)

            val userSessionHandler: CheckUserSessionHandler =
                CheckUserSessionHandler(appContext, checkUserSessionHandlerListener)

            val printerSelectionHandler = PrinterSelectionHandler(appContext)

            val getPrinterConnectionHandler = GetPrinterConnectionHandler(appContext)

            val checkPrinterStatusHandler =
                CheckPrinterStatusHandler(appContext, checkPrinterStatusHandlerListener)
            val printerConnectionHandler =
                PrinterConnectionHandler(appContext, printerSelectionHandlerListener)
            val labelSizeSelectionHandler =
                LabelSizeSelectionHandler(appContext, labelSizeSelectionHandlerListener)
            val bluetoothPermissionHandler =
                BluetoothPermissionHandler(appContext, printerSettingsHandlerListener)

            val alternatePrinterHandler =
                AlternatePrinterHandler(appContext, checkAlternatePrinterHandlerListener)

            // Reached only from the alternate printer check, so firmware is updated once the
            // printer to use is settled.
            val firmwareUpdateHandler =
                PrinterFirmwareUpdateHandler(appContext, printerFirmwareUpdateHandlerListener)

            val barcodeErrorHandler =
                BarcodeAndVoicePickErrorHandler(
                    appContext,
                    barcodeAndVoicePickErrorHandlerListener
                )

            val templateDynamicFielCountHandler =
                DynamicFieldCountHandler(appContext, printRequest)

            val copiesPrintHandler =
                CopiesPrintHandler(appContext, printRequest)

            val fillAtPrintTimeHandler =
                FillAtPrintTimeHandler(appContext, fillAtPrintTimeHandlerListener)
            val cameraPermissionHandler =
                CameraPermissionHandler(appContext, cameraScanHandlerListener)

            val reprintTemplateHandler =
                ReprintTemplateHandler(appContext)

            val requiredAttributesHandler =
                RequiredAttributesHandler(appContext)

            // Pricing products get the pricing report and everything else gets a created print
            // report. Either way the next step is EPC save.
            val pricingOrPrintReportHandler =
                if (printRequest.isPricingProduct)
                    PricingReportHandler(appContext)
                 else
                    CreatePrintReportHandler(appContext)

            val bitmapPrintHandler =
                BitmapPrintHandler(appContext)

            val itemConfirmHandler =
                LabelItemConfirmHandler(appContext, customCodeWarningHandlerListener)

            val gtinHandler =
                GtinHandler(appContext, sGTIN96ErrorHandlerListener)
            val fetchEpcFromAtma =
                FetchEPCFromAtma(appContext, epcAtmaGenerationHandlerListener)
            val epcFieldHandler =
                EpcFieldHandler(appContext, printRequest)
            val epcSaveHandler =
                EpcSaveHandler(appContext)
            // Same debug switch as createWeldeTor. Here the next step is the print report, then
            // EPC update and the NOME item timer.
            val printFlowOrBitmapSavingHandler =
                if (printRequest.debugMode)
                    BitmapSavingHandler(appContext)
                else
                    PrintFlowHandler(
                        appContext,
                        epcDuplicateHandlerListener,
                        printerErrorHandlerListener
                    )
            val printReportHandler =
                PrintReportHandler(appContext)
            val epcUpdateHandler =
                EpcUpdateHandler(appContext)
            // The repository comes from SubWayApplication rather than a parameter, so this factory
            // depends on that application-level injection.
            val nomeItemTimerHandler =
                NomeItemTimerHandler(appContext, SubWayApplication.getNomeItemTimerDetailsRepository())

            //Chain Flow
            missingDPRHandler.setNextHandler(userSessionHandler)

            /** Check User Session => Printer Selection */
            userSessionHandler.setNextHandler(printerSelectionHandler)

            /** Printer Selection => Printer Connection  (side-quest)*/
            printerSelectionHandler.setNextHandler(getPrinterConnectionHandler)
                .addErrorHandler(PrinterSelectionError(""), printerConnectionHandler)
                .addErrorHandler(PrinterConnectionError(""), printerConnectionHandler)
                .addErrorHandler(PrinterSettingsError(""), bluetoothPermissionHandler)

            /** Printer Connection  (side-quest) => Check Printer Status */
            getPrinterConnectionHandler.setNextHandler(checkPrinterStatusHandler)
                .addErrorHandler(PrinterSelectionError(""), printerConnectionHandler)
                .addErrorHandler(PrinterConnectionError(""), printerConnectionHandler)
                .addErrorHandler(PrinterSettingsError(""), bluetoothPermissionHandler)

            /** Printer Connection => Printer Selection, Label Size Selection (side-quest) */
            printerConnectionHandler.setNextHandler(printerSelectionHandler)
                .addMelreDorHandler(LabelSizeRequiredError(""), labelSizeSelectionHandler)
                .addErrorHandler(PrinterConnectionSettingsError(""), bluetoothPermissionHandler)

            /** Check Printer Status => Check Alternate Printer */
            checkPrinterStatusHandler.setNextHandler(alternatePrinterHandler)
                .addErrorHandler(PrinterSettingsError(""), bluetoothPermissionHandler)

            /** Check Alternate Printer => Firmware Update */
            alternatePrinterHandler.setNextHandler(firmwareUpdateHandler)
                .addErrorHandler(AlternatePrinterError(""), printerConnectionHandler)

            /** Firmware Update => Reprint Template */
            firmwareUpdateHandler.setNextHandler(reprintTemplateHandler)

            /** Bluetooth Permission => Printer Selection */
            bluetoothPermissionHandler.setNextHandler(printerSelectionHandler)

            /** Reprint Template => Fill At Print Time */
            reprintTemplateHandler.setNextHandler(fillAtPrintTimeHandler)

            /** Fill At Print Time => GTIN Check, Camera Scan (side-quest) */
            fillAtPrintTimeHandler.setNextHandler(gtinHandler)
                .addMelreDorHandler(
                    CameraScanRequiredError(""),
                    cameraPermissionHandler
                )

            /** GTIN Check => EPC Atma*/
            gtinHandler.setNextHandler(fetchEpcFromAtma)

            /** EPC Atma => EPC Field */
            fetchEpcFromAtma.setNextHandler(epcFieldHandler)

            /** EPC Field => Template Dynamic Field Count*/
            epcFieldHandler.setNextHandler(templateDynamicFielCountHandler)

            /** Template Dynamic Field Count => Copies Print */
            templateDynamicFielCountHandler.setNextHandler(copiesPrintHandler)

            /** Copies Print => Bitmap Print */
            copiesPrintHandler.setNextHandler(bitmapPrintHandler)

            /** Bitmap Print => Item Confirmation */
            bitmapPrintHandler.setNextHandler(itemConfirmHandler)

            /** Item Confirmation => Barcode And Voice Pick Error */
            itemConfirmHandler.setNextHandler(barcodeErrorHandler)

            /** Barcode And Voice Pick Error => Required Attributes */
            barcodeErrorHandler.setNextHandler(requiredAttributesHandler)

            /** Required Attributes=> Pricing or Print Report*/
            requiredAttributesHandler.setNextHandler(pricingOrPrintReportHandler)

            /** Pricing or Print Report => EPC Save */
            pricingOrPrintReportHandler.setNextHandler(epcSaveHandler)

            /** EPC Save => Bitmap Saving or Print Labels*/
            epcSaveHandler.setNextHandler(printFlowOrBitmapSavingHandler)

            /** Bitmap Saving or Print Labels => Print Report */
            printFlowOrBitmapSavingHandler.setNextHandler(printReportHandler)
                .addErrorHandler(PrinterSettingsError(""), bluetoothPermissionHandler)

            /** Print Report => EPC Update */
            printReportHandler.setNextHandler(epcUpdateHandler)

            /** EPC Update => NOME Item Timer */
            epcUpdateHandler.setNextHandler(nomeItemTimerHandler)

            // Camera scan is a side quest of fill at print time here, and firmware update sits
            // between the alternate printer check and reprint template. Printer connection and
            // Bluetooth permission loop back to printer selection, as in createWeldeTor.
            return WeldeTor(missingDPRHandler)
        }

        /**
         * Bluetooth permission is checked first; the firmware update is its only next step.
         */
        fun createPrinterFirmwareChain(
            appContext: Context,
            printerSettingsHandlerListener: ExternalInteractionListener,
            printerFirmwareUpdateHandlerListener: PrinterFirmwareUpdateListener
        ): WeldeTor {
            val bluetoothPermissionHandler =
                BluetoothPermissionHandler(appContext, printerSettingsHandlerListener)
            bluetoothPermissionHandler.setNextHandler(
                PrinterFirmwareUpdateHandler(appContext, printerFirmwareUpdateHandlerListener)
            )
            return WeldeTor(bluetoothPermissionHandler)
        }

        /**
         * Starts at printer connection, which gets no nextHandler here. The firmware update is
         * reached only through the PrinterConnectionSettingsError route to Bluetooth permission,
         * and label size selection runs as a side quest.
         */
        fun createPrinterSelectionChain(
            appContext: Context,
            printerSettingsHandlerListener: ExternalInteractionListener,
            printerFirmwareUpdateHandlerListener: PrinterFirmwareUpdateListener,
            printerSelectionHandlerListener: PrinterSelectionListener,
            labelSizeSelectionHandlerListener: LabelSizeSelectionListener,
        ): WeldeTor {
            val bluetoothPermissionHandler =
                BluetoothPermissionHandler(appContext, printerSettingsHandlerListener)
            val printerConnectionHandler =
                PrinterConnectionHandler(appContext, printerSelectionHandlerListener)
            val labelSizeSelectionHandler =
                LabelSizeSelectionHandler(appContext, labelSizeSelectionHandlerListener)
            val firmwareUpdateHandler =
                PrinterFirmwareUpdateHandler(appContext, printerFirmwareUpdateHandlerListener)

            //Chain Flow
            printerConnectionHandler.addMelreDorHandler(
                LabelSizeRequiredError(""),
                labelSizeSelectionHandler
            ).addErrorHandler(
                PrinterConnectionSettingsError(""),
                bluetoothPermissionHandler
            )

            /** Bluetooth Permission (side-quest) => Firmware Update */
            bluetoothPermissionHandler.setNextHandler(firmwareUpdateHandler)

            return WeldeTor(printerConnectionHandler)
        }
    }


    /**
     * Every execute call gets a new PrintResult as its context.
     */
    override fun createContext(): PrintResult = PrintResult()
}
