/*
 * Maps each pricing attribute constant to the camel-case string key it carries in value, one key
 * per attribute.
 */
package com.bridabex.goops.database.entity.sync.pricing

enum class AttributeId(val value: String) {
    ORIGINAL_PRICE("originalPrice"),
    CURRENT_PRICE("currentPrice"),
    SKU("sku"),
    SIZE("size"),
    COLOR("color"),
    DEPARTMENT("department"),
    DISCOUNT_RATE("discountRate"),
    DESCRIPTION("description"),
    START_DATE("startDate"),
    END_DATE("endDate"),
    BEST_PRICE("bestPrice"),
    OUTLET_PRICE("outletPrice")
}
