/*
 * Holds one label size as a record stored by ObjectBox and read or written as JSON by Gson, using
 * the serialized name given on each property. The same object is handed out through the LabelInfo
 * interface, whose underscore-prefixed methods read and write the matching properties directly.
 * Most getters pass nulls through unchanged; among the getters, only the id and the RFID flag
 * substitute a value when the property is null.
 */
package com.bridabex.pricing.database.entities.labeling

import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import app.label4.LabelInfo

/**
 * As a data class, its equality and hashing cover every constructor property, obId included, so
 * two copies that differ only in their database id compare unequal.
 */
@Entity
data class PricingLabelSize(
    @SerializedName("obId") var obId: Long = 0,
    @SerializedName("key") var key: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("displayNameMm") var displayNameMm: String? = null,
    @SerializedName("displayWidthMm") var displayWidthMm: Float? = null,
    @SerializedName("displayHeightMm") var displayHeightMm: Float? = null,
    @SerializedName("width") var width: Float? = null,
    @SerializedName("height") var height: Float? = null,
    @SerializedName("displayWidth") var displayWidth: Float? = null,
    @SerializedName("displayHeight") var displayHeight: Float? = null,
    @SerializedName("type") var type: Int? = null,
    @SerializedName("isRFID") var isRfid: Boolean? = null,
    @SerializedName("isRemoved") var isRemoved: Boolean? = null,
    @SerializedName("storeNumber") var storeNumber: String? = null,
    @SerializedName("tenantId") var tenantId: String? = null,
    @SerializedName("labelSizeUnit") private var labelSizeUnit: String = "in",
    @SerializedName("shouldDisplayName") var shouldDisplayName: Boolean = false,
    @SerializedName("isHardcodedLabel") private var isHardcodedLabel: Boolean = false
) : LabelInfo {

    /**
     * A null key yields an empty string, so callers of the interface always receive a non-null id.
     */
    override fun _getId(): String = key ?: ""

    override fun _getName(): String? {
        return name
    }

    override fun _getLabelType(): Int? {
        return type
    }

    /**
     * The property is private and has no setter, so its value is fixed at construction or by
     * deserialization, and this getter is the only read access from outside.
     */
    override fun _getIsHardcodedLabel(): Boolean {
        return isHardcodedLabel
    }

    override fun _getShouldDisplayName(): Boolean {
        return shouldDisplayName
    }

    override fun _setShouldDisplayName(shouldDisplayName: Boolean) {
        this.shouldDisplayName = shouldDisplayName
    }

    override fun _getDisplayNameMm(): String? {
        return displayNameMm
    }

    override fun _getDisplayWidthMm(): Float? {
        return displayWidthMm
    }

    override fun _getDisplayHeightMm(): Float? {
        return displayHeightMm
    }

    override fun _setDisplayWidthMm(displayWidthMm: Float?) {
        this.displayWidthMm = displayWidthMm
    }

    override fun _setDisplayHeightMm(displayHeightMm: Float?) {
        this.displayHeightMm = displayHeightMm
    }

    override fun _setTenantId(tenantId: String?) {
        this.tenantId = tenantId
    }

    override fun _setStoreNumber(storeNumber: String) {
        this.storeNumber = storeNumber
    }

    /**
     * A stored null is reported as false. For example, a JSON record without isRFID counts as a
     * non-RFID size.
     */
    override fun _getIsRfid(): Boolean {
        return isRfid ?: false
    }

    override fun _getDisplayWidth(): Float? {
        return displayWidth
    }

    override fun _getDisplayHeight(): Float? {
        return displayHeight
    }

    override fun _getWidth(): Float? {
        return width
    }

    override fun _getHeight(): Float? {
        return height
    }
}
