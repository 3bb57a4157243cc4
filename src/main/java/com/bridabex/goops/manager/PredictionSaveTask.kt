/*
 * Builds schedule models for one prepping settings item and hands them to the optional callback.
 * When the item has product keys, the settings are applied first, and the models are built inside
 * the completion lambda of applyPreppingSettings. This means they are read only after the settings
 * are applied. Without product keys, the same createScheduleModel call with both DAOs runs at
 * once.
 */
package com.bridabex.goops.manager

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.PreppingSettingsItem
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel

class PredictionSaveTask(
    private val item: PreppingSettingsItem,
    private val context: Context,
    private val itemKey: String,
    private val storeNumber: String,
    private val list: ArrayList<*>,
    private val callback: ((PreppingThawingScheduleModel?) -> Unit)?
) : () -> Unit {

    override fun invoke() {
        if (item.productKeys.isNotEmpty()) {
            // Uses the value of the first manualPredictionData entry, or null when the map is null
            // or empty; later entries are not passed on.
            val predictionMap0 = item.manualPredictionData?.map { it.value }?.firstOrNull()

            PreppingThawingManager.applyPreppingSettings(context, itemKey, item, storeNumber,
                predictionMap0, list) {
                val models = PreppingThawingManager.createScheduleModel(
                    AppDatabase.getAppDatabase(context).unscheduledPreppingDao(),
                    AppDatabase.getAppDatabase(context).preppingThawingItemDao(),
                    itemKey, storeNumber, list
                )
                callback?.invoke(models)
            }
        } else {
            val models = PreppingThawingManager.createScheduleModel(
                AppDatabase.getAppDatabase(context).unscheduledPreppingDao(),
                AppDatabase.getAppDatabase(context).preppingThawingItemDao(),
                itemKey, storeNumber, list
            )
            callback?.invoke(models)
        }
    }
}
