/*
 * Shows one day's prepping and thawing sessions in a RecyclerView. From it the user can step a day
 * back or forward, start a session, or open the unscheduled-item dialog. onViewCreated builds the
 * view model and calls reloadData, which builds the day's models, reads started schedules from the
 * database, totals completed items per session through the view model, and passes everything to
 * setupAdapter through refreshAdapter. The day buttons move selectedDate through the shared
 * calendar and call loadSchedulesForDate, which refills the same collections in place and rebinds
 * the existing adapter, building a new adapter only when the shown day is today. Starting a
 * session writes a new schedule row and asks the host activity to open the prepping or thawing
 * screen.
 */
package com.bridabex.goops.views.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import com.bridabex.goops.adapters.PreppingThawingAdapter2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import com.bridabex.goops.database.interfaces.prepping.PreppingRevisionDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao
import com.bridabex.goops.entity.PreppingThawingScheduleCount
import com.bridabex.goops.entity.ProductData
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.PreppingStatus
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.formatDateLocaleAware
import com.bridabex.goops.utilities.formatToMMDD
import com.bridabex.goops.utilities.formatForPreppingPredictions
import com.bridabex.goops.utilities.formatForDailyView
import com.bridabex.goops.utilities.usDefault
import com.bridabex.goops.viewmodel.PreppingThawingViewModel
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

import app.bus.MainBus
import app.config.AppConstants
import app.events.ConfigurationLoadedEvent
import events.SyncRequestedEvent
import app.viewmodel.factory.BasicViewModelFactory

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * onViewCreated registers it as the click listener for the root view and the previous, next and
 * weekly buttons. onAttach requires the host activity to implement DateSelectionListener.
 */
class PreppingThawingDailyScheduleFragment : BasePageDialogFragment(), View.OnClickListener {

    companion object

    private var dimmedView: View? = null
    private var footerImage: ImageView? = null
    private var previousDayButton: LinearLayout? = null
    private var nextDayButton: View? = null
    private var weeklyButton: TextView? = null
    private var dateText: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var backArrow: ImageView? = null
    private var forwardArrow: ImageView? = null
    private var loadingView: LinearLayout? = null
    private var rootView: View? = null
    private var adapter: PreppingThawingAdapter2? = null
    private var productData: ProductData? = null
    private var viewModel: PreppingThawingViewModel? = null
    private var toolbar: AppToolbar? = null
    private var menuHost: MenuHost? = null
    /**
     * Index of the focused session within scheduleModels. Only reloadData sets it, from
     * buildWeekSchedule. loadSchedulesForDate drops the returned position, so after a day change
     * the value from the last reloadData stays in use.
     */
    private var selectedPosition: Int = 0
    /**
     * Stays true for the rest of the fragment's life once a divider is added. Both loading paths
     * check it, so the divider is attached at most once instead of a new one being stacked on
     * every reload.
     */
    private var decorationAdded = false
    /**
     * The day being shown. onCreate fills it from the ARGUMENT_DATE argument or else from the
     * calendar's time. The day buttons move it in whole days and keep the time of day.
     */
    private var selectedDate: Date? = null
    private var unscheduledListener: DateSelectionListener? = null
    /**
     * Set in onCreate from DemoModeManager, or an empty string when that returns null. It is used
     * for view model item lookups, revision lookups and new schedule rows.
     */
    private lateinit var storeNumber: String
    private lateinit var preppingRevisionDao: PreppingRevisionDao

    /**
     * loadSchedulesForDate changes it in place, but reloadData replaces it with a new list.
     * startScheduleAction indexes it by adapter position, so it has to match what the adapter
     * displays.
     */
    private var scheduleModels: ArrayList<PreppingThawingScheduleModel> = ArrayList()
    /**
     * Holds only schedules whose startTimeLong is non-null, keyed by schedule key.
     */
    private val startedSchedulesByKey = HashMap<String, PreppingThawingSchedule>()
    /**
     * Starts as the very same map object, so every clear and refill of startedSchedulesByKey is
     * what schedulesByKey holds when it is handed to the adapter.
     */
    private var schedulesByKey: Map<String, PreppingThawingSchedule> = startedSchedulesByKey
    /**
     * One entry per session that has at least one completed item with a completion time. It is
     * cleared and refilled in place, so the list instance given to the adapter constructor is
     * kept.
     */
    private var scheduleCounts: ArrayList<PreppingThawingScheduleCount> = ArrayList()
    /**
     * Maps a session uniqueId to the inventory keys of its completed items. It is filled under the
     * same condition as scheduleCounts.
     */
    private var inventoryKeysByUniqueId: HashMap<String, ArrayList<String>> = HashMap()
    /**
     * Period, in milliseconds, of the timer in startRefreshTimer that redraws the adapter.
     */
    private val refreshIntervalMs: Long = 1000
    /**
     * Chooses the layout. Phones get a vertical list with dividers; tablets get a horizontal list
     * that is scrolled to selectedPosition.
     */
    private var isTablet = SubWayApplication.isTablet


    /**
     * Single mutable calendar used for the day arithmetic in onClick. It is also passed out
     * through setCalendar, so changing its time changes it for every holder of the instance.
     */
    private var calendar: Calendar = Calendar.getInstance(Locale.getDefault().usDefault())
    /**
     * Largest top-layout height the adapter has reported so far. The footer margin moves only when
     * a taller height arrives.
     */
    private var scrollOffset = 0

    /**
     * A Handler built without a looper argument posts to the looper of the thread that constructed
     * the fragment. The sync callback in onClick uses it to get back there before reloading views.
     */
    private var handler: Handler? = Handler()

    private lateinit var preppingThawingScheduleDao: PreppingThawingScheduleDao

    /**
     * Subscribes to a one-second interval observed on the main thread and calls
     * notifyDataSetChanged on every tick, so the visible rows are rebound each second.
     */
    private fun startRefreshTimer() {
        addDisposable(
            Observable.interval(refreshIntervalMs, TimeUnit.MILLISECONDS)
                .timeInterval()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->

                    adapter?.notifyDataSetChanged()

                }
        )
    }

    /**
     * Switches the list to a newly chosen day. It reloads the models and started schedules,
     * rebinds the RecyclerView, recomputes completion counts and finally tells the adapter whether
     * the shown day is today.
     */
    private fun loadSchedulesForDate() {
        val ctx = context ?: return
        val date = selectedDate ?: return

        dateText?.text = date.formatForDailyView()

        // The position half of the pair is ignored here, so selectedPosition is not moved for the
        // new day.
        val (models, _) = PreppingThawingManager.buildWeekSchedule(ctx, date, productData)
        // Cleared and refilled rather than reassigned, so the list object the adapter was built
        // with now holds the new day's models.
        scheduleModels.clear()
        scheduleModels.addAll(models)


        val db = AppDatabase.getAppDatabase(ctx)

        // Looks up stored schedules for every session uniqueId. A null result leaves the
        // started-schedule map empty.
        val schedules = db.preppingThawingScheduleDao()
            .fetchPreppingThawingSchedulesByKeys(scheduleModels.map { it.uniqueId })

        startedSchedulesByKey.clear()
        // Keeps only schedules with a non-null startTimeLong. When two schedules share a key, the
        // later one in the result replaces the earlier one.
        schedules?.filter { it.startTimeLong != null }?.associateByTo(startedSchedulesByKey) { it.key }

        updateDateColor(date)

        // Compares the two dates as formatDateLocaleAware strings rather than as Date values, so
        // they match whenever the formatted text matches, whatever their millisecond values.
        if (date.formatDateLocaleAware() == Calendar.getInstance(
                Locale.getDefault().usDefault()
            ).time.formatDateLocaleAware()
        ) {
            // For today, setupAdapter builds a fresh adapter, starts a refresh timer and hides the
            // loading view. For any other day the existing adapter is kept.
            refreshAdapter()
        }

        // Detaching and then reattaching the adapter and layout manager makes the RecyclerView
        // drop its current item views and bind them again from scratch.
        recyclerView?.adapter = null
        recyclerView?.layoutManager = null

        recyclerView?.adapter = adapter

// Add decoration only if not already added
        if (!isTablet && !decorationAdded) {
            recyclerView?.addItemDecoration(
                DividerItemDecoration(
                    activity,
                    DividerItemDecoration.VERTICAL
                )
            )
            decorationAdded = true
        }


        // A new layout manager is needed because the previous one was detached above. It is
        // vertical on phones and horizontal on tablets.
        val layoutManager = LinearLayoutManager(
            ctx,
            if (!isTablet) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL, false
        )
        recyclerView?.layoutManager = layoutManager

        layoutManager.let {
            // Binds the arrow logic to the new layout manager. attachScrollListener removes any
            // earlier listener first.
            attachScrollListener(it)
        }
        adapter?.notifyDataSetChanged()

        // The counts are cleared only after the adapter was already notified. They are rebuilt
        // below, and a second notify follows at the end.
        scheduleCounts.clear()

        inventoryKeysByUniqueId.clear()


        scheduleModels.forEach { model ->
            val inventoryKeys = ArrayList<String>()
            var count = 0

            // Earliest completion time among the completed items
            var latestCompletionTime: Long = Long.MAX_VALUE

            // While the view model is still null, no items are read and no session gets a count
            // entry.
            viewModel?.let { viewModel_ ->
                val schedule = viewModel_.loadItems(model.uniqueId, storeNumber)
                schedule?.preppingThawingList?.forEach { item ->
                    if (item.isCompleted()) {
                        item.inventoryKey?.let { inventoryKeys.add(it) }
                        // Counts every completed item, including items with no inventory key or no
                        // completion time.
                        count++

                        item.completedTimeLong?.let {
                            val ts = it

                            if (ts < latestCompletionTime) {
                                latestCompletionTime = ts
                            }
                        }
                    }
                }
            }
            // A session is recorded only if at least one completed item had a completion time. For
            // example, completed items at 1700 and 1200 give an entry with time 1200. If no
            // completed item has a time, the session is left out even though count is above zero.
            if (latestCompletionTime != Long.MAX_VALUE) {
                val scheduleCount = PreppingThawingScheduleCount(
                    count,
                    model.uniqueId,
                    latestCompletionTime
                )
                scheduleCounts.add(scheduleCount)
                inventoryKeysByUniqueId[model.uniqueId] = inventoryKeys
            }
        }
        // Passes the unchanged selectedPosition and whether the new day is today, then redraws the
        // list.
        adapter?.setCurrentSession(selectedPosition, selectedDate?.formatDateLocaleAware() == Calendar.getInstance(
            Locale.getDefault().usDefault()
        ).time.formatDateLocaleAware())
        adapter?.notifyDataSetChanged()
    }

    /**
     * Only setupAdapter calls this, at its end, so the loading view stays visible until an adapter
     * has been built.
     */
    private fun hideLoading() {
        loadingView?.visibility = View.GONE
    }

    /**
     * Builds a new adapter when a context is available. Without a context it only marks the
     * existing adapter's current session as today and redraws it.
     */
    private fun refreshAdapter() {
        if (context != null) {
            setupAdapter()
        } else {
            adapter?.setCurrentSession(selectedPosition, true)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Installs one scroll listener that toggles the two arrow hints. With four or more sessions,
     * the back arrow shows once the first visible item is past index 0, and the forward arrow
     * shows while index 0 is visible. With fewer than four sessions, both arrows stay hidden.
     */
    private fun attachScrollListener(layoutManager: LinearLayoutManager) {
        val l = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only show arrows if the list has at least 4 items
                if (scheduleModels.size >= 4) {
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    if (firstVisiblePosition > 0) {
                        backArrow?.visibility = ImageView.VISIBLE
                        forwardArrow?.visibility = ImageView.INVISIBLE
                    } else {
                        backArrow?.visibility = ImageView.INVISIBLE
                        forwardArrow?.visibility = ImageView.VISIBLE
                    }
                } else {
                    backArrow?.visibility = ImageView.INVISIBLE
                    forwardArrow?.visibility = ImageView.INVISIBLE
                }
            }
        }
        // Removes every earlier scroll listener, so repeated calls don't leave old listeners tied
        // to replaced layout managers.
        recyclerView?.clearOnScrollListeners()
        recyclerView?.addOnScrollListener(l)
    }

    /**
     * Full load used when the view is created. It replaces scheduleModels and selectedPosition
     * from buildWeekSchedule, recomputes started schedules and completion counts, and then
     * rebuilds the adapter through refreshAdapter.
     */
    private fun reloadData() {
        val ctx = context ?: return
        val date = selectedDate ?: return

        dateText?.text = date.formatForDailyView()

        val (models, position) = PreppingThawingManager.buildWeekSchedule(ctx, date, productData)
        // Reassigned rather than refilled. The adapter built afterwards in setupAdapter receives
        // this new list.
        scheduleModels = models
        selectedPosition = position

        // selectedDate cannot be null here because of the early return above.
        updateDateColor(selectedDate!!)

        scheduleCounts.clear()
        inventoryKeysByUniqueId.clear()

        val db = AppDatabase.getAppDatabase(ctx)


        val schedules = db.preppingThawingScheduleDao()
            .fetchPreppingThawingSchedulesByKeys(scheduleModels.map { it.uniqueId })

        startedSchedulesByKey.clear()
        schedules?.filter { it.startTimeLong != null }?.associateByTo(startedSchedulesByKey) { it.key }

        scheduleModels.forEach { model ->
            val inventoryKeys = ArrayList<String>()
            var count = 0

            // Earliest completion time among the completed items
            var latestCompletionTime: Long = Long.MAX_VALUE

            viewModel?.let { viewModel_ ->
                val schedule = viewModel_.loadItems(model.uniqueId, storeNumber)
                schedule?.preppingThawingList?.forEach { item ->
                    if (item.isCompleted()) {
                        item.inventoryKey?.let { inventoryKeys.add(it) }
                        count++

                        item.completedTimeLong?.let {
                            val ts = it

                            if (ts < latestCompletionTime) {
                                latestCompletionTime = ts
                            }
                        }
                    }
                }
            }
            if (latestCompletionTime != Long.MAX_VALUE) {
                val scheduleCount = PreppingThawingScheduleCount(
                    count,
                    model.uniqueId,
                    latestCompletionTime
                )
                scheduleCounts.add(scheduleCount)
                inventoryKeysByUniqueId[model.uniqueId] = inventoryKeys
            }
        }

        // Runs after the counts are filled, so the adapter constructor receives complete data.
        refreshAdapter()
    }

    /**
     * Creates a new PreppingThawingAdapter2 from the current lists and maps and connects it to the
     * RecyclerView with a fresh layout manager. It then starts a refresh timer, attaches the
     * scroll listener and the two adapter callbacks, and hides the loading view.
     */
    private fun setupAdapter() {
        val ctx = context ?: return

        AppLogger.logScreenEvent(
            "Populating Prepping/Thawing schedule...",
            "Daily Prepping/Thawing schedule",
            ""
        )

        // The today flag is computed once here. Later changes to it arrive through
        // setCurrentSession in loadSchedulesForDate or refreshAdapter.
        adapter = PreppingThawingAdapter2(
            ctx,
            scheduleModels,
            selectedPosition,
            selectedDate?.formatDateLocaleAware() == Calendar.getInstance(
                Locale.getDefault().usDefault()
            ).time.formatDateLocaleAware(),
            scheduleCounts,
            schedulesByKey,
            inventoryKeysByUniqueId,
            isTablet
        )

        // Points the shared calendar at the shown day. The adapter and openPreppingSchedule both
        // receive this calendar.
        calendar.time = selectedDate


        adapter?.setCalendar(calendar)


        val l = LinearLayoutManager(
            ctx,
            if (!isTablet) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL, false
        )
        recyclerView?.layoutManager = l

        recyclerView?.adapter = adapter

// Add decoration only if not already added
        if (!isTablet && !decorationAdded) {
            recyclerView?.addItemDecoration(
                DividerItemDecoration(
                    activity,
                    DividerItemDecoration.VERTICAL
                )
            )
            decorationAdded = true
        }

        startRefreshTimer()


        attachScrollListener(l)

        adapter?.setStartPreppingThawingListener(object :
            PreppingThawingAdapter2.StartPreppingThawingListener {

            // When the shown day is today, the session starts immediately. For any other day the
            // user must confirm in showDialog, whose proceed button runs the same
            // startScheduleAction.
            override fun onStartPreppingThawing(
                position: Int,
                preppingThawingScheduleModel: PreppingThawingScheduleModel,
                preppingScheduleStatus: PreppingStatus
            ) {
                AppLogger.logScreenEvent(
                    "Click on " + preppingThawingScheduleModel.type,
                    "Daily Prepping Schedule",
                    "[ID = " + preppingThawingScheduleModel.id + "]"
                )

                // Compare dates
                val dateString = selectedDate?.formatDateLocaleAware()
                val calendarDateString = Calendar.getInstance(Locale.getDefault().usDefault()).time.formatDateLocaleAware()

                if (dateString == calendarDateString) {
                    AppLogger.logScreenEvent(
                        "Starting prepping/thawing...",
                        "Daily Prepping Schedule",
                        ""
                    )
                    // ctx is the context captured when this adapter was set up, not a context read
                    // at click time.
                    startScheduleAction(ctx, position, preppingThawingScheduleModel, preppingScheduleStatus)
                } else {
                    // Not today: ask for confirmation before starting
                    AppLogger.logScreenEvent("The day is incorrect...", "Daily Prepping Schedule", "")
                    showDialog(
                        getString(R.string.Incorrect_day_dialog_message_prepping)
                    ) {
                        AppLogger.logScreenEvent(
                            "Starting prepping/thawing...",
                            "Daily Prepping Schedule",
                            ""
                        )
                        startScheduleAction(ctx, position, preppingThawingScheduleModel, preppingScheduleStatus)
                    }
                }
            }
        })

        adapter?.setTopLayoutListener(object :
            PreppingThawingAdapter2.TopLayoutMeasurementListener {

            // The footer only ever moves down as taller headers are measured. A measured height of
            // 400 sets the footer's top margin to 300, and a later report of 350 changes nothing.
            override fun onTopLayoutMeasured(height: Int) {
                if (height > scrollOffset) {
                    scrollOffset = height

                    val l = footerImage?.layoutParams as? ConstraintLayout.LayoutParams
                    l?.let {
                        it.topMargin = scrollOffset - 100
                        it.leftMargin = 0
                        it.rightMargin = 0
                    }

                    footerImage?.layoutParams = l
                }
            }
        })


        // Tablets lay sessions out side by side, so the list jumps to the focused session. Phones
        // keep the top of the list.
        if (isTablet) {
            recyclerView?.scrollToPosition(selectedPosition)
        }


        hideLoading()


    }

    /**
     * Records the start of a session and opens its detail screen. It dims the page and builds a
     * schedule row for the tapped model. The row is stored in the background unless the model is
     * unscheduled. Finally it asks the activity to open the prepping or thawing screen with the
     * shared calendar.
     */
    private fun startScheduleAction(
        context: Context,
        position: Int,
        preppingThawingScheduleModel: PreppingThawingScheduleModel,
        preppingScheduleStatus: PreppingStatus
    ) {

        // The dim overlay stays visible until onStop hides it.
        dimmedView?.visibility = View.VISIBLE

        val schedule = PreppingThawingSchedule()
        schedule.createdDateLong = Date().time

        // The model's date field is parsed as an integer and resolved against selectedDate by
        // getDateForDay. A non-numeric value makes parseInt throw NumberFormatException.
        selectedDate?.let {
            val date = scheduleModels[position].date
            if (date != null) {
                val dayOfMonth: Date =
                    PreppingThawingManager.getDateForDay(Integer.parseInt(date), it)
                schedule.day = dayOfMonth.formatToMMDD()
            }
        }

        schedule.key = scheduleModels[position].uniqueId

        schedule.scheduledStartDate = Date().formatForPreppingPredictions()
        // A start time of 0 is non-null, so on the next load this schedule passes the
        // startTimeLong filter and appears in startedSchedulesByKey.
        schedule.startTimeLong = 0
        schedule.endTimeLong = null
        schedule.updatedDateLong = Date().time


        schedule.syncStatus = Utilities.getAdjustedOrientation(context, Configuration.ORIENTATION_UNDEFINED)

        schedule.storeNumber = storeNumber

        schedule.templateKey = scheduleModels[position].templateKey

        // The revision is looked up by store number and the model's revisionKey. When none is
        // found, the new row's revisionKey stays null.
        val revision = preppingRevisionDao.getPreppingRevision(storeNumber, scheduleModels[position].revisionKey)
        schedule.revisionKey = revision?.key


        // Models with a non-null unscheduled value get no row inserted here, but they still open
        // the detail screen below.
        if (preppingThawingScheduleModel.unscheduled == null) {
            Utilities.runInBackground({
                preppingThawingScheduleDao.insertPreppingThawingSchedule(
                    schedule
                )
            })
        }

        Log.e("schedule ID", preppingThawingScheduleModel.uniqueId)

        if (activity != null) {
            // Any activity value other than the prepping constant opens the thawing screen. The
            // host must be a SubOpsMainActivity, or the cast throws ClassCastException.
            if (preppingThawingScheduleModel.activity == AppConstants.PREPPING_TYPE) {
                (activity as SubOpsMainActivity).openPreppingSchedule(
                    "Prepping",
                    scheduleModels[position],
                    preppingScheduleStatus,
                    calendar
                )
            } else {
                (activity as SubOpsMainActivity).openPreppingSchedule(
                    "Thawing",
                    scheduleModels[position],
                    preppingScheduleStatus,
                    calendar
                )
            }
        }


    }

    /**
     * The color depends only on isTablet. The date argument does not affect which color is chosen.
     */
    private fun updateDateColor(mDate: Date) {
        val context = context ?: return
        val color = if (isTablet) {
            ContextCompat.getColor(context,  R.color.prepping_daily_schedule_header_button)
        } else {
            ContextCompat.getColor(context,  R.color.prepping_daily_schedule_header_title)
        }
        dateText?.setTextColor(color)
    }

    /**
     * Builds a cancelable alert with the incorrect-day title. Proceed dismisses the alert and then
     * runs callback if one was given; cancel only dismisses.
     */
    private fun showDialog(message: String, callback: (() -> Unit)? = null) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.Incorrect_Day_dialog_title))
        builder.setMessage(message)
        builder.setCancelable(true)
        builder.setPositiveButton(R.string.proceed) { dialog, _ ->
            dialog.dismiss()
            callback?.invoke()
        }
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Fails while attaching when the host activity is not a DateSelectionListener, rethrowing with
     * a message that names the activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            unscheduledListener = activity as DateSelectionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement UnscheduledListener")
        }
    }

    /**
     * Routes clicks from the registered views. Previous day reloads and may request a sync; next
     * day only reloads. Any other click, including the weekly button and the root view, hides the
     * soft keyboard.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.previousDay) {
            context?.let { ctx ->
                calendar.time = selectedDate
                // Calendar.add with DAY_OF_YEAR rolls across month and year ends, so January 1
                // becomes December 31 of the previous year.
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                selectedDate = calendar.time

                adapter?.setCalendar(calendar)

                scheduleModels.clear()


                loadSchedulesForDate()


                val pastDate = selectedDate
                val storeNumber = DemoModeManager.getStoreNumber(context)

                // Check sync needs
                val lastSyncTime = AppSharedPreferences.getInstance(ctx).getSubopsLastCriteriaSyncDate(storeNumber)

                // Sync unless the date is at or after the day following the last sync
                val needsSync = if (lastSyncTime != null) {
                    // The last sync time plus one day. For example, a sync at 08:00 on the 10th
                    // gives 08:00 on the 11th. Viewing the 11th at 09:00 then needs no sync, while
                    // the 11th at 07:00 or any time on the 10th does.
                    val lastSyncTimeAdjusted = Calendar.getInstance().apply {
                        timeInMillis = lastSyncTime.time
                        add(Calendar.DAY_OF_WEEK, 1)
                    }.time

                    !(pastDate != null && pastDate >= lastSyncTimeAdjusted)
                } else {
                    true
                }


                // Request a sync if it is needed or was never done
                if (lastSyncTime == null || needsSync) {
                    // The completion callback posts to handler, so the reload and the
                    // ConfigurationLoadedEvent run on the handler's thread rather than wherever
                    // the callback is invoked.
                    OfflineDataManager.requestSyncWithOptions(
                        ctx,
                        pastDate,
                        true
                    ) { _, _ -> handler?.post {
                        scheduleModels.clear()
                        loadSchedulesForDate()
                        val mainBus = MainBus.getMainBus()
                        mainBus?.post(ConfigurationLoadedEvent())
                    }}
                    // SyncRequestedEvent is posted right after the request is made, independently
                    // of the completion callback.
                    val mainBus = MainBus.getMainBus()
                    mainBus?.post(SyncRequestedEvent())
                }

                AppLogger.logScreenEvent(
                    "Click on previous day [previousDay]",
                    "Daily Prepping/Thawing Schedule",
                    "New date: " + dateText?.text
                )
            }
        } else if (v.id == R.id.nextDay) {
            // Moving forward never checks for or requests a sync.
            calendar.time = selectedDate
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            selectedDate = calendar.time


            adapter?.setCalendar(calendar)



            scheduleModels.clear()


            loadSchedulesForDate()

            AppLogger.logScreenEvent(
                "Click on next day [nextDay]",
                "Daily Prepping/Thawing Schedule",
                "New date: " + dateText?.text
            )
        } else {
            Utilities.hideSoftInput(requireContext(), v)
        }
    }

    /**
     * Prepares data access and the starting day before the view exists. The DAOs and productData
     * are set only when a context is available at this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar = activity?.findViewById(R.id.myToolbarView)

        context?.let {
            val db = AppDatabase.getAppDatabase(it)
            preppingRevisionDao = db.preppingRevisionDao()
            preppingThawingScheduleDao = db.preppingThawingScheduleDao()
            productData = PreppingThawingManager.buildProductData(it)

        }
        // If the argument is missing, selectedDate stays null until the fallback below sets it to
        // the calendar's time at creation.
        selectedDate = arguments?.getSerializable("ARGUMENT_DATE") as Date?


        storeNumber = DemoModeManager.getStoreNumber(context)
            ?: ""

        if (selectedDate == null) {
            selectedDate = calendar.time
        }

        context?.let { Utilities.checkAndRefreshSchedule(it) }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the already inflated view on later calls, so the same view tree survives view
        // recreation until onDestroy clears it.
        rootView?.let { return it }
        rootView = layoutInflater.inflate(R.layout.fragment_prepping_thawing_daily_schedule, container, false)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        rootView = null
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onStop() {
        super.onStop()
        // Hides the overlay that startScheduleAction shows, so the page is no longer dimmed when
        // the user comes back.
        dimmedView?.visibility = View.GONE
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is tied to viewLifecycleOwner with RESUMED, so its menu appears only while
        // the view is resumed and is removed together with the view.
        menuHost = requireActivity() as? MenuHost
        menuHost?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_prepping_schedule, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                val item = menu.findItem(R.id.action_unscheduled)
                // The unscheduled action is hidden whenever the prep-only license is active.
                item?.isVisible = LicensingInfo.Companion.getPrepOnlyLicense().not()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_unscheduled -> {
                        showUnscheduledDialog()
                        return true
                    }
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)


        dimmedView = view.findViewById(R.id.dimmedView)
        footerImage = view.findViewById(R.id.footer)
        previousDayButton = view.findViewById(R.id.previousDay)
        nextDayButton = view.findViewById(R.id.nextDay)
        weeklyButton = view.findViewById(R.id.weekly)
        dateText = view.findViewById(R.id.date)
        recyclerView = view.findViewById(R.id.myRecyclerView)
        backArrow = view.findViewById(R.id.backArrow)
        forwardArrow = view.findViewById(R.id.forwardArrow)
        loadingView = view.findViewById(R.id.loading)


        context?.let {
            // When no tenant is loaded, no footer image is set here. Otherwise the tenant key
            // chooses between two drawables.
            if (TenantProvider.loadTenant(it) != null) {
                if (TenantProvider.loadTenant(it)?.key == it.resources.getString(R.string.z_burger_tenant_id)) {
                    footerImage?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.prepping_thawing_background_2_z_burger))
                } else {
                    footerImage?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.prepping_thawing_background_2))

                }
            }

        }
        rootView?.setOnClickListener(this)
        previousDayButton?.setOnClickListener(this)
        nextDayButton?.setOnClickListener(this)
        weeklyButton?.setOnClickListener(this)

        val factory = BasicViewModelFactory(
            SubWayApplication.getPreppingThawingRepository()
        )
        // The view model must exist before reloadData runs, because the per-session counts come
        // from loadItems.
        viewModel = ViewModelProviders.of((this), factory)
            .get(PreppingThawingViewModel::class.java)


        // First load of the page. After this, day changes go through loadSchedulesForDate.
        reloadData()
    }

    /**
     * Opens the add-unscheduled dialog only when the shown day is today. For other days it shows
     * the incorrect-day alert without a callback, so proceed only dismisses it.
     */
    fun showUnscheduledDialog() {


        val dateString = selectedDate?.formatDateLocaleAware()
        val calendarDateString = Calendar.getInstance(Locale.getDefault().usDefault()).time.formatDateLocaleAware()

        if (dateString == calendarDateString){
            AppLogger.logScreenEvent(
                "Showing unscheduled dialog...",
                "Prepping Daily Schedule",
                ""
            )
            AddUnschedulePreppingFragment.newInstance(selectedDate).show(parentFragmentManager, AddUnschedulePreppingFragment.pageName)
        }else {
            AppLogger.logScreenEvent(
                "Incorrect day, showing Incorrect day alert...",
                "Prepping Daily Schedule",
                ""
            )
            showDialog(getString(R.string.Incorrect_day_dialog_message))
        }
    }


}
