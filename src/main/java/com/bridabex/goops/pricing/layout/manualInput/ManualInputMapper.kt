/*
 * Converts between label layout models and the manual price-entry form. toLabelItem turns a
 * LabelItemModel into a PricingManualInputItem, picking its input type and, for list custom
 * fields, its options from the custom field definitions in the current pricing session.
 * toPricingProduct reads the items' values back by itemId and builds an unsynced PricingProduct
 * with one PricingPrice and any custom fields. Both directions match on the same binding key
 * strings, so a key renamed in one place must be renamed in the other.
 */
package com.bridabex.goops.pricing.layout.manualInput

import android.content.Context
import com.bridabex.goops.pricing.PricingGate
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.getFieldLabel
import com.bridabex.pricing.database.entities.products.PricingPrice
import com.bridabex.pricing.database.entities.products.PricingProduct
import com.bridabex.pricing.database.entities.products.PricingProductCustomField
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.goops.entity.customlabel.LabelItemModel
import java.util.UUID

object ManualInputMapper {

    /**
     * Prefix of generated product keys, which look like "ManualProduct-" followed by a random
     * UUID, so each call to toPricingProduct yields a new key.
     */
    private const val DEFAULT_PRETEXT_KEY_MANUAL_INPUT_PRICING_PRODUCT = "ManualProduct"

    /**
     * Gives null when getFieldLabel gives null, so such labels get no form item. A null binding
     * key becomes an empty itemId, which none of the lookups in toPricingProduct match. Only
     * custom fields are optional; every other item, even one with no binding key, is marked
     * required.
     */
    fun toLabelItem(labelItemModel: LabelItemModel): PricingManualInputItem? {

        val key = labelItemModel.getBindingKey() ?: ""

        val label = getFieldLabel(labelItemModel) ?: return null

        val options = customFieldOptions(labelItemModel)

        // format carries the custom field key, which toPricingProduct later copies into fieldKey.
        return PricingManualInputItem(
            itemId = key,
            title = label,
            required = labelItemModel.getBindingKey() != "NomeItem.CustomField",
            format = labelItemModel.getCustomFieldKey(),
            options = options,
            type = columnType(labelItemModel).value
        )
    }

    fun toPricingProduct(pricingManualInputItemList: List<PricingManualInputItem>?): PricingProduct {

        val caption: String? =
            findValue(pricingManualInputItemList, "RetailProduct.caption")

        val description: String? =
            findValue(pricingManualInputItemList, "RetailProduct.description")

        val department: String? =
            findValue(pricingManualInputItemList, "RetailProduct.department")

        // Keys are tried in this order and only a null value falls through, so a blank value on an
        // earlier key still wins: "RetailProduct.barcodeValue" = "" with "barcode" = "123" gives
        // "".
        val barcode: String? =
            findValue(pricingManualInputItemList, "RetailProduct.barcodeValue") ?:
            findValue(pricingManualInputItemList, "newBarcode") ?:
            findValue(pricingManualInputItemList, "NomeItem.barcodeValue") ?:
            findValue(pricingManualInputItemList, "NomeItem.barcode") ?:
            findValue(pricingManualInputItemList, "barcode")

        val sku: String? =
            findValue(pricingManualInputItemList, "RetailProduct.SKU")

        val size: String? =
            findValue(pricingManualInputItemList, "RetailProduct.size")

        val color: String? =
            findValue(pricingManualInputItemList, "RetailProduct.color")

        // A missing, blank or non-numeric value gives null; a decimal comma is read as a point.
        val originalPrice: Float? =
            parseNumber(findValue(pricingManualInputItemList, "RetailProduct.originalPrice"))

        val currentPrice: Float? =
            parseNumber(findValue(pricingManualInputItemList, "RetailProduct.currentPrice"))

        val discountRate: Float? =
            parseNumber(findValue(pricingManualInputItemList, "RetailProduct.discountRate"))

        val startDate: String? =
            findValue(pricingManualInputItemList, "RetailProduct.startDate")

        val endDate: String? =
            findValue(pricingManualInputItemList, "RetailProduct.endDate")

        // The same key ties the price and the custom fields to this product.
        val key = DEFAULT_PRETEXT_KEY_MANUAL_INPUT_PRICING_PRODUCT + '-' + UUID.randomUUID()

        val bestPrice: Float? =
            parseNumber(findValue(pricingManualInputItemList, "RetailProduct.bestPrice"))

        val outletPrice: Float? =
            parseNumber(findValue(pricingManualInputItemList, "RetailProduct.outletPrice"))

        // Null when the input list is null and empty when no item is a custom field; each custom
        // field item becomes its own entry, because they all share one itemId.
        val customFields = pricingManualInputItemList
            ?.filter { it.itemId == "NomeItem.CustomField" }
            ?.map {
                PricingProductCustomField(
                    productKey = key,
                    fieldKey = it.format,
                    value = it.value,
                    title = it.title
                )
            }

        val context: Context = SubWayApplication.getAppContext()

        val defaultCurrency =
            AppSharedPreferences
                .get(context)
                .getPricingLocationDefaultCurrency()
                ?: ""

        // A null or empty stored currency both end up as "EUR".
        val currencyToUse = defaultCurrency.ifEmpty { "EUR" }

        // The price is always marked as a sale with no discount reference, and it is the product's
        // only price.
        val pricingPrice = PricingPrice(
            productKey = key,
            originalPrice = originalPrice,
            currentPrice = currentPrice,
            currencyId = currencyToUse,
            discountRate = discountRate,
            startDate = startDate,
            endDate = endDate,
            pricingDiscountId = null,
            sale = true,
            pricingDiscount = null,
            bestPrice = bestPrice,
            outletPrice = outletPrice
        )

        // caption and description fall back to "", while department, SKU, size and color stay
        // nullable.
        return PricingProduct(
            productKey = key,
            isSynced = false,
            caption = caption ?: "",
            description = description ?: "",
            departmentId = department,
            barcode = barcode.orEmpty(),
            SKU = sku,
            size = size,
            color = color,
            prices = listOf(pricingPrice),
            customFields = customFields
        )
    }

    /**
     * Any binding key not listed, including null, is treated as TEXT.
     */
    private fun columnType(labelItemModel: LabelItemModel): InputType {
        return when (labelItemModel.getBindingKey()) {
            "RetailProduct.description",
            "RetailProduct.department",
            "RetailProduct.SKU",
            "RetailProduct.barcodeValue",
            "RetailProduct.caption",
            "NomeItem.barcodeValue",
            "newBarcode",
            "barcode",
            "RetailProduct.size",
            "RetailProduct.color" -> InputType.TEXT

            "RetailProduct.originalPrice",
            "RetailProduct.currentPrice",
            "RetailProduct.outletPrice",
            "RetailProduct.bestPrice",
            "RetailProduct.discountRate" -> InputType.NUMBER

            "RetailProduct.startDate",
            "RetailProduct.endDate" -> InputType.DATE

            "NomeItem.CustomField" -> {
                // A custom field without a key, with no active session, or with no stored
                // definition is treated as TEXT. In the last two cases cf is null and the inner
                // when falls to else.
                val key = labelItemModel.getCustomFieldKey() ?: return InputType.TEXT
                val cf = PricingGate.pricingSession
                    ?.scanJobRepository
                    ?.getCustomFieldByKey(key)
                // Custom field type ids: 1 and 7 are numeric, 8 is a list of options
                when (cf?.typeId) {
                    // Gives the same result as the else branch.
                    2    -> InputType.TEXT
                    1,
                    7    -> InputType.NUMBER
                    8    -> InputType.LIST
                    else -> InputType.TEXT
                }
            }

            else -> InputType.TEXT
        }
    }

    /**
     * Gives null rather than an empty list whenever options do not apply. Options with a blank id
     * or display name are dropped, so a list field can still yield an empty list.
     */
    private fun customFieldOptions(labelItemModel: LabelItemModel): List<PricingManualInputListOption>? {
        if (labelItemModel.getBindingKey() != "NomeItem.CustomField") return null
        val key = labelItemModel.getCustomFieldKey() ?: return null
        val cf = PricingGate.pricingSession?.scanJobRepository?.getCustomFieldByKey(key) ?: return null
        // Only list-type custom fields (type id 8) carry options
        if (cf.typeId != 8) return null
        // The non-null assertions hold because the filter above has already rejected null ids and
        // display names.
        return cf.metadata?.options
            ?.filter { !it.id.isNullOrBlank() && !it.displayName.isNullOrBlank() }
            ?.map { opt -> PricingManualInputListOption(id = opt.id!!, displayName = opt.displayName!!) }
    }

    /**
     * Only the first item with a matching itemId counts; later duplicates are ignored. A null list
     * gives null.
     */
    private fun findValue(list: List<PricingManualInputItem>?, itemId: String): String? {
        val item = list?.firstOrNull { it.itemId == itemId }
        return item?.value
    }

    /**
     * For example, " 12,50 " becomes "12.50" and then 12.5f, while "1.234,5" becomes "1.234.5" and
     * gives null.
     */
    private fun parseNumber(text: String?): Float? =
        text?.trim()?.replace(',', '.')?.toFloatOrNull()
}
