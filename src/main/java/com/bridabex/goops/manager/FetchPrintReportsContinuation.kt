/*
 * Keeps the suspended state of KioskDataManager.fetchPrintReports: on resuming, it stores the
 * outcome, sets the top bit of label and calls fetchPrintReports again with itself. The
 * suppression allows use of the internal ContinuationImpl and Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bridabex.goops.manager

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchPrintReportsContinuation(
    private val thisInstance: KioskDataManager,
    continuation: Continuation<Any?>?
):
    ContinuationImpl(continuation) {
        var result: Any? = null
        var label: Int = 0
        var savedLocal0: Any? = null

        public override fun invokeSuspend(result: Result<Any?>): Any? {
            // keep the raw outcome (value or failure) for the state machine to inspect
            this.result = result.value
            label = label or Int.MIN_VALUE
            return thisInstance.fetchPrintReports(null, this)
        }
    }
