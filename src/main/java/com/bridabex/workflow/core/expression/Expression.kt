/*
 * Serializable pairing of a syntax name with its raw expression text.
 */
package com.bridabex.workflow.core.expression

import kotlinx.serialization.Serializable

@Serializable
class Expression<out T> constructor(
    val syntax: String,
    val expression: String
) {
    companion object
}
