/*
 * Immutable snapshot of screen state that gathers the config holders above; every field is val, so
 * changes are made through copy().
 */
package app.printing.ui

import com.bridabex.pricing.database.entities.products.PricingProduct

/**
 * Only deviceId lacks a default, so UiState(deviceId = x) is enough to build one; the rest start
 * as empty strings, nulls or an empty list.
 */
data class UiState(
    val selectedWorkflow: String = "",
    val extractedBarcode: String = "",
    val productInfo: PricingProduct? = null,
    val labelToPrintConfig: LabelToPrintConfig? = null,
    val errorMessage: String? = null,
    val errorCode: Int? = null,
    val printAfterScanConfig: PrintAfterScanConfig? = null,
    val printQuantityConfig: PrintQuantityConfig? = null,
    val pricingDateSchemeConfig: PricingDateSchemeConfig? = null,
    val uiActions: List<UiActionConfig> = emptyList(),
    val deviceId: String,

    // Config actions to force enable the print action on ui
    val forceEnablePrintActionOnUi: Boolean? = null
)
