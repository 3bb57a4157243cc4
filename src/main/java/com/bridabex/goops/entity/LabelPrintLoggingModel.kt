package com.bridabex.goops.entity

import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem

/** One printed label, as LoggingManager uploads it under the store's print_logs. */
data class LabelPrintLoggingModel(
    val timeStamp: Long,
    val menuItem: String,
    val assignedCategory: String?,
    val labelTemplate: String?,
    val quantity: Int?,
    val storeName: String?,
    val categoryName: String?,
    val itemCode: String?,
    val selectedVariant: NomeItem?,
    val selectedAddOns: ArrayList<NomeExtra>?,
)
