/*
 * Shows delivery orders as rows of a RecyclerView list and turns button taps on a row into status
 * change requests for a listener. Each row's holder fills its views when an order is assigned to
 * it, and looks up that order's current status in the orderStatuses map by order id. The same
 * status decides which of the accept, reject and snooze buttons are enabled. onBindViewHolder
 * assigns the order, colors the row by position and wires the buttons; a tap disables buttons at
 * once and passes the order id and a status code to OrderInteractionListener, whose callback lets
 * the row restore its buttons from the map when the update did not start. Both orders and
 * orderStatuses are read at each bind, so the map must already hold the status a row should show.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.DeliveryOrder
import com.bridabex.goops.database.entity.DeliveryOrderStatus
import com.bridabex.goops.utilities.formatDollarPrice
import com.bridabex.goops.utilities.formatOrdersDefaults
import java.util.Date

/**
 * context may be null; every string and color lookup below is then skipped, and onBindViewHolder
 * sets no row color and no click listeners at all.
 */
class NotificationsAdapter(val context: Context?,
                           var orders: List<DeliveryOrder>,
                           var orderStatuses: Map<String, DeliveryOrderStatus>,
                           val interactionListener: OrderInteractionListener) : RecyclerView.Adapter<NotificationsAdapter.OrderRowViewHolder>() {
    /**
     * Callbacks the host implements to carry out the row actions.
     */
    interface OrderInteractionListener {
        /**
         * The row buttons send status 1, 2 or 3; the listener must call nextAction with false when
         * the update was not started, since only false makes the row recompute its buttons from
         * the status map.
         */
        fun orderStatusChanged(orderId: String, status: Int, nextAction: (Boolean) -> Unit)
        fun orderDetailsClicked(orderId: String)
    }

    /**
     * Inner so it can read the adapter's context and orderStatuses map.
     */
    inner class OrderRowViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView) {
        val background: View = itemView.findViewById(R.id.order_background)
        val providerIcon: ImageView = itemView.findViewById(R.id.provider_icon)
        val providerName: TextView = itemView.findViewById(R.id.provider_name)
        val type: TextView = itemView.findViewById(R.id.order_type)
        val confirmationNumber: TextView = itemView.findViewById(R.id.order_confirmation_number)
        val totalPrice: TextView = itemView.findViewById(R.id.order_total)
        val deliveryDate: TextView = itemView.findViewById(R.id.order_delivery_date)
        val status: TextView = itemView.findViewById(R.id.order_status)
        val employee: TextView = itemView.findViewById(R.id.order_employee)
        val lastUpdatedDate: TextView = itemView.findViewById(R.id.order_last_updated_date)
        val acceptOrder: Button = itemView.findViewById(R.id.btn_accept_order)
        val rejectOrder: Button = itemView.findViewById(R.id.btn_reject_order)
        val details: Button = itemView.findViewById(R.id.btn_details_order)
        val snoozeOrder: Button = itemView.findViewById(R.id.btn_snooze_order)
        /**
         * Assigning an order refreshes every view in the row; onBindViewHolder relies on this and
         * sets no text itself.
         */
        var order: DeliveryOrder? = null
            set(value) {
                // The field is stored first because the status lookup below and updateButtons read
                // order, not value.
                field = value
                providerName.text = value?.providerName
                // Known provider name strings map to their own icons; any other name, including
                // null, gets the fallback icon.
                when(value?.providerName) {
                    "Awesomesauce Delivery" -> providerIcon.setImageResource(R.drawable.ic_orders_awesomesauce)
                    "Dine Time Delivery" -> providerIcon.setImageResource(R.drawable.ic_orders_dine_time)
                    "Chews You Delivery" -> providerIcon.setImageResource(R.drawable.ic_orders_chews_you)
                    "Grub Hub" -> providerIcon.setImageResource(R.drawable.ic_orders_grubhub)
                    else -> providerIcon.setImageResource(R.drawable.ic_orders_subway_catering)
                }
                type.text = value?.shippingMethod?.capitalize()
                confirmationNumber.text = value?.confirmationNumber
                totalPrice.text = (value?.totalPrice).formatDollarPrice()
                // A missing pickup time becomes Date(0), the epoch, rather than a blank date.
                deliveryDate.text = Date(value?.pickupDeliveryTime ?: 0).formatOrdersDefaults()
                // An order with no stored status, or with no id (looked up as ""), gets a default
                // DeliveryOrderStatus, whose fields then decide the display.
                val orderStatus = orderStatuses.get(order?.orderId ?: "") ?: DeliveryOrderStatus()
                // Status codes: 1 accepted, 2 rejected, 3 snoozed, 6 pending
                when (orderStatus.status) {
                    1 -> {
                        status.text = context?.getString(R.string.order_status_accepted)
                        if(context != null) {
                            status.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        }
                    }
                    2 -> {
                        status.text = context?.getString(R.string.order_status_rejected)
                        if(context != null) {
                            status.setTextColor(ContextCompat.getColor(context, R.color.red))
                        }
                    }
                    3 -> {
                        status.text = context?.getString(R.string.order_status_snoozed)
                        if(context != null) {
                            status.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        }
                    }
                    6 -> {
                        status.text = context?.getString(R.string.order_status_pending)
                        if(context != null) {
                            status.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        }
                    }
                }
                // A null or empty name hides the employee line so the row does not keep blank
                // space.
                if(orderStatus.employeeName.isNullOrEmpty()) {
                    employee.visibility = View.GONE
                } else {
                    employee.visibility = View.VISIBLE
                    employee.text = orderStatus.employeeName
                }

                // With no update time the line is hidden; the ?: 0 below only satisfies the type,
                // since null was ruled out here.
                if (orderStatus.updatedDateLong == null) {
                    lastUpdatedDate.visibility = View.GONE
                } else {
                    lastUpdatedDate.visibility = View.VISIBLE
                    lastUpdatedDate.text = Date(orderStatus.updatedDateLong ?: 0).formatOrdersDefaults()
                }
                updateButtons()
            }

        /**
         * Button states come from the stored status, not from the tapped button, so this also
         * undoes the disabling done in the click listeners. Accepted (1) and rejected (2) lock all
         * three, snoozed (3) keeps accept and reject, pending (6) enables all; other codes leave
         * the buttons unchanged.
         */
        fun updateButtons() {
            val orderStatus = orderStatuses.get(order?.orderId ?: "") ?: DeliveryOrderStatus()
            when (orderStatus.status) {
                1 -> {
                    acceptOrder.isEnabled = false
                    rejectOrder.isEnabled = false
                    snoozeOrder.isEnabled = false
                }
                2 -> {
                    acceptOrder.isEnabled = false
                    rejectOrder.isEnabled = false
                    snoozeOrder.isEnabled = false
                }
                3 -> {
                    acceptOrder.isEnabled = true
                    rejectOrder.isEnabled = true
                    snoozeOrder.isEnabled = false
                }
                6 -> {
                    acceptOrder.isEnabled = true
                    rejectOrder.isEnabled = true
                    snoozeOrder.isEnabled = true
                }
            }
        }
    }

    /**
     * The row is inflated with attachToRoot false, leaving the RecyclerView to attach it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderRowViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.row_delivery_order, parent, false)
        return OrderRowViewHolder(view)
    }

    override fun getItemCount() = orders.size

    /**
     * Listeners are set anew on each bind and capture this position's order, so a recycled
     * holder's buttons act on the order bound last.
     */
    override fun onBindViewHolder(holder: OrderRowViewHolder, position: Int) {
        val order = orders[position]
        holder.order = order
        if (context != null) {
            // Even positions get the light color and odd ones the dark, e.g. 0 light, 1 dark, 2
            // light.
            holder.background.setBackgroundColor(ContextCompat.getColor(context, if (position.rem(2) == 0) R.color.app_list_row_background_light else R.color.app_list_row_background_dark))
            holder.acceptOrder.setOnClickListener {
                val orderId = order.orderId
                if (orderId != null) {
                    // All three buttons are disabled before the listener call so a second tap
                    // cannot send another request; on success they stay disabled until the order
                    // is assigned again or updateButtons runs.
                    holder.acceptOrder.isEnabled = false
                    holder.rejectOrder.isEnabled = false
                    holder.snoozeOrder.isEnabled = false
                    // A false result means nothing was sent, so the buttons return to what the
                    // unchanged stored status allows.
                    interactionListener.orderStatusChanged(orderId, 1) { successfullyStartedNetworkUpdate ->
                        if (!successfullyStartedNetworkUpdate) {
                            holder.updateButtons()
                        }
                    }
                }
            }
            holder.rejectOrder.setOnClickListener {
                val orderId = order.orderId
                if (orderId != null) {
                    holder.acceptOrder.isEnabled = false
                    holder.rejectOrder.isEnabled = false
                    holder.snoozeOrder.isEnabled = false
                    interactionListener.orderStatusChanged(orderId, 2) { successfullyStartedNetworkUpdate ->
                        if (!successfullyStartedNetworkUpdate) {
                            holder.updateButtons()
                        }
                    }
                }
            }
            holder.snoozeOrder.setOnClickListener {
                val orderId = order.orderId
                if (orderId != null) {
                    // Snooze disables only its own button, leaving accept and reject usable while
                    // the snooze is sent.
                    holder.snoozeOrder.isEnabled = false
                    interactionListener.orderStatusChanged(orderId, 3) { successfullyStartedNetworkUpdate ->
                        if (!successfullyStartedNetworkUpdate) {
                            holder.updateButtons()
                        }
                    }
                }
            }
            // Details skips an order without an id and changes no button state.
            holder.details.setOnClickListener {
                val orderId = order.orderId
                if(orderId != null) {
                    interactionListener.orderDetailsClicked(orderId)
                }
            }
        }
    }
}
