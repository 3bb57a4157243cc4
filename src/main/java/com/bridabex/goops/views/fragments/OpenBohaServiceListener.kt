/*
 * Dialog button handler that opens an installed app on a deep link for the equipment, then
 * dismisses the dialog.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

import com.bridabex.checklist.businesslogic.model.Equipment

class OpenBohaServiceListener(private val context: Context,
                              private val fragment: TaskDetailsFragment,
                              private val equipment: Equipment): DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        // The equipment's store id becomes the eqId query parameter; a null id appears as the text
        // null.
        val uri = Uri.parse("bohaServiceDeepLink://open?eqId=${equipment.storeEquipmentId}")
        val launchIntent = context.packageManager?.getLaunchIntentForPackage("com.bridabex.bohaservice")
        // If that package isn't installed, the launch intent is null and nothing starts, but the
        // dialog is still dismissed below.
        if (launchIntent != null) {
            launchIntent.action = Intent.ACTION_VIEW
            launchIntent.data = uri
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            fragment.startActivity(launchIntent)
        }
        dialogInterface?.dismiss()
    }
}
