/*
 * Converts a PricingReportEntity into the PricingPrintReportDto by copying fields one to one. Only
 * date changes form, being passed through formatDateUtcX. syncStatus is not carried into the DTO.
 */
package com.bridabex.goops.nome.models

import com.bridabex.goops.nome.dto.PricingPrintReportDto
import com.bridabex.goops.utilities.formatDateUtcX

/**
 * A null date stays null because the safe call skips formatting.
 */
fun PricingReportEntity.mapToDto(): PricingPrintReportDto {
    return PricingPrintReportDto(
        id = id,
        caption = caption,
        barcode = barcode,
        productId = productId,
        employeeName = employeeName,
        count = count,
        printMode = printMode,
        storeNumber = storeNumber,
        printSessionId = printSessionId,
        subLocationNumber = subLocationNumber,
        currentPrice = currentPrice,
        originalPrice = originalPrice,
        date = date?.formatDateUtcX(),
        displayWidth = displayWidth,
        displayHeight = displayHeight,
        currency = currency,
        labelId = labelId,
        printingScheme = printingScheme
    )
}
