/*
 * Holds one item's daily record for a store, as read or written by Gson through the SerializedName
 * keys. Each record carries its identifiers (store numbers, item, menu and variant parent keys),
 * its price and currency, and its day's counts. The counts run from made and carried-over units
 * through to the morning and evening leftovers, packages sold, sales amount, throw-away and
 * carry-over.
 */
package com.bridabex.inventory.service.dto

import com.google.gson.annotations.SerializedName

/**
 * The identifiers, price, dates, shelf life and opening counts are val and fixed at construction.
 * The result counts and category fields are var, so they can be reassigned on an existing
 * instance. eveningLeft, itemCode, the category fields and eveningLeftDate are the only nullable
 * fields; morningLeft must always hold a value.
 */
data class SyncedBriroBexItemDto(
    @SerializedName("storeNumber") val storeNumber: String,
    @SerializedName("nomeStoreNumber") val nomeStoreNumber: String,
    @SerializedName("itemKey") val itemKey: String,
    @SerializedName("menuKey") val menuKey: String,
    @SerializedName("variantParentKey") val variantParentKey: String,
    @SerializedName("unitPrice") val unitPrice: Double,
    @SerializedName("unitCurrency") val unitCurrency: String,
    @SerializedName("reportDate") val reportDate: String,
    @SerializedName("itemName") val itemName: String,
    @SerializedName("submittedAt") val submittedAt: String,
    @SerializedName("shelfLife") val shelfLife: Int,
    @SerializedName("made") val made: Int,
    @SerializedName("badLabels") val badLabels: Int,
    @SerializedName("carriedOverFromPreviousDay") val carriedOverFromPreviousDay: Int,
    @SerializedName("eveningLeft") var eveningLeft: Int?,
    @SerializedName("morningLeft") var morningLeft: Int,
    @SerializedName("packagesSold") var packagesSold: Int,
    @SerializedName("salesAmount") var salesAmount: Double,
    @SerializedName("throwAway") var throwAway: Int,
    @SerializedName("carryOver") var carryOver: Int,
    @SerializedName("itemCode") var itemCode: String?,
    @SerializedName("categoryKey") var categoryKey: String?,
    @SerializedName("categoryName") var categoryName: String?,
    @SerializedName("eveningLeftDate") var eveningLeftDate: String?,
)
