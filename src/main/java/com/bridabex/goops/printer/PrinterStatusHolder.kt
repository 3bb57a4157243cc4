/*
 * Singleton maps shared process-wide: Double-keyed status codes and String-keyed PrinterStatus2
 * values.
 */
package com.bridabex.goops.printer

import app.printer2.PrinterConfig as PrinterEnums

object PrinterStatusHolder {
  val statuses = HashMap<Double?, Int?>()
  val zebraStatuses = HashMap<String, PrinterEnums.PrinterStatus2>()
}
