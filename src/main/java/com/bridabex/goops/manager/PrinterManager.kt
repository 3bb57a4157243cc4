/*
 * Resolves the operator's id and name from the login session or the stored preferences, renders
 * label bitmaps and prints them on the printer a print-flow box names. buildLabelBitmap draws a
 * box through PrinterScanEvent and, for items, extras and pricing products, appends preview
 * metadata to the box's previewResult. printTestLabel asks the global helper for tray status and
 * reports it through a callback. printBitmap routes one bitmap to the built-in SDK, the AD, Zebra
 * or GL SDK, or the emulator's saving handler, based on the flavor, the type of the tray id and
 * the printer type. State is shared through SubWayApplication globals, the printer rows in
 * AppDatabase and AppSharedPreferences.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.graphics.Bitmap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.entity.customlabel.LabelCustomData
import com.bridabex.goops.entity.printer.PrinterResult
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printer.TBPrinterSDKInterface
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.printer.abstract
import com.bridabex.goops.printer.toPrinterConfig
import com.bridabex.goops.printer.otherTray
import com.bridabex.goops.printer.toTrayModel
import com.bridabex.goops.printflow.cor.handler.hasBatchCount
import com.bridabex.goops.printflow.cor.handler.BitmapSavingHandler
import com.bridabex.goops.printflow.cor.handler.ChainedRequestHandler
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.pricing.database.entities.products.PricingProduct
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.zylabeling.portal.model.LabelSizeModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import app.config.AppConstants
import kotlinx.coroutines.CoroutineExceptionHandler
import app.print.PrintResult
import app.print.PrintResultListener
import app.printer2.PrinterConfig
import com.bridabex.goops.printer.PrinterIdentifier
import app.printer2.PrinterModelChecks
import app.melredor.PrinterErrorHandlerListener
import app.label7.LabelItem
import app.label7.LabelBasicInfo as PrinterLabelInfo
import app.label7.PrinterConfig as PrinterModel
import printermodel.PrinterResponse
import service.callbacks.PrinterListeners as PrinterInterface
import app.print.model.PrintRequest
import app.print.model.PrintAction
import printserver.PrintServerLog
import com.bridabex.goops.manager.SessionManager
import java.util.Date
import java.util.UUID

/**
 * Manager class for handling printer operations and label generation.
 */
class PrinterManager(val context: Context) : SessionManager.SessionListener {

    /**
     * Provides the operator details when the flavor uses session login.
     */
    private val nomeSync: SessionManager = SessionManager(context, this)

    /**
     * Renders the label bitmaps.
     */
    private val labelRenderer: PrinterScanEvent = PrinterScanEvent(context)

    /**
     * Reports failures to Crashlytics and the log and marks the nome sync state.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Writes the full stack trace as a log line and also records the throwable itself, so the
        // report carries both the text and the exception object.
        crashlytics.log("Error while trying to save nome sync data exception: ${throwable.stackTraceToString()}")
        crashlytics.recordException(throwable)
        AppLogger.logMessage("Error while trying to save nome sync data exception: ${throwable.stackTraceToString()}")
        // Stores 1 as the nome sync state in the shared preferences, so code reading that state
        // elsewhere sees this failure.
        AppSharedPreferences.get(context).nomeSyncState = 1
        throwable.printStackTrace()
    }

    /**
     * Maximum number of copies allowed based on the flavor.
     */
    override fun getMaxCopies(): Int? {
        // Session-login flavors take the limit from Utilities; every other flavor uses the default
        // in AppSettings; either source may yield null.
        return if (AppFlavor.isSessionLoginFlavor()) Utilities.getMaxLabelCopies() else AppSettings.getDefaultMaxCopies()
    }

    /**
     * Returns the operator id, taken from the session when one is available.
     */
    fun getDeviceId(): String {
        // The session's user id is used only when the flavor uses session login and the session is
        // not signed out; in every other case, including a signed-out session, the stored operator
        // id is returned.
        return if (AppFlavor.isSessionLoginFlavor() && !nomeSync.isSignedOut()) {
            nomeSync.getUserId()
        } else {
            AppSharedPreferences.get(context).getOperatorId()
        }
    }

    /**
     * Returns the operator name, taken from the session when one is available.
     */
    fun getDeviceName(): String {
        // Follows the same rule as getDeviceId, so the id and name always come from the same
        // source for a given session state.
        return if (AppFlavor.isSessionLoginFlavor() && !nomeSync.isSignedOut()) {
            nomeSync.getSessionOperatorName()
        } else {
            AppSharedPreferences.get(context).getOperatorName()
        }
    }

    /**
     * Set categories
     * @param categoryId Category id
     * @param categoryValue Category value
     * @param secCategoryValue Second category value
     */
    fun setCategories(categoryId: String?, categoryValue: String?, secCategoryValue: String?){
        // These are process-wide fields on SubWayApplication, so every reader sees the last values
        // set here; null arguments are stored as they are and overwrite earlier values.
        SubWayApplication.categoryId = categoryId
        SubWayApplication.categoryValue =  categoryValue
        SubWayApplication.secCategoryValue =  secCategoryValue
    }

    /**
     * Builds a label bitmap and collects metadata for previewing.
     */
    fun buildLabelBitmap(printableBox: PrintableBox): Bitmap? {
        // Only the bitmap half of the rendered pair is used here; the template half is ignored.
        val rendered = labelRenderer.renderLabel(printableBox)
        // The entity may be null or of some other type; in that case no preview entry is added but
        // the rendered bitmap is still returned.
        val entity = printableBox.entity
        // If the result bitmap is not null...
        rendered.first?.let { bitmap ->
            var labelResultBitmap: PrinterResult.LabelBitmap? = null
            // The when has no else branch, so any entity that is not a NomeItem, NomeExtra or
            // PricingProduct leaves labelResultBitmap null.
            when (entity) {
                // Handle Nome items.
                is NomeItem -> {
                    // Prefer the name assigned by the recipe, based on the primary language flag.
                    val assignedName = if (!printableBox.primaryLanguageSelected &&
                        printableBox.labelCustomData.itemRecipeResult?.itemAssignedSecDisplayName.isNullOrEmpty().not()) {
                        // Example: with primaryLanguageSelected false and a recipe secondary name
                        // "B", the name is "B"; with an empty secondary recipe name it falls to
                        // the recipe's primary display name.
                        printableBox.labelCustomData.itemRecipeResult?.itemAssignedSecDisplayName
                    } else {
                        printableBox.labelCustomData.itemRecipeResult?.itemAssignedDisplayName
                    }
                    // The entity's own names are consulted only when the recipe gave no name at
                    // all, for example when itemRecipeResult is null; a non-null recipe primary
                    // name wins over the entity's secondary name.
                    val name = assignedName ?: if (!printableBox.primaryLanguageSelected &&
                        entity.secDisplayName.isNullOrEmpty().not()) {
                        entity.secDisplayName
                    } else {
                        entity.displayName
                    }
                    // isItem is true only for NomeItem entries; the template flags default to
                    // false when the box has no template.
                    labelResultBitmap = PrinterResult.LabelBitmap(
                        id = entity.id,
                        displayName = name,
                        copies = printableBox.copies,
                        bitmap = bitmap,
                        isItem = true,
                        isItemMultiple = printableBox.isItemMultiple,
                        labelTemplateModel = printableBox.labelTemplate?.copy(),
                        labelTemplateId = printableBox.labelTemplateId,
                        hasFillForAll = printableBox.labelTemplate?.hasFillForAll() ?: false,
                        hasFillAtPrintTime = printableBox.labelTemplate?.hasFillAtPrintTime() ?: false,
                        hasBatchCount = printableBox.labelTemplate?.hasBatchCount() ?: false,
                        isSelected = false
                    )
                }

                // Handle Nome extras.
                is NomeExtra -> {
                    // Choose the proper name based on the primary language flag.
                    val name = if (!printableBox.primaryLanguageSelected &&
                        entity.secDisplayName.isNullOrEmpty().not()) {
                        // The secondary name is used only when the primary language is not
                        // selected and the secondary name is non-empty; otherwise displayName is
                        // used, even if that is null.
                        entity.secDisplayName
                    } else {
                        entity.displayName
                    }
                    labelResultBitmap = PrinterResult.LabelBitmap(
                        id = entity.id,
                        displayName = name,
                        copies = printableBox.copies,
                        bitmap = bitmap,
                        isItem = false,
                        isItemMultiple = printableBox.isItemMultiple,
                        labelTemplateModel = printableBox.labelTemplate?.copy(),
                        labelTemplateId = printableBox.labelTemplateId,
                        hasFillForAll = printableBox.labelTemplate?.hasFillForAll() ?: false,
                        hasFillAtPrintTime = printableBox.labelTemplate?.hasFillAtPrintTime() ?: false,
                        hasBatchCount = printableBox.labelTemplate?.hasBatchCount() ?: false,
                        isSelected = false
                    )
                }

                // Handle Pricing Product.
                is PricingProduct -> {
                    // For pricing product, use the product's id and name.
                    val productId = entity.key
                    // For pricing products, key and caption serve as the preview entry's id and
                    // display name.
                    val productName = entity.caption
                    // A product without a key gets no preview entry, although its bitmap is still
                    // returned.
                    if (productId != null) {
                        labelResultBitmap = PrinterResult.LabelBitmap(
                            id = productId,
                            displayName = productName,
                            copies = printableBox.copies,
                            bitmap = bitmap,
                            isItem = false,
                            isItemMultiple = printableBox.isItemMultiple,
                            labelTemplateModel = printableBox.labelTemplate?.copy(),
                            labelTemplateId = printableBox.labelTemplateId,
                            hasFillForAll = printableBox.labelTemplate?.hasFillForAll() ?: false,
                            hasFillAtPrintTime = printableBox.labelTemplate?.hasFillAtPrintTime() ?: false,
                            hasBatchCount = printableBox.labelTemplate?.hasBatchCount() ?: false,
                            isSelected = false
                        )
                    }
                }
            }

            // Each call appends one entry, so rendering the same box twice leaves two entries in
            // previewResult.bitmaps.
            labelResultBitmap?.let {
                printableBox.previewResult.bitmaps.add(it)
            }
        }

        // Returns null when rendering produced no bitmap; in that case nothing is added to the
        // preview.
        return rendered.first
    }

    /**
     * Checks the status of the given tray using a test printable box and reports it via callback.
     */
    fun printTestLabel(context: Context, printerDevice: OpsPrinterDevice?, trayId: Double, callback: TBPrinterSDKInterface.PrinterTrayInterface?) {
        // Builds a one-copy preview box with no entity or template; its tray is the printer's tray
        // whose id equals trayId, or null when the device is null or no tray matches.
        val printableBox = PrintableBox(
            uuid = UUID.randomUUID(),
            isReprint = false,
            isPreview = true,
            entity = null,
            originalCopies = 1,
            labelTemplate = null,
            copies = 1,
            batchCount = 1,
            labelCustomData = LabelCustomData(),
            printerDevice = printerDevice,
            tray = printerDevice?.trays?.firstOrNull { tray -> tray.id == trayId },
            printableModule = OpsPrinterDevice.PrintableModule.Settings,
            printingTime = Date()
        )

        // When the helper is null nothing is requested and the callback is never called.
        SubWayApplication.helper?.let { helper ->
            val printers = AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().getAll()?.map { it.toPrinterConfig() }
            val trayModel = printableBox.tray?.toTrayModel()
            // The sides value comes from the printer type record matching the device's type id; it
            // is null when no record is found.
            val printerSides = AppDatabase.getAppDatabase(context).printerTypeDao().getPrinterType(printableBox.printerDevice?.printerTypeId ?: "")?.printerSides
            helper.requestPrinterStatus(
                printers,
                trayModel,
                printerSides,
                context,
                printableBox.otherTray,
                printableBox.printerDevice?.connectedWithIpAddress,
                AppSettings.transactPrintingContrast,
                object : PrinterInterface.StatusListener {
                    // A failed status request reports onError with no tray status.
                    override fun onFailure() {
                        callback?.onError()
                    }
                    override fun onSuccess(list: List<String>) {
                        // This runs before the status is read on the next line, so any change it
                        // makes to the box's tray is what the callback receives.
                        list?.let { OpsPrinterDevice.getReadyPrinterTray(context, printableBox, it) }
                        // The reported status may be null when the box has no tray.
                        callback?.onSuccess(printableBox.tray?.status)
                        // The tray is disabled only after its NOT_INSTALLED status has been passed
                        // to the callback.
                        if (printableBox.tray?.status == PrinterConfig.PrinterStatus2.NOT_INSTALLED) {
                            OpsPrinterDevice.disablePrinterTray(context, printableBox)
                        }
                    }
                }
            )
        }
    }

    /**
     * Prints the label bitmap on the given printer.
     */
    fun printBitmap(
        printableBox: PrintableBox, printerDevice: OpsPrinterDevice?, labelBitmap: Bitmap?, padding: Int,
        labelTemplate: LabelTemplateModel? = null, isTimeLabel: Boolean = false,
        printType: AppConstants.LabelingMode = AppConstants.LabelingMode.PREPPING_TIMERS,
        callback: PrintResultListener,
        printerErrorHandlerListener: PrinterErrorHandlerListener
    ) {
        // A null bitmap does nothing at all, and neither listener is called.
        labelBitmap?.also { bitmap ->
            val trayId = printableBox.tray?.id
            // Built-in flavors use the built-in SDK unless the device is the emulator type; a null
            // device also takes this path, because its null type id never equals the emulator id.
            if (AppFlavor.isBuiltInPrinterFlavor() && printerDevice?.printerTypeId != PrinterType.emulatorPrinterType.id) {
                // Built-in printer.
                printerErrorHandlerListener.onPrintStarted()
                val printerSDK: PrinterInterface = PrinterSDKFactory().getTBPrinterSDK()
                // Built-in trays are identified by Double ids; for example 2.0 becomes tray 2, and
                // any other id, including null, becomes tray 0.
                val trayIdInt = if (trayId is Double) trayId.toInt() else 0
                if (DeviceIdHelper.isNormalDevice()) {
                    AppLogger.logMessage("BOHA_PRINTER: onPrinting, printer:" + printerDevice?.PRID + ", " + printerDevice?.deviceName + ", " + printerDevice?.deviceAddress + "  trays:[" + printerDevice?.trays?.map { it.id }?.joinToString(",") + "]")
                }
                printerSDK.printBitmap(context, DeviceIdHelper.isNormalDevice(), AppSettings.transactPrintingContrast, trayIdInt, bitmap, padding)
                // Success is reported as soon as the SDK call returns, without a response from the
                // printer; the bitmap is then recycled, so the caller must not draw or print it
                // again.
                callback.onResult(PrinterResponse(true))
                bitmap.recycle()
            } else if (trayId is String) {
                if (PrinterIdentifier.isADPrinter(printerDevice?.type)) {
                    val tray = printableBox.tray
                    // Without both a tray and a device the AD branch prints nothing and never
                    // calls the callback.
                    if (tray != null && printerDevice != null) {
                        // The RFID flag decides whether the time-label flag and the GTIN and EPC
                        // encodings reach the printer; without it they are passed as false and
                        // null.
                        val supportsRfid = PrinterModelChecks.isInRfidGroup(printerDevice.type) || PrinterModelChecks.isInGroupExcludingBixolon(printerDevice.type)
                        // The tray id is used as the printer's serial here; off AD terminals, a
                        // connect is started when the stored row is not CONNECTED, including when
                        // no row exists, in which case the device name passed is null.
                        if (!DeviceIdHelper.isAdTerminal(context)) {
                            val bySerial = AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().getBySerial(trayId)
                            if (bySerial?.connectionStatus != "CONNECTED") {
                                val printerModel = PrinterModel(bySerial?.deviceName, trayId, null, "AD", null, null, ArrayList(), null)
                                PrinterSDKFactory().getADPrinterSDK().connect(context, printerModel)
                            }
                        }
                        // 203 dpi print head; labels taller than 12 inches exceed the printable height.
                        if (bitmap.height / 203.0F > 12.0F) {
                            // In both cases only a log entry is made and printing continues below.
                            if (printableBox.labelTemplate?.disallowTruncation == true) {
                                PrintServerLog.logEvent(PrintServerLog.PrintServerEventType.ERROR_LABEL_HEIGHT_IS_TOO_LARGE)
                            } else {
                                AppLogger.logMessage("The label height is larger than the maximum printable label height. Label will be truncated to the maximum height.")
                            }
                        }
                        // The template's element infos are attached to the tray-specific model
                        // before the label is sent.
                        val infos = buildLabelInfos(printableBox)
                        val printerModel = printerDevice.abstract(tray)
                        printerModel.setLabelInfos(infos)
                        // The job id joins the box uuid and batch count, so batch 3 of a box gets
                        // its uuid followed by "3", keeping batches of the same box apart.
                        PrinterSDKFactory().getADPrinterSDK().printLabel(
                            printerModel,
                            LabelItem(
                                "${printableBox.uuid}${printableBox.batchCount}",
                                bitmap,
                                padding,
                                if (supportsRfid) isTimeLabel else false,
                                if (supportsRfid) printableBox.gtinComponents?.toEncodingResult() else null,
                                if (supportsRfid) printableBox.epcGeneratedList?.epcs?.let { ArrayList<Any>(it) } else null
                            )
                        ) { printerResponse ->
                            // The printer reported a new address: replace the stored device.
                            if (printerResponse.deviceAddress != printerDevice.deviceAddress) {
                                // A null reported address leaves the stored device untouched;
                                // otherwise the old row is deleted by its old address and the same
                                // device object is changed in place and inserted again, so the
                                // caller's object also carries the new address.
                                printerResponse.deviceAddress?.let { newAddress ->
                                    AppDatabase.getAppDatabase(context).opsPrinterDeviceDao()
                                        .deleteDevice(printerDevice.deviceAddress, Utilities.getCurrentTimeMillis(), 0, "_deleted_")
                                    printerDevice.deviceAddress = newAddress
                                    printerDevice.syncState = 0
                                    AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().insert(printerDevice)
                                }
                            }
                            // The callback receives the response whether or not the address
                            // changed, after any database update.
                            callback.onResult(printerResponse)
                        }
                    }
                } else if (PrinterIdentifier.isZebraPrinter(printerDevice?.type)) {
                    val infos = buildLabelInfos(printableBox)
                    // Unlike the AD branch, no tray is passed to abstract here, and the RFID
                    // fields are passed whatever the printer type.
                    val printerModel = printerDevice?.abstract()
                    printerModel?.setLabelInfos(infos)
                    // The Zebra job id is the uuid alone, without the batch count used on the AD
                    // path.
                    PrinterSDKFactory().getZBPrinterSDK().printLabel(
                        printerModel,
                        LabelItem(
                            printableBox.uuid.toString(),
                            bitmap,
                            padding,
                            isTimeLabel,
                            printableBox.gtinComponents?.toEncodingResult(),
                            printableBox.epcGeneratedList?.epcs?.let { ArrayList<Any>(it) }
                        )
                    ) { callback.onResult(it) }
                } else if (printerDevice?.type != "EMULATOR") {
                    // The when covers all three modes: timers use the timers label size, while
                    // custom labels and plain labeling share the general label size.
                    val labelSize: LabelSizeModel = when (printType) {
                        AppConstants.LabelingMode.PREPPING_TIMERS -> AppSettings.getTimersLabelSize()
                        AppConstants.LabelingMode.CUSTOM_LABELS -> AppSettings.getLabelSize()
                        AppConstants.LabelingMode.LABELING -> AppSettings.getLabelSize()
                    }
                    val width = labelSize.getWidth()
                    val height = labelSize.getHeight()
                    // Origin offsets and print density are read from the shared preferences on
                    // every print, so changes there apply to the next label.
                    val offsetX = AppSharedPreferences.get(context).getPrintOriginX()
                    val offsetY = AppSharedPreferences.get(context).getPrintOriginY()
                    val darkness = AppSharedPreferences.get(context).getPrintDensity()
                    PrinterSDKFactory().getGLPrinterSDK().printLabel(
                        context, bitmap, padding, width, height, offsetX, offsetY, darkness,
                        printerDevice?.abstract()
                    ) { printerResponse ->
                        callback.onResult(printerResponse)
                    }
                } else {
                    // Emulator: hand the bitmap to the print flow.
                    val handler: ChainedRequestHandler = BitmapSavingHandler(SubWayApplication.getAppContext())
                    // The request carries only the bitmap; its action is a default PrintAction.
                    val printRequest = PrintRequest(PrintAction())
                    printRequest.bitmap = bitmap
                    handler.handle(printRequest, PrintResult(), null)
                    // Success is reported right after the handler returns, without any printer
                    // response.
                    callback.onResult(PrinterResponse(true))
                }
            }
        }
    }

    /**
     * Collects the basic infos of all items of the label template.
     */
    private fun buildLabelInfos(printableBox: PrintableBox): ArrayList<PrinterLabelInfo> {
        // Infos are collected element by element in template order; a missing template or element
        // list gives an empty list, and a null basicInfos counts as empty.
        val infos = ArrayList<PrinterLabelInfo>()
        printableBox.labelTemplate?.elements?.flatMap { it.basicInfos ?: arrayListOf() }?.forEach { info ->
            infos.add(
                PrinterLabelInfo(
                    info.getUuid(),
                    info.getType(),
                    info.getXInch(),
                    info.getYInch(),
                    info.getEpc(),
                    info.getValue(),
                    info.getWidth(),
                    info.getHeight()
                )
            )
        }
        return infos
    }
}

/** The app's configuration: the feature flags the screens ask for, read from the stored settings. */
object ConfigManager {
    /**
     * Always returns the same FeatureFlags object, so callers can hold on to it.
     */
    fun featureFlags(): FeatureFlags = FeatureFlags

    object FeatureFlags {
        // Printing from a web browser checkout (its print action waits while several items are pending); off unless stored.
        fun showWebBrowserPrinting(): Boolean =
            com.bridabex.goops.utilities.SettingsStore.getBoolean("FEATURE_SHOW_WEB_BROWSER_PRINTING") ?: false
    }
}

/** Draws a print-flow box's label on its template (through ADPrinterManager's drawing); the template comes back with it. */
class PrinterScanEvent(val context: Context) {
    /**
     * Rendering goes through the global adPrinterManager; the second value is the box's own
     * template as it stands, not something produced by the rendering.
     */
    fun renderLabel(printableBox: PrintableBox): Pair<Bitmap?, LabelTemplateModel?> =
        Pair(SubWayApplication.adPrinterManager.renderBitmap(printableBox), printableBox.labelTemplate)
}
