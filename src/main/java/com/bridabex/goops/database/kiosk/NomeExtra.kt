/*
 * Holds one printable item's label data: names, code, weight, price, several shelf-life durations
 * and recipe and item links. Gson fills the `unitPrice` property from the JSON key
 * `priceCurrency`. As a `PrintableEntity`, it turns itself into label text through `bake`.
 */
package com.bridabex.goops.database.kiosk

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.entity.customlabel.LabelCustomData
import com.bridabex.goops.entity.nutritionInfo.NutritionalFacts
import com.bridabex.zylabeling.core.labelEngine.entities.PrintableEntity
import com.bridabex.goops.entity.customlabel.LabelItemModel
import app.label.ExtraLabelItem

/**
 * Only `id` and `nutritionalPanelId` have no defaults, so every construction must pass both,
 * although `nutritionalPanelId` may be null.
 */
data class NomeExtra(
    var id: String,
    var printName: String? = null,
    var secPrintName: String? = null,
    var code: String? = null,
    var displayName: String? = null,
    var secDisplayName: String? = null,
    var netWeightValue: String? = null,
    var netWeightUom: String? = null,
    var price: Float? = null,
    @SerializedName("priceCurrency")
    var unitPrice: String? = null,
    var shelfLifeHours: Float? = null,
    var labelTemplateId: String? = null,
    var nutritionalPanelId: String?,
    var isRemoved: Boolean = false,
    var imageUrl: String? = null,
    var killShelfLifeHours: Float? = null,
    var defrostShelfLifeHours: Float? = null,
    var thawedShelfLifeHours: Float? = null,
    var heatedShelfLifeHours: Float? = null,
    var netWeight: Float? = null,
    var value: Float? = null,
    var uom: String? = null,
    var servingSize: Float? = null,
    var itemAssignedRecipeId: String? = null,
    var itemId: String? = null,
    var variantParentId: String? = null,
    var customShelfLifeHours: Float? = null,
    var isIngredient: Boolean? = false,
) : PrintableEntity {
    /**
     * Body properties like this are not part of the primary constructor, so data-class `equals`,
     * `hashCode`, `copy` and `toString` ignore them.
     */
    var calculatedFactValues: NutritionalFacts? = null
    var labelCustomData: LabelCustomData? = null
    var nbCopies: Int = 0
    var extras: ArrayList<PrintableEntity> = arrayListOf()
    /**
     * Each call wraps this object in a new `ExtraLabelItem` and returns whatever string its
     * `resolveLabel` produces for the given model.
     */
    override fun bake(labelItemModel: LabelItemModel): String {
        return ExtraLabelItem(this).resolveLabel(labelItemModel)
    }
}
