/*
 * Shows a store's delivery orders in a list that can be filtered to all, pending or snoozed
 * orders, and keeps it in sync with two view-model feeds: one for the orders and one for their
 * statuses keyed by order id. Each feed callback replaces its own copy of the data and re-runs
 * applyFilter with the current filter, which rebuilds the visible subset, the count labels and the
 * adapter contents. Status changes that the adapter asks for first pass through
 * requireEmployeeName, which may prompt for a name and restart the session before the order
 * manager is called. The activity must implement the parent listener, or onAttach throws.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.manager.SessionManager
import app.resources.ColorIds
import app.viewmodel.factory.BasicViewModelFactory
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DimenResources
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds
import com.bridabex.goops.adapters.DeliveryOrderAdapter
import com.bridabex.goops.database.entity.DeliveryOrder
import com.bridabex.goops.database.entity.DeliveryOrderStatus
import com.bridabex.goops.helpers.TimerAlarmScheduler
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.OrderManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.viewmodel.OrderViewModel
import com.bridabex.goops.views.activities.SubOpsMainActivity

/**
 * Acts as the adapter's interaction listener, so row actions come back here as updateOrderStatus
 * and openOrderDetails calls.
 */
class NotificationsFragment : LoadingFragment(), DeliveryOrderAdapter.OrderInteractionListener, SessionManager.SessionListener {

    private var viewModel: OrderViewModel? = null
    private var toolbar: AppToolbar? = null
    private lateinit var parentListener: MvvmFragment.MvvmFragmentListener
    /**
     * Holds the last non-empty order list from the feed, because setOrders ignores null or empty
     * results.
     */
    private var orders: MutableList<DeliveryOrder> = mutableListOf()
    /**
     * Holds the subset for currentFilter and is rebuilt on every applyFilter call.
     */
    private var visibleOrders: List<DeliveryOrder> = emptyList()
    /**
     * Is cleared and refilled in place, never reassigned, so the adapter that holds this reference
     * sees each update. An order with no entry counts as pending, and status 3 counts as snoozed.
     */
    private val statusesByOrderId = mutableMapOf<String, DeliveryOrderStatus>()
    private var adapter: DeliveryOrderAdapter? = null
    private var pendingFilterButton: Button? = null
    private var snoozedFilterButton: Button? = null
    private var allFilterButton: Button? = null
    private var refreshButton: ImageView? = null
    private var ordersRecycler: RecyclerView? = null
    /**
     * Always holds one of the companion constants; the default matches the "all" button that
     * onViewCreated highlights.
     */
    private var currentFilter: String = ORDERS_FILTER_ALL
    /**
     * Is created in onCreate, so it exists before any row can trigger requireEmployeeName.
     */
    private lateinit var sessionManager: SessionManager

    /**
     * If there is no store number, neither feed is observed and the list stays empty.
     * viewLifecycleOwner means this must run only after the view exists.
     */
    private fun observeViewModel() {
        val store = DemoModeManager.getStoreNumber(context) ?: return
        viewModel?.getOrders(store)?.observe(viewLifecycleOwner) { result ->
            setOrders(result)
        }
        viewModel?.getPendingOrders(store)?.observe(viewLifecycleOwner) { result ->
            updateStatuses(result)
        }
    }

    private fun onPendingFilterClick(view: View) {
        AppLogger.logScreenEvent("Displaying pending notifications...", "Notifications", "")
        // The filter is applied before the context check, so the list still updates when the
        // context is gone; only the button colouring is skipped.
        applyFilter(ORDERS_FILTER_PENDING)
        val context = context ?: return
        pendingFilterButton?.setBackgroundColor(ContextCompat.getColor(context, ColorResourceIds.app_button_enabled))
        snoozedFilterButton?.setBackgroundColor(ContextCompat.getColor(context, ColorIds.transparent))
        allFilterButton?.setBackgroundColor(ContextCompat.getColor(context, ColorIds.transparent))
    }

    private fun onSnoozedFilterClick(view: View) {
        AppLogger.logScreenEvent("Displaying snoozed notifications...", "Notifications", "")
        applyFilter(ORDERS_FILTER_SNOOZED)
        val context = context ?: return
        pendingFilterButton?.setBackgroundColor(ContextCompat.getColor(context, ColorIds.transparent))
        snoozedFilterButton?.setBackgroundColor(ContextCompat.getColor(context, ColorResourceIds.app_button_enabled))
        allFilterButton?.setBackgroundColor(ContextCompat.getColor(context, ColorIds.transparent))
    }

    private fun onAllFilterClick(view: View) {
        AppLogger.logScreenEvent("Displaying all notifications...", "Notifications", "")
        applyFilter(ORDERS_FILTER_ALL)
        val context = context ?: return
        pendingFilterButton?.setBackgroundColor(ContextCompat.getColor(context, ColorIds.transparent))
        snoozedFilterButton?.setBackgroundColor(ContextCompat.getColor(context, ColorIds.transparent))
        allFilterButton?.setBackgroundColor(ContextCompat.getColor(context, ColorResourceIds.app_button_enabled))
    }

    // :: Pull (manual) refresh of orders.
    private fun onRefreshClick(view: View) {
        val context = context ?: return
        AppLogger.logScreenEvent("Click on refresh button [refreshOrders]", "Notifications", "")
        // The progress dialog is dismissed only inside the completion callback passed to
        // observeNewOrders.
        ProgressDialogManager.getInstance().showDialog(fragmentManager, getString(StringResources2.notifications_reloading))
        OrderManager(context).observeNewOrders(this) {
            ProgressDialogManager.getInstance().dismiss()
            AppLogger.logScreenEvent("Finished retrieving new orders","Notifications", "")
        }
    }

    /**
     * Calls nextAction with the stored name at once, or shows a prompt and calls it later with the
     * entered name or null.
     */
    private fun requireEmployeeName(nextAction: (name: String?) -> Unit) {
        if (sessionManager.isEmployeeNameMissing()) {
            // The dismiss listener also fires after the positive button closes the dialog, so this
            // flag stops nextAction from running a second time with null.
            var answered = false
            val dialogBuilder = AlertDialog.Builder(requireContext(), StyleIds.MaterialAlertDialogStyle)
            val prompt = dialogBuilder
                .setTitle(StringResources2.prompt_employee_name)
                .setView(LayoutIds.dialog_prompt_session_employee)
                .setPositiveButton(StringResources2.ok) {
                dialog: DialogInterface, which: Int -> answered = true; onEmployeeNameEntered(nextAction, dialog, which)
            }.create()

            prompt.setOnDismissListener {
                if (!answered) onEmployeeDialogDismissed(nextAction, it)
            }

            prompt.show()
            // The window width comes from the unit_400 dimension and the height wraps the content;
            // this is applied after show() so it sizes the dialog that is shown.
            prompt.window?.setLayout(requireContext().getResources().getDimensionPixelOffset(DimenResources.unit_400), WindowManager.LayoutParams.WRAP_CONTENT)
            prompt.window?.setGravity(Gravity.CENTER)
        } else {
            nextAction.invoke(sessionManager.employeeName)
        }
    }

    private fun onEmployeeNameEntered(nextAction: (name: String?) -> Unit, dialog: DialogInterface, which: Int) {
        // The input lives in the dialog's custom view, so it is looked up through the dialog
        // passed to the button callback.
        val view = (dialog as? AlertDialog)
        val employeeNameInput: EditText? = view?.findViewById(ResourceIds.employeeNameTextView)
        val employeeName = employeeNameInput?.text.toString()
        if (employeeName.isNotBlank()) {
            // The current session is ended before a new one starts under the entered name.
            sessionManager.endSession()
            sessionManager.startSession(employeeName)

            val activity = requireActivity()
            if (activity is SubOpsMainActivity) {
                activity.onClose2()
            }

            nextAction.invoke(employeeName)
        } else {
            // A blank entry passes null, which updateOrderStatus treats as a refusal and reports
            // as failure.
            nextAction.invoke(null)
        }
    }

    private fun onEmployeeDialogDismissed(nextAction: (name: String?) -> Unit, dialog: DialogInterface?) {
        nextAction.invoke(null);
    }

    /**
     * Example: with orders A, B, C and D, where A has status 3, B has status 1, and C and D have
     * no status, the labels read all 4, snoozed 1 and pending 2. B appears only under "all". An
     * unknown filter string leaves visibleOrders unchanged.
     */
    private fun applyFilter(filter: String) {
        val context = context
        currentFilter = filter
        // :: filter data set
        when (filter) {
            ORDERS_FILTER_ALL ->
                visibleOrders = orders
            ORDERS_FILTER_SNOOZED ->
                visibleOrders = orders.filter { (statusesByOrderId[it.orderId]?.status == 3) }
            ORDERS_FILTER_PENDING ->
                visibleOrders = orders.filter { (statusesByOrderId[it.orderId]?.status == null) }
        }
        // :: indicate filtered data set sizes
        context?.let {
            // The counts are taken from the full orders list, not visibleOrders, so the labels
            // stay the same whichever filter is active.
            allFilterButton?.text = String.format(it.getString(StringResources2.notifications_filter_all, orders.size))
            var snoozedCount = orders.count { (statusesByOrderId[it.orderId]?.status == 3) }
            snoozedFilterButton?.text = String.format(it.getString(StringResources2.notifications_filter_snoozed, snoozedCount))
            var pendingCount = orders.count { (statusesByOrderId[it.orderId]?.status == null) }
            pendingFilterButton?.text = String.format(it.getString(StringResources2.notifications_filter_pending, pendingCount))
        }
        // :: dispatch to adapter
        adapter?.orders = visibleOrders.toList()
        adapter?.notifyDataSetChanged()
    }

    private fun setOrders(deliveryOrders: List<DeliveryOrder>?) {
        // An emitted null or empty list keeps the previous orders on screen instead of clearing
        // them.
        if (!deliveryOrders.isNullOrEmpty()) {
            orders = deliveryOrders.toMutableList()
        }
        adapter?.orderStatuses = statusesByOrderId
        applyFilter(currentFilter)
    }

    private fun updateStatuses(deliveryOrderStatuses: List<DeliveryOrderStatus>?) {
        // A null result leaves the map empty, so every order counts as pending. If an order id
        // appears twice, the later status wins.
        statusesByOrderId.clear()
        if (deliveryOrderStatuses != null) {
            deliveryOrderStatuses.forEach { status ->
                run {
                    statusesByOrderId.put(status.orderId, status)
                }
            }
        }
        adapter?.orderStatuses = statusesByOrderId
        applyFilter(currentFilter)
    }

    override fun getToolbarImageId(): Int? {
        return if (AppFlavor.hasStoredSubwayValue()) {
            Utilities.getDefaultToolbarImage()
        } else {
            val storeFlavor = AppSettings.getStoreToolbarImage()
            storeFlavor
        }
    }

    /**
     * Status 3 goes through a separate call that also passes 5. On success it shows a toast and
     * schedules a snooze alarm with the same 5. The filter is re-applied whether or not the update
     * succeeded.
     */
    override fun updateOrderStatus(orderId: String, status: Int, nextAction: (success: Boolean) -> Unit) {
        requireEmployeeName { employeeName ->
            if (employeeName == null) {
                nextAction.invoke(false)
            } else {
                // If the context is gone, the method returns without calling nextAction.
                val context = context ?: return@requireEmployeeName
                if (status == 3) {
                    OrderManager(context).updateOrderStatus(orderId, employeeName, status, 5) { success ->
                        if (success) {
                            Toast.makeText(context, String.format(context.getString(StringResources2.order_snooze_toast), 5), Toast.LENGTH_LONG).show()
                            TimerAlarmScheduler.scheduleOrderSnooze(context, orderId, 5)
                        }
                        applyFilter(currentFilter)
                        nextAction.invoke(success)
                    }
                } else {
                    OrderManager(context).updateOrderStatus(orderId, employeeName, status) { success ->
                        applyFilter(currentFilter)
                        nextAction.invoke(success)
                    }
                }
            }
        }
    }

    // ===

    override fun openOrderDetails(orderId: String) {
        // Navigation is delegated to the activity listener captured in onAttach.
        parentListener.goToNotificationDetailsFragment(orderId)
    }

    // ===

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A failed cast is rethrown with a message that names the activity.
            parentListener = activity as MvvmFragment.MvvmFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement MvvmFragmentListener");
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionManager = SessionManager(requireContext(), this)
        // The toolbar is looked up in the activity's view tree, not in this fragment's layout.
        toolbar = activity?.findViewById(ResourceIds.myToolbarView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(LayoutIds.fragment_notifications, container, false)
    }

    override fun onResume() {
        super.onResume()
        // :: setup screen for tablet layout
        if (SubWayApplication.isTablet) {
            toolbar?.title = resources.getString(StringResources2.notifications)
            toolbar?.setImage(DrawableResources.ic_notifications)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ordersRecycler = view.findViewById(ResourceIds.orders_recycler)
        pendingFilterButton = view.findViewById(ResourceIds.delivery_orders_filter_pending)
        snoozedFilterButton = view.findViewById(ResourceIds.delivery_orders_filter_snoozed)
        allFilterButton = view.findViewById(ResourceIds.delivery_orders_filter_all)
        refreshButton = view.findViewById(ResourceIds.delivery_orders_refresh)
        // :: setup viewModel
        val app = SubWayApplication.getDeliveryRepository()
        val factory = BasicViewModelFactory(app)
        // The view model is scoped to this fragment and built with the delivery repository from
        // the application.
        viewModel = ViewModelProvider(this, factory)[OrderViewModel::class.java]
        // :: setup recycler + data
        adapter = DeliveryOrderAdapter(context, orders, statusesByOrderId, this)
        ordersRecycler?.adapter = adapter
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        ordersRecycler?.layoutManager = layoutManager
        // The feeds are observed only after the adapter is attached, so the first emission reaches
        // it through applyFilter.
        observeViewModel()
        // :: subscribe to order feeds
        context?.let {
            // Subscribes to new orders with an empty completion callback. The button colours here
            // match the default "all" filter.
            OrderManager(it).observeNewOrders(this) { }
            // highlight the "all" filter button
            pendingFilterButton?.setBackgroundColor(ContextCompat.getColor(it, ColorIds.transparent))
            snoozedFilterButton?.setBackgroundColor(ContextCompat.getColor(it, ColorIds.transparent))
            allFilterButton?.setBackgroundColor(ContextCompat.getColor(it, ColorResourceIds.app_button_enabled))
        }
        // :: setup listeners
        pendingFilterButton?.setOnClickListener(this::onPendingFilterClick)
        snoozedFilterButton?.setOnClickListener(this::onSnoozedFilterClick)
        allFilterButton?.setOnClickListener(this::onAllFilterClick)
        refreshButton?.setOnClickListener(this::onRefreshClick)
    }

    /**
     * These strings are the only values applyFilter matches, and currentFilter stores one of them.
     */
    companion object {
        const val ORDERS_FILTER_PENDING = "pending"
        const val ORDERS_FILTER_SNOOZED = "snoozed"
        const val ORDERS_FILTER_ALL = "all"
    }

}
