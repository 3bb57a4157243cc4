package com.bridabex.goops.entity.customlabel

import app.label5.SpanHolder
import app.ui.event.OrderType
import com.bridabex.goops.database.kiosk.PriceValue
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult
import com.bridabex.goops.database.kiosk.result.PriceResult
import com.bridabex.goops.database.kiosk.result.RecipeSizeResult
import com.bridabex.goops.entity.nutritionInfo.NutritionalFacts

/**
 * LabelCustomData is a data class used for custom label functionality.
 */
data class LabelCustomData(

    /**
     * This field specifies the selected menu ID.
     */
    var selectedMenuId: String? = null,

    /**
     * This field represents the nutritional facts for custom nutrition data, including nutrient values and descriptions.
     */
    var factValues: NutritionalFacts? = null,

    /**
     * This field is used to track the number of selected price or recipe sizes.
     * */
    var numberOfRecipeSizes: Int = 0,

    /**
     * This field is a list of SpanData objects that represent styled text spans.
     */
    var spannableItems: ArrayList<SpanHolder.SpanData> = arrayListOf(),

    /**
     * The custom price of the selected item.
     */
    var itemCustomPrice: PriceValue? = null,

    /**
     * The custom ingredients for the selected item.
     */
    var customIngredients: String? = null,

    /**
     * The custom allergens for the selected item.
     */
    var customAllergens: String? = null,

    /**
     * Stores the selected item and, if any, selected recipe size or countable item.
     */
    var itemRecipeResult: ItemRecipeResult? = null,

    /**
     * This field stores the custom net weight for the selected item with the weight units.
     */
    var itemCustomNetWeight: String? = null,

    /**
     * This field holds the selected recipes in printable form.
     */
    var printableRecipes: String? = null,

    /**
     * This field stores all group tags related to all [ItemRecipeResult] items.
     */
    var allGroupTags: ArrayList<String>? = null,

    /**
     * This field holds a filtered list of all group tags for the selected category's recipe items.
     */
    var filteredGroupTags: ArrayList<String>? = null,

    /**
     * Holds recipe size details, such as the recipe name, size name, and price.
     */
    var recipeSizeResult: RecipeSizeResult? = null,

    /**
     * Holds price data, including product prices and tax rates.
     */
    var priceResult: PriceResult? = null,

    /**
     * Contains the scale connection and state details.
     */
    var scaleData: ScaleData = ScaleData(),

    /**
     * This field stores pairs of label item keys and their barcode or voice pick order error types.
     * */
    private var dynamicBarcodeAndVoicePickErrorType: MutableList<Pair<String, OrderType>> = mutableListOf()
) {

    /**
     * The `addBarcodeError` function is designed to add a barcode error to the `dynamicBarcodeAndVoicePickErrorType` mutable list.
     * This error is associated with a specific label item, identified by its `labelItemKey` and `labelItemType`.
     * This function is invoked when a barcode error needs to be recorded.
     *
     *
     * - `labelItemKey`: The unique identifier for the label item associated with the error.
     * - `labelItemType`: The type of the label item associated with the error.
     * - `error`: The type of the order error associated with the barcode error.
     */
    fun addBarcodeError(labelItemKey: String?, labelItemType: String?, error: OrderType) {
        // A null key or type is concatenated as the text "null", so calls with null values still
        // get stored and matched under that text. Each call adds an entry even when the same pair
        // is already stored, and every entry counts toward the DefaultOrder total.
        dynamicBarcodeAndVoicePickErrorType.add((labelItemKey + labelItemType) to error)
    }

    /**
     * Returns a set of distinct `OrderType` values based on the `dynamicBarcodeAndVoicePickErrorType` list.
     * Logic:
     * - Outside the preview, every `EpcErrorOrder` is turned into a `DefaultOrder`.
     * - If there is more than one `DefaultOrder`, or at least one `DefaultOrder` while `EpcErrorOrder`s were
     *   recorded, `DefaultOrder` and `EpcErrorOrder` are replaced by `MultipleOrder`.
     * - The remaining order types are returned, distinct by their code; with no errors the set is empty.
     */
    fun getDynamicBarcodeErrorType(isPreview: Boolean): Set<OrderType> {
        // Group all order types from the stored list
        val refactoredOrderType = dynamicBarcodeAndVoicePickErrorType
            .map { it.second }
            .groupBy { it }
            .toMutableMap()
        // Counted before the conversion below and used again for the MultipleOrder check
        val epcErrorOrderCount = refactoredOrderType[OrderType.EpcErrorOrder]?.size ?: 0

        // Handle EpcErrorOrder logic
        if (!isPreview && epcErrorOrderCount > 0) {
            // Extract EPC errors and reset them to DefaultOrder
            val epcErrors = refactoredOrderType.remove(OrderType.EpcErrorOrder) ?: emptyList()
            // Converted EPC errors are appended to any existing DefaultOrder entries. For example,
            // one DefaultOrder and one EpcErrorOrder outside the preview give a count of 2 here.
            refactoredOrderType[OrderType.DefaultOrder] = (refactoredOrderType[OrderType.DefaultOrder]
                ?.toMutableList()
                ?: mutableListOf())
                .apply { addAll(epcErrors.map { OrderType.DefaultOrder }) }
        }
        // Handle MultipleOrder logic
        val defaultOrderCount = refactoredOrderType[OrderType.DefaultOrder]?.size ?: 0

        // The EPC count is taken before the conversion, so outside the preview even a single
        // EpcErrorOrder ends as MultipleOrder (Default count 1, EPC count 1). In the preview, a
        // lone EpcErrorOrder stays as it is.
        if (defaultOrderCount > 1 || (defaultOrderCount > 0 && epcErrorOrderCount > 0)) {
            refactoredOrderType.remove(OrderType.DefaultOrder)
            // In the preview, EPC entries are still here and must go as well, or they would be
            // reported alongside MultipleOrder.
            refactoredOrderType.remove(OrderType.EpcErrorOrder)
            // This overwrites any MultipleOrder entries that were recorded directly, which does
            // not matter because only the keys are read below.
            refactoredOrderType[OrderType.MultipleOrder] = listOf(OrderType.MultipleOrder)
        }
        // The map keeps insertion order, so when two order types share a code, the one recorded
        // first is kept.
        val result = refactoredOrderType
            .map { it.key }
            .distinctBy { it.code }
        return result.toSet()
    }


    /**
     * Resets the list of label printing errors by clearing all stored error information.
     * This function can be used to discard all previously recorded label error data,
     * effectively reverting the state to an initial, error-free status.
     */
    fun resetBarcodeErrors() {
        // After this, getDynamicBarcodeErrorType returns an empty set until new errors are added.
        dynamicBarcodeAndVoicePickErrorType.clear()
    }

    /**
     * Resets all error messages associated with a specific label item based on the provided label item key and type.
     * This function filters the list of error messages stored in `dynamicBarcodeAndVoicePickErrorType`
     * and removes all errors that match the specified `labelItemKey` and `labelItemType`.
     *
     * By calling this function, any existing error messages for the given label item will be cleared.
     *
     * Parameters:
     * @param labelItemKey: The unique identifier for the label item whose errors should be reset.
     * @param labelItemType: The type associated with the label item, used to further filter the error messages.
     */
    fun resetBarcodeErrorsForLabelItem(labelItemKey: String?, labelItemType: String?) {
        // The key must be built exactly as in addBarcodeError. Every entry for that key is
        // removed, whatever its error type.
        dynamicBarcodeAndVoicePickErrorType.removeIf {
            it.first == (labelItemKey + labelItemType)
        }
    }
}
