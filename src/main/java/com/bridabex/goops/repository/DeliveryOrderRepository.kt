/*
 * Gives read-only access to a store's delivery orders and their statuses by forwarding each call
 * to MainDao. A null DAO makes every method return null instead of querying.
 */
package com.bridabex.goops.repository

import com.bridabex.goops.database.interfaces.MainDao

class DeliveryOrderRepository(private val mainDao : MainDao?) {

    fun getPendingOrderCount(storeNumber: String) =
        mainDao?.getNumberOfPendingOrders(storeNumber)

    fun getDeliveryOrders(storeNumber: String) =
        mainDao?.getAllDeliveryOrders(storeNumber)

    /**
     * The lookups by id use both the store number and the order id.
     */
    fun getDeliveryOrderById(storeNumber: String, orderId: String) =
        mainDao?.getDeliveryOrderById(storeNumber, orderId)

    fun getDeliveryOrderStatuses(storeNumber: String) =
        mainDao?.getDeliveryOrderStatuses(storeNumber)

    fun getDeliveryOrderStatusById(storeNumber: String, orderId: String) =
        mainDao?.getDeliveryOrderStatusById(storeNumber, orderId)
}
