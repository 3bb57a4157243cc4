/*
 * Decides whether a label item's text should come from baking it against a printable box's
 * entities. It returns true only when the item has no raw text source and its type is one of the
 * keys listed below. LabelTextBuilder.resolveText calls it first, and on false it returns the
 * item's own name or value without any baking.
 */
package app.label.lookup

import com.bridabex.goops.entity.customlabel.LabelItemModel

/**
 * 필드 값을 출력 박스의 엔티티로 베이킹해야 하는지 판별.
 * - false 반환: fixedText가 비어 있지 않거나 isFixed가 true인 경우, 또는 목록에 없는 필드 키
 * - true 반환: 아래 목록에 있는 필드 키
 */
object LabelFieldFilter {
    /**
     * The raw-value check runs before the type lookup, so a listed key still gives false once it
     * has fixed text or useValue set.
     */
    fun isDisplayField(labelItemModel: LabelItemModel): Boolean {
        val fixedText = labelItemModel.fixedText
        // A fixedText made only of whitespace counts as absent, and useValue must be exactly true,
        // so a null useValue acts like false. Example: fixedText = "  " with useValue = null makes
        // this false, and the type then decides the result.
        val isRawValueField = fixedText.isNullOrBlank() == false || labelItemModel.useValue == true

        // Returning early here keeps a fixed or raw value from being replaced by text baked from
        // the entities.
        if(isRawValueField) return false

        // A null type or any unlisted key reaches else and gives false. Every listed group
        // gives the same true, so adding a key to any group enables it.
        return when (labelItemModel.type) {
            "RetailProduct.size", "RetailProduct.color", "RetailProduct.currentPrice",
            "RetailProduct.originalPrice", "RetailProduct.discountRate",
            "RetailProduct.outletPrice", "RetailProduct.bestPrice",
            "RetailProduct.description", "RetailProduct.calculatedField",
            "RetailProduct.discountedCalculatedField", "RetailProduct.caption",
            "RetailProduct.department", "RetailProduct.SKU", "RetailProduct.ID",
            "RetailProduct.newCalculatedField",

            "PreppingThawing.preppedThawedValue", "PreppingThawing.preppedThawedKey",
            "PreppingThawing.preppingBarcode",
            "PreppingThawing.firstDateKey", "PreppingThawing.firstDateValue",
            "PreppingThawing.dayOfWeek",
            "PreppingThawing.secondDateKey", "PreppingThawing.secondDateValue",
            "PreppingThawing.employeeKey", "PreppingThawing.employeeValue",

            "RetailProduct.startDate", "RetailProduct.endDate",
            "Timers.firstDateKey", "Timers.firstDateValue",
            "Timers.secondDateKey", "Timers.secondDateValue",
            "Timers.employeeKey", "Timers.employeeValue",
            "Timers.dayOfWeek",

            "zipCode", "city", "region", "country",
            "storeName", "storeAddress", "storePhone", "storeEmail",
                -> true

            "storeNumber", "storeNumberPrepping", "storeNumberTimer", "addressLine1",
            "addressLine2", "managerOnDuty", "addonCompositeField", "addonCompositeFieldCaption",
            "calculatedField", "conditionalLabel", "killDate", "referenceDiscardDate", "shelfLife",
            "employeeName", "dayOfWeek", "RetailProduct.startDate", "RetailProduct.endDate",
            "startDate", "endDate", "timerName", "compositeField", "barcode", "newCalculatedField",
            "date", "newBarcode", "discardDate", "loggedInUser", "pricePerWeight",
                -> true

            "ingredients", "PreppingThawing.subTitle", "recipesField", "groupTags", "currentDay",
            "NutritionFact", "voicePickLow", "voicePickHigh", "list", "allergens", "employeeId",
            "dynamic_dayOfWeek", "preppingThawing", "RetailProduct.barcodeValue",

            "NomeItem.ID", "NomeItem.displayName", "NomeItem.printName", "NomeItem.secDisplayName",
            "NomeItem.secPrintName", "NomeItem.itemCode", "NomeItem.barcode", "NomeItem.barcodeValue",
            "NomeItem.price", "NomeItem.description", "NomeItem.secDescription", "NomeItem.scaleWeight",
            "NomeItem.netWeightValue", "NomeItem.tareWeightValue", "NomeItem.category", "NomeItem.secCategory",
            "NomeItem.useByDescription", "NomeItem.shelfLifeHours", "NomeItem.variantParentName",
            "NomeItem.secVariantParentName", "NomeItem.CustomField", "NomeItem.prepDescription",

            "NomeExtra.ID", "NomeExtra.displayName", "NomeExtra.printName", "NomeExtra.secDisplayName",
            "NomeExtra.secPrintName", "NomeExtra.code", "NomeExtra.barcode", "NomeExtra.price",
            "NomeExtra.netWeightValue", "NomeExtra.shelfLifeHours", "NomeExtra.calculatedField",
                -> true

            else -> false
        }
    }
}
