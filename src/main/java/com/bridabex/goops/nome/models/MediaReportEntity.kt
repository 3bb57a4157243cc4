/*
 * Room entity for table MediaReport linking an employee, item, media and store. Every field is
 * marked @Expose for Gson, and syncStatus defaults to 0.
 */
package com.bridabex.goops.nome.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

@Entity(
    tableName = "MediaReport"
)

/**
 * The id has no autoGenerate, so each row must be given a unique id.
 */
data class MediaReportEntity(
    @PrimaryKey
    @Expose
    var id: String,
    @Expose
    var employeeName: String? = null,
    @Expose
    var employeeId: String? = null,
    @Expose
    var itemId: String? = null,
    @Expose
    var variantParentId: String? = null,
    @Expose
    var mediaId: String? = null,
    @Expose
    var date: Long? = null,
    @Expose
    var storeNumber: String? = null,
    @Expose
    var brandId: String? = null,
    @Expose
    var syncStatus: Int?= 0
)
