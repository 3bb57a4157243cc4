/*
 * Saves the request's bitmap to the gallery, keyed by its request id, when one is present, then
 * forwards the request down the chain.
 */
package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import com.bridabex.goops.utilities.Utilities
import app.print.model.PrintRequest
import corresult.CoRCallback
import corresult.CoRResult

class BitmapSavingHandler(appContext: Context) : CoRHandler<PrintRequest, CoRResult>(appContext) {
	override fun handleRequest(coRRequest: PrintRequest, coRResult: CoRResult, callback: CoRCallback?) {
		val bitmap = coRRequest.bitmap
		bitmap?.let { Utilities.saveBitmapToGallery(appContext, it, coRRequest.requestId) }
		// Forwarding happens whether or not a bitmap existed.
		passToNext(coRRequest, coRResult, callback)
	}
}
