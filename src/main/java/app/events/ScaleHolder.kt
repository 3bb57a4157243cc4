/*
 * Mutable holder for an optional Scale that starts as null when omitted.
 */
package app.events

import com.bridabex.goops.scale.entities.Scale

class ScaleHolder(
    var scale: Scale? = null
)
