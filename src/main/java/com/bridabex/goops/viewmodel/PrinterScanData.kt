/*
 * Holds one scanned code and its type as plain strings.
 */
package com.bridabex.goops.viewmodel

data class PrinterScanData(
    val code: String,
    val type: String,
)
