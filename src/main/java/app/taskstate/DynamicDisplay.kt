package app.taskstate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * THE SCREEN AND TEMPLATE USED TO DISPLAY DYNAMIC CONTENT.
 */
@Serializable
@SerialName("com.bridabex.workflow.core.models.DynamicDisplay")
data class DynamicDisplay(
    val screen: String,
    val template: String
)
