/*
 * Declares the text fields an add-on label can fill, each as a nullable String. Fields that depend
 * on the item being printed take its LabelItemModel; the rest take no argument, so their text
 * comes from the implementer alone. Most fields have no body and every implementer must supply
 * them; only addonCompositeField and the default-text group below have bodies and can be left as
 * they are.
 */
package labelinterfaces

import com.bridabex.goops.entity.customlabel.LabelItemModel

/** The fields of an add-on (extra) label; AddOnsResolver picks one by the element's type. */
interface AddOnsInterface {
    fun ingredients(): String?
    fun displayName(): String?
    fun itemCode(labelItemModel: LabelItemModel): String?
    fun printName(): String?
    fun shelfLifeHours(labelItemModel: LabelItemModel): String?
    fun netWeight(labelItemModel: LabelItemModel): String?
    fun calculatedField(labelItemModel: LabelItemModel): String?
    fun secondaryDisplayName(): String?
    fun secondaryPrintName(): String?
    fun price(labelItemModel: LabelItemModel): String?
    fun itemId(): String?
    fun itemBarcode(labelItemModel: LabelItemModel): String?
    fun customField(labelItemModel: LabelItemModel): String?
    fun barcodeValue(labelItemModel: LabelItemModel): String?
    fun secondaryCategory(): String?
    fun category(): String?
    fun groupTags(labelItemModel: LabelItemModel): String?
    fun voicePick(labelItemModel: LabelItemModel): String?
    fun barcode(labelItemModel: LabelItemModel): String?
    fun killDate(labelItemModel: LabelItemModel): String?
    fun discardDate(labelItemModel: LabelItemModel): String?
    fun addonCompositeField(labelItemModel: LabelItemModel): String? = null
    fun conditionalLabel(labelItemModel: LabelItemModel): String?
    fun nutritionFact(labelItemModel: LabelItemModel): String?
    fun compositeField(labelItemModel: LabelItemModel): String?
    fun allergens(): String?

    // Texts an add-on has no value for; ExtraLabelItem takes these defaults.
    fun getDefaultPrintText(): String? = null
    /**
     * Body, title, description, label detail, heading and fallback defaults return an empty
     * String, never null, while the print, name, subtitle and formatted texts return null, so
     * callers must handle both cases.
     */
    fun getDefaultBodyText(): String = ""
    fun getDefaultNameText(): String? = null
    fun getDefaultSubtitleText(): String? = null
    fun getDefaultTitleText(): String = ""
    fun getDefaultDescriptionText(labelItemModel: LabelItemModel): String = ""
    fun getFormattedLabelText(labelItemModel: LabelItemModel): String? = null
    fun getFormattedValueText(labelItemModel: LabelItemModel): String? = null
    fun getDefaultLabelDetailText(): String = ""
    fun getDefaultHeadingText(): String = ""
    fun getFallbackText(): String = ""
}
