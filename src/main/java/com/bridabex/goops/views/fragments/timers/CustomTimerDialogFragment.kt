/*
 * Shows a dialog for starting a new timer from a stored timer template and binds its form controls
 * to a TimerDialogViewModel found by the template id in the fragment arguments. onCreateView
 * inflates the layout and caches the controls, and onViewCreated sets window flags and touch
 * handlers before calling observeViewModel, setupLabelSpinner and attachListeners in that order.
 * Observers fill the form from the view model, and listeners push user edits back into it.
 * Committing saves the timer and, when printing at start is chosen, launches PrintActivity with a
 * print request before dismissing. A preview button builds a temporary Timer and shows the bitmap
 * PrintActivity returns, while tooltips or alert dialogs show the view model's title as a label
 * warning.
 */
package com.bridabex.goops.views.fragments.timers

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds
import com.bridabex.goops.database.entity.PrintingBehavior
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.database.entity.isPrintAtStart
import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.goops.database.kiosk.hasMenuItemField
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.DurationPicker
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.goops.utilities.formatTimeOrDate
import com.bridabex.goops.viewmodel.TimerDialogViewModel
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.goops.views.fragments.LabelPreviewDialogFragment2
import extensions.setOnSingleClickListener
import app.print.PrintCallback
import app.print.PrintResult
import app.print.model.PrintAction
import app.print.model.PrintAction2
import app.print.model.PrintRequest
import app.resources.ColorIds as AppResourceIds
import com.bridabex.goops.manager.SessionManager
import tooltip.TooltipController
import tooltip.Tooltip
import java.util.Calendar
import java.util.Date
import java.util.UUID

/**
 * Implements SessionManager.SessionListener so the SessionManager built in onCreate can call back
 * into this fragment.
 */
class CustomTimerDialogFragment : DialogFragment(), SessionManager.SessionListener {
    /**
     * Assigned in onCreateView, so any observer or listener that touches it must run after that
     * point or it throws UninitializedPropertyAccessException.
     */
    private lateinit var timerViewModel: TimerDialogViewModel

    /**
     * Controls are nullable and assigned in onCreateView, and every use goes through a safe call,
     * so an id the inflated layout lacks leaves that control inert instead of crashing.
     */
    private var labelSpinner: Spinner? = null
    private var selectLabelLayout: ConstraintLayout? = null
    private var printAtStartAtEndGroup: RadioGroup? = null
    private var printAtStartRadio: RadioButton? = null
    private var printAtEndRadio: RadioButton? = null
    private var titleText: TextView? = null
    private var viewOnlyLayout: LinearLayout? = null
    private var dropdownIcon: ImageView? = null
    private var commitButton: Button? = null
    private var cancelButton: Button? = null
    private var dialogLayout: ViewGroup? = null

    private var durationPicker: DurationPicker? = null
    private var printLabelCheckBox: SwitchCompat? = null
    private var nameEdit: EditText? = null
    private var allowDurationDecreaseText: TextView? = null
    private var allowDurationIncreaseText: TextView? = null
    private var allowDurationIncreaseCheckBox: SwitchCompat? = null
    private var allowDurationDecreaseCheckBox: SwitchCompat? = null
    private var endMessageEdit: EditText? = null
    private var completesAtText: TextView? = null
    private var previewLayout: LinearLayout? = null
    private var notifyOnAllDevicesCheckBox: SwitchCompat? = null

    private var scrollView: ScrollView? = null

    private var warningIcon: ImageView? = null
    private var warningIconPrintLabel: ImageView? = null
    private var warningAnchor: View? = null
    private var warningPrintLabelAnchor: View? = null

    /**
     * Read once when the fragment is built; it chooses between the tablet path (transparent
     * floating window, inline tooltips, INVISIBLE duration switches) and the phone path
     * (full-screen frameless window, alert dialogs, GONE switches).
     */
    private var isTablet = SubWayApplication.isTablet

    /**
     * Fixed when the fragment is built; it gates the label spinner, the select-label section and
     * the no-label-design warning.
     */
    private val labelPrintingAllowed =
        AppFlavor.hasStoredSubwayValue() && AppSettings.isSettingEnabled
    /**
     * Created in onCreateView, and any touch on the decor view or the scroll view dismisses its
     * tooltip.
     */
    private var tooltipManager: TooltipController? = null

    /**
     * Holds the moment the fragment was built; createTimerAndPrint copies it as the preview
     * timer's end date.
     */
    private var endDate: Date = Date()

    /**
     * Checks its source on each read: the session timeout seconds from Utilities when
     * hasStoredSubwayValue() is true, otherwise the app setting's timer default, which may be
     * null.
     */
    val defaultTimerDuration: Int?
        get() = if (AppFlavor.hasStoredSubwayValue())
            Utilities.getSessionTimeoutSeconds()
        else
            AppSettings.getTimerDurationDefault()

    private var printPermissionHelper : SessionManager? = null

    companion object {
        /**
         * Bundle key that newInstance writes the template id under and onCreateView reads back.
         */
        const val PARAM_TEMPLATEID: String = "templateId"

        /**
         * Preferred constructor: it stores only the template id, and the template itself is loaded
         * later through the view model.
         */
        fun newInstance(template: TimerTemplate): CustomTimerDialogFragment {
            val dialog = CustomTimerDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAM_TEMPLATEID, template.id)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment as the session listener and is rebuilt each time onCreate runs.
        printPermissionHelper =
            SessionManager(requireContext(), this)
        // Phones get a frameless full-screen style, while tablets keep the default dialog style
        // and later get a transparent background.
        if (!SubWayApplication.isTablet)
            setStyle(STYLE_NO_FRAME, StyleIds.FullScreenDialog)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window is styled here because requestFeature in applyDialogWindowStyle only works
        // before the dialog's content view is set, which DialogFragment does after onCreateView.
        return applyDialogWindowStyle(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Null when the fragment was built without arguments; the value is passed to the factory
        // through setBrandId to choose which template the view model loads.
        val templateIdString = arguments?.getString(PARAM_TEMPLATEID)
        // Scoped to this fragment, so the same view model outlives configuration changes and the
        // factory's id only matters the first time it is created.
        timerViewModel = ViewModelProvider(this, ViewModelFactories.createBrandItemFactory(requireContext()).apply {
            setBrandId(templateIdString)
        })[TimerDialogViewModel::class.java]
        // Inflated without attaching; DialogFragment installs the returned view into the dialog
        // itself.
        val formView = inflater.inflate(LayoutIds.timer_template_add_edit, container, false)
        labelSpinner = formView.findViewById(ResourceIds.labelSpinner)
        selectLabelLayout = formView.findViewById(ResourceIds.selectLabelLayout)
        printAtStartAtEndGroup = formView.findViewById(ResourceIds.printAtStartAtEndRadioGroup)
        printAtStartRadio = formView.findViewById(ResourceIds.radio_print_at_start)
        printAtEndRadio = formView.findViewById(ResourceIds.radio_print_at_end)
        warningAnchor = formView.findViewById(ResourceIds.warningToolTipAnchorView)
        warningPrintLabelAnchor =
            formView.findViewById(ResourceIds.warningPrintLabelToolTipAnchorView)
        commitButton = formView.findViewById(ResourceIds.commitButton)
        dialogLayout = formView.findViewById(ResourceIds.customDialogConstraintLayout)

        scrollView = formView.findViewById(ResourceIds.scrollView)
        durationPicker = formView.findViewById(ResourceIds.pickerDuration)
        printLabelCheckBox = formView.findViewById(ResourceIds.printLabelCheckBox)
        nameEdit = formView.findViewById(ResourceIds.timerNameEditText)
        allowDurationDecreaseCheckBox = formView.findViewById(ResourceIds.allowDurationDecreaseCheckbox)
        allowDurationIncreaseCheckBox = formView.findViewById(ResourceIds.allowDurationIncreaseCheckbox)
        allowDurationDecreaseText = formView.findViewById(ResourceIds.timerAllowDurationDecreaseTextView)
        allowDurationIncreaseText = formView.findViewById(ResourceIds.timerAllowDurationIncreaseTextView)
        warningIcon = formView.findViewById(ResourceIds.warningIconImageView)
        endMessageEdit = formView.findViewById(ResourceIds.timerTemplateEndMessage)
        completesAtText = formView.findViewById(ResourceIds.summaryExpiryTextView)
        previewLayout = formView.findViewById(ResourceIds.btnPreview)
        notifyOnAllDevicesCheckBox = formView.findViewById(ResourceIds.notifyOnAllDevicesCheckBox)
        cancelButton = formView.findViewById(ResourceIds.cancelButton)

        warningIconPrintLabel = formView.findViewById(ResourceIds.warningIconPrintLabelImageView)

        titleText = formView.findViewById(ResourceIds.titleTextView)
        viewOnlyLayout = formView.findViewById(ResourceIds.viewOnlyLinearLayout)
        dropdownIcon = formView.findViewById(ResourceIds.dropdown_icon)
        // The view-only section and dropdown icon are never shown by this dialog.
        viewOnlyLayout?.visibility = View.GONE
        dropdownIcon?.visibility = View.GONE
        // Tablets keep the switches' space with INVISIBLE so the layout does not shift, and phones
        // drop it with GONE; on both the duration switches are hidden.
        if (isTablet) {
            allowDurationIncreaseCheckBox?.visibility = View.INVISIBLE
            allowDurationDecreaseCheckBox?.visibility = View.INVISIBLE
            allowDurationDecreaseText?.visibility = View.INVISIBLE
            allowDurationIncreaseText?.visibility = View.INVISIBLE
        } else {
            allowDurationIncreaseCheckBox?.visibility = View.GONE
            allowDurationDecreaseCheckBox?.visibility = View.GONE
            allowDurationDecreaseText?.visibility = View.GONE
            allowDurationIncreaseText?.visibility = View.GONE
        }
        // Set again by the template observer once a template arrives.
        commitButton?.setText(StringResources2.start)

        tooltipManager = TooltipController()
        return formView
    }

    override fun onStart() {
        super.onStart()
        // The window is resized on every start because it can be reset after creation; on tablets
        // the transparent background leaves only the inflated layout drawn.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (isTablet) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(formView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(formView, savedInstanceState)

        // FLAG_NOT_TOUCH_MODAL lets touches outside the window pass to windows behind it, and
        // FLAG_WATCH_OUTSIDE_TOUCH still reports them to this window as outside events.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        dialog?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        )

        // Hide keyboard when touching outside inputs
        dialog?.window?.decorView?.setOnTouchListener { v, event ->
            hideKeyboardOnDecorTouch(formView, event)
        }

        // Returning false from both touch handlers keeps the touch unconsumed, so scrolling and
        // taps still work after the keyboard hides.
        scrollView?.setOnTouchListener { v, event ->
            hideKeyboardOnScrollTouch(formView, event)
        }

        warningIcon?.setOnClickListener {
            onWarningIconClicked()
        }

        warningIconPrintLabel?.setOnClickListener {
            onPrintLabelWarningClicked()
        }

        // Observers registered with the fragment as owner receive values only after it starts,
        // which is after attachListeners, so the template observer's setChecked and check calls
        // pass through onPrintLabelChanged and onPrintModeChanged.
        observeViewModel()

        // Reads template.value synchronously; if the template has not loaded yet, no id matches
        // and the spinner falls back to the first entry.
        setupLabelSpinner()

        attachListeners()
    }

    /**
     * Phones get a fast animation, a full-screen window, no title bar and no dimming behind;
     * tablets get a transparent background and ADJUST_PAN so the keyboard pans the content instead
     * of resizing it.
     */
    private fun applyDialogWindowStyle(dialog: Dialog): Dialog {
        val window = dialog.window
        val layoutParams = window?.attributes

        if (!isTablet) {
            layoutParams?.windowAnimations = StyleIds.FastDialogAnimation
            // The attributes are assigned back so the window applies the changed animation.
            layoutParams?.let { dialog.window?.attributes = it }

            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setDimAmount(0f)
        } else {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        return dialog
    }

    private fun showLabelPreview(timerInfo: TimerInfo, labelPreviewBitmap: Bitmap) {
        // A null timer name becomes an empty title; when fragmentManager is null, for example
        // after the fragment has been detached, no preview appears.
        val dialog = LabelPreviewDialogFragment2.createWithTitle(timerInfo.name ?: "", labelPreviewBitmap)
        fragmentManager?.run {
            dialog.show(this, null)
        }
    }

    /**
     * Maps the checked radio id to a printing behavior; any other id, including -1 when the group
     * is cleared, leaves the view model's behavior unchanged.
     */
    private fun onPrintModeChanged(checkedId: Int) {
        if (printAtStartRadio != null && checkedId == printAtStartRadio!!.id) {
            timerViewModel.setPrintingBehavior(PrintingBehavior.AtStart)
        } else if (printAtEndRadio != null && checkedId == printAtEndRadio!!.id) {
            timerViewModel.setPrintingBehavior(PrintingBehavior.AtEnd)
        }
    }

    private fun onNotifyAllDevicesChanged(isChecked: Boolean) {
        AppLogger.logScreenEvent(
            ((if (isChecked) "Enable" else "Disable") + " notify on all devices [notifyOnAllDevicesCheckBox]"),
            "Custom Timer Dialog", ""
        )
        timerViewModel.setNotifyOnAllDevices(isChecked)
    }

    /**
     * The event is ignored; each touch closes the tooltip and hides the keyboard for the form's
     * window.
     */
    private fun hideKeyboardOnDecorTouch(formView: View, event: MotionEvent?): Boolean {
        tooltipManager?.dismiss()
        Utilities.hideSoftInput(requireContext(), formView)
        return false
    }

    private fun hideKeyboardOnScrollTouch(formView: View, event: MotionEvent?): Boolean {
        tooltipManager?.dismiss()
        Utilities.hideSoftInput(requireContext(), formView)
        return false
    }

    /**
     * Passing false shows the warning at once, without waiting for a layout pass.
     */
    private fun onWarningIconClicked() {
        showTooltipOn(warningAnchor, false)
    }

    private fun onPrintLabelWarningClicked() {
        showTooltipOn(warningPrintLabelAnchor, false)
    }

    /**
     * If module "12" is available and a session is active, the commit is handed to the activity's
     * session dialog as a callback and the method returns; otherwise the timer is committed
     * straight away.
     */
    private fun onCommitClicked() {
        AppLogger.logScreenEvent(
            "Click on Commit button [commitButton] - Creating new timer...",
            "Custom Timer Dialog", ""
        )
        if (UserRolesManager.isModuleAvailable(requireContext(), "12")) {
            if (SessionManager(requireContext()).isSessionActive()) {

                (requireActivity() as? SubOpsMainActivity)?.showSessionDialog {
                    commitTimer()
                }

                return
            }
        }
        commitTimer()
    }

    /**
     * Falls back to the hint, which the template observer sets to the localized template name,
     * when the typed name is blank; for example, a name of only spaces saves the template name.
     */
    private fun commitTimer() {
        val typedName = nameEdit?.text.toString()
        val displayName = if (typedName.isBlank()) nameEdit?.hint.toString() else typedName
        timerViewModel.setDisplayName(displayName)
        // Printing at start takes the saveTimer(false) path and sends the saved timer to
        // PrintActivity; all other cases call saveTimer with its default argument.
        if (printLabelCheckBox?.isChecked == true && timerViewModel.printingBehavior == PrintingBehavior.AtStart) {
            val timer: TimerInfo? = timerViewModel.saveTimer(false)
            // A null result from saveTimer leaves the dialog open, and only a saved timer
            // dismisses it.
            if (timer != null) {
                val box = SubWayApplication
                    .printManager
                    .getPrintableBox(timer, false)
                val request = PrintRequest(
                    PrintAction(),
                    box,
                    PrintRequest.RequestOrigin.Timers,
                    PrintAction2.Print
                )
                // Launched with the application context, and the dialog is dismissed right after
                // the launch without waiting for the print result.
                PrintActivity.launch(
                    SubWayApplication.getAppContext(),
                    request,
                    object : PrintCallback {
                        override fun onResult(printResult: PrintResult) {
                            super.onResult(printResult)
                        }
                    })
                dismiss()
            }
        } else {
            val timer: TimerInfo? = timerViewModel.saveTimer()
            if (timer != null) {
                dismiss()
            }
        }
    }

    private fun onCancelClicked() {
        AppLogger.logScreenEvent("Click on Cancel button [cancelButton]", "Custom Timer Dialog", "")
        dismiss()
    }

    /**
     * Updates the view model first and then the UI: the select-label section shows only when label
     * printing is allowed and the switch is on, and turning it off disables both radios, dims
     * their group to half opacity and hides the preview button.
     */
    private fun onPrintLabelChanged(isChecked: Boolean) {
        AppLogger.logScreenEvent(
            ((if (isChecked) "Enable" else "Disable") + " print label [printLabelCheckBox]"),
            "Custom Timer Dialog", ""
        )
        timerViewModel.setPrintLabelByDefault(isChecked)
        if (labelPrintingAllowed && isChecked) {
            selectLabelLayout?.setVisibility(View.VISIBLE)
        } else {
            selectLabelLayout?.setVisibility(View.GONE)
        }
        if (!isChecked) {
            printAtStartRadio?.setEnabled(false)
            printAtEndRadio?.setEnabled(false)
            printAtStartAtEndGroup?.setAlpha(0.5f)
            previewLayout?.visibility = View.GONE
        } else {
            printAtStartRadio?.setEnabled(true)
            printAtEndRadio?.setEnabled(true)
            printAtStartAtEndGroup?.setAlpha(1f)
            previewLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns early, leaving the spinner without an adapter, when label printing is not allowed,
     * the fragment is detached or the view model offers no label templates.
     */
    private fun setupLabelSpinner() {
        if (!labelPrintingAllowed) return
        val ctx = context ?: return

        val templates: List<NomeLabelTemplate> = timerViewModel.getEmployeeList()
        if (templates.isEmpty()) return

        val appCtx = SubWayApplication.getAppContext()
        val names = templates.map { it.name }
        // The closed spinner uses the stock dropdown item layout, and the open list uses the app's
        // own item layout.
        val adapter = ArrayAdapter(appCtx, android.R.layout.simple_spinner_dropdown_item, names)
        adapter.setDropDownViewResource(LayoutIds.timers_labes_printer_item_result)
        labelSpinner?.setAdapter(adapter)

        // Restores the template's stored label choice: with label templates whose ids are A, B and
        // C and a stored id of B, index 1 is selected, and an id with no match selects index 0.
        val selectedTemplateId = timerViewModel.template.value?.labelTemplateId
        val selectedIndex = templates.indexOfFirst { it.id == selectedTemplateId }
        if (selectedIndex != -1) {
            labelSpinner?.setSelection(selectedIndex)
        } else {
            labelSpinner?.setSelection(0)
        }

        // Setting a selection makes the spinner call onItemSelected after layout, so the initial
        // choice is also pushed into the view model.
        labelSpinner?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The view can be null, in which case the text color is left as it is.
                val tv = view as? TextView
                tv?.setTextColor(ContextCompat.getColor(ctx, AppResourceIds.black))
                // Guards against a position beyond the captured list before storing the chosen
                // template and rechecking the warning.
                if (position < templates.size) {
                    timerViewModel.setLabelTemplate(templates[position])
                    updateWarningVisibility()
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
    }

    /**
     * Shows the warning icon and message only when the chosen label template has a menu item
     * field; otherwise it clears the view model's title, which makes later showLabelWarning calls
     * do nothing.
     */
    private fun updateWarningVisibility() {
        val selectedTemplate: NomeLabelTemplate? = timerViewModel
            .selectedLabelTemplate
            .getValue() as NomeLabelTemplate?
        if (selectedTemplate != null && selectedTemplate.hasMenuItemField()) {
            warningIcon?.setVisibility(View.VISIBLE)
            // The view model's title is also used by the no-label-design warning, so whichever of
            // the two ran last decides the message text.
            timerViewModel.title = getResources().getString(StringResources2.create_timer_template_from_portal)
            showTooltipOn(warningAnchor, true)
        } else {
            warningIcon?.setVisibility(View.GONE)
            timerViewModel.title = null
        }
    }

    /**
     * On tablets with the flag set, the tooltip waits for the next global layout so the anchor has
     * a position, and a null anchor shows nothing; in every other case, including all phones, the
     * warning shows at once.
     */
    private fun showTooltipOn(warningAnchor: View?, showIfAnchorWasNotLoaded: Boolean) {
        if (showIfAnchorWasNotLoaded && isTablet) {
            if (warningAnchor != null) {
                warningAnchor.getViewTreeObserver()
                    ?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The listener removes itself first so the tooltip is shown once
                            // instead of on every later layout pass.
                            warningAnchor.getViewTreeObserver()?.removeOnGlobalLayoutListener(this)

                            showLabelWarning(warningAnchor)
                        }
                    })
            }
        } else {
            showLabelWarning(warningAnchor)
        }
    }

    /**
     * Returns silently when the fragment is detached or no warning message is set.
     */
    private fun showLabelWarning(warningAnchor: View?) {
        val ctx = context ?: return
        val message = timerViewModel.title ?: return

        if (isTablet) {
            if (warningAnchor != null) {
                // On tablets the tooltip is attached to the anchor inside dialogLayout; a null
                // anchor or null layout means no tooltip is built.
                val tooltipBuilder = dialogLayout?.let { Tooltip.Builder(ctx, warningAnchor, it, message, 1) }
                tooltipBuilder?.setMaxWidth(100.0f)
                tooltipBuilder?.setPosition(1)
                tooltipBuilder?.setBackgroundColor(getResources().getColor(ColorResourceIds.dialog_background))
                tooltipBuilder?.setTextAppearance(StyleIds.timerTemplateLabelWarningTooltipTextAppearance)

                tooltipManager?.show(tooltipBuilder?.build())
            }
        } else {
            // Phones show the message in an alert dialog whose OK button only closes it.
            val containDialog = AlertDialog.Builder(ctx, StyleIds.MaterialAlertDialogStyle)
                .setTitle(ctx.getString(StringResources2.timers_label_issue_warning_title))
                .setMessage(message)
                .setPositiveButton(ctx.getString(StringResources2.ok)) { _, _ -> }
                .create()
            containDialog.show()
        }
    }

    /**
     * Wires four view model streams to the form: validation errors, the loaded template, the
     * display name and the remaining seconds.
     */
    private fun observeViewModel() {
        timerViewModel.validationErrors.observe(this, { error ->
            if (error != null) {
                // Only a non-empty list taken from the error wrapper produces a dialog.
                val event = error.take()
                if (event != null && event.isNotEmpty()) {
                    // Messages are joined with a newline after each, so errors "A" and "B" give
                    // "A\nB\n".
                    var msg: String? = ""
                    for (err in event) {
                        msg += err.message + "\n"
                    }
                    val containDialog = AlertDialog.Builder(
                        requireContext(),
                        StyleIds.MaterialAlertDialogStyle
                    )
                        .setTitle(requireContext().getString(StringResources2.timer_template_validation_title))
                        .setMessage(msg)
                        .setPositiveButton(requireContext().getString(StringResources2.ok)) { _, _ -> }
                        .create()
                    containDialog.show()
                }
            }
        })

        // Fills the form from a loaded template; a null value leaves the controls untouched.
        timerViewModel.template.observe(this, { templateValue ->
            if (templateValue != null) {
                val isEmptyLabelList = timerViewModel.getEmployeeList().isEmpty()
                //Fill controls with data from template
                nameEdit?.setHint(templateValue.templateNameLocalized)

                printLabelCheckBox?.setChecked(templateValue.printLabelByDefault)

                // Sets the view model's behavior directly as well as checking the radio, because
                // RadioGroup.check on the id that is already checked does not call the change
                // listener.
                if (templateValue.isPrintAtStart) {
                    printAtStartAtEndGroup?.check(ResourceIds.radio_print_at_start)
                    timerViewModel.setPrintingBehavior(PrintingBehavior.AtStart)
                } else {
                    printAtStartAtEndGroup?.check(ResourceIds.radio_print_at_end)
                    timerViewModel.setPrintingBehavior(PrintingBehavior.AtEnd)
                }

                // When label printing is allowed, the print switch is enabled only if label
                // templates exist; with none, the print-label warning icon appears and its message
                // is shown once the layout is ready.
                if (labelPrintingAllowed) {
                    printLabelCheckBox?.setEnabled(timerViewModel.getEmployeeList().isNotEmpty())
                    if (!isEmptyLabelList) {
                        warningIconPrintLabel?.setVisibility(View.GONE)
                        timerViewModel.title = null
                    } else {
                        warningIconPrintLabel?.setVisibility(View.VISIBLE)
                        timerViewModel.title = getResources().getString(StringResources2.no_label_designs_available)
                        showTooltipOn(warningPrintLabelAnchor, true)
                    }
                    // Keeps the select-label section in step with the switch state the template
                    // just set.
                    if (printLabelCheckBox?.isChecked() == true) {
                        selectLabelLayout?.visibility = View.VISIBLE
                    } else {
                        selectLabelLayout?.visibility = View.GONE
                    }
                }

                notifyOnAllDevicesCheckBox?.setChecked(templateValue.notifyOnAllDevices)

                // The title uses templateName, while the name hint uses templateNameLocalized.
                titleText?.setText(
                    getString(
                        StringResources2.timer_dialog_title_new_,
                        templateValue.templateName
                    )
                )
                commitButton?.setText(getString(StringResources2.start))

                // The click handler is replaced on each template emission, so it always captures
                // the latest template, and the single-click listener comes from the project's
                // extension.
                previewLayout?.let {
                    it.setOnSingleClickListener {
                        if (UserRolesManager.isModuleAvailable(
                                requireContext(),
                                "12"
                            )
                        ) {
                            if (SessionManager(requireContext()).isSessionActive()) {
                                // Goes through the session dialog only when module "12" is
                                // available, a session is active and the view model says a label
                                // should print; otherwise it builds the preview at once.
                                if (timerViewModel.shouldPrintLabel()) {

                                    (requireActivity() as? SubOpsMainActivity)?.showSessionDialog {
                                        createTimerAndPrint(templateValue)
                                    }

                                    return@setOnSingleClickListener
                                }
                            }
                        }

                        createTimerAndPrint(templateValue)
                    }
                }
            }
        })

        // Copies the view model's display name into the name field.
        timerViewModel.displayName.observe(this, { s ->
            if (s != null) {
                nameEdit?.setText(s)
            }
        })

        // Moves the picker to the new duration and shows when the timer would end if it started
        // now: 900 seconds at 10:00 shows 10:15. The text is computed only when a value arrives
        // and does not tick forward afterwards.
        timerViewModel.getRemainingSeconds().observe(this, { newValue ->
            if (newValue != null) {
                val duration = newValue.toInt()
                durationPicker?.duration = duration

                val cal = Calendar.getInstance()
                cal.add(Calendar.SECOND, duration)
                val endTime: Date = cal.time
                completesAtText?.text =
                    getString(
                        StringResources2.timer_completes_at_,
                        formatTimeOrDate(endTime, true)
                    )
            }
        })
    }

    /**
     * Builds a Timer only for printing: it gets a random id, a blank name becomes null instead of
     * the hint, it starts now and ends at endDate, and this method does not save it.
     */
    private fun createTimerAndPrint(tpl: TimerTemplate) {
        val timer = Timer()
        timer.id = UUID.randomUUID().toString()
        val typedName = nameEdit?.text.toString()
        timer.displayName = if (typedName.isBlank()) null else typedName
        timer.startDate = Date()
        timer.endDate = endDate
        timer.labelTemplateId = tpl.labelTemplateId

        val timerInfo = TimerInfo(timer, tpl)

        val printableBox = SubWayApplication.printManager.getPrintableBox(timerInfo, true)

        val printRequest = PrintRequest(
            PrintAction(),
            printableBox,
            PrintRequest.RequestOrigin.Timers,
            PrintAction2.Print
        )
        // Marks the request as paused before launch; the callback shows the returned bitmap in a
        // preview dialog and ignores a result without one.
        printRequest.paused = true
        PrintActivity.launch(
            SubWayApplication.getAppContext(), printRequest,
            object : PrintCallback {
                override fun onResult(printResult: PrintResult) {
                    val bitmap = printResult.bitmap
                    if (bitmap != null) {
                        showLabelPreview(timerInfo, bitmap)
                    }
                }
            })
    }

    /**
     * Sends each edit to the view model: every name or end-message change, every picker change and
     * every switch or radio toggle. Picker changes come back through the remaining-seconds
     * observer, which refreshes the completes-at text.
     */
    private fun attachListeners() {
        nameEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                timerViewModel.setDisplayName(s.toString())
            }
        })

        endMessageEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                timerViewModel.setEndActionMessage(s.toString())
            }
        })

        durationPicker?.onTimeChangedListener = (object : DurationPicker.TimeChangedListener {
            override fun onTimeChanged(newValue: Int) {
                timerViewModel.setRemainingSeconds(newValue)
            }
        })

        // The duration switch listeners are attached only on tablets.
        if (isTablet) {
            allowDurationDecreaseCheckBox?.setOnCheckedChangeListener { _, isChecked ->
                timerViewModel.setIncreaseAllowed(isChecked)
            }
            allowDurationIncreaseCheckBox?.setOnCheckedChangeListener { _, isChecked ->
                timerViewModel.setDecreaseAllowed(isChecked)
            }
        }
        printLabelCheckBox?.setOnCheckedChangeListener { _, isChecked -> onPrintLabelChanged(isChecked) }
        printAtStartAtEndGroup?.setOnCheckedChangeListener { _, checkedId -> onPrintModeChanged(checkedId) }
        notifyOnAllDevicesCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            onNotifyAllDevicesChanged(isChecked)
        }
        // Commit and cancel are wired last, after every field listener is in place.
        commitButton?.setOnClickListener { onCommitClicked() }
        cancelButton?.setOnClickListener { onCancelClicked() }
    }


}
