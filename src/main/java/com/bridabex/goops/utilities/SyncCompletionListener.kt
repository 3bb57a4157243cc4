/*
 * Implements f_2 so that only d() acts, calling handleConfirmation with the stored context; b()
 * and c() do nothing.
 */
package com.bridabex.goops.utilities

import S4.b_2.f_2
import android.content.Context

class SyncCompletionListener(private val context: Context) : f_2 {
    override fun b() = Unit

    override fun c() = Unit

    override fun d() {
        com.bridabex.goops.subventory.utilities.Utilities.getInstance().handleConfirmation(context)
    }
}
