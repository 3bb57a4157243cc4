/*
 * Acts as a no-argument callback that marks six prepping tables with one shared status and
 * revision. invoke only calls update, which passes the same two values to an update method on each
 * DAO in a fixed order.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.interfaces.prepping.PreppingCalculationInfoDao
import com.bridabex.goops.database.interfaces.prepping.PreppingProductsConfigurationDao
import com.bridabex.goops.database.interfaces.prepping.PreppingRevisionDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao
import com.bridabex.goops.database.interfaces.prepping.UnscheduledPreppingDao

/**
 * status and revision are nullable and are forwarded as given, so a null reaches every DAO call
 * unchanged.
 */
class PreppingUpdater(
    val unscheduledPreppingDao: UnscheduledPreppingDao,
    val status: Int?,
    val revision: Int?,
    val preppingThawingScheduleDao: PreppingThawingScheduleDao,
    val preppingRevisionDao: PreppingRevisionDao,
    val preppingThawingItemDao: PreppingThawingItemDao,
    val preppingCalculationInfoDao: PreppingCalculationInfoDao,
    val preppingProductsConfigurationDao: PreppingProductsConfigurationDao
) : () -> Unit {
    override fun invoke() {
        update()
    }

    /**
     * This is not a suspend function, so the six writes run one after another on the caller's
     * thread; if one throws, the later ones are skipped.
     */
    fun update() {
        unscheduledPreppingDao.updateUnscheduledPreppingSync(status, revision)
        preppingThawingScheduleDao.updatePreppingThawingScheduleSync(status, revision)
        preppingRevisionDao.updatePreppingSettingsRevisionSync(status, revision)
        preppingThawingItemDao.updatePreppingThawingItemSync(status, revision)
        preppingCalculationInfoDao.updatePreppingCalculationInfoSync(status, revision)
        preppingProductsConfigurationDao.updatePreppingProductsConfigurationSync(status, revision)
    }
}
