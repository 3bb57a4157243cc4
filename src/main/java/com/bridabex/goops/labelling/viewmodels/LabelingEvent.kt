/*
 * Pairs a label screen action with optional LabelUiBase metadata for it.
 */
package com.bridabex.goops.labelling.viewmodels

data class LabelingEvent(
    val type: LabelScreenAction,
    val metaData: LabelUiBase?,
)
