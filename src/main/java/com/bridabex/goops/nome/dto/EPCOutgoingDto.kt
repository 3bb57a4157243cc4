/*
 * Carries one EPC record in the JSON shape used for sending, with each field bound to a key
 * through SerializedName. The fields are private and there is no conversion method, so values
 * reach the JSON only when Gson reads the fields, and otherwise appear only in toString. equals
 * and hashCode work over the same twelve fields, giving value semantics in collections.
 */
package com.bridabex.goops.nome.dto

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The keys differ from the incoming form: the timestamp goes out as date, and the ATMA status goes
 * out as atmaSyncStatus. atmaFields must also be a JSON object here, so arrays or primitives
 * cannot be passed.
 */
class EPCOutgoingDto(
    @Expose
    @SerializedName("epcId")
    private val epcId: String,
    @Expose
    @SerializedName("reportId")
    private val reportId: String? = null,
    @Expose
    @SerializedName("date")
    private val date: String? = null,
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
    @SerializedName("atmaSyncStatus")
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
    private val commissionJson: JsonObject? = null,
    @Expose
    @SerializedName("status")
    private val status: Int? = null,
) {

    /**
     * Compares field by field in the same order as hashCode. commissionJson uses
     * JsonObject.equals, which compares members.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EPCOutgoingDto) return false

        if (epcId != other.epcId) return false
        if (reportId != other.reportId) return false
        if (date != other.date) return false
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
     * Uses the same fold with a factor of 31 as the incoming class: nulls add 0 and overflow
     * wraps, so equal objects always hash alike. A null syncStatus and a syncStatus of 0 both add
     * 0, so they collide here, though equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = epcId.hashCode()
        result = 31 * result + (reportId?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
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
     * Prints every field, including the whole atmaFields object as JSON text.
     */
    override fun toString(): String {
        return "EPCOutgoingDto(epcId=$epcId, reportId=$reportId, date=$date, gtin=$gtin, requestId=$requestId, syncStatus=$syncStatus, atmaStatus=$atmaStatus, isRemoved=$isRemoved, lotNumber=$lotNumber, packagingDate=$packagingDate, commissionJson=$commissionJson, status=$status)"
    }

}
