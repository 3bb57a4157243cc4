/*
 * Holds a kiosk link between a recipe and an item, with display, print and scale-sale fields, and
 * merges it with a stored copy. compareEntities fills fields left null here from the database
 * instance, and identifier exposes id as the key.
 */
package com.bridabex.goops.database.kiosk

import com.bridabex.goops.database.entity.UpdatableEntity

data class NomeItemRecipeAssoc(
    var id: String,
    var recipeId: String,
    var displayName: String? = null,
    var servingDisplayName: String? = null,
    var secDisplayName: String? = null,
    var itemId: String,
    var caption: String? = null,
    var printName: String? = null,
    var secPrintName: String? = null,
    var displayOrder: Int? = 0,
    var enableForScale: Boolean? = null,
    var scalePricePerUoM: Double? = null,
    var scaleCurrencyKey: String? = null,
    var scaleWeight: Double? = null,
    var scaleUoM: String? = null,
    var scaleBarcode: String? = null
) : BaseEntity(),
    UpdatableEntity {
    /**
     * Merges in place: values are copied only from another NomeItemRecipeAssoc, and only into
     * fields still null here, so non-null incoming values win. Display, caption and print names
     * and displayOrder are never backfilled.
     */
    override fun compareEntities(otherFromDatabase: UpdatableEntity?): UpdatableEntity {
        if (otherFromDatabase is NomeItemRecipeAssoc) {
            // isRemoved comes from BaseEntity; it is backfilled only when null here.
            if (this.isRemoved == null) {
                this.isRemoved = otherFromDatabase.isRemoved
            }

            if (this.servingDisplayName == null) this.servingDisplayName =
                otherFromDatabase.servingDisplayName
            if (this.enableForScale == null)
                this.enableForScale = otherFromDatabase.enableForScale
            if (this.scalePricePerUoM == null)
                this.scalePricePerUoM = otherFromDatabase.scalePricePerUoM
            if (this.scaleCurrencyKey == null)
                this.scaleCurrencyKey = otherFromDatabase.scaleCurrencyKey
            if (this.scaleWeight == null) this.scaleWeight = otherFromDatabase.scaleWeight
            if (this.scaleUoM == null) this.scaleUoM = otherFromDatabase.scaleUoM
            if (this.scaleBarcode == null) this.scaleBarcode = otherFromDatabase.scaleBarcode

        }
        // Returns this same object even when the argument is null or another type, and then
        // nothing is changed.
        return this
    }

    override fun identifier(): String = this.id
}
