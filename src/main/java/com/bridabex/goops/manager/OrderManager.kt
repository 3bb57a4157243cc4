/*
 * Pulls delivery orders for the current store from a secondary store API, converts them into local
 * DeliveryOrder rows, and sends order status changes back. observeNewOrders and syncOrders both
 * pick a date window from the newest stored order. The first observes the database once and
 * fetches asynchronously, while the second blocks on the request. Both then hand filtered,
 * converted orders to the DAO and report through an optional Boolean callback. updateOrderStatus
 * posts a status and records the outcome as DeliveryOrderStatus rows, and all three requests use
 * the fixed ORDERS_DEMO_* values rather than the stored store number.
 */
package com.bridabex.goops.manager

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.DeliveryOrder
import com.bridabex.goops.database.entity.DeliveryOrderStatus
import com.bridabex.goops.entity.delivery.DeliveryOrderModel
import com.bridabex.goops.entity.delivery.DeliveryOrderStatusRequest
import com.bridabex.goops.entity.delivery.DeliveryOrderStatusResponse
import com.bridabex.goops.entity.delivery.DeliveryOrdersModel
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.server.StoreApi
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.utilities.addDays
import com.bridabex.goops.utilities.add
import com.bridabex.goops.utilities.formatOrdersDefaults
import com.bridabex.goops.utilities.observeOnce
import com.bridabex.goops.utilities.convertToDateLongForOrders
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar
import java.util.Date
import java.util.Random

class OrderManager(val context: Context) {

    /**
     * One DAO handle per OrderManager instance, used by every method to read the newest order and
     * to write orders and statuses.
     */
    private val mainDao = AppDatabase.getAppDatabase(context).agendaDao()

    /**
     * Starts an asynchronous fetch of orders around the latest stored one. If getLatestOrder
     * returns null, no request is made and the callback is never called.
     */
    fun observeNewOrders(lifecycleOwner: LifecycleOwner, callback: ((Boolean) -> Unit)?) {
        AppLogger.logScreenEvent("Retrieving new orders...", "Notifications", "")
        val api = ApiUtils(context, RequestType.MOCKPOSAGENT).createSecondaryApi()
        // Unlike syncOrders, a null store number does not stop the lookup here; it is passed to
        // the DAO as is.
        val storeNumber =AppPreferences.getInstance(context).storeNumber()
        // observeOnce delivers one latest-order value to fetchOrdersSince; a null order widens the
        // window to seven days back.
        mainDao.getLatestOrder(storeNumber)?.observeOnce(lifecycleOwner) { mostRecentOrder ->
            fetchOrdersSince(api, callback, mostRecentOrder)
        }
    }

    /**
     * Blocking counterpart of observeNewOrders. It reads the latest order directly and runs the
     * request with execute, so the calling thread waits for the network response.
     */
    fun syncOrders(callback: ((Boolean) -> Unit)?) {
        // With no stored store number it returns at once without invoking the callback.
        val storeNumber = AppPreferences.getInstance(context).storeNumber() ?: return
        val api = ApiUtils(context, RequestType.MOCKPOSAGENT).createSecondaryApi()

        val latestOrderSync = mainDao.getLatestOrderSync(storeNumber)
        val receivedTime = latestOrderSync?.receivedTimeString?.convertToDateLongForOrders()
        // Worked window: if the newest order was received three days ago, the start is four days
        // ago. If there is no parsable received time, the start is seven days ago, and the end is
        // always one day from now.
        val startDateStr = if (receivedTime != null) {
            Date(receivedTime).addDays(-1).formatOrdersDefaults()
        } else {
            Date().addDays(-7).formatOrdersDefaults()
        }

        val endDateStr = Date().addDays(1).formatOrdersDefaults()

        // If formatting the start date yields null, the end date is used for both bounds.
        val deliveryCall = api?.getDeliveryOrders(
            ORDERS_DEMO_STORE_NUMBER,
            startDateStr ?: endDateStr,
            endDateStr,
            ORDERS_DEMO_STORE_TOKEN,
            ORDERS_DEMO_PASSIVE_MAC,
            false
        )

        try {
            val response = deliveryCall?.execute()
            // Orders from the catering call-center provider are dropped before conversion; a null
            // body or null order list reports false.
            response?.body()?.orders
                ?.filter { it.providerName != "Subway Catering Call Center" }
                ?.map { order ->
                    convertOrder(order).apply {
                        // The notification URL comes from the response, not the order, so every
                        // converted order carries the same value.
                        orderNotificationURL = response?.body()?.orderNotificationURL
                    }
                }
                ?.let { allOrders ->
                    mainDao.insertAndUpdateDeliveryOrders(allOrders)
                    // The DAO write finishes before true is reported.
                    callback?.invoke(true)
                } ?: callback?.invoke(false)
        } catch (e: Throwable) {
            callback?.invoke(false)
        }
    }

    /**
     * Sends a status for one order with the active MAC and a true flag, whereas both fetches use
     * the passive MAC and false. snoozeMins only affects the stored expiry time.
     */
    fun updateOrderStatus(orderId: String, employeeName: String, status: Int, snoozeMins: Int? = null, callback: ((Boolean) -> Unit)?) {
        val api = ApiUtils(context, RequestType.MOCKPOSAGENT).createSecondaryApi()
        val call = api?.updateDeliveryOrderStatus(
            ORDERS_DEMO_STORE_NUMBER,
            status,
            ORDERS_DEMO_STORE_TOKEN,
            ORDERS_DEMO_ACTIVE_MAC,
            true,
            DeliveryOrderStatusRequest(employeeName, orderId)
        )

        call?.enqueue(object : Callback<DeliveryOrderStatusResponse> {
            override fun onResponse(
                call: Call<DeliveryOrderStatusResponse>?,
                response: Response<DeliveryOrderStatusResponse>?
            ) {
                // Only a body whose status is 0 counts as success; a null response, a null body or
                // any other status reports false.
                response?.body()?.takeIf { it.status == 0 }?.let {
                    it.data.forEach { order ->
                        val statusInfo = DeliveryOrderStatus().apply {
                            // For a snooze, every entry in data is stored under the caller's
                            // orderId; for other statuses each entry keeps the orderId the server
                            // returned.
                            this.orderId = if (status == ORDER_STATUS_SNOOZED) orderId else order.orderId
                            this.storeNumber = AppPreferences.getInstance(context).storeNumber()
                            this.status = status
                            // The expiry is set for every status. With snoozeMins null it is five
                            // minutes from now, and snoozeMins 10 gives now plus ten minutes in
                            // epoch milliseconds.
                            this.snoozeExpiryDate = Date().add(Calendar.MINUTE, snoozeMins ?: 5).time
                            this.employeeName = employeeName
                            this.updatedDateLong = Date().time
                        }
                        // Snooze rows are always stored; other statuses are stored only for
                        // entries whose own status is 0.
                        if (status == ORDER_STATUS_SNOOZED || order.status == 0) {
                            mainDao.insertOrUpdateDeliveryOrderStatus(statusInfo)
                        }
                    }
                    // True is reported even when data is empty and nothing was stored.
                    callback?.invoke(true)
                } ?: run {
                    callback?.invoke(false)
                }
            }

            // Transport failures report false without a log entry, unlike fetchOrdersSince.
            override fun onFailure(call: Call<DeliveryOrderStatusResponse>?, t: Throwable?) {
                callback?.invoke(false)
            }
        })
    }

    /**
     * Uses the same window and conversion as syncOrders, but enqueues the call, so results and DAO
     * writes happen in the Retrofit callback.
     */
    private fun fetchOrdersSince(api: StoreApi?, callback: ((Boolean) -> Unit)?, latestOrder: DeliveryOrder?) {
        val receivedTime = latestOrder?.receivedTimeString?.convertToDateLongForOrders()
        val startDateStr = if (receivedTime != null) {
            Date(receivedTime).addDays(-1).formatOrdersDefaults()
        } else {
            Date().addDays(-7).formatOrdersDefaults()
        }

        val endDateStr = Date().addDays(1).formatOrdersDefaults()

        val deliveryCall = api?.getDeliveryOrders(
            ORDERS_DEMO_STORE_NUMBER, startDateStr ?: endDateStr, endDateStr, ORDERS_DEMO_STORE_TOKEN, ORDERS_DEMO_PASSIVE_MAC, false
        )

        deliveryCall?.enqueue(object : Callback<DeliveryOrdersModel> {
            override fun onResponse(call: Call<DeliveryOrdersModel>?, response: Response<DeliveryOrdersModel>?) {
                response?.body()?.orders
                    ?.filter { it.providerName != "Subway Catering Call Center" }
                    ?.map { order ->
                        convertOrder(order).apply {
                            orderNotificationURL = response?.body()?.orderNotificationURL
                        }
                    }
                    ?.let { allOrders ->
                        mainDao.insertAndUpdateDeliveryOrders(allOrders)
                        callback?.invoke(true)
                    } ?: callback?.invoke(false)
            }

            override fun onFailure(call: Call<DeliveryOrdersModel>?, t: Throwable?) {
                // Only transport failures are logged; an empty or null body in onResponse reports
                // false silently.
                AppLogger.logScreenEvent("Failed to retrieve new orders...", "Notifications", "")
                callback?.invoke(false)
            }
        })
    }

    /**
     * Maps one server order to a DeliveryOrder row tagged with the current store number. A missing
     * orderId becomes an empty string.
     */
    private fun convertOrder(order: DeliveryOrderModel): DeliveryOrder {
        return DeliveryOrder().apply {
            orderId = order.orderId ?: ""
            confirmationNumber = order.confirmationNumber
            pickupDeliveryTime = order.pickupDeliveryTime?.convertToDateLongForOrders()
            receivedTime = order.receivedTime?.convertToDateLongForOrders()
            // The raw receivedTime string is kept because both fetch paths parse it back to choose
            // the next window start.
            receivedTimeString = order.receivedTime
            // Every converted order is marked Delivery whatever its source.
            shippingMethod = "Delivery"
            customerFirstName = order.settings?.customerFirstName
            customerLastName = order.settings?.customerLastName
            totalPrice = order.totalPrice
            orderNum = order.orderNum
            htmlPath = order.htmlPath
            pdfPath = order.pdfPath
            // Demo data: these providers are shown under a randomly chosen demo provider name
            providerName = when (order.providerName) {
                "Grub Hub" -> ORDER_PROVIDER_GRUBHUB
                "DoorDash", "ZP Center" -> randomProviderName()
                else -> "Catering"
            }
            providerIcon = order.providerSettings?.icon
            storeNumber = AppPreferences.getInstance(context).storeNumber()
        }
    }

    /**
     * nextInt(4) returns 0 through 3, so each of the four names is equally likely, and the same
     * order can get a different name on each conversion.
     */
    private fun randomProviderName(): String {
        return when (random.nextInt(4)) {
            0 -> ORDER_PROVIDER_AWESOMESAUCE
            1 -> ORDER_PROVIDER_CHEWS_YOU
            2 -> ORDER_PROVIDER_DINE_TIME
            3 -> ORDER_PROVIDER_SO_FRESH
            else -> ""
        }
    }

    companion object {
        const val ORDERS_DEMO_STORE_NUMBER = "107554"
        const val ORDERS_DEMO_PASSIVE_MAC = "BTNL72701NRT"
        const val ORDERS_DEMO_ACTIVE_MAC = "M80-67016000143"
        const val ORDERS_DEMO_STORE_TOKEN = "STORE_TOKEN_PLACEHOLDER"
        const val ORDER_PROVIDER_GRUBHUB = "Grub Hub"
        const val ORDER_PROVIDER_AWESOMESAUCE = "Awesomesauce Delivery"
        const val ORDER_PROVIDER_CHEWS_YOU = "Chews You Delivery"
        const val ORDER_PROVIDER_DINE_TIME = "Dine Time Delivery"
        const val ORDER_PROVIDER_SO_FRESH = "So Fresh Delivery"
        /**
         * Status codes passed as the status argument of updateOrderStatus and stored in
         * DeliveryOrderStatus rows; within this class only ORDER_STATUS_SNOOZED changes behavior.
         */
        const val ORDER_STATUS_FAILED_ACCEPT = -1
        const val ORDER_STATUS_FAILED_REJECT = -2
        const val ORDER_STATUS_FAILED_SNOOZE = -3
        const val ORDER_STATUS_PENDING_REJECTION = -11
        const val ORDER_STATUS_PENDING_ACCEPTANCE = -12
        const val ORDER_STATUS_PENDING_SNOOZE = -13
        const val ORDER_STATUS_ACCEPT = 1
        const val ORDER_STATUS_REJECT = 2
        const val ORDER_STATUS_SNOOZED = 3
        const val ORDER_STATUS_DISPLAYED = 4
        const val ORDER_STATUS_ACKNOWLEDGED = 5
        const val ORDER_STATUS_PENDING = 6
        const val ORDER_STATUS_EXPIRED = 7
        const val ORDER_STATUS_CANCELED = 8
        const val ORDER_STATUS_LOCKED = 9
        const val ORDER_STATUS_UNLOCKED = 10

        /**
         * A single Random shared by all OrderManager instances.
         */
        private val random = Random()
    }
}
