package com.bridabex.goops.entity

/**
 * One prep time's share of a product's daily count: the prep time (epoch millis), its percentage
 * and whether that prep time lists the product.
 */
class PrepDistribution {
    var prepTime: Long? = null
    var percentage: Double? = null
    var existsInPrep: Boolean? = null
}
