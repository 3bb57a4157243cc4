/*
 * Mutable holder for key, title and shelf count, all null until set; not a data class, so equality
 * compares references.
 */
package com.bridabex.goops.viewmodel.data

class RetarderItem {
    var key: String? = null
    var numberOfShelves: Int? = null
    var title: String? = null
}
