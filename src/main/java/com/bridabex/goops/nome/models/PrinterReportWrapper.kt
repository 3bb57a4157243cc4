/*
 * Pairs a list of PrintReportDto with a list of EPCIncomingDto in one object, which Gson maps to
 * the JSON keys labelingInfoArray and epcInfoArray.
 */
package com.bridabex.goops.nome.models

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.nome.dto.EPCIncomingDto

class PrinterReportWrapper constructor(
    @SerializedName("labelingInfoArray")
    var printReportDtoArray: List<PrintReportDto>,

    @SerializedName("epcInfoArray")
    var epcPrintDtoArray: List<EPCIncomingDto>
)
