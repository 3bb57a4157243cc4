/*
 * Resolves retail-product pricing element types, such as prices, discount rate, dates, SKU and
 * department, through PricingProductInterface. A null model or an unknown type yields null.
 */
package app.label.custom

import labelinterfaces.PricingProductInterface
import com.bridabex.goops.entity.customlabel.LabelItemModel

object PricingProductResolver {
    fun resolvePricingProduct(labelItemModel: LabelItemModel?, pricingProductInterface: PricingProductInterface): String? {
        // The early return makes the model non-null below, so each let receives a non-null it.
        labelItemModel ?: return null
        return when (labelItemModel?.type) {
            "RetailProduct.description" -> {
                // Description, size, caption, color, department, SKU and discount rate take no
                // argument, so these values are the same for any element of their type.
                labelItemModel.let { pricingProductInterface.description() }
            }
            "RetailProduct.size" -> {
                labelItemModel.let { pricingProductInterface.size() }
            }
            "RetailProduct.bestPrice" -> {
                // The price and date handlers receive the model, so their output can vary with the
                // element.
                labelItemModel.let { pricingProductInterface.bestPrice(it) }
            }
            "RetailProduct.caption" -> {
                labelItemModel.let { pricingProductInterface.caption() }
            }
            "RetailProduct.color" -> {
                labelItemModel.let { pricingProductInterface.color() }
            }
            "RetailProduct.department" -> {
                labelItemModel.let { pricingProductInterface.department() }
            }
            "RetailProduct.endDate" -> {
                labelItemModel.let { pricingProductInterface.endDate(it) }
            }
            "RetailProduct.SKU" -> {
                labelItemModel.let { pricingProductInterface.sku() }
            }
            "RetailProduct.startDate" -> {
                labelItemModel.let { pricingProductInterface.startDate(it) }
            }
            "RetailProduct.currentPrice" -> {
                labelItemModel.let { pricingProductInterface.currentPrice(it) }
            }
            "RetailProduct.originalPrice" -> {
                labelItemModel.let { pricingProductInterface.originalPrice(it) }
            }
            "RetailProduct.discountRate" -> {
                labelItemModel.let { pricingProductInterface.discountRate() }
            }
            "RetailProduct.outletPrice" -> {
                labelItemModel.let { pricingProductInterface.outletPrice(it) }
            }
            "RetailProduct.discountedCalculatedField" -> {
                labelItemModel.let { pricingProductInterface.discountedCalculatedField(it) }
            }
            "date" -> {
                // The plain date type is also handled by GenericResolver and CustomLabelsResolver,
                // so the resolver the caller picks decides which handler runs.
                labelItemModel.let { pricingProductInterface.date(it) }
            }
            else -> {
                // Covers every other type, including RetailProduct keys handled only by
                // MenuItemResolver, such as RetailProduct.calculatedField.
                null
            }
        }
    }
}
