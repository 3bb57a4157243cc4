/*
 * Declares how each field of a retail product's label is read. The price and date getters take the
 * LabelItemModel being printed, so their value can depend on that item. The other getters take
 * nothing and read the product alone.
 */
package labelinterfaces

import com.bridabex.goops.entity.customlabel.LabelItemModel

/** The fields of a retail (pricing) product's label; PricingProductResolver picks one by the element's type. */
interface PricingProductInterface {
    /**
     * The plain-text fields, which take no argument; every getter here may return null.
     */
    fun description(): String?
    fun size(): String?
    fun bestPrice(labelItemModel: LabelItemModel): String?
    fun caption(): String?
    fun color(): String?
    fun department(): String?
    fun endDate(labelItemModel: LabelItemModel): String?
    fun sku(): String?
    fun startDate(labelItemModel: LabelItemModel): String?
    fun currentPrice(labelItemModel: LabelItemModel): String?
    fun originalPrice(labelItemModel: LabelItemModel): String?
    fun discountRate(): String?
    fun outletPrice(labelItemModel: LabelItemModel): String?
    fun discountedCalculatedField(labelItemModel: LabelItemModel): String?
    fun date(labelItemModel: LabelItemModel): String?
}
