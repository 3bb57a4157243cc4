package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import com.bridabex.goops.utilities.Utilities
import model.CoRRequest
import print.CoRCallback
import print.CoRResult

class BitmapSavingHandler(appContext: Context) : AppContextHandler(appContext) {
	override fun execute(coRRequest: CoRRequest, coRResult: CoRResult, callback: CoRCallback?) {
		val bitmap = coRRequest.bitmap
		// A null bitmap skips saving, and the request passes on either way.
		bitmap?.let { Utilities.saveBitmap(appContext, it, coRRequest.requestId) }
		passToNext(coRRequest, coRResult, callback)
	}
}
