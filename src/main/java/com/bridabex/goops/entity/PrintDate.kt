package com.bridabex.goops.entity

/**
 * This class just represents a print date: a date title and its offset.
 */

class PrintDate(
    var dateTitle: String = "",
    var dateOffset: Double = 0.0
)
