package com.bridabex.goops.checklist

import actions.ActionCallback
import adapters.FileAttachmentAdapter
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.G_2
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.checklist.ChecklistSingleton
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.checklist.persistence.database.viewmodels.FilePathKeyEntity
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
import com.bridabex.checklist.ui.views.inputEvidenceViews.DateEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.DateTimeEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.InputEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.LongTextEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.MultipleChoiceEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.NumberEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.ShortTextEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.SingleChoiceEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.TemperatureEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.TimeEvidenceView
import com.bridabex.checklist.utilities.bus.ChecklistMainBus
import com.bridabex.checklist.utilities.getFileNameWithoutExtension
import com.bridabex.checklist.utilities.identifyingMediaType
import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.media.MediaModuleMainActivity
import app.evidence.MediaEvidenceView
import kotlin.u_2
import media.MediaItem
import org.threeten.bp.g_2

/**
 * The fragment acts as the listener for every evidence view type, and passes itself to each view
 * it creates.
 */
class TaskDetailFragment : Fragment(), DateEvidenceView.DateEvidenceViewListener,
    ShortTextEvidenceView.ShortEvidenceViewListener, LongTextEvidenceView.LongEvidenceViewListener,
    NumberEvidenceView.NumberEvidenceViewListener, DateTimeEvidenceView.DateTimeEvidenceViewListener,
    TimeEvidenceView.TimeEvidenceViewListener, SingleChoiceEvidenceView.SingleChoiceEvidenceViewListener,
    MultipleChoiceEvidenceView.MultipleChoiceEvidenceViewListener,
    TemperatureEvidenceView.TemperatureEvidenceViewListener, View.OnClickListener {
    private lateinit var disposable: u_2

    var occurrenceHolder = G_2<TaskOccurrence>()
        private set

    private var mediaRecycler: RecyclerView? = null
    private var evidenceContainer: LinearLayout? = null
    private var cameraEnabled: Boolean = false
    private var attachmentAdapter: FileAttachmentAdapter? = null
    private var isTablet = SubWayApplication.isTablet

    private var mediaEntities: ArrayList<MediaAdapterEntity> = ArrayList()
    private var selectedDate: g_2? = null
    private var checkedSteps: ArrayList<TaskOccurrence> = ArrayList()
    private var attachments = arrayListOf<Bitmap>()
    private var descriptionArrow: ImageView? = null
    private var collapsedLayout: LinearLayout? = null
    private var viewModel: ChecklistViewModel? = null
    private var cameraLayout: RelativeLayout? = null
    private val pendingFiles: ArrayList<PotentialDataFile> = ArrayList()
    private var addButton: ImageButton? = null
    private var taskReports: List<TaskReport>? = null
    private var categoryLabelText: TextView? = null

    private var firstLoad: Boolean = true

    companion object {
        /**
         * Returns a fragment with the occurrence, date and listener already set.
         * rebuildEvidenceViews reads the occurrence back through occurrenceHolder.
         */
        fun newInstance(
            taskOccurrence: TaskOccurrence,
            dateSelected: g_2,
            taskMainFragmentListener: ChecklistView
        ): TaskDetailFragment {
            val taskDetailFragment = TaskDetailFragment()

            taskDetailFragment.occurrenceHolder.q(taskOccurrence)
            taskDetailFragment.selectedDate = dateSelected
            taskDetailFragment.listener = taskMainFragmentListener
            return taskDetailFragment
        }
    }

    /**
     * Rebuilds the evidence views from the current occurrence. Pending files are dropped on every
     * call, even when the section is collapsed.
     */
    private fun rebuildEvidenceViews() {
        val taskOccurrence = occurrenceHolder.e()
        pendingFiles.clear()

        // Evidence can only be entered while the task is in progress or completed
        val enableEvidenceInput = taskOccurrence?.execution?.status == "InProgress"
            || taskOccurrence?.execution?.status == "Completed"

        // A rotation of exactly 0 means the description is collapsed, so evidence is hidden and
        // nothing is rebuilt. Any other rotation rebuilds all evidence views.
        if (this.descriptionArrow?.rotation == 0.0f) {
            mediaRecycler?.visibility = View.GONE
            evidenceContainer?.visibility = View.GONE
        } else {
            evidenceContainer?.visibility = View.VISIBLE
            // Old views are removed first so repeated rebuilds do not stack duplicates.
            evidenceContainer?.removeAllViews()

            val inputTypeNames = arrayListOf<String>()
            // Sorting works on a copy, so the order of the occurrence's own taskInputs is left
            // untouched. With zero or one input, no sort is needed.
            val sortedInputs = taskOccurrence?.taskInputs?.toMutableList()
            if (sortedInputs != null && sortedInputs.size > 1) {
                sortedInputs.sortWith(TaskReportOrderComparator())
            }
            // From here on, the filtered list replaces sortedInputs, and it is also kept for later
            // use.
            taskReports = this.hideCorrectiveActionInputs(sortedInputs)
            taskReports?.forEach {
                inputTypeNames.add(it.inputType)

                var view: InputEvidenceView? = null

                when (it.inputType) {
                    "short_answer" -> {
                        view = ShortTextEvidenceView(context, it, this, true)
                    }
                    "number" -> {
                        view = NumberEvidenceView(context, it, this, true)
                    }
                    "date_time" -> {
                        view = DateTimeEvidenceView(context, it, this, true)
                    }
                    "time" -> {
                        view = TimeEvidenceView(context, it, this, true)
                    }
                    "date" -> {
                        view = DateEvidenceView(context, it, this, true)
                    }
                    "single_choice" -> {
                        // This index counts only the single_choice inputs in taskReports. For
                        // inputs [single_choice, number, single_choice], the second single_choice
                        // gets 1. If taskReports is null, no view is made for this input.
                        val enumType = taskReports?.filter { item ->
                            item.inputType == "single_choice"
                        }?.indexOf(it)
                        view = enumType?.let { enumValue ->
                            SingleChoiceEvidenceView(context, it, enumValue, this, true)
                        }
                    }
                    "multiple_choice" -> {
                        // This index counts only the multiple_choice inputs, in the same way as
                        // the single_choice case above.
                        val enumType = taskReports?.filter { item ->
                            item.inputType == "multiple_choice"
                        }?.indexOf(it)
                        view = enumType?.let { enumValue ->
                            MultipleChoiceEvidenceView(context, it, enumValue, this, true)
                        }
                    }
                    "paragraph" -> {
                        view = LongTextEvidenceView(context, it, this, true)
                    }
                    "temperature" -> {
                        view = TemperatureEvidenceView(context, it, this, true)
                    }
                    "pictures_videos" -> {
                        // Only a media input clears firstLoad, and nothing here sets it back, so
                        // later rebuilds keep the camera layout visible even when the container
                        // ends up empty.
                        firstLoad = false
                        mediaEntities.clear()
                        val pathsList: ArrayList<FilePathKeyEntity> = arrayListOf()
                        // Removed files are skipped. A file with no local path uses the url of the
                        // entry in filesList with the same key. A file with neither a path nor a
                        // url is left out.
                        it.taskInputFilesList?.filter { file ->
                            file != null && !file.isRemoved
                        }?.forEach { file ->
                            val path = file?.filePath
                            if (path.isNullOrEmpty()) {
                                // No local file yet: fall back to the uploaded file's url
                                it.filesList?.find { f ->
                                    f?.key == file?.fileKey
                                }?.let { f ->
                                    val url = f.url
                                    if (url != null && url.isNotEmpty()) {
                                        pathsList.add(FilePathKeyEntity(url, file?.key ?: ""))
                                    }
                                }
                            } else if (file != null) {
                                pathsList.add(FilePathKeyEntity(path, file.key))
                            }
                        }
                        val mediaListener = object : MediaEvidenceView.MediaEvidenceListener {
                            override fun onAddImageClicked(selectedImage: TaskReport) {
                                ChecklistMainBus.getInstance()
                                    ?.sendLogLine("Add image clicked", "Task details", "")
                                // enableEvidenceInput is the value captured when these views were
                                // built, so a status change only affects this button after the
                                // views are rebuilt. Adding media also needs edit mode off and the
                                // task enabled.
                                if (ChecklistSingleton.getInstance()?.isEditMode == false
                                    && occurrenceHolder.e()?.isTaskEnabled == true
                                    && enableEvidenceInput
                                ) {
                                    // The target input is recorded before the dialog opens, so
                                    // whichever option is chosen knows which input receives the
                                    // media.
                                    setTaskReport(selectedImage)
                                    val options: Array<String> = arrayOf(
                                        getString(StringResources2.take_picture),
                                        getString(StringResources2.take_video),
                                        getString(StringResources2.choose_library)
                                    )
                                    val dialog = AlertDialog.Builder(requireContext())
                                        .setTitle(getString(StringResources2.add_evidence))
                                        .setItems(options) { _, which ->
                                            val selectedOption = options[which]

                                            // The selected label is matched against freshly
                                            // fetched strings. This relies on the three option
                                            // labels being distinct, because the first match wins.
                                            when (selectedOption) {
                                                getString(StringResources2.take_picture) -> {
                                                    // Taking a photo or video is passed through
                                                    // forwardAction, while picking from the library runs
                                                    // directly.
                                                    forwardAction(ActionCallback { takePhoto() })
                                                }
                                                getString(StringResources2.take_video) -> {
                                                    forwardAction(ActionCallback { takeVideo() })
                                                }
                                                getString(StringResources2.choose_library) -> {
                                                    chooseFromLibrary()
                                                }
                                            }
                                        }
                                        .setNegativeButton(StringResources2.cancel) { p0, _ ->
                                            p0.dismiss()
                                        }
                                        .create()
                                    dialog.show()
                                }
                            }

                            override fun onMediaItemClicked(
                                filePathArray: ArrayList<FilePathKeyEntity>,
                                position: Int
                            ) {
                                val intent = Intent(
                                    requireContext(),
                                    MediaModuleMainActivity::class.java
                                )
                                intent.putExtra("mediaLocation", getRepositoryName())
                                intent.putExtra(
                                    "diskThreshold",
                                    getSingleDiskSpaceThreshold()
                                )
                                val mediaList = ArrayList<MediaItem>()
                                // Entries with an empty path are left out of the list handed to
                                // the media viewer.
                                val filtered = filePathArray.filter { item ->
                                    item.filePath.isNotEmpty()
                                }

                                filtered.map { item ->
                                    item.filePath
                                }.forEach { file ->
                                    val mediaType = identifyingMediaType(file)

                                    // Videos are named after their file name without extension.
                                    // Every other media type gets the generic capture label.
                                    val fileName = if (mediaType == "VIDEO") {
                                        getFileNameWithoutExtension(file)
                                    } else {
                                        getString(StringResources2.capture)
                                    }

                                    val url = if (!TextUtils.isEmpty(file) && file.startsWith("http")) file else "file://$file"
                                    TextUtils.isEmpty(file)

                                    val location = if (!TextUtils.isEmpty(file) && file.startsWith("http")) "ONLINE" else "LOCAL"
                                    mediaList.add(
                                        MediaItem(
                                            name = fileName,
                                            filePath = url,
                                            thumbnailPath = file,
                                            type = mediaType,
                                            source = location,
                                            description = getString(StringResources2.image_evidence)
                                        )
                                    )
                                }

                                intent.putParcelableArrayListExtra(
                                    "MEDIA_ITEMS",
                                    mediaList
                                )

                                // An out-of-range position still opens the viewer, just without a
                                // starting position.
                                if (position >= 0 && position < mediaList.size) {
                                    ChecklistMainBus.getInstance()
                                        ?.sendLogLine("media clicked (" + mediaList[position].type + ") with path " + mediaList[position].filePath, "Task details", "")
                                    intent.putExtra("MEDIA_STARTING_POSITION", position)
                                }
                                startActivity(intent)
                            }

                            override fun onDeleteImageClicked(
                                selectedImage: TaskReport,
                                filePath: String,
                                mediaKey: String?
                            ) {
                                // If the fragment is no longer attached there is no context, so no
                                // dialog is shown.
                                AlertDialog.Builder(context ?: return)
                                    .setTitle(getString(StringResources2.delete_confirmation))
                                    .setNegativeButton(getString(StringResources2.cancel)) { di, _ ->
                                        di.dismiss()
                                    }
                                    .setPositiveButton(getString(StringResources2.delete_action)) { _, _ ->
                                        ChecklistMainBus.getInstance()?.sendLogLine("Deleting media file [mediaInputExecutionFileKey: ${mediaKey}]", "Task details", "")
                                        removeMediaFileFrom(
                                            selectedImage,
                                            filePath,
                                            mediaKey
                                        ).let {
                                            // After the removal, a required input with no
                                            // remaining non-removed file needs its views rebuilt
                                            // so the empty required state is shown.
                                            val hasActiveFile = selectedImage.taskInputFilesList?.any { f ->
                                                f != null && !f.isRemoved
                                            } ?: false
                                            if (selectedImage.taskInputMetaExec.isRequired == true
                                                && !hasActiveFile
                                            ) {
                                                runNextAction(ActionCallback { rebuildEvidenceViews() })
                                            }
                                        }
                                    }
                                    .create().show()
                            }
                        }
                        val mediaView = MediaEvidenceView(context, it, pathsList, mediaListener)
                        // A disabled task always gets updateEditVisibility(true). An enabled task
                        // gets false only while evidence input is allowed. Otherwise the media
                        // view keeps its default.
                        taskOccurrence?.let { occ ->
                            if (!occ.isTaskEnabled) mediaView.updateEditVisibility(true)
                            else if (enableEvidenceInput && occ.isTaskEnabled) mediaView.updateEditVisibility(false)
                        }
                        mediaView.bindEvidence(it.taskInputMetaExec.isRequired
                            ?: false, selectedDate)
                        evidenceContainer?.addView(mediaView)
                    }
                    else -> {}
                }
                // Unknown input types leave view null and add nothing. The media branch has
                // already added its own view above.
                view?.let { inputEvidenceView ->
                    inputEvidenceView.setUpInputEvidence(
                        it.taskInputMetaExec.label,
                        it.taskInputExecution?.input ?: "",
                        it.taskInputMetaExec.isRequired ?: false,
                        selectedDate
                    )
                    // A null isTaskEnabled does not block input here, but enableEvidenceInput is
                    // already false when there is no occurrence.
                    inputEvidenceView.enableDisableView(enableEvidenceInput && taskOccurrence?.isTaskEnabled != false)
                    evidenceContainer?.addView(inputEvidenceView)
                }
            }

            // Edit mode overrides the per-view enabling above. Every InputEvidenceView is disabled
            // after it is added, and the collapsed layout is hidden.
            if (ChecklistSingleton.getInstance()?.isEditMode == true) {
                val childCount = evidenceContainer?.childCount ?: 0
                for (i in 0 until childCount) {
                    val view = evidenceContainer?.getChildAt(i)

                    if (view is InputEvidenceView) {
                        view.enableDisableView(false)
                    }
                }

                collapsedLayout?.visibility = View.GONE
            }

            val inputTypesString = inputTypeNames.joinToString(" | ")

            // This is logged only when at least one input was shown, as a " | "-separated list,
            // e.g. "number | date".
            if (inputTypesString.isNotEmpty()) ChecklistMainBus
                .getInstance()
                ?.sendLogLine(
                    "The task has the following evidence input: $inputTypesString",
                    "Task details",
                    "[taskKey = ${taskOccurrence?.taskMetaExec?.taskKey} | taskMetaExecKey = ${taskOccurrence?.taskMetaExec?.key}]"
                )

            // Hide the camera area when there is no media input and nothing else to show
            if (firstLoad && evidenceContainer?.childCount == 0)
                cameraLayout?.visibility = View.GONE
            else cameraLayout?.visibility = View.VISIBLE
        }
    }
}
