/*
 * Recipe line for one ingredient that derives weights from the ingredient's quantity. Equality and
 * hashing look only at the ingredient id, so any two lines for the same ingredient, or two lines
 * with no id, compare equal whatever their names or factors.
 */
package com.bridabex.goops.database.kiosk.result

import com.bridabex.goops.database.kiosk.NomeIngredient

data class RecipeIngredientResult(
    var ingredient: NomeIngredient? = null,
    var ingredientDisplayName: String? = null,
    var ingredientSecDisplayName: String? = null,
    var ingredientAssocQuantity: Float? = null,
    var ingredientAssocOrder: Int? = null,
    var ingredientBasicFactor: Float? = null,
    var ingredientAssocUom: String? = null,
): RecipeItem(){

    var calculatedNetWeightValue: Float = 0f

    var parentFactor: Float = 1f

    fun calculateNetWeight() {
        // A missing factor or quantity counts as zero, so factor 0.5 with quantity 200 gives 100.
        calculatedNetWeightValue = (ingredientBasicFactor ?: 0f) * ( ingredient?.quantity ?: 0f)
    }

    // Two results are equal when they refer to the same ingredient id
    override fun equals(other: Any?): Boolean {
        return if (other is RecipeIngredientResult) {
            this.ingredient?.id == other.ingredient?.id
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Matches equals by hashing only the ingredient id, and gives zero when there is none.
        return ingredient?.id?.hashCode() ?: 0
    }

    fun getGrossNetWeight(): Float{
        // Quantity 200 with parentFactor 2 gives 400; the default factor of 1 leaves the quantity
        // unchanged.
        return (ingredient?.quantity ?: 0f) * parentFactor
    }
}
