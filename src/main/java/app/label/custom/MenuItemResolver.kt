/*
 * Resolves menu-item element types through MenuItemInterface, covering names, prices, weights,
 * barcodes, dates and composite or calculated fields. A null model or an unknown type yields null.
 * Most branches wrap the call in let, which only binds the model to it. Branches whose handler
 * takes no argument ignore that binding, so their output does not depend on the element.
 */
package app.label.custom

import labelinterfaces.MenuItemInterface
import com.bridabex.goops.entity.customlabel.LabelItemModel

/**
 * Holds no state, so separate calls share nothing beyond the interface each one is given.
 */
object MenuItemResolver {
    /**
     * The model is nullable here, unlike in the add-on, custom-label, generic, prepping and timer
     * resolvers, so callers may pass a missing element and get null back.
     */
    fun resolveMenuItem(labelItemModel: LabelItemModel?, menuItemInterface: MenuItemInterface): String? {
        // Returning early lets the when below treat the model as non-null through a smart cast.
        labelItemModel ?: return null
        // Several types share a handler. CalculatedField, newCalculatedField and their
        // RetailProduct forms all call calculatedField, barcode and newBarcode call barcode, and
        // voicePickHigh and voicePickLow call voicePick. NomeItem.barcode and NomeItem.itemCode
        // both call itemBarcode, and NomeItem.barcodeValue and RetailProduct.barcodeValue both
        // call barcodeValue. Matching is exact, so prefixes and the capitalised NutritionFact must
        // equal the model's type character for character.
        return when (labelItemModel?.type) {
            "pricePerWeight" -> { labelItemModel.let { menuItemInterface.pricePerWeight(it) } }
            "calculatedField" -> { labelItemModel.let { menuItemInterface.calculatedField(it) } }
            "newCalculatedField" -> { labelItemModel.let { menuItemInterface.calculatedField(it) } }
            "addonCompositeField" -> { labelItemModel.let { menuItemInterface.addonCompositeField(it) } }
            "compositeField" -> { labelItemModel.let { menuItemInterface.compositeField(it) } }
            "recipesField" -> { labelItemModel.let { menuItemInterface.recipesField(it) } }
            "NutritionFact" -> { labelItemModel.let { menuItemInterface.nutritionFact(it) } }
            "NomeItem.price" -> { labelItemModel.let { menuItemInterface.price(it) } }
            "NomeItem.barcodeValue" -> { labelItemModel.let { menuItemInterface.barcodeValue(it) } }
            "NomeItem.barcode" -> { labelItemModel.let { menuItemInterface.itemBarcode(it) } }
            "NomeItem.displayName" -> { labelItemModel.let { menuItemInterface.displayName() } }
            "NomeItem.printName" -> { labelItemModel.let { menuItemInterface.printName() } }
            "NomeItem.netWeightValue" -> { labelItemModel.let { menuItemInterface.netWeight(it) } }
            "NomeItem.ID" -> { labelItemModel.let { menuItemInterface.itemId() } }
            "NomeItem.scaleWeight" -> { labelItemModel.let { menuItemInterface.scaleWeight(it) } }
            "NomeItem.prepDescription" -> { labelItemModel.let { menuItemInterface.prepDescription() } }
            "NomeItem.shelfLifeHours" -> { labelItemModel.let { menuItemInterface.shelfLifeHours(it) } }
            "NomeItem.useByDescription" -> { labelItemModel.let { menuItemInterface.useByDescription() } }
            "NomeItem.CustomField" -> { labelItemModel.let { menuItemInterface.customField(it) } }
            "NomeItem.tareWeightValue" -> { labelItemModel.let { menuItemInterface.tareWeight(it) } }
            "NomeItem.category" -> { labelItemModel.let { menuItemInterface.category() } }
            "NomeItem.secCategory" -> { labelItemModel.let { menuItemInterface.secondaryCategory() } }
            "NomeItem.secPrintName" -> { labelItemModel.let { menuItemInterface.secondaryPrintName() } }
            "NomeItem.secDisplayName" -> { labelItemModel.let { menuItemInterface.secondaryDisplayName() } }
            "RetailProduct.calculatedField" -> { labelItemModel.let { menuItemInterface.calculatedField(it) } }
            "RetailProduct.newCalculatedField" -> { labelItemModel.let { menuItemInterface.calculatedField(it) } }
            "RetailProduct.barcodeValue" -> { labelItemModel.let { menuItemInterface.barcodeValue(it) } }
            "discardDate" -> { labelItemModel.let { menuItemInterface.discardDate(it) } }
            "allergens" -> { menuItemInterface.allergens() }
            "barcode" -> { labelItemModel.let { menuItemInterface.barcode(it) } }
            "newBarcode" -> { labelItemModel.let { menuItemInterface.barcode(it) } }
            "ingredients" -> { menuItemInterface.ingredients() }
            "killDate" -> { labelItemModel.let { menuItemInterface.killDate(it) } }
            "groupTags" -> { labelItemModel.let { menuItemInterface.groupTags(it) } }
            "voicePickHigh" -> { labelItemModel.let { menuItemInterface.voicePick(it) } }
            "voicePickLow" -> { labelItemModel.let { menuItemInterface.voicePick(it) } }
            "NomeItem.description" -> { labelItemModel.let { menuItemInterface.description() } }
            "NomeItem.secDescription" -> { labelItemModel.let { menuItemInterface.secondaryDescription() } }
            "NomeItem.itemCode" -> { labelItemModel.let { menuItemInterface.itemBarcode(it) } }
            "conditionalLabel" -> { labelItemModel.let { menuItemInterface.conditionalLabel(it) } }
            "NomeItem.variantParentName" -> { labelItemModel.let { menuItemInterface.variantParentName() } }
            "NomeItem.secVariantParentName" -> { labelItemModel.let { menuItemInterface.secondaryVariantParentName() } }
            "dayOfWeek" -> { labelItemModel.let { menuItemInterface.dayOfWeek(it) } }
            "referenceDiscardDate" -> { labelItemModel.let { menuItemInterface.referenceDiscardDate(it) } }
            else -> {
                // Any type not listed ends here as null, including every NomeExtra key that
                // AddOnsResolver handles.
                null
            }
        }
    }
}
