/*
 * Mutable holder pairing an atmaField string with a LabelItemModel and a display name, all
 * nullable.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.entity.customlabel.LabelItemModel

class ATMAFieldMap {
    var atmaField: String? = null
    var objectField: LabelItemModel? = null
    var displayName: String? = null
}
