/*
 * Carries one print report as it arrives in a JSON payload, with Gson binding each property to the
 * key named in its @SerializedName, and converts it into a PrintReportEntity through
 * mapToDomainModel. Some properties differ from their JSON key: fullName lands in employeeName,
 * userPublicId in employeeId, and itemCode is later passed on as the entity's printedKey. The two
 * date strings are handed to parseUtcDate(), and only the time value of its result reaches the
 * entity.
 */
package com.bridabex.goops.nome.models

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.utilities.parseUtcDate

/**
 * When built in code, only id must be supplied; isReprint falls back to false and every other
 * property to null. nbPrintedLabels is an Int, while price, displayWidth and displayHeight stay
 * strings and reach the entity unconverted.
 */
data class PrintReportDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("itemName")
    val itemName:String? = null,
    @SerializedName("itemCode")
    val itemCode:String? =null,
    @SerializedName("fullName")
    val employeeName:String? =null,
    @SerializedName("date")
    val date:String? =null,
    @SerializedName("expiryDate")
    val expiryDate:String? = null,
    @SerializedName("nbPrintedLabels")
    val nbPrintedLabels:Int? =null,
    @SerializedName("storeNumber")
    val storeNumber:String? = null,
    @SerializedName("userPublicId")
    val employeeId:String? = null,
    @SerializedName("parentId")
    val parentId:String? = null,
    @SerializedName("itemId")
    val itemId:String? = null,
    @SerializedName("type")
    val type:String? = null,
    @SerializedName("brandId")
    val brandId:String? = null,
    @SerializedName("labelType")
    val labelType:String? = null,
    @SerializedName("isReprint")
    val isReprint:Boolean = false,
    @SerializedName("nomeStoreNumber")
    val nomeStoreNumber:String? = null,
    @SerializedName("variantParentName")
    val variantParentName:String? = null,
    @SerializedName("variantParentId")
    val variantParentId:String? = null,
    @SerializedName("menuId")
    val menuId:String? = null,
    @SerializedName("displayWidth")
    val displayWidth:String? = null,
    @SerializedName("displayHeight")
    val displayHeight:String? = null,
    @SerializedName("categoryId")
    val categoryId:String? = null,
    @SerializedName("categoryName")
    val categoryName:String? = null,
    @SerializedName("price")
    val price:String? = null,
){
    // Every report mapped here gets posTypeId 1, whatever the payload holds. date and expiryDate
    // go through parseUtcDate() and become null in the entity whenever it yields null. All other fields
    // pass through unchanged.
    fun mapToDomainModel() =  PrintReportEntity(
        id = id,
        employeeName = employeeName,
        employeeId = employeeId,
        menuId = menuId,
        itemName = itemName,
        variantParentName = variantParentName,
        itemID = itemId,
        variantParentId = variantParentId,
        printedKey = itemCode,
        date = date.parseUtcDate()?.time,
        nbPrintedLabels = nbPrintedLabels,
        storeNumber = storeNumber,
        price = price,
        type = type,
        parentId = parentId,
        labelType = labelType,
        brandId = brandId,
        expiryDate = expiryDate.parseUtcDate()?.time,
        isReprint = isReprint,
        nomeStoreNumber = nomeStoreNumber,
        posTypeId = 1,
        displayWidth = displayWidth,
        displayHeight = displayHeight,
        categoryId = categoryId,
        categoryName = categoryName
    )
}
