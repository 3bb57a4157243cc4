/*
 * PrintLabel subtype carrying a prepping item and an optional print count, null by default.
 */
package com.bridabex.goops.utilities.bus.events

import com.bridabex.goops.database.entity.PreppingItemData

data class PrintPreppingLabel(val item: PreppingItemData, val printCount: Int? = null): PrintLabel()
