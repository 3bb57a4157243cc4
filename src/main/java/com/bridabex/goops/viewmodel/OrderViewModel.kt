/*
 * Passes a store's delivery order queries to a repository that may be null and returns its
 * LiveData unchanged, or null when no repository was supplied. The store number keys every query;
 * the single-order and single-status queries also take an order ID. Nothing is held or transformed
 * here.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.database.entity.DeliveryOrder
import com.bridabex.goops.database.entity.DeliveryOrderStatus
import com.bridabex.goops.repository.DeliveryOrderRepository

class OrderViewModel(private val orderRepository: DeliveryOrderRepository?) : ViewModel() {
  fun getOrders(storeNumber: String): LiveData<List<DeliveryOrder>>? {
    return orderRepository?.getDeliveryOrders(storeNumber)
  }

  fun getOrder(storeNumber: String, orderId: String): LiveData<DeliveryOrder>? {
    return orderRepository?.getDeliveryOrderById(storeNumber, orderId)
  }

  fun getOrderLines(storeNumber: String, orderId: String): LiveData<DeliveryOrderStatus?>? {
    return orderRepository?.getDeliveryOrderStatusById(storeNumber, orderId)
  }

  fun getPendingOrders(storeNumber: String): LiveData<List<DeliveryOrderStatus>>? {
    return orderRepository?.getDeliveryOrderStatuses(storeNumber)
  }

  fun getCompletedOrders(storeNumber: String): LiveData<Int>? {
    return orderRepository?.getPendingOrderCount(storeNumber)
  }
}
