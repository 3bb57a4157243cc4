/*
 * Links a label item to an atma field name and display name.
 */
package com.bridabex.pricing.models

import com.bridabex.goops.entity.customlabel.LabelItemModel

data class AtmaFieldMap(
    var objectField: LabelItemModel? = null,
    var atmaField: String? = null,
    var displayName: String? = null
)
