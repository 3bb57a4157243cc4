@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bridabex.goops.manager

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for saveKioskData
 */
internal class SaveKioskDataContinuation(
    private val thisInstance: KioskDataManager,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    var savedLocal0: Any? = null
    var savedLocal1: Any? = null
    var savedLocal2: Any? = null
    var savedLocal3: Any? = null
    
    /**
     * Both arguments below are null, so the resumed saveKioskData must work from this object's
     * fields.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // keep the raw outcome (value or failure) for the state machine to inspect
        this.result = result.value
        // Top bit marks a resume; low bits keep the step.
        label = label or Int.MIN_VALUE
        return thisInstance.saveKioskData(null, null, this)
    }
}
