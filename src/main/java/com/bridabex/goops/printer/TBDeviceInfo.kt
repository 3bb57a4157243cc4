/*
 * A device record whose generated equals, hashCode and copy use only name, host, location and
 * PRID, never the body properties.
 */
package com.bridabex.goops.printer

import app.printer2.PrinterConfig as PrinterEnums

data class TBDeviceInfo(
  var name: String?,
  var host: String,
  var location: String?,
  var PRID: Int?
) {
  var labelType: PrinterEnums.LabelType? = null
  var leftPRID: Int? = null
  var rightPRID: Int? = null
}
