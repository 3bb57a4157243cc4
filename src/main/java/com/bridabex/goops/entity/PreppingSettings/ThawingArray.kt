/*
 * Has the same shape as PreppingArray, but for thawing: a time, ids, and percentage and manual
 * product lists that start empty.
 */
package com.bridabex.goops.entity.PreppingSettings

class ThawingArray {

    var thawingTime: String? = null
    var scheduleId: String? = null
    var thawingId: String? = null

    var productsArray: ArrayList<ProductsPercentage>? = ArrayList()
    var manualProducts: ArrayList<ManualPercentages>? = ArrayList()

}
