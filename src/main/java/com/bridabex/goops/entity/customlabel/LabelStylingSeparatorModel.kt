package com.bridabex.goops.entity.customlabel

/**
 * Styling model representing a label separator.
 *
 * @param id Unique identifier for the separator.
 */
class LabelStylingSeparatorModel(
    id: Int,
) : LabelStylingModel(id, null, null)
