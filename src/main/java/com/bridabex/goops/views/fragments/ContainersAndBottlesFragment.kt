/*
 * Shows the current store's products in sections keyed by unit (the report looks for "Container"
 * and "Bottle"), lets users with edit access change each product's measure values, saves them, and
 * builds an HTML report. onViewCreated wires the buttons for the phone or tablet layout. loadData
 * then builds the sections and hands them to ContainersAndBottlesAdapter, which shares the left
 * and right DropdownListPopup panels with this fragment. Search only replaces what the adapter
 * shows, so save, reset and report still act on the full sections list. Saving validates and
 * normalises every ProductRow, then SaveCallback and SaveSuccessCallback chain the upload, a
 * configuration refresh and a back navigation.
 */
package com.bridabex.goops.views.fragments

import app.model.Record
import app.model.Product
import app.model.Sample
import app.model.TaskRecord
import app.ui.popups.DropdownListPopup
import app.resources.ColorIds
import app.dalvevex.ProductPrograms
import app.dalvevex.ValidRange
import app.dalvevex.StoreProgram
import app.dalvevex.TemperatureUnit2
import com.bridabex.goops.subventory.realm.product.ProductArea
import store.groups.StoreGroup
import app.database.migration.RealmService
import app.task.StoreListTask
import app.task.StoreMapTask
import math.ViewHelper
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.adapters.ContainersAndBottlesAdapter
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.manager.StoreSettingsManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.ProductMeasureManager
import com.bridabex.goops.subventory.manager.ProductStockHelper
import com.bridabex.goops.subventory.manager.ProductStockHelper.ProductEntry
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.services.ReportHtml
import com.bridabex.goops.subventory.services.MultiResultCallback
import com.bridabex.goops.subventory.utilities.CollectionUtils
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.views.activities.WebReportActivity
import kotlinx.coroutines.Job
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

class ContainersAndBottlesFragment : Fragment() {

    /**
     * Read once when the fragment is constructed; it selects the toolbar lookup in onViewCreated,
     * popup clamping, and the tint used for the edit and report icons.
     */
    private val isTablet: Boolean = SubWayApplication.isTablet

    /**
     * Flipped by toggleEditMode, copied into the adapter's isEditable by setEditMode, and read by
     * updateResetButton to enable or disable reset.
     */
    private var editMode: Boolean = false
    /**
     * Full list built by loadSections and null until then. findSection and clearSelections
     * dereference it with !!, so they require loadData to have run first.
     */
    private var sections: List<Section>? = null
    /**
     * Rebuilt on every query change as new Section objects around the same ProductRow instances,
     * so a value edited while a filter is active also changes the row in sections.
     */
    private var filteredSections: MutableList<Section>? = null
    /**
     * Both panels are handed to the adapter; this fragment only hides them, in dismissPopups.
     */
    private var leftPanel: DropdownListPopup? = null
    private var rightPanel: DropdownListPopup? = null
    private lateinit var listAdapter: ContainersAndBottlesAdapter
    /**
     * Both list fields receive the same view id in onViewCreated, so they refer to one
     * RecyclerView; setup uses containersList and refreshList scrolls through bottlesList.
     */
    private var containersList: RecyclerView? = null
    private var bottlesList: RecyclerView? = null
    private var parentLayout: RelativeLayout? = null
    private var searchView: SearchView? = null
    /**
     * Only looked up in the tablet toolbar; on phones it stays null and setInternetStatus changes
     * nothing.
     */
    private var internetStatusIcon: ImageView? = null

    // region Buttons variables
    private var editButton: AppCompatImageButton? = null

    private var reportButton: AppCompatImageButton? = null

    private var saveButton: TextView? = null

    /**
     * Only found in the phone layout; on tablets it stays null and gets no click listener.
     */
    private var cancelButton: View? = null

    /**
     * Looked up in both layouts; its enabled state follows editMode after each toggle.
     */
    private var resetButton: TextView? = null

    // endregion Buttons variables

    private var listener: InvalidAmountListener? = null
    private var job: Job? = null

    /**
     * The host activity becomes the listener only if it implements InvalidAmountListener;
     * otherwise the field stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InvalidAmountListener)
            listener = context
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_containers_and_bottles, container, false)
    }

    /**
     * Cancels any coroutine Job held in job and drops the reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        job = null
    }

    /**
     * Clears the reference taken in onAttach so the detached fragment no longer holds the host
     * activity.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Order matters here: views and popups first, then the adapter, then the layout-specific
     * buttons, then search and the data load, and finally the touch, cancel and reset listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        containersList = view.findViewById(ResourceIds.list_containers_and_bottles)
        // Same id as the line above, so both fields point to the one list view.
        bottlesList = view.findViewById(ResourceIds.list_containers_and_bottles)
        parentLayout = view.findViewById(ResourceIds.bottlesContainersParentLayout)
        searchView = view.findViewById(ResourceIds.search_containers_and_bottles)

        // The left panel passes an extra true argument and the right one uses the shorter
        // constructor; both are attached to the fragment's root view, which must therefore be a
        // ViewGroup.
        leftPanel = DropdownListPopup(view.context, view as ViewGroup, true)
        rightPanel = DropdownListPopup(view.getContext(), view as ViewGroup)
        // On phones noClamp is set to true for both panels; on tablets it is false.
        leftPanel?.noClamp = !isTablet
        rightPanel?.noClamp = !isTablet
        // On first creation sections is still null, so the adapter starts with an empty list and
        // loadData fills it later through setSections. The adapter's invalid-amount events go
        // straight to this fragment's dialog, not to the host listener.
        listAdapter = ContainersAndBottlesAdapter(view.getContext(), sections ?: ArrayList(),
            leftPanel, rightPanel,
            object : InvalidAmountListener {
                override fun onInvalidAmount() {
                    showInvalidAmountDialog()
                }
            })
        containersList?.setLayoutManager(LinearLayoutManager(context))
        containersList?.setAdapter(listAdapter)

        // The phone layout holds the buttons directly in the fragment view and has a cancel
        // button. The tablet layout finds them inside bottlesContainersToolbar and adds a back
        // button and an internet status icon instead.
        if (!isTablet) {
            editButton = view.findViewById<AppCompatImageButton>(ResourceIds.action_containers_bottles_edit)
            reportButton = view.findViewById<AppCompatImageButton>(ResourceIds.action_containers_bottles_report)
            saveButton = view.findViewById(ResourceIds.action_containers_bottles_save)
            cancelButton = view.findViewById(ResourceIds.cancelButton)
            setupEditButton()
            setupReportButton()
            setupSaveButton()
            val storeNumberTextView = view.findViewById<TextView>(ResourceIds.storeNumberTextView)
            if (storeNumberTextView != null) {
                storeNumberTextView.text =
                    context?.let { DemoModeManager.getDisplayStoreName(it) }
            }
        } else {
            // The tablet layout must contain this toolbar, since its children are looked up on it
            // without a null check.
            val bottlesContainersToolbar = view.findViewById<RelativeLayout>(
                ResourceIds.bottlesContainersToolbar
            )
            editButton = bottlesContainersToolbar.findViewById(ResourceIds.bottlesContainersEdit)
            setupEditButton()
            reportButton = bottlesContainersToolbar.findViewById(
                ResourceIds.bottlesContainersDocument
            )
            setupReportButton()
            saveButton = bottlesContainersToolbar.findViewById(ResourceIds.bottlesContainersSave)
            setupSaveButton()

            // This local shadows the parentLayout field: it is the toolbar's back button
            // container, while the field used for the touch listener below is the fragment's root
            // panel.
            val parentLayout = bottlesContainersToolbar.findViewById<RelativeLayout>(
                ResourceIds.bottlesContainersBackButton
            )
            parentLayout?.setOnClickListener { view ->
                onToolbarBackClick(view)
            }

            val storeTextView = bottlesContainersToolbar.findViewById<TextView>(
                ResourceIds.bottlesContainersStore
            )
            storeTextView.text = DemoModeManager.getDisplayStoreName(requireContext())

            // Only assigned here, so internet status is shown only on tablets.
            internetStatusIcon = bottlesContainersToolbar.findViewById(ResourceIds.internetStatus)
        }


        // Search is wired before the data load; loadData runs synchronously on the calling thread,
        // so the list is filled before onViewCreated returns.
        setupSearch()
        loadData()

        // Both touch handlers return false, so the touch is not consumed and still reaches child
        // views after popups close and the keyboard hides.
        parentLayout?.setOnTouchListener { v, event ->
            onPanelTouch(v, event)
        }
        containersList?.setOnTouchListener { v, event ->
            onListTouch(v, event)
        }
        // Phone only: sets the store label a second time, after the data load.
        if (!SubWayApplication.isTablet) {
            val storeNumberTextView = view.findViewById<TextView>(ResourceIds.storeNumberTextView)
            if (storeNumberTextView != null) {
                storeNumberTextView.text =
                    context?.let { DemoModeManager.getDisplayStoreName(it) }
            }
        }
        // Null on tablets, so this registers nothing there.
        cancelButton?.setOnClickListener { v ->
            onCloseClick(v)
        }

        // Reset button
        resetButton = view.findViewById<TextView>(
            ResourceIds.button_containers_and_bottles_reset_to_defaults
        )
        // The reset button starts with whatever enabled state the layout gives it until the first
        // edit toggle calls updateResetButton.
        resetButton?.setOnClickListener { view ->
            onResetClick(view)
        }
    }

    /* Other click handlers */
    private fun onReportClick(v: View) {
        // Clear adapter focus
        if (listAdapter.clearFocusIfAllowed())
            // Runs only when the adapter's clearFocusIfAllowed returns true; otherwise the click
            // is ignored.
            generateReport()
    }

    private fun onSaveClick(v: View) {
        // Clear adapter focus
        if (listAdapter.clearFocusIfAllowed()) {
            // Validation and saving use the full sections list, not the filtered one, so rows
            // hidden by search are checked too. With no sections at all, validation is skipped and
            // an empty configuration is saved.
            val rows = sections?.flatMap { it.getItems() }
            if (rows != null) {
                // A row is invalid when either amount is missing or zero
                val invalidRow = rows.firstOrNull { item ->
                    val row = item as ProductRow
                    row.getEnteredAmount().isNullOrEmpty()
                            || row.getEnteredAmount()?.toDoubleOrNull() == 0.0
                            || row.getEnteredValue().isNullOrEmpty()
                            || row.getEnteredValue()?.toDoubleOrNull() == 0.0
                }
                // The first bad row stops the save and shows the dialog; dismissing it scrolls to
                // the adapter's first empty row through refreshList.
                if (invalidRow != null) {
                    showInvalidAmountDialog()
                    return
                }
            }
            // Convert strings to number values
            sections?.forEach { section->
                section.getItems().forEach { item ->
                    val row = item as ProductRow
                    // Each string is parsed and re-rendered, e.g. "2.50" becomes "2.5" and "007"
                    // becomes "7.0", so the upload sees one number format.
                    val value_n = row.getEnteredValue()?.toDoubleOrNull()
                    row.setEnteredValue(value_n?.toString())
                    val value2_n = row.getEnteredAmount()?.toDoubleOrNull()
                    row.setEnteredAmount(value2_n?.toString())
                }
            }
            // Starts the upload; the progress dialog it opens is closed by SaveCallback on failure
            // or by SaveSuccessCallback after the configuration refresh.
            saveConfiguration()
        }
    }

    private fun onCloseClick(v: View) {
        goBack()
    }

    /**
     * The first argument is read as an error message: any non-empty string shows the failure alert
     * and closes the progress dialog. A null or empty one means success, and the progress dialog
     * stays open with a new message while the configuration is refreshed for the fragment's
     * activity.
     */
    private class SaveCallback(private val ctx: Context, private val fragment: ContainersAndBottlesFragment) : MultiResultCallback() {
        override fun onResults(vararg arguments: Any?) {
            val r = arguments.firstOrNull() as? String
            if (r?.isNotEmpty() == true) {
                val builder = AlertDialog.Builder(ctx)
                builder.setMessage(StringResources2.containers_and_bottles_saving_failed)
                    .setPositiveButton(StringResources2.ok) { _, _ -> }
                    .show()
                ProgressDialogManager.getInstance().dismiss()
            } else {
                // Update configuration
                val builder = ProgressDialogManager.getInstance()
                builder.updateMessage(ctx.getString(StringResources2.updating_configuration_))
                val activity = fragment.getActivity()
                if (activity != null) {
                    // Passes a new StoreGroup and a SaveSuccessCallback, which closes the progress
                    // dialog and leaves the screen once the refresh reports back.
                    com.bridabex.goops.subventory.utilities.Utilities.getInstance().forceUpdateConfiguration(
                        activity, activity.getSupportFragmentManager(),
                        StoreGroup(),
                        SaveSuccessCallback(activity)
                    )
                }
            }
        }
    }

    /**
     * Ignores its arguments. runOnUiThread makes onBackPressed run on the main thread whichever
     * thread delivers the result.
     */
    private class SaveSuccessCallback(private val activity: FragmentActivity) : MultiResultCallback() {
        override fun onResults(vararg arguments: Any?) {
            ProgressDialogManager.getInstance().dismiss()
            activity.runOnUiThread {
                activity.onBackPressed()
            }
        }
    }
    /* End other click handlers */

    /* Utility methods */
    private fun setupSearch() {
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting runs the same filter as typing, so both paths give the same list.
                return onQueryTextChange(query)
            }

            override fun onQueryTextChange(query: String?): Boolean {
                // A fresh list on every keystroke; a null query matches all rows because every
                // name contains "". Sections with no match are dropped, e.g. a "Bottle" section
                // with Ranch and Mayo and query "ran" becomes a "Bottle" section holding only
                // Ranch.
                filteredSections = ArrayList()
                sections?.forEach { section->
                    val filtered = ArrayList<ListRow>()
                    section.getItems().forEach { row->
                        val productRow = row as ProductRow
                        if (productRow.getProductName().contains(query ?: "", ignoreCase = true)) {
                            // Add to list
                            filtered.add(row)
                        }
                    }
                    if (filtered.isNotEmpty()) {
                        // Add to list
                        filteredSections?.add(Section(
                            section.getName3(), filtered
                        ))
                    }
                }
                // Only the adapter sees the filtered list; sections keeps every row for save,
                // reset and report.
                listAdapter.setSections(filteredSections ?: ArrayList())
                return true
            }
        })
        // Tapping anywhere on the search view gives it focus.
        searchView?.setOnClickListener { view ->
            focusSearch(view)
        }
    }

    private fun focusSearch(view: View) {
        view.requestFocus()
    }

    /**
     * The flag is always stored, but the button and adapter are only updated while the fragment
     * has a view.
     */
    private fun setEditMode(editable: Boolean) {
        this.editMode = editable
        if (view != null) {
            updateEditButton(editable)
            listAdapter.isEditable = editable
        }
    }

    /**
     * Groups records by their description, with null treated as "". Input order is kept inside
     * each group, e.g. descriptions F, null, F give {"F": [first, third], "": [second]}. The map
     * is a HashMap, so group order is not input order.
     */
    private fun groupByUnit(goTempTypes: List<TaskRecord>): Map<String, MutableList<TaskRecord>> {
        val tempTypesLookup = HashMap<String, MutableList<TaskRecord>>()
        for (goTempType in goTempTypes) {
            val temperatureUnit = goTempType.description ?: ""
            var goTempTypesForUnit: MutableList<TaskRecord>? = tempTypesLookup[temperatureUnit]
            if (goTempTypesForUnit != null) {
                goTempTypesForUnit.add(goTempType)
            } else {
                goTempTypesForUnit = ArrayList()
                goTempTypesForUnit.add(goTempType)
                tempTypesLookup[temperatureUnit] = goTempTypesForUnit
            }
        }
        return tempTypesLookup
    }

    /**
     * Picks the temperature records that apply to a product. The product's linked item must be a
     * list of TaskRecord. The part of its key before the first "@" looks up its workflows, e.g.
     * key "123@4" uses "123". Groups are visited in HashMap order, so the result order can differ
     * from the linked list.
     */
    private fun collectTempTypes(product: Product,
                                 productWorkflowsLookup: Map<String, ProductPrograms>
    ): List<TaskRecord> {
        val combinedGoTempTypes = ArrayList<TaskRecord>()
        val goTempTypes = (product.getLinkedItem() as List<TaskRecord>)
        val tempTypesLookup = groupByUnit(goTempTypes)
        val key = product.getKey()
        val productKeyComponents = key.split("@")
        val productKey = if (productKeyComponents.isNotEmpty()) productKeyComponents[0] else ""
        val productWorkflows = productWorkflowsLookup[productKey]
        for (temperatureUnit in tempTypesLookup.keys) {
            val goTempTypesForUnit = tempTypesLookup[temperatureUnit]!!
            // Records without a unit are all kept, whatever the workflows say.
            if (temperatureUnit.isEmpty()) {
                // No unit, include all
                combinedGoTempTypes.addAll(goTempTypesForUnit)
            } else if (productWorkflows?.enabledWorkflows != null) {
                // Keep only the temp types of the product's enabled workflows
                val enabledWorkflows = productWorkflows.enabledWorkflows
                // Keeps only records whose workflowKey is in the product's enabledWorkflows list.
                combinedGoTempTypes.addAll(
                    CollectionUtils.filter(goTempTypesForUnit, TempTypeFilter(enabledWorkflows)) as Collection<TaskRecord>
                )
            } else {
                // No workflows for this product, use the active temp type
                val activeTempType = CollectionUtils.findFirst(goTempTypesForUnit, ActiveTempTypeFilter())
                // Adds the first record in this unit group whose enabled flag is true.
                combinedGoTempTypes.add(activeTempType as TaskRecord)
            }
        }
        return combinedGoTempTypes
    }

    /**
     * Returns an empty list unless the product has linked records and at least one range was
     * indexed; otherwise it maps the product's records to workflow keys and the keys to ranges.
     */
    private fun getWorkflowRanges(product: Product,
                                  workflowTemperatureRangesLookup: Map<String, StoreProgram>,
                                  productWorkflowsLookup: Map<String, ProductPrograms>): List<StoreProgram> {
        val temperatureRanges = ArrayList<StoreProgram>()
        if ((product.getLinkedItem() as List<TaskRecord>).isNotEmpty() && workflowTemperatureRangesLookup.isNotEmpty()) {
            val workflowKeys = workflowKeysFor(product, productWorkflowsLookup)
            val rangesTemp = lookupRanges(workflowKeys, workflowTemperatureRangesLookup)
            temperatureRanges.addAll(rangesTemp)
        }
        return temperatureRanges
    }

    /**
     * Keys with no range are skipped; if two records share a workflowKey, the same range is added
     * twice.
     */
    private fun lookupRanges(workflowKeys: List<String>,
                             workflowTemperatureRangesLookup: Map<String, StoreProgram>
    ): List<StoreProgram> {
        val temperatureRanges = ArrayList<StoreProgram>()
        for (workflowKey in workflowKeys) {
            val range = workflowTemperatureRangesLookup[workflowKey]
            if (range != null) temperatureRanges.add(range)
        }
        return temperatureRanges
    }

    /**
     * One key per record from collectTempTypes, in the same order, duplicates included.
     */
    private fun workflowKeysFor(product: Product,
                                productWorkflowsLookup: Map<String, ProductPrograms>
    ): List<String> {
        val goTempTypes = collectTempTypes(product, productWorkflowsLookup)
        val workflowKeys = ArrayList<String>()
        for (goTempType in goTempTypes) {
            workflowKeys.add(goTempType.workflowKey)
        }
        return workflowKeys
    }

    /**
     * Builds the non-PDF report from the ranges and workflows loaded by generateReport and opens
     * it in WebReportActivity. The report title and sharing name come from string resources, and
     * "base64" matches the encoding buildReportHtml returns. Nothing opens if the fragment is
     * already detached.
     */
    private fun openReport(
        validRanges: List<ValidRange>,
        productWorkflowsLookup: Map<String, ProductPrograms>
    ) {
        val workflowTemperatureRangesLookup = indexRanges(validRanges)
        val context = context
        if (context != null) {
            val intent = WebReportActivity.create(
                context,
                getString(StringResources2.containers_bottles_settings),
                buildReportHtml(false, workflowTemperatureRangesLookup, productWorkflowsLookup),
                null,
                false,
                getString(StringResources2.containers_and_bottles_sharing_report_name),
                getString(StringResources2.containers_and_bottles_sharing_report_name),
                "base64"
            )
            startActivity(intent)
        }
    }

    /**
     * Writes a title table: the logo cell, then the title spanning 3 columns, then a row spanning
     * 4 with the location and print time. The location is the valid store's display name, or its
     * slug when that name is empty; without a valid store, the current store name is used. The
     * print time is "" when no date format is available.
     */
    private fun appendReportHeader(html: StringBuilder, isPDF: Boolean, styleString: String) {
        val logoPath = Utilities.getLogoUrl()
        html.append("<table class=\"title\" $styleString>")
        html.append("<tr>")
        val logoHtml = String.format("<img src=\"%s\" width=\"150px\" />", logoPath)
        html.append(ReportHtml.buildSpannedCell(logoHtml, 0, 0, "text-align: center", false))
        html.append(ReportHtml.buildSpannedCell(getString(StringResources2.containers_bottles), 3, null,
            if (isPDF) "font-size:20px" else null))
        html.append("</tr>")
        val printedDate = Utilities.getDateTimeFormat()?.format(Date()) ?: ""
        html.append("<tr>")
        val store = StoreManager2.getCurrentStore(context)
        val printedForFormat = getString(StringResources2.printed_for_location)
        val locationName = if (store != null && store.isValid()) {
            val displayName = StoreManager2.getStoreDisplayName(context, store)
            if (!displayName.isNullOrEmpty()) displayName else store.fetchSlug()
        } else {
            StoreManager2.getCurrentStoreName(context)
        }
        html.append(ReportHtml.buildSpannedCell(String.format(printedForFormat, locationName, printedDate), 4, null,
            "text-align: right;font-size: 15px"))
        html.append("</tr>")
        html.append("</table>")
    }

    /**
     * Writes the report header and then opens the main table with its seven header cells. The
     * table is left open, so the caller must close it. In PDF mode the column widths are 25, 15,
     * 10, 10, 10, 15 and 15 percent, which add up to 100.
     */
    private fun appendTableHeader(html: StringBuilder, isPDF: Boolean, style: String) {
        appendReportHeader(html, isPDF, style)
        html.append(if (isPDF) "<table class=\"main\" margin-bottom:40px>" else "<table class=\"main\">")
        html.append("<tr>")
        html.append(ReportHtml.buildHeaderCellSpan(getString(StringResources2.product), 0, 0,
            if (isPDF) "background-color: #808080; width:25%; align=center" else HEADER_STYLE))
        html.append(ReportHtml.buildHeaderCellSpan(getString(StringResources2.item_bag_pack_br_per_container), 0, 0,
            if (isPDF) "background-color: #808080; width:15%; align=center" else HEADER_STYLE, false))
        html.append(ReportHtml.buildHeaderCellSpan(getString(StringResources2._of_br_containers), 0, 0,
            if (isPDF) "background-color: #808080; width:10%; align=center" else HEADER_STYLE, false))
        html.append(ReportHtml.buildHeaderCellSpan(getString(StringResources2.container_br_size), 0, 0,
            if (isPDF) "background-color: #808080; width:10%; align=center" else HEADER_STYLE, false))
        html.append(ReportHtml.buildHeaderCellSpan(getString(StringResources2._shelf_life), 0, 0,
            if (isPDF) "background-color: #808080; width:10%; align=center" else HEADER_STYLE, false))
        html.append(ReportHtml.buildHeaderCellSpan(getString(StringResources2._min_delivery_shelf_life), 0, 0,
            if (isPDF) "background-color: #808080; width:15%; align=center" else HEADER_STYLE, false))
        // The temperature column title gets a degree sign and the locale's default unit symbol,
        // the same unit formatRanges converts to.
        val temperatureFormat = getString(StringResources2.temperature_s)
        val temperatureHeader = String.format(temperatureFormat,
            "\u00b0" + TemperatureUnit2.toSymbol(TemperatureUnit2.defaultForLocale()))
        html.append(ReportHtml.buildHeaderCellSpan(temperatureHeader, 0, 0,
            if (isPDF) "background-color: #808080; width:15%; align=center" else HEADER_STYLE, false))
        html.append("</tr>")
    }

    /**
     * Builds the complete report page. The Container section becomes category groups sorted by
     * name, each followed by its products sorted by name, one row each. The Bottle section becomes
     * a two-column sauces table. In PDF mode the row counter inserts page breaks with repeated
     * headers. The finished HTML is returned as Base64 text.
     */
    private fun buildReportHtml(isPDF: Boolean,
                                workflowTemperatureRangesLookup: Map<String, StoreProgram>,
                                productWorkflowsLookup: Map<String, ProductPrograms>
    ): String {
        var ranges: List<StoreProgram>

        // Matches the seven header cells: a category row is one name cell plus an empty cell
        // spanning the other six.
        val reportContainersColumnCount = 7

        // Counts report rows (one per product plus one per category group), not pages; it decides
        // PDF page breaks together with REPORT_PAGES.
        var pages = 0
        val html = StringBuilder()
        html.append(ReportHtml.buildHtmlHeader(getActivity(), "ContainerAndBottlesStyle.css"))
        // The name match is case-insensitive; without a Container section the product table body
        // is skipped.
        var section = findSection("Container")
        if (section != null) {
            val groupsLookup = HashMap<String, CategoryGroup>()
            for (item in section.getItems()) {
                val row = item as ProductRow
                // Each row's product is reloaded from Realm by id to reach its category, measures
                // and the values shown in the shelf-life columns.
                val product = RealmService.getInstance().findFirstByIntField("id", row.getProductId(), Product::class.java) as Product
                val category = product.getCategory()
                // Products are grouped by category key, so two categories with the same display
                // name stay separate groups.
                var categoryGroup = groupsLookup[category.getKey()]
                if (categoryGroup != null) {
                    categoryGroup.getProducts().add(product)
                } else {
                    categoryGroup = CategoryGroup(category)
                    groupsLookup[category.getKey()] = categoryGroup
                    categoryGroup.getProducts().add(product)
                }
            }

            val groups = ArrayList<CategoryGroup>(groupsLookup.values)
            Collections.sort(groups) { o1, o2 ->
                o1.getCategory2().getName().compareTo(o2.getCategory2().getName(), ignoreCase = true)
            }

            // Bottles/Containers
            appendTableHeader(html, isPDF, "")

            // US locale, at most one decimal and no grouping separators, e.g. 36.66 gives "36.7",
            // 40.0 gives "40" and 1000 gives "1000".
            val amountFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
            amountFormat.maximumFractionDigits = 1
            amountFormat.minimumFractionDigits = 0
            amountFormat.isGroupingUsed = false

            val displayTempUnit = TemperatureUnit2.defaultForLocale()

            for (groupIndex in groups.indices) {
                val group = groups[groupIndex]

                // Group header
                html.append("<tr>")
                html.append(ReportHtml.buildStyledCell(group.getCategory2().getName(), CATEGORY_STYLE))
                html.append(ReportHtml.buildSpannedCell("", reportContainersColumnCount - 1, null, CATEGORY_STYLE))
                html.append("</tr>")

                // Sorts the group's own product list in place, so the getProducts size used in the
                // break check below is the same list.
                val products = group.getProducts()
                Collections.sort(products) { o1, o2 ->
                    o1.getName().compareTo(o2.getName(), ignoreCase = true)
                }

                for (productIndex in products.indices) {
                    val product = products[productIndex]

                    html.append("<tr>")
                    html.append(ReportHtml.buildCell(product.getName()))

                    // Uses the product's measure of type "other" and prefers its secondary sample
                    // over the primary one; with no such measure, the sample is null.
                    val measure = ProductStockHelper.findMeasureByType(product, "other")
                    val sample = if (measure?.fetchSecondarySample() != null) measure.fetchSecondarySample() else measure?.fetchPrimarySample()

                    val packResValue =
                        ProductStockHelper.describeMeasure(
                            this.context, product, sample?.fetchLabel(),
                            sample?.fetchWeight(), true, true
                        )

                    // Container size comes from the sample's ratio, shown as 0 when there is no
                    // sample.
                    val containerSizeStr = com.bridabex.goops.subventory.utilities.Utilities.getInstance()
                        .formatNumber(sample?.fetchRatio() ?: 0.0, LocaleManager.getCurrentLocale(), true)
                    // The shelf-life column is filled from product.getWeight() and the minimum
                    // delivery column from product.getDiscount().
                    val shelfLifeStr = com.bridabex.goops.subventory.utilities.Utilities.getInstance()
                        .doubleToString(product.getWeight(), true)

                    val minimumDeliveryShelfLife = com.bridabex.goops.subventory.utilities.Utilities.getInstance()
                        .doubleToString(product.getDiscount(), true)

                    html.append(ReportHtml.buildCell(packResValue))
                    html.append(ReportHtml.buildCell(containerSizeStr))
                    html.append(ReportHtml.buildCell(sample?.fetchDescription()))
                    html.append(ReportHtml.buildCellAttributes(shelfLifeStr, if (isPDF) " align=\"center\"" else null))
                    html.append(ReportHtml.buildCellAttributes(minimumDeliveryShelfLife, if (isPDF) " align=\"center\"" else null))
                    ranges = getWorkflowRanges(product, workflowTemperatureRangesLookup, productWorkflowsLookup)
                    if (ranges.isEmpty()) {
                        html.append(ReportHtml.buildCell(""))
                    } else {
                        // Several ranges share one cell, one per line; they were escaped in
                        // formatRanges, so joining with raw <br/> tags is the only markup added
                        // here.
                        html.append(ReportHtml.buildCell(TextUtils.join("<br/>", formatRanges(ranges, displayTempUnit, amountFormat)), false))
                    }
                    html.append("</tr>")
                    // One count per product row.
                    pages++

                    if (pages % REPORT_PAGES == 0 && isPDF && productIndex < group.getProducts().size - 1) {
                        // In PDF mode, when the count reaches a multiple of REPORT_PAGES and the
                        // group still has products, the table is closed and reopened after a page
                        // break with the header and the category row repeated. For example, a
                        // count of 47 reached mid-group starts a new page.
                        appendCategoryHeader(html, group.getCategory2(), reportContainersColumnCount)
                    }
                }

                // The category header row counts too; on a multiple with more groups following, a
                // break is inserted before the next group.
                pages++
                if (pages % REPORT_PAGES == 0 && isPDF && groupIndex < groups.size - 1) {
                    appendCategoryHeader(html, group.getCategory2(), reportContainersColumnCount)
                }
            }
        }
        // Closes the main table opened by appendTableHeader or by the last appendCategoryHeader.
        html.append("</table>")

        // Sauces
        section = findSection("Bottle")
        if (section != null) {
            // Decides whether the sauces table starts on a new PDF page. With a count of 30: 5
            // bottles give 30 + 2 + 5 = 37, below 47, so no break; 20 bottles give 52, so the
            // report header is repeated after a page break.
            if (pages % 48 + 2 + section.getItems().size >= REPORT_PAGES && isPDF) {
                appendReportHeader(html, true, "style=\"page-break-before: always;\"")
            }

            html.append("<br/>")
            html.append("<br/>")
            // A two-column table: a title row spanning both columns, then Product and the bottle
            // count header.
            html.append("<table class=\"sauces\">")

            html.append("<tr>")
            html.append(ReportHtml.buildHeaderCellSpan(getString(StringResources2.sauces), 0, 2, "text-align: center; border-top-width: 0px; border-left-width: 0px; border-right-width: 0px;"))
            html.append("</tr>")

            html.append("<tr>")
            html.append(ReportHtml.buildHeaderCellSpan(getString(StringResources2.product), 0, 0, HEADER_STYLE))
            html.append(ReportHtml.buildHeaderCellSpan(getString(StringResources2._of_br_fifo_bottles), 0, 0, HEADER_STYLE, false))
            html.append("</tr>")

            // Bottle products are reloaded from Realm and sorted by name; each row shows the name
            // and the ratio of the preferred sample, found the same way as for containers.
            val bottleProducts = ArrayList<Product>()
            for (item in section.getItems()) {
                val row = item as ProductRow
                val product = RealmService.getInstance().findFirstByIntField("id", row.getProductId(), Product::class.java) as Product
                bottleProducts.add(product)
            }
            bottleProducts.sortWith { o1: Product, o2: Product ->
                o1.getName().compareTo(o2.getName(), ignoreCase = true)
            }

            for (i in bottleProducts.indices) {
                val product = bottleProducts[i]
                html.append("<tr>")
                html.append(ReportHtml.buildCell(product.getName()))
                val measure = ProductStockHelper.findMeasureByType(product, "other")
                val sample = if (measure?.fetchSecondarySample() != null) measure.fetchSecondarySample() else measure?.fetchPrimarySample()
                val containerSizeStr = com.bridabex.goops.subventory.utilities.Utilities.getInstance()
                    .formatNumber(sample?.fetchRatio() ?: 0.0, LocaleManager.getCurrentLocale(), true)
                html.append(ReportHtml.buildCellAttributes(containerSizeStr, if (isPDF) " align=\"center\"" else null))
                html.append("</tr>")
            }

            html.append("</table>")
        }

        // Footer
        html.append(ReportHtml.getHtmlFooter())

        // Java writes UTF-16 with a leading byte-order mark. Base64.NO_PADDING drops the trailing
        // '=' characters but does not turn off line wrapping.
        val bytes = html.toString().toByteArray(StandardCharsets.UTF_16)
        return Base64.encodeToString(bytes, Base64.NO_PADDING)
    }

    /**
     * Returns the first section whose name matches case-insensitively, or null. Requires sections
     * to be loaded because of the !!.
     */
    private fun findSection(sectionName: String): Section? {
        for (section in sections!!) {
            if (section.getName3().equals(sectionName, ignoreCase = true)) {
                return section
            }
        }
        return null
    }

    /**
     * Loads report data in two chained steps, ranges first and then workflows, under one
     * cancellable progress dialog. Both callbacks and both cancel actions share the cancelled flag
     * and validRanges, which the second step reads after the first step writes it. The dialog is
     * dismissed only after openReport runs.
     */
    private fun generateReport() {
        var cancelled = false
        var validRanges: List<ValidRange> = emptyList()

        // Second step: load the product workflows, then open the report
        val workflowsTask = StoreMapTask(SubWayApplication.getCurrentStoreNumber()) { productWorkFlowsLookup ->
            if (!cancelled) {
                // Runs only if neither step was cancelled; validRanges holds the list the first
                // step stored.
                openReport(validRanges, productWorkFlowsLookup as Map<String, ProductPrograms>)
                ProgressDialogManager.getInstance().dismiss()
            }
        }
        // First step: load the valid temperature ranges
        val rangesTask = StoreListTask(SubWayApplication.getCurrentStoreNumber()) { ranges ->
            if (!cancelled) {
                validRanges = ranges as List<ValidRange>
                // Swaps the dialog's cancel action so it stops the workflows task, then starts
                // that task; cancelling before this point only stops the ranges task.
                ProgressDialogManager.getInstance().updateDialog(true) {
                    cancelled = true
                    workflowsTask.cancel(true)
                }
                workflowsTask.execute()
            }
        }
        ProgressDialogManager.getInstance().showDialog(activity?.getSupportFragmentManager(),
            getString(StringResources2.containers_and_bottles_generating_report), true, true, null
        ) {
            cancelled = true
            rangesTask.cancel(true)
        }
        // Started after the dialog is shown, so its cancel action is already in place when results
        // arrive.
        rangesTask.execute()
    }

    /**
     * Keys each range converted by applyValidRange by its programName; nulls are skipped and a
     * later range with the same name replaces the earlier one.
     */
    private fun indexRanges(validRanges: List<ValidRange>): Map<String, StoreProgram> {
        val temperatureRanges = HashMap<String, StoreProgram>()
        for (validRange in validRanges) {
            val temperatureRange = StoreProgram().applyValidRange(validRange)
            if (temperatureRange != null) {
                temperatureRanges[temperatureRange.programName] = temperatureRange
            }
        }
        return temperatureRanges
    }

    /**
     * Users denied by isAccessAllowed(true) get a hidden button with no click listener, so they
     * cannot enter edit mode or enable reset.
     */
    private fun setupEditButton() {
        if (UserRolesManager.isAccessAllowed(true)) {
            editButton?.setVisibility(View.VISIBLE)
            updateEditButton(false)
            editButton?.setOnClickListener { view ->
                onEditButtonClick(view)
            }
        } else {
            editButton?.setVisibility(View.GONE)
        }
    }

    private fun onEditButtonClick(v: View) {
        // Clear adapter focus
        if (listAdapter.clearFocusIfAllowed())
            // Edit mode changes only when the adapter's clearFocusIfAllowed returns true.
            toggleEditMode()
    }

    /**
     * Hides the keyboard first, then flips edit mode, then syncs the reset button to the new mode.
     */
    private fun toggleEditMode() {
        // Hide keyboard
        val context = getContext()
        if (context != null) {
            val view = getView()
            if (view != null)
                Utilities.hideSoftInput(context, view)
        }
        setEditMode(!editMode)
        updateResetButton()
    }

    /**
     * Edit mode shows the activated icon untinted. Otherwise the plain icon is tinted with SRC_IN
     * (the tablet tint or white on phones) and the menu background colour is set. The background
     * changes only in the second branch, so the activated icon keeps the last background set.
     */
    private fun updateEditButton(editable: Boolean) {
        // Update state
        if (editButton == null) {
            return
        }
        val d: Drawable?
        if (editable) {
            d = ContextCompat.getDrawable(editButton!!.context,
                DrawableResources.edit_pencil_activated
            )
            d?.setColorFilter(null)
            editButton?.setImageDrawable(d)
        } else {
            d = ContextCompat.getDrawable(requireContext(),
                DrawableResources.edit_pencil
            )
            d?.setColorFilter(PorterDuffColorFilter(
                ContextCompat.getColor(editButton!!.context,
                    if (isTablet)
                        ColorResourceIds.bottles_containers_menu_button_tint
                    else
                        ColorIds.white
                ),
                PorterDuff.Mode.SRC_IN
            ))
            editButton?.setBackgroundColor(
                ContextCompat.getColor(requireContext(),
                    ColorResourceIds.bottles_containers_menu_button_background
                )
            )
            editButton?.setImageDrawable(d)
        }
    }

    private fun setupReportButton() {
        // Only tablets get the tinted document icon and background; both layouts get the click
        // listener.
        reportButton?.let { reportButton->
            if (isTablet) {
                val d = ContextCompat.getDrawable(reportButton.context,
                    DrawableResources.ic_document
                )
                d?.setColorFilter(PorterDuffColorFilter(
                    ContextCompat.getColor(reportButton.context,
                        if (isTablet)
                            ColorResourceIds.bottles_containers_menu_button_tint
                        else
                            ColorIds.white
                    ),
                    PorterDuff.Mode.SRC_IN
                ))
                reportButton.setBackgroundColor(
                    ContextCompat.getColor(requireContext(),
                        ColorResourceIds.bottles_containers_menu_button_background
                    )
                )
                reportButton.setImageDrawable(d)
            }
            reportButton.setOnClickListener { view ->
                onReportClick(view)
            }
        }
    }

    private fun setupSaveButton() {
        saveButton?.setOnClickListener { view ->
            onSaveClick(view)
        }
    }

    /**
     * Returns true when at least one panel was showing; each showing panel starts its hide
     * animation.
     */
    fun dismissPopups(): Boolean {
        val dismissed = leftPanel?.isShown() == true || rightPanel?.isShown() == true
        if (leftPanel?.isShown() == true) leftPanel?.hideWithAnimation()
        if (rightPanel?.isShown() == true) rightPanel?.hideWithAnimation()
        return dismissed
    }

    /**
     * Closes popups and the keyboard on any touch of the root panel; returning false leaves the
     * event unconsumed.
     */
    private fun onPanelTouch(v: View, event: MotionEvent?): Boolean {
        dismissPopups()
        ViewHelper.hideKeyboard(v)
        return false
    }

    /**
     * Same as onPanelTouch, for touches on the list.
     */
    private fun onListTouch(v: View, event: MotionEvent?): Boolean {
        dismissPopups()
        ViewHelper.hideKeyboard(v)
        return false
    }

    /**
     * Scrolls to the adapter's first empty row, refreshes that index, then shows the soft keyboard
     * if the fragment still has a view and context.
     */
    private fun refreshList() {
        bottlesList?.scrollToPosition(listAdapter.findFirstEmptyIndex())
        listAdapter.refreshFirstEmptyIndex()
        val view = getView()
        if (view != null) {
            val context = getContext()
            if (context != null) {
                Utilities.showSoftKeyboard(view, context)
            }
        }
    }

    /**
     * Implemented by the host activity when it wants invalid-amount events; the adapter gets its
     * own instance that calls showInvalidAmountDialog.
     */
    interface InvalidAmountListener {
        fun onInvalidAmount()
    }

    /**
     * Any dismissal, through OK or otherwise, leads to refreshList.
     */
    private fun onInvalidDialogDismissed(dialogInterface: DialogInterface) {
        refreshList()
    }

    /**
     * Does nothing when the fragment has no context.
     */
    fun showInvalidAmountDialog() {
        val ctx = getContext()
        if (ctx == null) return
        val builder = AlertDialog.Builder(ctx)
        builder.setTitle(ctx.getString(StringResources2.containers_and_bottles_invalid_amount_title))
        builder.setMessage(ctx.getString(StringResources2.containers_and_bottles_invalid_amount_message))
        builder.setPositiveButton(ctx.getString(StringResources2.ok)) { _, _ -> }
        builder.setOnDismissListener { dialogInterface -> onInvalidDialogDismissed(dialogInterface) }
        builder.show()
    }

    fun updateResetButton() {
        resetButton?.isEnabled = editMode
    }

    /**
     * The reset only happens after the user confirms; cancelling leaves every row unchanged.
     */
    private fun onResetClick(v: View) {
        // Show confirmation dialog
        val context = v.context
        AlertDialog.Builder(context)
            .setTitle(StringResources2.containers_and_bottles_restore_all_to_defaults)
            .setMessage(StringResources2.containers_and_bottles_restore_all_to_defaults_confirmation)
            .setPositiveButton(context.getString(StringResources2.proceed)) { _, _ ->
                // Reset all values to default
                clearSelections()
            }.setNegativeButton(context.getString(StringResources2.cancel), null)
            .show()
    }

    /**
     * Each enabled row is marked selected, which disables it and reloads its values from the
     * default measure found by its measure id. Rows already disabled are left alone. The whole
     * list is then redrawn.
     */
    private fun clearSelections() {
        sections!!.forEach { section ->
            section.getItems().forEach { item ->
                val productRow = item as ProductRow
                if (productRow.isEnabled()) {
                    productRow.setSelected(true)
                }
            }
        }
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Builds sections from the store's products flagged for weekEndingInventory. With no current
     * store, sections and filteredSections both end up null.
     */
    private fun loadSections() {
        val store = StoreManager2.getCurrentStore(context)

        val allProducts = if (store != null)
                ProductStockHelper.filterProductsByFlag(store, ProductArea.weekEndingInventory)
            else null

        // Products made of component products are replaced by their components
        val selectedLookup = allProducts
            ?.filter { product: Product -> product.queryComboProduct() != null && product.queryComboProduct().size > 0 }
        val selectedProductItems = selectedLookup
            ?.flatMap { product: Product -> product.queryComboProduct() }
            ?.toSet()

        if (selectedLookup != null)
            allProducts?.removeAll(selectedLookup)

        if (selectedProductItems != null)
            allProducts?.addAll(selectedProductItems)

        // Blocks the calling thread for 1000 ms before grouping.
        Thread.sleep(1000)

        // Each group from groupByUnitKey becomes a Section named by its key; each entry becomes a
        // ProductRow, and entries are dropped if the fragment has no context.
        val groups = allProducts?.let {
            ProductStockHelper.groupByUnitKey(
                it
            )
        }

        sections = groups?.map { group ->
            val section = Section(group.key)
            section.setItems(group.entries
                .mapNotNull { measure ->
                    context?.let { ProductRow(it, measure) }
                })
            section
        }

        // Clone sections to filtered sections
        filteredSections = sections?.toMutableList()
    }

    /**
     * Builds the sections and shows them; an empty list is shown when no store is available.
     */
    private fun loadData(){
        loadSections()
        listAdapter.setSections(sections ?: ArrayList())
    }

    // region Lifecycle management
    fun goBack() {
        // Posts onBackPressed to the UI thread; does nothing once the fragment has no activity.
        val activity = getActivity()
        activity?.runOnUiThread {
            activity.onBackPressed()
        }
    }
    // endregion

    private fun onToolbarBackClick(view: View?) {
        goBack()
    }

    /**
     * The fragment must be attached because of requireContext; on phones the icon is null and
     * nothing changes.
     */
    fun setInternetStatus(isOnline: Boolean) {
        val internetStatus = if (isOnline)
            DrawableResources.ic_internet_online else DrawableResources.ic_internet_offline
        internetStatusIcon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), internetStatus))
    }

    /**
     * A named group of rows used by the list, search and report; setItems replaces the whole list.
     */
    class Section(private val name: String, private var items: List<ListRow> = ArrayList()) : ListRow() {

        fun getItems(): List<ListRow> {
            return items
        }

        fun setItems(items: List<ListRow>) {
            this.items = items
        }

        fun getName3(): String {
            return name
        }
    }

    /**
     * Closes the current table, starts a new PDF page with the report and column headers, and
     * repeats the given category row.
     */
    private fun appendCategoryHeader(html: StringBuilder, category: Record, reportContainersColumnCount: Int) {
        html.append("</table>")
        appendTableHeader(html, true, "style=\"page-break-before: always;\"")
        html.append("<tr>")
        html.append(ReportHtml.buildStyledCell(category.getName(), CATEGORY_STYLE))
        html.append(ReportHtml.buildSpannedCell("", reportContainersColumnCount - 1, null, CATEGORY_STYLE))
        html.append("</tr>")
    }

    /**
     * Converts each range to the display unit and formats its label with amountFormat. The labels
     * are HTML-escaped because buildReportHtml puts them into a cell as raw markup.
     */
    private fun formatRanges(tempRanges: List<StoreProgram>, displayTempUnit: TemperatureUnit2, amountFormat: DecimalFormat): List<String> {
        val rangeStrings = ArrayList<String>()
        for (range_n in tempRanges) {
            val converted = range_n.convertTo(displayTempUnit)
            val rangeString = converted.formatLabel(SubWayApplication.getAppContext(), amountFormat)
            rangeStrings.add(ReportHtml.escapeHtml(rangeString))
        }
        return rangeStrings
    }

    /**
     * Collects one category's products while the report groups rows.
     */
    private class CategoryGroup(private val category: Record) {
        private val products: MutableList<Product> = ArrayList()
        fun getCategory2(): Record {
            return category
        }

        fun getProducts(): MutableList<Product> {
            return products
        }
    }

    /**
     * Returns without saving if the fragment is detached. Otherwise it shows the progress dialog
     * and sends every ProductRow from the full sections list.
     */
    private fun saveConfiguration() {
        val context_n = context ?: return

        val progressBuilder = ProgressDialogManager.getInstance()
        progressBuilder.showDialog(
            activity?.getSupportFragmentManager(),
            getString(StringResources2.containers_and_bottles_saving)
        )

        val storeNumber = SubWayApplication.getCurrentStoreNumber()
        val configuration = sections?.flatMap { bottles -> bottles.getItems().map { it as ProductRow } }?.toMutableList() ?: mutableListOf()
        StoreSettingsManager.updateContainerData(context_n, storeNumber, configuration, SaveCallback(context_n, this))
    }

    /**
     * One editable product row. Product fields are copied once when the row is built; the selected
     * and enabled flags and the entered strings change as the user edits, saves or resets.
     */
    class ProductRow(private val context: Context, private val productItem: ProductEntry) : ListRow() {

        private var selected = false
        private var reset = false
        /**
         * Starts enabled only when the entry's measure has a secondary sample; setSelected keeps
         * it as the inverse of selected from then on.
         */
        private var enabled: Boolean = productItem.measure.fetchSecondarySample() != null
        private val product: Product = productItem.product
        private val productName: String = product.getName()
        private val productKey: String = product.getKey()
        private val productCode: String? = product.Z0()
        private val productId: Int = product.getIdentifier()
        private val measureId: Int = productItem.measure.getIdValue()


        /**
         * Filled by initMeasures from the current measure; onSaveClick rewrites them as parsed
         * numbers, or null when parsing fails.
         */
        private var enteredValue: String? = null
        private var enteredAmount: String? = null

        /**
         * All five are assigned in initMeasures, which runs from init, so they are set once
         * construction ends.
         */
        lateinit var measureInfo: Sample
        lateinit var sourceMeasureName: String
        lateinit var sourceMeasureDesc: String
        lateinit var targetMeasureName: String
        lateinit var targetMeasureDesc: String

        /**
         * Kotlin runs this after the property initializers above it, which initMeasures reads;
         * moving it above them would read them before they are set.
         */
        init {
            // Initialize measure state
            initMeasures()
        }

        /**
         * Reloads the row from a measure: the label and weight become the source side, the
         * description and ratio the target side. For example, weight 2.0 gives enteredValue "2.0".
         * Any values typed into the row are overwritten.
         */
        private fun initMeasures() {
            // A selected row falls back to the default measure
            val measure = if (selected)
                    // Selected rows use the measure looked up by measureId; the !! means that
                    // lookup must succeed.
                    ProductMeasureManager.getProductMeasureById(measureId)!!
                    else productItem.measureInfo!!
            measureInfo = measure

            sourceMeasureName = measureInfo.fetchLabel()
            enteredValue = measureInfo.fetchWeight().toString()
            sourceMeasureDesc = ProductStockHelper.describeMeasure(
                context, product, measureInfo.fetchLabel(),
                enteredValue?.toDoubleOrNull(),
                true, false
            )
            targetMeasureName = measureInfo.fetchDescription()
            enteredAmount = measureInfo.fetchRatio().toString()
            targetMeasureDesc = ProductStockHelper.formatQuantityWith(context, measureInfo.fetchDescription(), enteredAmount?.toDoubleOrNull(), false)
        }

        fun getProduct(): Product {
            return product
        }

        fun getProductId(): Int {
            return productId
        }

        fun getProductCode(): String? {
            return productCode
        }

        fun getProductName(): String {
            return productName
        }

        fun getEnteredValue(): String? {
            return enteredValue
        }

        fun getEnteredAmount(): String? {
            return enteredAmount
        }

        fun isEnabled(): Boolean {
            return enabled
        }

        fun isReset(): Boolean {
            return reset
        }

        fun isSelected(): Boolean {
            return selected
        }

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        /**
         * Clearing selection through setSelected(false) re-enables the row and reloads the entry's
         * own measure info.
         */
        fun setReset(reset: Boolean) {
            this.reset = reset
            if (selected)
            {
                setSelected(false)
            }
        }

        /**
         * Selecting disables the row and deselecting enables it; both reload the measure through
         * initMeasures.
         */
        fun setSelected(selected: Boolean) {
            this.selected = selected
            this.enabled = !selected
            // Update measure data/labels
            initMeasures()
        }

        fun setEnteredValue(sourceMeasure: String?) {
            enteredValue = sourceMeasure
        }

        fun setEnteredAmount(targetMeasure: String?) {
            enteredAmount = targetMeasure
        }
    }

    /**
     * Common base type of Section and ProductRow, so both can be held as ListRow.
     */
    abstract class ListRow

    /**
     * Matches records whose workflowKey is in the given list of enabled workflows.
     */
    private class TempTypeFilter(private val values: List<String>) : CollectionUtils.Predicate2() {
        override fun matches(evaluatedObject: Any): Boolean {
            val tempType = evaluatedObject as TaskRecord
            return values.contains(tempType.workflowKey)
        }
    }

    companion object {
        // Report rows per printed page
        private const val REPORT_PAGES = 47

        /**
         * Grey header background used for non-PDF column headers and the sauces table.
         */
        const val HEADER_STYLE = "background-color: #808080"
        const val CATEGORY_STYLE = "background-color: #DDD9C4"
    }

    /**
     * Matches records whose enabled flag is true; collectTempTypes uses it for products without
     * workflows.
     */
    private class ActiveTempTypeFilter : CollectionUtils.Predicate2() {
        override fun matches(evaluatedObject: Any): Boolean {
            val tempType = evaluatedObject as TaskRecord
            return tempType.enabled
        }
    }
}
