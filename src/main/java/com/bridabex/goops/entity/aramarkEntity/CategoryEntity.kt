/*
 * Holds one category tree node, with nested subcategories and the items filed directly under it.
 */
package com.bridabex.goops.entity.aramarkEntity

import com.bridabex.goops.entity.ItemEntity

import java.util.ArrayList

class CategoryEntity (
    var categoryId: Int?,
    var category: String?,
    var subCategories: ArrayList<CategoryEntity>?,
    var items: ArrayList<ItemEntity>?
)
