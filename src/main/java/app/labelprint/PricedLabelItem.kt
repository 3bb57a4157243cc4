/*
 * Groups a product, price and template with a print quantity for a label; all fields are mutable,
 * quantity defaults to one, the rest to null.
 */
package app.labelprint

import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplate
import com.bridabex.pricing.database.entities.products.PricingPrice
import com.bridabex.pricing.database.entities.products.PricingProduct

class PricedLabelItem(
    var product: PricingProduct? = null,
    var price: PricingPrice? = null,
    var quantity: Int = 1,
    var template: PricingLabelTemplate? = null
)
