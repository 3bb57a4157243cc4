/*
 * Holds one scan result mapped to JSON keys of the same names through Gson annotations. Here id,
 * scanStatus, date and count are non-null, while barcode, caption and productId may be null.
 */
package com.bridabex.goops.nome.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All properties are private with no accessors, so Gson's field reflection is what reads and
 * writes their values.
 */
class ScanReportDto(
    @Expose
    @SerializedName("id")
    private var id: String,
    @Expose
    @SerializedName("scanStatus")
    private var scanStatus: String,
    @Expose
    @SerializedName("date")
    private var date: String,
    @Expose
    @SerializedName("count")
    private var count: Int,
    @Expose
    @SerializedName("barcode")
    private var barcode: String?,
    @Expose
    @SerializedName("caption")
    private var caption: String?,
    @Expose
    @SerializedName("productId")
    private var productId: String?
)
