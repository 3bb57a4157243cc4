/*
 * Shows delivery orders as RecyclerView rows, one per entry in orders, with each row's status
 * looked up by order id in orderStatuses. onBindViewHolder hands off to bindOrder, which fills the
 * row through OrderViewHolder.bind, shades alternate rows and wires the four buttons. Accept,
 * reject and snooze disable buttons at once and ask the listener to store status code 1, 2 or 3.
 * On a failed update the callback recomputes the buttons from whatever orderStatuses holds at that
 * moment. Both lists are vars read at bind and click time, so new data shows only after the rows
 * are bound again.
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
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.entity.DeliveryOrder
import com.bridabex.goops.database.entity.DeliveryOrderStatus
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.formatDateEmptyPattern
import com.bridabex.goops.utilities.formatDollarPrice
import app.resources.ColorIds
import java.util.Date
import java.util.Locale

/**
 * When context is null, bindOrder sets no background and no click listeners, and status text is
 * set to null.
 */
class DeliveryOrderAdapter(
    val context: Context?,
    var orders: List<DeliveryOrder>,
    var orderStatuses: Map<String, DeliveryOrderStatus>,
    private val interactionListener: OrderInteractionListener
) : RecyclerView.Adapter<DeliveryOrderAdapter.OrderViewHolder>() {

    /**
     * The adapter acts only when the callback receives false; on true it leaves the buttons
     * disabled until the row is bound again with updated statuses.
     */
    interface OrderInteractionListener {
        fun updateOrderStatus(orderId: String, status: Int, callback: (Boolean) -> Unit)
        fun openOrderDetails(orderId: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_delivery_order, parent, false)
        return OrderViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        bindOrder(holder, position)
    }

    /**
     * Row parity picks the shade: positions 0 and 2 get the light colour, 1 and 3 the dark. The
     * listeners capture this bind's order, and binding a recycled holder again replaces them.
     */
    fun bindOrder(holder: OrderViewHolder, position: Int) {
        val order = orders[position]
        holder.bind(order)

        context?.let {
            holder.orderBackground.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    if (position % 2 == 0) ColorResourceIds.app_list_row_background_light else ColorResourceIds.app_list_row_background_dark
                )
            )
            holder.acceptButton.setOnClickListener {
                AppLogger.logScreenEvent("Click on Accept [acceptOrder] at order from ${order.providerName}", "Notifications", "Confirmation number is ${order.confirmationNumber}")
                // All three buttons are disabled before the request so that extra taps cannot send
                // a second update while the first is pending.
                holder.acceptButton.isEnabled = false
                holder.rejectButton.isEnabled = false
                holder.snoozeButton.isEnabled = false
                interactionListener.updateOrderStatus(order.orderId, 1) { success ->
                    if(!success) {
                        // updateButtonStates reads the map as it stands now. If the map was not
                        // changed, the buttons return to the state of the previous status.
                        holder.updateButtonStates()
                    }
                }
            }

            holder.rejectButton.setOnClickListener {
                AppLogger.logScreenEvent("Click on Reject [rejectOrder] at order from ${order.providerName}", "Notifications", "Confirmation number is ${order.confirmationNumber}")
                holder.acceptButton.isEnabled = false
                holder.rejectButton.isEnabled = false
                holder.snoozeButton.isEnabled = false
                interactionListener.updateOrderStatus(order.orderId, 2) { success ->
                    if(!success) {
                        holder.updateButtonStates()
                    }
                }
            }

            holder.snoozeButton.setOnClickListener {
                // Snooze runs only for a non-null id and disables only its own button. Accept and
                // reject keep their current state.
                order.orderId?.let { orderId ->
                    AppLogger.logScreenEvent("Click on Snooze [snoozeOrder] at order from ${order.providerName}", "Notifications", "Confirmation number is ${order.confirmationNumber}")
                    holder.snoozeButton.isEnabled = false
                    interactionListener.updateOrderStatus(orderId, 3) { success ->
                        if(!success) {
                            holder.updateButtonStates()
                        }
                    }
                }
            }

            holder.detailsButton.setOnClickListener {
                AppLogger.logScreenEvent("Click on Details [details] at order from ${order.providerName}", "Notifications", "Confirmation number is ${order.confirmationNumber}")
                // The click is logged even when the id is null, but details open only for a
                // non-null id.
                order.orderId?.let { orderId ->
                    interactionListener.openOrderDetails(orderId)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    /**
     * Inner so it can read the adapter's context and orderStatuses. The stored order lets
     * updateButtonStates find the status again later, from a click callback.
     */
    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var order: DeliveryOrder? = null
        val orderBackground: View = itemView.findViewById(ResourceIds.order_background)
        val providerIcon: ImageView = itemView.findViewById(ResourceIds.provider_icon)
        val providerName: TextView = itemView.findViewById(ResourceIds.provider_name)
        val orderType: TextView = itemView.findViewById(ResourceIds.order_type)
        val confirmationNumber: TextView = itemView.findViewById(ResourceIds.order_confirmation_number)
        val orderTotal: TextView = itemView.findViewById(ResourceIds.order_total)
        val deliveryDate: TextView = itemView.findViewById(ResourceIds.order_delivery_date)
        val orderStatus: TextView = itemView.findViewById(ResourceIds.order_status)
        val employeeName: TextView = itemView.findViewById(ResourceIds.order_employee)
        val lastUpdated: TextView = itemView.findViewById(ResourceIds.order_last_updated_date)
        val acceptButton: Button = itemView.findViewById(ResourceIds.btn_accept_order)
        val rejectButton: Button = itemView.findViewById(ResourceIds.btn_reject_order)
        val detailsButton: Button = itemView.findViewById(ResourceIds.btn_details_order)
        val snoozeButton: Button = itemView.findViewById(ResourceIds.btn_snooze_order)

        fun bind(order: DeliveryOrder) {
            this.order = order

            providerName.text = order.providerName
            // The match is on exact, case-sensitive names. Any other name, including null, gets
            // the default icon.
            when (order.providerName) {
                "Awesomesauce Delivery" -> providerIcon.setImageResource(DrawableResources.ic_orders_awesomesauce)
                "Dine Time Delivery" -> providerIcon.setImageResource(DrawableResources.ic_orders_dine_time)
                "Chews You Delivery" -> providerIcon.setImageResource(DrawableResources.ic_orders_chews_you)
                "Grub Hub" -> providerIcon.setImageResource(DrawableResources.ic_orders_grubhub)
                else -> providerIcon.setImageResource(DrawableResources.ic_orders_subway_catering)
            }
            // Only the first character is upper-cased, so "pickup" becomes "Pickup". A null
            // shipping method leaves the text null.
            orderType.text = order.shippingMethod?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
            }
            confirmationNumber.text = order.confirmationNumber
            orderTotal.text = order.totalPrice.formatDollarPrice()
            // A null pickup time becomes Date(0), the epoch, before formatting.
            deliveryDate.text =
                Date(order.pickupDeliveryTime ?: 0L).formatDateEmptyPattern()

            // A null id is looked up as "". If no entry is found, a default DeliveryOrderStatus is
            // used instead.
            val status = orderStatuses.getOrElse(order.orderId ?: "") {
                DeliveryOrderStatus()
            }
            // Status codes: 1 accepted, 2 rejected, 3 snoozed, 6 pending
            when (status.status) {
                // A status outside 1, 2, 3 and 6 matches no branch. The recycled view then keeps
                // the text and colour from its previous bind.
                6 -> {
                    orderStatus.text = context?.getString(StringResources2.order_status_pending)
                    context?.let { orderStatus.setTextColor(ContextCompat.getColor(it, ColorIds.colorPrimary)) }
                }
                1 -> {
                    orderStatus.text = context?.getString(StringResources2.order_status_accepted)
                    context?.let { orderStatus.setTextColor(ContextCompat.getColor(it, ColorIds.colorPrimary)) }
                }
                2 -> {
                    orderStatus.text = context?.getString(StringResources2.order_status_rejected)
                    context?.let { orderStatus.setTextColor(ContextCompat.getColor(it, ColorIds.red)) }
                }
                3 -> {
                    orderStatus.text = context?.getString(StringResources2.order_status_snoozed)
                    context?.let { orderStatus.setTextColor(ContextCompat.getColor(it, ColorIds.colorPrimary)) }
                }
            }

            // Null and empty names are both hidden. GONE removes the view from layout, unlike
            // INVISIBLE.
            if (status.employeeName.isNullOrEmpty()) {
                employeeName.visibility = View.GONE
            } else {
                employeeName.visibility = View.VISIBLE
                employeeName.text = status.employeeName
            }
            // The row is visible only when a timestamp exists, so the "" fallback below does not
            // come into play.
            if (status.updatedDateLong == null) {
                lastUpdated.visibility = View.GONE
            } else {
                lastUpdated.visibility = View.VISIBLE
                lastUpdated.text = status.updatedDateLong?.let { Date(it).formatDateEmptyPattern()} ?: ""
            }

            updateButtonStates()
        }

        fun updateButtonStates() {
            // Same fallback as bind: a missing id or a missing entry gives a default status.
            val status = orderStatuses.getOrElse(order?.orderId ?: "") { null } ?: DeliveryOrderStatus()
            // Codes 1 and 2 disable every button. Code 3 keeps accept and reject open but blocks
            // another snooze. Code 6 enables all three. Any other code leaves the buttons as they
            // were.
            when (status.status) {
                1, 2 -> {
                    acceptButton.isEnabled = false
                    rejectButton.isEnabled = false
                    snoozeButton.isEnabled = false
                }
                3 -> {
                    acceptButton.isEnabled = true
                    rejectButton.isEnabled = true
                    snoozeButton.isEnabled = false
                }
                6 -> {
                    acceptButton.isEnabled = true
                    rejectButton.isEnabled = true
                    snoozeButton.isEnabled = true
                }
            }
        }
    }
}
