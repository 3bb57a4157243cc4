/*
 * Serializable value pairing an expression's text with the label of its syntax.
 */
package app.taskstate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bridabex.workflow.core.models.ExpressionDefinition")
data class ExpressionDefinition(
    val syntax: String,
    val expression: String
)
