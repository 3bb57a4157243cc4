/*
 * Carries one print job as a CoRRequest: the action, the box to print, the request's origin and a
 * flow type that defaults to Print. Mutable flags track connection, readiness, sending, outcome,
 * retrying, pausing and finishing, next to device details, display texts, a bitmap and callbacks.
 * The original box is fixed at construction, while an override or a selected box can be set later.
 * Local printing and debug mode are settled when the request is built.
 */
package app.print.model

import android.graphics.Bitmap
import app.error.AppError
import app.print.PrintResult
import com.bridabex.goops.entity.customlabel.LabelCustomData
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printer.LabelSizeDialogFragment
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.pricing.database.entities.products.PricingProduct
import java.util.Date
import java.util.UUID
import callbacks.ActionCallback
import callbacks.ResultCallback

class PrintRequest(val printAction: PrintAction, printableBox: PrintableBox = createLabelingBox(), val requestOrigin: RequestOrigin = RequestOrigin.Generic, val printFlowRequestType: PrintAction2 = PrintAction2.Print) : CoRRequest() {
    val originalBox = printableBox
    /**
     * This is a FailedEpcBatchAttempt, unlike PrintAction.batchCounts, which is a
     * BatchCountValues.
     */
    var batchCounts = FailedEpcBatchAttempt()

    var printableBoxOverride: PrintableBox? = null
    var selectedBox: PrintableBox? = null
    var sizeMode: LabelSizeDialogFragment.MODE? = null

    /**
     * Read from originalBox on each access, so setting an override or a selected box does not
     * change it.
     */
    val isPricingProduct: Boolean
        get() {
            return originalBox.entity is PricingProduct
        }

    var bitmap: Bitmap? = null
    /**
     * Separate from the action's id, so several requests for one action still have distinct ids.
     */
    var requestId = UUID.randomUUID().toString()
    var settings: ResultCallback<ResultCallback<Boolean>>? = null

    var isConnected = false
    var isReady = false
    var sentToPrinter = false
    /**
     * Starts as null, so no recorded outcome can be told apart from true or false.
     */
    var hasSucceeded: Boolean? = null
    var retrying = false

    var finished = false
    var paused = false
    // Whether the print activity shows over a dimmed screen; a batch prints its labels without it.
    var showDialog = true
    // Whether the request's box carries several labels (its multiple labels).
    var batch = false

    var labelText: String? = null
    var title: String? = null
    var subtitle: String? = null
    var header: String? = null

    var deviceName: String? = null
    var deviceAddress: String? = null

    var printerState: AppError? = null

    var progressListener: PrintResult? = null
    var resultCallback: ActionCallback? = null
    var errorCallback: ActionCallback? = null

    // Evaluated once when the request is created.
    val canPrintLocally: Boolean = when {
        // The Ops flavor and an AD terminal each rule out local printing.
        AppFlavor.isOpsFlavor() -> false
        DeviceIdHelper.isAdTerminal(SubWayApplication.getInstance().applicationContext) -> false
        else -> true
    }

    /**
     * True only when the app runs in debug mode and GoLabel is enabled in settings.
     */
    val debugMode : Boolean = SubWayApplication.isDebugMode && AppSettings.isGoLabelEnabled()
    enum class RequestOrigin {
        Generic,
        Labeling,
        Prepping,
        Timers,
        CustomLabels,
        RemotePrinting
    }

    companion object {
        /**
         * The constructor's default argument calls this each time, so each request built without a
         * box gets its own box with a fresh UUID, the current time, no entity and one copy.
         */
        fun createLabelingBox() : PrintableBox {
            return PrintableBox(
                UUID.randomUUID(),
                false,
                printingTime = Date(),
                primaryLanguageSelected = true,
                labelCustomData = LabelCustomData(),
                printableModule = OpsPrinterDevice.PrintableModule.Labeling,
                entity = null,
                copies = 1,
                originalCopies = 1,
                )
        }
    }
}
