/*
 * Exposes the name, display order and hidden flag of every PricingProductAttributeOrder row as
 * LiveData, which Room re-queries and re-emits whenever that table changes, so observers see edits
 * without polling.
 */
package com.bridabex.goops.database.settings

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.entity.sync.pricing.PricingProductAttributeOrder
import com.bridabex.goops.database.settings.result.ProductAttributeResult

@Dao
abstract class PricingProductAttributeOrderDao : BaseDao<PricingProductAttributeOrder> {

    @Query("SELECT name, displayOrder, hidden FROM PricingProductAttributeOrder")
    abstract fun getAttributesAndVisibility(): LiveData<List<ProductAttributeResult>>
}
