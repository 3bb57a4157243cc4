/*
 * Groups mutable vertical position counters, which default to zero or null, with a fixed ppiY
 * value.
 */
package com.bridabex.zylabeling.renderingengine

data class AutoHeightAccumulatedValues(
    var lastRenderedY: Int = 0,
    var lastTranslationY: Int? = null,
    var accumulatedTranslationY: Int = 0,
    var bottomY: Int = 0,
    val ppiY: Double = 0.0,
)
