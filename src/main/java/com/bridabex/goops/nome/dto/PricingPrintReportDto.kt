/*
 * Holds one print report record for JSON through Gson, with each field bound to the key in its
 * SerializedName; the class only stores values and has no methods of its own.
 */
package com.bridabex.goops.nome.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * No parameter has a default, so every argument, even a null one, must be passed. The prices are
 * BigDecimal, which Gson writes as JSON numbers without float rounding. There is no equals or
 * hashCode, so two reports with the same values are still distinct objects, and the private fields
 * are reachable only through Gson.
 */
class PricingPrintReportDto(
    @Expose
    @SerializedName("id")
    private val id: String,
    @Expose
    @SerializedName("caption")
    private val caption: String?,
    @Expose
    @SerializedName("barcode")
    private val barcode: String?,
    @Expose
    @SerializedName("productId")
    private val productId: String?,
    @Expose
    @SerializedName("employeeName")
    private val employeeName: String?,
    @Expose
    @SerializedName("count")
    private val count: Int?,
    @Expose
    @SerializedName("printMode")
    private val printMode: String?,
    @Expose
    @SerializedName("storeNumber")
    private val storeNumber: String?,
    @Expose
    @SerializedName("printSessionId")
    private val printSessionId: String?,
    @Expose
    @SerializedName("subLocationNumber")
    private val subLocationNumber: String?,
    @Expose
    @SerializedName("currentPrice")
    private val currentPrice: BigDecimal?,
    @Expose
    @SerializedName("originalPrice")
    private val originalPrice: BigDecimal?,
    @Expose
    @SerializedName("date")
    private val date: String?,
    @Expose
    @SerializedName("displayWidth")
    private val displayWidth: Float?,
    @Expose
    @SerializedName("displayHeight")
    private val displayHeight: Float?,
    @Expose
    @SerializedName("currency")
    private val currency: String?,
    @Expose
    @SerializedName("labelId")
    private val labelId: String?,
    @Expose
    @SerializedName("printingScheme")
    private val printingScheme: String?,

)
