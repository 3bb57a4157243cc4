/*
 * Bundles optional timer and labelling values; both start null and stay reassignable.
 */
package com.bridabex.goops.entity

data class PrintableData(
    var timersPrintableData: TimersPrintableData? = null,
    var labellingViewModelValues: LabellingViewModelValues? = null
)
