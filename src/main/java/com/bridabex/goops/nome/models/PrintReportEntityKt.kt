package com.bridabex.goops.nome.models

import com.bridabex.goops.nome.dto.PrintReportDto
import com.bridabex.goops.utilities.formatTimeLong
import com.bridabex.goops.utilities.stripNonNumeric

fun PrintReportEntity.mapToDto(): PrintReportDto {
    return PrintReportDto(
        id = id,
        assetId = printId,
        isPrimary = isPrimaryLabel,
        parentId = parentId ?: "",
        brandId = brandId,
        companyCode = storeNumber,
        nomeCompanyCode = nomeStoreNumber,
        menuId = menuId,
        varParentId = variantParentId,
        varParentName = variantParentName,
        caption = itemID,
        barcode = itemName,
        categoryId = categoryId,
        categoryName = categoryName,
        hashKey = printedKey,
        date = date?.let { formatTimeLong(it) },
        expiryDate = expiryDate?.let { formatTimeLong(it) },
        price = price.stripNonNumeric(),
        currency = currency,
        employeeId = employeeId,
        employeeName = employeeName,
        numOfLabels = nbPrintedLabels,
        isReprint = isReprint,
        addOns = addOns,
        printingMode = type,
        assetType = labelType,
        displayWidth = displayWidth,
        displayHeight = displayHeight,
        displayWidthMm = displayWidthMm,
        displayHeightMm = displayHeightMm
    )
}
