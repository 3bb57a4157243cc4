package labelinterfaces

import com.bridabex.goops.entity.customlabel.LabelItemModel

/** The fields of a menu item's label; MenuItemResolver picks one by the element's type. */
interface MenuItemInterface {
    fun pricePerWeight(labelItemModel: LabelItemModel): String?
    fun calculatedField(labelItemModel: LabelItemModel): String?
    fun addonCompositeField(labelItemModel: LabelItemModel): String?
    fun compositeField(labelItemModel: LabelItemModel): String?
    fun recipesField(labelItemModel: LabelItemModel): String?
    fun nutritionFact(labelItemModel: LabelItemModel): String?
    fun price(labelItemModel: LabelItemModel): String?
    fun barcodeValue(labelItemModel: LabelItemModel): String?
    fun itemBarcode(labelItemModel: LabelItemModel): String?
    fun displayName(): String?
    fun printName(): String?
    fun netWeight(labelItemModel: LabelItemModel): String?
    fun itemId(): String?
    fun scaleWeight(labelItemModel: LabelItemModel): String?
    fun prepDescription(): String?
    fun shelfLifeHours(labelItemModel: LabelItemModel): String?
    fun useByDescription(): String?
    fun customField(labelItemModel: LabelItemModel): String?
    fun tareWeight(labelItemModel: LabelItemModel): String?
    fun category(): String?
    fun secondaryCategory(): String?
    fun secondaryPrintName(): String?
    fun secondaryDisplayName(): String?
    fun discardDate(labelItemModel: LabelItemModel): String?
    fun allergens(): String?
    fun barcode(labelItemModel: LabelItemModel): String?
    fun ingredients(): String?
    fun killDate(labelItemModel: LabelItemModel): String?
    fun groupTags(labelItemModel: LabelItemModel): String?
    fun voicePick(labelItemModel: LabelItemModel): String?
    fun description(): String?
    fun secondaryDescription(): String?
    fun conditionalLabel(labelItemModel: LabelItemModel): String?
    fun variantParentName(): String?
    fun secondaryVariantParentName(): String?
    fun dayOfWeek(labelItemModel: LabelItemModel): String?
    fun referenceDiscardDate(labelItemModel: LabelItemModel): String?
}
