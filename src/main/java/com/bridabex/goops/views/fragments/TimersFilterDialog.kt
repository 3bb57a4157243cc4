/*
 * Shows a full-screen filter dialog for a timers history list. The user picks a sort order
 * (ascending or descending), any combination of the statuses "Active", "Completed" and
 * "Cancelled", and at most one group-by field. Apply hands these to a TimersFilterCallback and
 * then closes. The choices live in sortOrder, selectedStatuses and groupByField, and the click
 * handlers wired in onViewCreated update them together with each button's selected state.
 * onCreateView must create the SessionManager before onViewCreated runs, because setupViews reads
 * it to show the operator name, and the store name is also filled in from DemoModeManager.
 */
package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.bridabex.goops.manager.SessionManager
import app.resources.ColorIds

import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StyleIds
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities

/**
 * Passes itself as the SessionListener when it builds its SessionManager.
 */
class TimersFilterDialog : DialogFragment(), SessionManager.SessionListener {
    /**
     * Read once when the instance is built. It chooses the dialog theme and whether the toolbar is
     * recoloured.
     */
    private val isTablet = SubWayApplication.isTablet
    
    private var ascendingButton: Button? = null
    private var descendingButton: Button? = null
    private var activeButton: Button? = null
    private var completedButton: Button? = null
    private var cancelledButton: Button? = null
    private var timerNameButton: Button? = null
    private var timerTypeButton: Button? = null
    private var startDateButton: Button? = null
    private var endTimeButton: Button? = null
    private var remainingTimeButton: Button? = null
    private var employeeButton: Button? = null
    private var cancelTextView: TextView? = null
    private var applyTextView: TextView? = null
    private var toolbarLayout: android.widget.RelativeLayout? = null
    private var storeTextView: TextView? = null
    private var cancelButton: android.widget.TextView? = null
    private var usernameTextView: TextView? = null
    private var clearLogsButton: TextView? = null
    private var toolbar: android.widget.RelativeLayout? = null
    
    /**
     * Holds the one group-by button currently shown as selected, so the next pick can clear it. It
     * is null until the first group-by click.
     */
    private var selectedGroupView: View? = null
    
    /**
     * Starts as "ascending", which matches ascendingButton being preselected in
     * setupClickListeners.
     */
    private var sortOrder = "ascending"
    /**
     * Holds status strings added and removed by the three toggle handlers. The set is empty when
     * no status is picked and is handed to the callback as this same object.
     */
    private var selectedStatuses = mutableSetOf<String>()
    /**
     * Null means no grouping was chosen. The handlers only ever set a field name, so once a group
     * is picked it cannot return to null within the same dialog.
     */
    private var groupByField: String? = null
    /**
     * Set only through create. An instance built any other way has a null callback, and Apply then
     * only dismisses.
     */
    private var callback: TimersFilterCallback? = null
    private lateinit var sessionManager: SessionManager

    /**
     * Must run before setupViews, which reads the lateinit sessionManager. onCreateView calls it
     * first.
     */
    private fun initSessionManager() {
        sessionManager = SessionManager(requireContext(), this)
    }

    companion object {

        fun create(
            callback: TimersFilterCallback
        ): TimersFilterDialog =
            TimersFilterDialog().apply {
                this.callback = callback
            }
    }

    /**
     * The ascending and descending buttons act as a radio pair. Clicking the one already chosen
     * keeps it selected and leaves sortOrder unchanged.
     */
    private fun onAscendingClicked(view: View) {
        view.isSelected = true
        descendingButton?.isSelected = false
        sortOrder = "ascending"
    }

    private fun onDescendingClicked(view: View) {
        view.isSelected = true
        ascendingButton?.isSelected = false
        sortOrder = "descending"
    }

    private fun onEmployeeClicked(view: View) {
        selectGroupView(view)
        groupByField = "employee"
    }

    /**
     * The button's selected state and the set membership flip together, so they stay in step
     * because both start off. For example, two clicks select then deselect the button and add then
     * remove "Active".
     */
    private fun onActiveClicked(view: View) {
        view.isSelected = !view.isSelected
        if (selectedStatuses.contains("Active")) {
            selectedStatuses.remove("Active")
        } else {
            selectedStatuses.add("Active")
        }
    }

    private fun onCompletedClicked(view: View) {
        view.isSelected = !view.isSelected
        if (selectedStatuses.contains("Completed")) {
            selectedStatuses.remove("Completed")
        } else {
            selectedStatuses.add("Completed")
        }
    }

    private fun onCancelledClicked(view: View) {
        view.isSelected = !view.isSelected
        if (selectedStatuses.contains("Cancelled")) {
            selectedStatuses.remove("Cancelled")
        } else {
            selectedStatuses.add("Cancelled")
        }
    }

    private fun onTimerNameClicked(view: View) {
        selectGroupView(view)
        groupByField = "timerName"
    }

    /**
     * The button wired here is timerTypeButton, but the grouping key it stores is "templateName".
     */
    private fun onTemplateNameClicked(view: View) {
        selectGroupView(view)
        groupByField = "templateName"
    }

    /**
     * The button wired here is startDateButton, and the grouping key it stores is "startTime".
     */
    private fun onStartTimeClicked(view: View) {
        selectGroupView(view)
        groupByField = "startTime"
    }

    private fun onEndTimeClicked(view: View) {
        selectGroupView(view)
        groupByField = "endTime"
    }

    private fun onRemainingTimeClicked(view: View) {
        selectGroupView(view)
        groupByField = "remainingTime"
    }

    /**
     * Keeps the group-by buttons single-choice. For example, clicking Employee after Timer Name
     * deselects Timer Name, selects Employee, and stores it for the next click.
     */
    private fun selectGroupView(view: View) {
        // Deselect previous view
        selectedGroupView?.isSelected = false
        
        // Select new view
        view.isSelected = true
        
        // Update selected view reference
        selectedGroupView = view
    }

    /**
     * Logs the close event and then dismisses without calling the callback, so nothing chosen is
     * applied.
     */
    private fun onCancelClicked(view: View) {
        val tag = TimersFilterDialog::class.java.simpleName
        AppLogger.logScreenEvent(
            "Click on Close button [cancel_button]",
            tag,
            ""
        )
        dismiss()
    }

    /**
     * Reports the values held at the moment of the click, then closes the dialog.
     */
    private fun onApplyClicked(view: View) {
        callback?.onFiltersApplied(sortOrder, selectedStatuses, groupByField)
        dismiss()
    }

    /**
     * Takes the toolbar colour from Utilities when AppFlavor.hasStoredSubwayValue() is true, and
     * otherwise uses the default from AppSettings.
     */
    override fun getToolbarColorRes(): Int? {
        return if (AppFlavor.hasStoredSubwayValue()) {
            Utilities.getToolbarColorRes()
        } else {
            AppSettings.getDefaultToolbarColorRes()
        }
    }

    /**
     * Phones use DialogThemeTimers, and tablets keep the inherited theme.
     */
    override fun getTheme(): Int {
        return if (isTablet) {
            super.getTheme()
        } else {
            StyleIds.DialogThemeTimers
        }
    }

    /**
     * The window style is applied while the dialog is being built, before any content is attached,
     * because requestFeature must come before the content is set.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        applyDialogWindowStyle(dialog)
        return dialog
    }

    /**
     * The window attributes are read, changed and assigned back so the animation style takes
     * effect. The dim amount of 0 leaves whatever is behind the dialog undarkened. The method
     * returns the same dialog it was given.
     */
    private fun applyDialogWindowStyle(dialog: Dialog): Dialog {
        val params = dialog.window?.attributes
        params?.windowAnimations = StyleIds.FastDialogAnimation

        dialog.window?.attributes = params

        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        //removes the title bar
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setDimAmount(0.0f)
        return dialog
    }

    /**
     * The toolbar is recoloured only on phones in the SubOps flavor, and only while a context is
     * available.
     */
    private fun setupViews() {
        // Set up toolbar color
        if (!isTablet && AppFlavor.isSubOps()) {
            val context = this.context
            if (context != null) {
                val primaryColor = ContextCompat.getColor(context, ColorIds.colorPrimary)
                val whiteColor = ContextCompat.getColor(context, ColorIds.white)

                toolbarLayout?.setBackgroundColor(primaryColor)
                cancelButton?.setTextColor(whiteColor)
                usernameTextView?.setTextColor(whiteColor)
                toolbar?.setBackgroundColor(primaryColor)
            }
        }
        
        // Set up buttons
        cancelTextView?.setOnClickListener { view -> onCancelClicked(view) }
        applyTextView?.setOnClickListener { view -> onApplyClicked(view) }
        
        // Set up session info
        // Set username from session
        if (!sessionManager.isExpiredSession()) {
            usernameTextView?.text = sessionManager.getSessionOperatorName()
        }
        
        // Set store name
        val context = this.context
        // Set to null when the fragment has no context.
        storeTextView?.text = if (context != null) {
            DemoModeManager.getDisplayStoreName(context)
        } else {
            null
        }
    }

    /**
     * Preselects ascending so the buttons agree with the default sortOrder.
     */
    private fun setupClickListeners() {
        // Sort order buttons
        ascendingButton?.isSelected = true
        ascendingButton?.setOnClickListener { view ->
            onAscendingClicked(view)
        }
        
        descendingButton?.setOnClickListener { view ->
            onDescendingClicked(view)
        }
        
        // Status buttons
        activeButton?.setOnClickListener { view ->
            onActiveClicked(view)
        }
        
        completedButton?.setOnClickListener { view ->
            onCompletedClicked(view)
        }
        
        cancelledButton?.setOnClickListener { view ->
            onCancelledClicked(view)
        }
        
        // Timer name button
        timerNameButton?.setOnClickListener { view ->
            onTimerNameClicked(view)
        }
        
        // Template name button
        timerTypeButton?.setOnClickListener { view ->
            onTemplateNameClicked(view)
        }
        
        // Start date button
        startDateButton?.setOnClickListener { view ->
            onStartTimeClicked(view)
        }
        
        // End time button
        endTimeButton?.setOnClickListener { view ->
            onEndTimeClicked(view)
        }
        
        // Remaining time button
        remainingTimeButton?.setOnClickListener { view ->
            onRemainingTimeClicked(view)
        }
        
        // Employee button
        employeeButton?.setOnClickListener { view ->
            onEmployeeClicked(view)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initSessionManager()

        // no title
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // the content
        return inflater.inflate(LayoutIds.fragment_timers_history_filters, container, false)
    }

    /**
     * Sets the full-screen size again once the dialog has started showing.
     */
    override fun onStart() {
        super.onStart()
        // Set the dialog to match parent dimensions
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    
    /**
     * Each view is looked up by id. Any id missing from the layout leaves its field null, and the
     * safe calls in setupViews and setupClickListeners then skip that view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize views by ID
        ascendingButton = view.findViewById(ResourceIds.ascendingButton)
        descendingButton = view.findViewById(ResourceIds.descendingButton)
        activeButton = view.findViewById(ResourceIds.activeButton)
        completedButton = view.findViewById(ResourceIds.completedButton)
        cancelledButton = view.findViewById(ResourceIds.cancelledButton)
        timerNameButton = view.findViewById(ResourceIds.timerNameButton)
        timerTypeButton = view.findViewById(ResourceIds.timerTypeButton)
        startDateButton = view.findViewById(ResourceIds.startDateButton)
        endTimeButton = view.findViewById(ResourceIds.endTimerButton)
        remainingTimeButton = view.findViewById(ResourceIds.remainingButton)
        employeeButton = view.findViewById(ResourceIds.employeeButton)
        cancelTextView = view.findViewById(ResourceIds.cancelTextView)
        applyTextView = view.findViewById(ResourceIds.applyTextView)
        toolbarLayout = view.findViewById(ResourceIds.relative_layout_toolbar)
        storeTextView = view.findViewById(ResourceIds.store_text_view)
        cancelButton = view.findViewById(ResourceIds.cancel_button)
        usernameTextView = view.findViewById(ResourceIds.username_text_view)
        clearLogsButton = view.findViewById(ResourceIds.clearLogsButton)
        toolbar = view.findViewById(ResourceIds.toolbar)

        setupViews()
        setupClickListeners()
    }


    /**
     * Receives the chosen sort order, the set of statuses and the optional group-by key when Apply
     * is clicked.
     */
    interface TimersFilterCallback {
        fun onFiltersApplied(
            sortOrder: String,
            selectedStatuses: Set<String>,
            groupByField: String?
        )
    }
}
