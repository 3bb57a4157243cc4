/*
 * Shows one daily report as a table of items, letting the user step between days, switch
 * locations, edit quantities and submit. A StoreConfig argument and an optional report argument
 * build a BriroBexReportViewModel, and its LiveData for the current report, the items, the loading
 * state and the submitting flag drive the screen. The submitting flag works as edit mode: it
 * switches header sizes, menu items and adapter prefill, and the Edit and Review menu actions set
 * and clear it. Only on tablets does the fragment build the item adapter, the day and search
 * listeners and the totals footer, and edits made there go back into the ViewModel through
 * commitChangesToItem. Refreshes come from pull-to-sync, which hands off to the host activity, and
 * from a DataRefreshEvent on the app bus, which reloads the same day.
 */
package com.bridabex.goops.views.fragments.brirobex

import android.content.Context
import android.content.DialogInterface
import android.inputmethodservice.Keyboard
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.popups.BriroBexItemDetailsPopup
import app.ui.popups.QuantityOverlayPopup
import app.callbacks.SyncCallback
import com.bridabex.goops.manager.SessionManager
import app.inventory.model.BriroBexItem
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import model.Status2
import app.inventory.factory.BriroBexReportViewModelFactory
import app.bus.MainBus
import app.events.DataRefreshEvent
import app.inventory.NumberFormats
import math.ViewHelper.dpToPx
import com.bridabex.goops.R
import com.bridabex.goops.adapters.BriroBexReportAdapter
import com.bridabex.goops.adapters.LocationSelectionAdapter
import com.bridabex.goops.customviews.FloatingKeyboardView
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.SyncAlarmScheduler
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.formatToEEEEMMMMdd
import com.bridabex.goops.views.fragments.BasePageDialogFragment
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.viewmodel.BriroBexReportViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * This fragment displays a report page.
 * The page can be editable
 */
class BriroBexReportFragment : BasePageDialogFragment(), SwipeRefreshLayout.OnRefreshListener {
    /*
    TAGs
     */
    companion object {
        const val TAG: String = "DailyReportFragment"
        /**
         * Argument key for the StoreConfig, read back with getSerializable in setupFromArguments;
         * without it no ViewModel is built and the page stays unbound.
         */
        const val ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG =
            "ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG"
        /**
         * Argument key for an optional BriroBexReport, read with getParcelable and handed to the
         * ViewModel factory; when absent, null is passed.
         */
        const val ARG_DAILY_PRODUCTION_REPORT_KEY =
            "ARG_DAILY_PRODUCTION_REPORT_KEY"
    }

    /**
     * Settings
     */
    var dropDownWidth: Int? = null
    /**
     * Host activity cast in onAttach; onRefresh triggers a sync through it with true, a successful
     * submit with false.
     */
    private lateinit var syncListener: SyncCallback
    private var toolbar: AppToolbar? = null
    /**
     * The host activity, used to add the report menu provider for the lifetime of the view.
     */
    private var menuHost: MenuHost? = null

    /**
     * Popups
     */
    private var productKeyboard: BriroBexItemDetailsPopup? = null
    /**
     * Both popups are built in onViewCreated around the root layout; the quantity overlay also
     * needs keyboardView, so either can be null and the code here reaches them through safe calls.
     */
    private var floatingKeyboard: QuantityOverlayPopup? = null

    /**
     * System
     */
    private var disposables: CompositeDisposable =
        CompositeDisposable()

    /**
     * Data + adapter
     */
    private var viewModel: BriroBexReportViewModel? = null
    /**
     * Assigned only in onViewCreated when SubWayApplication.isTablet is true; being lateinit,
     * reading it before then or on a non-tablet throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: BriroBexReportAdapter
    /**
     * Separates user choices from programmatic ones in the location spinner. Code that calls
     * setSelection clears it first, so the resulting onItemSelected only sets it back to true
     * instead of switching location; a touch sets it to true before the selection arrives.
     */
    private var userTouchedSpinner: Boolean = false

    /**
     * Views
     */
    private var swipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout? = null
    /**
     * Gets its key layout in onViewCreated and is wrapped by the quantity overlay popup.
     */
    private var keyboardView: FloatingKeyboardView? = null
    private var rootLayout: android.widget.RelativeLayout? = null
    private var recyclerView: androidx.recyclerview.widget.RecyclerView? = null
    private var searchView: SearchView? = null
    private var previousDayLayout: android.widget.RelativeLayout? = null
    private var nextDayLayout: android.widget.RelativeLayout? = null
    private var arrowLeft: android.widget.ImageView? = null
    private var arrowRight: android.widget.ImageView? = null
    private var previousDayButton: android.widget.Button? = null
    private var nextDayButton: android.widget.Button? = null
    private var statusImage: android.widget.ImageView? = null
    private var dateText: android.widget.TextView? = null
    private var emptyReportText: android.widget.TextView? = null
    private var emptyReportLayout: android.widget.RelativeLayout? = null
    private var locationSpinner: Spinner? = null
    private var loadingIndicator: android.widget.ProgressBar? = null
    private var locationSelectorLayout: android.widget.LinearLayout? = null
    private var pickerListener: BriroBexReportPickerDialogFragment.ProductionReportPickerListener? = null

    // Table Header Views
    private var badLabelsHeader: android.widget.TextView? = null
    /**
     * Column headers that setEditMode sets to 18sp in edit mode and 14sp otherwise.
     */
    private var madeHeader: android.widget.TextView? = null
    private var carryOverHeader: android.widget.TextView? = null
    private var throwAwayHeader: android.widget.TextView? = null

    // Header layouts hidden in edit mode
    private var shelfLifeHeaderLayout: android.widget.RelativeLayout? = null
    /**
     * Column header layouts set to GONE in edit mode and to VISIBLE again when edit mode ends.
     */
    private var packagesSoldHeaderLayout: android.widget.RelativeLayout? = null
    private var salesAmountHeaderLayout: android.widget.RelativeLayout? = null

    // Footer Views
    private var tableFooterLayout: ConstraintLayout? = null
    /**
     * Headers that auto-size from 13sp up to a bound that setEditMode sets to 18sp in edit mode
     * and 14sp otherwise.
     */
    private var productLeftHeader: android.widget.TextView? = null
    private var eveningLeftHeader: android.widget.TextView? = null
    private var morningLeftHeader: android.widget.TextView? = null
    /**
     * Totals written by updateTotals from the ViewModel's current items, on tablets only.
     */
    private var totalMadeText: android.widget.TextView? = null
    private var totalCarriedOverText: android.widget.TextView? = null
    private var totalBadLabelsText: android.widget.TextView? = null
    private var totalEveningLeftText: android.widget.TextView? = null
    private var totalMorningLeftText: android.widget.TextView? = null
    private var totalPackagesSoldText: android.widget.TextView? = null
    private var totalSalesAmountText: android.widget.TextView? = null
    private var totalCarryOverText: android.widget.TextView? = null
    private var totalThrowAwayText: android.widget.TextView? = null

    /**
     * Drop-down widths in pixels for the location spinner. The tablet value is the minimum the
     * layout listener applies, and the default is the fallback for a null dropDownWidth.
     */
    private val defaultDropDownWidth = 500
    private val tabletDropDownWidth = 700

    /**
     * Builds the ViewModel from the arguments and subscribes the page to it. With no StoreConfig
     * argument, or when InventoryModule.getInstance() returns null, nothing happens and viewModel
     * stays null. The viewModels delegate uses the factory only when no ViewModel exists yet for
     * this fragment, so the report argument matters only on first creation.
     */
    private fun setupFromArguments() {
        val storeConfig: StoreConfig? =
            arguments?.getSerializable(
                ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG
            ) as? StoreConfig
        storeConfig?.let { current ->
            val completedReport =
                arguments?.getParcelable<BriroBexReport>(
                    ARG_DAILY_PRODUCTION_REPORT_KEY
                )
            val module =
                InventoryModule.getInstance()

            module?.let { inv ->
                val reportViewModel: BriroBexReportViewModel by viewModels {
                    BriroBexReportViewModelFactory(
                        inv,
                        current,
                        completedReport
                    )
                }

                AppLogger.logMessage(
                    "dbg102 viewmodel to fill ${reportViewModel.getBriroBexItems().value?.size}"
                )

                viewModel = reportViewModel

                AppLogger.logMessage(
                    "dbg102 viewmodel to fill ${
                        viewModel?.getBriroBexItems()?.value?.size
                    }"
                )

                // The submitting flag acts as edit mode here: true enters it, and false leaves it
                // and recomputes the footer totals. A null value is ignored.
                viewModel?.let { model ->
                    model.getIsSubmitting().observe(
                        getViewLifecycleOwner()
                    ) { submitting ->
                        submitting
                            ?.let {
                                setEditMode(it)

                                if (!it) {
                                    updateTotals()
                                }
                            }
                    }
                    setupLocationSpinner()

                    // Captured by the report observer and true until the first non-null report, so
                    // only that report moves the spinner. Example: emissions null, A, B call
                    // bindReport with true, true, false, and only A selects a location.
                    var locationSpinnerNotInitialized: Boolean = true
                    AppLogger.logMessage(
                        "dbg 112 ${
                            model.getBriroBexItems().value?.size
                        }"
                    )
                    // Removing first means a repeated call does not leave two observers on the
                    // same owner, each of which would bind every report.
                    model.getCurrentReport().removeObservers(getViewLifecycleOwner())
                    model.getCurrentReport().observe(
                        getViewLifecycleOwner()
                    ) { report ->
                        bindReport(
                            model,
                            locationSpinnerNotInitialized,
                            report
                        )
                        if (report != null) {
                            locationSpinnerNotInitialized = false
                        }
                    }
                    AppLogger.logMessage(
                        "dbg 112.5 ${
                            model.getBriroBexItems().value?.size
                        }"
                    )

                    // Same remove-then-observe order as the report observer above.
                    model.getIsLoading().removeObservers(getViewLifecycleOwner())
                    model.getIsLoading().observe(
                        getViewLifecycleOwner()
                    ) { loading ->
                        updateLoadingIndicator(
                            loading
                        )
                    }
                }
            }
        }
    }

    /**
     * Applies one report to the page: date, status icon, empty message, and on the first report
     * only, the spinner's location. The item and day-availability observers are registered again
     * on each call so the item observer carries this report into bindItems. The submitting flag is
     * then reset from isEditable, which moves the page into or out of edit mode through the
     * observer in setupFromArguments.
     */
    private fun bindReport(
        model: BriroBexReportViewModel,
        locationSpinnerNotInitialized: Boolean,
        report: BriroBexReport?
    ) {
        dateText?.let { dateView ->
            val text =
                report?.reportDate?.formatToEEEEMMMMdd() ?: ""
            dateView.text = text
        }

        // Drops the observers left from the previous report before adding new ones;
        // detachObservers removes them only on tablets.
        detachObservers()

        model.getBriroBexItems().observe(
            getViewLifecycleOwner()
        ) { it ->
            bindItems(
                model,
                report,
                it
            )
        }

        // Day availability sets the enabled state of the previous and next controls, undoing the
        // disabling done in the click handlers.
        model.isPreviousDayAvailable.observe(
            getViewLifecycleOwner()
        ) { it ->
            updatePreviousDayEnabled(
                it
            )
        }
        model.isNextDayAvailable.observe(
            getViewLifecycleOwner()
        ) { it ->
            updateNextDayEnabled(
                it
            )
        }

        // The icon is cleared when there is no report, no icon resource or no context.
        statusImage?.let {
            it.setImageDrawable(
                report?.statusIconRes?.let { rc -> it.context?.let { c -> ContextCompat.getDrawable(c, rc) } }
            )
        }

        // An empty report hides the list with INVISIBLE rather than GONE, so the list keeps its
        // space beneath the message.
        if (report?.status == Status2.Empty) {
            emptyReportText?.visibility = View.VISIBLE
            emptyReportLayout?.visibility = View.VISIBLE
            recyclerView?.visibility = View.INVISIBLE
        } else {
            emptyReportLayout?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }

        // userTouchedSpinner is cleared first, so the onItemSelected that this setSelection fires
        // is not treated as a user choice and does not switch location again.
        if (report != null && locationSpinnerNotInitialized) {
            userTouchedSpinner = false

            locationSpinner?.apply {
                val availableSessions = model.sessionLocations
                val currentReportLocationNumber = report.locationNumber

                // Matches on locationNumber, and setSelection gets the index of the first session
                // carrying the report's number.
                val selectedSession = availableSessions.firstOrNull {
                    it.locationNumber == currentReportLocationNumber
                }

                setSelection(availableSessions.indexOf(selectedSession))
            }
        }

        // Edit mode follows the report, because the flag is set from isEditable each time a report
        // binds.
        model.setSubmitting(model.isEditable())

        // Rebuilds the menu so that onPrepareMenu sees the new report and flag.
        activity?.invalidateOptionsMenu()

        // Stops any pull-to-refresh spinner once a report has been bound.
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Puts a new item list in the table and recomputes totals. When isEmptyWithItems says the
     * report is empty although items exist, it reloads the same day. The adapter update and the
     * commit loop run only on tablets, and updateTotals writes only there too.
     */
    private fun bindItems(
        model: BriroBexReportViewModel,
        report: BriroBexReport?,
        briroBexNomeItems: List<BriroBexItem>
    ) {
        AppLogger.logMessage(
            "dbg 112.3 ${briroBexNomeItems.size} ^ ${
                model.getBriroBexItems().value?.size
            }"
        )

        // Items are shown sorted by name whatever order the ViewModel supplies. Positions passed
        // to onValueChanged refer to this sorted list.
        if (SubWayApplication.isTablet) {
            adapter.items =
                briroBexNomeItems.sortedBy { it.name }
            // Each item of the sorted list is passed to commitChangesToItem once per emission, the
            // same call an edit makes through onValueChanged.
            adapter.items.forEach { item ->
                model.commitChangesToItem(
                    item
                )
            }
        }

        updateTotals()

        // Observers are dropped before reloading so this item observer, which holds the current
        // report, is not called with the reloaded items; bindReport adds new ones when the next
        // report arrives.
        if (model.isEmptyWithItems(
                report,
                briroBexNomeItems
            )
        ) {
            detachObservers()
            model.reloadSameDay()
        }
    }

    /**
     * Enables or disables the layout, arrow and button of the previous-day control together; the
     * isPreviousDayAvailable observer calls it.
     */
    private fun updatePreviousDayEnabled(enabled: Boolean) {
        previousDayLayout?.setEnabled(enabled)
        arrowLeft?.setEnabled(enabled)
        previousDayButton?.setEnabled(enabled)
    }

    private fun updateNextDayEnabled(enabled: Boolean) {
        nextDayLayout?.setEnabled(enabled)
        nextDayButton?.setEnabled(enabled)
        arrowRight?.setEnabled(enabled)
    }

    private fun updateLoadingIndicator(isLoading: Boolean) {
        loadingIndicator?.visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Lightweight helpers
     */

    private fun onContainerClick(view: View) {
        // Tapping the page background closes both popups.
        productKeyboard?.hideWithAnimation()
        floatingKeyboard?.hide()
    }

    /**
     * Detaches observers before moving so the old report's item observer does not receive the new
     * day's items. It then disables the previous-day control at once, so further taps do nothing
     * until the isPreviousDayAvailable observer, registered again in bindReport, sets its state.
     */
    private fun onPreviousDayClick(view: View) {
        detachObservers()
        viewModel?.goToPreviousDay()

        previousDayLayout?.setEnabled(false)
        arrowLeft?.setEnabled(false)
        previousDayButton?.setEnabled(false)

        productKeyboard?.hideWithAnimation()
        floatingKeyboard?.hide()
    }

    /**
     * Same order as the previous-day path, except that only the next-day layout is disabled here;
     * the arrow and button keep their state until isNextDayAvailable emits.
     */
    private fun onNextDayClick(view: View) {
        detachObservers()
        viewModel?.goToNextDay()

        nextDayLayout?.setEnabled(false)

        productKeyboard?.hideWithAnimation()
        floatingKeyboard?.hide()
    }

    /**
     * Only a Modified report offers a reset; tapping the icon in any other status does nothing.
     * The Reset button calls resetBriroBexReport, and Cancel has no listener, so it just closes
     * the dialog.
     */
    private fun onStatusClick(view: View) {
        val status = viewModel?.getCurrentReport()?.value?.status
        if (status == Status2.Modified) {
            context?.let { ctx ->
                AlertDialog.Builder(
                    ctx,
                    R.style.MaterialAlertDialogStyle
                )
                    .setTitle(
                        getString(
                            R.string.daily_production_report_reset_title
                        )
                    )
                    .setMessage(
                        getString(
                            R.string.daily_production_report_reset_message
                        )
                    )
                    .setPositiveButton(
                        getString(
                            R.string.reset
                        )
                    ) { dialog, which ->
                        onResetConfirmed(dialog, which)
                    }
                    .setNegativeButton(
                        getString(
                            R.string.cancel
                        ),
                        null
                    )
                    .create()
                    .show()
            }
        }
    }

    private fun onResetConfirmed(dialog: DialogInterface, which: Int) {
        viewModel?.resetBriroBexReport()
    }

    /**
     * Assigning filterText to itself runs the adapter's filterText setter again with the same text
     * when the search field opens.
     */
    private fun onSearchOpened(view: View) {
        adapter.filterText =
            adapter.filterText
    }

    /*
    Bus events
     */
    private fun onBusEvent(event: Any?) {
        if (event is DataRefreshEvent) {
            val fragmentName =
                BriroBexReportsFragment::class.java.simpleName
            AppLogger.logScreenEvent(
                "Finished refreshing...",
                fragmentName,
                ""
            )

            viewModel?.reloadSameDay()
        }
    }

    /**
     * Helpers
     */

    private fun detachObservers() {
        if(SubWayApplication.isTablet) {
            viewModel?.getBriroBexItems()?.removeObservers(getViewLifecycleOwner())
            viewModel?.isPreviousDayAvailable?.removeObservers(getViewLifecycleOwner())
            viewModel?.isNextDayAvailable?.removeObservers(getViewLifecycleOwner())
        }
    }

    /**
     * Ends edit mode for review. setQuery with submit true sends the empty query to
     * onQueryTextSubmit, which on tablets already clears the adapter filter, and the direct
     * assignment does the same. Setting the flag to false makes the observer run
     * setEditMode(false) and updateTotals.
     */
    private fun clearSearch() {
        searchView?.setQuery("", true)
        if (SubWayApplication.isTablet) adapter.filterText = ""
        searchView?.clearFocus()
        viewModel?.setSubmitting(false)
    }

    /**
     * Wires the location selector once a ViewModel exists. With no available sessions the whole
     * selector is hidden and no listeners are added. Otherwise it sizes the drop-down after the
     * first layout and fills the spinner with sessionLocations plus a footer entry. Picking a
     * session switches the ViewModel's sub-location; picking the footer restores the previous
     * entry and opens the report picker dialog.
     */
    private fun setupLocationSpinner() {
        viewModel?.let { model ->
            if (!model.hasAvailableSessions()) {
                locationSelectorLayout?.visibility = View.GONE
                return
            }

            activity?.let { hostActivity ->
                locationSpinner?.viewTreeObserver?.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Runs after the spinner is laid out, when its width is known. The
                            // drop-down is at least tabletDropDownWidth pixels: a 450px spinner
                            // gets 700, and a 900px spinner keeps 900. The listener removes itself
                            // so this runs once.
                            dropDownWidth =
                                locationSpinner?.let {
                                    it.width.coerceAtLeast(
                                        tabletDropDownWidth
                                    )
                                } ?: 0
                            locationSpinner?.dropDownWidth = dropDownWidth ?: defaultDropDownWidth
                            locationSpinner?.viewTreeObserver
                                ?.removeOnGlobalLayoutListener(
                                    this
                                )
                        }
                    }
                )

                val locationAdapter =
                    LocationSelectionAdapter(
                        hostActivity,
                        model.sessionLocations,
                        getString(
                            R.string.daily_production_report_location_selector_footer
                        )
                    )
                locationSpinner?.setAdapter(locationAdapter)
                locationSpinner?.setOnItemSelectedListener(
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // A callback while the flag is false, such as the first selection or
                            // one following a programmatic setSelection, only sets the flag.
                            // Example with three sessions: positions 0 to 2 switch location and
                            // position 3 is the footer.
                            if (userTouchedSpinner) {
                                // The position past the last location is the footer entry
                                if (position >= model.sessionLocations.size) {
                                    // The flag is cleared before setSelection so the callback this
                                    // causes does not switch location.
                                    userTouchedSpinner = false

                                    // Moves back to the entry matching the ViewModel's current
                                    // storeConfig location, then opens the picker so a report can
                                    // be chosen there.
                                    val originalLocation =
                                        model.sessionLocations.firstOrNull {
                                            it.locationNumber ==
                                                    model.storeConfig.locationNumber
                                        }
                                    val originalIndex =
                                        model.sessionLocations.indexOf(
                                            originalLocation
                                        )
                                    locationSpinner?.setSelection(originalIndex)
                                    locationAdapter.setSelectedPosition(originalIndex)

                                    BriroBexReportPickerDialogFragment
                                        .newInstance().show(
                                            hostActivity.getSupportFragmentManager(),
                                            BriroBexReportPickerDialogFragment::class.simpleName
                                        )
                                    return
                                }

                                // Observers are dropped before switching so the old report's item
                                // observer does not receive the new location's items.
                                detachObservers()

                                val location =
                                    model.sessionLocations[position]
                                model.switchSubLocation(
                                    location
                                )
                                // Tells the location adapter which entry to mark as selected; the
                                // footer path does the same with the restored index.
                                locationAdapter.setSelectedPosition(position)
                            } else {
                                userTouchedSpinner = true
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                )

                locationSpinner?.setOnTouchListener { view, event ->
                    onSpinnerTouch(
                        view,
                        event
                    )
                }
                locationSpinner?.setOnFocusChangeListener { view, focused ->
                    onSpinnerFocusChange(
                        view,
                        focused
                    )
                }

                locationSelectorLayout?.setOnClickListener { view ->
                    onLocationHeaderClick(
                        view
                    )
                }
                locationSelectorLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Any touch on the spinner marks the next selection as the user's. Returning false leaves the
     * event to the spinner, so it still opens its list.
     */
    private fun onSpinnerTouch(
        view: View,
        event: MotionEvent
    ): Boolean {
        userTouchedSpinner = true
        return false
    }

    /**
     * When the spinner gains focus the item adapter's resetPendingTasks is called; losing focus
     * does nothing.
     */
    private fun onSpinnerFocusChange(
        view: View,
        focused: Boolean
    ) {
        if (focused) {
            adapter.resetPendingTasks()
        }
    }

    /**
     * A tap anywhere on the selector header opens the spinner, as if the spinner itself had been
     * tapped.
     */
    private fun onLocationHeaderClick(view: View) {
        locationSpinner?.performClick()
    }

    /**
     * Acts only when the submitting flag is exactly false; true or null does nothing. If
     * allItemsComplete is true, a confirmation dialog leads to submitReport; otherwise a dialog
     * with only OK explains the report is incomplete, and nothing is sent.
     */
    private fun confirmSubmit() {
        if (viewModel?.getIsSubmitting()?.value == false) {
            context?.let { ctx ->
                val model = viewModel
                val shouldSubmit =
                    model != null &&
                            model.allItemsComplete()

                if (shouldSubmit) {
                    AlertDialog.Builder(
                        ctx,
                        R.style.MaterialAlertDialogStyle
                    )
                        .setTitle(
                            getString(
                                R.string.daily_production_report_submit_title
                            )
                        )
                        .setMessage(
                            getString(
                                R.string.daily_production_report_submit_message
                            )
                        )
                        .setPositiveButton(
                            getString(
                                R.string.submit
                            )
                        ) { dialog, which ->
                            onSubmitConfirmed(ctx, dialog, which)
                        }
                        .setNegativeButton(
                            getString(
                                R.string.cancel
                            ),
                            null
                        )
                        .create()
                        .show()
                } else {
                    AlertDialog.Builder(
                        ctx,
                        R.style.MaterialAlertDialogStyle
                    )
                        .setTitle(
                            getString(
                                R.string.daily_production_report_incomplete_title
                            )
                        )
                        .setMessage(
                            getString(
                                R.string.daily_production_report_incomplete_message
                            )
                        )
                        .setPositiveButton(
                            getString(
                                R.string.ok
                            ),
                            null
                        )
                        .create()
                        .show()
                }
            }
        }
    }

    private fun onSubmitConfirmed(
        ctx: Context,
        dialog: DialogInterface,
        which: Int
    ) {
        submitReport(ctx)
    }

    /**
     * Shows a progress dialog, then submits with the operator name from SessionManager and the
     * current time. The ViewModel gets three callbacks, and each first dismisses the progress
     * dialog. The first shows a success toast and triggers a sync with false; the second shows an
     * error dialog and the third a queued dialog. Retry in either calls submitReport again, taking
     * a fresh Date and operator name.
     */
    private fun submitReport(ctx: Context) {
        ProgressDialogManager.getInstance().showDialog(
            getParentFragmentManager(),
            getString(
                R.string.daily_production_report_submit_progress
            )
        )

        val staffName =
            SessionManager(ctx).getSessionOperatorName()
        val now = Date()
        val model = viewModel ?: return

        model.submitReport(
            staffName,
            now,
            {
                ProgressDialogManager.getInstance().dismiss()
                Toast.makeText(
                    ctx,
                    R.string.daily_production_report_submit_success,
                    Toast.LENGTH_LONG
                ).show()
                syncListener.onSyncTriggered(false)
            },
            {
                ProgressDialogManager.getInstance().dismiss()
                AlertDialog.Builder(
                    ctx,
                    R.style.MaterialAlertDialogStyle
                )
                    .setTitle(
                        getString(
                            R.string.str_error
                        )
                    )
                    .setMessage(
                        getString(
                            R.string.daily_production_report_submit_failed_message
                        )
                    )
                    .setPositiveButton(
                        getString(
                            R.string.retry
                        )
                    ) { _, _ -> submitReport(ctx) }
                    .setNegativeButton(
                        getString(
                            R.string.cancel
                        ),
                        null
                    )
                    .create()
                    .show()
            },
            {
                ProgressDialogManager.getInstance().dismiss()
                AlertDialog.Builder(
                    ctx,
                    R.style.MaterialAlertDialogStyle
                )
                    .setTitle(
                        getString(
                            R.string.daily_production_report_queued_title
                        )
                    )
                    .setMessage(
                        getString(
                            R.string.daily_production_report_queued_message
                        )
                    )
                    .setPositiveButton(
                        getString(
                            R.string.retry
                        )
                    ) { _, _ -> submitReport(ctx) }
                    .setNegativeButton(
                        getString(
                            R.string.ok
                        ),
                        null
                    )
                    .create()
                    .show()
            }
        )
    }

    /**
     * Switches the table between edit and view layouts; the menu is rebuilt on every call, but
     * header, footer and adapter changes apply only on tablets. Edit mode enlarges headers to
     * 18sp, lets the three left headers auto-size from 13 to 18sp, hides the shelf life, packages
     * sold and sales amount columns and collapses the footer. Leaving it hides the quantity
     * overlay and restores 14sp, the 13 to 14sp range, those columns and a 60dp footer.
     */
    private fun setEditMode(isEditMode: Boolean) {
        activity?.invalidateOptionsMenu()

        if (SubWayApplication.isTablet) {
            if (isEditMode) {
                madeHeader?.setTextSize(
                    android.util.TypedValue.COMPLEX_UNIT_SP,
                    18f
                )
                badLabelsHeader?.setTextSize(
                    android.util.TypedValue.COMPLEX_UNIT_SP,
                    18f
                )
                productLeftHeader?.let {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        it,
                        13,
                        18,
                        1,
                        android.util.TypedValue.COMPLEX_UNIT_SP
                    )
                }
                eveningLeftHeader?.let {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        it,
                        13,
                        18,
                        1,
                        android.util.TypedValue.COMPLEX_UNIT_SP
                    )
                }
                morningLeftHeader?.let {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        it,
                        13,
                        18,
                        1,
                        android.util.TypedValue.COMPLEX_UNIT_SP
                    )
                }
                carryOverHeader?.setTextSize(
                    android.util.TypedValue.COMPLEX_UNIT_SP,
                    18f
                )
                throwAwayHeader?.setTextSize(
                    android.util.TypedValue.COMPLEX_UNIT_SP,
                    18f
                )

                shelfLifeHeaderLayout?.visibility = View.GONE
                packagesSoldHeaderLayout?.visibility = View.GONE
                salesAmountHeaderLayout?.visibility = View.GONE
                (tableFooterLayout?.layoutParams as? ViewGroup.LayoutParams)?.height = 0
            } else {
                // Any open quantity overlay is closed when editing ends.
                floatingKeyboard?.hide {}
                madeHeader?.setTextSize(
                    android.util.TypedValue.COMPLEX_UNIT_SP,
                    14f
                )
                badLabelsHeader?.setTextSize(
                    android.util.TypedValue.COMPLEX_UNIT_SP,
                    14f
                )
                productLeftHeader?.let {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        it,
                        13,
                        14,
                        1,
                        android.util.TypedValue.COMPLEX_UNIT_SP
                    )
                }
                eveningLeftHeader?.let {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        it,
                        13,
                        14,
                        1,
                        android.util.TypedValue.COMPLEX_UNIT_SP
                    )
                }
                morningLeftHeader?.let {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        it,
                        13,
                        14,
                        1,
                        android.util.TypedValue.COMPLEX_UNIT_SP
                    )
                }
                carryOverHeader?.setTextSize(
                    android.util.TypedValue.COMPLEX_UNIT_SP,
                    14f
                )
                throwAwayHeader?.setTextSize(
                    android.util.TypedValue.COMPLEX_UNIT_SP,
                    14f
                )

                shelfLifeHeaderLayout?.visibility = View.VISIBLE
                packagesSoldHeaderLayout?.visibility = View.VISIBLE
                salesAmountHeaderLayout?.visibility = View.VISIBLE
                (tableFooterLayout?.layoutParams as? ViewGroup.LayoutParams)?.height =
                    dpToPx(
                        60
                    )
            }

            // The adapter's preFilled is true exactly while edit mode is on.
            adapter.preFilled = isEditMode
        }
    }

    /**
     * Recomputes the footer from the ViewModel's current item list, on tablets only. A null list
     * gives zero for every total, and a null field in an item counts as zero. Each total reads the
     * LiveData value again, so all of them reflect the list present when the call runs.
     */
    private fun updateTotals() {
        if(SubWayApplication.isTablet) {
            viewModel?.let { model ->
                val intFormat = NumberFormats.integerFormat

                val totalMade =
                    model.getBriroBexItems().value?.sumOf { it.made } ?: 0
                totalMadeText?.text = intFormat.format(totalMade)

                val totalCarriedOver =
                    model.getBriroBexItems().value?.sumOf {
                        it.carriedOverFromPreviousDay
                    } ?: 0
                // Carried-over stock shows with a plus sign only when positive, so items carrying
                // 2 and 3 give +5. At zero the view is hidden with INVISIBLE and keeps its place
                // in the footer.
                if (totalCarriedOver > 0) {
                    totalCarriedOverText?.visibility = View.VISIBLE
                    totalCarriedOverText?.text = "+" + intFormat.format(totalCarriedOver)
                } else {
                    totalCarriedOverText?.visibility = View.INVISIBLE
                }

                val totalBadLabels =
                    model.getBriroBexItems().value?.sumOf {
                        it.getEffectiveBadLabels() ?: 0
                    } ?: 0
                totalBadLabelsText?.text = intFormat.format(totalBadLabels)

                val totalEveningLeft =
                    model.getBriroBexItems().value?.sumOf {
                        it.eveningLeft ?: 0
                    } ?: 0
                totalEveningLeftText?.text = intFormat.format(totalEveningLeft)

                val totalMorningLeft =
                    model.getBriroBexItems().value?.sumOf {
                        it.morningLeft ?: 0
                    } ?: 0
                totalMorningLeftText?.text = intFormat.format(totalMorningLeft)

                // The packages-sold total is the sum of getRemainingMorning over the items.
                val totalPackagesSold =
                    model.getBriroBexItems().value?.sumOf {
                        it.getRemainingMorning() ?: 0
                    } ?: 0
                totalPackagesSoldText?.text = intFormat.format(totalPackagesSold)

                // The first item's currency formats the whole sales total; an empty or null list
                // passes null to getCurrencyFormat.
                val currencyFormat =
                    NumberFormats.getCurrencyFormat(
                        model.getBriroBexItems().value?.firstOrNull()?.currency
                    )
                val totalSalesAmount =
                    model.getBriroBexItems().value?.sumOf {
                        it.totalValue ?: 0.0
                    } ?: 0.0
                totalSalesAmountText?.text =
                    currencyFormat.format(totalSalesAmount)

                val totalCarryOver =
                    model.getBriroBexItems().value?.sumOf {
                        it.carryOver ?: 0
                    } ?: 0
                totalCarryOverText?.text = intFormat.format(totalCarryOver)

                val totalThrowAway =
                    model.getBriroBexItems().value?.sumOf {
                        it.throwAway ?: 0
                    } ?: 0
                totalThrowAwayText?.text = intFormat.format(totalThrowAway)
            }
        }
    }

    /**
     * Applies a report chosen outside the spinner, and ignores a null report. After
     * switchSubLocation, the spinner moves to the session whose locationNumber matches the
     * ViewModel's storeConfig as read after the switch; if none matches, indexOf gives -1 and the
     * spinner is left alone. userTouchedSpinner is cleared first so this selection does not switch
     * location a second time.
     */
    fun onBriroBexReportSelected(
        briroBexReport: BriroBexReport?,
        storeConfig: StoreConfig
    ) {
        if (briroBexReport == null) {
            return
        }
        viewModel?.switchSubLocation(storeConfig, briroBexReport)

        val selectedIndex =
            viewModel?.sessionLocations?.let { locations ->
                val selectedLocation =
                    viewModel?.sessionLocations?.firstOrNull {
                        it.locationNumber == viewModel?.storeConfig?.locationNumber
                    }
                locations.indexOf(selectedLocation)
            }
        if (selectedIndex != null && selectedIndex >= 0) {
            userTouchedSpinner = false
            locationSpinner?.setSelection(selectedIndex)
        }
    }

    /**
     * Lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        // The toolbar is looked up among the host activity's views, so it stays null if the
        // activity has no view with that id at this point.
        super.onCreate(savedInstanceState)
        toolbar =
            activity?.findViewById(
                R.id.myToolbarView
            )
    }

    /**
     * The host activity must implement both SyncCallback and the picker listener; otherwise
     * attaching fails with a ClassCastException naming the missing interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            syncListener =
                activity as SyncCallback
        } catch (e1: ClassCastException) {
            throw ClassCastException(
                "${activity} must implement syncListener"
            )
        }

        try {
            pickerListener =
                activity as BriroBexReportPickerDialogFragment.ProductionReportPickerListener
        } catch (e1: ClassCastException) {
            throw ClassCastException(
                "${activity} must implement ProductionReportPickerListener"
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Inflates the layout without attaching it, looks up the view fields, and only then calls
     * setupFromArguments, which depends on them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLogger.logMessage(
            "dbg104 oncreate"
        )

        val root =
            inflater.inflate(
                R.layout.fragment_daily_production_report,
                container,
                false
            )

        swipeRefreshLayout =
            root.findViewById(
                R.id.swipeRefreshLayout
            )
        keyboardView =
            root.findViewById(
                R.id.keyboard_daily_production_report
            )
        rootLayout =
            root.findViewById(
                R.id.layout_daily_production_root
            )
        recyclerView =
            root.findViewById(
                R.id.recycler_daily_production_items
            )
        searchView =
            root.findViewById(
                R.id.search_daily_production_report
            )
        previousDayLayout =
            root.findViewById(
                R.id.layout_daily_production_previous_day
            )
        nextDayLayout =
            root.findViewById(
                R.id.layout_daily_production_next_day
            )
        arrowLeft = root.findViewById(
            R.id.imgArrowLeft
        )
        arrowRight = root.findViewById(
            R.id.imgArrowRight
        )
        previousDayButton = root.findViewById(
            R.id.btnPreviousDay
        )


        nextDayButton = root.findViewById(
            R.id.btnNextDay
        )

        statusImage =
            root.findViewById(
                R.id.image_daily_production_report_status
            )
        dateText =
            root.findViewById(
                R.id.text_edit_daily_production_date
            )
        emptyReportText =
            root.findViewById(
                R.id.text_daily_production_empty_report_message
            )
        emptyReportLayout =
            root.findViewById(
                R.id.layout_daily_production_empty_report_message
            )
        locationSpinner =
            root.findViewById(
                R.id.spinner_daily_production_location_selector
            )
        loadingIndicator =
            root.findViewById(
                R.id.progress_daily_production_previous_day
            )
        locationSelectorLayout =
            root.findViewById(
                R.id.layout_daily_production_location_selector
            )

        badLabelsHeader =
            root.findViewById(
                R.id.text_daily_production_bad_labels_header
            )
        madeHeader =
            root.findViewById(
                R.id.text_daily_production_made_header
            )
        carryOverHeader =
            root.findViewById(
                R.id.text_daily_production_carry_over_header
            )
        throwAwayHeader =
            root.findViewById(
                R.id.text_daily_production_throw_away_header
            )

        shelfLifeHeaderLayout =
            root.findViewById(
                R.id.layout_daily_production_shelf_life_header
            )
        packagesSoldHeaderLayout =
            root.findViewById(
                R.id.layout_daily_production_packages_sold_header
            )
        salesAmountHeaderLayout =
            root.findViewById(
                R.id.layout_daily_production_sales_amount_header
            )

        tableFooterLayout =
            root.findViewById(
                R.id.layout_daily_production_table_footer
            )
        productLeftHeader =
            root.findViewById(
                R.id.text_daily_production_product_left_header
            )
        eveningLeftHeader =
            root.findViewById(
                R.id.text_daily_production_evening_left_header
            )
        morningLeftHeader =
            root.findViewById(
                R.id.text_daily_production_morning_left_header
            )

        totalMadeText =
            root.findViewById(
                R.id.text_daily_production_total_made
            )
        totalCarriedOverText =
            root.findViewById(
                R.id.text_daily_production_total_carried_over_from_previous_day
            )
        totalBadLabelsText =
            root.findViewById(
                R.id.text_daily_production_total_bad_labels
            )
        totalEveningLeftText =
            root.findViewById(
                R.id.text_daily_production_total_evening_left
            )
        totalMorningLeftText =
            root.findViewById(
                R.id.text_daily_production_total_morning_left
            )
        totalPackagesSoldText =
            root.findViewById(
                R.id.text_daily_production_total_packages_sold
            )
        totalSalesAmountText =
            root.findViewById(
                R.id.text_daily_production_total_sales_amount
            )
        totalCarryOverText =
            root.findViewById(
                R.id.text_daily_production_total_carry_over
            )
        totalThrowAwayText =
            root.findViewById(
                R.id.text_daily_production_total_throw_away
            )

        // Must follow the findViewById calls: setupLocationSpinner uses locationSpinner and
        // locationSelectorLayout, which are null before them.
        setupFromArguments()

        return root
    }

    override fun onDestroyView() {
        // clear disposes the bus subscription but keeps the container usable, so registerToBus can
        // add a new subscription when the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Drops the references to views and to the picker listener.
        super.onDestroy()
        swipeRefreshLayout = null
        keyboardView = null
        rootLayout = null
        recyclerView = null
        searchView = null
        previousDayLayout = null
        nextDayLayout = null
        arrowLeft = null
        arrowRight = null
        previousDayButton = null
        nextDayButton = null
        statusImage = null
        dateText = null
        emptyReportText = null
        emptyReportLayout = null
        locationSpinner = null
        loadingIndicator = null
        locationSelectorLayout = null
        pickerListener = null

        badLabelsHeader = null
        madeHeader = null
        carryOverHeader = null
        throwAwayHeader = null

        shelfLifeHeaderLayout = null
        packagesSoldHeaderLayout = null
        salesAmountHeaderLayout = null

        tableFooterLayout = null
        productLeftHeader = null
        eveningLeftHeader = null
        morningLeftHeader = null

        totalMadeText = null
        totalCarriedOverText = null
        totalBadLabelsText = null
        totalEveningLeftText = null
        totalMorningLeftText = null
        totalPackagesSoldText = null
        totalSalesAmountText = null
        totalCarryOverText = null
        totalThrowAwayText = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (SubWayApplication.isDebugMode) {
            // no-op
        }
    }

    /**
     * Adds the menu, the bus subscription, pull-to-sync, the keyboard and the popups, and on
     * tablets the adapter plus the day, status and search listeners. The popups are created before
     * the adapter because they are passed into it.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        menuHost = requireActivity()

        // Tied to the view lifecycle owner with RESUMED, so the menu items are present only while
        // the view is resumed and are removed along with the view.
        menuHost?.addMenuProvider(
            object : MenuProvider {
                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(
                        menu
                    )
                    // In edit mode only Review can show, and only when the report is neither
                    // locked nor empty. Outside edit mode, including a null flag, Edit and Submit
                    // show and Review is hidden.
                    if (viewModel?.getIsSubmitting()?.value == true) {
                        menu.findItem(
                            R.id.action_edit_daily_production_report
                        )?.setVisible(
                            false
                        )
                        menu.findItem(
                            R.id.action_submit_daily_production_report
                        )?.setVisible(
                            false
                        )
                        menu.findItem(
                            R.id.action_review_daily_production_report
                        )?.setVisible(
                            viewModel?.isReportLocked() != true &&
                                    viewModel?.isEmptyReport() != true
                        )
                    } else {
                        menu.findItem(
                            R.id.action_review_daily_production_report
                        )?.setVisible(
                            false
                        )
                        menu.findItem(
                            R.id.action_edit_daily_production_report
                        )?.setVisible(
                            true
                        )
                        menu.findItem(
                            R.id.action_submit_daily_production_report
                        )?.setVisible(
                            true
                        )
                    }
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        // Review ends edit mode through clearSearch, Edit starts it, and Submit
                        // asks for confirmation. Returning false for other ids leaves them to
                        // other handlers.
                        R.id.action_review_daily_production_report -> {
                            clearSearch()
                            true
                        }

                        R.id.action_edit_daily_production_report -> {
                            viewModel?.setSubmitting(true)
                            true
                        }

                        R.id.action_submit_daily_production_report -> {
                            confirmSubmit()
                            true
                        }

                        else -> false
                    }
                }

                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater
                ) {
                    menuInflater.inflate(
                        R.menu.menu_daily_production_report,
                        menu
                    )
                }
            },
            getViewLifecycleOwner(),
            Lifecycle.State.RESUMED
        )

        registerToBus()

        // Pull-to-sync is wired only on tablets, and enabled there only when
        // AppSettings.isPullToSync allows it.
        if(SubWayApplication.isTablet) {
            swipeRefreshLayout?.isEnabled = AppSettings.isPullToSync
            swipeRefreshLayout?.setOnRefreshListener(this)
        }

        // Loads the number keys from XML into the floating keyboard view.
        keyboardView?.setKeyboard(
            Keyboard(
                context,
                R.xml.floating_numbers_keyboard
            )
        )

        // Both popups are built around the root layout. Without an activity or root they stay
        // null, and without keyboardView the quantity overlay stays null.
        activity?.let { hostActivity ->
            rootLayout?.let { root ->
                productKeyboard =
                    BriroBexItemDetailsPopup(
                        hostActivity,
                        root
                    )
                floatingKeyboard =
                    keyboardView?.let {
                        QuantityOverlayPopup(
                            hostActivity,
                            root,
                            it
                        )
                    }
            }
        }

        rootLayout?.setOnClickListener { view ->
            onContainerClick(
                view
            )
        }

        if(SubWayApplication.isTablet) {
            val manager =
                LinearLayoutManager(
                    getContext(),
                    LinearLayoutManager.VERTICAL,
                    false
                )

            // The adapter shares the two popups and reports each edit back through onValueChanged.
            // That pushes the change into the ViewModel.
            adapter =
                BriroBexReportAdapter(
                    recyclerView,
                    manager,
                    productKeyboard,
                    floatingKeyboard,
                    object : BriroBexReportAdapter.AdapterListener {
                        // Hides the system soft keyboard when an item edit starts.
                        override fun onEditStarted() {
                            Utilities.hideKeyboard(activity)
                        }

                        // The search field loses focus when an item edit ends.
                        override fun onEditDismissed() {
                            searchView?.clearFocus()
                        }

                        override fun onValueChanged(
                            position: Int,
                            briroBexNomeItem: BriroBexItem
                        ) {
                            viewModel?.commitChangesToItem(
                                briroBexNomeItem
                            )
                        }
                    }
                )

            // The same manager is given to the adapter and to the RecyclerView.
            recyclerView?.layoutManager = manager
            recyclerView?.adapter = adapter

            previousDayLayout?.setOnClickListener { view ->
                onPreviousDayClick(
                    view
                )
            }
            nextDayLayout?.setOnClickListener { view ->
                onNextDayClick(
                    view
                )
            }
            statusImage?.setOnClickListener { view ->
                onStatusClick(
                    view
                )
            }

            searchView?.setOnSearchClickListener { view ->
                onSearchOpened(
                    view
                )
            }
            searchView?.setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {
                    // Filtering happens only on submit; typing changes nothing until then. A null
                    // query clears the filter, and returning true marks both events as handled.
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        adapter.filterText =
                            query ?: ""
                        return true
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        return true
                    }
                }
            )
        }
    }

    /*
    Register to bus
     */

    private fun registerToBus() {
        // With no bus instance there is no subscription. Events are delivered on the main thread,
        // where onBusEvent calls into the ViewModel.
        MainBus.instance?.let { bus ->
            disposables.add(
                bus.observeEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { it ->
                        onBusEvent(
                            it
                        )
                    }
            )
        }
    }

    /**
     * The refresh spinner stops at once; the sync runs through the host with true, and
     * SyncAlarmScheduler schedules its alarm if it is overdue.
     */
    override fun onRefresh() {
        swipeRefreshLayout?.isRefreshing = false

        syncListener.onSyncTriggered(
            true
        )
        SyncAlarmScheduler.scheduleIfOverdue()
    }
}
