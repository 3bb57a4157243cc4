/*
 * Pairs a nullable string key with a Double percentage that starts at 0.0.
 */
package com.bridabex.goops.entity.PreppingSettings

class ProductsPercentage {

    var key: String? = null
    var percentage: Double? = 0.0

}
