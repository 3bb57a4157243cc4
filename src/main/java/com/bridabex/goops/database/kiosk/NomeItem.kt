/*
 * NomeItem holds one menu item's names, weights, shelf lives, template ids and descriptions, and
 * moves between Android components as a Parcelable. The Parcel constructor reads back exactly what
 * writeToParcel writes, in the same order. getDataFromViewModel pushes the item into a
 * LabellingViewModel, blocking on each suspend step in turn. compareEntities merges a stored copy
 * of the same item into this one, and bake passes the item to LabelItemRenderer to produce label
 * text.
 */
package com.bridabex.goops.database.kiosk

import android.os.Parcel
import android.os.Parcelable
import app.label.LabelItemRenderer
import com.bridabex.goops.database.entity.UpdatableEntity
import com.bridabex.goops.entity.customlabel.LabelCustomData
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import com.bridabex.zylabeling.core.labelEngine.entities.PrintableEntity
import com.bridabex.goops.entity.customlabel.LabelItemModel
import kotlinx.coroutines.runBlocking

/**
 * Only these constructor properties take part in the generated equals, hashCode, copy and
 * toString; id and variantParentId are the only required values.
 */
data class NomeItem(
    var id: String,
    var variantParentId: String,
    var printName: String? = null,
    var secPrintName: String? = null,
    var itemCode: String? = null,
    var displayName: String? = null,
    var secDisplayName: String? = null,
    var netWeightValue: String? = null,
    var netWeightUom: String? = null,
    var price: Float? = null,
    var shelfLifeHours: Float? = null,
    var variantParentName: String? = null,
    var secVariantParentName: String? = null,
    var labelTemplateId: String? = null,
    var menuStyleId: String? = null,
    var nutritionalPanelId: String? = null,
    var categoryId: String? = null,
    var isRemoved: Boolean = false,
    var order: Int = 0,
    var killShelfLifeHours: Float? = null,
    var defrostShelfLifeHours: Float? = null,
    var thawedShelfLifeHours: Float? = null,
    var heatedShelfLifeHours: Float? = null,
    var imageUrl: String? = null,
    var customShelfLifeHours: Float? = null,
    var minCombinations: Int? = 1,
    var maxCombinations: Int? = 1,
    var isIngredient: Boolean? = false,
    var racc: Int? = null,
    var minRaccPercentage: Int? = null,
    var maxRaccPercentage: Int? = null,
    var description: String? = null,
    var secDescription: String? = null,
    var prepDescription: String? = null,
    var useByDescription: String? = null,
    var variableWeightProduct: Boolean? = null,
) : Parcelable, UpdatableEntity, PrintableEntity {

    /**
     * Declared in the body, so it is left out of equals and copy, and it is not written to the
     * Parcel, so it comes back null after a round trip.
     */
    var labelCustomData: LabelCustomData? = null

    /**
     * Each instance starts with its own empty list, which is likewise neither parcelled nor
     * compared.
     */
    var extras: ArrayList<PrintableEntity> = ArrayList()

    /**
     * Runs on the caller's thread and returns only after every blocking step below has finished.
     * With a null view model, every safe call and the variant check are skipped, and only
     * loadMenuItem receives the null.
     */
    fun getDataFromViewModel(
        labelingViewModel: LabellingViewModel?,
        menuId: String? = null,
        nomeItemRecipeSizeAssoc: NomeItemRecipeSizeAssoc? = null,
    ) {
        // The item is loaded before setCurrentItem, so the view model selects an item whose data
        // is already in place.
        runBlocking { loadMenuItem(labelingViewModel, menuId, this@NomeItem) }

        labelingViewModel?.setCurrentItem(id, variantParentId)

        // A null view model gives null here, and `== true` treats that as false.
        if (labelingViewModel?.hasVariantParent(variantParentId) == true) {
            // Each step has its own runBlocking, so resetDialog finishes before the recipe size
            // association is applied.
            runBlocking { resetDialog(labelingViewModel, this@NomeItem) }
            runBlocking { applyRecipeSizeAssoc(labelingViewModel, nomeItemRecipeSizeAssoc) }
        } else {
            // Without a variant parent, variants are loaded with a fresh empty list rather than a
            // shared one.
            labelingViewModel?.loadVariants(this, ArrayList())
        }
    }

    /**
     * Reads must follow writeToParcel field for field in the same order and with the same calls,
     * or every later field shifts. A missing id or variantParentId becomes the literal string
     * "null". variableWeightProduct is read last, as it is written last.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "null",
        parcel.readString() ?: "null",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    /**
     * A new renderer is built around this item on every call, and it resolves the text for the
     * given label item model.
     */
    override fun bake(labelItemModel: LabelItemModel): String {
        return LabelItemRenderer(this).resolveLabel(labelItemModel)
    }

    /**
     * Mutates and returns this same instance. A null argument or one that is not a NomeItem leaves
     * every field unchanged.
     */
    override fun compareEntities(otherFromDatabase: UpdatableEntity?): UpdatableEntity {
        if (otherFromDatabase != null && otherFromDatabase is NomeItem) {
            // These six fields always take the stored value, even when the stored value is null.
            labelTemplateId = otherFromDatabase.labelTemplateId
            menuStyleId = otherFromDatabase.menuStyleId
            nutritionalPanelId = otherFromDatabase.nutritionalPanelId
            minCombinations = otherFromDatabase.minCombinations
            maxCombinations = otherFromDatabase.maxCombinations
            imageUrl = otherFromDatabase.imageUrl
            // The four description fields only fill gaps. A local "A" against a stored "B" stays
            // "A", while a local null becomes "B".
            if (description == null) {
                description = otherFromDatabase.description
            }
            if (secDescription == null) {
                secDescription = otherFromDatabase.secDescription
            }
            if (useByDescription == null) {
                useByDescription = otherFromDatabase.useByDescription
            }
            if (prepDescription == null) {
                prepDescription = otherFromDatabase.prepDescription
            }
        }
        return this
    }

    /**
     * The key is the two ids joined with no separator, so id "a" with parent "b" gives "ab".
     */
    override fun identifier(): String {
        return id + variantParentId
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(variantParentId)
        parcel.writeString(printName)
        parcel.writeString(secPrintName)
        parcel.writeString(itemCode)
        parcel.writeString(displayName)
        parcel.writeString(secDisplayName)
        parcel.writeString(netWeightValue)
        parcel.writeString(netWeightUom)
        // writeValue keeps a null Float as null, where writeFloat would need a real value; every
        // nullable number below uses it for that reason.
        parcel.writeValue(price)
        parcel.writeValue(shelfLifeHours)
        parcel.writeString(variantParentName)
        parcel.writeString(secVariantParentName)
        parcel.writeString(labelTemplateId)
        parcel.writeString(menuStyleId)
        parcel.writeString(nutritionalPanelId)
        parcel.writeString(categoryId)
        // The Boolean is sent as a single byte, 1 or 0, and the reader turns any non-zero byte
        // back into true.
        parcel.writeByte(if (isRemoved) 1 else 0)
        // order is non-null, so it goes as a plain int and the reader uses readInt in the same
        // position.
        parcel.writeInt(order)
        parcel.writeValue(killShelfLifeHours)
        parcel.writeValue(defrostShelfLifeHours)
        parcel.writeValue(thawedShelfLifeHours)
        parcel.writeValue(heatedShelfLifeHours)
        parcel.writeString(imageUrl)
        parcel.writeValue(customShelfLifeHours)
        parcel.writeValue(minCombinations)
        parcel.writeValue(maxCombinations)
        parcel.writeValue(isIngredient)
        parcel.writeValue(racc)
        parcel.writeValue(minRaccPercentage)
        parcel.writeValue(maxRaccPercentage)
        parcel.writeString(description)
        parcel.writeString(secDescription)
        parcel.writeString(prepDescription)
        parcel.writeString(useByDescription)
        parcel.writeValue(variableWeightProduct)
    }

    /**
     * 0 means the Parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Android finds the Parcelable factory through a static field named CREATOR, which a companion
     * object with this name provides.
     */
    companion object CREATOR : Parcelable.Creator<NomeItem> {
        override fun createFromParcel(parcel: Parcel): NomeItem = NomeItem(parcel)
        /**
         * Every slot starts as null, which is why the element type is nullable.
         */
        override fun newArray(size: Int): Array<NomeItem?> = arrayOfNulls(size)
    }
}
