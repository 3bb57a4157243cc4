package com.bridabex.goops.checklist

import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bridabex.checklist.businesslogic.model.FileAttachment
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
import com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec
import com.bridabex.checklist.ui.views.inputEvidenceViews.DateEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.DateTimeEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.LongTextEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.MultipleChoiceEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.NumberEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.ShortTextEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.SingleChoiceEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.TemperatureEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.TimeEvidenceView
import com.bridabex.checklist.utilities.identifyingMediaType
import com.bridabex.checklist.utilities.bus.ChecklistMainBus
import com.bridabex.goops.StringResources
import com.bridabex.goops.StringResources2 as TextResources
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.views.fragments.FlagPair
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import adapters.FileAttachmentAdapter
import adapters.FilePagerAdapter
import adapters.StepListAdapter
import java.util.Locale

class TaskDetailFragment : Fragment(), DateEvidenceView.DateEvidenceViewListener,
    ShortTextEvidenceView.ShortEvidenceViewListener, LongTextEvidenceView.LongEvidenceViewListener,
    NumberEvidenceView.NumberEvidenceViewListener, DateTimeEvidenceView.DateTimeEvidenceViewListener,
    TimeEvidenceView.TimeEvidenceViewListener, SingleChoiceEvidenceView.SingleChoiceEvidenceViewListener,
    MultipleChoiceEvidenceView.MultipleChoiceEvidenceViewListener,
    TemperatureEvidenceView.TemperatureEvidenceViewListener, View.OnClickListener {

    private var attachmentRecycler: RecyclerView? = null
    private var attachmentAdapter: FileAttachmentAdapter? = null
    private var imagePager: ViewPager? = null
    private var attachmentsContainer: RelativeLayout? = null
    private var assigneeView: TextView? = null
    private var checklistNameView: TextView? = null
    private var assigneeTextView: TextView? = null
    private var categoryTextView: TextView? = null
    private var checklistLabelText: TextView? = null
    private var complexityLabelText: TextView? = null
    private var assigneeLabelText: TextView? = null
    private var categoryLabelText: TextView? = null
    private var arrowIcon: ImageView? = null
    private var progressLabel: TextView? = null
    private var stepsToggleIcon: ImageView? = null
    private var stepsHeader: LinearLayout? = null
    private var stepsContainer: View? = null
    private var stepsRecyclerView: RecyclerView? = null
    private var stepsAdapter: StepListAdapter? = null
    private var dueLabelView: TextView? = null
    private val occurrenceLiveData = MutableLiveData<TaskOccurrence>()
    private val checkedSteps: ArrayList<TaskStepMetaExec> = ArrayList()
    private val attachments: ArrayList<FileAttachment> = ArrayList()
    private var disposable: Pair<*, *>? = null
    private var imagePagerAdapter: FilePagerAdapter? = null
    private var density: Float = 0F
    private var selectedDate: org.threeten.bp.g_2? = null
    private var viewModel: ChecklistViewModel? = null
    private var taskReports: List<TaskReport>? = null

    companion object Factory {
        fun newInstance(
            taskOccurrence: TaskOccurrence,
            dateSelected: org.threeten.bp.g_2, taskMainFragmentListener: ChecklistView,
        ): TaskDetailFragment {
            val fragment = TaskDetailFragment()
            fragment.getOccurrenceHolder().q(taskOccurrence)
            fragment.selectedDate = dateSelected
            TaskDetailFragment.setListener(fragment, taskMainFragmentListener)
            return fragment
        }
    }

    /**
     * Orders steps ascending by displayOrderId.
     */
    class StepDisplayOrderComparator : Comparator<TaskStepMetaExec> {
        override fun compare(x: TaskStepMetaExec, y: TaskStepMetaExec): Int {
            return x.displayOrderId.compareTo(y.displayOrderId)
        }
    }

    class FileNameComparator : Comparator<Pair<*, *>> {
        override fun compare(x: Pair<*, *>, y: Pair<*, *>): Int {
            val fileX = x.g() as com.bridabex.checklist.persistence.database.entity.File
            val fileY = y.g() as com.bridabex.checklist.persistence.database.entity.File

            return fileX.name!!.lowercase(Locale.getDefault()).compareTo(
                fileY.name!!.lowercase(
                    Locale.getDefault()
                )
            )
        }
    }

    /**
     * Nothing is saved when mediaInput is null.
     */
    private fun saveMediaInputs(filePaths: ArrayList<String>, mediaInput: TaskReport?) {
        AppLogger.logMessage("TaskDetailsFragment - saveMediaInputs")
        if (mediaInput != null) {
            viewModel?.updateExecutionInputSilent(mediaInput, filePaths, false)
        }
    }


    /**
     * The first flag is true only when an execution exists, the steps check passes, every required
     * input is filled and shouldShowInvalidTemperatureDialog() returns an empty result. The second
     * flag is the invalid flag worked out below. With no execution, both flags are false.
     */
    private fun computeButtonState(shouldVerifySteps: Boolean = true): FlagPair {
        val currentOccurrence = occurrenceLiveData.value
        if (currentOccurrence?.execution == null) return FlagPair(false, false)

        val currExec = occurrenceLiveData.value
        val areStepsCheckable = currExec?.taskMetaExec?.areStepsCheckable == true

        // Steps check
        val stepsChecked = if (currentOccurrence.stepMetaExecList.isNotEmpty()) {
            if (areStepsCheckable && shouldVerifySteps) {
                val stepsToLoop = occurrenceLiveData.value?.execution?.completedSteps
                var completedSteps = 0
                // Counts the '1' characters in the text form of completedSteps, so "1101" gives 3
                // and a null value, which becomes "null", gives 0. The count must equal the number
                // of steps currently held in checkedSteps.
                for (step in stepsToLoop.toString().indices) {
                    val char = stepsToLoop.toString()[step]
                    if (char == '1') completedSteps += 1
                }

                completedSteps == checkedSteps.size
            } else true
        } else false

        // Task input checks
        val requiredExists = taskReports?.any { it.taskInputMetaExec.isRequired == true }
        var requiredInputsValid = true
        var invalidExists = false

        if (requiredExists == true) {
            // At least one task input is required: every required input has to be filled
            requiredInputsValid = taskReports?.all {
                if (it.taskInputMetaExec.isRequired == true) {
                    // A media input counts as filled only when at least one attached file is not
                    // marked removed. A null or empty file list fails the check.
                    if (it.taskInputMetaExec.inputType == "pictures_videos"
                    ) { // Files check
                        if (it.taskInputFilesList?.any { file ->
                                file?.isRemoved == false
                            } != true) return@all false
                    } else { // Length check
                        // Any other input counts as filled when its text is neither null nor
                        // empty.
                        if (it.taskInputExecution?.input.isNullOrEmpty()) return@all false
                    }
                }

                true
            } != false
        } else if (taskReports?.isNotEmpty() == true) {
            // No required input: checking whether any input is left unfilled
            invalidExists = taskReports?.any {
                if (it.taskInputMetaExec.inputType == "pictures_videos"
                ) { // Files check
                    if (it.taskInputFilesList?.any { file ->
                            file?.isRemoved == false
                        } != true) return@any true
                } else { // Length check
                    if (it.taskInputExecution?.input.isNullOrEmpty()) return@any true
                }
                false
            } == true
        }

        // Final result - both steps and task inputs are checked
        val invalidFlag = if (currentOccurrence.stepMetaExecList.isNotEmpty()
            && !areStepsCheckable
            && requiredExists == true
            && requiredInputsValid
        ) true else invalidExists

        return FlagPair(
            stepsChecked && requiredInputsValid && shouldShowInvalidTemperatureDialog().isEmpty(),
            invalidFlag
        )
    }

    private fun showAttachments(pair: List<Pair<*, *>>?) {
        if (!pair.isNullOrEmpty()) {
            ChecklistMainBus.getInstance()
                ?.sendLogLine("Showing attachments", "Task details", "")

            attachmentsContainer?.visibility = View.VISIBLE
            attachmentRecycler?.visibility = View.VISIBLE

            // Clearing first makes each call rebuild the list from the given pairs instead of
            // appending to the earlier contents.
            attachments.clear()
            // The sort ignores case because names are lowercased with the default locale. Every
            // file name must be non-null, or the comparator throws.
            val files =
                pair.sortedWith(FileNameComparator())

            for (entry in files) {
                val file = entry.g() as com.bridabex.checklist.persistence.database.entity.File?
                val mediaType = file?.url?.let { identifyingMediaType(it) }

                // A null url or an unrecognised media type falls through to the "unknown" entry
                // below, which uses a placeholder text when the name is also null.
                if (mediaType != null) {
                    when (mediaType) {
                        "PDF" -> {
                            attachments.add(FileAttachment(file?.name, file?.url, "pdf"))
                            continue
                        }

                        "IMAGE" -> {
                            attachments.add(
                                FileAttachment(
                                    file?.name, file?.url, "image"
                                )
                            )
                            continue
                        }

                        "VIDEO" -> {
                            attachments.add(FileAttachment(file?.name, file?.url, "video"))
                            continue
                        }
                    }
                }

                attachments.add(
                    FileAttachment(
                        file?.name ?: getString(TextResources.unknown_file_type),
                        file?.url,
                        "unknown"
                    )
                )
            }


            attachmentAdapter?.notifyDataSetChanged()

            // Filter only images
            val imageOnly = ArrayList<FileAttachment>()
            for (file in attachments) {
                if (file.type.contentEquals("image")) imageOnly.add(file)
            }
            // A new pager adapter is built on every call. It holds only the image entries, in the
            // same name order as the list.
            imagePagerAdapter =
                FilePagerAdapter(
                    childFragmentManager, imageOnly,
                    density
                )
            imagePager?.adapter = imagePagerAdapter

            collapseImageSection()
        } else {
            // An empty or null list hides the whole attachment section.
            attachmentsContainer?.visibility = View.GONE
            attachmentRecycler?.visibility = View.GONE
        }
    }

    private fun updateSteps(steps: List<TaskStepMetaExec>) {
        // checkedSteps is rebuilt on every call. It holds the steps in display order only while
        // the toggle icon is rotated away from 0, and stays empty while the section is collapsed.
        checkedSteps.clear()
        if (steps.isNotEmpty()) {
            stepsHeader?.visibility = View.VISIBLE
            dueLabelView?.visibility = View.VISIBLE
            stepsToggleIcon?.visibility = if (steps.isNotEmpty()) View.VISIBLE else View.GONE
            // A rotation of 0 means the steps section is collapsed, and its list stays hidden.
            if (stepsToggleIcon?.rotation == 0f) {
                checkedSteps.clear()
                stepsRecyclerView?.visibility = View.GONE
            } else {
                stepsRecyclerView?.visibility = View.VISIBLE
                val stepsOrdered =
                    steps.sortedWith(StepDisplayOrderComparator())

                for (step in stepsOrdered) {
                    checkedSteps.add(step)
                }
                stepsAdapter?.notifyDataSetChanged()
            }
            stepsAdapter?.notifyDataSetChanged()
        } else {
            // With no steps, the container, header, due label and list are all hidden.
            stepsContainer?.visibility = View.GONE
            stepsHeader?.visibility = View.GONE
            dueLabelView?.visibility = View.GONE
            stepsRecyclerView?.visibility = View.GONE
        }
    }

    private fun updateDetailVisibility() {
        // A rotation of 0 means collapsed, so every detail row is hidden. Any other rotation shows
        // them all.
        if (arrowIcon?.rotation == 0f) {
            checklistNameView?.visibility = View.GONE
            assigneeView?.visibility = View.GONE
            categoryLabelText?.visibility = View.GONE
            categoryTextView?.visibility = View.GONE
            checklistLabelText?.visibility = View.GONE
            complexityLabelText?.visibility = View.GONE
            assigneeLabelText?.visibility = View.GONE
            assigneeTextView?.visibility = View.GONE
        } else {
            checklistNameView?.visibility = View.VISIBLE
            assigneeView?.visibility = View.VISIBLE
            categoryLabelText?.visibility = View.VISIBLE
            categoryTextView?.visibility = View.VISIBLE
            checklistLabelText?.visibility = View.VISIBLE
            complexityLabelText?.visibility = View.VISIBLE
            assigneeLabelText?.visibility = View.VISIBLE
            assigneeTextView?.visibility = View.VISIBLE

        }
    }

    private fun showVideoSizeError(numberOfFiles: Int) {
        // This is null when the fragment has no context, and it is passed as the format argument
        // of the message.
        val maxFileSize =
            context?.let { AppSharedPreferences.getInstance(it).getChecklistVideoInputSizeLimit() }
        val dialogBuilder = AlertDialog.Builder(context)
            .setMessage(
                resources.getQuantityString(
                    StringResources.video_size_error, numberOfFiles,
                    maxFileSize
                )
            )
            .setNegativeButton(android.R.string.ok, null)
            .create()

        dialogBuilder.show()
    }
}
