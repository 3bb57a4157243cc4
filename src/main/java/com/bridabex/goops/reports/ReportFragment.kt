/*
 * Shows a set of log reports and hosts whichever one is selected in a child container, with a
 * picker that appears only when there is more than one report. onCreate builds the ReportViewModel
 * and reads the requested report id. onCreateView inflates and caches the layout, and
 * onViewCreated registers the options menu and, on phones, creates the popup. onActivityCreated
 * then requests the reports and observes them, rebuilding the Spinner (tablets) or popup list
 * (phones) on each emission. displayReport sends temperature logs to TemperatureLogsFragment and
 * every other type to EmployeeHealthReportFragment. The menu's enabled state follows
 * reportsEnabled, which callers set through setReportsEnabled.
 */
package com.bridabex.goops.reports

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.businesslogic.model.LogsData
import com.bridabex.checklist.businesslogic.model.LogsType
import com.bridabex.checklist.persistence.database.factory.ReportViewModelFactory
import com.bridabex.checklist.persistence.database.viewmodels.ReportViewModel
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.goops.views.fragments.TemperatureLogsFragment
import com.bridabex.goops.subventory.main.BaseFragment

import model.SelectMode

import app.email.ArrowPopup

import java.util.ArrayList

class ReportFragment: BaseFragment() {

    companion object {
        /**
         * Argument key read in onCreate into reportId, which picks the report selected first when
         * the list arrives.
         */
        const val REPORT_ID = "REPORT_ID"
    }

    private var toolbar: AppToolbar? = null
    private var menuHost: MenuHost? = null
    /**
     * Row index highlighted in the phone popup list and shown after each emission; null when the
     * list is empty.
     */
    private var selectedIndex: Int? = null
    /**
     * Created only on phones in onViewCreated; it stays null on tablets, so every call on it there
     * does nothing.
     */
    private var popupWindow : ArrowPopup? = null
    private var reportViewModel: ReportViewModel? = null
    private var reportId: String? = null
    private var rootView: View? = null
    private var spinnerLayout: RelativeLayout? = null
    private var popupWindowLayout: RelativeLayout? = null
    private var reportIdLayout: RelativeLayout? = null
    private var stationSpinnerIcon: ImageView? = null
    private var stationSpinner: Spinner? = null
    private var reportIdText: TextView? = null
    /**
     * Drives both the enabled state and the icon alpha of the print, email and share menu items in
     * onPrepareMenu.
     */
    private var reportsEnabled = false
    /**
     * Flipped by the select menu item; onPrepareMenu shows the select title for SELECT and the
     * cancel title otherwise.
     */
    private var selectMode: SelectMode = SelectMode.SELECT

    init {
        // Calls BaseFragment's setLoading with true at construction, before any lifecycle callback
        // runs.
        setLoading(true)
    }

    private fun applySelectedRowColor(rowView: View) {
        // Without an attached context the row keeps its current background.
        context?.let { currentContext ->
            rowView.setBackgroundColor(
                ContextCompat.getColor(
                    currentContext,
                    R.color.colorPrimary,
                ),
            )
        }
    }

    private fun replaceContentFragment(fragment: Fragment) {
        // Commits into containerView through the child fragment manager, so each call replaces the
        // previously shown report. A failing commit, such as one made after state is saved, is
        // printed and swallowed, and the old content stays.
        try {
            val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.containerView, fragment)
            fragmentTransaction.commit()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun displayReport(report: LogsData) {
        // The header text changes before the content fragment is swapped, even if that swap later
        // fails.
        reportIdText?.text = report.name
        // Temperature logs get their own fragment with no arguments. Every other type gets its id
        // and name through EmployeeHealthReportFragment's argument keys.
        if (report.type == LogsType.TEMP_LOGS) {
            replaceContentFragment(TemperatureLogsFragment())
        } else {
            val fragment = EmployeeHealthReportFragment()
            val bundle = Bundle()
            bundle.putString(EmployeeHealthReportFragment.reportId, report.id)
            bundle.putString(EmployeeHealthReportFragment.reportName, report.name)
            fragment.arguments = bundle
            replaceContentFragment(fragment)
        }
    }

    private fun clearRowColor(rowView: View) {
        rowView.setBackgroundColor(Color.TRANSPARENT)
    }

    fun setReportsEnabled(enabled: Boolean) {
        reportsEnabled = enabled
        // Invalidating the menu makes onPrepareMenu run again and re-read the new flag.
        activity?.invalidateOptionsMenu()
    }

    fun getContentFragment(): Fragment? {
        // Returns null until displayReport has committed a first content fragment.
        return childFragmentManager.findFragmentById(R.id.containerView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // licenses?.temp == true turns a null license object or a false flag into false before it
        // reaches getReports.
        val licenses = LicensingInfo.getLicenses(SubWayApplication.getAppContext())
        reportViewModel?.getReports(licenses?.temp == true, ChecklistModule.instance?.repository)
        val activity = this.activity
        // The observer is tied to the view's lifecycle, not the activity's. It reruns the whole
        // layout setup each time the report list is emitted.
        activity?.let { actualActivity ->
            reportViewModel?.reportsLiveData?.observe(
                viewLifecycleOwner,
                Observer { reports ->

                if (reports.size == 1) {
                    // Exactly one report hides the picker for the current device type and shows it
                    // directly. An empty list takes the else branch instead.
                    if (SubWayApplication.isTablet) {
                        spinnerLayout?.visibility = View.GONE
                    } else {
                        popupWindowLayout?.visibility = View.GONE
                    }
                    displayReport(reports[0])
                } else {
                    if (SubWayApplication.isTablet) {
                        spinnerLayout?.visibility = View.VISIBLE

                            // The adapter is null when the context is gone, which leaves the
                            // Spinner with no items.
                            val adapter =
                                context?.let {
                                    ArrayAdapter(
                                        it,
                                        R.layout.station_report_spinner_item,
                                        reports,
                                    )
                                }

                            stationSpinner?.adapter = adapter
                            // A Spinner normally reports its initial position once laid out, so
                            // the first report, or the one chosen below, is displayed through this
                            // listener.
                            stationSpinner?.onItemSelectedListener =
                                object : AdapterView.OnItemSelectedListener {
                                    override fun onItemSelected(
                                        parent: AdapterView<*>?,
                                        view: View?,
                                        position: Int,
                                        id: Long,
                                    ) {
                                        // Colors the Spinner's selected text view; this branch
                                        // runs only on tablets, so the tablet color is the one
                                        // actually applied here.
                                        val data = reports[position]
                                        (view as? TextView)?.setTextColor(
                                            ContextCompat.getColor(
                                                view.context,
                                                if (SubWayApplication.isTablet) {
                                                    R.color.common_sub_toolbar_text
                                                } else {
                                                    R.color.white
                                                },
                                            ),
                                        )
                                        displayReport(data)
                                    }

                                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                                }
                            // Looks up the requested id. For example, reportId "b" in reports [a,
                            // b, c] gives index 1. No match gives a null report, and indexOf then
                            // returns -1.
                            val selectedReport =
                                reports.find { it.id == reportId }
                            val selectedReportIndex =
                                reports.indexOf(selectedReport)

                            // With no match the Spinner keeps its default first position.
                            if (selectedReportIndex != -1) {
                                stationSpinner?.setSelection(
                                    selectedReportIndex,
                                )
                            }
                    } else {
                        // Phone path: the popup's ListView replaces the Spinner, and selection is
                        // tracked in selectedIndex.
                        context?.let { context ->
                        val reportListView =
                            popupWindow?.getContentView()?.findViewById<ListView>(
                                R.id.list_haccp,
                            )

                        val selectedReport =
                            reports.find { it.id == reportId }
                        val selectedReportIndex =
                            reports.indexOf(selectedReport)
                        // No match with three reports falls back to row 0. No match with an empty
                        // list gives null, so nothing is displayed below.
                        selectedIndex =
                            when (selectedReportIndex) {
                                -1 -> {
                                    if (reports.isEmpty()) null else 0
                                }

                                else -> {
                                    selectedReportIndex
                                }
                            }

                        // Updates selectedIndex before displaying, so ReportAdapter highlights the
                        // new row when it next binds views, then closes the popup.
                        fun onReportItemClick(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long,
                        ) {
                            selectedIndex = position
                            val selectedReport =
                                reports[position]
                            displayReport(selectedReport)
                            popupWindow?.dismiss()
                        }

                        // Tapping the header opens the popup anchored to it and turns the arrow
                        // icon to show the open state.
                        reportIdLayout?.setOnClickListener { view ->
                            stationSpinnerIcon?.rotation = 90f
                            popupWindow?.showWithTint(
                                view,
                                ContextCompat.getColor(context, R.color.black),
                            )
                        }

                        popupWindow?.setOnDismissListener {
                            // Every dismissal, whether from a row, the done button or outside,
                            // resets the arrow.
                            stationSpinnerIcon?.rotation = 0f
                        }

                        // A new adapter is built on each emission, so the list always mirrors the
                        // latest reports.
                        val reportAdapter =
                            context?.let {
                                ReportAdapter(
                                    it,
                                    R.layout.simple_list_item,
                                    reports,
                                )
                            }
                        reportListView?.adapter = reportAdapter
                        reportListView?.onItemClickListener =
                            AdapterView.OnItemClickListener { parent, view, position, id ->
                                onReportItemClick(parent, view, position, id)
                            }
                        // The done button closes the popup without changing the selection; the
                        // dismiss listener also resets the rotation.
                        popupWindow?.getContentView()?.findViewById<Button>(R.id.button_done)?.setOnClickListener { view ->
                            stationSpinnerIcon?.rotation = 0f
                                popupWindow?.dismiss()
                            }

                        // Shows the initial phone selection without waiting for a click; when
                        // selectedIndex is null nothing is shown.
                        selectedIndex?.let {
                            val report = reports[it]
                            displayReport(report)
                        }
                    }
                }
            }
                },
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Looked up in the activity's layout, not this fragment's, so it depends on the host
        // activity containing that view.
        toolbar = activity?.findViewById(R.id.myToolbarView)

        // A missing store number is passed as an empty string rather than null.
        val viewModelFactory = ReportViewModelFactory(requireActivity().application, SubWayApplication.getReportRepository(), DemoModeManager.getStoreNumber(context) ?: "")
        // Scoped to this fragment, so the view model lives as long as the fragment, not its view.
        reportViewModel = ViewModelProvider(this, viewModelFactory)[ReportViewModel::class.java]

        // Null when no arguments are given, in which case no report matches and the phone path
        // falls back to row 0.
        reportId = arguments?.getString(REPORT_ID)

        context?.let {
            // Runs in onCreate, before onActivityCreated reads ChecklistModule.instance for the
            // repository.
            Utilities.initializeChecklistModule(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cached root is returned on later calls, so views and their listeners survive the
        // view being rebuilt. It is cleared only in onDestroy.
        if (rootView != null) {
            return rootView
        }

        rootView = inflater.inflate(R.layout.fragment_logs, container, false)
        spinnerLayout = rootView?.findViewById(R.id.spinnerLayout)
        popupWindowLayout = rootView?.findViewById(R.id.popup_window_Layout)
        reportIdLayout = rootView?.findViewById(R.id.relativeLayoutReportId)
        stationSpinnerIcon = rootView?.findViewById(R.id.stationSpinnerIcon)
        stationSpinner = rootView?.findViewById(R.id.stationSpinner)
        reportIdText = rootView?.findViewById(R.id.textReportId)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the cached view so a new fragment instance inflates afresh.
        rootView = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host activity must implement MenuHost, or the cast below throws.
        menuHost = requireActivity()

        (menuHost as MenuHost).addMenuProvider(object : MenuProvider {
            // The print item is made visible on tablets unless Build.MANUFACTURER matches the
            // transact string, ignoring case; phones make the share item visible instead.
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                if (SubWayApplication.isTablet) {
                    if (!Build.MANUFACTURER.equals(getString(R.string.transact), true)) {
                        menu.findItem(R.id.action_printer_report)?.isVisible = true
                    }
                } else {
                    menu.findItem(R.id.action_share_report)?.isVisible = true
                }
                menu.findItem(R.id.action_printer_report)?.isEnabled = reportsEnabled
                menu.findItem(R.id.action_email_report)?.isEnabled = reportsEnabled
                menu.findItem(R.id.action_share_report)?.isEnabled = reportsEnabled
                // Disabled items get alpha 125 out of 255, about half opacity, so they look greyed
                // out.
                val alphaValue = if (reportsEnabled) 255 else 125
                menu.findItem(R.id.action_printer_report)?.icon?.alpha = alphaValue
                menu.findItem(R.id.action_email_report)?.icon?.alpha = alphaValue
                menu.findItem(R.id.action_share_report)?.icon?.alpha = alphaValue
                if (selectMode == SelectMode.SELECT) {
                    // Uses findItem without a safe call, so the inflated menu must contain
                    // action_select_report.
                    menu.findItem(R.id.action_select_report).title = getString(R.string.select)
                } else {
                    menu.findItem(R.id.action_select_report).title = getString(R.string.cancel)
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Inflated while the view is at least RESUMED, per the lifecycle state passed to
                // addMenuProvider.
                menuInflater.inflate(R.menu.menu_employee_health, menu)
            }

            // Actions that need the host go through SubOpsMainActivity; with another host the item
            // is still consumed but does nothing.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.action_email_report, R.id.action_share_report -> {
                        (activity as? SubOpsMainActivity)?.onReportsActionClicked()
                        true
                    }
                    R.id.action_printer_report -> {
                        (activity as? SubOpsMainActivity)?.handleFragmentChange()
                        true
                    }
                    R.id.action_select_report -> {
                        // Toggles between SELECT and CANCEL, asks the activity to refresh reports,
                        // then rebuilds the menu so the title updates.
                        selectMode = if (selectMode == SelectMode.SELECT) {
                            SelectMode.CANCEL
                        } else {
                            SelectMode.SELECT
                        }
                        (activity as? SubOpsMainActivity)?.refreshReports()
                        activity?.invalidateOptionsMenu()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Runs before onActivityCreated, so the popup exists when the observer's phone path first
        // uses it.
        if (!SubWayApplication.isTablet) {
            activity?.let { context ->
                popupWindow = ArrowPopup(context, R.layout.popup_arrow_window_haccp)
            }}
    }

    /**
     * Inner class, so getView can read the fragment's selectedIndex and its row color helpers.
     */
    inner class ReportAdapter(context: Context, private val layoutResId: Int, objects: List<LogsData>) :
        ArrayAdapter<LogsData>(context, layoutResId, objects) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses a recycled row when one is given; otherwise it inflates the item layout
            // without a parent.
            val view = convertView ?: LayoutInflater.from(context).inflate(layoutResId, null)
            // The background and text color are set on every bind, because a recycled row may
            // carry the previous selection's colors.
            if(position == selectedIndex) {
                applySelectedRowColor(view)
            } else {
                clearRowColor(view)
            }

            val reportIdText = view.findViewById<TextView>(R.id.reports_text)
            // Each row shows the report name, the same value displayReport puts in the header.
            reportIdText?.text = getItem(position)?.name

            reportIdText?.setTextColor(ContextCompat.getColor(context,
                if(position == selectedIndex) {
                    R.color.haccp_report_dropdown_selected_text
                } else {
                    R.color.dialog_displayed_text
                }))

            return view
        }
    }
}
