package com.bridabex.goops.pricing.utilities

import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel

object PricingUtils {
    /** The template's fields that print the weight read from the scale, so each copy differs. */
    fun getWeightAttributes(template: LabelTemplateModel): List<LabelItemModel> =
        template.elements?.filter { it.type == "NomeItem.scaleWeight" } ?: emptyList()
}
