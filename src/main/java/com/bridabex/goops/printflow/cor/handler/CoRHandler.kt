/*
 * Adapts the untyped chain entry point for typed subclasses: the final override casts the request
 * and result and calls the protected typed handleRequest.
 */
package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import app.print.PrintCallbackBase
import app.print.model.CoRRequest
import corresult.CoRCallback
import corresult.CoRResult

/**
 * A chain handler that takes its request and result as the given types.
 */
abstract class CoRHandler<Request, Result>(appContext: Context) : AppContextHandler(appContext) {

    protected abstract fun handleRequest(coRRequest: Request, coRResult: Result, coRCallback: CoRCallback?)

    /**
     * The generic types are erased, so these casts check nothing here; a request of the wrong
     * class fails with ClassCastException once a subclass with concrete types receives it.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun handleRequest(coRRequest: CoRRequest, coRResult: CoRResult, printCallback: PrintCallbackBase?) =
        handleRequest(coRRequest as Request, coRResult as Result, printCallback)
}
