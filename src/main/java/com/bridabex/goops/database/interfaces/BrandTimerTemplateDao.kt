/*
 * Room queries over brand_timer_template. get and getAll limit rows to a tenant whose key defaults
 * to the tenant loaded now, while getRowCount and findAll read across all tenants.
 */
package com.bridabex.goops.database.interfaces

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bridabex.goops.database.entity.BrandTimerTemplate
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.subventory.SubWayApplication

@Dao
abstract class BrandTimerTemplateDao : BaseDao<BrandTimerTemplate> {

    /**
     * The default tenant key is worked out again on each call, so a tenant switch takes effect
     * without recreating the DAO.
     */
    @Query("SELECT * FROM brand_timer_template WHERE id = :id AND tenant_id = :tenantId")
    abstract operator fun get(
        id: String,
        tenantId: String = TenantProvider.loadTenant(SubWayApplication.getAppContext())?.key ?: ""
    ): BrandTimerTemplate

    @Transaction
    @Query("SELECT * FROM brand_timer_template WHERE tenant_id = :tenantId")
    abstract fun getAll(
        tenantId: String = TenantProvider.loadTenant(SubWayApplication.getAppContext())?.key ?: ""
    ): List<BrandTimerTemplate>

    @Query("SELECT COUNT(id) FROM brand_timer_template")
    abstract fun getRowCount(): Int

    @Query("SELECT * FROM brand_timer_template")
    abstract fun findAll(): List<BrandTimerTemplate>
}
