/*
 * Pairs a printer device with a label size; both start null.
 */
package com.bridabex.goops.nome.models

import com.bridabex.goops.printer.OpsPrinterDevice

data class BatchItemMultipleLabelSizes (
    var opsPrinterDevice: OpsPrinterDevice? = null,
    var labelSize: String? = null);
