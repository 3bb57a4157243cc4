package labelinterfaces

import com.bridabex.goops.entity.customlabel.LabelItemModel

/** The fields of a custom label; CustomLabelsResolver picks one by the element's type. */
interface CustomLabelSource {
    fun label(labelItemModel: LabelItemModel): String?
    fun shelfLife(labelItemModel: LabelItemModel): String?
    fun date(labelItemModel: LabelItemModel): String?
    fun currentDay(labelItemModel: LabelItemModel): String?
    fun list(labelItemModel: LabelItemModel): String?
    fun referenceDiscardDate(labelItemModel: LabelItemModel): String?
}
