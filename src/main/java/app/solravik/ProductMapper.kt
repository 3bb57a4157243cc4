/*
 * Converts products in both directions between the workflow lookup node's model and the pricing
 * database entities. toPricingProduct turns one optional lookup price into a list of zero or one
 * element and narrows amounts to Float. toLookupProduct widens amounts to Double, fills defaults
 * for null fields, and asks the repository for each custom field's name and type.
 */
package app.solravik

import com.telrevio.scanprintworkflow.nodes.ProductLookupNode
import com.bridabex.pricing.database.entities.products.PricingPrice
import com.bridabex.pricing.database.entities.products.PricingProduct
import com.bridabex.pricing.database.entities.products.PricingProductCustomField
import app.labels.PricingProductRepo

object ProductMapper {

    // Mapping from LookUpNode product to PricingProduct
    fun toPricingProduct(product: ProductLookupNode.Product, price: ProductLookupNode.Price?): PricingProduct {
        // A null price gives an empty list. Amounts pass through Float, so a value such as 19.99
        // may not come back exactly equal after a round trip. The lookup price's order and
        // printLabel are not set here.
        val prices = price?.let {
            listOf(
                PricingPrice(
                    originalPrice = it.originalPrice?.toFloat(),
                    currentPrice = it.currentPrice?.toFloat(),
                    currencyId = it.currency,
                    discountRate = it.discountRate?.toFloat(),
                    startDate = it.startDate,
                    endDate = it.endDate,
                    labelTemplateKey = it.labelTemplateKey,
                    bestPrice = it.bestPrice?.toFloat(),
                    outletPrice = it.outletPrice?.toFloat()
                )
            )
        } ?: emptyList()

        // Each custom field takes the product's key as its productKey.
        return PricingProduct(
            key = product.key,
            caption = product.caption,
            description = product.description,
            department = product.department,
            barcode = product.barcode,
            sku = product.sku,
            size = product.size,
            color = product.color,
            prices = prices.toMutableList(),
            customFields = product.customFields.map {
                PricingProductCustomField(
                    productKey = product.key,
                    key = it.key,
                    value = it.value,
                    name = it.name
                )
            }.toMutableList()
        )
    }

    // Mapping from PricingProduct to LookUpNode product
    fun toLookupProduct(
        product: PricingProduct,
        pricingProductRepository: PricingProductRepo
    ): ProductLookupNode.Product {
        // Null fields get defaults: caption and barcode become empty strings, isRemoved becomes
        // false, and a null price or custom field list becomes an empty list.
        return ProductLookupNode.Product(
            key = product.key.toString(),
            caption = product.caption ?: "",
            description = product.description,
            department = product.department,
            barcode = product.barcode ?: "",
            sku = product.sku,
            size = product.size,
            color = product.color,
            isRemoved = product.isRemoved ?: false,
            prices = product.prices?.mapNotNull {
                // mapNotNull drops any price without a currencyId. printLabel defaults to true
                // when it is unset.
                it.currencyId?.let { currencyId ->
                    ProductLookupNode.Price(
                        currency = currencyId,
                        originalPrice = it.originalPrice?.toDouble(),
                        currentPrice = it.currentPrice?.toDouble(),
                        bestPrice = it.bestPrice?.toDouble(),
                        outletPrice = it.outletPrice?.toDouble(),
                        discountRate = it.discountRate?.toDouble(),
                        startDate = it.startDate,
                        endDate = it.endDate,
                        order = it.order,
                        printLabel = it.printLabel ?: true,
                        labelTemplateKey = it.labelTemplateKey
                    )
                }

            } ?: emptyList(),
            customFields = product.customFields?.mapNotNull {
                if (it.key == null) {
                    null // Skip fields without a key
                } else {
                    // Each custom field with a key costs one repository lookup. When the lookup
                    // finds nothing, name falls back to an empty string and typeId to 2.
                    val customField = pricingProductRepository.getCustomFieldByKey(it.key!!)
                    ProductLookupNode.CustomField(
                        key = it.key ?: "",
                        name = customField?.name ?: "",
                        value = it.value ?: "",
                        typeId = customField?.typeId ?: 2
                    )
                }
            } ?: emptyList()
        )
    }
}
