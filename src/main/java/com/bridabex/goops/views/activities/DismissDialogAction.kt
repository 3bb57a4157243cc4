/*
 * Dismisses the dialog the reference holds at call time, so it may be assigned later.
 */
package com.bridabex.goops.views.activities

import android.app.AlertDialog
import kotlin.jvm.internal.Ref

internal class DismissDialogAction(
    private val dialogRef: Ref.ObjectRef<AlertDialog?>
) : () -> Unit {
    override fun invoke() {
        dialogRef.element?.dismiss()
    }
}
