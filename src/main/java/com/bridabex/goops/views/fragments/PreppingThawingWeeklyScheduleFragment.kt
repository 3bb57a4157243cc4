/*
 * Shows one week of prepping and thawing schedule rows in a RecyclerView and lets the user step a
 * week back or forward, open the daily view, or start an item. On view creation the anchor date
 * comes from the fragment arguments or the current time. loadSchedules then reads the week's rows
 * synchronously from ScheduleRepository and requests local and remote counts through the view
 * model; each count result rebuilds the list through updateAdapter(true) and setupRecyclerView.
 * The week buttons shift the shared currentWeek calendar and currentDate together and refill
 * scheduleList in place, and tapping a row can queue a new schedule record for background
 * insertion before handing off to the host activity.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.accuops.R
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import com.bridabex.goops.database.interfaces.prepping.PreppingRevisionDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao
import com.bridabex.goops.entity.PreppingThawingScheduleCount
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.views.activities.SubOpsMainActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import analytics.Analytics
import adapter.PreppingThawingScheduleAdapter
import com.bridabex.goops.manager.AppSettings
import util.DateUtils
import com.bridabex.goops.utilities.PreppingStatus
import decoration.ItemSpacingDecoration
import data.ScheduleRepository
import data.StoreSettings
import viewmodel.PreppingThawingViewModel
import factory.ViewModelFactory
import session.ActiveSession
import dialog.AddEditPreppingDialogFragment

import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The host activity must implement MvvmFragment.MvvmFragmentListener and be a SubOpsMainActivity,
 * because onAttach and the click handlers cast it to both.
 */
class PreppingThawingWeeklyScheduleFragment : LoadingFragment(), View.OnClickListener {

    /**
     * Set in onAttach; onViewCreated and onResume call it without checks, so attachment must come
     * first.
     */
    private lateinit var parentListener: MvvmFragment.MvvmFragmentListener
    /**
     * Assigned in onCreate only when a context is available; the row-click handler and
     * InsertScheduleAction read these, and reading them before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preppingRevisionDao: PreppingRevisionDao
    private lateinit var preppingThawingScheduleDao: PreppingThawingScheduleDao
    /**
     * Rows of the shown week. loadSchedules replaces this instance, while week navigation clears
     * and refills the same instance.
     */
    private var scheduleList = ArrayList<PreppingThawingScheduleModel>()
    /**
     * Counts for the shown rows, cleared at each load and appended to by both the local and the
     * remote fetch, with no de-duplication.
     */
    private var scheduleCounts = ArrayList<PreppingThawingScheduleCount>()
    /**
     * Scratch calendar for week steps; its time is reset from currentDate before each step, and
     * the same instance is passed to the adapter and to openPreppingSchedule.
     */
    private var currentWeek = Calendar.getInstance()
    private var currentDate: Date? = null
    private var viewModel: PreppingThawingViewModel? = null
    private var adapter: PreppingThawingScheduleAdapter? = null
    /**
     * Row index returned by getWeekSchedules at load time; week navigation does not change it.
     */
    private var selectedIndex = 0

    fun showAddEditDialog() {
        Analytics.log(
            "Showing add/edit prepping dialog...",
            "Prepping Weekly Schedule",
            ""
        )
        val dialog = AddEditPreppingDialogFragment()
        dialog.show(childFragmentManager, "")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the listener fails here at attach time, with a
            // message naming the activity, instead of failing later at the first toolbar call.
            parentListener = activity as MvvmFragment.MvvmFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement MvvmFragmentListener")
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.previousWeek -> {
                val context = context ?: return
                // Example: a currentDate of Wednesday the 10th becomes Wednesday the 3rd;
                // currentWeek is reloaded from currentDate first so it carries no earlier value.
                currentWeek.time = currentDate
                currentWeek.add(Calendar.WEEK_OF_YEAR, -1)
                currentDate = currentWeek.time
                // Clearing and refilling keeps the same list object that was handed to the adapter
                // in setupRecyclerView; response.second is ignored here, so selectedIndex keeps
                // its loaded value.
                scheduleList.clear()
                adapter?.setWeek(currentWeek)
                currentDate?.let {
                    val response = ScheduleRepository.getWeekSchedules(context, it)
                    scheduleList.addAll(response.first)
                    // Rebuilds the whole list only when the new date formats the same as today;
                    // otherwise the current adapter only gets its selection and data refreshed.
                    updateAdapter(DateUtils.formatDate(it) ==
                            DateUtils.formatDate(Calendar.getInstance(DateUtils.toUsLocale(Locale.getDefault())).time))
                    adapter?.notifyDataSetChanged()
                }
                Analytics.log(
                    "Click on previous week [previousWeek]",
                    "Weekly Prepping/Thawing Schedule",
                    ""
                )
            }

            R.id.nextWeek -> {
                val context = context ?: return
                // Same steps as previousWeek, with a step of one week forward.
                currentWeek.time = currentDate
                currentWeek.add(Calendar.WEEK_OF_YEAR, 1)
                currentDate = currentWeek.time
                scheduleList.clear()
                adapter?.setWeek(currentWeek)
                currentDate?.let {
                    val response = ScheduleRepository.getWeekSchedules(context, it)
                    scheduleList.addAll(response.first)
                    updateAdapter(DateUtils.formatDate(it) ==
                            DateUtils.formatDate(Calendar.getInstance(DateUtils.toUsLocale(Locale.getDefault())).time))
                    adapter?.notifyDataSetChanged()
                }
                Analytics.log(
                    "Click on next week [nextWeek]",
                    "Weekly Prepping/Thawing Schedule",
                    ""
                )
            }

            R.id.daily -> {
                // Passes the anchor date to the host; nothing happens while currentDate is still
                // null.
                currentDate?.let { (activity as SubOpsMainActivity).openDailySchedule(it) }
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a context the DAOs stay unassigned.
        context?.let {
            preppingRevisionDao = AppDatabase.getAppDatabase(it).preppingRevisionDao()
            preppingThawingScheduleDao =
                AppDatabase.getAppDatabase(it).preppingThawingScheduleDao()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is wrapped by inflateLoadingView with a white background; the loading state
        // is cleared only by hideLoading at the end of setupRecyclerView.
        return inflateLoadingView(inflater, R.layout.fragment_prepping_thawing_weekly_schedule, R.color.white)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar is configured again each time this fragment returns
        // to the foreground.
        parentListener.showToolbar()
        parentListener.setToolbarTitle(resources.getString(R.string.prepping_printing_labels))
        parentListener.showBackButton()
        parentListener.setToolbarSubtitle(resources.getString(R.string.unscheduled))
        parentListener.setToolbarMenu(10)
        parentListener.showOverflowMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentListener.initToolbar()
        requireView().findViewById<LinearLayout>(R.id.previousWeek).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.nextWeek).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.daily).setOnClickListener(this)
        val factory = ViewModelFactory(SubWayApplication.getInstance())
        viewModel = ViewModelProvider(this, factory).get(PreppingThawingViewModel::class.java)
        // A missing or null ARGUMENT_DATE falls back to the time currentWeek was created with,
        // which is the fragment's creation time.
        currentDate = arguments?.getSerializable("ARGUMENT_DATE") as Date? ?: currentWeek.time
        loadSchedules()
    }

    private fun loadSchedules() {
        // Returns early without a context or date. The rows are read synchronously here, but the
        // list is only shown once a count request succeeds.
        val context = context ?: return
        currentDate?.let {
            val response = ScheduleRepository.getWeekSchedules(context, it)
            scheduleList = response.first
            selectedIndex = response.second
            scheduleCounts.clear()
            val agendaKeys = ArrayList<String>()
            // The rows' uniqueId values are the keys that both count queries use.
            scheduleList.forEach { item -> agendaKeys.add(item.uniqueId) }
            // Both fetches run on the io scheduler and deliver on the main thread. Each success
            // appends its counts and rebuilds the list, so two successes rebuild it twice; the
            // empty error handlers drop failures without any rebuild.
            addDisposable(
                viewModel?.fetchLocalCounts(agendaKeys, StoreSettings.getStoreNumber(context) ?: "")
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({ data ->
                        scheduleCounts.addAll(data as ArrayList<PreppingThawingScheduleCount>)
                        updateAdapter(true)
                    }, { })
            )
            addDisposable(
                viewModel?.fetchRemoteCounts(agendaKeys, StoreSettings.getStoreNumber(context) ?: "")
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({ data ->
                        scheduleCounts.addAll(data as ArrayList<PreppingThawingScheduleCount>)
                        updateAdapter(true)
                    }, { })
            )
        }
    }

    private fun setupRecyclerView() {
        val context = context ?: return
        Analytics.log("Populating Prepping/Thawing schedule...", "Daily Prepping/Thawing schedule", "")
        val mCalendar = Calendar.getInstance()
        // Separate calendar holding currentDate for the adapter, so the adapter does not get
        // currentWeek here.
        mCalendar.time = currentDate
        // The fourth argument is true only when currentDate formats the same as today's date in
        // the US-converted locale.
        adapter = PreppingThawingScheduleAdapter(
            context,
            scheduleList,
            selectedIndex,
            currentDate?.let { DateUtils.formatDate(it) } == DateUtils.formatDate(
                Calendar.getInstance(DateUtils.toUsLocale(Locale.getDefault())).time
            ),
            scheduleCounts,
            mCalendar
        )
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val decoration = ItemSpacingDecoration(adapter!!)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Every decoration is removed before one is added, so spacing does not stack when this
        // method runs again on each forced update.
        while (requireView().findViewById<RecyclerView>(R.id.recyclerView).itemDecorationCount > 0) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).removeItemDecorationAt(0)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(decoration, 0)
        adapter?.setOnItemClickListener(object : PreppingThawingScheduleAdapter.OnItemClickListener {
            override fun onItemClick(
                position: Int,
                item: PreppingThawingScheduleModel,
                status: PreppingStatus
            ) {
                Analytics.log(
                    "Click on " + item.type,
                    "Weekly Prepping Schedule",
                    "[ID = " + item.id + "]"
                )
                // The new record starts now: the created, updated and scheduled start values all
                // use the current time, the start time is 0 and the end time is null.
                val schedule = PreppingThawingSchedule()
                schedule.createdDateLong = Date().time
                currentDate?.let {
                    // The day name comes from the row's date, converted to Int and offset against
                    // currentDate; a row with a null date leaves day unset.
                    scheduleList[position].date?.let { date ->
                        schedule.day = DateUtils.getDayName(
                            ScheduleRepository.getDateOffset(date.toInt(), it)
                        )
                    }
                }
                schedule.key = scheduleList[position].uniqueId
                schedule.scheduledStartDate = DateUtils.formatIso(Date())
                schedule.startTimeLong = 0
                schedule.endTimeLong = null
                schedule.updatedDateLong = Date().time
                schedule.syncStatus = AppSettings.getSyncStatus(context, 0)
                schedule.storeNumber = StoreSettings.getStoreNumber(context) ?: ""
                val appDatabase = AppDatabase.getAppDatabase(context)
                appDatabase.agendaDao()
                // Looks up the store's revision for the row's revisionKey synchronously inside the
                // click handler; if none is found, revisionKey stays null.
                schedule.revisionKey = preppingRevisionDao.getPreppingRevision(
                    StoreSettings.getStoreNumber(context) ?: "",
                    scheduleList[position].revisionKey
                )?.key
                // Items without an unscheduled marker get their schedule stored in the background
                if (item.unscheduled == null) {
                    // The insert is handed to AppSettings.runInBackground as an
                    // InsertScheduleAction that holds this fragment and the built record.
                    AppSettings.runInBackground(
                        InsertScheduleAction(
                            this@PreppingThawingWeeklyScheduleFragment,
                            schedule
                        )
                    )
                }
                Analytics.log("Starting prepping/thawing...", "Daily Prepping Schedule", "")
                // Either branch opens the prepping screen with the tapped row, its status and the
                // shared currentWeek calendar.
                if (item.activity == ActiveSession.getActivityType()) {
                    (activity as SubOpsMainActivity).openPreppingSchedule("Prepping",
                        scheduleList[position],
                        status,
                        currentWeek
                    )
                } else {
                    (activity as SubOpsMainActivity).openPreppingSchedule("Prepping",
                        scheduleList[position],
                        status,
                        currentWeek
                    )
                }
            }
        })
        // Keep the row before the selected one visible
        if (selectedIndex > 0) {
            // Example: a selectedIndex of 3 scrolls to position 2, and index 0 scrolls to 0
            // because there is no earlier row.
            requireView().findViewById<RecyclerView>(R.id.recyclerView)
                .scrollToPosition(selectedIndex - 1)
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerView)
                .scrollToPosition(selectedIndex)
        }
        hideLoading()
    }

    /**
     * With force and an attached context the adapter is rebuilt from scratch. With force but no
     * context, or without force, the existing adapter, if any, gets the current selectedIndex and
     * a full data refresh.
     */
    private fun updateAdapter(force: Boolean) {
        if (force && context != null) {
            setupRecyclerView()
        } else {
            adapter?.let {
                it.updateSelection(selectedIndex, force)
                it.notifyDataSetChanged()
            }
        }
    }

    companion object FACTORY {
        /**
         * Stores the date, which may be null, under the ARGUMENT_DATE key that onViewCreated reads
         * back.
         */
        fun newInstance(myDate: Date?): PreppingThawingWeeklyScheduleFragment {
            val myFragment = PreppingThawingWeeklyScheduleFragment()
            val args = Bundle()
            args.putSerializable("ARGUMENT_DATE", myDate)
            myFragment.arguments = args
            return myFragment
        }
    }

    /**
     * Function object for runInBackground that inserts one record through the fragment's DAO; it
     * keeps a reference to the fragment until it runs.
     */
    private class InsertScheduleAction(
        private val fragment: PreppingThawingWeeklyScheduleFragment,
        private val schedule: PreppingThawingSchedule
    ) : () -> Unit {
        override fun invoke() {
            // Needs onCreate to have assigned the DAO; otherwise this throws
            // UninitializedPropertyAccessException.
            fragment.preppingThawingScheduleDao.insertPreppingThawingSchedule(schedule)
        }
    }
}
