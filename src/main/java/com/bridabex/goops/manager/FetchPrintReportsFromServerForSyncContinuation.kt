/*
 * Keeps the suspended state of KioskDataManager.fetchPrintReportsFromServerForSync, with four
 * savedLocal slots for values that must outlive a suspension. The suppression allows use of the
 * internal ContinuationImpl and Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bridabex.goops.manager

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchPrintReportsFromServerForSyncContinuation(
    private val thisInstance: KioskDataManager,
    continuation: Continuation<Any?>?
):
    ContinuationImpl(continuation) {
        var result: Any? = null
        var label: Int = 0
        var savedLocal0: Any? = null
        var savedLocal1: Any? = null
        var savedLocal2: Any? = null
        var savedLocal3: Any? = null

        public override fun invokeSuspend(result: Result<Any?>): Any? {
            // keep the raw outcome (value or failure) for the state machine to inspect
            this.result = result.value
            // ORing in Int.MIN_VALUE sets only the sign bit and leaves the lower bits of label
            // unchanged, so 1 becomes Int.MIN_VALUE + 1.
            label = label or Int.MIN_VALUE
            return thisInstance.fetchPrintReportsFromServerForSync(null, null, this)
        }
    }
