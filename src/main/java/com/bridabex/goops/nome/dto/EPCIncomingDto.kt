/*
 * Holds one EPC record read from JSON through Gson and turns it into the EPC database entity. Each
 * field is bound to the JSON key named in its SerializedName. The fields are private, so values
 * leave the object only through toEpc, equals, hashCode and toString. toEpc is the path into
 * storage: it copies most fields one for one, converts the print date and sets the device sync
 * flag itself. equals and hashCode cover the same twelve fields, so records with identical content
 * act as one value in sets and maps.
 */
package com.bridabex.goops.nome.dto

import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.kiosk.EPC
import com.bridabex.goops.utilities.parseUtcDate

/**
 * Some JSON keys differ from the property names: atmaFields fills commissionJson, atmaStatus later
 * lands in atmaSyncStatus, and status lands in epcDeviceStatus.
 */
class EPCIncomingDto(
    @Expose
    @SerializedName("epcId")
    private val epcId: String,
    @Expose
    @SerializedName("reportId")
    private val reportId: String? = null,
    @Expose
    @SerializedName("printDate")
    private val printDate: String? = null,
    @Expose
    @SerializedName("gtin")
    private val gtin: String,
    @Expose
    @SerializedName("requestId")
    private val requestId: String,
    @Expose
    @SerializedName("syncStatus")
    private val syncStatus: Int? = 0,
    @Expose
    @SerializedName("atmaStatus")
    private val atmaStatus: Int? = null,
    @Expose
    @SerializedName("isRemoved")
    private val isRemoved: Boolean = false,
    @Expose
    @SerializedName("lotNumber")
    private val lotNumber: String? = null,
    @Expose
    @SerializedName("packagingDate")
    private val packagingDate: String? = null,
    @Expose
    @SerializedName("atmaFields")
    private val commissionJson: JsonElement? = null,
    @Expose
    @SerializedName("status")
    private val status: Int? = null,
) {

    /**
     * Builds the entity with deviceSyncStatus set to 1, whatever the incoming values are. The date
     * is the time of whatever parseUtcDate returns for printDate, and it stays null when that call
     * gives null. commissionJson is stored through toString, so a JSON tree becomes its JSON text
     * and an absent value becomes the text null.
     */
    fun toEpc(): EPC = EPC(
        id = this.epcId,
        reportId = this.reportId,
        date = this.printDate.parseUtcDate()?.time,
        gtin = this.gtin,
        requestId = this.requestId,
        syncStatus = this.syncStatus,
        deviceSyncStatus = 1,
        atmaSyncStatus = this.atmaStatus,
        isRemoved = this.isRemoved,
        lotNumber = this.lotNumber,
        packagingDate = this.packagingDate,
        commissionJson = this.commissionJson.toString(),
        epcDeviceStatus = this.status
    )

    /**
     * Two DTOs are equal only when all twelve fields match. commissionJson uses the Gson element's
     * own equals, which compares tree content rather than identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EPCIncomingDto) return false

        if (epcId != other.epcId) return false
        if (reportId != other.reportId) return false
        if (printDate != other.printDate) return false
        if (gtin != other.gtin) return false
        if (requestId != other.requestId) return false
        if (syncStatus != other.syncStatus) return false
        if (atmaStatus != other.atmaStatus) return false
        if (isRemoved != other.isRemoved) return false
        if (lotNumber != other.lotNumber) return false
        if (packagingDate != other.packagingDate) return false
        if (commissionJson != other.commissionJson) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next field's hash, in the same
     * field order as equals. A null field adds 0, and Int overflow just wraps. For example, epcId
     * "A" starts at 65, and a null reportId then gives 31 * 65 + 0 = 2015.
     */
    override fun hashCode(): Int {
        var result = epcId.hashCode()
        result = 31 * result + (reportId?.hashCode() ?: 0)
        result = 31 * result + (printDate?.hashCode() ?: 0)
        result = 31 * result + gtin.hashCode()
        result = 31 * result + requestId.hashCode()
        result = 31 * result + (syncStatus?.hashCode() ?: 0)
        result = 31 * result + (atmaStatus?.hashCode() ?: 0)
        result = 31 * result + isRemoved.hashCode()
        result = 31 * result + (lotNumber?.hashCode() ?: 0)
        result = 31 * result + (packagingDate?.hashCode() ?: 0)
        result = 31 * result + (commissionJson?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, including the full atmaFields JSON, so a logged instance shows the whole
     * record.
     */
    override fun toString(): String {
        return "EPCIncomingDto(epcId=$epcId, reportId=$reportId, printDate=$printDate, gtin=$gtin, requestId=$requestId, syncStatus=$syncStatus, atmaStatus=$atmaStatus, isRemoved=$isRemoved, lotNumber=$lotNumber, packagingDate=$packagingDate, commissionJson=$commissionJson, status=$status)"
    }
}
