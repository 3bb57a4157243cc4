/*
 * Shows the locally stored sales reports in a list where the user can open, toggle, swipe away or
 * add reports. Changes stay in memory until Save, which runs `saveReports`: it deletes the swiped
 * files, writes the remaining reports and then runs a chain of network callbacks. The list is
 * loaded in `onViewCreated`, and the toolbar and menu handlers read it later, so those handlers
 * depend on the view having been created first. The choice between manual and imported mode, and
 * the user's access, decide which actions are wired up. Both report-opening paths use request code
 * 100, which `onActivityResult` checks.
 */
package app.salesreports.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.MenuResources
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds
import com.bridabex.goops.adapters.SalesReportAdapter
import com.bridabex.goops.entity.SalesReportModel
import com.bridabex.goops.helpers.SwipeButtonsCallback
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.manager.SalesReportManager
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.views.activities.HourlyBreadUsageReportActivity
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import org.json.JSONArray

class SalesReportsFragment : Fragment(), SalesReportAdapter.SalesReportListener {

    private var recyclerView: RecyclerView? = null
    private var adapter: SalesReportAdapter? = null
    /**
     * Filled only in `onViewCreated`, and only when a context is present; reading it earlier
     * throws `UninitializedPropertyAccessException`, because it is `lateinit`. Each pair holds a
     * report's filename and its in-memory model.
     */
    private lateinit var salesReportsFilesList: MutableList<Pair<String, SalesReportModel>>
    // Filenames of reports swiped away, deleted when the reports are saved
    private val pendingDeletions = ArrayList<String>()
    /**
     * Toolbar views found in `onCreateView`; they stay null if the layout lacks an id, and every
     * use goes through `?.`.
     */
    private var toolbar: View? = null
    private var titleView: TextView? = null
    private var cancelButton: TextView? = null
    private var saveReportButton: TextView? = null
    private var storeNumberView: TextView? = null
    private var addReportButton: TextView? =null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // On phones the fragment shows its own toolbar with store name and title; on tablets that
        // toolbar and title are hidden and only the menu action views act.
        if(!SubWayApplication.isTablet){
            toolbar?.visibility = View.VISIBLE
            cancelButton?.setOnClickListener { activity?.finish() }
            storeNumberView?.apply {
                // Uses the display store name when a context is available and falls back to the
                // store number from the activity otherwise.
                text = this@SalesReportsFragment.context?.let { DemoModeManager.getDisplayStoreName(it) } ?: DemoModeManager.getStoreNumber(activity)
            }
            titleView?.visibility = View.VISIBLE
            titleView?.text = getString(if (AppSettings.isManualSalesReportMode()) StringResources2.manual_sales_report else StringResources2.settings_imported_bread_usage_reports)
        } else {
            toolbar?.visibility = View.GONE
            titleView?.visibility = View.GONE
        }

        // In manual mode the save and new-report actions are wired only when access is allowed;
        // without access neither menu is inflated and no button handler is set here.
        if(AppSettings.isManualSalesReportMode()){
            if (UserRolesManager.isAccessAllowed(false)) {
                inflater.inflate(MenuResources.menu_manual_sales, menu)
                // The same handlers go on both the menu action views and the in-layout buttons, so
                // either one triggers the same save or dialog.
                menu.findItem(ResourceIds.action_save_reports).actionView?.apply {
                    (this as? TextView)?.apply {
                        text = getString(StringResources2.save)
                        setOnClickListener {
                            saveReports()
                        }
                    }
                }
                saveReportButton?.setOnClickListener {
                    saveReports()
                }

                addReportButton?.setOnClickListener {
                    showNewReportDialog()
                }

                menu.findItem(ResourceIds.action_new_sales_report).actionView?.apply {
                    (this as? TextView)?.apply {
                        text = getString(StringResources2.new_manual_sales_report)
                        setOnClickListener {
                            showNewReportDialog()
                        }
                    }
                }
            }
        } else {
            // Imported mode gets the save action only; the add button is hidden because new
            // reports are created only in manual mode.
            inflater.inflate(MenuResources.menu_live_iq, menu)
            menu.findItem(ResourceIds.action_save_reports).actionView?.apply {
                (this as? TextView)?.apply {
                    text = getString(StringResources2.save)
                    setOnClickListener {
                        saveReports()
                    }
                }
            }
            saveReportButton?.setOnClickListener {
                saveReports()
            }
            addReportButton?.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Opting into the options menu here makes `onCreateOptionsMenu` run later, and that is
        // where the toolbar buttons get their listeners.
        setHasOptionsMenu(true)
        val view = inflater.inflate(LayoutIds.fragment_imported_live_iq, container, false)
        toolbar = view.findViewById(ResourceIds.toolbar)
        titleView = view.findViewById(ResourceIds.text_view_title)
        cancelButton = view.findViewById(ResourceIds.cancel_button)
        saveReportButton = view.findViewById(ResourceIds.save_report_button)
        addReportButton = view.findViewById(ResourceIds.add_report_button)
        storeNumberView = view.findViewById(ResourceIds.toolbar_store_number)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            recyclerView = view.findViewById(ResourceIds.recyclerView)
            // Builds a mutable copy so that swipes can remove entries while the model objects
            // themselves can still be edited in place by the adapter callbacks.
            salesReportsFilesList = SalesReportManager.getSalesReportsWithFilenames(it).toMutableList()
            adapter =
                SalesReportAdapter(
                    it,
                    salesReportsFilesList
                )
            val layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
            recyclerView?.layoutManager = layoutManager
            recyclerView?.adapter = adapter
            // Registers this fragment for the adapter's toggle and click callbacks.
            adapter?.setListener(this)

            // Swipe-to-delete is attached only for users with access; other users see the list but
            // cannot remove entries.
            if (UserRolesManager.isAccessAllowed(false)) {
                // Swiping a report removes it from the list and queues its file for deletion
                val swipeHelper = SwipeButtonsCallback(object : SwipeButtonsCallback.ButtonsActions() {
                    override fun onRightButtonClick(position: Int) {
                        // The filename is read before `removeAt`, since after removal the position
                        // refers to the next entry. For example, with three reports a swipe at 1
                        // queues the filename at 1, and the former entry 2 then moves to index 1.
                        pendingDeletions.add(salesReportsFilesList[position].first)
                        salesReportsFilesList.removeAt(position)
                        adapter?.notifyItemRemoved(position)
                    }
                })
                swipeHelper.setDeleteLabel(it.getString(StringResources2.delete_action))

                // The touch helper supplies the swipe gestures, and the decoration below lets the
                // callback paint its overlay whenever the list draws.
                ItemTouchHelper(swipeHelper).attachToRecyclerView(recyclerView)
                recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun onDraw(
                        c: Canvas,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // `ItemDecoration.onDraw` runs before the item views are drawn, so the
                        // overlay lands beneath the rows.
                        swipeHelper.drawOverlay(c)
                    }
                })
            }
        }
    }

    private fun showNewReportDialog() {
        AppLogger.logScreenEvent("Creating reports...", SalesReportsFragment::class.java.simpleName, "")
        // Names are captured once when the dialog opens, so both the OK check and the live
        // duplicate check compare against this snapshot.
        val salesReportNames = salesReportsFilesList.map { it.second.name }
        context?.let {
            val inflater = LayoutInflater.from(it).inflate(LayoutIds.dialog_sales_report_name_prompt,null)
            val nameField = inflater.findViewById<EditText>(ResourceIds.txt_sales_report_name)
            val errorMessage = inflater.findViewById<TextView>(ResourceIds.txt_sales_report_name_error)
            // Tints the name field's background green only for flavors where
            // `AppFlavor.hasStoredSubwayValue()` is true.
            if (AppFlavor.hasStoredSubwayValue()) {
                nameField.background.setColorFilter(
                    ContextCompat.getColor(it, ColorResourceIds.greenAccent),
                    PorterDuff.Mode.SRC_ATOP
                )
            }

           val dialog = AlertDialog.Builder(it, StyleIds.MaterialAlertDialogStyle)
                .setTitle(StringResources2.new_report_name)
                .setMessage(StringResources2.new_report_name_instruction)
                .setView(inflater)
                .setPositiveButton(getString(StringResources2.ok)) {_, _ ->
                    val reportName = nameField.text.toString().trim()
                    // Duplicates are rejected by exact match after trimming, so a name equal to an
                    // existing report simply closes the dialog without creating anything.
                    if(!salesReportNames.contains(reportName)){
                        // The new report is not added to the list here; it is handed to the editor
                        // activity with its name as the filename and with request code 100.
                        val newSalesReport = SalesReportModel.manualSalesReportInstance(reportName)
                        activity?.let { activityContext ->
                            startActivityForResult(HourlyBreadUsageReportActivity.newIntentWithOptions(activityContext, newSalesReport, true, reportName, SubWayApplication.isTablet.not()), 100)
                        }
                    }
                }
                .setNegativeButton(getString(StringResources2.cancel)){ _,_->
                    Utilities.hideKeyboard(activity)
                }.show()

            // Disable the OK button while the entered name matches an existing report
            nameField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // For example, with an existing report named "Lunch", typing " Lunch " trims
                    // to "Lunch", which shows the error and disables OK; any other text hides the
                    // error and re-enables OK.
                    if(salesReportNames.contains(s.toString().trim())){
                        errorMessage.visibility = View.VISIBLE
                        // `getButton` is called only inside the watcher, which is attached after
                        // `show()`, because an `AlertDialog` creates its buttons only once shown.
                        // The watcher runs only on edits, so OK starts out enabled.
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
                    } else {
                        errorMessage.visibility = View.GONE
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = true
                    }
                }

            })
        }
    }

    /**
     * Order is fixed: queued files are deleted, the remaining reports are saved, then settings are
     * uploaded, synced and fetched. The progress dialog is dismissed only on the upload, sync or fetch
     * error paths or after the final save.
     */
    private fun saveReports() {
        context?.let { ctx ->
                ProgressDialogManager.getInstance().showDialog(
                    parentFragmentManager,
                    getString(StringResources2.saving_settings_)
                )
                // Local deletions and saves finish before any network call, so a later upload,
                // sync or fetch failure leaves them already applied.
                pendingDeletions.forEach { filename ->
                    SalesReportManager.deleteLocalReport(ctx, filename)
                }
                // Writes every remaining report, including `enabled` flags changed through
                // `onFileSwitched`, since those flags change the same model objects held in this
                // list.
                salesReportsFilesList.forEach {
                    SalesReportManager.saveSalesReport(
                        ctx,
                        it.second
                    )
                }
                PreppingThawingManager.uploadPreppingSettings(ctx, null, null) {
                    // The upload callback reports failure with the exact string "Error"; any other
                    // value continues to the sync.
                    if (it != "Error") {
                        // Sync runs only after a successful upload, and its etag and new items are
                        // kept for use after the fetch below.
                        PreppingThawingManager.requestPreppingSync(
                            force = false,
                            onlyEtag = null,
                            isSettings = true,
                            ctx
                        ) { error, etag, newPreppingItems ->
                            error?.let {
                                ProgressDialogManager.getInstance().dismiss()
                                showOfflineDialog()
                                return@requestPreppingSync
                            }
                            // The fetch is nested inside the sync callback so that its response
                            // and the sync's items are both available to build the schedules.
                            PreppingThawingManager.fetchPreppingItems(ctx) { error, response ->
                                error?.let {
                                    ProgressDialogManager.getInstance().dismiss()
                                    showOfflineDialog()
                                    return@fetchPreppingItems
                                }
                                // A stored etag is replaced only when the sync returned one, but
                                // the last-check time is updated on every successful fetch.
                                etag?.let {
                                    AppSharedPreferences.get(ctx).setPrepSettingsEtag(it)
                                }
                                AppSharedPreferences.get(ctx)
                                    .setPrepSettingsEtagLastCheck(System.currentTimeMillis())
                                // The fetch response is parsed as a JSON array here; a response
                                // that is not a JSON array would throw inside this callback before
                                // the dialog is dismissed.
                                val builtSchedules = PreppingThawingManager.buildPreppingSchedules(
                                    newPreppingItems,
                                    JSONArray(response),
                                    ctx
                                )
                                PreppingThawingManager.saveSettingsAndNotify(
                                    ctx,
                                    builtSchedules
                                )
                                ProgressDialogManager.getInstance().dismiss()
                                // Closing the activity is the success signal; on error paths the
                                // screen stays open with the offline warning.
                                activity?.finish()
                            }
                        }
                    } else {
                        ProgressDialogManager.getInstance().dismiss()
                        showOfflineDialog()
                    }
                }
        }
    }

    /**
     * Shared by the upload, sync and fetch failure paths; nothing is shown if the fragment has
     * lost its context by then.
     */
    private fun showOfflineDialog() {
        context?.let { ctx ->
            AlertDialog.Builder(ctx)
                .setTitle(StringResources2.warning)
                .setMessage(StringResources2.the_internet_connection_appears_to_be_offline_)
                .setPositiveButton(StringResources2.ok) { dialog, _ ->
                    dialog.dismiss()
                }.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 100 with `RESULT_FIRST_USER` closes this screen through back navigation;
        // any other result leaves the list as it was, without reloading it.
        if (requestCode == 100 && resultCode == Activity.RESULT_FIRST_USER){
            activity?.onBackPressed()
        }
    }

    override fun onFileSwitched(
        isChecked: Boolean,
        filename: String,
        salesReport: SalesReportModel
    ) {
        AppLogger.logScreenEvent("Item ${if (isChecked) "checked" else "unchecked"} at $filename", SalesReportsFragment::class.java.simpleName, "")
        // Only the in-memory model changes; the new state is written to storage when Save runs
        // `saveReports`.
        salesReport.enabled = isChecked
    }

    override fun onFileClicked(filename: String, salesReport: SalesReportModel) {
        activity?.let {
            // Opens the existing report in the same editor used for new reports, with its filename
            // and the same request code, so `onActivityResult` handles both cases alike.
            startActivityForResult(HourlyBreadUsageReportActivity.newIntentWithOptions(it, salesReport, true, filename, SubWayApplication.isTablet.not()), 100)
        }
    }
}
