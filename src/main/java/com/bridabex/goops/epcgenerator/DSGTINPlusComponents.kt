/*
 * Mutable DSGTIN+ input fields, mostly nullable, that callers fill in before passing the object on
 * as an EpcInput.
 */
package com.bridabex.goops.epcgenerator

data class DSGTINPlusComponents (
    var codingType: String = "DSGTINPLUS",


    var count: Int? = 1,
    var filterValue: Int? = null,
    var batchLot: String? = null,
    var date: String? = null,
    var dateType: String? = null,
    var weightUnit: String? = null,
    var weight: Double? = null,
    var gtin: String? = null
): EpcInput()
