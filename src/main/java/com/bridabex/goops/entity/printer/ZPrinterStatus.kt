/*
 * Plain holder of six printer condition flags, all false by default.
 */
package com.bridabex.goops.entity.printer

class ZPrinterStatus {
  var isReadyToPrint = false
  var isPaused = false
  var isHeadOpen = false
  var isHeadCold = false
  var isPaperOut = false
  var isHeadTooHot = false
}
