/*
 * Always hands callback f_2.b(null), the same value SubmitSyncingDataCallback sends on success.
 */
package com.bridabex.goops.checklist.database

import d.q.b.e.s.f_2

class SubmitSyncingDataRunnable(
    private val callback: (f_2<Void?>) -> Unit,
) : Runnable {

    override fun run() {
        callback(f_2.b(null))
    }
}
