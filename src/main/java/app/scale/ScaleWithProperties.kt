/*
 * Pairs a scale with an optional map of named property values.
 */
package app.scale

import com.bridabex.goops.scale.entities.Scale

data class ScaleWithProperties(
    val scale: Scale,
    val properties: Map<String, Any>?
)
