package com.bridabex.goops.checklist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.businesslogic.model.FileAttachment
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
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
import com.bridabex.checklist.utilities.EvidenceType
import com.bridabex.checklist.utilities.bus.ChecklistMainBus
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.media.MediaModuleMainActivity
import dao.UsersDao
import im.delight.android.webview.AdvancedWebView
import java.util.ArrayList
import media.MediaItem
import org.threeten.bp.g_2
import permission.PermissionHelper

class TaskDetailFragment :
    Fragment(),
    DateEvidenceView.DateEvidenceViewListener,
    ShortTextEvidenceView.ShortEvidenceViewListener,
    LongTextEvidenceView.LongEvidenceViewListener,
    NumberEvidenceView.NumberEvidenceViewListener,
    DateTimeEvidenceView.DateTimeEvidenceViewListener,
    TimeEvidenceView.TimeEvidenceViewListener,
    SingleChoiceEvidenceView.SingleChoiceEvidenceViewListener,
    MultipleChoiceEvidenceView.MultipleChoiceEvidenceViewListener,
    TemperatureEvidenceView.TemperatureEvidenceViewListener,
    View.OnClickListener {

    companion object {
        fun newInstance(
            taskOccurrence: TaskOccurrence,
            dateSelected: g_2,
            taskMainFragmentListener: ChecklistView
        ): TaskDetailFragment {
            val taskDetailFragment = TaskDetailFragment()
            // The occurrence, date and listener are set on the instance, not through fragment
            // arguments, and must be set before the fragment is attached.
            taskDetailFragment.occurrenceHolder.q(taskOccurrence)
            taskDetailFragment.setSelectedDate(dateSelected)
            taskDetailFragment.setListener(taskMainFragmentListener)

            return taskDetailFragment
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.attachmentEnlarge -> {
                // Only attachments of type "image" are shown in the pager, so the pager position
                // indexes this filtered list, not the full attachments list.
                val filteredAttachments = attachments.filter { it.type == "image" }
                if (filteredAttachments.isNotEmpty()) {
                    // Falls back to the first image when the pager is not bound.
                    val position = imagePager?.currentItem ?: 0
                    val attachment = filteredAttachments[position]

                    val intent = Intent(requireContext(), MediaModuleMainActivity::class.java)
                    // The viewer receives just the one selected image, which is why the starting
                    // position is always 0.
                    val mediaItems = arrayListOf(
                        MediaItem(
                            name = attachment.name,
                            filePath = attachment.url,
                            thumbnailPath = "",
                            type = "IMAGE",
                            source = "ONLINE",
                            description = attachment.type
                        )
                    )
                    intent.putParcelableArrayListExtra("MEDIA_ITEMS", mediaItems)
                    intent.putExtra("MEDIA_STARTING_POSITION", 0)
                    intent.putExtra("diskThreshold", density)
                    startActivity(intent)
                }
            }


            R.id.assigneTextView -> {
                // The assignee message only opens when there are assignments for today.
                if (hasTodaysAssignments) {
                    showAssigneeMessage(assigneeTextView?.text.toString())
                }
            }
            R.id.attachmentPrevious -> {
                attachmentRecycler?.G1(0)
            }
            R.id.attachmentNext -> {
               attachmentRecycler?.x1(attachments.lastIndex)
            }
            R.id.attachmentClose -> {
                // Hides the image section before collapsing it.
                collapsedLayout?.visibility = View.GONE
                collapseImageSection()
            }
            R.id.checklistNotExecutableClose -> {
                // Hides the "not executable" notice for the selected date.
                dateContainer?.visibility = View.GONE
            }
        }
    }

    private var occurrenceLiveData: MutableLiveData<TaskOccurrence?> = MutableLiveData()
    private var density = 0f
    private var cameraEnabled = false
    private var userPool: UsersDao? = null
    private var viewModel: ChecklistViewModel? = null
    private var permissionHelper: PermissionHelper? = null
    private var cameraLayout: RelativeLayout? = null
    private var imagePager: ViewPager? = null
    private var mediaRecycler: RecyclerView? = null
    private var attachmentRecycler: RecyclerView? = null
    private var attachmentsContainer: RelativeLayout? = null
    private var arrowButton: ImageView? = null
    private var locationTextView: TextView? = null
    private var taskDetailsName: TextView? = null
    private var severityTextView: TextView? = null
    private var assigneeView: TextView? = null
    private var assigneeTextView: TextView? = null
    private var categoryTextView: TextView? = null
    private var checklistNameView: TextView? = null
    private var dueWarningText: TextView? = null
    private var footerLayout: RelativeLayout? = null
    private var isTablet = SubWayApplication.isTablet
    private var listener: ChecklistView? = null
    private var collapsedLayout: LinearLayout? = null
    private var separatorView: View? = null
    private var attachmentContainer: LinearLayout? = null
    private var attachmentPrevious : ImageButton? = null
    private var dateContainer : LinearLayout? = null
    private var checklistNotExecutableCloseImage: ImageView? = null
    private var hasTodaysAssignments = false
    private var attachmentCloseButton : ImageButton? = null
    private var addButton: ImageButton? = null
    private var attachmentEnlargeButton : ImageButton? = null
    private var editable = false
    private var scrollView: NestedScrollView? = null

    private var attachments = arrayListOf<FileAttachment>()
    private var checkedSteps = arrayListOf<TaskReport>()
    private var evidenceContainer: LinearLayout? = null

    private var complexityLabelText: TextView? = null
    private var assigneeLabelText: TextView? = null
    private var categoryLabelText: TextView? = null
    private var checklistLabelText: TextView? = null
    private var commentView: TextView? = null
    private var progressLabel: TextView? = null
    private var actionLayout: RelativeLayout? = null
    private var checkboxContainer: LinearLayout? = null
    private var stepsHeader: LinearLayout? = null
    private var descriptionArrow: ImageView? = null
    private var stepsToggleIcon: ImageView? = null
    private var htmlToggleIcon: ImageView? = null
    private var helpWebView: AdvancedWebView? = null
    private var dueLabelView: TextView? = null
    private var stepsRecyclerView: RecyclerView? = null
    private var helpTextView: TextView? = null

    private val pendingFiles = arrayListOf<MediaData>()

    override fun onDestroy() {
        super.onDestroy()
        // Released here because they are set up in onCreate and onViewCreated and would otherwise
        // keep views and the context alive.
        attachmentRecycler = null
        permissionHelper = null
        occurrenceLiveData.removeObservers(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Forwarded to the helper before the framework call, so the helper sees the result first.
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = ViewModelFactories.createChecklistViewModelFactory()

        permissionHelper =
            PermissionHelper(context, this,null, DeviceIdHelper.isBohaTerminal(context))
        // Logs whether the module instance exists, since the fallback view model above depends on
        // it.
        println("Checklistmodule is ${if (ChecklistModule.instance != null) "not null" else "null"}")
        Utilities.initialize(requireContext())
        viewModel = try {
            // Scoping to the parent fragment, when there is one, lets this fragment share one view
            // model with its parent and siblings.
            val vmOwner = getParentFragment() ?: this
            ViewModelProviders.of(vmOwner, factory).get(ChecklistViewModel::class.java)
            } catch (e: Exception) {
                // Fallback when the provider throws; viewModel stays null if ChecklistModule has
                // no instance, so every later use goes through a null check.
                ChecklistModule.instance?.let { ChecklistViewModel(it.repository) }
            }
        userPool = context?.let { AppDatabase.getAppDatabase(it).nomeUsersDao() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_task_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachmentRecycler = view.findViewById(R.id.taskAttachmentHolderLayout)
        // A mediaFilesLocation of 1 selects the SD card threshold and turns the camera on; any
        // other value uses the internal storage threshold with the camera off. The chosen
        // threshold is later passed to the media viewer as "diskThreshold".
        cameraEnabled = if (AppSettings2.mediaFilesLocation == 1) {
            density = AppSettings2.getSdCardThreshold()
            true
        } else {
            density = AppSettings2.getInternalStorageThreshold()
            false
        }
        // UI View bindings
        attachmentEnlargeButton= view.findViewById<ImageButton>(R.id.attachmentEnlarge)
        attachmentCloseButton= view.findViewById<ImageButton>(R.id.attachmentClose)
        checklistNotExecutableCloseImage= view.findViewById<ImageView>(R.id.checklistNotExecutableClose)
        arrowButton= view.findViewById<ImageView>(R.id.btnDetailsCollapseToggle)
        assigneeTextView = view.findViewById<TextView>(R.id.assigneTextView)
        dateContainer = view.findViewById<LinearLayout>(R.id.disabledTaskTextLayout)
        dueWarningText = view.findViewById<TextView>(R.id.pastDueTextView)
        collapsedLayout = view.findViewById<LinearLayout>(R.id.taskDetailsImageSection)
        attachmentsContainer= view.findViewById<RelativeLayout>(R.id.taskAttachmentsLayout)
        imagePager= view.findViewById<ViewPager>(R.id.imageSectionViewPager)
        separatorView= view.findViewById<View>(R.id.toDoSeparator)
        taskDetailsName= view.findViewById<TextView>(R.id.taskDetailsName)
        categoryTextView= view.findViewById<TextView>(R.id.categoryTextView)
        severityTextView= view.findViewById<TextView>(R.id.severityTextView)
        scrollView = view.findViewById<NestedScrollView>(R.id.parentScrollView)
        assigneeView = view.findViewById<TextView>(R.id.complexityTextView)
        checklistNameView = view.findViewById<TextView>(R.id.checklistTextView)
        locationTextView = view.findViewById<TextView>(R.id.locationTextView)
        attachmentPrevious = view.findViewById<ImageButton>(R.id.attachmentPrevious)
        addButton = view.findViewById<ImageButton>(R.id.attachmentNext)
        footerLayout = view.findViewById<RelativeLayout>(R.id.taskDetailsParent)
        complexityLabelText = view.findViewById<TextView>(R.id.complexity_label_txt)
        categoryLabelText = view.findViewById<TextView>(R.id.categoryLabel)
        checklistLabelText = view.findViewById<TextView>(R.id.checklist_label_txt)
        actionLayout = view.findViewById<RelativeLayout>(R.id.detailsSection)
        assigneeLabelText = view.findViewById<TextView>(R.id.assignee_label_txt)
        stepsRecyclerView = view.findViewById<RecyclerView>(R.id.toDoHolderLayoutCheckable)
        descriptionArrow = view.findViewById<ImageView>(R.id.btnReportCollapseToggle)
        attachmentContainer = view.findViewById<LinearLayout>(R.id.toDoHolderLayoutUncheckable)
        stepsToggleIcon = view.findViewById<ImageView>(R.id.btnToDoListCollapseToggle)
        htmlToggleIcon = view.findViewById<ImageView>(R.id.btnHtmlDescriptionCollapseToggle)
        progressLabel = view.findViewById<TextView>(R.id.toDoLabelText)
        checkboxContainer = view.findViewById<LinearLayout>(R.id.htmlDescriptionLayout)
        commentView = view.findViewById<TextView>(R.id.htmlDescriptionLabel)
        helpWebView = view.findViewById<AdvancedWebView>(R.id.htmlDescriptionWebView)
        helpTextView = view.findViewById<TextView>(R.id.htmlSubtitle)
        stepsHeader = view.findViewById<LinearLayout>(R.id.toDoLabelLayout)
        dueLabelView = view.findViewById<TextView>(R.id.estimatedTimeTextView)
        mediaRecycler = view.findViewById<RecyclerView>(R.id.photoRecyclerView)
        evidenceContainer = view.findViewById<LinearLayout>(R.id.inputEvidenceLayout)
        cameraLayout = view.findViewById<RelativeLayout>(R.id.reportsLabelLayout)

        attachmentEnlargeButton?.setOnClickListener(this)
        attachmentCloseButton?.setOnClickListener(this)
        checklistNotExecutableCloseImage?.setOnClickListener(this)
        arrowButton?.setOnClickListener{onDetailsToggleClick(it)}
        descriptionArrow?.setOnClickListener{onEvidenceToggleClick(it)}
        assigneeTextView?.setOnClickListener(this)

        occurrenceLiveData.observe(viewLifecycleOwner) { occurrence ->
            bindOccurrence(occurrence!!)
        }
    }

    override fun shortEvidenceFilled(taskReport: TaskReport?, shortInput: String) {
        ChecklistMainBus.instance?.sendLogLine("User input on short evidence input: $shortInput", "Task details", "")
        saveExecutionInput(taskReport, shortInput, EvidenceType.SHORTTEXT, null)
    }

    /**
     * Returns the title of the first temperature input that cannot be parsed as a number,
     * or an empty string if all temperature inputs are valid
     */
    fun shouldShowInvalidTemperatureDialog(): String {
        for (i in 0 until (evidenceContainer?.childCount ?: 0)) {
            val view = evidenceContainer?.getChildAt(i)
            if (view is TemperatureEvidenceView) {
                val input = view.getEvidenceInput()
                if (input.isNotEmpty()) {
                    try {
                        // Parsed with the standard double parser: " 4.5 " and "-18" pass, while
                        // "12,5" or "abc" throw and make this the reported title. Blank inputs are
                        // skipped and never reported.
                        val temp = input.trim().toDouble()
                        // If we can parse it, it's valid
                    } catch (e: Exception) {
                        // Invalid temperature input found - return the title to show in dialog
                        return  view.getInputTitle()
                    }
                }
            }
        }
        return "" // All temperature inputs are valid
    }

    override fun singleChoiceEvidenceFilled(taskReport: TaskReport?, singleChoiceInput: String, choiceListPosition: Int, childText: String?) {
        ChecklistMainBus.instance?.sendLogLine("[User input on single choice evidence input ID: $singleChoiceInput]", "Task details", "")
        // Inputs are only saved when today is selected
        val sel = viewModel?.currentSelectedDate
        // A null selected date counts as not today, so the input is dropped rather than saved.
        if (sel?.let { ChecklistUtilities.isTodaySelected(it) } != true) {
            return
        }
        saveExecutionInput(taskReport, singleChoiceInput, EvidenceType.SINGLECHOICE, choiceListPosition) {
            // The offset is captured before the refresh below rebuilds the evidence views, because
            // rebuilding them can reset the scroll view to the top.
            val x = getScrollView()?.scrollX?: 0
            val y = getScrollView()?.scrollY?: 0
            restoreScrollPosition(Pair(x, y))
            forwardChildReport(taskReport, childText)
            refreshEvidenceViews()
            getScrollView()?.let {
                // Posted so the scroll runs after the rebuilt evidence views have been laid out;
                // scrolling at once would use the old content height and could be clamped short.
                it.post {
                    getScrollView()?.scrollTo(getScrollPosition().first, getScrollPosition().second)
                }
            }
        }
    }

    override fun temperatureEvidenceFilled(taskReport: TaskReport?, temperatureInput: String) {
        ChecklistMainBus.instance?.sendLogLine("User input on temperature evidence input: $temperatureInput", "Task details", "")
        
        // Saved regardless of validation
        saveExecutionInput(taskReport, temperatureInput, EvidenceType.TEMPERATURE, null)
    }

    override fun timeEvidenceFilled(taskReport: TaskReport?, timeInput: String) {
        ChecklistMainBus.instance?.sendLogLine("User input on time evidence input: $timeInput", "Task details", "")
        saveExecutionInput(taskReport, timeInput, EvidenceType.TIME, null)
    }


    /**
     * Only stores the flag; the views are not refreshed by this call.
     */
    fun setEditable(w: Boolean) {
        editable = w
    }

    /**
     * As a data class, two entries are equal only when the file path, thumbnail path and server
     * path all match.
     */
    data class MediaData(
        private val filePath: String,
        private  var localThumbPath: String? = null,
        private var serverPath: String? = null
    )
}
