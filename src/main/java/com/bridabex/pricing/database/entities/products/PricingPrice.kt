/*
 * Stores one price record for a product as a Gson-mapped ObjectBox entity, with amounts as Float
 * and start and end dates kept as unparsed strings.
 */
package com.bridabex.pricing.database.entities.products

import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity

/**
 * Every parameter has a default, so Gson fills absent keys from these defaults: productKey becomes
 * "" when the key is missing but null when JSON sends null, and the JSON key "currency" fills
 * currencyId.
 */
@Entity
data class PricingPrice(
    @SerializedName("obId")
    var obId: Long = 0L,
    @SerializedName("productKey")
    var productKey: String? = "",
    @SerializedName("originalPrice")
    val originalPrice: Float? = null,
    @SerializedName("currentPrice")
    val currentPrice: Float? = null,
    @SerializedName("currency")
    var currencyId: String? = null,
    @SerializedName("discountRate")
    val discountRate: Float? = null,
    @SerializedName("startDate")
    val startDate: String? = null,
    @SerializedName("endDate")
    val endDate: String? = null,
    @SerializedName("order")
    val order: Int? = null,
    @SerializedName("printLabel")
    val printLabel: Boolean? = null,
    @SerializedName("labelTemplateKey")
    val labelTemplateKey: String? = null,
    @SerializedName("bestPrice")
    val bestPrice: Float? = null,
    @SerializedName("outletPrice")
    val outletPrice: Float? = null
)
