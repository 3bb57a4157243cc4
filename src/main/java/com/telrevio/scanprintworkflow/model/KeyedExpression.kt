/*
 * Serializable record of a keyed expression, tagged with the syntax its text is written in.
 */
package com.telrevio.scanprintworkflow.model

import kotlinx.serialization.Serializable

@Serializable
data class KeyedExpression(
    val key: String,
    val syntax: String,
    val expression: String
) {
    /**
     * The factories set syntax to the fixed tag Literal or Liquid and pass key and expression
     * through unchanged.
     */
    companion object {
        fun literal(key: String, expression: String) =
            KeyedExpression(key, "Literal", expression)
        fun liquid(key: String, expression: String) =
            KeyedExpression(key, "Liquid", expression)
    }
}
