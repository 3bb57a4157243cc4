package app.ui.event

/**
 * The step or outcome of the print flow that a ScreenEvent reports; PrintActivity shows the screen
 * that each one asks for.
 */
enum class PrintEventType {
    Idle, Cancel, FinishWithSuccess, FinishWithError, PrintingStarted, ProgressUpdate,
    CheckMissingDPR, GetUserSession, GetPrinterSettings, FillAtPrintTime, ScanWithCamera,
    SelectPrinter, SelectLabelSize, WarnAlternatePrinter, PromptPrinterUpdate,
    ErrorDynamicBarcodeOrVoicePick, SGTIN96ErrorCode, CustomCodeWarning, EPCError,
    EpcATMAGenerationFailure, ErrorPrinterNotReady, ErrorTemplateNotFound,
    FetchEPCFromATMAStarted, FetchEPCFromATMAEnded, PrinterError
}
