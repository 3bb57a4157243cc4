/*
 * Holds a prepping entry's time and ids, plus percentage and manual product lists that start
 * empty.
 */
package com.bridabex.goops.entity.PreppingSettings

class PreppingArray {

    var preppingTime: String? = null
    var scheduleId: String? = null
    var preppingId: String? = null

    var productsArray: ArrayList<ProductsPercentage>? = ArrayList()
    var manualProducts: ArrayList<ManualPercentages>? = ArrayList()

}
