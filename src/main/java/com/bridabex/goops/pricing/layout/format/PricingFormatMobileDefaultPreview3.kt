/*
 * Acts as a one-argument suspend function over a Continuation<Bitmap>: invoke builds a fresh
 * instance through create and runs invokeSuspend once with a successful Unit result, which checks
 * label before finishing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bridabex.goops.pricing.layout.format

import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Suspend lambda used by the preview; it completes without producing a bitmap.
internal class PricingFormatMobileDefaultPreview3(completion: Continuation<PricingFormatMobileDefaultPreview3>?) :
    SuspendLambda(1, completion as Continuation<Any?>?), (Continuation<Bitmap>) -> Any? {
    /**
     * Starts at 0; any other value makes invokeSuspend throw IllegalStateException.
     */
    var label: Int = 0

    override fun invoke(continuation: Continuation<Bitmap>): Any? {
        // Working on a new instance per call leaves this object's label untouched.
        return (create(continuation) as PricingFormatMobileDefaultPreview3).invokeSuspend(
            Result.success(
                Unit
            )
        )
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return (PricingFormatMobileDefaultPreview3(completion as Continuation<PricingFormatMobileDefaultPreview3>))
    }


    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // Rethrows if the result holds a failure; the Unit success passed by invoke goes
                // through.
                result.getOrThrow()
            }
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Null goes back to the caller in place of a Bitmap.
        return null
    }
}
