/*
 * Holds one printer record for sync and passes its update date, creation date and store number to
 * BaseSyncModelUTC. toString, equals and hashCode all cover the same twelve constructor
 * properties, so two instances built from identical data compare equal and hash alike.
 */
package com.bridabex.goops.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.entity.sync.BaseSyncModelUTC

class PrinterSyncModel(
    val key: String,
    val address: String,
    val extraParams: String?,
    val networkMacAddress: String?,
    val portNumber: String?,
    @Expose @SerializedName("printerModel") val printerType: String?,
    @Expose @SerializedName("printerModelId") val printerTypeId: String,
    val printerName: String?,
    val isRemoved: Boolean,
    private val currentUpdatedDate: Long?,
    private val currentCreatedDate: Long?,
    private val currentStoreNumber: String
) : BaseSyncModelUTC(
    currentUpdatedDate,
    currentCreatedDate,
    currentStoreNumber
) {
    override fun toString(): String {
        return "PrinterSyncModel(key='$key', address='$address', extraParams=$extraParams, " +
            "networkMacAddress=$networkMacAddress, portNumber=$portNumber, printerType=$printerType, " +
            "printerTypeId='$printerTypeId', printerName=$printerName, isRemoved=$isRemoved, " +
            "currentUpdatedDate=$currentUpdatedDate, currentCreatedDate=$currentCreatedDate, currentStoreNumber='$currentStoreNumber')"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrinterSyncModel) return false

        if (key != other.key) return false
        if (address != other.address) return false
        if (extraParams != other.extraParams) return false
        if (networkMacAddress != other.networkMacAddress) return false
        if (portNumber != other.portNumber) return false
        if (printerType != other.printerType) return false
        if (printerTypeId != other.printerTypeId) return false
        if (printerName != other.printerName) return false
        if (isRemoved != other.isRemoved) return false
        // Dates are nullable Long, so != compares values, with null equal only to null.
        if (currentUpdatedDate != other.currentUpdatedDate) return false
        if (currentCreatedDate != other.currentCreatedDate) return false
        if (currentStoreNumber != other.currentStoreNumber) return false

        return true
    }

    override fun hashCode(): Int {
        // Same 31-multiplier fold in the same field order as equals; null fields add 0 and
        // isRemoved adds 1231 or 1237.
        var result = key.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + (extraParams?.hashCode() ?: 0)
        result = 31 * result + (networkMacAddress?.hashCode() ?: 0)
        result = 31 * result + (portNumber?.hashCode() ?: 0)
        result = 31 * result + (printerType?.hashCode() ?: 0)
        result = 31 * result + printerTypeId.hashCode()
        result = 31 * result + (printerName?.hashCode() ?: 0)
        result = 31 * result + isRemoved.hashCode()
        // Example: records differing only in currentUpdatedDate null versus 0L both add 0 here,
        // yet equals tells them apart; this stays consistent because only equal objects must hash
        // alike.
        result = 31 * result + (currentUpdatedDate?.hashCode() ?: 0)
        result = 31 * result + (currentCreatedDate?.hashCode() ?: 0)
        result = 31 * result + currentStoreNumber.hashCode()
        return result
    }
}
