/*
 * Room access to brand_timer_template_history: lookup by id within a tenant, which defaults to the
 * tenant loaded now, plus a wipe of the whole table; writes come from BaseDao.
 */
package com.bridabex.goops.database.interfaces

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.entity.BrandTimerTemplateHistory
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.subventory.SubWayApplication

@Dao
abstract class BrandTimerTemplateHistoryDao : BaseDao<BrandTimerTemplateHistory> {

    @Query("SELECT * FROM brand_timer_template_history WHERE id = :id AND tenantId = :tenantId")
    abstract operator fun get(
        id: String,
        tenantId: String = TenantProvider.loadTenant(SubWayApplication.getAppContext())?.key ?: ""
    ): BrandTimerTemplateHistory

    /**
     * Clears the history rows of every tenant, not just the current one.
     */
    @Query("DELETE FROM brand_timer_template_history")
    abstract fun deleteAll()
}
