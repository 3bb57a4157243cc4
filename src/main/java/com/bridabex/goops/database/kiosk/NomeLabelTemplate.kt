/*
 * Stores a label template as a Room row in the nome_label_template table and exposes its id, name,
 * JSON, JSON URL, download flag and attempt count through the JsonDownloadInfo accessors. Code
 * that works on that interface can read and update these columns through it. The setters only
 * change this in-memory object, and toString derives a size text from the stored JSON.
 */
package com.bridabex.goops.database.kiosk

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.label4.JsonDownloadInfo
import com.bridabex.goops.entity.RfidSettings
import org.json.JSONObject

@Entity(tableName = "nome_label_template")
data class NomeLabelTemplate(
    @NonNull @PrimaryKey var id: String,
    @ColumnInfo(name = "name") var name: String? = null,
    @ColumnInfo(name = "size") var size: String? = null,
    @ColumnInfo(name = "json") var json: String? = null,
    @ColumnInfo(name = "json_url") var jsonUrl: String? = null,
    @ColumnInfo(name = "content_is_path") var contentIsPath: Boolean? = false,
    @ColumnInfo(name = "json_is_path") var jsonIsPath: Boolean? = false,
    @ColumnInfo(name = "is_label_downloaded") var isLabelDownloaded: Boolean? = false,
    @ColumnInfo(name = "is_removed") var isRemoved: Boolean = false,
    @ColumnInfo(name = "number_of_attempts") var numberOfAttempts: Int? = 0,
    @ColumnInfo(name = "commissionRFID") var commissionRFID: Boolean = true,
    @ColumnInfo(name = "isAvailableForRemotePrinting") var isAvailableForRemotePrinting: Boolean? = null,
    @Embedded var rfidSettings: RfidSettings? = null,
    @ColumnInfo(name = "isContinuous") var isContinuous: Boolean? = null,
    @ColumnInfo(name = "is_available_for_inventory") var isAvailableForInventory: Boolean? = null
) : JsonDownloadInfo {
    override fun _getId(): String {
        return id
    }

    override fun _getJson(): String? {
        return json
    }

    override fun _setJson(json: String?) {
        this.json = json
    }

    override fun _getJsonUrl(): String? {
        return jsonUrl
    }

    override fun _getIsLabelDownloaded(): Boolean? {
        return isLabelDownloaded
    }

    /**
     * Takes a non-null Boolean even though the field is nullable, so isLabelDownloaded can only
     * become null through the constructor or a direct assignment.
     */
    override fun _setIsLabelDownloaded(isDownloaded: Boolean) {
        isLabelDownloaded = isDownloaded
    }

    override fun _getNumberOfAttempts(): Int? {
        return numberOfAttempts
    }

    /**
     * Like _setIsLabelDownloaded, this accepts only non-null counts, while the backing field still
     * allows null.
     */
    override fun _setNumberOfAttempts(numberOfAttempts: Int) {
        this.numberOfAttempts = numberOfAttempts
    }

    override fun _getName(): String? {
        return name
    }

    /**
     * Returns "" when json is null or empty. Otherwise it parses json and joins size.width and
     * size.height, so {"size":{"width":"50","height":"30"}} gives "50 x 30". Invalid JSON or a
     * missing key makes JSONObject throw JSONException here.
     */
    override fun toString(): String {
        var s = ""
        json?.let {
            if (it.isNotEmpty()) {
                val j = JSONObject(it.toString())
                s =
                    j.getJSONObject("size").getString("width") + " x " +
                            j.getJSONObject("size").getString("height")
            }
        }

        return s
    }
}
