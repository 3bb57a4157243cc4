/*
 * Pairs an optional selector string with an optional integer value.
 */
package com.bridabex.goops.entity

class Partition {
    var selector: String? = null
    var value: Int? = null
}
