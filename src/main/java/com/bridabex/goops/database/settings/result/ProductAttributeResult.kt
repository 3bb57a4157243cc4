/*
 * Row shape for an attribute's label, its position in display order and whether it is hidden.
 */
package com.bridabex.goops.database.settings.result

data class ProductAttributeResult(
        val value: String,
        val displayOrder: Int,
        val hidden: Boolean
)
