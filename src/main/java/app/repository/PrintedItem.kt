package app.repository

/**
 * One printed item of a day: the labels printed for one item code, menu, variant parent and
 * price, merged. Reprinted labels are counted in count and again in reprintCount.
 */
data class PrintedItem(
    val id: String,
    val sku: String,
    val menuId: String?,
    val variantParentId: String? = null,
    var itemName: String?,
    var variantParentName: String? = null,
    var count: Int,
    var reprintCount: Int = 0,
    var name: String?,
    val price: Double?,
    val currency: String?,
    var expiryMinutes: Int,
    val printedKey: String?,
    val categoryId: String?,
    val categoryName: String?,
) {
    // The same key as BriroBexItem.compositeKey, so printed and reported items match
    val compositeKey get() = "$sku-${menuId ?: ""}-${variantParentId ?: ""}-${Math.round((price ?: 0.0) * 100).toInt()}"
}
