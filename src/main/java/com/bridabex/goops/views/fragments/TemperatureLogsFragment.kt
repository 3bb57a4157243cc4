/*
 * Shows a store's temperature logs as a paged list grouped under sticky week headers, and tracks
 * which logs the user has ticked for the hosting activity. Once the view is created, the first
 * page is requested through the view model. Pull-to-refresh and load-more callbacks request later
 * pages with the same arguments, and each result passes through displayLogs, which groups the logs
 * by week and either builds the adapter or merges into the weeks already held. Selection state
 * lives in selectionMode and selectedLogIds; the activity is told of mode and count changes
 * through TemperatureLogsFragmentListener.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.ColorIds
import app.viewmodel.factory.BasicViewModelFactory
import com.carlrocks.xrecyclerview.XRecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.adapters.TempLogAdapter
import com.bridabex.goops.adapters.TempLogWeekAdapter
import com.bridabex.goops.database.entity.TempLogFileModel
import com.bridabex.goops.entity.TempLogWeek
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.TimeDateUtils
import com.bridabex.goops.utilities.StickyHeaderDecoration
import com.bridabex.goops.utilities.StickyHeaderTouchListener
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.endOfWeek
import com.bridabex.goops.utilities.formatDateYmd
import com.bridabex.goops.utilities.usDefault
import com.bridabex.goops.utilities.startOfWeek
import com.bridabex.goops.viewmodel.TempLogViewModel
import com.bridabex.goops.views.activities.SubOpsMainActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import sidemenu.SideMenuListener

class TemperatureLogsFragment : LoadingFragment(), TempLogAdapter.TempLogListener, XRecyclerView.LoadingListener {

    /**
     * Created once per RecyclerView, from the first adapter built for it, and used both as an item
     * decoration and by the sticky header touch listener.
     */
    private var adapterWrapper: StickyHeaderDecoration? = null
    private var adapter: TempLogWeekAdapter? = null
    private lateinit var listener: TemperatureLogsFragmentListener
    private lateinit var sideMenuListener: SideMenuListener
    private var selectionMode: Boolean = false
    private var viewModel: TempLogViewModel? = null
    private var recyclerView: XRecyclerView? = null
    private var emptyLogsLayout: LinearLayout? = null
    /**
     * This same list object is handed to each TempLogWeekAdapter and returned by
     * getSelectedLogIds, so clearing it here also affects what those holders see.
     */
    private var selectedLogIds: ArrayList<Int> = ArrayList()
    /**
     * Weeks in display order. Replaced on first load, merged into on load-more, and emptied by a
     * refresh or by onDestroyView.
     */
    private var tempLogs: ArrayList<TempLogWeek> = ArrayList()
    /**
     * One-based page index sent to the server. Raised before each load-more request, lowered again
     * if that request fails, and reset to 1 by refresh and by onDestroyView.
     */
    private var pageNumber: Int = 1
    private val pageSize: Int = 50
    private val isTablet: Boolean = SubWayApplication.isTablet

    //region Interfaces
    interface TemperatureLogsFragmentListener {
        /**
         * Called with the new mode each time setSelectionMode runs, including on every resume.
         */
        fun onSelectionModeChanged(selectionMode: Boolean)
        /**
         * Reports the size of selectedLogIds after each checkbox toggle.
         */
        fun onSelectionCountChanged(itemCount: Int)
    }
    //endregion

    init {
        // Set in the initializer so the fragment takes part in the options menu from construction.
        setHasOptionsMenu(true)
    }

    //region Logic
    private fun displayLogs(list: ArrayList<TempLogFileModel>?, clearList: Boolean = false) {
        // A null list skips all list work and only ends the refresh indicator and calls
        // showLoading.
        if (list != null) {
            AppLogger.logScreenEvent(initialMessage = "Displaying list of Temp logs", screenName = TemperatureLogsFragment::class.java.simpleName, additionalInfo = (if (list.isNotEmpty()) "it has ${list.size} elements" else ""))

            // An empty page returns before clearList is applied, so a refresh that brings back
            // nothing leaves the current weeks on screen.
            if (list.size == 0) {
                recyclerView?.loadMoreComplete()
                recyclerView?.refreshComplete()
                return
            }

            if (clearList) tempLogs.clear()

            // Building a new adapter happens on first load and after a refresh cleared tempLogs.
            // Later pages only merge into the existing weeks.
            if (tempLogs.isEmpty()) {
                tempLogs = groupLogsByWeek(list)
                context?.let { context ->
                    val isFirstSetup = recyclerView?.layoutManager == null
                    adapter = TempLogWeekAdapter(context, tempLogs, selectedLogIds, isTablet, this)
                    recyclerView?.adapter = adapter
                    if (isFirstSetup) {
                        adapter?.let { adapterWrapper = StickyHeaderDecoration(it) }
                        recyclerView?.let { rv ->
                            adapterWrapper?.let { rv.addOnItemTouchListener(StickyHeaderTouchListener(rv, it)) }
                        }
                        // Inserted at index 0, ahead of the divider decoration added below.
                        adapterWrapper?.let { recyclerView?.addItemDecoration(it, 0) }
                        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        recyclerView?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                    }
                }
            } else {
                // Groups the new page on its own, then merges by startDate. A page whose first
                // logs fall in the week the previous page ended with adds them to that week,
                // instead of creating a second header for it.
                val tempList = groupLogsByWeek(list)
                tempList.forEach { week ->
                    val existing = tempLogs.find { it.startDate == week.startDate }
                    if (existing != null) existing.files.addAll(week.files) else tempLogs.add(week)
                }
                adapter?.notifyDataSetChanged()
                recyclerView?.loadMoreComplete()
            }
        }
        recyclerView?.refreshComplete()
        showLoading()
    }

    /**
     * Sorts the caller's list in place, newest first, and buckets each log by the start of the
     * week its displayDate falls in. Each bucket records its week's start and end.
     */
    private fun groupLogsByWeek(files: ArrayList<TempLogFileModel>): ArrayList<TempLogWeek> {
        val mMap: HashMap<String, TempLogWeek> = HashMap()
        val locale = Locale.getDefault().usDefault()
        val format = SimpleDateFormat("yyyy-MM-dd", locale)
        // Compares the raw strings. For fixed-width yyyy-MM-dd values, text order matches date
        // order.
        files.sortByDescending { it.displayDate }
        files.forEach { file ->
            val displayDate = file.displayDate
            // Logs with a null or empty displayDate are left out of every week. Text that does not
            // begin with a yyyy-MM-dd date makes parse throw ParseException.
            if (displayDate != null && !TextUtils.isEmpty(displayDate)) {
                val calendar = format.parse(displayDate)?.startOfWeek()
                // The week's start Date, turned into text, is the map key, so all logs sharing a
                // start-of-week land in one TempLogWeek.
                val hash = calendar.toString()
                val current = mMap[hash]
                if (current != null) {
                    current.files.add(file)
                    mMap[hash] = current
                } else {
                    val newList: ArrayList<TempLogFileModel> = ArrayList()
                    newList.add(file)
                    val calendar2: Date? = if (calendar != null) calendar.endOfWeek() else null
                    mMap[hash] = TempLogWeek(newList, calendar, calendar2)
                }
            }
        }
        // HashMap iteration order is unspecified, so the weeks are sorted by start time, newest
        // first. A null startDate ends up last.
        val res: ArrayList<TempLogWeek> = ArrayList(mMap.values)
        res.sortByDescending { it.startDate?.time }
        return res
    }

    /**
     * Leaving selection mode empties selectedLogIds before the adapter and the activity are told.
     * The activity listener must already be set by onAttach.
     */
    private fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
        if (!selectionMode) {
            selectedLogIds.clear()
        }
        adapter?.setExpanded(this.selectionMode)
        listener.onSelectionModeChanged(this.selectionMode)
    }

    /**
     * Returns the live list, not a copy. It is emptied when selection mode is left.
     */
    fun getSelectedLogIds(): ArrayList<Int> {
        AppLogger.logScreenEvent(initialMessage = "Getting report names...", screenName = TemperatureLogsFragment::class.java.simpleName, additionalInfo = "")
        return selectedLogIds
    }

    /**
     * Read-only view of the current mode for the hosting activity.
     */
    val isSelectionMode: Boolean get() {
        return selectionMode
    }
    //endregion

    //region Lifecycle
    override fun onAttach(context: Context) {
        // The hosting activity must implement both listener interfaces. A failed cast is rethrown
        // with a message naming the missing interface.
        super.onAttach(context)
        try {
            listener = activity as TemperatureLogsFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement TemperatureLogsFragmentListener")
        }

        try {
            sideMenuListener = activity as SideMenuListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement SideMenuListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tempLogRepository = SubWayApplication.getTempLogRepository()
        // Scoped to this fragment, so the same TempLogViewModel is returned while the fragment
        // lives.
        viewModel = ViewModelProvider(this, BasicViewModelFactory(tempLogRepository)).get(TempLogViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout id is force-unwrapped, so a null id throws here.
        val root = createView(inflater, LayoutIds.fragment_temperature_logs!!, ColorIds.white)
        showContent()
        return root
    }

    /**
     * Clears data held for the old view, so a recreated view starts again from page 1 and builds a
     * new adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tempLogs.clear()
        pageNumber = 1
    }

    override fun onResume() {
        super.onResume()
        // Leave selection mode whenever the screen is resumed
        setSelectionMode(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both resource ids are force-unwrapped.
        recyclerView = view.findViewById(ResourceIds.mRecyclerViewTempLogs!!)
        emptyLogsLayout = view.findViewById(ResourceIds.emptyLogsLayout!!)
        val storeNumber = DemoModeManager.getStoreNumber(context)

        // With no store number, nothing is fetched and the refresh and load-more callbacks are
        // never registered.
        if (storeNumber != null) {
            // Pull-to-refresh follows the app setting; load-more is always on.
            recyclerView?.setPullRefreshEnabled(AppSettings.isPullToSync)
            recyclerView?.setLoadingMoreEnabled(true)
            recyclerView?.setLoadingListener(this)

            context?.let { ctx ->
                addDisposable(viewModel?.fetchTempLogs(Utilities.getVersionCode(ctx), TokenStore.loadSubventoryToken(ctx).tokenValue,
                    AppPreferences.getInstance(ctx).getAppInstanceId(ctx), storeNumber,
                    TimeDateUtils.sinceBeginingOfTime(), formatDateYmd(Date()),
                    TimeDateUtils.sinceBeginingOfTime(), pageNumber.toString(), pageSize.toString())
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({ data ->
                        showLoading()

                        // A null or empty first page shows the empty-state layout instead of the
                        // list. A non-empty one shows the list and hands it to displayLogs.
                        val logsList = data.tempLogList
                        if (logsList != null && logsList.isNotEmpty()) {
                            AppLogger.logScreenEvent(initialMessage = "Getting temp logs list...", screenName = TemperatureLogsFragment::class.java.simpleName, additionalInfo = "There are ${logsList.size.toString()} temp logs")

                            recyclerView?.visibility = View.VISIBLE
                            emptyLogsLayout?.visibility = View.GONE
                            displayLogs(logsList as ArrayList<TempLogFileModel>)

                        } else {
                            recyclerView?.visibility = View.GONE
                            emptyLogsLayout?.visibility = View.VISIBLE
                        }
                    }, { e ->
                        AppLogger.logScreenEvent(initialMessage = "Getting temp logs list failed", screenName = TemperatureLogsFragment::class.java.simpleName, additionalInfo = e.message ?: "")
                        // A failed first fetch is logged and shows the same empty-state layout as
                        // an empty result.
                        showLoading()
                        recyclerView?.visibility = View.GONE
                        emptyLogsLayout?.visibility = View.VISIBLE
                    }))
            }
        }
    }

    /**
     * Toggles the id in or out of selectedLogIds. A null id changes nothing but still reports the
     * current count.
     */
    override fun onItemChecked(position: Int, tempLogId: Int?) {
        AppLogger.logScreenEvent(initialMessage = "Temperature log selected", screenName = TemperatureLogsFragment::class.java.simpleName, additionalInfo = "Temp log ID is $tempLogId")
        val contains = selectedLogIds.contains(tempLogId)
        if (contains) {
            tempLogId?.let { selectedLogIds.remove(it) }
        } else {
            tempLogId?.let { selectedLogIds.add(it) }
        }
        listener.onSelectionCountChanged(selectedLogIds.size)
    }

    /**
     * Assumes the host is SubOpsMainActivity. The savePdf flag from the adapter is passed through
     * unchanged.
     */
    override fun onItemClicked(position: Int, tempLogId: Int?, savePdf: Boolean) {
        AppLogger.logScreenEvent(initialMessage = "Click on a temperature log item", screenName = TemperatureLogsFragment::class.java.simpleName, additionalInfo = "Temp log ID is $tempLogId")
        (activity as SubOpsMainActivity).openTemperatureLogsPdf(tempLogId, savePdf)
    }
    //endregion

    //region Actions
    fun toggleSelectionMode() {
        // Going from true to false also clears the current selection.
        setSelectionMode(!selectionMode)
    }
    //endregion

    //region Implementations
    override fun onRefresh() {
        // Refresh reloads from page 1 and passes clearList so displayLogs replaces the weeks
        // rather than merging.
        val storeNumber = DemoModeManager.getStoreNumber(context)
        if (storeNumber != null) {
            AppLogger.logScreenEvent(initialMessage = "Refreshing Temps logs", screenName = TemperatureLogsFragment::class.java.simpleName, additionalInfo = "")
            context?.let { ctx ->
                pageNumber = 1
                showContent()
                addDisposable(viewModel?.fetchTempLogs(Utilities.getVersionCode(ctx), TokenStore.loadSubventoryToken(ctx).tokenValue,
                    AppPreferences.getInstance(ctx).getAppInstanceId(ctx), storeNumber,
                    TimeDateUtils.sinceBeginingOfTime(), formatDateYmd(Date()),
                    TimeDateUtils.sinceBeginingOfTime(), pageNumber.toString(), pageSize.toString())
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({ data ->
                        displayLogs(data.tempLogList as ArrayList<TempLogFileModel>?, true)
                    }, {
                        // On failure the refresh indicator is stopped and the current list is
                        // kept.
                        recyclerView?.refreshComplete()
                        showLoading()
                    }))
            }
        }
    }

    /**
     * Requests the next page. A null result is replaced by an empty list so displayLogs still ends
     * the load-more indicator.
     */
    override fun onLoadMore() {
        val storeNumber = DemoModeManager.getStoreNumber(context)
        if (storeNumber != null) {
            AppLogger.logScreenEvent(initialMessage = "Loading more Temp Logs", screenName = TemperatureLogsFragment::class.java.simpleName, additionalInfo = "")
            context?.let { ctx ->
                pageNumber++
                addDisposable(viewModel?.fetchTempLogs(Utilities.getVersionCode(ctx), TokenStore.loadSubventoryToken(ctx).tokenValue,
                    AppPreferences.getInstance(ctx).getAppInstanceId(ctx), storeNumber,
                    TimeDateUtils.sinceBeginingOfTime(), formatDateYmd(Date()),
                    TimeDateUtils.sinceBeginingOfTime(), pageNumber.toString(), pageSize.toString())
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({ data ->
                        displayLogs((data.tempLogList as ArrayList<TempLogFileModel>?) ?: ArrayList(), false)
                    }, {
                        // Rolls the page back so the next load-more asks for the same page again.
                        // For example, a failed request for page 3 returns pageNumber to 2, and
                        // the next scroll requests page 3 again.
                        pageNumber--
                        recyclerView?.loadMoreComplete()
                    }))
            }
        }
    }
    //endregion

    companion object {
    }
}
