/*
 * Resumes a suspended coroutine with an assignment count, turning a null count into 0.
 */
package com.bridabex.goops.switchingUsers

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AssignmentCountCallback(private val continuation: Continuation<Int>) : (Int?) -> Unit {
    override fun invoke(count: Int?) {
        continuation.resume(count ?: 0)
    }
}
