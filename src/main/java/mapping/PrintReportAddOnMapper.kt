package mapping

import com.bridabex.goops.nome.dto.PrintReportAddOnDto
import com.bridabex.goops.nome.models.PrintReportAddOn

/** The way back of PrintReportAddOn.mapToDto: an add-on as a print report stores it. */
fun toPrintReportAddOn(dto: PrintReportAddOnDto): PrintReportAddOn =
    PrintReportAddOn(dto.id, dto.name, dto.code, dto.price, dto.currency, dto.count)
