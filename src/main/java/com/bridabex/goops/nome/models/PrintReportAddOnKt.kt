/*
 * Builds the DTO from positional arguments, so their order must match the PrintReportAddOnDto
 * constructor.
 */
package com.bridabex.goops.nome.models

import com.bridabex.goops.nome.dto.PrintReportAddOnDto

fun PrintReportAddOn.mapToDto(): PrintReportAddOnDto {
    return PrintReportAddOnDto(
        id, name, code, price, currency, count
    )
}
