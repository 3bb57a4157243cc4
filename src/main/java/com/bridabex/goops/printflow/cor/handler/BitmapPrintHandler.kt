/*
 * Makes sure a print request carries a bitmap before the chain continues. A bitmap already on the
 * request is reused as is; otherwise one is rendered according to the request's origin. A rendered
 * bitmap is stored on both the request and the result, and the request is passed on. A missing
 * bitmap ends the request through handleError with an ErrorType09.
 */
package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import android.graphics.Bitmap
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import app.error.ErrorType09
import app.print.model.CoRRequest
import app.print.model.PrintRequest
import app.print.model.PrintRequest.RequestOrigin
import corresult.CoRResult
import app.print.PrintCallbackBase
import app.print.PrintResult

class BitmapPrintHandler(appContext: Context) : AppContextHandler(appContext) {

    override fun handleRequest(request: CoRRequest, result: CoRResult, printCallback: PrintCallbackBase?) {
        processRequest(request as PrintRequest, result as PrintResult, printCallback)
    }

    fun processRequest(request: PrintRequest, result: PrintResult, printCallback: PrintCallbackBase?) {
        val printableBox = request.originalBox
        // Barcode errors are cleared before anything else, even when a pre-drawn bitmap skips
        // rendering.
        printableBox.labelCustomData.resetBarcodeErrors()
        var renderer: Bitmap? = null

        if (request.bitmap != null) {
            result.setBitmap(request.bitmap)
            passToNext(request, result, printCallback)
            return
        }

        when (request.requestOrigin) {
            RequestOrigin.Labeling, RequestOrigin.RemotePrinting -> renderer = SubWayApplication.adPrinterManager.renderBitmap(request.originalBox)
            RequestOrigin.Prepping -> renderer =  if (!AppFlavor.isBohaOps()) SubWayApplication.printManager.renderPrepLabel(printableBox) else SubWayApplication.printManager.renderPrepLabel(printableBox, 1)
            // Kotlin binds && before ||, so this reads as (stored value and (not GoOps or prep
            // timer enabled)) or the box wants the label template. When it is false, only a
            // TimerInfo entity is rendered, and any other entity leaves the renderer null.
            RequestOrigin.Timers -> if (AppFlavor.hasStoredSubwayValue() && (!AppFlavor.isGoOps() || AppSettings.isPrepTimerEnabled()) || printableBox.timersPreppingShouldConsumeLabelTemplate()) {
                val timerInfo = request.originalBox.entity as TimerInfo
                // Only a first print is stamped with the current operator's name and id; a reprint
                // keeps the ones already on the timer.
                if(request.originalBox.isReprint == false) {
                    timerInfo.timer?.employeeName = AppSharedPreferences.getInstance(appContext).getOperatorName()
                    timerInfo.timer?.internalEmployeeId = AppSharedPreferences.getInstance(appContext).getOperatorId()
                }
                renderer = SubWayApplication.printManager.renderTimerBitmap(request.originalBox) as Bitmap
            } else if (request.originalBox.entity is TimerInfo) { renderer = SubWayApplication.printManager.renderTimerBitmap(request.originalBox) }
            // These origins return here, so they never reach the null check below.
            RequestOrigin.CustomLabels, RequestOrigin.Generic -> return handleError(ErrorType09("Custom Labels and Generic prints require a pre-drawn bitmap"), request, result, printCallback)
            else -> {}
        }

        // Any other origin that rendered nothing, including unlisted ones, ends in the "could not
        // be drawn" error.
        if (renderer != null) {
            request.bitmap = renderer
            result.setBitmap(renderer)
            passToNext(request, result, printCallback)
        } else {
            handleError(ErrorType09("Bitmap could not be drawn"), request, result, printCallback)
        }
    }
}
