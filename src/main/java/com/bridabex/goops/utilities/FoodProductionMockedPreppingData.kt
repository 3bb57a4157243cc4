/*
 * Adjusts a prepping or thawing schedule for one tenant before handing control back through a
 * callback. If the lowercased current tenant key matches a string resource, prepping calculation
 * info for the current store is loaded through an activity-scoped view model. Each product
 * quantity in the schedule is then replaced by a rounded-up quantity taken from that info. For any
 * other tenant, the callback runs at once and the schedule is left as it is.
 */
package com.bridabex.goops.utilities

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bridabex.goops.R
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.manager.PreppingCalculationInfoManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.manager.StoreManagerGoOps
import com.bridabex.goops.manager.TenantManagerGoOps
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager
import com.bridabex.goops.viewmodel.PreppingCalculationInfoViewModel
import com.bridabex.goops.viewmodel.factories.PreppingCalculationInfoViewModelFactory
import java.util.Locale

object FoodProductionMockedPreppingData {

    fun hackPreppingThawingSchedule(activity: FragmentActivity,
                                    schedule: PreppingThawingScheduleModel,
                                    callback:()->Unit) {
        // Only the tenant key is lowercased; the resource string is compared exactly as stored.
        val currentTenantKey = TenantManagerGoOps.currentTenant(activity)?.key?.lowercase(Locale.getDefault())
        if (currentTenantKey == activity.getString(R.string.so_fresh_so_green_tenant_id)) {

            val storeId = StoreManagerGoOps.currentStoreNumber(SubWayApplication.getAppContext())
            // A missing store number becomes an empty string, so the lookup still runs.
            val validStoreId = storeId ?: ""

            val viewModel = ViewModelProviders.of(activity,PreppingCalculationInfoViewModelFactory(PreppingCalculationInfoManager.injectPreppingCalculationInfoRepository())).get(PreppingCalculationInfoViewModel::class.java)
            // The observer body, callback included, runs on every emission while the activity is
            // active, so the callback can run more than once. If the call returns null, no
            // observer is attached and the callback never runs.
            viewModel.getPreppingCalculationInfo(validStoreId)?.observe(activity, Observer { preppingInfo ->
                val context = activity

                val scheduleActivity = schedule.activity ?: "Prepping"
                val activeProducts = schedule.products?.mapValues { it.value.toInt() }
                // A null products map gives an empty copy.
                val clonedActiveProductsQuantities = HashMap<String,Int>(activeProducts ?: emptyMap())

                val selectedProductPreppingGroups = PreppingThawingManager.getPreppingGroupsFromOtherProductGroups(context,StoreManager.currentStore(context),scheduleActivity,clonedActiveProductsQuantities)

                // The items of all groups are flattened into one list so that each product can be
                // matched against any group.
                val allInventoryItemIds = selectedProductPreppingGroups.fold(ArrayList<PreppingItemData>(),{ acc, group -> acc.addAll(group.items) ; acc})
                // Replace each product quantity with the rounded-up quantity from the prepping calculation
                schedule.products = schedule.products?.map { (productName,quantity) ->

                    val productDetails =
                        PreppingCalculationInfoManager.getImportantData(
                            context,
                            allInventoryItemIds.firstOrNull {
                                // The part of the key before the first "@" is the product id. For
                                // example, "123@store" matches product "123", and a key without
                                // "@" is compared whole.
                                val storeInventoryItemId = it.inventoryItemKey?.split("@")?.get(0) ?: ""
                                storeInventoryItemId == productName
                            },
                            preppingInfo ?: emptyList<Any>(),
                            schedule
                        )
                    // Defaults to the original quantity when the details have no rounded-up entry.
                    var modifiedQuantity = quantity.toInt()
                    // The key is the resource label followed by a colon, and it must match the key
                    // in the returned map exactly.
                    val fullThawQuantityString = productDetails.get(context.getString(R.string.rounded_up_nearest_quant) + ":") as String?
                    fullThawQuantityString?.let {
                        // The text must be a whole number, because toInt() throws on values such
                        // as "2.5".
                        modifiedQuantity = (it).toInt()
                    }
                    Pair(productName,modifiedQuantity)
                }?.toMap()
                // Runs after schedule.products has been replaced, so the caller sees the adjusted
                // quantities.
                callback()
            })
        }
        else {
            callback()
        }
    }


}
