/*
 * Pairs a nullable string key with an integer value that starts at zero.
 */
package com.bridabex.goops.entity.PreppingSettings

class ManualPercentages {

    var value: Int? = 0
    var key: String? = null

}
