/*
 * Serializable record of a file name with an alias and a type string.
 */
package com.telrevio.scanprintworkflow.model

import kotlinx.serialization.Serializable

@Serializable
data class PrinterResource(
    val fileName: String,
    val alias: String,
    val type: String
)
