package com.bridabex.goops.views.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds
import com.bridabex.goops.adapters.SalesReportAdapter2
import com.bridabex.goops.customviews.KeyboardDismissingRecyclerView
import com.bridabex.goops.entity.SalesReportModel
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.manager.SalesReportManager
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.goops.utilities.WeekStartCalculator
import com.bridabex.goops.utilities.parseDateLongPattern
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.ui.widgets.ZYSegmentedButton
import extensions.setOnClickAction
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale

/**
 * Screen for one SalesReportModel passed in the intent. Reports of type 1 get a units/percent
 * toggle and show their name. Other types show a from/to date range. Saving commits the adapter's
 * edits, stores the report, then runs the prepping upload, sync and fetch steps in order before
 * returning RESULT_SAVED.
 */
class HourlyBreadUsageReportActivity : OpsBaseActivity() {
    /**
     * Left empty: connectivity changes do not alter anything on this screen.
     */
    override fun onConnectionChanged(isConnected: Boolean) {

    }

    /**
     * The view fields are looked up in onCreate and are nullable, so every use goes through a safe
     * call. A view missing from the layout is simply skipped.
     */
    private var reportRecyclerView: KeyboardDismissingRecyclerView? = null
    private var cancelButton: TextView? = null
    private var leftButton: TextView? = null
    private var rightButton: TextView? = null
    private var saveReportButton: TextView? = null
    private var unitsPercentButton: ZYSegmentedButton? = null
    private var landscapeToolbar: View? = null
    private var commonToolbar: View? = null
    private var fromToText: TextView? = null
    private var titleText: TextView? = null
    private var titleSubText: TextView? = null
    private var weeklyTotalText: TextView? = null
    private var day1Text: TextView? = null
    private var day2Text: TextView? = null
    private var day3Text: TextView? = null
    private var day4Text: TextView? = null
    private var day5Text: TextView? = null
    private var day6Text: TextView? = null
    private var day7Text: TextView? = null
    /**
     * Read from the intent in onCreate. saveReport replaces it with the adapter's committed copy
     * before storing it.
     */
    private lateinit var salesReport: SalesReportModel
    private var isEditMode = false
    private var fileName: String? = null
    /**
     * Assigned only by setupAdapter, which updateUi calls last. The click and segment handlers
     * read it, so they rely on updateUi having finished.
     */
    private lateinit var breadUsageReportAdapter: SalesReportAdapter2
    /**
     * These hold dates formatted as MM/dd/yyyy for the header. Each stays null when the report's
     * date is null or parseDateLongPattern returns null.
     */
    private var fromDateText: String? = null
    private var toDateText: String? = null
    private var enabled: Boolean? = true
    /**
     * Decides in updateUi which toolbar is shown and which pair of buttons gets the cancel/save
     * actions.
     */
    private var isPhoneVersion: Boolean? = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_hourly_bread_usage_report)
        // Both newIntent and newIntentWithOptions put the model under this key. The cast requires
        // a SalesReportModel to be present.
        salesReport = intent.getSerializableExtra(EXTRA_SALES_REPORT_MODEL) as SalesReportModel
        isEditMode = intent.getBooleanExtra(EXTRA_IS_EDIT_MODE, false)
        fileName = intent.getStringExtra(EXTRA_FILENAME)
        // Only newIntentWithOptions sets this flag. Intents from newIntent fall back to false,
        // which selects the common toolbar.
        isPhoneVersion = intent.getBooleanExtra(EXTRA_PHONE_VERSION, false)
        landscapeToolbar = findViewById(ResourceIds.toolbarLandscapePhone)
        commonToolbar = findViewById(ResourceIds.toolbarCommon)
        unitsPercentButton = findViewById(ResourceIds.unitsPercentSegmentedButton)
        fromToText = findViewById(ResourceIds.from_to_tv)
        reportRecyclerView = findViewById(ResourceIds.hourlyBreadUsageReportRv)
        leftButton = findViewById(ResourceIds.leftButton)
        rightButton = findViewById(ResourceIds.rightButton)
        titleText = findViewById(ResourceIds.titleText)
        titleSubText = findViewById(ResourceIds.titleSubText)
        cancelButton = findViewById(ResourceIds.cancel_button)
        saveReportButton = findViewById(ResourceIds.save_report_button)
        weeklyTotalText = findViewById(ResourceIds.weeklyTotal_tv)
        day1Text = findViewById(ResourceIds.day1_tv)
        day2Text = findViewById(ResourceIds.day2_tv)
        day3Text = findViewById(ResourceIds.day3_tv)
        day4Text = findViewById(ResourceIds.day4_tv)
        day5Text = findViewById(ResourceIds.day5_tv)
        day6Text = findViewById(ResourceIds.day6_tv)
        day7Text = findViewById(ResourceIds.day7_tv)


        // Runs after all lookups because it reads every view field and ends by building the
        // adapter.
        updateUi()
    }

    /**
     * Edits live only in the adapter until commitToReport, so cancelling leaves the stored report
     * untouched.
     */
    private fun cancelAndFinish() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * The progress dialog is shown first. The report is then committed and saved locally, and the
     * three network steps run nested so each starts only after the previous one succeeds. Any
     * failure dismisses the dialog and returns without finishing. The local save from the step
     * before is kept, and the user stays on the screen.
     */
    private fun saveReport() {
        ProgressDialogManager.getInstance().show(
            supportFragmentManager,
            getString(StringResources2.loading_)
        )
        salesReport = breadUsageReportAdapter.commitToReport()
        SalesReportManager.saveSalesReport(this, salesReport)

        // The upload callback signals failure with the string "Error". Any other value, including
        // null, lets the chain continue.
        PreppingThawingManager.uploadPreppingSettings(this, null, null) { err ->
            if (err == "Error") {
                ProgressDialogManager.getInstance().dismiss()
                return@uploadPreppingSettings
            }

            // The etag and schedules received here are used inside the fetch callback below, after
            // the fetch has also succeeded.
            PreppingThawingManager.requestPreppingSync(false, null, true, this) { sErr, etag, schedules ->
                if (sErr != null) {
                    ProgressDialogManager.getInstance().dismiss()
                    return@requestPreppingSync
                }

                PreppingThawingManager.fetchPreppingItems(this) { fErr, prepRaw ->
                    if (fErr != null) {
                        ProgressDialogManager.getInstance().dismiss()
                        return@fetchPreppingItems
                    }

                    // The etag is stored only when the sync returned one. The last-check timestamp
                    // is updated whenever all three steps succeed.
                    if (etag != null) {
                        AppSharedPreferences.getInstance(this).setPrepSettingsEtag(etag)
                    }
                    AppSharedPreferences.getInstance(this).setPrepSettingsEtagLastCheck(System.currentTimeMillis())

                    // org.json's JSONArray constructor throws JSONException if prepRaw is not a
                    // JSON array text.
                    val prepArr = org.json.JSONArray(prepRaw)
                    val built = PreppingThawingManager.buildPreppingSchedules(schedules, prepArr, this)
                    PreppingThawingManager.updateFlags(this, built)
                    ProgressDialogManager.getInstance().dismiss()

                    // The result is set and the activity finished only after the schedules are
                    // built, the flags updated and the dialog dismissed.
                    setResult(RESULT_SAVED)
                    finish()
                }
            }
        }
    }

    /**
     * Only type 1 reports are checked for unbalanced percentages; all other types save
     * immediately.
     */
    private fun confirmSave() {
        if (salesReport.type == 1) {

            if (breadUsageReportAdapter.hasUnbalancedPercent()) {
                // Choosing OK refreshes the adapter, and the save runs 500 ms later on the UI
                // thread. Cancel just closes the dialog and nothing is saved.
                AlertDialog.Builder(this, StyleIds.MaterialAlertDialogStyle)
                    .setTitle(StringResources2.warning)
                    .setMessage(getString(StringResources2.sales_data_needs_normalization))
                    .setPositiveButton(StringResources2.ok) { _, _ ->
                        breadUsageReportAdapter.refresh()
                        Handler().postDelayed({
                            runOnUiThread { saveReport() }
                        }, 500)
                    }
                    .setNegativeButton(StringResources2.cancel, null)
                    .show()
                return
            }
        }

        saveReport()
    }

    /**
     * Fills the seven day header labels in order, starting from the week start given by
     * WeekStartCalculator.
     */
    private fun populateWeekdayLabels() {
        val weekdays = arrayOf(
            getString(StringResources2.sun),
            getString(StringResources2.mon),
            getString(StringResources2.tue),
            getString(StringResources2.wed),
            getString(StringResources2.thu),
            getString(StringResources2.fri),
            getString(StringResources2.sat)
        ).toMutableList()

        // Rotating by -(offset - 1) moves elements left. With offset 1 the distance is 0 and
        // Sunday stays first. With offset 2 the list becomes Mon, Tue, …, Sat, Sun.
        val offset = WeekStartCalculator.getAltStartOffset()

        // Rotate so the first label is the configured start of the week
        Collections.rotate(weekdays, -(offset - 1))

        val textViews = listOf(
            day1Text, day2Text, day3Text, day4Text,
            day5Text, day6Text, day7Text
        )
        // The seven rotated labels map one-to-one onto day1Text..day7Text, and a null view is
        // skipped.
        for ((i, day) in weekdays.withIndex()) {
            textViews[i]?.text = day
        }
    }

    /**
     * For type 1, a viewMode of 1 starts the adapter in percent mode and any other value starts it
     * in units. Other types always start in units.
     */
    private fun setupAdapter() {
        if (salesReport.type == 1) {
            val percentMode = salesReport.viewMode == 1
            breadUsageReportAdapter = SalesReportAdapter2(
                salesReport = salesReport,
                percentMode = percentMode
            )
            reportRecyclerView?.adapter = breadUsageReportAdapter
        } else {
            breadUsageReportAdapter = SalesReportAdapter2(salesReport = salesReport, percentMode = false)
            reportRecyclerView?.adapter = breadUsageReportAdapter
        }
    }

    /**
     * Sets up the buttons, title, header and mode toggle, then the layout manager, weekday labels
     * and adapter in that order.
     */
    private fun updateUi() {
        if (isPhoneVersion == true) {
            landscapeToolbar?.visibility = View.VISIBLE
            commonToolbar?.visibility = View.GONE

            // In the phone layout the cancel/save buttons on the landscape toolbar are used. Save
            // is shown only when UserRolesManager.isAccessAllowed(false) is true. Otherwise it is
            // INVISIBLE, which still keeps its space in the layout.
            cancelButton?.setOnClickListener { cancelAndFinish() }
            saveReportButton?.setOnClickListener { confirmSave() }
            saveReportButton?.visibility =
                if (UserRolesManager.isAccessAllowed(false)) View.VISIBLE
                else View.INVISIBLE
        } else {
            // In the common toolbar, the generic left/right buttons are relabelled as cancel and
            // save and get the same actions and visibility rule.
            leftButton?.text = resources.getString(StringResources2.cancel)
            leftButton?.setOnClickAction { cancelAndFinish() }
            rightButton?.text = resources.getString(StringResources2.save)
            rightButton?.setOnClickAction { confirmSave() }
            rightButton?.visibility =
                if (UserRolesManager.isAccessAllowed(false)) View.VISIBLE
                else View.INVISIBLE
        }

        // The title string depends only on the report type. The subtitle shows the store name as
        // returned by DemoModeManager.
        titleText?.text =
            resources.getString(
                if (salesReport.type == 1) StringResources2.manual_sales_report
                else StringResources2.hourly_bread_usage_report
            )

        titleSubText?.text = DemoModeManager.getDisplayStoreName(this)

        if (salesReport.type == 1) {
            unitsPercentButton?.visibility = View.VISIBLE

            val modes = listOf<String>(
                getString(com.bridabex.goops.StringResources2.sales_data_view_mode_units),
                getString(com.bridabex.goops.StringResources2.sales_data_view_mode_percentage)
            )

            unitsPercentButton?.titles = modes
            // Index 0 is selected before the listener is attached. The final selection is applied
            // from viewMode further down.
            unitsPercentButton?.selectedIndex = 0

            // The branch is chosen by comparing the tapped title with the same localized strings
            // used to build modes, so both must come from identical resources.
            unitsPercentButton?.setOnSegmentSelectedListener { index ->
                val selected = modes[index]
                when (selected) {
                    getString(com.bridabex.goops.StringResources2.sales_data_view_mode_units) -> {
                        Utilities.hideKeyboard(
                            this,
                            rightButton
                        )

                        // CHECK FOR UNBALANCED %
                        if (breadUsageReportAdapter.hasUnbalancedPercent()) {
                            // Switching to units while the percentages don't balance shows a
                            // warning. Both buttons put the toggle back on index 1 (percent), and
                            // OK also refreshes the adapter. Only balanced data reaches
                            // disablePercentMode.
                            AlertDialog.Builder(this, StyleIds.MaterialAlertDialogStyle)
                                .setTitle(com.bridabex.goops.StringResources2.warning)
                                .setMessage(getString(com.bridabex.goops.StringResources2.sales_data_needs_normalization))
                                .setPositiveButton(com.bridabex.goops.StringResources2.ok) { _, _ ->
                                    // Make sure to switch UI back to "% Values"
                                    unitsPercentButton?.selectedIndex = 1
                                    breadUsageReportAdapter.refresh()
                                }
                                .setNegativeButton(com.bridabex.goops.StringResources2.cancel) { _, _ ->
                                    // change segmented button back to "% Values"
                                    unitsPercentButton?.selectedIndex = 1
                                }
                                .show()
                        } else {
                            breadUsageReportAdapter.disablePercentMode()
                        }
                    }

                    getString(com.bridabex.goops.StringResources2.sales_data_view_mode_percentage) -> {
                        Utilities.hideKeyboard(
                            this,
                            rightButton
                        )
                        // Switching to percent is never blocked; the keyboard is hidden first so
                        // that no pending input stays in focus.
                        breadUsageReportAdapter.enablePercentMode()
                    }
                }
            }

            // A viewMode of 0 selects units, and any other value selects percent.
            if (salesReport.viewMode == 0) {
                unitsPercentButton?.selectedIndex = 0
            } else {
                unitsPercentButton?.selectedIndex = 1
            }

            // Type 1 reports show their name in the header and make the weekly total visible.
            fromToText?.text = salesReport.name
            weeklyTotalText?.visibility = View.VISIBLE
        } else {
            unitsPercentButton?.visibility = View.GONE

            // Both dates are parsed by parseDateLongPattern and reformatted as MM/dd/yyyy with
            // Locale.US, so the header digits do not depend on the device locale.
            salesReport.from?.let {
                val parsed = parseDateLongPattern(it)
                parsed?.let { date ->
                    fromDateText = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date)
                }
            }

            val toText = resources.getString(StringResources2.to)
            salesReport.to?.let {
                val parsed = parseDateLongPattern(it)
                parsed?.let { date ->
                    toDateText = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date)
                }
            }

            // The header reads: from-date, the localized "to" string, to-date, separated by single
            // spaces. The weekly total is hidden for these reports.
            fromToText?.text = StringBuilder("$fromDateText $toText $toDateText")
            weeklyTotalText?.visibility = View.GONE
        }

        enabled = salesReport.enabled
        // A vertical, non-reversed layout manager is attached before setupAdapter sets the
        // adapter.
        val layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        reportRecyclerView?.layoutManager = layoutManager

        populateWeekdayLabels()
        setupAdapter()
    }

    companion object {
        /**
         * Request code constant for callers that start this screen for a result.
         */
        const val ACTION_HOURLY_BREAD_USAGE_REPORT_ACTIVITY = 100
        private const val EXTRA_SALES_REPORT_MODEL = "BREAD_REPORT_MODEL"
        private const val EXTRA_IS_EDIT_MODE = "IS_EDIT_MODE"
        private const val EXTRA_FILENAME = "FILENAME"
        private const val EXTRA_PHONE_VERSION = "EXTRA_PHONE_VERSION"

        /**
         * Passed to setResult: 0 from cancelAndFinish, 1 after a fully successful save chain.
         */
        const val RESULT_CANCELED = 0
        const val RESULT_SAVED = 1

        /**
         * Puts only the report model in the intent. Edit mode and the phone flag then fall back to
         * false, and the file name to null.
         */
        fun newIntent(activity: Activity, salesReport: SalesReportModel): Intent {
            val intent = Intent(activity, HourlyBreadUsageReportActivity::class.java)
            intent.putExtra(EXTRA_SALES_REPORT_MODEL, salesReport)
            return intent
        }

        fun newIntentWithOptions(
            activity: Activity,
            salesReport: SalesReportModel,
            isEditMode: Boolean,
            fileName: String,
            isPhoneVersion: Boolean?
        ): Intent {
            val intent = Intent(activity, HourlyBreadUsageReportActivity::class.java)
            intent.putExtra(EXTRA_SALES_REPORT_MODEL, salesReport)
            intent.putExtra(EXTRA_IS_EDIT_MODE, isEditMode)
            intent.putExtra(EXTRA_FILENAME, fileName)
            // A null isPhoneVersion is stored as false, so onCreate always reads a definite
            // boolean.
            intent.putExtra(EXTRA_PHONE_VERSION, isPhoneVersion ?: false)
            return intent
        }
    }
}
