/*
 * Describes one label print event as a record that Gson maps to and from JSON. Each constructor
 * property carries @Expose and a @SerializedName key, so a Gson instance limited to exposed fields
 * still reads and writes every one of them. Only id is required. Every other field is optional and
 * defaults to null, except isReprint, which defaults to false.
 */
package com.bridabex.goops.nome.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, it gets equals, hashCode and copy over all of these properties. Some JSON keys
 * differ from the property names: employeeId is written as userPublicId, employeeName as fullName,
 * and isPrimaryLabel as isPrimarylabel with a lowercase l. Renaming a property therefore keeps the
 * JSON unchanged, but editing a key changes the wire format. Price, dates and display sizes are
 * carried as strings, not numbers.
 */
data class PrintReportDto(
    @Expose
    @SerializedName(PRINT_REPORT_ID)
    val id: String,
    @Expose
    @SerializedName("printId")
    val printId: String? = null,
    @Expose
    @SerializedName("isPrimarylabel")
    val isPrimaryLabel: Boolean? = null,
    @Expose
    @SerializedName("parentId")
    val parentId: String? = null,
    @Expose
    @SerializedName("brandId")
    val brandId: String? = null,
    @Expose
    @SerializedName("storeNumber")
    val storeNumber: String? = null,
    @Expose
    @SerializedName("nomeStoreNumber")
    val nomeStoreNumber: String? = null,
    @Expose
    @SerializedName("menuId")
    val menuId: String? = null,
    @Expose
    @SerializedName("variantParentId")
    val variantParentId: String? = null,
    @Expose
    @SerializedName("variantParentName")
    val variantParentName: String? = null,
    @Expose
    @SerializedName("itemId")
    val itemId: String? = null,
    @Expose
    @SerializedName("itemName")
    val itemName: String? = null,
    @Expose
    @SerializedName("categoryId")
    val categoryId: String? = null,
    @Expose
    @SerializedName("categoryName")
    val categoryName: String? = null,
    @Expose
    @SerializedName("itemCode")
    val itemCode: String? = null,
    @Expose
    @SerializedName("date")
    val date: String? = null,
    @Expose
    @SerializedName("expiryDate")
    val expiryDate: String? = null,
    @Expose
    @SerializedName("price")
    val price: String? = null,
    @Expose
    @SerializedName("currency")
    val currency: String? = null,
    @Expose
    @SerializedName("userPublicId")
    val employeeId: String? = null,
    @Expose
    @SerializedName("fullName")
    val employeeName: String? = null,
    @Expose
    @SerializedName("nbPrintedLabels")
    val nbPrintedLabels: Int? = null,
    @Expose
    @SerializedName("isReprint")
    val isReprint: Boolean = false,
    @Expose
    @SerializedName("addOns")
    val addOns: String? = null,
    @Expose
    @SerializedName("type")
    val type: String? = null,
    @Expose
    @SerializedName("labelType")
    val labelType: String? = null,
    @Expose
    @SerializedName("displayWidth")
    val displayWidth: String? = null,
    @Expose
    @SerializedName("displayHeight")
    val displayHeight: String? = null,
    @Expose
    @SerializedName("displayWidthMm")
    val displayWidthMm: String? = null,
    @Expose
    @SerializedName("displayHeightMm")
    val displayHeightMm: String? = null
) {
    companion object {
        /**
         * JSON key for the id field, kept as a constant so the annotation and other code share one
         * spelling.
         */
        const val PRINT_REPORT_ID: String = "id"
    }
}
