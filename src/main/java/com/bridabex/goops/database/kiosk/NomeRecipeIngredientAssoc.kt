/*
 * Room link table pairing one recipe with one ingredient and carrying that pairing's quantity,
 * unit, names and display order.
 */
package com.bridabex.goops.database.kiosk

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.google.gson.annotations.SerializedName

/**
 * The recipe and ingredient rows must exist before this row is inserted. With no onDelete set,
 * deleting a recipe or ingredient that still has links fails.
 */
@Entity(
    foreignKeys = [ForeignKey(entity = NomeRecipe::class,
        parentColumns = ["id"], childColumns = ["recipeId"]),
        ForeignKey(entity = NomeIngredient::class,
            parentColumns = ["id"], childColumns = ["ingredientId"])],
    indices = [Index("ingredientId"), Index("recipeId")])
/**
 * Gson reads ingredientId from the JSON key assignedIngredientId.
 */
data class NomeRecipeIngredientAssoc(
    var recipeId: String,
    @SerializedName("assignedIngredientId")
    var ingredientId: String,
    var quantity: Float? = null, // Amount of ingredient required in recipe
    var uom: String? = null, // Unit of measure
    var displayName: String? = null,
    var secDisplayName: String? = null,
    var displayOrder: Int? = 0,
) : BaseEntity()
