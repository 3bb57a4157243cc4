/*
 * Holds one label template as an ObjectBox record that Gson also maps to and from JSON, and
 * exposes its download state through the JsonDownloadInfo interface. _getJsonUrl exposes url. The
 * setters let the caller store the retrieved text in json, mark isLabelDownloaded and keep a count
 * in numberOfAttempts. Equality and hashing are hand-written instead of generated by the data
 * class.
 */
package com.bridabex.pricing.database.entities.labeling

import com.google.gson.annotations.SerializedName
import com.bridabex.pricing.models.PricingRfidSetting
import io.objectbox.annotation.Entity
import app.label4.JsonDownloadInfo

@Entity
data class PricingLabelTemplate(
    @SerializedName("obId") var obId: Long = 0,
    @SerializedName("key") var key: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("imageURL") var imageUrl: String? = null,
    @SerializedName("labelSizeKey") var labelSizeKey: String? = null,
    @SerializedName("isContinuous") var isContinuous: Boolean? = null,
    @SerializedName("isAvailableForRemotePrinting") var isAvailableForRemotePrinting: Boolean? = null,
    @SerializedName("commissionRFID") var commissionRFID: Boolean? = null,
    @SerializedName("isRemoved") var isRemoved: Boolean? = null,
    @SerializedName("rfidSettings") var rfidSettings: PricingRfidSetting? = null,
    @SerializedName("numberOfAttempts") var numberOfAttempts: Int? = 0,
    @SerializedName("isLabelDownloaded") var isLabelDownloaded: Boolean? = false,
    @SerializedName("json") var json: String? = null
) : JsonDownloadInfo {

    override fun _getId(): String = key ?: ""

    override fun _getName(): String? {
        return name
    }

    override fun _getJsonUrl(): String? {
        return url
    }

    override fun _getJson(): String? {
        return json
    }

    /**
     * Unlike the RFID flag on label sizes, a null here is returned as null and is not turned into
     * false. A new instance starts at false.
     */
    override fun _getIsLabelDownloaded(): Boolean? {
        return isLabelDownloaded
    }

    override fun _setJson(json: String?) {
        this.json = json
    }

    override fun _setIsLabelDownloaded(isDownloaded: Boolean) {
        this.isLabelDownloaded = isDownloaded
    }

    /**
     * The count starts at 0 for new instances, but because the property is nullable it can hold
     * null if set that way, for example by deserialization.
     */
    override fun _getNumberOfAttempts(): Int? {
        return this.numberOfAttempts
    }

    override fun _setNumberOfAttempts(attempts: Int) {
        this.numberOfAttempts = attempts
    }

    // obId and numberOfAttempts are not compared
    override fun equals(other: Any?): Boolean {
        // Because the attempt count is left out, records that differ only in how many downloads
        // were tried compare equal. Any change to json or isLabelDownloaded makes them unequal.
        return other is PricingLabelTemplate &&
            key == other.key &&
            name == other.name &&
            url == other.url &&
            imageUrl == other.imageUrl &&
            labelSizeKey == other.labelSizeKey &&
            isContinuous == other.isContinuous &&
            isAvailableForRemotePrinting == other.isAvailableForRemotePrinting &&
            commissionRFID == other.commissionRFID &&
            isRemoved == other.isRemoved &&
            rfidSettings == other.rfidSettings &&
            isLabelDownloaded == other.isLabelDownloaded &&
            json == other.json
    }

    /**
     * Hashes, as a list, the same twelve properties that equals compares. Equal instances
     * therefore get equal hashes, and updating numberOfAttempts or obId leaves the hash unchanged.
     */
    override fun hashCode(): Int = listOf(
        key, name, url, imageUrl, labelSizeKey, isContinuous, isAvailableForRemotePrinting,
        commissionRFID, isRemoved, rfidSettings, isLabelDownloaded, json
    ).hashCode()
}
