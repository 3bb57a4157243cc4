/*
 * Resolves the six custom-label element types through CustomLabelSource, passing the model to
 * every handler, and returns null for any other type.
 */
package app.label.custom

import labelinterfaces.CustomLabelSource
import com.bridabex.goops.entity.customlabel.LabelItemModel

object CustomLabelsResolver {
    fun resolveCustomLabel(labelItemModel: LabelItemModel, customLabelsInterface: CustomLabelSource): String? {
        // The date type is also matched by other resolvers, so the resolver the caller picks
        // decides which handler runs.
        return when (labelItemModel.type) {
            "label" -> { customLabelsInterface.label(labelItemModel) }
            "shelfLife" -> { customLabelsInterface.shelfLife(labelItemModel) }
            "date" -> { customLabelsInterface.date(labelItemModel) }
            "currentDay" -> { customLabelsInterface.currentDay(labelItemModel) }
            "list" -> { customLabelsInterface.list(labelItemModel) }
            "referenceDiscardDate" -> { customLabelsInterface.referenceDiscardDate(labelItemModel) }
            else -> null
        }
    }
}
