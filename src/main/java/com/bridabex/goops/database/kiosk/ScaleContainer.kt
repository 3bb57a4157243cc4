/*
 * Describes a scale container that Gson deserializes from the JSON keys named in SerializedName,
 * and orders containers for display through Comparable.
 */
package com.bridabex.goops.database.kiosk

import com.google.gson.annotations.SerializedName

data class ScaleContainer(
    @SerializedName("id") var id: String,
    @SerializedName("name") var name: String? = null,
    @SerializedName("secName") var secName: String? = null,
    @SerializedName("comments") var comments: String? = null,
    @SerializedName("weight") var weight: String? = null,
    @SerializedName("uom") var uom: String? = null,
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("displayOrder") var displayOrder: Int? = null,

    ) : BaseEntity(), Comparable<ScaleContainer> {
    /**
     * Sorts ascending by displayOrder, with null treated as Int.MAX_VALUE, then by name, with null
     * treated as empty; for example, order 2 precedes a null order, and a null name sorts before
     * any non-empty name.
     */
    override fun compareTo(other: ScaleContainer): Int {
        // Compare by display order, entries without one go last
        val displayOrderComparison =
            compareValues(this.displayOrder ?: Int.MAX_VALUE, other.displayOrder ?: Int.MAX_VALUE)

        // If display order is the same, compare by name
        return if (displayOrderComparison == 0) {
            compareValues(this.name ?: "", other.name ?: "")
        } else {
            displayOrderComparison
        }
    }
}
