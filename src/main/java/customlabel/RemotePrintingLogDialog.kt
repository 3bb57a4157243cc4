/*
 * Shows remote printing log entries for one date at a time in an XRecyclerView, with further pages
 * loaded as the list is scrolled. onViewCreated wires the views and fills the date spinner, and
 * the spinner's selection listener triggers each full reload. onStart builds the view model from
 * the application's repository. Both kinds of load read the spinner's current date on every call,
 * run the view model's observable on the io scheduler, and deliver results on the main thread into
 * onLogsReceived. Every subscription goes into one CompositeDisposable, which onDestroyView
 * clears.
 */
package customlabel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.carlrocks.xrecyclerview.XRecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds
import com.bridabex.goops.adapters.RemotePrintingLogsAdapter
import com.bridabex.goops.database.kiosk.dao.RemotePrintingLog
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.formatDateAlt
import com.bridabex.goops.utilities.formatDateCode
import com.bridabex.goops.viewmodel.PrintingLogViewModel

import app.config.AppConstants
import app.viewmodel.factory.PrintingLogViewModelFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Displays a paginated, date-filterable view of the remote printing log.
 *
 * [onRefresh] reloads the logs for the selected date; [onLoadMore] appends the next page.
 */
class RemotePrintingLogDialog : DialogFragment(), XRecyclerView.LoadingListener {

    private var recyclerView: XRecyclerView? = null
    private var dateSpinner: Spinner? = null
    private var emptyView: TextView? = null

    /**
     * Assigned in onStart. While it is null, the safe calls in onRefresh and onLoadMore make both
     * do nothing.
     */
    private var viewModel: PrintingLogViewModel? = null
    /**
     * Replaced by a new instance on every non-empty refresh. Append mode adds to whichever
     * instance is current and does nothing while this is null.
     */
    private var adapter: RemotePrintingLogsAdapter? = null
    /**
     * Shared by refresh and load-more subscriptions so that a single clear in onDestroyView
     * disposes all pending loads.
     */
    private val disposables = CompositeDisposable()

    // ── Setup ─────────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones get the frameless full-screen style. Tablets keep the default style and are sized
        // in onStart instead.
        if (!SubWayApplication.isTablet) {
            setStyle(STYLE_NO_FRAME, StyleIds.FullScreenDialog)
        }
        isCancelable = true
    }

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): android.app.Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?
    ): View? = inflater.inflate(LayoutIds.dialog_view_remote_printing_logs, container, false)

    override fun onStart() {
        super.onStart()

        // Size the dialog window
        val metrics = context?.resources?.displayMetrics
        // On a tablet the window is 75% of the display width and 80% of its height. For example,
        // 1920x1200 gives 1440x960. This overrides the full-size layout set in onCreateDialog.
        if (metrics != null && SubWayApplication.isTablet) {
            val dialogWidth  = (metrics.widthPixels  * 0.75).toInt()
            val dialogHeight = (metrics.heightPixels * 0.80).toInt()
            dialog?.window?.setLayout(dialogWidth, dialogHeight)
        }

        // ViewModel scoped to this dialog
        val repo    = SubWayApplication.getRemotePrintingLogRepository()
        val factory = PrintingLogViewModelFactory(repo)
        // The provider is keyed to this fragment, so later onStart calls get back the same
        // PrintingLogViewModel while the fragment lives.
        viewModel   = ViewModelProvider(this, factory)[PrintingLogViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title      = view.findViewById<TextView>(ResourceIds.title)
        val doneBtn    = view.findViewById<Button>(ResourceIds.doneBtn)
        val refreshBtn = view.findViewById<ImageView>(ResourceIds.refreshBtn)
        recyclerView = view.findViewById(ResourceIds.recyclerView)
        emptyView    = view.findViewById(ResourceIds.emptyView)
        dateSpinner  = view.findViewById(ResourceIds.dateFilterSpinner)

        title.setText(StringResources2.remote_printing_settings_view_logs)

        doneBtn?.setOnClickListener { dismiss() }

        // Everything below needs a Context. Without one, the refresh button, list and spinner stay
        // unconfigured, though Done still works.
        val ctx = context ?: return

        // Only rebuilds the date list from the repository. Logs reload only if the spinner then
        // reports a selection through onItemSelected.
        refreshBtn?.setOnClickListener {
            // Refresh the date list
            dateSpinner?.adapter = createDateAdapter(ctx)
        }

        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@RemotePrintingLogDialog.context, LinearLayoutManager.VERTICAL, false)
            // With pull-to-refresh off, a full reload comes only from spinner selection. The list
            // itself only triggers onLoadMore.
            setPullRefreshEnabled(false)
            setLoadingMoreEnabled(true)
            setLoadingListener(this@RemotePrintingLogDialog)
        }

        // Setup never calls onRefresh() directly. The first load comes through the selection listener
        // below.
        dateSpinner?.adapter = createDateAdapter(ctx)
        dateSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, v: View?, pos: Int, id: Long) {
                // Reload the logs for the newly selected date
                onRefresh()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    // ── Date helpers ──────────────────────────────────────────────────────────

    private fun getSelectedDate(): String {
        // The spinner holds strings made by formatDateCode, so those strings must parse with
        // DATE_FORMAT_DD_MMM_YYYY. If parsing throws, the query uses today's date.
        val displayDate = dateSpinner?.selectedItem.toString()
        val date = try {
            SimpleDateFormat(AppConstants.DATE_FORMAT_DD_MMM_YYYY, Locale.US).parse(displayDate)
        } catch (_: Exception) {
            Date()
        }
        // formatDateAlt gives the date form that is passed to the view model for both refresh and
        // paging.
        return date?.formatDateAlt() ?: ""
    }

    private fun createDateAdapter(context: Context): ArrayAdapter<String> {
        val spinnerDates = mutableListOf<String>()

        // Populate from the repository's available dates
        val dbDates = SubWayApplication.getRemotePrintingLogRepository().getAllAvailableDates()
        // Entries whose length differs from AppConstants.dateFormatYyyyMmDd are skipped before
        // parsing. Dates keep the repository's order, so its first usable entry is the default
        // selection and the date of the first load.
        dbDates?.forEach { dateString ->
            if (dateString.length != AppConstants.dateFormatYyyyMmDd.length) return@forEach
            val date = SimpleDateFormat(AppConstants.dateFormatYyyyMmDd, Locale.US).parse(dateString)
            date?.let { spinnerDates.add(it.formatDateCode()) }
        }

        // Fall back to today so the spinner is never empty
        if (spinnerDates.isEmpty()) {
            spinnerDates.add(Date().formatDateCode())
        }

        return ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, spinnerDates)
    }

    // ── onRefresh() — reload the logs for the selected date ─────────────────────────────

    override fun onRefresh() {
        // Returns without loading when the fragment has no Context, for example after it is
        // detached.
        if (context == null) return
        // On failure only refreshComplete() is called. The rows already shown stay unchanged.
        viewModel?.resetAndLoad(getSelectedDate())
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { logList -> onLogsReceived(logList.remotePrintingLogList as ArrayList<RemotePrintingLog>, true) },
                { _       -> recyclerView?.refreshComplete() }
            )?.let { disposables.add(it) }
    }

    // ── onLoadMore — load the next page ─────────────────────────────────────────

    override fun onLoadMore() {
        // Same guard as onRefresh. A page is requested only while the fragment still has a
        // Context.
        if (context == null) return
        // The same selected date is passed for every page, so changing the spinner restarts
        // through onRefresh() rather than here.
        viewModel?.loadPage(getSelectedDate())
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { logList -> onLogsReceived(logList.remotePrintingLogList as ArrayList<RemotePrintingLog>, false) },
                { _       -> recyclerView?.loadMoreComplete() }
            )?.let { disposables.add(it) }
    }

    // ── Data loading ──────────────────────────────────────────────────────────

    private fun onLogsReceived(logs: ArrayList<RemotePrintingLog>?, isRefresh: Boolean) {
        // A refresh replaces the shown rows or switches to the empty view, while a page result is
        // appended.
        if (isRefresh) {
            // An empty refresh hides the list and shows the empty text. The previous adapter stays
            // attached but hidden until a later non-empty refresh replaces it.
            if (logs.isNullOrEmpty()) {
                emptyView?.visibility      = View.VISIBLE
                recyclerView?.visibility   = View.GONE
            } else {
                // A fresh adapter per refresh drops the previous date's rows, and later addLogs
                // calls from paging go to this instance.
                adapter = RemotePrintingLogsAdapter(logs)
                // A new layout manager starts at the first row, so a refreshed date is shown from
                // the top.
                recyclerView?.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                recyclerView?.adapter       = adapter
                emptyView?.visibility       = View.GONE
                recyclerView?.visibility    = View.VISIBLE
            }
        } else {
            // Append mode — just add to existing adapter
            adapter?.addLogs(logs)
        }
        // Both completion calls run in every mode, so whichever indicator the XRecyclerView
        // started is stopped.
        recyclerView?.loadMoreComplete()
        recyclerView?.refreshComplete()
    }

    override fun onDestroyView() {
        // clear disposes pending loads so their callbacks do not reach this view's widgets. Unlike
        // dispose, it leaves the container usable if the view is recreated.
        disposables.clear()
        super.onDestroyView()
    }

}
