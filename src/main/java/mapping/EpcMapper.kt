package mapping

import com.bridabex.goops.database.kiosk.EPC
import com.bridabex.goops.nome.dto.EPCOutgoingDto
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import utils.DateTimeFormats
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Turns a stored EPC into the shape the reporting sync sends, the way back of
 * EPCIncomingDto.toEpc: the print time in the sync layout in UTC (as reports send it), the stored
 * ATMA fields as a JSON object.
 */
object EpcMapper {
    fun toEpcOutgoingDto(epc: EPC): EPCOutgoingDto = EPCOutgoingDto(
        epcId = epc.id,
        reportId = epc.reportId,
        date = epc.date?.let {
            SimpleDateFormat(DateTimeFormats.dateTimePattern(), Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it)
        },
        gtin = epc.gtin,
        requestId = epc.requestId,
        syncStatus = epc.syncStatus,
        atmaStatus = epc.atmaSyncStatus,
        isRemoved = epc.isRemoved,
        lotNumber = epc.lotNumber,
        packagingDate = epc.packagingDate,
        commissionJson = epc.commissionJson?.let { JsonParser.parseString(it) as? JsonObject },
        status = epc.epcDeviceStatus
    )
}
