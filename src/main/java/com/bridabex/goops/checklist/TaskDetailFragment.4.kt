package com.bridabex.goops.checklist

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.q_2
import androidx.lifecycle.G_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.FileAttachmentAdapter
import adapters.StepListAdapter
import app.evidence.ImageViewerDialog
import com.bridabex.checklist.ChecklistSingleton
import com.bridabex.checklist.businesslogic.model.FileAttachment
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.ui.views.inputEvidenceViews.DateEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.DateTimeEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.LongTextEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.MultipleChoiceEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.NumberEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.ShortTextEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.SingleChoiceEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.TemperatureEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.TimeEvidenceView
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.getTodaysAssignments
import com.bridabex.checklist.utilities.bus.ChecklistMainBus
import com.bridabex.goops.R
import com.bridabex.goops.manager.AppSettings2 as AppSettings
import media.MediaItem
import com.bridabex.media.MediaModuleMainActivity
import im.delight.android.webview.AdvancedWebView
import kotlin.u_2
import org.threeten.bp.g_2
import org.threeten.bp.i_2

class TaskDetailFragment : q_2(), View.OnClickListener, DateEvidenceView.DateEvidenceViewListener,
    ShortTextEvidenceView.ShortEvidenceViewListener, LongTextEvidenceView.LongEvidenceViewListener,
    NumberEvidenceView.NumberEvidenceViewListener, DateTimeEvidenceView.DateTimeEvidenceViewListener,
    TimeEvidenceView.TimeEvidenceViewListener, SingleChoiceEvidenceView.SingleChoiceEvidenceViewListener,
    MultipleChoiceEvidenceView.MultipleChoiceEvidenceViewListener,
    TemperatureEvidenceView.TemperatureEvidenceViewListener {

    companion object {
        // Creates the fragment for the given occurrence, selected date and listener
        fun newInstance(
            taskOccurrence: TaskOccurrence,
            dateSelected: g_2,
            taskMainFragmentListener: ChecklistView
        ): TaskDetailFragment {
            // The occurrence, date and listener are all set on the new instance before it is
            // returned.
            val fragment = TaskDetailFragment()
            fragment.getOccurrenceHolder().q(taskOccurrence)
            fragment.selectedDate = dateSelected
            fragment.listener = taskMainFragmentListener
            return fragment
        }
    }

    private var listener: ChecklistView? = null
        private set


    private var occurrenceLiveData = G_2<TaskOccurrence>()
    private var disposable: u_2? = null

    private var viewModel: ChecklistViewModel? = null

    private var dueLabelView: TextView? = null
    private var dateContainer: LinearLayout? = null
    private var dueWarningText: TextView? = null
    private var cameraLayout: RelativeLayout? = null

    private var scrollView: NestedScrollView? = null

    private var headerTv: TextView? = null

    private var assigneeView: TextView? = null

    private var htmlToggleIcon: ImageView? = null
    private var collapsedLayout: LinearLayout? = null

    private var helpWebView: AdvancedWebView? = null
    private var checkboxContainer: LinearLayout? = null
    private var descriptionArrow: ImageView? = null

    private var progressLabel: TextView? = null
    private var stepsAdapter: StepListAdapter? = null
    private var checkedSteps: ArrayList<Any> = ArrayList()

    private var stepsHeader: LinearLayout? = null
    private var stepsToggleIcon: ImageView? = null
    private var arrowIcon: ImageView? = null

    private var attachmentRecycler: RecyclerView? = null
    private var attachmentContainer: LinearLayout? = null
    private var attachmentAdapter: FileAttachmentAdapter? = null
    private var attachments: ArrayList<Any> = ArrayList()

    private var addButton: ImageButton? = null

    private var attachmentPreviousButton: ImageButton? = null
    private var attachmentEnlargeButton: ImageButton? = null

    private var firstLoad: Boolean = true

    private var editable: Boolean = false

    /**
     * selectedDate must be set through newInstance before the fragment binds. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedDate: g_2
    private var hasTodaysAssignments: Boolean = false

    // Binds a task occurrence to the detail views: due warning, labels, description, attachments and steps
    private fun bindTaskOccurrence(taskOccurrence: TaskOccurrence) {
        // A null isTaskEnabled counts as disabled for select-all.
        listener?.setSelectAllEnabled(taskOccurrence.isTaskEnabled == true, editable)

        dateContainer?.apply {
            var visibility = View.VISIBLE
            // The due warning is hidden in edit mode and for enabled tasks. In those cases no text
            // is computed and the previous text stays on dueWarningText.
            if (ChecklistSingleton.getInstance()?.isEditMode == true || taskOccurrence.isTaskEnabled == true) {
                visibility = View.GONE
            } else {
                dueWarningText?.let { dueWarning ->
                    val text: String
                    // The first matching branch picks the warning text, so reordering these checks
                    // changes which message wins. Any case not matched more specifically falls
                    // back to the previous-days text.
                    if (selectedDate.x(g_2.h0().e0(1))) {
                        text = getString(R.string.task_due_warning_previous_days)
                    } else if (selectedDate.w(g_2.h0())) {
                        text = getString(R.string.checklist_task_past_due_warning_future_days)
                    } else if (ChecklistUtilities.isUsingAdvancedChecklist(selectedDate)) {
                        val openingTime = AppSettings.locationOpeningTime
                        // The before-business-day text needs three things: a configured opening
                        // time, the i_2 check against it, and a selectedDate equal to g_2.h0().
                        // Missing any of them drops to the next branches.
                        if (openingTime != null && i_2.H().D(openingTime) && selectedDate == g_2.h0()) {
                            text = getString(R.string.task_due_warning_before_business_day)
                        } else if (AppSettings.isDebugTrackingEnabled()) {
                            // The past-due text is reachable only while debug tracking is enabled
                            // and the occurrence has a time-limit end time. Otherwise the
                            // previous-days text is shown.
                            if (taskOccurrence.timeLimit?.endTime != null && i_2.H().A(taskOccurrence.timeLimit?.endTime)) {
                                text = getString(R.string.checklist_task_past_due_warning)
                            } else {
                                text = getString(R.string.task_due_warning_previous_days)
                            }
                        } else {
                            text = getString(R.string.task_due_warning_previous_days)
                        }
                    } else {
                        text = getString(R.string.task_due_warning_previous_days)
                    }
                    dueWarning.text = text
                }
            }
            // Visibility is applied once, after the branch above has settled it.
            this.visibility = visibility
        }

        // Old attachment views are removed so a rebind does not stack them on the previous
        // occurrence's views.
        if(attachmentContainer != null){
            attachmentContainer!!.removeAllViews()
        }

        // Checked steps are reset and the adapter notified, so checks from a previously bound
        // occurrence are not shown.
        checkedSteps.clear()
        stepsAdapter?.notifyDataSetChanged()

        // Each bind starts as a first load again.
        firstLoad = true

        // All collapse arrows return to 90 degrees and the collapsed layout is hidden.
        // updateDetailVisibility and the scroll to top run only after this reset.
        stepsToggleIcon?.rotation = 90f

        descriptionArrow?.rotation = 90f
        htmlToggleIcon?.rotation = 90f
        arrowIcon?.rotation = 90f

        collapsedLayout?.visibility = View.GONE

        updateDetailVisibility()
        scrollView?.scrollTo(0, 0)

        // A null areStepsCheckable is handled the same as false.
        val areStepsCheckable = taskOccurrence.taskMetaExec.areStepsCheckable

        if (areStepsCheckable == true) {
            progressLabel?.text = getString(
                R.string.todo_label_checkable,
                formatCompletedSteps(taskOccurrence.execution?.completedSteps.toString())
            )

            ChecklistMainBus.getInstance()?.sendLogLine(
                "Has tasks checkable",
                "Task details",
                "[taskKey = ${taskOccurrence.taskMetaExec.taskKey} | taskMetaExecKey = ${occurrenceLiveData.e()?.taskMetaExec?.key}]"
            )

            setupStepsList()
        } else {
            renderSteps(taskOccurrence.stepMetaExecList)
            ChecklistMainBus.getInstance()?.sendLogLine(
                "Doesn't have tasks checkable",
                "Task details",
                "[taskKey = ${taskOccurrence.taskMetaExec.taskKey} | taskMetaExecKey = ${occurrenceLiveData.e()?.taskMetaExec?.key}]"
            )

            progressLabel?.text = getString(R.string.todo_label_uncheckable)
        }

        bindOccurrence(taskOccurrence)
        updateStatusLabel(taskOccurrence)

        // Advanced-checklist content needs both a non-empty title and a non-empty description. The
        // other path only needs a non-null description, so an empty one still shows the section.
        if (taskOccurrence.fromAdvancedChecklist) {
            val nomeTaskAdditionalContent = taskOccurrence.nomeTaskAdditionalContent
            val title = nomeTaskAdditionalContent?.title
            val description = nomeTaskAdditionalContent?.htmlDescription
            if (nomeTaskAdditionalContent != null && !title.isNullOrEmpty() && !description.isNullOrEmpty()) {
                showHtmlSection(nomeTaskAdditionalContent.htmlDescription ?: "", nomeTaskAdditionalContent)
                // The click listener captures this occurrence's additional content and is replaced
                // on every bind.
                htmlToggleIcon?.setOnClickListener { v ->
                    onHtmlSectionToggleClick(nomeTaskAdditionalContent, v)
                }
            } else {
                checkboxContainer?.visibility = View.GONE
                helpWebView?.visibility = View.GONE
                htmlToggleIcon?.visibility = View.GONE
            }
        } else {
            val description = taskOccurrence.taskMetaExec.htmlDescription
            if (description != null) {
                showHtmlSection(description, taskOccurrence.nomeTaskAdditionalContent)
                htmlToggleIcon?.setOnClickListener { v ->
                    onHtmlCollapseToggleClick(description, v)
                }
            } else {
                checkboxContainer?.visibility = View.GONE
                helpWebView?.visibility = View.GONE
                htmlToggleIcon?.visibility = View.GONE
            }
        }

        val itemsList = taskOccurrence.taskFiles
        showAttachments(itemsList)

        // When attachments is empty, no adapter, layout manager or click listeners are assigned
        // here.
        if (attachments.isNotEmpty()) {
            attachmentPreviousButton?.setOnClickListener(this)
            addButton?.setOnClickListener(this)
            attachmentAdapter = FileAttachmentAdapter(attachments, context ,object :
                FileAttachmentAdapter.OnFileClickListener {
                override fun onFileClick(fileAttachment: FileAttachment?, position: Int){

                    ChecklistMainBus.getInstance()?.sendLogLine("Opening attachment ${fileAttachment?.type} named ${(taskSteps[position] as FileAttachment).name}", "Task details", "")


                    if (fileAttachment != null) {
                        // Type matching is exact and case-sensitive against "pdf", "image" and
                        // "video". Any other type, or a null type, opens nothing.
                        if (fileAttachment.type != null && fileAttachment.type!!.equals("pdf")) {

                            val intent = Intent(requireContext(), MediaModuleMainActivity::class.java)
                            val mediaItems:ArrayList<MediaItem> = ArrayList()
                            // The viewer receives a one-item list built from the taskSteps entry
                            // at the clicked position.
                            mediaItems.add(MediaItem(null, (taskSteps[position] as FileAttachment).name, (taskSteps[position] as FileAttachment).url, "", "PDF", "ONLINE", (taskSteps[position] as FileAttachment).type))
                            intent.putParcelableArrayListExtra("MEDIA_ITEMS", mediaItems)
                            intent.putExtra("MEDIA_STARTING_POSITION", position)
                            intent.putExtra("diskThreshold", density)

                            startActivity(intent)

                        } else if (fileAttachment != null) {
                            if (fileAttachment.type != null && fileAttachment.type!!.equals("image")) {
                                // Every entry in taskSteps must be a FileAttachment. Otherwise the
                                // cast inside the filter throws ClassCastException.
                                val allImages = taskSteps.filter { (it as FileAttachment).type == "image" } as ArrayList<Any>

                                if (allImages.isNotEmpty()) {


                                    if (isTablet) {
                                        mediaPager?.setCurrentItem(allImages.indexOf(fileAttachment), true)
                                        containerLayout?.visibility = View.VISIBLE
                                        scheduleScrollButtonUpdate()
                                    } else {
                                        val newPosition = allImages.indexOf( taskSteps[position])
                                        // On phones, an image not found in allImages opens no
                                        // dialog. The tablet branch passes the index to the pager
                                        // without this check.
                                        if (newPosition != -1) {

                                            ImageViewerDialog(allImages, newPosition, density, taskSteps).show(childFragmentManager, "")

                                        }
                                    }
                                }
                            } else if (fileAttachment != null) {
                                if (fileAttachment.type != null && fileAttachment.type!!.equals("video")) {
                                    val intent = Intent(requireContext(), MediaModuleMainActivity::class.java)
                                    val mediaItems:ArrayList<MediaItem> = ArrayList()
                                    mediaItems.add(MediaItem(null, (taskSteps[position] as FileAttachment).name, (taskSteps[position] as FileAttachment).url, "", "VIDEO", "ONLINE", (taskSteps[position] as FileAttachment).type))
                                    intent.putParcelableArrayListExtra("MEDIA_ITEMS", mediaItems)
                                    intent.putExtra("MEDIA_STARTING_POSITION", position)
                                    intent.putExtra("diskThreshold", density)

                                    startActivity(intent)
                                }
                            }
                        }
                    }
                }

            })

            // Attachments scroll horizontally in layout order.
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            attachmentRecycler?.layoutManager = layoutManager
            attachmentRecycler?.adapter = attachmentAdapter
        }

        val stepMetaExecList = taskOccurrence.stepMetaExecList

        // The header toggle captures the checkable flag and the step list of the occurrence bound
        // at this moment.
        stepsHeader?.setOnClickListener { v ->
            onStepsCollapseToggleClick(areStepsCheckable, stepMetaExecList, v)
        }



        if (areStepsCheckable == true) {
            updateSteps(stepMetaExecList)
        } else {
            renderSteps(stepMetaExecList)
        }

        // Evidence views are rebuilt after the steps have been set up.
        rebuildEvidenceViews()

        // Assignments are matched against a value derived from selectedDate, not the device clock.
        val today = selectedDate.T()
        val todaysAssignments = occurrenceLiveData.e()?.taskUserAssignmentAssoc?.let {
            getTodaysAssignments(it, today.toString())
        }

        // The flag is false when there is no assignment association or no assignment matches.
        hasTodaysAssignments = !todaysAssignments.isNullOrEmpty()
    }

}
