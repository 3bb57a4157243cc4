/*
 * Something that renders itself to a string using a label item model.
 */
package com.bridabex.zylabeling.core.labelEngine.entities

import com.bridabex.goops.entity.customlabel.LabelItemModel

interface PrintableEntity {
    fun bake(labelItemModel: LabelItemModel): String
}
