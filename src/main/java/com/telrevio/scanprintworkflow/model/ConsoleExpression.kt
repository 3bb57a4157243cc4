/*
 * Serializable pairing of title and value expressions, each with its own syntax that defaults to
 * Liquid.
 */
package com.telrevio.scanprintworkflow.model

import kotlinx.serialization.Serializable

@Serializable
data class ConsoleExpression(
    val key: String = "",
    val titleSyntax: String = "Liquid",
    val valueSyntax: String = "Liquid",
    val titleExpression: String,
    val valueExpression: String
)
