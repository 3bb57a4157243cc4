/*
 * Shows a dialog that either creates a timer from a template or edits an existing one, backed by a
 * TimerDialogViewModel built from the id in the fragment arguments. User input (name text,
 * switches, hour and minute step buttons) is pushed into the view model. The LiveData observers
 * registered in observeViewModel then push the template, name, remaining time and button-enable
 * state back into the views. Holding a step button sets one of four held flags and posts
 * PollRunnable on a main-thread handler, which repeats the step every 50 ms until a release, a
 * cancel or a disabled button clears the flag. Committing saves through the view model, sometimes
 * behind the host's session dialog, and may launch PrintActivity; the preview path renders an
 * unsaved timer in a paused print request and shows the bitmap in LabelPreviewDialogFragment2.
 */
package com.bridabex.goops.views.fragments.timers

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.PrintingBehavior
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.database.entity.isPrintAtStart
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.goops.utilities.formatTimeOrDate
import com.bridabex.goops.viewmodel.TimerDialogViewModel
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.goops.views.fragments.LabelPreviewDialogFragment2

import app.callbacks.SessionDialogListener
import app.print.PrintCallback
import app.print.PrintResult
import app.print.model.PrintAction
import app.print.model.PrintAction2
import app.print.model.PrintRequest
import com.bridabex.goops.manager.SessionManager

import math.ViewHelper

import java.util.Calendar
import java.util.Date
import java.util.UUID

/**
 * Dialog in which the user sets the timer name, hours and minutes, starts the timer
 * and can print the timer's label.
 *
 * Besides creating a new timer from a template, this fragment also supports editing
 * an existing timer. The distinction is made via arguments:
 *   - “templateId” is provided when creating a new timer.
 *   - “timerId” is provided when editing an existing timer.
 */
class TimerDialogFragment : DialogFragment() {

    companion object {

        // Factory method for setting up the dialog for creating a new timer from a template.
        fun newInstanceForTemplate(template: TimerTemplate): TimerDialogFragment {
            val fragment = TimerDialogFragment()
            val args = Bundle()
            // Only the id goes into the arguments bundle; onCreateView reads it back under the
            // same "templateId" key and hands it to the view model factory as the brand id.
            args.putSerializable("templateId", template.id)
            fragment.arguments = args

            return fragment
        }

        // Factory method for setting up the dialog for editing an existing timer.

        fun newInstanceForTimer(editedTimer: Timer, timerInfo: TimerInfo?, printTimerLabelCallback: () -> Unit): TimerDialogFragment {
            val fragment = TimerDialogFragment()
            val args = Bundle()
            args.putSerializable("timerId", editedTimer.id)

            fragment.arguments = args
            // timerInfo and the print callback are plain fields on the instance, not bundle
            // entries. timerInfo drives the edit-mode switch states and the preview's label
            // template, and the callback runs when the user prints from the preview dialog.
            fragment.timerInfo = timerInfo
            fragment.printCallback = printTimerLabelCallback

            return fragment
        }
    }

    /**
     * Created in onCreateView; the text, switch and button listeners attached in onViewCreated all
     * call into it, so it must exist before they can fire.
     */
    private lateinit var timerViewModel: TimerDialogViewModel

    // The host activity, which must implement SessionDialogListener
    private var userSessionListener: SessionDialogListener? = null

    // When editing an existing timer, this property holds its timer info.
    private var timerInfo: TimerInfo? = null

    // Views in the dialog
    private var timerNameEdit: EditText? = null
    private var notifyOnAllDevicesSwitch: SwitchCompat? = null
    private var printLabelSwitch: SwitchCompat? = null

    private var printLabelLayout: ConstraintLayout? = null
    private var printModeGroup: RadioGroup? = null
    private var printAtStartRadio: RadioButton? = null
    private var printAtEndRadio: RadioButton? = null

    private var previewLayout: LinearLayout? = null
    private var titleView: TextView? = null
    private var commitButton: Button? = null
    private var remainingHourView: TextView? = null
    private var remainingMinuteView: TextView? = null
    private var summaryExpiryView: TextView? = null
    private var incHourButton: Button? = null
    private var decHourButton: Button? = null
    private var incMinuteButton: Button? = null
    private var decMinuteButton: Button? = null
    private var cancelButton: Button? = null
    private var printLabelView: TextView? = null

    // Invoked when the label is printed from the label preview dialog.
    private var printCallback: (() -> Unit)? = null
    /**
     * Filled by the template observer with the edit title or the new-timer title built from the
     * localized template name.
     */
    private var titleText: String = ""

    /**
     * Set by the remaining-seconds observer to the time of emission plus the remaining seconds.
     * The preview's dummy timer uses it as its end date, so before the first emission it holds the
     * fragment's construction time.
     */
    private var completionDate: Date = Date()



    /**
     * Read once when the fragment is constructed; every phone-versus-tablet choice in this class
     * branches on it or on the same application flag.
     */
    private val isTablet = SubWayApplication.isTablet

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Casting here turns a host activity without SessionDialogListener into a
            // ClassCastException at attach time, with a message naming the activity, rather than a
            // failure on first use.
            userSessionListener = activity as SessionDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement UserSessionListener")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the activity reference so the destroyed fragment no longer points at its host.
        userSessionListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only phones get the frameless full-screen style; tablets keep the default dialog style
        // and the content-sized window set in applyDialogWindowStyle.
        if (!SubWayApplication.isTablet) {
            setStyle(STYLE_NO_FRAME, StyleIds.FullScreenDialog)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return applyDialogWindowStyle(dialog)
    }

    override fun onStart() {
        super.onStart()
        if (!isTablet) {
            // The full-screen layout is set again once the dialog is started, so the shown phone
            // window matches parent in both directions.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = requireActivity().layoutInflater.inflate(LayoutIds.fragment_dialog_timer, container)

        // Retrieve arguments passed from the factory method: either a templateId (for new timers)
        // or a timerId (for editing existing ones)
        val templateId = arguments?.getString("templateId")
        val timerId = arguments?.getString("timerId")
        // Each factory method supplies only one of the two ids, so the other one reaches the
        // factory as null.
        val factory = ViewModelFactories.createBrandItemFactory(requireContext()).apply {
            setTimerId(timerId)
            setBrandId(templateId)
        }

        printLabelLayout = view.findViewById(ResourceIds.printLabelLayout)
        printModeGroup = view.findViewById(ResourceIds.printAtStartAtEndRadioGroup)
        printAtStartRadio = view.findViewById(ResourceIds.radio_print_at_start)
        printAtEndRadio = view.findViewById(ResourceIds.radio_print_at_end)


        // Scoped to this fragment through ViewModelProvider, so the same view model instance is
        // returned for this fragment while it is retained.
        timerViewModel = ViewModelProvider(this, factory).get(TimerDialogViewModel::class.java)
        // Runs before onViewCreated assigns most view fields. This works because LiveData only
        // delivers values once the fragment is started, and every view access in the observers
        // uses safe calls.
        observeViewModel()

        return view
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // Wire up all views first
        timerNameEdit = root.findViewById(ResourceIds.timerNameEditText)
        notifyOnAllDevicesSwitch = root.findViewById(ResourceIds.notifyOnAllDevicesCheckBox)
        printLabelSwitch = root.findViewById(ResourceIds.printLabelCheckBox)

        previewLayout = root.findViewById(ResourceIds.btnPreview)

        titleView = root.findViewById(ResourceIds.titleTextView)
        commitButton = root.findViewById(ResourceIds.commitButton)
        timerNameEdit = root.findViewById(ResourceIds.timerNameEditText)

        remainingHourView = root.findViewById(ResourceIds.remainingHourTextView)
        remainingMinuteView = root.findViewById(ResourceIds.remainingMinuteTextView)
        previewLayout = root.findViewById(ResourceIds.btnPreview)

        incHourButton = root.findViewById(ResourceIds.incHourButton)
        decHourButton = root.findViewById(ResourceIds.decHourButton)
        incMinuteButton = root.findViewById(ResourceIds.incMinuteButton)


        timerNameEdit = root.findViewById(ResourceIds.timerNameEditText)
        commitButton = root.findViewById(ResourceIds.commitButton)
        cancelButton = root.findViewById(ResourceIds.cancelButton)
        printLabelView = root.findViewById(ResourceIds.printLabel)


        decMinuteButton = root.findViewById(ResourceIds.decMinuteButton)
        summaryExpiryView = root.findViewById(ResourceIds.summaryExpiryTextView)

        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the windows behind it,
        // and FLAG_WATCH_OUTSIDE_TOUCH still reports such touches to this window as outside
        // events.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
        dialog?.window?.decorView?.setOnTouchListener { _, _ ->
            // For all touch events, hide the soft keyboard, without consuming the event.
            Utilities.hideSoftInput(requireContext(), root)
            // Returning false leaves the event to normal dispatch, so fields and buttons still
            // receive the touch that hid the keyboard.
            false
        }
        // Listeners are attached only after all view lookups above, because they are set on those
        // fields through safe calls and would be skipped on null.
        attachTextListeners()
    }


    private fun attachTextListeners() {

        timerNameEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit goes to the view model. The displayName observer calls setText only
                // when the text differs, which stops an endless echo between the two.
                timerViewModel.setDisplayName(s.toString())
            }
        })

        notifyOnAllDevicesSwitch?.setOnCheckedChangeListener { _, checked ->

            if (UserRolesManager.isAccessAllowed()) {

                AppLogger.logScreenEvent(
                    "${if (checked) "Enable" else "Disable"} notify on all devices [notifyOnAllDevicesCheckBox]",
                    "Timer Dialog",
                    ""
                )

                timerViewModel.setNotifyOnAllDevices(checked)

            }
        }

        // Print label switch
        printLabelSwitch?.setOnCheckedChangeListener { _, checked ->

            if (UserRolesManager.isAccessAllowed()) {
                AppLogger.logScreenEvent(
                    "${if (checked) "Enable" else "Disable"} print label [printLabelCheckBox]",
                    "Timer Dialog",
                    ""
                )
                // The template observer also sets isChecked programmatically, which fires this
                // listener whenever the value actually changes.
                timerViewModel.setPrintLabelByDefault(checked)
            }
        }

        // The four prepare methods set single-step click listeners; prepareDecHourButton also
        // wires the long-press and release handling for all four step buttons.
        prepareIncHourButton()
        prepareDecMinuteButton()
        prepareIncMinuteButton()
        prepareDecHourButton()

        commitButton?.setOnClickListener {

            // When module "12" is available and a session is active, submitting waits for the
            // host's session dialog and runs in its callback; otherwise it runs at once.
            if (UserRolesManager.isModuleAvailable(requireContext(), "12") &&
                SessionManager(requireContext()).isSessionActive()
            ) {
                (requireActivity() as? SubOpsMainActivity)?.showSessionDialog {
                    submitTimer()
                }
            } else {
                submitTimer()
            }
        }

        cancelButton?.setOnClickListener {
            AppLogger.logScreenEvent(
                "Click on Cancel button [cancelButton]",
                "Timer Dialog",
                ""
            )
            // Closes the dialog without saving anything through the view model.
            dismiss()
        }
    }

    // Increment hours by one.
    private fun prepareIncHourButton() {
        incHourButton?.setOnClickListener { timerViewModel.incrementHours() }
    }

    // Decrement hours by one.
    private fun prepareDecHourButton() {
        decHourButton?.setOnClickListener { timerViewModel.decrementHours() }

        // Holding a step button repeats its step until the button is released.
        decMinuteButton?.setOnLongClickListener {
            // A long press sets the held flag and posts a PollRunnable, which keeps stepping while
            // the flag stays true.
            decMinuteHeld = true
            handler.post(PollRunnable())
            false
        }
        decMinuteButton?.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                if (decMinuteHeld) decMinuteHeld = false
            }
            false
        }
        incMinuteButton?.setOnLongClickListener {
            incMinuteHeld = true
            handler.post(PollRunnable())
            false
        }
        incMinuteButton?.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                if (incMinuteHeld) incMinuteHeld = false
            }
            false
        }


        decHourButton?.setOnLongClickListener{
            decHourHeld = true
            handler.post(PollRunnable())
            false
        }
        decHourButton?.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                if (decHourHeld) decHourHeld = false
            }
            false
        }

        incHourButton?.setOnLongClickListener {
            incHourHeld = true
            handler.post(PollRunnable())
            false
        }

        incHourButton?.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                if (incHourHeld) incHourHeld = false
            }
            false
        }
    }

    // Increment minutes by one.
    private fun prepareIncMinuteButton() {
        incMinuteButton?.setOnClickListener { timerViewModel.incrementMinutes() }

    }

    // Decrement minutes by one.
    private fun prepareDecMinuteButton() {
        decMinuteButton?.setOnClickListener { timerViewModel.decrementMinutes() }
    }


    // Full screen, undimmed and with the fast dialog animation on phones; content-sized on tablets.
    private fun applyDialogWindowStyle(dialog: Dialog): Dialog {
        // The attributes object is changed and then assigned back, because the animation change
        // only takes effect once the window receives the attributes again.
        val lp = dialog.window?.attributes
        if (!isTablet) {
            lp?.windowAnimations = StyleIds.FastDialogAnimation
            dialog.window?.attributes = lp
            WindowManager.LayoutParams.MATCH_PARENT.also {
                dialog.window?.setLayout(it, it)
            }
            // requestFeature has to happen before the dialog content is added, which is why it
            // runs here, during dialog creation.
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            // A dim amount of zero leaves the screen behind the full-screen phone dialog undimmed.
            dialog.window?.setDimAmount(0.0f)
        } else {
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return dialog
    }


    /*
     * Saves the timer with the entered name (or the hint when the name is blank), prints its
     * label right away when it is to be printed at start, and closes the dialog.
     * Runs at most once per dialog.
     */
    private var submitting = false

    private fun submitTimer() {
        if (submitting) return
        submitting = true

        val name = timerNameEdit?.text.toString()
        // A blank name falls back to the hint, which the template observer sets to the localized
        // template name. For example, typing "   " saves the timer under the template's name.
        val finalName = if (name.isBlank()) timerNameEdit?.hint.toString() else name
        timerViewModel.setDisplayName(finalName)

        if (AppFlavor.hasStoredSubwayValue() && AppSettings.isSettingEnabled) {
            val template = timerViewModel.template.value
            // When the template value is still null, this test passes too, so the end action
            // message is set to null.
            if (template?.isCustomTimerTemplate != true) {
                timerViewModel.setEndActionMessage(template?.getEndActionMessageLocalized())
            }
        }

        // Printing at submit happens only when canAssignEmployee accepts the print switch state
        // and the template set AtStart behavior in the template observer. That branch uses the
        // timer returned by saveTimer(false) to build the printable box.
        if (timerViewModel.canAssignEmployee(printLabelSwitch?.isChecked)
            && timerViewModel.printingBehavior == PrintingBehavior.AtStart
        ) {
            val timer = timerViewModel.saveTimer(false)
            val printableBox = SubWayApplication.printManager.getPrintableBox(timer, false)
            printLabel(printableBox)
            // The print launch does not wait for a result, so the dialog closes straight away.
            dismiss()
        } else {
            timerViewModel.saveTimer()
            dismiss()
        }
    }


    /*
     * Prints the label through PrintActivity.
     */
    private fun printLabel(printableBox: PrintableBox) {
        // The application context is used for the launch, so the launch does not depend on this
        // dialog, which is dismissed right after. The empty PrintCallback leaves any print result
        // unhandled.
        val context = SubWayApplication.getAppContext()
        PrintActivity.launch(
            context,
            PrintRequest(
                PrintAction(),
                printableBox,
                PrintRequest.RequestOrigin.Timers,
                PrintAction2.Print
            ),
            object : PrintCallback {}
        )
    }


    /*
     * Called when the user clicks the “Preview” button.
     * Builds a preview of the label for a timer from the template, asking for a user session first
     * when required.
     */
    private fun onPreviewClicked(timerTemplate: TimerTemplate) {
        // The session dialog is shown only when all three hold: the module is available, a session
        // is active and the view model says a label should print. In every other case the preview
        // is built at once.
        if (UserRolesManager.isModuleAvailable(requireContext(), "12") &&
            SessionManager(requireContext()).isSessionActive()
        ) {
            // Prompt for a session if required before printing a preview.
            if (timerViewModel.shouldPrintLabel()) {
                (requireActivity() as? SubOpsMainActivity)?.showSessionDialog {
                    // Print a preview label after identification.
                    createAndPrintTimer(timerTemplate)
                }
                return
            }
        }
        // Direct preview printing if no identification is needed.
        createAndPrintTimer(timerTemplate)
    }


    /*
     * Creates a temporary (dummy) Timer for preview purposes and then initiates printing.
     * It ends at the currently selected completion date and is not stored.
     */
    private fun createAndPrintTimer(timerTemplate: TimerTemplate) {
        val dummyTimer = Timer()
        // A fresh random id keeps the preview timer from sharing an id with a stored timer.
        dummyTimer.id = UUID.randomUUID().toString()
        val name = timerNameEdit?.text.toString()
        // A blank name becomes null here, and the preview dialog falls back to an empty title when
        // the info's name is null.
        dummyTimer.displayName = name.ifBlank { null }
        dummyTimer.startDate = Date()
        dummyTimer.endDate = completionDate

        // If the fragment has no context, the database lookups are skipped. Otherwise a template
        // with a brand template id gets its menu item from one association lookup and its item,
        // size and variant keys from a second lookup; a null result leaves those fields null.
        context?.let { ctx ->
            val timerAppDatabase = AppDatabase.getAppDatabase(ctx)

            timerTemplate.brandTemplateId?.let { brandId ->
                val brandTimerItemAssoc =
                    timerAppDatabase.brandTimerNomeItemAssocDao().getBrandTimer(brandId)
                dummyTimer.menuItemId = brandTimerItemAssoc?.variantParentId

                val letbrandTimerItemAssoc =
                    timerAppDatabase.timerAssignedItemAssocDao().getTimerItemAssocByTimer(brandId)

                dummyTimer.itemKey = letbrandTimerItemAssoc?.itemKey
                dummyTimer.sizeKey = letbrandTimerItemAssoc?.sizeKey
                dummyTimer.itemVariantParentKey = letbrandTimerItemAssoc?.variantParentId
            }
        }


        if (timerTemplate.isCustomTimerTemplate) {
            // For custom templates the label template comes from the edited timer; when a new
            // timer is being created, timerInfo is null and the id stays null.
            dummyTimer.labelTemplateId = timerInfo?.timer?.labelTemplateId
        }

        val timerInfoPrint = TimerInfo(dummyTimer, timerTemplate)


        val printableBox =
            SubWayApplication.printManager.getPrintableBox(timerInfoPrint, true)


        val appContext = SubWayApplication.getAppContext()
        // Paused request: the rendered label is shown in a preview dialog.
        val printRequest = PrintRequest(
            PrintAction(),
            printableBox,
            PrintRequest.RequestOrigin.Timers,
            PrintAction2.Print
        )
        // With paused set, the request returns its rendered result to the callback below, which
        // takes the bitmap for the preview.
        printRequest.paused = true
        PrintActivity.launch(appContext, printRequest, object : PrintCallback {
            override fun onResult(printResult: PrintResult) {
                val bitmap = printResult.getBitmap()
                // When the print result carries no bitmap, no preview dialog is shown.
                bitmap?.let {
                    showLabelPreviewDialog(timerInfoPrint, it)
                }
            }
        })
    }


    private fun showLabelPreviewDialog(
        timerInfo: TimerInfo,
        labelPreviewBitmap: Bitmap
    ) {
        val labelPreviewDialog = LabelPreviewDialogFragment2.createWithTitle(
            timerInfo.name ?: "",
            labelPreviewBitmap
        )

        labelPreviewDialog.setPrintCallback {
            AppLogger.logScreenEvent(
                "Click on print label [labelPreviewImageView] at ${timerInfo.name}",
                "Timers Dashboard",
                ""
            )
            // printCallback is set only by newInstanceForTimer, so when the dialog was opened from
            // a template this step does nothing beyond logging and closing the preview.
            printCallback?.invoke()
            labelPreviewDialog.dismiss()
        }

        labelPreviewDialog.show(childFragmentManager, null)
    }


    /*
     * Observes the TimerDialogViewModel's LiveData.
     * Automatically updates the UI (title, switches, preview, remaining time values) when template or timer data changes.
     */
    private fun observeViewModel() {

        timerViewModel.template.observe(this) { template ->
            if (template == null) return@observe
            // Edit mode is decided only by whether a timerId argument is present.
            val isEdit = arguments?.getString("timerId") != null
            timerNameEdit?.setHint(template.getTemplateNameLocalized())

            // A null allowEditingNotifyOnAllDevices counts as allowed, so only an explicit false
            // disables the switch.
            notifyOnAllDevicesSwitch?.isEnabled =
                template.allowEditingNotifyOnAllDevices == null || template.allowEditingNotifyOnAllDevices == true

            // The print switch and the print-mode radios are always disabled, and the radio group
            // is dimmed to half opacity. They only show the template's settings, and the chosen
            // behavior is passed to the view model for submitTimer to check.
            printLabelSwitch?.isEnabled = false

            printAtStartRadio?.isEnabled = false
            printAtEndRadio?.isEnabled = false
            printModeGroup?.alpha = 0.5F

            if (template.isPrintAtStart) {
                printModeGroup?.check(ResourceIds.radio_print_at_start)
                timerViewModel.setPrintingBehavior(PrintingBehavior.AtStart)
            } else {
                printModeGroup?.check(ResourceIds.radio_print_at_end)
                timerViewModel.setPrintingBehavior(PrintingBehavior.AtEnd)
            }

            if (!isEdit) {

                // For a new timer, preview visibility and the print switch both follow
                // canAssignEmployee applied to the template's printLabelByDefault. Setting
                // isChecked fires the switch listener when the value changes.
                previewLayout?.visibility =
                    if (timerViewModel.canAssignEmployee(template.printLabelByDefault)) View.VISIBLE else View.GONE

                printLabelSwitch?.isChecked =
                    timerViewModel.canAssignEmployee(template.printLabelByDefault)


                notifyOnAllDevicesSwitch?.isChecked = template.notifyOnAllDevices

            } else {

                // Without timerInfo the notify switch starts unchecked. The print controls use
                // INVISIBLE on tablets, which keeps their space in the layout, and GONE on phones,
                // which collapses it.
                notifyOnAllDevicesSwitch?.isChecked = timerInfo?.timer?.notifyOnAllDevices ?: false
                printLabelView?.visibility = if (isTablet) View.INVISIBLE else View.GONE
                printLabelSwitch?.visibility = if (isTablet) View.INVISIBLE else View.GONE
                printModeGroup?.visibility = View.GONE

                // In edit mode a refused preview is hidden with INVISIBLE rather than GONE, so it
                // still takes up its space.
                previewLayout?.visibility =
                    if (timerViewModel.canAssignEmployee(timerInfo?.printLabelByDefault)) View.VISIBLE else View.INVISIBLE

                printLabelSwitch?.isChecked =
                    timerViewModel.canAssignEmployee(timerInfo?.printLabelByDefault)
            }

            titleText = if (isEdit) {
                getString(StringResources2.timer_dialog_title_edit)
            } else {
                getString(StringResources2.timer_dialog_title_new_, template.getTemplateNameLocalized())
            }
            titleView?.text = titleText

            val editLabel = if (isEdit) {
                StringResources2.update
            } else {
                StringResources2.start
            }

            commitButton?.setText(getString(editLabel))

            // The preview click is rebound on every template emission, so it always previews the
            // latest template.
            previewLayout?.let {
                ViewHelper.setClickListener(it) {
                    onPreviewClicked(template)
                }
            }
        }

        timerViewModel.displayName.observe(this) { name ->
            name?.let {
                // The comparison keeps setText from firing again for text the user just typed,
                // which would otherwise restart the text watcher loop.
                if (timerNameEdit?.text?.toString() != it) timerNameEdit?.setText(it)
            }

        }

        // Observers for updating remaining time display if the values change.
        timerViewModel.getRemainingSeconds().observe(this) { data ->
            if (data == null) return@observe
            // Convert the total seconds (e.g., 3600) into hours and minutes
            val totalSeconds = data.toInt()
            // Hours are not wrapped and leftover seconds are dropped. For example, 5400 s shows 1
            // h 30 min, 90000 s shows 25 h 0 min and 3659 s shows 1 h 0 min.
            val minutes = (totalSeconds / 60) % 60
            val hours = totalSeconds / 3600

            remainingHourView?.text = hours.toString()
            remainingMinuteView?.text = minutes.toString()

            // Calculate completion date based on current time plus remaining seconds.
            val now = Calendar.getInstance()
            // The completion time is measured from the moment of this emission; it is recomputed
            // only when the remaining seconds change.
            now.add(Calendar.SECOND, totalSeconds)
            completionDate = now.time
            summaryExpiryView?.text = getString(
                StringResources2.timer_completes_at_,
                formatTimeOrDate(completionDate, true)
            )
        }

        timerViewModel.uiState.observe(this) { state ->
            if (state == null) return@observe
            incHourButton?.isEnabled = state.incrementHourAllowed
            // Disabling a button at its limit also clears its held flag, so a running PollRunnable
            // stops on its next run.
            if (!state.incrementHourAllowed) incHourHeld = false

            decHourButton?.isEnabled = state.decrementHourAllowed
            if (!state.decrementHourAllowed) decHourHeld = false

            incMinuteButton?.isEnabled = state.incrementMinuteAllowed
            if (!state.incrementMinuteAllowed) incMinuteHeld = false

            decMinuteButton?.isEnabled = state.decrementMinuteAllowed
            if (!state.decrementMinuteAllowed) decMinuteHeld = false
        }
    }

    /**
     * Bound to the main looper, so PollRunnable runs on the same thread as the touch listeners and
     * observers that set and clear the held flags.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var decMinuteHeld = false
    private var incMinuteHeld = false
    private var decHourHeld = false
    private var incHourHeld = false
    /**
     * A delay of 50 ms gives about 20 steps per second while a button is held.
     */
    private val repeatDelayMs = 50L

    private inner class PollRunnable : Runnable {
        override fun run() {
            // Flags are checked in a fixed order, and each run performs one step, for the first
            // held flag only. When no flag is held, the runnable does not repost itself and the
            // repeat ends.
            when {
                incMinuteHeld -> {
                    timerViewModel.incrementMinutes()
                    handler.postDelayed(this, repeatDelayMs)
                }
                decMinuteHeld -> {
                    timerViewModel.decrementMinutes()
                    handler.postDelayed(this, repeatDelayMs)
                }
                decHourHeld -> {
                    timerViewModel.decrementHours()
                    handler.postDelayed(this, repeatDelayMs)
                }
                incHourHeld -> {
                    timerViewModel.incrementHours()
                    handler.postDelayed(this, repeatDelayMs)
                }
            }
        }
    }
}
