/*
 * Holds a label size's optional x and y values and a nullable string for each weekday.
 */
package com.bridabex.goops.database.kiosk

/**
 * Unlike the other records, isRemoved is nullable, and isDownloaded is an Int that defaults to 0.
 */
data class NomeLabelSizeDows(

    var labelSizeId: String,

    var x:Float? = null,
    var y:Float? = null,

    var mon: String?=null,
    var tue: String?=null,
    var wed: String?=null,
    var thu: String?=null,
    var fri: String?=null,
    var sat: String?=null,
    var sun: String?=null,

    var isRemoved: Boolean? = false,
    var isDownloaded: Int? = 0
)
