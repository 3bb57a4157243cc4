/*
 * Exposes a store's delivery orders and their statuses as LiveData taken straight from MainDao,
 * with no caching or transformation in between. Every query is keyed by store number, and each
 * method returns null when no DAO was supplied.
 */
package com.bridabex.goops.repository

import androidx.lifecycle.LiveData
import com.bridabex.goops.database.entity.DeliveryOrder
import com.bridabex.goops.database.entity.DeliveryOrderStatus
import com.bridabex.goops.database.interfaces.MainDao

class DeliveryRepository(
        private val mainDao: MainDao?
) {

    fun getDeliveryOrderById(storeNumber:String, orderId: String): LiveData<DeliveryOrder>? {
        return mainDao?.getDeliveryOrderById(storeNumber, orderId)
    }

    /**
     * The nullable element type lets observers receive null when no status matches the store and
     * order.
     */
    fun getDeliveryOrderStatusById(storeNumber:String, orderId: String): LiveData<DeliveryOrderStatus?>? {
        return mainDao?.getDeliveryOrderStatusById(storeNumber, orderId)
    }

    fun getAllDeliveryOrders(storeNumber:String): LiveData<List<DeliveryOrder>>? {
        return mainDao?.getAllDeliveryOrders(storeNumber)
    }

    fun getDeliveryOrderStatuses(storeNumber:String): LiveData<List<DeliveryOrderStatus>>? {
        return mainDao?.getDeliveryOrderStatuses(storeNumber)
    }

    fun getNumberOfPendingOrders(storeNumber: String): LiveData<Int>?{
        return mainDao?.getNumberOfPendingOrders(storeNumber)
    }
}
