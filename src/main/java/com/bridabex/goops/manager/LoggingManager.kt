/*
 * Records each printed label as a LabelPrintLoggingModel stamped with the current time and the
 * store name from UserDefaultManager, and writes it to Firebase under print_logs, keyed by store
 * and millisecond timestamp.
 */
package com.bridabex.goops.manager

import android.content.Context
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.entity.LabelPrintLoggingModel
import com.bridabex.goops.subventory.SubWayApplication

class LoggingManager(val context: Context) {
    fun logPrintedLabel(
            menuItem: String,
            assignedCategory: String?,
            labelTemplate: String?,
            quantity: Int?,
            categoryName: String?,
            itemCode: String?,
            selectedVariant: NomeItem?,
            selectedAddOns: ArrayList<NomeExtra>?
    ) {
        val timeStamp = System.currentTimeMillis()
        val storeName = UserDefaultManager.labelEditorStoreName
        // Without a store name nothing is written. Two labels logged for one store in the same
        // millisecond share a path, so setValue replaces the first.
        var logging = LabelPrintLoggingModel(timeStamp, menuItem, assignedCategory, labelTemplate, quantity, storeName, categoryName, itemCode, selectedVariant, selectedAddOns)
        // upload log to firebase
        storeName?.let { _storename ->
            SubWayApplication.getFirebaseReference().child("print_logs").child(_storename).child(timeStamp.toString()).setValue(logging)
        }
    }
}
