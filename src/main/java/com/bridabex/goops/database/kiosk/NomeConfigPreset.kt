/*
 * Room entity for a preset row keyed by a string id, which Gson also maps from JSON.
 */
package com.bridabex.goops.database.kiosk

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Every field except id is nullable, and Gson fills updateDate from the JSON key updatedDate while
 * the Room column keeps the name updateDate.
 */
@Entity
data class NomeConfigPreset(
    @PrimaryKey var id: String,
    var serialNumber: String? = null,
    var price: String? = null,
    var position: Int? = null,
    var positionSecondary: Int? = null,
    var menuId:String? = null,
    var categoryId:String? = null,
    var variantParentId:String? = null,
    var locationNumber:String? = null,
    var tenantId:String? = null,
    var imageUrl:String? = null,
    var isRemoved:Boolean? = null,
    var syncStatus:Int? = null,
    var createdDate:Long? = null,
    @SerializedName("updatedDate")
    var updateDate:Long? = null,
    var name:String? = null
)
