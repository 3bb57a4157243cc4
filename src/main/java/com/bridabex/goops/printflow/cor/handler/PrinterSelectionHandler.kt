/*
 * Picks the printer device and tray for a print request's box, and fails the request when none can
 * be found. It first looks up the label size. Previews get a placeholder tray. Timers, prepping
 * and custom labels use fixed default printers. A box that already has a real printer and tray
 * keeps them after its connection status is refreshed. All other boxes go through scanner-device
 * routing, then printer and tray selection by label size. Success paths end in passToNext;
 * failures go to handleError, except in debug scale-screen preview mode, where a missing printer
 * or tray is replaced by the placeholder tray.
 */
package com.bridabex.goops.printflow.cor.handler

import printserver.PrintServerSettings
import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.pricing.PricingGate
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.toLabelSizeResult
import corerror.NoPrinterFoundError
import corerror.NoTrayFoundError
import corerror.PrinterNotConnectedError
import app.print.model.CoRRequest
import app.print.model.PrintRequest
import corresult.CoRCallback
import corresult.CoRResult
import app.printer2.PrinterConfig
import app.solravik.WorkflowRegistry

class PrinterSelectionHandler(appContext: Context) : AppContextHandler(appContext) {

    companion object {
        /**
         * A tray with this id is treated as no real tray by the already-selected check.
         */
        const val PREVIEW_TRAY_ID = "-1"
    }

    /**
     * The handle is obtained once at construction and is used by findPrinterDevice and the local
     * label-size lookup.
     */
    private val database: AppDatabase = AppDatabase.getAppDatabase(appContext)

    /**
     * Looks up by PRID when one is present, otherwise by address. A null device leads to a lookup
     * with a null address.
     */
    private fun findPrinterDevice(device: OpsPrinterDevice?): OpsPrinterDevice? {
        return if (device?.PRID != null) {
            database.opsPrinterDeviceDao().getDeviceById(device.PRID)
        } else {
            database.opsPrinterDeviceDao().getDeviceByAddress(device?.deviceAddress)
        }
    }

    private fun createPreviewTray(): OpsPrinterDevice.Tray {
        // The placeholder tray is die-cut and is forced to READY, so later handlers can treat it
        // as usable.
        val tray = OpsPrinterDevice.Tray(PREVIEW_TRAY_ID, true, PrinterConfig.LabelType.DIECUT, null, null)
        tray.status = PrinterConfig.PrinterStatus2.READY
        return tray
    }

    override fun handleRequest(request: CoRRequest, result: CoRResult, callback: CoRCallback?) {
        handlePrint(request as PrintRequest, result, callback)
    }

    protected fun handlePrint(coRRequest: PrintRequest, coRResult: CoRResult, callback: CoRCallback?) {
        val pb = coRRequest.originalBox
        val sw = PricingGate.getPricingSession()
        val printJobRepository = sw?.printJobRepository

        // Look up the label size locally, falling back to the pricing label template's size for the current store
        val labelNum = database
            .nomeLabelSizesAssoc()
            .getLabelSizes(pb.labelTemplateId)
            .firstOrNull()
            ?: run {
                // This runs only when the local association has no rows. The chain is template id,
                // then the label's labelSizeKey, then the size for that key and the store number,
                // then toLabelSizeResult. It yields null if there is no template id, no pricing
                // session, or any link is missing.
                pb.labelTemplateId?.let { templateId ->
                    printJobRepository
                        ?.getLabelByKey(templateId)
                        ?.labelSizeKey
                        ?.let { sizeKey ->
                            printJobRepository?.getLabelSizeByKeyAndStore(
                                sizeKey,
                                DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()),
                            )
                        }
                        ?.toLabelSizeResult(templateId)
                }
            }

        // A preview keeps any tray already set, and labelNum is never stored on this path.
        if (pb.isPreview) {
            if (pb.tray == null) {
                pb.tray = createPreviewTray()
            }
            passToNext(coRRequest, coRResult, callback)
        } else {
            // Because && binds tighter than ||, Prepping always takes this branch, while Timers
            // takes it only when the labeling printer is not used for timers.
            if (pb.printableModule == OpsPrinterDevice.PrintableModule.Timers && !AppSettings.useLabelingPrinterForTimers() ||
                pb.printableModule == OpsPrinterDevice.PrintableModule.Prepping
            ) {
                pb.printerDevice = OpsPrinterDevice.preppingDefaultPrinter

                // The tray is the default printer's first tray, or null if it has none. The
                // request is passed on either way.
                pb.tray = pb.printerDevice?.trays?.firstOrNull()
                passToNext(coRRequest, coRResult, callback)

            } else if (pb.printableModule == OpsPrinterDevice.PrintableModule.CustomLabels) {
                pb.printerDevice = OpsPrinterDevice.customLabelsDefaultPrinter

                pb.tray = pb.printerDevice?.trays?.firstOrNull()

                passToNext(coRRequest, coRResult, callback)
            } else {
                // The tray id is compared as a string, so a preset placeholder tray sends the box
                // into full selection below.
                if (pb.printerDevice != null && pb.tray != null && pb.tray?.id.toString() != PREVIEW_TRAY_ID) {
                    val printerDevice = findPrinterDevice(pb.printerDevice)
                    // Only the connection status is copied from the stored record. If no record
                    // exists, the status becomes null.
                    pb.printerDevice?.connectionStatus = printerDevice?.connectionStatus
                    passToNext(coRRequest, coRResult, callback)
                } else { // in case it hasn't found any printer set already
                    // debug-only print preview for the scale screen
                    val scaleScreenPrintPreview = SubWayApplication.isDebugMode && AppSettings.isScaleScreenPrintPreviewEnabled()
                    val printerDeviceList: List<OpsPrinterDevice>? =
                        if (AppFlavor.isBohaOps() && DeviceIdHelper.isNormalDevice()) {
                            OpsPrinterDevice.getAll()
                        } else {
                            OpsPrinterDevice.getDevices("CONNECTED")
                        }
                    if (printerDeviceList.isNullOrEmpty()) {
                        handleError(
                            PrinterNotConnectedError(this.javaClass.simpleName + " - Printer is not connected"),
                            coRRequest,
                            coRResult,
                            callback,
                        )
                    } else {
                        // The label size is stored before selection, so later handlers see it
                        // whichever printer is chosen. This is the only path that sets it.
                        pb.labelSizeResult = labelNum
                        // A product scanned on a different device is printed on the printer registered
                        // under that device's address
                        if (coRRequest.isPricingProduct && pb.scannerDeviceId != WorkflowRegistry.getLocalDeviceId() &&
                            PrintServerSettings.isRemotePrintingEnabled(SubWayApplication.getAppContext())
                        ) {
                            val appContext = SubWayApplication.getAppContext()
                            val scannerDevice = AppDatabase.getAppDatabase(appContext).opsPrinterDeviceDao()
                                .getDeviceByAddress(coRRequest.originalBox.scannerDeviceId)
                            // When no device is registered under the scanner's address, control
                            // falls through to normal selection.
                            if (scannerDevice != null) {
                                pb.printerDevice = scannerDevice
                                pb.tray = pb.printerDevice?.trays?.firstOrNull()

                                passToNext(coRRequest, coRResult, callback)
                                // The return stops the selection below from running and calling
                                // passToNext a second time.
                                return
                            }
                        }
                        // The module passed is always Labeling, whatever the box's own module is.
                        val selectedPrinter = OpsPrinterDevice.getPrinterToPrintOn(
                            OpsPrinterDevice.PrintableModule.Labeling,
                            pb.labelTemplate,
                            labelNum,
                            !coRRequest.isPricingProduct,
                        )
                        if (selectedPrinter != null) {
                            pb.printerDevice = selectedPrinter
                            OpsPrinterDevice.getTrayToPrintOn(
                                selectedPrinter,
                                labelNum,
                            ).let {
                                // A null tray means the chosen printer has nothing matching
                                // labelNum. In that case the box keeps the printer but gets the
                                // placeholder tray in debug preview mode, and fails otherwise.
                                if (it != null) {
                                    pb.tray = it
                                    passToNext(coRRequest, coRResult, callback)
                                } else {
                                    if (scaleScreenPrintPreview) {
                                        pb.tray = createPreviewTray()
                                        passToNext(coRRequest, coRResult, callback)
                                    } else {
                                        handleError(
                                            NoTrayFoundError("${PrinterSelectionHandler::class.java.simpleName} faced an unexpected error"),
                                            coRRequest,
                                            coRResult,
                                            callback,
                                        )
                                    }
                                }
                            }
                        } else {
                            if (scaleScreenPrintPreview) {
                                pb.tray = createPreviewTray()
                                passToNext(coRRequest, coRResult, callback)
                            } else {
                                handleError(
                                    NoPrinterFoundError("${PrinterSelectionHandler::class.java.simpleName} faced an unexpected error"),
                                    coRRequest,
                                    coRResult,
                                    callback,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
