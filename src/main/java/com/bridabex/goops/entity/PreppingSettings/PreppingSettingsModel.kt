/*
 * Bundles the prepping, thawing and daily percentage lists, each starting empty, with a day number
 * and a lite flag.
 */
package com.bridabex.goops.entity.PreppingSettings

class PreppingSettingsModel {

    var preppingArray: ArrayList<PreppingArray>? = ArrayList()
    var thawingArray: ArrayList<ThawingArray>? = ArrayList()
    var dailyArray: ArrayList<ProductsPercentage>? = ArrayList()

    var day: Int? = 0
    var liteVersion: Boolean? = null

}
