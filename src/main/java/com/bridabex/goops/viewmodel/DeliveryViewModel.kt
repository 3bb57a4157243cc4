/*
 * Gives the UI a store's delivery orders, their statuses and its pending-order count by passing
 * each query, keyed by store number and, for single orders, an order id, straight to the
 * repository and returning its LiveData unchanged.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.database.entity.DeliveryOrder
import com.bridabex.goops.database.entity.DeliveryOrderStatus
import com.bridabex.goops.repository.DeliveryRepository

class DeliveryViewModel(
    private val repository: DeliveryRepository?
) : ViewModel() {

    fun getDeliveryOrderById(storeNumber: String, orderId: String): LiveData<DeliveryOrder>? {
        return repository?.getDeliveryOrderById(storeNumber, orderId)
    }

    fun getDeliveryOrderStatusById(storeNumber: String, orderId: String): LiveData<DeliveryOrderStatus?>? {
        return repository?.getDeliveryOrderStatusById(storeNumber, orderId)
    }

    fun getAllDeliveryOrders(storeNumber: String): LiveData<List<DeliveryOrder>>? {
        return repository?.getAllDeliveryOrders(storeNumber)
    }

    fun getDeliveryOrderStatuses(storeNumber: String): LiveData<List<DeliveryOrderStatus>>? {
        return repository?.getDeliveryOrderStatuses(storeNumber)
    }

    fun getNumberOfPendingOrders(storeNumber: String): LiveData<Int>? {
        return repository?.getNumberOfPendingOrders(storeNumber)
    }
}
