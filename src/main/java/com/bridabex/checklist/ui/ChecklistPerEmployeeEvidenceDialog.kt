/*
 * Shows one employee's checklist tasks in a full-screen dialog as a scrolling column of input
 * views, lets the user fill them in, and submits them through ChecklistViewModel. newInstance
 * stores the incoming occurrences on fields. onViewCreated deep-copies and sorts them, asks the
 * view model for the employee's executions, and builds the column in its callback through
 * setUpInputEvidenceUI. Each input view reports edits through one of the listener callbacks, which
 * find the owning occurrence and forward the value via onInputFilled. A single choice answer can
 * show or hide corrective-action inputs, which move between each occurrence's taskInputs and the
 * shared correctiveActions pool before the column is rebuilt. The side pane shows the HTML
 * description of whichever task taskOccurrenceInfoDisplayed points at, kept in step with
 * scrolling, arrow clicks and taps on inputs.
 */
package com.bridabex.checklist.ui

import app.resources.ColorIds

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.R
import com.bridabex.checklist.persistence.database.entity.ChecklistUserEntity
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
import com.bridabex.checklist.ui.views.LollipopFixedWebView
import com.bridabex.checklist.ui.views.inputEvidenceViews.DateEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.DateTimeEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.InputEvidenceClickListener
import com.bridabex.checklist.ui.views.inputEvidenceViews.LongTextEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.MultipleChoiceEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.NumberEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.ObservableScrollView
import com.bridabex.checklist.ui.views.inputEvidenceViews.ShortTextEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.SingleChoiceEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.TemperatureEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.TimeEvidenceView
import com.bridabex.checklist.utilities.EvidenceType
import com.bridabex.checklist.utilities.bus.ChecklistMainBus
import com.bridabex.checklist.utilities.capitalizeFirstLetter
import com.bridabex.checklist.utilities.deepCopy

import java.util.ArrayList
import java.util.Locale

import org.threeten.bp.LocalDate

/**
 * Implements every evidence view's listener so that each input view built in loadInputEvidence can
 * pass this dialog as its callback target. Inputs and Submit are enabled only when
 * currentSelectedDate is today.
 */
class ChecklistPerEmployeeEvidenceDialog : DialogFragment(), View.OnClickListener,
    DateEvidenceView.DateEvidenceViewListener, ShortTextEvidenceView.ShortEvidenceViewListener,
    LongTextEvidenceView.LongEvidenceViewListener,
    NumberEvidenceView.NumberEvidenceViewListener,
    DateTimeEvidenceView.DateTimeEvidenceViewListener,
    TimeEvidenceView.TimeEvidenceViewListener,
    SingleChoiceEvidenceView.SingleChoiceEvidenceViewListener,
    MultipleChoiceEvidenceView.MultipleChoiceEvidenceViewListener,
    TemperatureEvidenceView.TemperatureEvidenceViewListener,
    InputEvidenceClickListener,
    InputEvidenceHTMLLoaderListener {

    /**
     * View references are bound in onViewCreated. Every use goes through a safe call, so calls
     * made before binding do nothing instead of throwing.
     */
    private var parentLayout: RelativeLayout? = null
    private var cancelLayout: LinearLayout? = null
    private var rightSideView: LinearLayout? = null
    private var checklistPerEmployeeDialogSubmit: Button? = null
    private var imageViewCompliance: ImageView? = null
    private var checklistPerEmployeeDialogCancel: TextView? = null
    private var checklistSurveyDialogChecklistName: TextView? = null
    private var employeeName: TextView? = null
    /**
     * Set only by newInstance. onViewCreated reads it immediately, so a dialog created without the
     * factory fails there on the uninitialized lateinit property.
     */
    private lateinit var user: ChecklistUserEntity
    private var dialogPerEmployeeLayout: LinearLayout? = null
    private var inputEvidenceLayoutScrollView: ObservableScrollView? = null
    private var inputEvidenceLayout: LinearLayout? = null
    private var inputEvidenceHTML: LollipopFixedWebView? = null
    private var htmlEmptyView: View? = null
    private var previousArrowChecklistSurvey: ImageView? = null
    private var nextArrowChecklistSurvey: ImageView? = null
    private var layoutArrows: LinearLayout? = null
    /**
     * The occurrence whose HTML is in the side pane. It is compared against entries of
     * copyOfTaskOccurrenceList, and its indexOf position drives the previous and next arrows. Null
     * until the first setUpInputEvidenceUI call.
     */
    private var taskOccurrenceInfoDisplayed: TaskOccurrence? = null


    /**
     * The occurrences exactly as passed to newInstance. They are read only for the title, the log
     * line and as the source of the copies; no edit or submission touches them.
     */
    private var originalTaskOccurrencesList: ArrayList<TaskOccurrence> = ArrayList()
    /**
     * The working list built in onViewCreated from deepCopy of each original and sorted by task
     * name. Column order, arrow navigation, corrective-action changes and submission all operate
     * on this list.
     */
    private val copyOfTaskOccurrenceList: ArrayList<TaskOccurrence> = ArrayList()



    /***
     * The storeId
     */
    private var storeId: String = ""

    /**
     * listener used to forward events from this dialog to its parent
     * */
    private var listener: ChecklistPerEmployeeEvidenceDialogInterface? = null

    private var basicAuthenticationToken: String = ""
    private var baseUrl: String = ""
    private var tenantID: String = ""

    /**
     * Fractions of the display size applied to the dialog card in onViewCreated. For example, a
     * 1280 by 800 pixel display gives a card of (1280 * 0.82).toInt() = 1049 by (800 *
     * 0.80).toInt() = 640 pixels.
     */
    private val widthPercentage: Double = 0.82
    private val heightPercentage: Double = 0.80

    /**
     * The selected date; inputs can only be edited when it is today
     */
    private var currentSelectedDate: LocalDate = LocalDate.now()

    /**
     * Shared by both arrow buttons. Each click plays a horizontal reset and a vertical scroll to
     * the target task header together, using the 500 ms duration set in onViewCreated.
     */
    private val scrollAnimator: AnimatorSet = AnimatorSet()

    private var viewModel: ChecklistViewModel? = null

    /**
     * Lets the parent react when the compliance icon is tapped. The dialog itself does nothing
     * else on that tap.
     */
    interface ChecklistPerEmployeeEvidenceDialogInterface {
        fun complianceClicked()
    }

    companion object {
        /**
         * The only place where user, the view model, the listener and the selected date are set.
         * These values live in plain fields, not in an arguments Bundle, so the dialog must be
         * created here before it is shown.
         */
        fun newInstance(
            taskOccurrences: List<TaskOccurrence>,
            user: ChecklistUserEntity,
            basicAuthenticationToken: String,
            baseUrl: String,
            tenantID: String,
            currentDate: LocalDate,
            viewModel: ChecklistViewModel,
            listener: ChecklistPerEmployeeEvidenceDialogInterface
        ): ChecklistPerEmployeeEvidenceDialog {

            return ChecklistPerEmployeeEvidenceDialog().apply {
                // Wraps the caller's list in a new ArrayList, so later adds or removes on the
                // caller's list do not change this one. The elements themselves are the same
                // objects.
                originalTaskOccurrencesList = ArrayList(taskOccurrences)
                this.user = user
                this.baseUrl = baseUrl
                this.tenantID = tenantID
                this.basicAuthenticationToken = basicAuthenticationToken
                this.listener = listener
                this.currentSelectedDate = currentDate
                this.viewModel = viewModel

            }
        }
    }

    /**
     * The frameless style and isCancelable = false mean that back presses and outside touches do
     * not close the dialog; only Cancel or a successful Submit calls dismiss.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.UsersDialogFragment)
        isCancelable = false
    }

    /**
     * Makes the window full screen with no system dim. The translucent black background drawable
     * darkens the screen behind the card instead. SOFT_INPUT_ADJUST_PAN pans the window so the
     * focused input stays visible above the keyboard, rather than resizing the layout.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.attributes
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.setDimAmount(0.0f)
        val colorDrawable = ColorDrawable(ContextCompat.getColor(requireContext(), ColorIds.black_opacity40))
        dialog.window?.setBackgroundDrawable(colorDrawable)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    /**
     * Inflates without attaching to the container, as DialogFragment requires; the fragment
     * attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.checklist_per_employee_evidence_layout, container, false)
    }

    /**
     * Binds views, sizes the card, sets the title and button states, copies and sorts the
     * occurrences, and asks the view model for executions. The evidence column is only built
     * inside that request's callback, so nothing appears if viewModel is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rightSideView = view.findViewById(R.id.rightSideView)
        cancelLayout = view.findViewById(R.id.cancelLayout)
        checklistSurveyDialogChecklistName = view.findViewById(R.id.checklistSurveyDialogChecklistName)
        imageViewCompliance = view.findViewById(R.id.imageViewCompliance)
        employeeName = view.findViewById(R.id.employeeName)
        dialogPerEmployeeLayout = view.findViewById(R.id.dialogPerEmployeeLayout)
        checklistPerEmployeeDialogSubmit = view.findViewById(R.id.checklistPerEmployeeDialogSubmit)
        checklistPerEmployeeDialogCancel = view.findViewById(R.id.checklistPerEmployeeDialogCancel)
        imageViewCompliance = view.findViewById(R.id.imageViewCompliance)

        parentLayout = view.findViewById(R.id.parentLayout)
        inputEvidenceLayoutScrollView = view.findViewById(R.id.inputEvidenceLayoutScrollView)
        inputEvidenceLayout = view.findViewById(R.id.inputEvidenceLayout)
        inputEvidenceHTML = view.findViewById(R.id.inputEvidenceHTML)
        htmlEmptyView = view.findViewById(R.id.htmlEmptyView)
        previousArrowChecklistSurvey = view.findViewById(R.id.previousArrowChecklistSurvey)
        nextArrowChecklistSurvey = view.findViewById(R.id.nextArrowChecklistSurvey)
        layoutArrows = view.findViewById(R.id.layoutArrows)

        // Applies to every animator later added to scrollAnimator by the arrow clicks.
        scrollAnimator.duration = 500

        // Falls back to an empty id when the module or its session provider is absent. The id is
        // passed with every view model call this dialog makes.
        storeId = ChecklistModule.instance?.sessionProvider?.storeId ?: ""

        // Runs once, after the first layout pass, because widths are only known then. It removes
        // itself first so later layouts do not repeat it. Cancel is given the right pane's width,
        // and the title is padded on the right by the arrows' width plus 10 px so its text stops
        // before the arrows; for example, arrows 120 px wide give 130 px of padding.
        rightSideView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rightSideView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                (cancelLayout?.layoutParams as? RelativeLayout.LayoutParams)?.width = rightSideView?.width ?: 0
                checklistSurveyDialogChecklistName?.setPadding(
                    0,
                    0,
                    (layoutArrows?.width ?: 0) + 10, 0
                )
            }
        })

        // The compliance icon stays visible only for managers and only when the selected date is
        // no more than 7 days before today. For example, if today is the 15th, the 8th compares
        // equal to 15 minus 7 and keeps the icon, while the 7th compares below it and hides the
        // icon.
        if (!user.isManager ||
            currentSelectedDate.compareTo(
                LocalDate.now()
                    .minusDays(7L)
            ) < 0
        ) {
            imageViewCompliance?.visibility = View.GONE
        }

        // Each part is capitalized separately. A null first or last name is rendered by the string
        // template as the text null.
        employeeName?.text = "${user.firstName?.capitalizeFirstLetter()} ${user.lastName?.capitalizeFirstLetter()}"

        // Only resized when the card's parent is a RelativeLayout; otherwise the size from the
        // layout file stays.
        val layaoutParameters: ViewGroup.LayoutParams? = dialogPerEmployeeLayout?.layoutParams
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        if (layaoutParameters is RelativeLayout.LayoutParams) {
            layaoutParameters.width = (displayMetrics.widthPixels * widthPercentage).toInt()
            layaoutParameters.height = (displayMetrics.heightPixels * heightPercentage).toInt()
            dialogPerEmployeeLayout?.layoutParams = layaoutParameters
        }

        // The title comes from the first occurrence's checklist name, uppercased in the default
        // locale and trimmed. An empty list gives an empty title with no spans.
        context?.apply {
            checklistSurveyDialogChecklistName?.text = getDisplayString(
                originalTaskOccurrencesList.firstOrNull()?.checklistMetaExec?.name?.uppercase(Locale.getDefault())?.trim() ?: "",
                ContextCompat.getColor(this, ColorIds.common_dialog_displayed_text)
            )
        }

        if (originalTaskOccurrencesList.isNotEmpty()) {
            ChecklistModule.instance?.loggingProvider?.logLine(
                "Displaying checklist name " + originalTaskOccurrencesList.first().checklistMetaExec?.name,
                "Checklist survey dialog",
                "[checklist meta exec id = ${originalTaskOccurrencesList.first().checklistMetaExec?.key}]"
            )
        }

        checklistPerEmployeeDialogSubmit?.setOnClickListener(this)
        checklistPerEmployeeDialogCancel?.setOnClickListener(this)
        imageViewCompliance?.setOnClickListener(this)
        // Past or future dates are read-only. Submit is disabled here, and each input view is
        // disabled in loadInputEvidence by the same date check.
        if (currentSelectedDate != LocalDate.now()) {
            checklistPerEmployeeDialogSubmit?.isEnabled = false
        }

        // Touches on the background and on the card are consumed (the listener returns true) and
        // close the keyboard, so tapping outside an input dismisses it.
        parentLayout?.setOnTouchListener { _, _ ->
            hideSoftKeyboard()
            true
        }
        dialogPerEmployeeLayout?.setOnTouchListener { _, _ ->
            hideSoftKeyboard()
            true
        }

        // Copies are made before sorting and loading, so every later change is applied to
        // copyOfTaskOccurrenceList rather than to the caller's objects.
        for (taskOccurence in originalTaskOccurrencesList) {
            val copyTask = taskOccurence.deepCopy()
            copyOfTaskOccurrenceList.add(copyTask)
        }

        // Passes a reduced user to the view model: only id, names and the two flags. A null last
        // name becomes an empty string.
        val checklistUserCopyEntity = ChecklistUserEntity(
            user.id,
            user.firstName,
            user.lastName ?: "",
            isAppCreatedUser = user.isAppCreatedUser,
            userIdDash = user.userIdDash
        )

        // With a nullable selector, sortBy puts occurrences with no task name first. This order
        // becomes the column order and the arrow order.
        copyOfTaskOccurrenceList.sortBy { it.taskMetaExec?.name }

        // The callback shows the first sorted occurrence, or null when the list is empty, which
        // leaves the column empty and the HTML placeholder visible.
        viewModel?.getExecutionsPerEmployee(
            context,
            copyOfTaskOccurrenceList,
            storeId,
            checklistUserCopyEntity
        ) {
            setUpInputEvidenceUI(copyOfTaskOccurrenceList.firstOrNull())
        }

        // On every scroll, finds the topmost task header that is fully on screen and makes its
        // task the displayed one, then updates the arrows. If no header is fully visible, nothing
        // changes.
        inputEvidenceLayoutScrollView?.onScrollCallback = { _, _, _, _ ->
            val size = inputEvidenceLayout?.childCount ?: 0

            // Finds the first task name that is fully visible
            var taskNameView: TextView? = null
            for (i in 0 until size) {
                val view = inputEvidenceLayout?.getChildAt(i)
                val rect = Rect()

                // Task headers are the only direct TextView children of inputEvidenceLayout; the
                // input groups are LinearLayouts and the dividers are plain Views.
                // getGlobalVisibleRect returns false for a header entirely off screen, and equal
                // sizes rule out one that is partly clipped.
                if (view is TextView && view.getGlobalVisibleRect(rect) && view.height == rect.height() &&
                    view.width == rect.width()
                ) {
                    taskNameView = view
                    break
                }
            }

            if (taskNameView != null) {
                // Header tags hold the task meta exec key, so the header maps back to its
                // occurrence by key.
                val taskOccurrence = copyOfTaskOccurrenceList.find { it.taskMetaExec?.key == taskNameView.tag.toString() }

                // Reloading only on change avoids reloading the web view on every scroll event
                // while the same task stays on top.
                if (taskOccurrence != taskOccurrenceInfoDisplayed) {
                    changeTaskNameAndHTML(taskOccurrence)
                    highlightSection(taskOccurrenceInfoDisplayed?.taskMetaExec?.key ?: "")
                }
                // With a single occurrence it is both first and last, so both arrows are disabled
                // here.
                enableDisablePreviousTaskButton(copyOfTaskOccurrenceList.firstOrNull() != taskOccurrence)
                enableDisableNextTaskButton(copyOfTaskOccurrenceList.lastOrNull() != taskOccurrence)
            }
        }

        previousArrowChecklistSurvey?.setOnClickListener(this)
        nextArrowChecklistSurvey?.setOnClickListener(this)
    }

    /**
     * Rebuilds the whole column, then shows the given occurrence's HTML and highlights it.
     * loadInputEvidence first loads the HTML of the list's first occurrence, so loadHtml must run
     * after it for the given occurrence to win.
     */
    private fun setUpInputEvidenceUI(taskOccurrence: TaskOccurrence?) {
        loadInputEvidence()
        loadHtml(taskOccurrence)
        taskOccurrenceInfoDisplayed = taskOccurrence
        highlightSection(taskOccurrence?.taskMetaExec?.key ?: "")
        enableDisablePreviousTaskButton(copyOfTaskOccurrenceList.firstOrNull() != taskOccurrenceInfoDisplayed)
        enableDisableNextTaskButton(copyOfTaskOccurrenceList.lastOrNull() != taskOccurrenceInfoDisplayed)
        // Posted so that the scroll runs after the rebuilt views are laid out. It restores the
        // position saved by the last single choice answer, or (0, 0) if none was saved.
        inputEvidenceLayoutScrollView?.post(Runnable {
            inputEvidenceLayoutScrollView?.scrollTo(scrollPositionsXY.first, scrollPositionsXY.second)
        })
    }

    /**
     * Written only in singleChoiceEvidenceFilled, just before the column is rebuilt, and read when
     * the rebuild finishes.
     */
    private var scrollPositionsXY: Pair<Int, Int> = Pair(0, 0)

    /***
     * Lets the user submit task report data, checks for invalid temperatures and empty inputs in the report
     * before submitting
     * */
    private fun submitSurveyData() {
        // Temperature format is checked before blank inputs, and only the first problem found is
        // shown. Nothing is submitted or dismissed while either check fails.
        val invalidTemperatureTaskName = shouldShowInvalidTemperatureDialog()
        if(invalidTemperatureTaskName.isNotEmpty()){
            showInvalidTemperatureDialog(invalidTemperatureTaskName)
            return
        }
        if (shouldShowEmptyInputEvidenceError()) {
            showEmptyInputDialog()
            return
        }

        // Occurrences with no execution are skipped by the safe call and keep their status. Every
        // occurrence gets its corrective-action reports put back into taskInputs before the list
        // is sent.
        copyOfTaskOccurrenceList.forEach { taskOccurrence ->
            taskOccurrence.execution?.status = "Completed"

            val taskInputsWithSelectedCorrectiveActions = addCorrectiveActionsExecutions(taskOccurrence.taskInputs?.toMutableList())
            taskOccurrence.taskInputs = taskInputsWithSelectedCorrectiveActions
        }
        viewModel?.submitSurveyData(copyOfTaskOccurrenceList)
        hideSoftKeyboard()
        dismiss()
    }

    /**
     * A disabled arrow is also dimmed to 40 percent alpha, so the enabled state is visible.
     */
    private fun enableDisableNextTaskButton(enable: Boolean) {
        nextArrowChecklistSurvey?.isEnabled = enable
        nextArrowChecklistSurvey?.alpha = if (enable) 1.0F else 0.4F
    }

    private fun enableDisablePreviousTaskButton(enable: Boolean) {
        previousArrowChecklistSurvey?.isEnabled = enable
        previousArrowChecklistSurvey?.alpha = if (enable) 1.0F else 0.4F
    }

    /***
     * Checks if there are any task inputs, other than pictures and videos, that have no execution
     * or whose input is blank
     *
     * @return true if there are, false if there's none
     * */
    private fun shouldShowEmptyInputEvidenceError(): Boolean {
        // isRequired is not consulted: every input except pictures_videos must have an execution
        // with non-blank text. For example, an input of three spaces trims to empty and blocks
        // submission. Returns on the first blank input found.
        for (taskInputs in copyOfTaskOccurrenceList.map { it.taskInputs }) {
            taskInputs?.filter { it.taskInputMetaExec?.inputType != "pictures_videos" }?.forEach { taskReport ->
                if (taskReport.taskInputExecution == null ||
                    taskReport.taskInputExecution?.input?.trim()?.isEmpty() == true
                ) {
                    return true
                }
            }
        }

        return false
    }


    /***
     * Checks if every filled task input of input type temperature is a valid numeric value.
     *
     * @return the label of the first invalid temperature input, an empty string if there's none
     * */
    private fun shouldShowInvalidTemperatureDialog(): String {
        for (taskInputs in copyOfTaskOccurrenceList.map { it.taskInputs }) {
            taskInputs?.filter { it.taskInputMetaExec?.inputType == "temperature" }?.forEach { taskReport ->

                if (taskReport.taskInputExecution?.input?.trim().isNullOrEmpty().not()) {
                    try{
                        taskReport.taskInputExecution?.input?.trim()?.toDouble()
                    }catch (e: Exception){
                        return taskReport.taskInputMetaExec?.label ?: ""
                    }

                }
            }
        }

        return ""
    }

    /***
     * Shows a dialog that notifies the user that there are task inputs that are empty, but are supposed
     * to be answered
     * */
    private fun showEmptyInputDialog() {
        // Logs through the bus before showing a plain alert whose only button closes it; the
        // dialog stays open for correction.
        ChecklistMainBus.getInstance()?.sendLogLine(
            "There's input(s) that's required but was left empty",
            "checklist survey",
            "Showing required inputs empty dialog..."
        )

        AlertDialog.Builder(context)
            .setTitle(getString(R.string.warning))
            .setMessage(getString(R.string.empty_input_evidence_survey))
            .setNegativeButton(getString(R.string.ok), null)
            .create()
            .show()
    }

    /***
     * Shows a dialog that notifies the user that a task input with input type temperature
     * is not a valid numeric value
     *
     * @param label of the task input that has an invalid temperature
     * */
    private fun showInvalidTemperatureDialog(label: String) {
        // Logs the offending label, then shows a warning naming that label.
        ChecklistMainBus.getInstance()?.sendLogLine(
            "There's an invalid temperature input for $label",
            "checklist survey",
            "Showing required inputs empty dialog..."
        )

        AlertDialog.Builder(context)
            .setTitle(getString(R.string.warning))
            .setMessage("Please enter a valid temperature for $label")
            .setNegativeButton(getString(R.string.ok), null)
            .create()
            .show()
    }

    /**
     * Tapping an input moves the side pane to that input's task, unless that task is already
     * displayed.
     */
    override fun onInputEvidenceClicked(taskReport: TaskReport?) {
        val taskOccurrence = getTaskOccurrenceByReport(taskReport)

        if (taskOccurrenceInfoDisplayed != taskOccurrence) {
            changeTaskNameAndHTML(taskOccurrence)
        }
    }

    /**
     * Same effect as a tap: the side pane switches to the task that owns the report.
     */
    override fun loadHtmlForInputEvidence(taskReport: TaskReport?) {
        val taskOccurrence = getTaskOccurrenceByReport(taskReport)

        if (taskOccurrenceInfoDisplayed != taskOccurrence) {
            changeTaskNameAndHTML(taskOccurrence)
        }
    }

    /**
     * Submit, Cancel and compliance return right away. The arrow branches step one place through
     * copyOfTaskOccurrenceList from the displayed task.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.checklistPerEmployeeDialogSubmit -> {
                submitSurveyData()
                return
            }
            R.id.checklistPerEmployeeDialogCancel -> {
                dismiss()
                return
            }
            R.id.imageViewCompliance -> {
                listener?.complianceClicked()
                return
            }
            R.id.previousArrowChecklistSurvey -> {
                // If no task is displayed, indexOf gives -1, so the previous index is -2 and
                // nothing happens.
                val scrollToCopyAnimatior = ObjectAnimator.ofInt(inputEvidenceLayoutScrollView, "scrollX", 0)
                val previousTaskOccIndex = copyOfTaskOccurrenceList.indexOf(taskOccurrenceInfoDisplayed) - 1

                // For the target task, the HTML and highlight change first, then the matching
                // header is found by its key tag. The scroll view animates from its current
                // scrollY to that header's top offset while scrollX returns to 0.
                if (previousTaskOccIndex >= 0) {
                    val previousTaskOcc = copyOfTaskOccurrenceList[previousTaskOccIndex]
                    changeTaskNameAndHTML(previousTaskOcc)

                    val childCount = inputEvidenceLayout?.childCount ?: 0
                    for (j in 0 until childCount) {
                        val view: View? = inputEvidenceLayout?.getChildAt(j)
                        if (view is TextView) {
                            if (view.tag.toString() == previousTaskOcc.taskMetaExec?.key) {
                                val animator2 = ObjectAnimator.ofInt(
                                    inputEvidenceLayoutScrollView, "scrollY",
                                    inputEvidenceLayoutScrollView?.scrollY ?: 0, view.top
                                )

                                // view.top is the header's offset inside inputEvidenceLayout, used
                                // directly as the scroll target.
                                scrollAnimator.playTogether(scrollToCopyAnimatior, animator2)
                                scrollAnimator.start()
                                enableDisablePreviousTaskButton(copyOfTaskOccurrenceList.firstOrNull() != previousTaskOcc)
                                enableDisableNextTaskButton(copyOfTaskOccurrenceList.lastOrNull() != previousTaskOcc)

                                break
                            }
                        }
                    }

                    highlightSection(previousTaskOcc.taskMetaExec?.key ?: "")
                }
            }
            R.id.nextArrowChecklistSurvey -> {
                val scrollToCopyAnimatior = ObjectAnimator.ofInt(inputEvidenceLayoutScrollView, "scrollX", 0)
                val copyOfTaskOccurrencesSize = copyOfTaskOccurrenceList.size
                // If no task is displayed, indexOf gives -1, so the next index is 0 and this moves
                // to the first task.
                val nextTaskOccIndex = copyOfTaskOccurrenceList.indexOf(taskOccurrenceInfoDisplayed) + 1
                // Clicking next on the last task finds no index within range and does nothing; the
                // arrow is normally disabled there anyway.
                if (nextTaskOccIndex < copyOfTaskOccurrencesSize) {
                    val nextTaskOcc = copyOfTaskOccurrenceList[nextTaskOccIndex]
                    changeTaskNameAndHTML(nextTaskOcc)

                    val childCount = inputEvidenceLayout?.childCount ?: 0
                    for (j in 0 until childCount) {
                        val view: View? = inputEvidenceLayout?.getChildAt(j)
                        if (view is TextView) {
                            if (view.tag.toString() == nextTaskOcc.taskMetaExec?.key) {
                                val animator2 = ObjectAnimator.ofInt(
                                    inputEvidenceLayoutScrollView, "scrollY",
                                    inputEvidenceLayoutScrollView?.scrollY ?: 0, view.top
                                )

                                scrollAnimator.playTogether(scrollToCopyAnimatior, animator2)
                                scrollAnimator.start()
                                enableDisablePreviousTaskButton(copyOfTaskOccurrenceList.firstOrNull() != nextTaskOcc)
                                enableDisableNextTaskButton(copyOfTaskOccurrenceList.lastOrNull() != nextTaskOcc)
                                break
                            }
                        }
                    }

                    highlightSection(nextTaskOcc.taskMetaExec?.key ?: "")
                }
            }
        }
    }

    /**
     * Despite its name, it does not change the header text. It swaps the side-pane HTML, records
     * the displayed task, updates the arrows and moves the highlight border.
     */
    private fun changeTaskNameAndHTML(taskOccurrence: TaskOccurrence?) {
        loadHtml(taskOccurrence)
        taskOccurrenceInfoDisplayed = taskOccurrence

        handleDisplayOfTaskArrows()
        highlightSection(taskOccurrence?.taskMetaExec?.key ?: "")
    }

    /**
     * The first matching branch wins. With a single occurrence, index 0 is also lastIndex, so
     * previous is disabled and next enabled. An occurrence not in the list gives -1, which falls
     * to else and enables both arrows.
     */
    private fun handleDisplayOfTaskArrows() {
        val currentTaskIndex = copyOfTaskOccurrenceList.indexOf(taskOccurrenceInfoDisplayed)

        when (currentTaskIndex) {
            0 -> {
                enableDisablePreviousTaskButton(false)
                enableDisableNextTaskButton(true)
            }
            copyOfTaskOccurrenceList.lastIndex -> {
                enableDisablePreviousTaskButton(true)
                enableDisableNextTaskButton(false)
            }
            else -> {
                enableDisablePreviousTaskButton(true)
                enableDisableNextTaskButton(true)
            }
        }
    }

    /**
     * Hides the keyboard from both the activity's focused view and this fragment's view, because
     * the dialog runs in its own window, apart from the activity's.
     */
    private fun hideSoftKeyboard() {
        val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
        inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Only the LinearLayout task groups, tagged with their task key, are considered. The group
     * whose tag matches ignoring case gets the bordered drawable, and every other group is reset
     * to the plain background color, so at most one task appears highlighted.
     */
    private fun highlightSection(taskMetaExecKey: String) {
        val childCount = inputEvidenceLayout?.childCount ?: 0
        for (j in 0 until childCount) {
            val view = inputEvidenceLayout?.getChildAt(j)
            if (view is LinearLayout) {

                if (view.tag.toString().equals(taskMetaExecKey, true)) {
                    context?.apply {
                        view.background = ContextCompat.getDrawable(this, R.drawable.checklist_health_border_task)
                        if (!"brandapp".startsWith("brandapp")) {
                            view.setBackgroundColor(
                                ContextCompat.getColor(
                                    this,
                                    ColorIds.checklist_survey_input_evidence_background
                                )
                            )
                        }
                    }
                } else {
                    context?.apply {
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                ColorIds.checklist_survey_input_evidence_background
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Advanced-checklist tasks use nomeTaskAdditionalContent, wrapped in a black body with white
     * text. An empty or absent description there gives null and shows the placeholder. Other tasks
     * use the task meta exec description unchanged.
     */
    private fun loadHtml(taskOccurrence: TaskOccurrence?) {

        val htmlDescription = if (taskOccurrence?.fromAdvancedChecklist == true) {
            taskOccurrence.nomeTaskAdditionalContent?.let { nomeTaskAdditionalContent ->
                if (nomeTaskAdditionalContent.htmlDescription?.isNotEmpty() == true) {
                    "<body style=\"background-color:black;color:white;\">${nomeTaskAdditionalContent.htmlDescription}</body>"
                } else {
                    null
                }
            }
        } else {
            taskOccurrence?.taskMetaExec?.htmlDescription
        }

        // Rounds the corners of the web view
        val curveRadius = 10f
        // The outline clips the web view to corners with a 10 px radius. It is set again on every
        // call.
        inputEvidenceHTML?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view != null) {
                    outline?.setRoundRect(0, 0, view.width, view.height, curveRadius)
                }
            }
        }
        inputEvidenceHTML?.clipToOutline = true
        // INVISIBLE rather than GONE keeps the space reserved, so switching between the HTML and
        // the placeholder does not move the surrounding layout.
        if (htmlDescription != null) {
            inputEvidenceHTML?.visibility = View.VISIBLE
            htmlEmptyView?.visibility = View.INVISIBLE
            inputEvidenceHTML?.settings?.javaScriptEnabled = true
            inputEvidenceHTML?.settings?.allowContentAccess = true
            inputEvidenceHTML?.settings?.javaScriptCanOpenWindowsAutomatically = true
            inputEvidenceHTML?.settings?.domStorageEnabled = true
            inputEvidenceHTML?.scrollTo(0, 0)
            inputEvidenceHTML?.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            // The asset base URL lets relative paths in the description resolve against the app's
            // assets folder.
            inputEvidenceHTML?.loadDataWithBaseURL("file:///android_asset/", htmlDescription, "text/html", "UTF-8", null)

            ChecklistModule.instance?.loggingProvider?.logLine(
                "Checklist survey has HTML",
                "Checklist survey dialog",
                "[html is $htmlDescription]"
            )

        } else {
            // The placeholder takes the web view's place whenever there is no description.
            inputEvidenceHTML?.visibility = View.INVISIBLE
            htmlEmptyView?.visibility = View.VISIBLE
        }
    }

    /**
     * Starts inputting views from the list of [TaskOccurrence]
     * */
    private fun loadInputEvidence() {
        // Clears and rebuilds the column from copyOfTaskOccurrenceList. Each occurrence gets a
        // header TextView and a vertical input group, both tagged with the task key, followed by a
        // divider unless it is the last. Corrective actions are re-evaluated first, so only those
        // of selected choices get views.
        loadHtml(copyOfTaskOccurrenceList.firstOrNull())
        inputEvidenceLayout?.removeAllViews()

        evaluateTaskInputsWithCorrectiveActions()

        copyOfTaskOccurrenceList.forEachIndexed { index, taskOccurrence ->
            val taskHealthLayout = LinearLayout(context)

            val checklistHealthTaskNameInflater: LayoutInflater = LayoutInflater.from(context)
            // The fragment root is passed only to supply layout params; attachToRoot is false, so
            // the header is added to inputEvidenceLayout explicitly.
            val checklistHealthTaskName = checklistHealthTaskNameInflater.inflate(
                R.layout.checklist_health_task_name,
                view as ViewGroup, false
            ) as TextView

            // The header is added only while a context exists; without one the group still gets
            // added, but the scroll sync cannot find its task.
            context?.let {
                checklistHealthTaskName.tag = taskOccurrence.taskMetaExec?.key

                checklistHealthTaskName.text = getDisplayString(
                    taskOccurrence.taskMetaExec?.name ?: "",
                    ContextCompat.getColor(it, ColorIds.white)
                )
                inputEvidenceLayout?.addView(checklistHealthTaskName)
            }

            taskHealthLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            taskHealthLayout.orientation = LinearLayout.VERTICAL
            taskHealthLayout.tag = taskOccurrence.taskMetaExec?.key

            inputEvidenceLayout?.addView(taskHealthLayout)


            // Pictures and videos get no view here. Any type string not matched below is also
            // skipped silently.
            val reportsList = taskOccurrence.taskInputs?.filter { it.inputType != "pictures_videos" } ?: arrayListOf()
            reportsList.forEach { taskReport ->
                val label = taskReport.taskInputMetaExec.label
                val inputValue = taskReport.taskInputExecution?.input ?: ""
                val required = taskReport.taskInputMetaExec?.isRequired ?: false

                if (taskReport.inputType == "short_answer") {
                    val shortEvidenceView = ShortTextEvidenceView(context, taskReport, this, inputEvidenceClickListener = this)
                    shortEvidenceView.setUpInputEvidence(label, inputValue, required)
                    // Every input view is enabled only when the selected date is today, matching
                    // the disabled Submit button for other dates.
                    shortEvidenceView.enableDisableView(currentSelectedDate == LocalDate.now())
                    shortEvidenceView.htmlInputClickListener = this
                    taskHealthLayout.addView(shortEvidenceView)
                }
                if (taskReport.inputType == "paragraph") {
                    val longTextEvidenceView = LongTextEvidenceView(requireContext(), taskReport, this, inputEvidenceClickListener = this)
                    longTextEvidenceView.setUpInputEvidence(label, inputValue, required)
                    longTextEvidenceView.enableDisableView(currentSelectedDate == LocalDate.now())
                    longTextEvidenceView.htmlInputClickListener = this
                    taskHealthLayout.addView(longTextEvidenceView)
                }
                if (taskReport.inputType == "number") {
                    val numberEvidenceView = NumberEvidenceView(requireContext(), taskReport, this, inputEvidenceClickListener = this)
                    numberEvidenceView.setUpInputEvidence(label, inputValue, required)
                    numberEvidenceView.enableDisableView(currentSelectedDate == LocalDate.now())
                    numberEvidenceView.htmlInputClickListener = this
                    taskHealthLayout.addView(numberEvidenceView)
                }
                if (taskReport.inputType == "time") {
                    val timeEvidenceView = TimeEvidenceView(context, taskReport, this, inputEvidenceClickListener = this)
                    timeEvidenceView.setUpInputEvidence(label, inputValue, required)
                    timeEvidenceView.enableDisableView(currentSelectedDate == LocalDate.now())
                    timeEvidenceView.htmlInputClickListener = this
                    taskHealthLayout.addView(timeEvidenceView)
                }
                if (taskReport.inputType == "date") {
                    val dateEvidenceView = DateEvidenceView(context, taskReport, this, inputEvidenceClickListener = this)
                    dateEvidenceView.setUpInputEvidence(label, inputValue, required)
                    dateEvidenceView.enableDisableView(currentSelectedDate == LocalDate.now())
                    dateEvidenceView.htmlInputClickListener = this
                    taskHealthLayout.addView(dateEvidenceView)
                }
                if (taskReport.inputType == "date_time") {
                    val dateTimeEvidenceView = DateTimeEvidenceView(context, taskReport, this, inputEvidenceClickListener = this)
                    dateTimeEvidenceView.setUpInputEvidence(label, inputValue, required)
                    dateTimeEvidenceView.enableDisableView(currentSelectedDate == LocalDate.now())
                    dateTimeEvidenceView.htmlInputClickListener = this
                    taskHealthLayout.addView(dateTimeEvidenceView)
                }
                // The view receives the report's position among this occurrence's single choice
                // inputs. For example, with inputs [short, single A, number, single B], B gets 1.
                // The view passes the position back as choiceListPosition.
                if (taskReport.inputType == "single_choice") {
                    val reportsWithSameChoiceType = taskOccurrence.taskInputs
                        ?.filter { it.inputType == "single_choice" }
                        ?.indexOf(taskReport)
                    val singleChoiceEvidenceView = reportsWithSameChoiceType?.let {
                        SingleChoiceEvidenceView(context, taskReport, it, this, inputEvidenceClickListener = this)
                    }

                    singleChoiceEvidenceView?.setUpInputEvidence(label, inputValue, required)
                    singleChoiceEvidenceView?.enableDisableView(currentSelectedDate == LocalDate.now())
                    singleChoiceEvidenceView?.htmlInputClickListener = this
                    singleChoiceEvidenceView?.let { taskHealthLayout.addView(it) }
                }
                // Uses the same positioning as single choice, but counted among multiple choice
                // inputs only.
                if (taskReport.inputType == "multiple_choice") {
                    val reportsWithSameChoiceType = taskOccurrence.taskInputs
                        ?.filter { it.inputType == "multiple_choice" }
                        ?.indexOf(taskReport)
                    val multipleChoiceEvidenceView = reportsWithSameChoiceType?.let {
                        MultipleChoiceEvidenceView(context, taskReport, it, this, inputEvidenceClickListener = this)
                    }
                    multipleChoiceEvidenceView?.setUpInputEvidence(label, inputValue, required)
                    multipleChoiceEvidenceView?.enableDisableView(currentSelectedDate == LocalDate.now())
                    multipleChoiceEvidenceView?.htmlInputClickListener = this
                    multipleChoiceEvidenceView?.let { taskHealthLayout.addView(it) }
                }
                if (taskReport.inputType == "temperature") {
                    val temperatureChoiceEvidenceView = TemperatureEvidenceView(context, taskReport, this, inputEvidenceClickListener = this)

                    temperatureChoiceEvidenceView.setUpInputEvidence(label, inputValue, required)
                    temperatureChoiceEvidenceView.enableDisableView(currentSelectedDate == LocalDate.now())
                    temperatureChoiceEvidenceView.htmlInputClickListener = this
                    temperatureChoiceEvidenceView.let { taskHealthLayout.addView(it) }
                }
            }

            // Dividers go between occurrences only; for example, 3 occurrences get 2 dividers,
            // each 25 px tall.
            if (index < copyOfTaskOccurrenceList.size - 1) {
                val divider = View(context)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    25
                )
                params.setMargins(0, 0, 0, 0)
                divider.layoutParams = params
                divider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dialog_background))
                inputEvidenceLayout?.addView(divider)
            }
        }
    }

    /**
     * Forwards values from each evidence view to the view model. An empty [newValue] means the
     * input was cleared
     *
     * @param inputType the type of evidence that was filled
     *
     * @param choiceListPosition: This number is only used if the [inputType] is single choice
     * or multiple choice. It is the index of the task report in reference to all task reports
     * of the respective choice type
     * */
    private fun onInputFilled(
        taskOccurrence: TaskOccurrence?,
        taskReport: TaskReport?,
        newValue: String?,
        inputType: EvidenceType,
        choiceListPosition: Int?
    ) {
        // Reloads the HTML for the edited task, then forwards the value to the view model with the
        // store id. A null value becomes an empty string. Nothing is forwarded when the occurrence
        // or report is missing or there is no context.
        loadHtml(taskOccurrence)
        if (taskOccurrence != null && taskReport != null) {
            context?.apply {
                viewModel?.onSurveyInputFilled(
                    this,
                    taskOccurrence,
                    taskReport,
                    newValue ?: "",
                    inputType,
                    choiceListPosition,
                    storeId
                )
            }
        }
    }

    /***
     * Adds the corrective actions of single choice inputs back into [taskInputs]
     * */
    private fun addCorrectiveActionsExecutions(taskInputs: MutableList<TaskReport>?): List<TaskReport>? {
        // Puts corrective-action reports from the pool back into a single choice report's list
        // right after that report, before submission. The contains check prevents inserting the
        // same report twice. The index range is fixed when the loop starts, so the nested
        // addSelectedCorrectiveActions call also scans the list after each insert.
        if (taskInputs.isNullOrEmpty().not()) {
            for (i in taskInputs!!.indices) {
                val currentTaskReport = taskInputs[i]
                val correctiveActionsChoiceList = currentTaskReport.choiceList

                if (currentTaskReport.inputType == "single_choice" && correctiveActionsChoiceList != null) {
                    for (taskInputChoiceSurvey in correctiveActionsChoiceList) {
                        var correctiveActionIndex = -1
                        if (taskInputChoiceSurvey?.childTaskInputKey != null) {
                            // Corrective actions are matched by taskInputKey, equal to the
                            // choice's childTaskInputKey.
                            correctiveActionIndex = correctiveActions.indexOfFirst {
                                it.taskInputMetaExec?.taskInputKey == taskInputChoiceSurvey.childTaskInputKey
                            }

                            if (correctiveActionIndex != -1) {
                                val correctiveActionReportFound: TaskReport = correctiveActions[correctiveActionIndex]
                                if (taskInputs.contains(correctiveActionReportFound).not()) {
                                    taskInputs.add(i + 1, correctiveActionReportFound)
                                    addSelectedCorrectiveActions(taskInputs)
                                    break
                                }
                            }
                        }
                    }
                }
            }

        }

        return taskInputs?.toList()
    }

    /***
     * @param taskInputs is the list of task inputs before selected corrective actions are added
     *
     * @return a list of [TaskReport]s who have their selected corrective actions added to the list
     * */
    private fun addSelectedCorrectiveActions(taskInputs: MutableList<TaskReport>?): List<TaskReport>? {
        // Inserts, directly after each single choice report, the pool entry for the child key of
        // its currently selected choice, and marks that report as showing one. The selected choice
        // is the one whose key equals the execution's input. After each insert the whole list is
        // scanned again. A corrective action that is itself a single choice can then get its own
        // child, for example [P, C] becomes [P, C, D]. The passed list is mutated and returned.
        if (taskInputs.isNullOrEmpty().not()) {
            for (i in taskInputs!!.indices) {
                val currentTaskReport = taskInputs[i]
                val correctiveActionsChoiceList = currentTaskReport.choiceList

                if (currentTaskReport.inputType == "single_choice" && correctiveActionsChoiceList != null) {
                    for (taskInputChoiceSurvey in correctiveActionsChoiceList) {
                        var correctiveActionIndex = -1
                        if (taskInputChoiceSurvey?.childTaskInputKey != null) {
                            correctiveActionIndex = correctiveActions.indexOfFirst {
                                it.taskInputMetaExec?.taskInputKey == taskInputChoiceSurvey.childTaskInputKey
                            }


                            val selectedChoice = currentTaskReport.choiceList?.find {
                                it?.key == currentTaskReport.taskInputExecution?.input
                            }

                            val isSelected = selectedChoice == taskInputChoiceSurvey
                            if (correctiveActionIndex != -1 && isSelected) {
                                val correctiveActionReportFound: TaskReport = correctiveActions[correctiveActionIndex]
                                if (taskInputs.contains(correctiveActionReportFound).not()) {
                                    taskInputs.add(i + 1, correctiveActionReportFound)
                                    currentTaskReport.isShowingCorrectiveAction = true

                                    addSelectedCorrectiveActions(taskInputs)
                                    break
                                }
                            }
                        }
                    }
                }
            }

        }

        return taskInputs
    }

    /**
     * Like every other fill callback below, it finds the owning occurrence and forwards the value
     * with its evidence type. Only the choice callbacks pass a list position.
     */
    override fun numberEvidenceFilled(taskReport: TaskReport?, numberInput: String) {
        val taskOccurrence = getTaskOccurrenceByReport(taskReport)
        onInputFilled(taskOccurrence, taskReport, numberInput, EvidenceType.NUMBER, null)
    }

    override fun dateTimeEvidenceFilled(taskReport: TaskReport?, dateTimeInput: String) {
        val taskOccurrence = getTaskOccurrenceByReport(taskReport)
        onInputFilled(taskOccurrence, taskReport, dateTimeInput, EvidenceType.DATETIME, null)
    }

    override fun timeEvidenceFilled(taskReport: TaskReport?, timeInput: String) {
        val taskOccurrence = getTaskOccurrenceByReport(taskReport)
        onInputFilled(taskOccurrence, taskReport, timeInput, EvidenceType.TIME, null)
    }

    override fun dateEvidenceFilled(taskReport: TaskReport?, dateInput: String) {
        val taskOccurrence = getTaskOccurrenceByReport(taskReport)
        onInputFilled(taskOccurrence, taskReport, dateInput, EvidenceType.DATE, null)
    }

    /**
     * A single choice answer can change which corrective actions appear. The scroll position is
     * saved before the column is rebuilt, because the rebuild removes every view.
     * handleCorrectiveActions runs before setUpInputEvidenceUI, so the rebuilt column reflects the
     * updated taskInputs.
     */
    override fun singleChoiceEvidenceFilled(
        taskReport: TaskReport?,
        singleChoiceInput: String,
        choiceListPosition: Int,
        childTaskInputKey: String?
    ) {
        val taskOccurrence = getTaskOccurrenceByReport(taskReport)
        onInputFilled(taskOccurrence, taskReport, singleChoiceInput, EvidenceType.SINGLECHOICE, choiceListPosition)
        scrollPositionsXY = Pair(inputEvidenceLayoutScrollView?.scrollX ?: 0, inputEvidenceLayoutScrollView?.scrollY ?: 0)
        handleCorrectiveActions(taskOccurrence, taskReport, childTaskInputKey)
        setUpInputEvidenceUI(taskOccurrence)
    }

    override fun multipleChoiceEvidenceFilled(taskReport: TaskReport?, multipleChoiceInput: String, choiceListPosition: Int) {
        val taskOccurrence = getTaskOccurrenceByReport(taskReport)
        onInputFilled(taskOccurrence, taskReport, multipleChoiceInput, EvidenceType.MULTIPLECHOICE, choiceListPosition)
    }

    override fun temperatureEvidenceFilled(taskReport: TaskReport?, temperatureInput: String) {
        val taskOccurrence = getTaskOccurrenceByReport(taskReport)
        onInputFilled(taskOccurrence, taskReport, temperatureInput, EvidenceType.TEMPERATURE, null)
    }

    override fun longEvidenceFilled(taskReport: TaskReport?, longInput: String) {
        val taskOccurrence = getTaskOccurrenceByReport(taskReport)
        onInputFilled(taskOccurrence, taskReport, longInput, EvidenceType.LONGTEXT, null)
    }

    override fun shortEvidenceFilled(taskReport: TaskReport?, shortInput: String) {
        val taskOccurrence = getTaskOccurrenceByReport(taskReport)
        onInputFilled(taskOccurrence, taskReport, shortInput, EvidenceType.SHORTTEXT, null)
    }

    /***
     * Method that retrieves the [TaskOccurrence] that owns the [TaskReport] provided.
     *
     * @param taskReport whose [TaskOccurrence] match is being sought
     *
     * @return The first [TaskOccurrence] with a task input whose meta exec key matches the [TaskReport]'s.
     * [null] if no such [TaskOccurrence] can be found
     * */
    private fun getTaskOccurrenceByReport(taskReport: TaskReport?): TaskOccurrence? {
        var taskOccurrenceFound: TaskOccurrence? = null

        for (taskOccurrence in copyOfTaskOccurrenceList) {
            val taskInputs = taskOccurrence.taskInputs

            if (!taskInputs.isNullOrEmpty() && taskInputs.any { it.taskInputMetaExec?.key == taskReport?.taskInputMetaExec?.key }) {
                taskOccurrenceFound = taskOccurrence
                break
            }
        }

        return taskOccurrenceFound
    }

    /**
     * Pool of corrective-action reports taken out of the occurrences, shared across all of them.
     * evaluateTaskInputsWithCorrectiveActions keeps at most one entry per taskInputKey by removing
     * any older entry before adding.
     */
    private val correctiveActions: ArrayList<TaskReport> = ArrayList()
    /**
     * Working copy of one occurrence's inputs, set by handleCorrectiveActions. deleteRows,
     * evaluateReportsWithCorrectiveActions and clearReport all index into it, so it must be set
     * before they run.
     */
    private var reports: MutableList<TaskReport>? = ArrayList()

    /**
     * Moves the corrective actions of single choice inputs out of each task occurrence into [correctiveActions]
     * and adds back only those of the selected choices
     * */
    private fun evaluateTaskInputsWithCorrectiveActions() {
        // For each occurrence, moves every report that some single choice option points to into
        // the pool, resets the showing flags, then adds back only the children of selected
        // choices. The local reports list hides the field of the same name.
        for (taskOccurrence in copyOfTaskOccurrenceList) {
            val removeIndexes = ArrayList<Int>()
            val reports = taskOccurrence.taskInputs?.toMutableList()

            if (reports != null) {
                for (i in reports.indices) {
                    if (reports[i].inputType == "single_choice") {
                        reports[i].isShowingCorrectiveAction = false
                        if (reports[i].choiceList != null) {
                            for (choiceItem in reports[i].choiceList!!) {
                                if (choiceItem?.childTaskInputKey != null) {
                                    val correctiveAction = reports.indexOfFirst {
                                        it.taskInputMetaExec?.taskInputKey == choiceItem.childTaskInputKey
                                    }

                                    if (correctiveAction != -1) {
                                        // Replacing the old entry keeps the pool in step with the
                                        // latest report objects after copies are made or rebuilt.
                                        correctiveActions.removeAll { it.taskInputMetaExec?.taskInputKey == choiceItem.childTaskInputKey }
                                        correctiveActions.add(reports[correctiveAction])
                                        removeIndexes.add(correctiveAction)
                                    }
                                }
                            }
                        }
                    }
                }

                // distinct drops an index recorded twice when two choices share a child key.
                // Removing in descending order keeps the remaining indexes valid; for example, [2,
                // 4] removes 4, then 2.
                removeIndexes.distinct().sortedDescending().forEach { reports.removeAt(it) }
                taskOccurrence.taskInputs = addSelectedCorrectiveActions(reports)?.toList()
            }
        }
    }

    /**
     * Shows the corrective action of the choice selected in [chosenReport], or removes the corrective
     * action shown when the selected choice has none
     * */
    private fun handleCorrectiveActions(taskOccurrence: TaskOccurrence?, chosenReport: TaskReport?, childTaskInputKey: String?) {
        // Works on a copy of the occurrence's inputs and writes it back at the end. If the new
        // choice has a corrective action not yet shown, any action the report was already showing
        // is removed and the new one is inserted right after the report. If the new choice has
        // none, any action shown is removed.
        if (chosenReport != null && chosenReport.inputType == "single_choice") {
            // The pool entry for the chosen option's child key, or null when that option has no
            // corrective action.
            val correctiveActionTaskReport = correctiveActions.firstOrNull { it.taskInputMetaExec?.taskInputKey == childTaskInputKey }

            reports = taskOccurrence?.taskInputs?.toMutableList()

            val indexOfChosenReport = reports?.indexOfFirst {
                it.taskInputMetaExec == chosenReport.taskInputMetaExec
            }

            if (correctiveActionTaskReport != null) {
                if (reports?.contains(correctiveActionTaskReport) == false) {
                    //To avoid the risk of having dulicate corrective actions added

                    if (chosenReport.isShowingCorrectiveAction) {
                        // A shown corrective action is always inserted directly after its report,
                        // so the next row is taken as the displayed one.
                        val correctiveActionAlreadyDisplayed = if (indexOfChosenReport != null) {
                            reports?.get(indexOfChosenReport + 1)
                        } else {
                            null
                        }

                        if (indexOfChosenReport != null) {
                            deleteRows(taskOccurrence, chosenReport, indexOfChosenReport, correctiveActionAlreadyDisplayed)
                        }
                    }

                    // The index comes from the unchanged taskInputs. deleteRows removes only rows
                    // after the chosen report, so the chosen report's position in reports is the
                    // same.
                    val chosenReportIndex = taskOccurrence?.taskInputs?.indexOf(chosenReport)

                    if (chosenReportIndex != null) {
                        reports?.add(chosenReportIndex + 1, correctiveActionTaskReport)
                    }

                    chosenReport.isShowingCorrectiveAction = true
                    // Tells the view model the corrective action is now part of the occurrence
                    // (isRemoved is false).
                    updateInputExec(taskOccurrence, correctiveActionTaskReport, false)
                }
            } else {
                if (chosenReport.isShowingCorrectiveAction) {
                    val correctiveActionAlreadyDisplayed = if (indexOfChosenReport != null) {
                        reports?.get(indexOfChosenReport + 1)
                    } else {
                        null
                    }

                    if (indexOfChosenReport != null) {
                        deleteRows(taskOccurrence, chosenReport, indexOfChosenReport, correctiveActionAlreadyDisplayed)
                    }
                }
            }

            taskOccurrence?.taskInputs = reports?.toList()
        }
    }

    /**
     * Walks down nested corrective actions shown below a removed one and collects their row
     * indexes. For example, with P at 3, its action C at 4 and C's own action D at 5, it is called
     * with C and 4, adds 5, and stops at D, which shows nothing. It returns [5].
     */
    private fun evaluateReportsWithCorrectiveActions(
        shownCorrectiveAction: TaskReport?,
        shownCorrectiveActionIndex: Int
    ): MutableList<Int> {
        var evaluationOfReport = true
        var shownCorrectiveAction1 = shownCorrectiveAction
        var shownCorrectiveActionIndex1 = shownCorrectiveActionIndex
        val indexesToBeRemoved = ArrayList<Int>()

        while (evaluationOfReport) {
            var correctiveActionOfCorrectiveAction: TaskReport? = null
            // Only a single choice corrective action that is itself showing an action can have a
            // nested row to remove.
            val hasCorrectiveActionOfCorrectiveActionShowing = shownCorrectiveAction1 != null &&
                shownCorrectiveAction1.inputType == "single_choice" && shownCorrectiveAction1.isShowingCorrectiveAction

            //Check if corrective action is also showing its corrective action
            if (hasCorrectiveActionOfCorrectiveActionShowing) {
                //If there's a selected choice with a input, it counts as a corrective action of corrective action
                var fromSelectedChoice = false
                shownCorrectiveAction1?.choiceList?.forEach { taskChoice ->
                    if (taskChoice?.childTaskInputKey != null) {
                        // The row directly after the current corrective action counts as nested
                        // only if its key matches one of that action's choice child keys.
                        val corrActCorrAct = reports?.get(shownCorrectiveActionIndex1 + 1)
                        if (corrActCorrAct?.taskInputMetaExec?.taskInputKey == taskChoice.childTaskInputKey) {
                            fromSelectedChoice = true
                            indexesToBeRemoved.add(shownCorrectiveActionIndex1 + 1)
                        }
                    }
                }

                shownCorrectiveActionIndex1 += 1
                correctiveActionOfCorrectiveAction = reports?.get(shownCorrectiveActionIndex1)

                if (correctiveActionOfCorrectiveAction != null && fromSelectedChoice) {
                    shownCorrectiveAction1 = correctiveActionOfCorrectiveAction
                }

                if (indexesToBeRemoved.isNotEmpty()) {
                    continue
                }
            }

            evaluationOfReport = false
        }


        // Reversed so that the largest index comes first, which keeps the smaller indexes valid as
        // rows are removed.
        return indexesToBeRemoved.reversed().toMutableList()
    }

    /**
     * The row after [shownCorrectiveActionIndex] and the corrective actions shown by [shownCorrectiveAction]
     * are removed, [affectedReport] is marked as no longer showing a corrective action
     * */
    private fun deleteRows(taskOccurrence: TaskOccurrence?, affectedReport: TaskReport?, shownCorrectiveActionIndex: Int, shownCorrectiveAction: TaskReport?) {

        // The row right after the chosen report is appended last, after its nested rows. In the
        // earlier example the order becomes [5, 4], so D is removed before C.
        val indexesToBeRemoved =
            evaluateReportsWithCorrectiveActions(shownCorrectiveAction, shownCorrectiveActionIndex + 1)
        indexesToBeRemoved.add(shownCorrectiveActionIndex + 1)

        // Each removed row first has its value cleared in the view model and its removal reported,
        // then leaves reports. Its own showing flag is reset, so it starts clean if it is shown
        // again.
        indexesToBeRemoved.forEach { i ->
            val taskReport = reports?.get(i)
            clearReport(taskReport)

            if (taskReport != null) {
                updateInputExec(taskOccurrence, taskReport, true)
            }

            reports?.removeAt(i)

            if (taskReport != null && taskReport.inputType == "single_choice") {
                taskReport.isShowingCorrectiveAction = false
            }
        }

        affectedReport?.isShowingCorrectiveAction = false
    }

    /**
     * Clears a removed report by sending an empty value of its type through onInputFilled. It runs
     * before the row leaves reports, so choice positions are still counted with the row present.
     * Any other type is left unchanged.
     */
    private fun clearReport(affectedTaskReportToBeRemoved: TaskReport?) {
        when (affectedTaskReportToBeRemoved?.inputType) {
            "short_answer" -> {
                onInputFilled(
                    getTaskOccurrenceByReport(affectedTaskReportToBeRemoved),
                    affectedTaskReportToBeRemoved,
                    "",
                    EvidenceType.SHORTTEXT,
                    null
                )
            }
            "number" -> onInputFilled(
                getTaskOccurrenceByReport(affectedTaskReportToBeRemoved),
                affectedTaskReportToBeRemoved, "", EvidenceType.NUMBER, null
            )
            "paragraph" -> onInputFilled(
                getTaskOccurrenceByReport(affectedTaskReportToBeRemoved),
                affectedTaskReportToBeRemoved, "", EvidenceType.LONGTEXT, null
            )
            "date_time" -> onInputFilled(
                getTaskOccurrenceByReport(affectedTaskReportToBeRemoved),
                affectedTaskReportToBeRemoved, "", EvidenceType.DATETIME, null
            )
            "time" -> onInputFilled(
                getTaskOccurrenceByReport(affectedTaskReportToBeRemoved),
                affectedTaskReportToBeRemoved, "", EvidenceType.TIME, null
            )
            "date" -> onInputFilled(
                getTaskOccurrenceByReport(affectedTaskReportToBeRemoved),
                affectedTaskReportToBeRemoved, "", EvidenceType.DATE, null
            )
            "temperature" -> onInputFilled(
                getTaskOccurrenceByReport(affectedTaskReportToBeRemoved),
                affectedTaskReportToBeRemoved, "", EvidenceType.TEMPERATURE, null
            )
            "single_choice" -> {
                // The position is counted among single choice entries of the working reports list,
                // in the same way as the positions given to the views.
                val filteredSpecificList = reports?.filter { it.inputType == "single_choice" }
                onInputFilled(
                    getTaskOccurrenceByReport(affectedTaskReportToBeRemoved),
                    affectedTaskReportToBeRemoved,
                    "", EvidenceType.SINGLECHOICE,
                    filteredSpecificList?.indexOf(affectedTaskReportToBeRemoved)
                )
            }
            "multiple_choice" -> {
                val filteredSpecificList = reports?.filter { it.inputType == "multiple_choice" }
                onInputFilled(
                    getTaskOccurrenceByReport(affectedTaskReportToBeRemoved),
                    affectedTaskReportToBeRemoved,
                    "",
                    EvidenceType.MULTIPLECHOICE,
                    filteredSpecificList?.indexOf(affectedTaskReportToBeRemoved)
                )
            }
        }
    }

    /**
     * Colors the first line with textColor and everything from the first newline on in medium
     * gray. For example, "Fridge\nBack room" gets "Fridge" in textColor and "\nBack room" in gray.
     * Empty text returns an unstyled SpannableString.
     */
    private fun getDisplayString(text: String, textColor: Int): SpannableString {
        val lines: ArrayList<String>
        var spannableString: SpannableString
        return if (text.isNotEmpty()) {
            lines = ArrayList(text.split("\n"))

            val displayedText =
                (if (lines.isEmpty()) {
                    text
                } else {
                    lines.first()
                })

            if (lines.isEmpty()) {
                lines.add(displayedText)
            } else {
                lines[0] = displayedText
            }

            val concatenatedText = lines.joinToString("\n")
            spannableString = SpannableString(concatenatedText)

            val colorSpan = ForegroundColorSpan(textColor)
            // Without a newline the first-line span covers the whole text.
            val firstLineEndIndex = if (concatenatedText.contains("\n")) concatenatedText.indexOf("\n") else concatenatedText.length
            spannableString.setSpan(colorSpan, 0, firstLineEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val secondaryTextColor = ContextCompat.getColor(requireContext(), ColorIds.medium_gray)

            if (lines.size > 1) {

                spannableString.setSpan(
                    ForegroundColorSpan(secondaryTextColor),
                    concatenatedText.indexOf("\n"),
                    concatenatedText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            spannableString
        } else {
            spannableString = SpannableString(text)
            spannableString
        }
    }

    /**
     * Reloads the HTML for the task, then tells the view model that a corrective-action report was
     * added (isRemoved false) or removed (true). Nothing is sent without an occurrence or a
     * context.
     */
    private fun updateInputExec(taskOccurrence: TaskOccurrence?, childTaskReport: TaskReport, isRemoved: Boolean) {
        loadHtml(taskOccurrence)

        if (taskOccurrence != null) {
            context?.apply {
                viewModel?.onSurveyUpdateCorrectiveAction(
                    this,
                    taskOccurrence,
                    childTaskReport,
                    isRemoved,
                    storeId
                )
            }
        }
    }
}
