/*
 * Dialog button listener that builds a deep-link URI carrying the equipment's store id. It asks
 * the package manager for the service app's launch intent and starts it with that URI.
 */
package com.bridabex.checklistapp

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.bridabex.checklistapp.base.Equipment

// Opens the equipment in the service app through its deep link, if that app is installed
class ScheduleServiceDeepLinkListener(
    private val context: Context,
    private val fragment: TaskDetailsFragment,
    private val equipment: Equipment
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        // A null store id appears as the text null in the query, giving eqId=null.
        val uri = Uri.parse("bohaServiceDeepLink://open?eqId=${equipment.storeEquipmentId}")
        val pkgManager = context.packageManager
        // The launch intent is null when the package is not installed, and then nothing starts.
        val intent = pkgManager?.getLaunchIntentForPackage("com.bridabex.bohaservice")
        if (intent != null) {
            intent.action = Intent.ACTION_VIEW
            intent.data = uri
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            fragment.startActivity(intent)
        }
        // The dialog is dismissed whether or not the app was launched.
        di?.dismiss()
    }
}
