/*
 * Produces label text from a label item model by handing itself, with its flags and user date, to
 * a CustomLabelTextProvider built fresh on each bake call.
 */
package com.bridabex.goops.entity.customlabel

import app.label.CustomLabelTextProvider

import com.bridabex.zylabeling.core.labelEngine.entities.PrintableEntity
import com.bridabex.goops.entity.customlabel.LabelItemModel

import java.util.Date

class CustomLabelsEntity(
    var hidePlaceholders: Boolean = true,
    var isPreview: Boolean = false,
) : PrintableEntity {

    /**
     * Holds the time of construction until a caller sets it.
     */
    var userDateInput: Date = Date()

    override fun bake(labelItemModel: LabelItemModel): String {
        val customLabelTextProvider =  CustomLabelTextProvider(customLabelsEntity = this)
        return customLabelTextProvider.resolveLabel(labelItemModel)
    }

}
