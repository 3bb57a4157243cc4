/*
 * Maps a label element's type string to the AddOnsInterface call that produces that element's
 * text, one field per call. The object holds no state, so each result depends only on the model
 * passed in and on what the interface returns. Matching is exact and case-sensitive. A type with
 * no branch yields null rather than an empty string.
 */
package app.label.custom

import labelinterfaces.AddOnsInterface
import com.bridabex.goops.entity.customlabel.LabelItemModel

object AddOnsResolver {
    /**
     * Several keys share one handler. The NomeExtra and NomeItem forms of the same field call the
     * same method, and voicePickHigh and voicePickLow both call voicePick. Barcode and newBarcode
     * both call barcode, and calculatedField, newCalculatedField and NomeExtra.calculatedField all
     * call calculatedField. AddonCompositeFieldCaption calls printName, so it gives the same text
     * as the printName keys. Handlers given the model receive the element itself, while those
     * called without it cannot vary with the element.
     */
    fun resolveAddOn(labelItemModel: LabelItemModel, addOnsInterface: AddOnsInterface): String? {
        return when (labelItemModel.type) {
            "ingredients" -> { addOnsInterface.ingredients() }

            "NomeExtra.displayName" -> { addOnsInterface.displayName() }
            "NomeExtra.barcode" -> { addOnsInterface.itemBarcode(labelItemModel) }
            "NomeExtra.printName" -> { addOnsInterface.printName() }
            "NomeExtra.shelfLifeHours" -> { addOnsInterface.shelfLifeHours(labelItemModel) }
            "NomeExtra.netWeightValue" -> { addOnsInterface.netWeight(labelItemModel) }
            "NomeExtra.calculatedField" -> { addOnsInterface.calculatedField(labelItemModel) }
            "NomeExtra.secDisplayName" -> { addOnsInterface.secondaryDisplayName() }
            "NomeExtra.secPrintName" -> { addOnsInterface.secondaryPrintName() }
            "NomeExtra.price" -> { addOnsInterface.price(labelItemModel) }
            "NomeExtra.code" -> { addOnsInterface.itemCode(labelItemModel) }
            "NomeExtra.ID" -> { addOnsInterface.itemId() }

            "NomeItem.displayName" -> { addOnsInterface.displayName() }
            "NomeItem.barcode" -> { addOnsInterface.itemBarcode(labelItemModel) }
            "NomeItem.printName" -> { addOnsInterface.printName() }
            "NomeItem.itemCode" -> { addOnsInterface.itemCode(labelItemModel) }
            "NomeItem.shelfLifeHours" -> { addOnsInterface.shelfLifeHours(labelItemModel) }
            "NomeItem.netWeightValue" -> { addOnsInterface.netWeight(labelItemModel) }
            "NomeItem.secDisplayName" -> { addOnsInterface.secondaryDisplayName() }
            "NomeItem.secPrintName" -> { addOnsInterface.secondaryPrintName() }
            "NomeItem.price" -> { addOnsInterface.price(labelItemModel) }
            "NomeItem.ID" -> { addOnsInterface.itemId() }
            "NomeItem.CustomField" -> { addOnsInterface.customField(labelItemModel) }
            "NomeItem.barcodeValue" -> { addOnsInterface.barcodeValue(labelItemModel) }
            "NomeItem.secCategory" -> { addOnsInterface.secondaryCategory() }
            "NomeItem.category" -> { addOnsInterface.category() }

            "groupTags" -> { addOnsInterface.groupTags(labelItemModel) }
            "voicePickHigh" -> { addOnsInterface.voicePick(labelItemModel) }
            "voicePickLow" -> { addOnsInterface.voicePick(labelItemModel) }
            "barcode" -> { addOnsInterface.barcode(labelItemModel) }
            "killDate" -> { addOnsInterface.killDate(labelItemModel) }
            "discardDate" -> { addOnsInterface.discardDate(labelItemModel) }
            "newCalculatedField" -> { addOnsInterface.calculatedField(labelItemModel) }
            "calculatedField" -> { addOnsInterface.calculatedField(labelItemModel) }
            "addonCompositeFieldCaption" -> { addOnsInterface.printName() }
            "addonCompositeField" -> { addOnsInterface.addonCompositeField(labelItemModel)}
            "conditionalLabel" -> { addOnsInterface.conditionalLabel(labelItemModel) }
            "NutritionFact" -> { addOnsInterface.nutritionFact(labelItemModel) }
            "newBarcode" -> { addOnsInterface.barcode(labelItemModel) }
            "compositeField" -> { addOnsInterface.compositeField(labelItemModel) }
            "allergens" -> { addOnsInterface.allergens() }
            else -> {
                // The explicit return leaves the function with null, which gives the same result a
                // plain null branch value would.
                return null
            }
        }
    }
}
