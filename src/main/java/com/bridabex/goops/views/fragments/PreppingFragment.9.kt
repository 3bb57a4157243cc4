package com.bridabex.goops.views.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.email.ArrowPopup
import app.callbacks.SessionDialogListener
import app.camera.PermissionManager
import app.model.Store2
import app.viewmodel.factory.SingleRepositoryViewModelFactory
import com.squareup.picasso.e_2
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.adapters.FilterAdapter2
import com.bridabex.goops.adapters.PreppingCategoryScheduleAdapter
import com.bridabex.goops.adapters.PreppingSchedulerAdapter
import com.bridabex.goops.customviews.KeyboardDismissingRecyclerView
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao
import com.bridabex.goops.database.interfaces.prepping.UnscheduledPreppingDao
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.PrintLabelRenderer
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.PreppingStatus
import com.bridabex.goops.utilities.StickyHeaderDecoration
import com.bridabex.goops.utilities.TextParcelable
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.formatDateShortDate
import com.bridabex.goops.utilities.usDefault
import com.bridabex.goops.viewmodel.PreppingThawingViewModel
import com.bridabex.goops.weather.viewmodel.WeatherViewModel
import com.bridabex.goops.weather.viewmodel.WeatherViewModelFactory
import com.bridabex.sharedcomponents.locationtracker.LocationTracker
import io.reactivex.disposables.CompositeDisposable
import math.DependencyProvider
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Shows the items of one prepping or thawing schedule. The host activity must implement both
 * PreppingListener and SessionDialogListener, or attaching the fragment throws.
 */
class PreppingFragment : BaseFragment(), View.OnClickListener, PreppingSchedulerAdapter.PreppingRowListener, PreppingCategoryScheduleAdapter.ItemActionListener {

    private var mode: String? = null

    private var thawingSchedule: PreppingThawingScheduleModel? = null

    private var weatherLayout: LinearLayout? = null

    private var countTextView : TextView? = null
    private lateinit var storeNumber : String
    private var scheduleDate : TextView? = null
    private var searchView: SearchView? = null
    private var itemRecyclerView: KeyboardDismissingRecyclerView? = null
    private var itemCountMap: HashMap<*, *>? = null
    private var adapter: PreppingSchedulerAdapter? = null
    private var categoryAdapter: PreppingCategoryScheduleAdapter? = null
    private var filtersAdapter: FilterAdapter2? = null
    private var displayModeIcon: ImageView? = null
    private var categoryRecyclerView: RecyclerView? = null
    private var categoryListAdapter: Store2? = null
    private var regionCode : String? = null
    private var preppingThawingItemDao: PreppingThawingItemDao? = null
    private var preppingThawingScheduleDao: PreppingThawingScheduleDao? = null
    private var unscheduledPreppingDao: UnscheduledPreppingDao? = null
    private var mainDao: MainDao? = null
    private var lastUpdated: java.util.Date? = null
    private lateinit var rootView: View
    private var searchIcon: ImageView? = null
    private var anchorLayout: RelativeLayout? = null
    private var filterIcon: ImageView? = null
    private var backIcon: ImageView? = null
    private var emptyIcon: ImageView? = null
    private var noItemsText: TextView? = null
    private var progressBar: ProgressBar? = null
    private var listener: PreppingListener? = null
    private var binding: SessionDialogListener? = null
    private var bulkContainer: LinearLayout? = null
    private var progressDialog: ArrowPopup? = null
    private var printButton: Button? = null
    private var bottomPanel: RelativeLayout? = null
    private var footerLayout: RelativeLayout? = null
    private var footerLayout2: RelativeLayout? = null
    private var actionsLayout: LinearLayout? = null
    private var countsLayout: RelativeLayout? = null
    private var bottomBar: RelativeLayout? = null
    private var isTablet: Boolean = false
    private var toolbar: AppToolbar? = null
    private var settings: StickyHeaderDecoration? = null
    private var cambrosLayout: RelativeLayout? = null
    private var picasso: e_2? = null
    private var preppingManager: PrintLabelRenderer? = null
    private var countsFragment: PreppingCountsFragment? = null
    private var allowPartial: Boolean = false
    private var categoryToggleArrow: ImageView? = null
    private var dateFilter: PreppingStatus? = null
    private var dialogManager: PermissionManager? = null
    private var activityResultReceived: Boolean = false

    private var preppingViewModel: PreppingThawingViewModel? = null

    private var weatherViewModel: WeatherViewModel? = null
    private var disposables4: CompositeDisposable = CompositeDisposable()

    /**
     * Callbacks to the host activity, which onAttach casts into place.
     */
    interface PreppingListener {
        fun onLoadingChanged(isLoading: Boolean)
        fun onDismiss3()
        fun onCountChanged(count: Int)
    }

    companion object

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Any value other than exactly "Prepping", including missing arguments, puts the fragment
        // in "Thawing" mode.
        mode = if (arguments?.getString("PREPPING_IDENTIFIER") == "Prepping") "Prepping" else "Thawing"

        thawingSchedule = arguments?.getParcelable("PREPPING_THAWING_SCHEDULE_KEY")
        val statusArg = arguments?.getParcelable<TextParcelable>("scheduleStatus")?.text
        // Stays null when the status argument is missing or matches none of these labels.
        dateFilter = when (statusArg) {
            PreppingStatus.Start.label -> PreppingStatus.Start
            PreppingStatus.Skipped.label -> PreppingStatus.Skipped
            PreppingStatus.Incomplete.label -> PreppingStatus.Incomplete
            PreppingStatus.Completed.label -> PreppingStatus.Completed
            PreppingStatus.InProgress.label -> PreppingStatus.InProgress
            else -> null
        }

        // anchorLayout is found in onCreateView, which runs before this, so these listeners are
        // set whenever the view was inflated.
        anchorLayout?.setOnTouchListener{ view, motionEvent ->
            onSearchTouch(view, motionEvent)
        }

        anchorLayout?.setOnClickListener(this)

        preppingViewModel = ViewModelProviders.of(
            this, SingleRepositoryViewModelFactory(
                SubWayApplication.getPreppingThawingRepository()
            )
        ).get(PreppingThawingViewModel::class.java)

        // Tablets title the screen with the schedule type. Phones use the activity and put the
        // type into the date line instead.
        if(isTablet){
            countTextView?.text = thawingSchedule?.type
        } else {
            countTextView?.text = thawingSchedule?.activity
        }

        // The time text is built only when the schedule has a time. The displayed value comes from
        // the "preppingTime" argument, not from that time.
        thawingSchedule?.time?.let { inputTime ->
            val calendar = Calendar.getInstance(Locale.getDefault().usDefault())

            arguments?.let{ bundle ->
                val preppingTime = bundle.getLong("preppingTime")

                lastUpdated = Date(preppingTime)

                calendar.timeInMillis = preppingTime

                // The schedule date only gates whether the text is set. The text itself is
                // formatted from preppingTime.
                thawingSchedule?.date?.let {
                    if (isTablet) {
                        scheduleDate?.text = "${Utilities.getDateInputFormat()?.format(preppingTime)} ${getString(
                            StringResources2.str_at)} ${formatDateShortDate(preppingTime)}"
                    } else {
                        scheduleDate?.text = "${thawingSchedule?.type} - ${Utilities.getDateInputFormat()?.format(preppingTime)} ${getString(
                            StringResources2.str_at)} ${formatDateShortDate(preppingTime)}"
                    }
                }

            }
        }

        // The alternate-layout check only applies in Prepping mode. Thawing always merges the row
        // weights.
        if(mode == "Thawing"){
            mergeRowWeights()
        } else if (isAlternateLayout()) {
            hideFilterContainer()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 7189 sets the flag, and nothing here clears it again.
        if(requestCode == 7189) {
            activityResultReceived = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast during attach so a host without these interfaces is caught before any
        // callback is needed.
        listener = try { activity as PreppingListener }
        catch (e: ClassCastException) { throw ClassCastException("$activity must implement PreppingFragmentListener") }

        binding = try { activity as SessionDialogListener }
        catch (e: ClassCastException) { throw ClassCastException("$activity must implement UserSessionListener") }
    }

    override fun onClick(view: View) {
        // The three header rows hide the keyboard through the activity. Every other clicked view
        // hides the soft input through its own context.
        when (view.id) {
            ResourceIds.scheduleHeader -> {
                Utilities.hideKeyboard(activity)
            }
            ResourceIds.header -> Utilities.hideKeyboard(activity)
            ResourceIds.productLayout -> {
                Utilities.hideKeyboard(activity)
            }
            else -> {
                Utilities.hideSoftInput(view.context, view)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar = activity?.findViewById(ResourceIds.myToolbarView)

        dialogManager = PermissionManager(
            context,
            this,
            null,
            DeviceIdHelper.isBohaTerminal(context)
        )

        val ctx = context
        // With no context, the DAOs and the label renderer stay null and allowPartial stays false.
        if (ctx != null) {
            preppingManager = PrintLabelRenderer(ctx)
            preppingThawingItemDao = AppDatabase
                .getAppDatabase(ctx)
                .preppingThawingItemDao()

            preppingThawingScheduleDao = AppDatabase
                .getAppDatabase(ctx)
                .preppingThawingScheduleDao()

            unscheduledPreppingDao = AppDatabase
                .getAppDatabase(ctx)
                .unscheduledPreppingDao()

            allowPartial = AppSettings2.isPartialAllowed()

            mainDao = AppDatabase
                .getAppDatabase(ctx)
                .agendaDao()
        }

        weatherViewModel = ViewModelProviders.of(
            this,
            WeatherViewModelFactory(
                DependencyProvider.getApplication(this),
                SubWayApplication.injectWeatherRepository()
            )
        ).get(WeatherViewModel::class.java)

        // Only a grant is handled. The host is told to dismiss, and the items are refreshed.
        dialogManager?.requestPermission(PermissionType.LOCATION_WEATHER.permission, object :
            PermissionManager.SimplePermissionCallback() {
            override fun onPermissionGranted() {
                listener?.onDismiss3()
                refreshItems()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the view to the fragment machinery. The inflated root
        // must not be added to the container here.
        rootView = inflater.inflate(LayoutIds.fragment_scheduler, container, false)

        categoryRecyclerView = rootView.findViewById(ResourceIds.recyclerViewFilters)
        printButton = rootView.findViewById(ResourceIds.btnClear)
        searchView = rootView.findViewById(ResourceIds.searchView)
        anchorLayout = rootView.findViewById(ResourceIds.root)

        countTextView = rootView.findViewById(ResourceIds.scheduleTitle)
        scheduleDate = rootView.findViewById(ResourceIds.scheduleDate)

        bulkContainer = rootView.findViewById(ResourceIds.loading)
        searchIcon = rootView.findViewById(ResourceIds.searchIcon)
        itemRecyclerView = rootView.findViewById(ResourceIds.recyclerView)
        bottomPanel = rootView.findViewById(ResourceIds.dialogQuantityLayout)
        displayModeIcon = rootView.findViewById(ResourceIds.sort)
        backIcon = rootView.findViewById(ResourceIds.bulk_change)
        filterIcon = rootView.findViewById(ResourceIds.printFilter)

        progressBar = rootView.findViewById(ResourceIds.weatherProgressBar)
        noItemsText = rootView.findViewById(ResourceIds.weatherDescription)

        bottomBar = rootView.findViewById(ResourceIds.productLayout)
        footerLayout = rootView.findViewById(ResourceIds.quantity)
        emptyIcon = rootView.findViewById(ResourceIds.weatherIcon)
        cambrosLayout = rootView.findViewById(ResourceIds.cambros)
        categoryToggleArrow = rootView.findViewById(ResourceIds.categoryToggleArrow)

        weatherLayout = rootView.findViewById(ResourceIds.weatherLayout)
        countsLayout = rootView.findViewById(ResourceIds.printLayout)
        footerLayout2 = rootView.findViewById(ResourceIds.scheduleHeader)
        actionsLayout = rootView.findViewById(ResourceIds.header)

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismiss()
        // After dispose, the CompositeDisposable disposes anything added to it immediately, so
        // subscriptions made after this point never run.
        disposables4.dispose()

        picasso = null
        weatherViewModel = null
        adapter = null
        filtersAdapter = null
        // Clears the adapter from the recycler view itself, not just this fragment's reference to
        // it.
        itemRecyclerView?.adapter = null
        categoryAdapter = null
        // Tracking is already stopped in onStop. Calling it again here covers destruction without
        // a preceding stop.
        LocationTracker.getInstance().stopTracking()
        printerSettingsViewModel.release()
        findCountsFragment()?.dismiss()
        countsFragment = null
        dialogManager = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // The permission manager sees the result before the base class, so its callbacks run
        // first.
        dialogManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume. An unknown store number becomes an empty string rather than
        // leaving the lateinit unset.
        storeNumber =  DemoModeManager.getStoreNumber(context) ?: ""
    }

    override fun onStart() {
        super.onStart()
        // Must be set before loadItems below, since storeNumber is lateinit and onStart runs
        // before onResume.
        this.storeNumber =  DemoModeManager.getStoreNumber(context) ?: ""
        categoryListAdapter = activity?.let { StoreManager2.getCurrentStore(it) }
        // Items are reloaded on every start. Nothing loads when there is no schedule, no view
        // model, or loadItems returns null.
        thawingSchedule?.let { schedule ->
            this.regionCode = schedule.uniqueId
            preppingViewModel?.let { viewModel ->
                viewModel.loadItems(schedule.uniqueId, storeNumber)?.let {
                    applyPreppingData(it)
                    // Filters are built only after the loaded data has been applied.
                    buildFilters()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        LocationTracker.getInstance().stopTracking()
    }

}
