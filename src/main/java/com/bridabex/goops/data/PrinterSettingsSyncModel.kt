/*
 * Holds one printer-settings record for sync and passes its update date, creation date and store
 * number to BaseSyncModelUTC. Equality and hashing are by value over all fourteen constructor
 * properties, so two instances built from the same data compare equal and hash alike.
 */
package com.bridabex.goops.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.entity.sync.BaseSyncModelUTC

class PrinterSettingsSyncModel(
    val key: String,
    val syncedPrintersKey: String,
    val sideId: String,
    val defaultContinuous: Boolean?,
    val defaultCustomLabels: Boolean?,
    @Expose @SerializedName("defaultLabelSize") val isDefaultForLabeling: Boolean?,
    val defaultPrepping: Boolean?,
    val labelSizeKey: String?,
    val sensorType: String?,
    val isRemoved: Boolean,
    private val currentUpdatedDate: Long?,
    private val currentCreatedDate: Long?,
    private val currentStoreNumber: String,
    val extraParams: String?
) : BaseSyncModelUTC(
    currentUpdatedDate,
    currentCreatedDate,
    currentStoreNumber
) {
    override fun toString(): String {
        // extraParams is not part of this text, although equals and hashCode use it.
        return "PrinterSettingsSyncModel(key='$key', syncedPrintersKey='$syncedPrintersKey', sideId='$sideId', " +
            "defaultContinuous=$defaultContinuous, defaultCustomLabels=$defaultCustomLabels, isDefaultForLabeling=$isDefaultForLabeling, " +
            "defaultPrepping=$defaultPrepping, labelSizeKey=$labelSizeKey, sensorType=$sensorType, isRemoved=$isRemoved, " +
            "currentUpdatedDate=$currentUpdatedDate, currentCreatedDate=$currentCreatedDate, currentStoreNumber='$currentStoreNumber')"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrinterSettingsSyncModel) return false

        if (key != other.key) return false
        if (syncedPrintersKey != other.syncedPrintersKey) return false
        if (sideId != other.sideId) return false
        if (defaultContinuous != other.defaultContinuous) return false
        if (defaultCustomLabels != other.defaultCustomLabels) return false
        if (isDefaultForLabeling != other.isDefaultForLabeling) return false
        if (defaultPrepping != other.defaultPrepping) return false
        if (labelSizeKey != other.labelSizeKey) return false
        if (sensorType != other.sensorType) return false
        if (isRemoved != other.isRemoved) return false
        // These compare the private copies held by this class, not fields read from
        // BaseSyncModelUTC.
        if (currentUpdatedDate != other.currentUpdatedDate) return false
        if (currentCreatedDate != other.currentCreatedDate) return false
        if (currentStoreNumber != other.currentStoreNumber) return false
        if (extraParams != other.extraParams) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold over the same fields equals checks, so equal objects hash
        // equal; null fields add 0.
        var result = key.hashCode()
        result = 31 * result + syncedPrintersKey.hashCode()
        result = 31 * result + sideId.hashCode()
        result = 31 * result + (defaultContinuous?.hashCode() ?: 0)
        result = 31 * result + (defaultCustomLabels?.hashCode() ?: 0)
        result = 31 * result + (isDefaultForLabeling?.hashCode() ?: 0)
        // For example defaultPrepping null contributes 0 but false contributes 1237, so the two
        // hash differently, matching equals treating null and false as unequal.
        result = 31 * result + (defaultPrepping?.hashCode() ?: 0)
        result = 31 * result + (labelSizeKey?.hashCode() ?: 0)
        result = 31 * result + (sensorType?.hashCode() ?: 0)
        result = 31 * result + isRemoved.hashCode()
        result = 31 * result + (currentUpdatedDate?.hashCode() ?: 0)
        result = 31 * result + (currentCreatedDate?.hashCode() ?: 0)
        result = 31 * result + currentStoreNumber.hashCode()
        result = 31 * result + (extraParams?.hashCode() ?: 0)
        return result
    }
}
