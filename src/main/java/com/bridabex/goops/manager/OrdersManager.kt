/*
 * Fetches delivery orders from a remote order service, turns them into local DeliveryOrder rows
 * through MainDao, and posts order status changes back to the same service. Both fetch methods
 * take the newest stored order to set a date window, call getOrdersForPeriod, drop orders from one
 * provider, map the rest with parseDeliveryOrder and pass the list to
 * insertAndUpdateDeliveryOrders. getNewOrdersSync blocks the calling thread. getNewOrders reads
 * the latest order through a one-shot observer and queues the request. updateOrderStatus records
 * accepted changes as DeliveryOrderStatus rows, and results reach callers through an optional
 * Boolean callback.
 */
package com.bridabex.goops.manager

import android.content.Context
import androidx.annotation.IntDef
import androidx.annotation.StringDef
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.DeliveryOrder
import com.bridabex.goops.database.entity.DeliveryOrderStatus
import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.entity.delivery.DeliveryOrderModel
import com.bridabex.goops.entity.delivery.DeliveryOrderStatusRequest
import com.bridabex.goops.entity.delivery.DeliveryOrderStatusResponse
import com.bridabex.goops.entity.delivery.DeliveryOrdersModel
import com.bridabex.goops.server.ApiUtils
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper
import com.bridabex.goops.utilities.add
import com.bridabex.goops.utilities.addDays
import com.bridabex.goops.utilities.convertToDateLongForOrders
import com.bridabex.goops.utilities.formatOrdersDefaults
import com.bridabex.goops.utilities.observeOnce
import java.util.Calendar
import java.util.Date
import java.util.Random
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrdersManager(val context: Context) {
    /**
     * Shared by every method: the fetch paths read the newest order and write fetched orders here,
     * and updateOrderStatus writes status rows here.
     */
    private val mainDao: MainDao = AppDatabase.getAppDatabase(context).agendaDao()

    /**
     * Runs the request with execute(), so it blocks until the response arrives, and on Android a
     * network call like this cannot run on the main thread. If no store number is saved it returns
     * at once without invoking the callback.
     */
    fun getNewOrdersSync(callback: ((success: Boolean) -> Unit)?) {
        val storeNumber = UserDefaultsHelper.getInstance(context).storeNumber() ?: return
        val soService = ApiUtils(context, CommonHeaderIdentifier.HeaderType.MOCKPOSAGENT).getSoService()
        val latestOrderSync = mainDao.getLatestOrderSync(storeNumber)
        val receivedTimeString = latestOrderSync?.receivedTimeString
        val receivedTime = receivedTimeString?.let { it.convertToDateLongForOrders() }
        // The window starts one day before the newest stored received time, so that time is
        // fetched again. If no order is stored, it starts seven days before now. Example: a last
        // order received on the 10th, with today the 12th, gives a window from the 9th to the
        // 13th.
        val startDate = if (receivedTime != null) {
            Date(receivedTime).addDays(-1).formatOrdersDefaults()
        } else {
            Date().addDays(-7).formatOrdersDefaults()
        }
        // The end is one day after now, so orders timestamped later today still fall inside the
        // window.
        val endDate = Date().addDays(1).formatOrdersDefaults()

        // If soService is null, call is null, execute() is skipped, response stays null and the
        // callback gets false.
        val call: Call<DeliveryOrdersModel>? = soService?.getOrdersForPeriod(
            storeNumber = ORDERS_DEMO_STORE_NUMBER,
            startDate = startDate ?: endDate,
            endDate = endDate,
            apiToken = ORDERS_DEMO_STORE_TOKEN,
            companyId = ORDERS_DEMO_PASSIVE_MAC,
            allOrders = false)

        // Any exception from execute(), mapping or the DAO write is caught and reported as false,
        // and nothing is rethrown.
        try {
            val response = call?.execute()
            response ?:let {
                // Handle no data
                callback?.invoke(false)
                return
            }
            // A null body or a null order list counts as failure. An empty list still goes to the
            // DAO and reports true.
            val carts = response.body()?.orders?: let {
                // Handle null data
                callback?.invoke(false)
                return
            }
            // Orders from one named provider are dropped before mapping. Each kept order gets the
            // response-wide orderNotificationURL, which parseDeliveryOrder does not set.
            val deliveryOrders = carts.filter { it.providerName!="Subway Catering Call Center" }.map {
                parseDeliveryOrder(it).apply {
                    orderNotificationURL = response.body()?.orderNotificationURL
                }
            }

            // Runs before the callback, so true means the rows were already handed to the DAO.
            mainDao.insertAndUpdateDeliveryOrders(deliveryOrders)

            callback?.let {
                callback(true)
            }
        } catch (error: Throwable) {
            callback?.let {
                callback(false)
            }
        }
    }

    /**
     * The latest stored order arrives through observeOnce on lifecycleOwner, and only then is the
     * request built and queued with enqueue. If getLatestOrder returns null, nothing runs and the
     * callback is never invoked.
     */
    fun getNewOrders(lifecycleOwner: LifecycleOwner, callback: ((success: Boolean) -> Unit)?) {
        val soService = ApiUtils(context, CommonHeaderIdentifier.HeaderType.MOCKPOSAGENT).getSoService()
        mainDao.getLatestOrder(UserDefaultsHelper.getInstance(context).storeNumber())
            ?.observeOnce(lifecycleOwner, object: Observer<DeliveryOrder?> {
                override fun onChanged(it: DeliveryOrder?) {

                    val receivedTimeString = it?.receivedTimeString
                    val receivedTime = receivedTimeString?.let { it.convertToDateLongForOrders() }
                    // Same window as getNewOrdersSync: one day before the latest received time, or
                    // seven days before now when no order is stored.
                    val startDate = if (receivedTime != null) {
                        Date(receivedTime).addDays(-1).formatOrdersDefaults()
                    } else {
                        Date().addDays(-7).formatOrdersDefaults()
                    }
                    val endDate = Date().addDays(1).formatOrdersDefaults()

                    val call: Call<DeliveryOrdersModel>? = soService?.getOrdersForPeriod(storeNumber = ORDERS_DEMO_STORE_NUMBER,
                        startDate = startDate ?: endDate, endDate = endDate, apiToken = ORDERS_DEMO_STORE_TOKEN,
                        companyId = ORDERS_DEMO_PASSIVE_MAC, allOrders = false)

                    // A null service gives no call, and then the callback is never invoked.
                    call?.let {
                        it.enqueue(object : Callback<DeliveryOrdersModel> {
                            override fun onFailure(call: Call<DeliveryOrdersModel>?, t: Throwable?) {
                                callback?.let {
                                    callback(false)
                                }
                            }

                            // Retrofit gives a null body for non-2xx responses, so those end in
                            // false here, the same as a missing order list.
                            override fun onResponse(call: Call<DeliveryOrdersModel>?, response: Response<DeliveryOrdersModel>?) {
                                response ?:let {
                                    // Handle no data
                                    callback?.invoke(false)
                                    return
                                }
                                val carts = response.body()?.orders?: let {
                                    // Handle null data
                                    callback?.invoke(false)
                                    return
                                }
                                val deliveryOrders = carts.filter {it.providerName!="Subway Catering Call Center"}.map {
                                    parseDeliveryOrder(it).apply {
                                        orderNotificationURL = response.body()?.orderNotificationURL
                                    }
                                }

                                mainDao.insertAndUpdateDeliveryOrders(deliveryOrders)

                                callback?.let {
                                    callback(true)
                                }
                            }
                        })
                    }

                }
            })
    }

    /**
     * Copies network fields into a new DeliveryOrder. Received time is kept both as a parsed long
     * and as the raw string, which the fetch methods later parse for their window start.
     * shippingMethod is fixed to Delivery, and storeNumber comes from saved settings rather than
     * from the response.
     */
    private fun parseDeliveryOrder(deliveryOrderModel: DeliveryOrderModel): DeliveryOrder {

        with(DeliveryOrder()) {
            this.orderId = deliveryOrderModel.orderId
            this.confirmationNumber = deliveryOrderModel.confirmationNumber
            this.pickupDeliveryTime = deliveryOrderModel.pickupDeliveryTime?.let { it.convertToDateLongForOrders() }
            this.receivedTime = deliveryOrderModel.receivedTime?.let { it.convertToDateLongForOrders() }
            this.receivedTimeString = deliveryOrderModel.receivedTime
            this.shippingMethod = "Delivery"
            this.customerFirstName = deliveryOrderModel.settings?.customerFirstName
            this.customerLastName = deliveryOrderModel.settings?.customerLastName
            this.totalPrice = deliveryOrderModel.totalPrice
            this.orderNum = deliveryOrderModel.orderNum
            this.htmlPath = deliveryOrderModel.htmlPath
            this.pdfPath = deliveryOrderModel.pdfPath


            // Two source names map to a randomly chosen display name and one maps to
            // ORDER_PROVIDER_GRUBHUB. Any other value, including null, becomes Catering.
            this.providerName = when(deliveryOrderModel.providerName) {
                "DoorDash", "ZP Center" -> { randomDeliveryProviderName() }
                "Grub Hub" -> { ORDER_PROVIDER_GRUBHUB }
                null -> { "Catering" }
                else -> { "Catering" }
            }
            this.providerIcon = deliveryOrderModel.providerSettings?.icon
            this.storeNumber = UserDefaultsHelper.getInstance(context).storeNumber()

            return this
        }
    }

    private fun randomDeliveryProviderName(): String {
        // nextInt(4) returns 0 to 3 with equal chance, one value per provider constant below.
        return when(random.nextInt(4)) {
            0 -> ORDER_PROVIDER_AWESOMESAUCE
            1 -> ORDER_PROVIDER_CHEWS_YOU
            2 -> ORDER_PROVIDER_DINE_TIME
            3 -> ORDER_PROVIDER_SO_FRESH
            else -> { "" }
        }
    }

    /**
     * Posts orderStatus for one order. When the server replies with status 0, it saves one
     * DeliveryOrderStatus row per returned entry. snoozeDuration is in minutes and sets
     * snoozeExpiryDate on every saved row, whatever the status.
     */
    fun updateOrderStatus(orderId: String, employeeName: String, orderStatus: Int, snoozeDuration: Int? = null, callback: ((success: Boolean) -> Unit)?) {
        val soService = ApiUtils(context, CommonHeaderIdentifier.HeaderType.MOCKPOSAGENT).getSoService()

        val deliveryOrderStatusRequest = DeliveryOrderStatusRequest(employeeName, orderId)

        val call: Call<DeliveryOrderStatusResponse>? = soService?.updateOrderStatus(
            storeNumber = ORDERS_DEMO_STORE_NUMBER, status = orderStatus, apiToken = ORDERS_DEMO_STORE_TOKEN, companyId = ORDERS_DEMO_ACTIVE_MAC,
            clearEmptySnooze = true, body =  deliveryOrderStatusRequest)

        call?.let {
            it.enqueue(object : Callback<DeliveryOrderStatusResponse> {
                override fun onResponse(call: Call<DeliveryOrderStatusResponse>?, response: Response<DeliveryOrderStatusResponse>?) {
                    val statusResponse = response?.body()
                    // A missing body or a top-level status other than 0 is failure. A top-level 0
                    // reports true even if some entries are not stored below.
                    if (statusResponse != null && statusResponse.status == 0) {
                        for (data in statusResponse.data) {
                            with(DeliveryOrderStatus()) {
                                // For a snooze the caller's orderId is stored; otherwise the id
                                // the server returned for this entry is stored.
                                this.orderId = if (orderStatus == ORDER_STATUS_SNOOZED) orderId else data.orderId
                                this.storeNumber = UserDefaultsHelper.getInstance(context).storeNumber()
                                this.status = orderStatus
                                val calendar = Date()
                                // Example: snoozeDuration 10 at 12:00 gives an expiry of 12:10,
                                // and a null duration gives 12:05.
                                this.snoozeExpiryDate = calendar.add(Calendar.MINUTE, snoozeDuration?: 5).time
                                this.employeeName = employeeName
                                this.updatedDateLong = Date().time
                                // Snoozes are stored whatever the entry's own status; other
                                // changes are stored only when the entry reports 0.
                                if (orderStatus == ORDER_STATUS_SNOOZED || data.status == 0) {
                                    mainDao.insertOrUpdateDeliveryOrderStatus(this)
                                }
                            }
                        }
                        callback?.let {
                            callback(true)
                        }
                    } else {
                        callback?.let {
                            callback(false)
                        }
                    }
                }

                // Transport failures report false and write nothing to the database.
                override fun onFailure(call: Call<DeliveryOrderStatusResponse>?, t: Throwable?) {
                    callback?.let {
                        callback(false)
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Source-only annotation that lets lint check that a String value is one of the listed
         * provider constants.
         */
        @Retention(AnnotationRetention.SOURCE)
        @StringDef(ORDER_PROVIDER_AWESOMESAUCE, ORDER_PROVIDER_CHEWS_YOU, ORDER_PROVIDER_SO_FRESH, ORDER_PROVIDER_GRUBHUB, ORDER_PROVIDER_DINE_TIME)
        annotation class OrderProvider
        const val ORDER_PROVIDER_AWESOMESAUCE = "Awesomesauce Delivery"
        const val ORDER_PROVIDER_CHEWS_YOU = "Chews You Delivery"
        const val ORDER_PROVIDER_SO_FRESH = "So Fresh Delivery"
        const val ORDER_PROVIDER_GRUBHUB = "Grub Hub"
        const val ORDER_PROVIDER_DINE_TIME = "Dine Time Delivery"

        /**
         * Shared by all instances; randomDeliveryProviderName uses it to pick a display name.
         */
        val random = Random()

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(ORDER_STATUS_FAILED_ACCEPT, ORDER_STATUS_PENDING_ACCEPTANCE, ORDER_STATUS_ACCEPT, ORDER_STATUS_REJECT, ORDER_STATUS_SNOOZED, ORDER_STATUS_DISPLAYED,
            ORDER_STATUS_ACKNOWLEDGED, ORDER_STATUS_PENDING, ORDER_STATUS_EXPIRED, ORDER_STATUS_FAILED_REJECT, ORDER_STATUS_FAILED_SNOOZE, ORDER_STATUS_PENDING_REJECTION,
            ORDER_STATUS_PENDING_SNOOZE, ORDER_STATUS_CANCELED, ORDER_STATUS_LOCKED, ORDER_STATUS_UNLOCKED)
        /**
         * Enumeration of available order status values
         * for an order.
         *
         */
        annotation class OrderStatus

        /**
         * The failed states and the pending acceptance, rejection and snooze states use negative
         * values. updateOrderStatus sends these values to the server as status.
         */
        const val ORDER_STATUS_FAILED_ACCEPT = -1
        const val ORDER_STATUS_PENDING_ACCEPTANCE = -12
        const val ORDER_STATUS_ACCEPT = 1
        const val ORDER_STATUS_REJECT = 2
        const val ORDER_STATUS_SNOOZED = 3
        const val ORDER_STATUS_DISPLAYED = 4
        const val ORDER_STATUS_ACKNOWLEDGED = 5
        const val ORDER_STATUS_PENDING = 6
        const val ORDER_STATUS_EXPIRED = 7
        const val ORDER_STATUS_FAILED_REJECT = -2
        const val ORDER_STATUS_FAILED_SNOOZE = -3
        const val ORDER_STATUS_PENDING_REJECTION = -11
        const val ORDER_STATUS_PENDING_SNOOZE = -13
        const val ORDER_STATUS_CANCELED = 8
        const val ORDER_STATUS_LOCKED = 9
        const val ORDER_STATUS_UNLOCKED = 10

        /**
         * Fixed request parameters. The store number and token go with every call. The passive
         * value is sent as companyId when fetching, and the active value when updating status.
         */
        const val ORDERS_DEMO_STORE_NUMBER = "107554"
        const val ORDERS_DEMO_STORE_TOKEN = "YOUR_ORDERS_STORE_TOKEN"
        const val ORDERS_DEMO_PASSIVE_MAC = "BTNL72701NRT"
        const val ORDERS_DEMO_ACTIVE_MAC = "M80-67016000143"
    }
}
