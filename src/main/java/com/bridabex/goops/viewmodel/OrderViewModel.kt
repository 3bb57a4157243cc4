package com.bridabex.goops.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.repository.DeliveryOrderRepository

/**
 * Every getter returns null when no repository is given. Callers handle both a null LiveData and
 * null contents.
 */
class OrderViewModel(private val orderRepository: DeliveryOrderRepository?) : ViewModel() {
  fun getOrders(storeNumber: String): LiveData<MutableList<DeliveryOrder>?>? {
    return orderRepository?.getDeliveryOrders(storeNumber)
  }

  fun getOrder(storeNumber: String, orderId: String): LiveData<DeliveryOrder?>? {
    return orderRepository?.getDeliveryOrderById(storeNumber, orderId)
  }

  fun getOrderLines(storeNumber: String, orderId: String): LiveData<MutableList<DeliveryOrderStatus?>>? {
    return orderRepository?.getDeliveryOrderStatusById(storeNumber, orderId)
  }

  fun getPendingOrders(storeNumber: String): LiveData<MutableList<DeliveryOrderStatus?>?>? {
    return orderRepository?.getDeliveryOrderStatuses(storeNumber)
  }

  fun getCompletedOrders(storeNumber: String): LiveData<Int?>? {
    return orderRepository?.getPendingOrderCount(storeNumber)
  }
}
