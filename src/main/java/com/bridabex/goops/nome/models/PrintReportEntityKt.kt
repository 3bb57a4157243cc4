/*
 * Builds the outgoing PrintReportDto from a PrintReportEntity, copying most fields unchanged and
 * normalising a few. A missing parentId becomes an empty string. Timestamps are formatted with
 * formatTimeLong. price is passed through stripNonNumeric.
 */
package com.bridabex.goops.nome.models

import com.bridabex.goops.nome.dto.PrintReportDto
import com.bridabex.goops.utilities.formatTimeLong
import com.bridabex.goops.utilities.stripNonNumeric

/**
 * printedKey is sent as itemCode and itemID as itemId. date and expiryDate stay null when absent,
 * because let is then skipped.
 */
fun PrintReportEntity.mapToDto(): PrintReportDto {
    return PrintReportDto(
        id = id,
        printId = printId,
        isPrimaryLabel = isPrimaryLabel,
        parentId = parentId ?: "",
        brandId = brandId,
        storeNumber = storeNumber,
        nomeStoreNumber = nomeStoreNumber,
        menuId = menuId,
        variantParentId = variantParentId,
        variantParentName = variantParentName,
        itemId = itemID,
        itemName = itemName,
        categoryId = categoryId,
        categoryName = categoryName,
        itemCode = printedKey,
        date = date?.let { formatTimeLong(it) },
        expiryDate = expiryDate?.let { formatTimeLong(it) },
        price = price.stripNonNumeric(),
        currency = currency,
        employeeId = employeeId,
        employeeName = employeeName,
        nbPrintedLabels = nbPrintedLabels,
        isReprint = isReprint,
        addOns = addOns,
        type = type,
        labelType = labelType,
        displayWidth = displayWidth,
        displayHeight = displayHeight,
        displayWidthMm = displayWidthMm,
        displayHeightMm = displayHeightMm
    )
}
