package com.bridabex.pricing.database.entities.products

import com.google.gson.annotations.SerializedName
import com.bridabex.zylabeling.core.labelEngine.entities.PrintableEntity
import com.bridabex.goops.entity.customlabel.LabelItemModel
import io.objectbox.annotation.Entity
import app.lanvetia.LanveTiaHub

/**
 * The JSON key "desc" fills description. An explicit JSON null can still replace the empty prices
 * and customFields lists with null. bake returns null whenever
 * LanveTiaHub.scanningPrintingProvider is unset; otherwise the provider renders this product with
 * the given label item.
 */
@Entity
data class PricingProduct(
    @SerializedName("obId")
    var obId: Long = 0L,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("isRemoved")
    val isRemoved: Boolean? = null,
    @SerializedName("caption")
    val caption: String? = null,
    @SerializedName("desc")
    val description: String? = null,
    @SerializedName("department")
    val department: String? = null,
    @SerializedName("barcode")
    val barcode: String? = null,
    @SerializedName("sku")
    val sku: String? = null,
    @SerializedName("size")
    val size: String? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("prices")
    var prices: MutableList<PricingPrice>? = mutableListOf(),
    @SerializedName("customFields")
    var customFields: MutableList<PricingProductCustomField>? = mutableListOf()
) : PrintableEntity {

    // What a price label prints for this product: its prices (PricingReportHandler reports the first).
    val printableItems: List<PricingPrice>?
        get() = prices

    //TODO Is direct coupling LanveTiaHub.scanningPrintingProvider good idea?
    override fun bake(labelItemModel: LabelItemModel): String =
        LanveTiaHub.getScanningPrintingProvider()?.bakeLabel(this, labelItemModel) ?: ""
}
