/*
 * Holds three nullable serial-number settings referenced by RfidSettings.serialNumberField.
 */
package com.bridabex.goops.entity

class SerialNumber {

    var lengthIndicator: Int? = null
    var encodingIndicator: Int? = null
    var serialNumberSource: String? = null
}
