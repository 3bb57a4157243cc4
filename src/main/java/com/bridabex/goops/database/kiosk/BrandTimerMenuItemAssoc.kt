/*
 * Pairs a brand timer template id with a variant parent id; both are required.
 */
package com.bridabex.goops.database.kiosk

data class BrandTimerMenuItemAssoc(
    var brandTimerTemplateId: String,
    var variantParentId: String
)
