/*
 * Pairs a scale with its optional unit symbol, division step and minimum and maximum capacity.
 */
package app.scale

import com.bridabex.goops.scale.entities.Scale

data class ScaleWithUom(val scale: Scale,
                        val uomSymbol: String?,
                        val division: Double?,
                        val minCapacity: Double?,
                        val maxCapacity: Double?)
