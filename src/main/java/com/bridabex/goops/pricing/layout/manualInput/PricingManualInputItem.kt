package com.bridabex.goops.pricing.layout.manualInput

/**
 * One field of the pricing manual input form: the label item's binding key as [itemId], its
 * [title], whether it must be filled, its date [format] (or custom field key), the [options] of
 * a list field, its [type] (an InputType value) and the [value] the user entered.
 */
data class PricingManualInputItem(
    val itemId: String,
    val title: String,
    val required: Boolean,
    val format: String?,
    val options: List<PricingManualInputListOption>?,
    val type: Int,
    val value: String? = null,
)
