/*
 * Pairs a station name with its category list; both may be null, and toString prints both.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.entity.aramarkEntity.CategoryEntity
import java.util.ArrayList

class StationEntity constructor(
    var station: String?,
    var categories: ArrayList<CategoryEntity>?
) {
    override fun toString(): String {
        return "StationEntity(station=$station, categories=$categories)"
    }
}
