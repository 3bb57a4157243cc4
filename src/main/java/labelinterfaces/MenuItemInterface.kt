/*
 * Declares the text fields a menu item label can fill, each a nullable String. Only
 * calculatedField, compositeField, barcodeValue, itemBarcode, customField, barcode, description
 * and dayOfWeek lack a body; every other field returns null unless the implementer overrides it.
 * Fields that depend on the item being printed take its LabelItemModel.
 */
package labelinterfaces

import com.bridabex.goops.entity.customlabel.LabelItemModel

/**
 * The fields of a menu item's label; MenuItemResolver picks one by the element's type. A product
 * label (PricingLabelText) shares the barcode, description, composite, custom and calculated
 * fields and has no text for the others.
 */
interface MenuItemInterface {
    /**
     * Defaulted fields return null rather than an empty String, so a caller reading one from an
     * implementer that does not override it gets null.
     */
    fun pricePerWeight(labelItemModel: LabelItemModel): String? = null
    fun calculatedField(labelItemModel: LabelItemModel): String?
    fun addonCompositeField(labelItemModel: LabelItemModel): String? = null
    fun compositeField(labelItemModel: LabelItemModel): String?
    fun recipesField(labelItemModel: LabelItemModel): String? = null
    fun nutritionFact(labelItemModel: LabelItemModel): String? = null
    fun price(labelItemModel: LabelItemModel): String? = null
    fun barcodeValue(labelItemModel: LabelItemModel): String?
    fun itemBarcode(labelItemModel: LabelItemModel): String?
    fun displayName(): String? = null
    fun printName(): String? = null
    fun netWeight(labelItemModel: LabelItemModel): String? = null
    fun itemId(): String? = null
    fun scaleWeight(labelItemModel: LabelItemModel): String? = null
    fun prepDescription(): String? = null
    fun shelfLifeHours(labelItemModel: LabelItemModel): String? = null
    fun useByDescription(): String? = null
    fun customField(labelItemModel: LabelItemModel): String?
    fun tareWeight(labelItemModel: LabelItemModel): String? = null
    fun category(): String? = null
    fun secondaryCategory(): String? = null
    fun secondaryPrintName(): String? = null
    fun secondaryDisplayName(): String? = null
    fun discardDate(labelItemModel: LabelItemModel): String? = null
    fun allergens(): String? = null
    fun barcode(labelItemModel: LabelItemModel): String?
    fun ingredients(): String? = null
    fun killDate(labelItemModel: LabelItemModel): String? = null
    fun groupTags(labelItemModel: LabelItemModel): String? = null
    fun voicePick(labelItemModel: LabelItemModel): String? = null
    /**
     * description has no body, while secondaryDescription after it defaults to null, so an
     * implementer may supply only the primary text.
     */
    fun description(): String?
    fun secondaryDescription(): String? = null
    fun conditionalLabel(labelItemModel: LabelItemModel): String? = null
    fun variantParentName(): String? = null
    fun secondaryVariantParentName(): String? = null
    /**
     * dayOfWeek also has no body, so an implementer must supply it alongside the barcode,
     * description, composite, custom and calculated fields.
     */
    fun dayOfWeek(labelItemModel: LabelItemModel): String?
    fun referenceDiscardDate(labelItemModel: LabelItemModel): String? = null
}
