/*
 * Groups recipe nodes under a roll id; allNodes gives a filtered copy, while getAllTheNodes
 * returns the stored list with scale items included.
 */
package com.bridabex.goops.database.kiosk.result

import androidx.compose.runtime.mutableStateListOf
import java.util.UUID

data class RecipeRoll(
    var id: UUID? = null,
    var rollId: String? = null,
    private val nodes: List<RecipeNode> = mutableListOf<RecipeNode>(),
    var visibleNodes: List<RecipeNode> = mutableStateListOf()
) {
    // scale items are left out of the returned copy
    var allNodes: List<RecipeNode> = nodes
        get() = ArrayList(field.filter {
            !it.isScaleItem
        })

    fun getAllTheNodes(): List<RecipeNode> {
        return nodes
    }

    /**
     * Overrides the data class equality so only id counts; rollId and the node lists are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other is RecipeRoll) {
            return other.id == this.id
        }
        return false
    }
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }
}
