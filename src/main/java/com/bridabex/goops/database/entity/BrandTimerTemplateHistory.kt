package com.bridabex.goops.database.entity

import java.util.Date

/**
 * The brand timer template as it stood before its last sync update, one row per id and tenant, so
 * that the timer templates made from it can tell the brand's old values from a user's edits.
 */
data class BrandTimerTemplateHistory(
    val id: String,
    val templateName: String,
    val endActionMessage: String?,
    val printLabelByDefault: Boolean,
    val printingBehavior: PrintingBehavior?,
    val notifyOnAllDevices: Boolean,
    val tenantId: String,
    val createdDate: Date,
    val updatedDate: Date
) {
    constructor(brandTimerTemplate: BrandTimerTemplate) : this(
        brandTimerTemplate.id,
        brandTimerTemplate.templateName,
        brandTimerTemplate.endActionMessage,
        brandTimerTemplate.printLabelByDefault,
        brandTimerTemplate.printingBehavior,
        brandTimerTemplate.notifyOnAllDevices,
        brandTimerTemplate.tenantId,
        brandTimerTemplate.createdDate,
        brandTimerTemplate.updatedDate
    )
}
