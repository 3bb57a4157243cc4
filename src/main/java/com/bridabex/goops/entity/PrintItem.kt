package com.bridabex.goops.entity

import java.util.ArrayList

/**
 * A full print item, including all details to print a full label.
 */
class PrintItem() {
    var itemName: String = ""
    var subtitle: String? = null
    var dates: ArrayList<PrintDate>? = null //This is a list of print dates
    var extraDate: String? = null
    var extraDateDetails: String? = null
    var extraNameOffset: Int = 0
    var userDetailsTitle: String = "Prepped by"
    var itemKey: String = ""
    var barcode: String? = null
    /**
     * Both overrides stay null unless given, and the constructor stores nulls as passed.
     */
    var overridePrintTuneX: String? = null
    var overridePrintTuneY: String? = null

    /**
     * This constructor is a convenience to initialize most of the print item class.
     */
    constructor(itemName: String, dates: ArrayList<PrintDate>?, overridePrintTuneX : String?, overridePrintTuneY  : String?) : this() {
        // Fields not passed here, such as subtitle, barcode and extraDate, keep their defaults,
        // and userDetailsTitle stays "Prepped by".
        this.itemName = itemName
        this.dates = dates
        this.overridePrintTuneX = overridePrintTuneX
        this.overridePrintTuneY = overridePrintTuneY
    }

}
