package com.bridabex.goops.checklist

import adapters.FileAttachmentAdapter
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.q_2
import androidx.lifecycle.G_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bridabex.checklist.persistence.database.entity.NomeTaskAdditionalContent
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
import com.bridabex.checklist.utilities.ImageFilePath
import com.bridabex.checklist.utilities.bus.ChecklistMainBus
import com.bridabex.checklist.utilities.identifyingMediaType
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import kotlin.u_2
import permissions.PermissionHelper

class TaskDetailFragment : q_2(), DateEvidenceView.DateEvidenceViewListener,
    ShortTextEvidenceView.ShortEvidenceViewListener, LongTextEvidenceView.LongEvidenceViewListener,
    NumberEvidenceView.NumberEvidenceViewListener, DateTimeEvidenceView.DateTimeEvidenceViewListener,
    TimeEvidenceView.TimeEvidenceViewListener, SingleChoiceEvidenceView.SingleChoiceEvidenceViewListener,
    MultipleChoiceEvidenceView.MultipleChoiceEvidenceViewListener,
    TemperatureEvidenceView.TemperatureEvidenceViewListener, View.OnClickListener {

    private var arrowIcon: ImageView? = null
    private var contentLayout: LinearLayout? = null
    private var viewPager: ViewPager? = null
    private var scrollView: NestedScrollView? = null
    private var viewModel: ChecklistViewModel? = null
    private var recyclerView: RecyclerView? = null
    private var attachmentAdapter: FileAttachmentAdapter? = null
    private var descriptionArrow: ImageView? = null
    private var stepsToggleIcon: ImageView? = null
    private var htmlToggleIcon: ImageView? = null
    private var isProcessing = false
    private var taskMainFragmentListener: ChecklistView? = null
    private var currentReport: TaskReport? = null
    private var capturedFilePath: String? = null
    private var permissionHelper: PermissionHelper? = null

    private var occurrenceLiveData: G_2<TaskOccurrence> = G_2()

    private var checkedSteps: java.util.ArrayList<TaskReport> = arrayListOf()

    private var attachments = ArrayList<Any>()
    private var mediaEntities = ArrayList<Any>()

    private var filePaths: java.util.ArrayList<String> = ArrayList()
    private var taskReports: List<TaskReport>? = null

    private var disposable: u_2? = null

    /**
     * Clear the user input for the task
     * @param report the task report
     */
    private fun clearReport(report: TaskReport?) {
        //clear input and update the task
        when(report?.inputType) {
            "short_answer" -> saveExecutionInput(report, "", EvidenceType.SHORTTEXT, null)
            "paragraph" -> saveExecutionInput(report, "", EvidenceType.LONGTEXT, null)
            "number" -> saveExecutionInput(report, "", EvidenceType.NUMBER, null)
            "temperature" -> saveExecutionInput(report, "", EvidenceType.TEMPERATURE, null)
            "date" -> saveExecutionInput(report, "", EvidenceType.DATE, null)
            "time" -> saveExecutionInput(report, "", EvidenceType.TIME, null)
            "date_time" -> saveExecutionInput(report, "", EvidenceType.DATETIME, null)
            "single_choice" -> saveExecutionInput(report, "", EvidenceType.SINGLECHOICE, taskReports?.filter { it.inputType == "single_choice" }?.indexOfFirst { it == report })
            "multiple_choice" -> saveExecutionInput(report, "", EvidenceType.MULTIPLECHOICE, taskReports?.filter { it.inputType == "multiple_choice" }?.indexOfFirst { it == report })
            "pictures_videos" -> {
                // Only removed files are skipped. Files with a local path are removed by that
                // path, and the others are removed by the remote url found through fileKey.
                taskReports?.filter { it.inputType == "pictures_videos" }?.firstOrNull { it == report }?.let { img ->
                    img.taskInputFilesList?.filter { it != null && !it.isRemoved }?.forEach { execFile ->
                        if (!execFile?.filePath.isNullOrEmpty()) {
                            if (execFile != null) {
                                execFile.filePath?.let { removeMediaFile(img, it, execFile.key) }
                            }
                        } else {
                            // files without a local path are removed by their remote url
                            img.filesList?.firstOrNull { it?.key == execFile?.fileKey }?.let { file ->
                                val url = file.url
                                // A file with neither a local path nor a non-empty url is left as
                                // it is.
                                if (url != null && url.isNotEmpty()) {
                                    removeMediaFile(img, url, execFile?.key)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Click callback for html description header
     * @param htmlDescription the html description
     */
    private fun onHtmlCollapseToggleClick(htmlDescription: String, view: View) {
        ChecklistMainBus.getInstance()?.sendLogLine("Click on the collapse on HTML section button was clicked [btnHtmlDescriptionCollapseToggle]", "Task details", "")
        // Any non-zero rotation resets to 0, and 0 becomes 90, so the icon alternates between the
        // two positions. A null icon skips the assignment, but the section still refreshes.
        htmlToggleIcon?.rotation = if (htmlToggleIcon?.rotation != 0f) 0f else 90f
        showHtmlSection(htmlDescription, null)
    }

    /**
     * Click callback for to do steps header
     * @param expanded true if is expanded
     * @param steps the to do steps
     */
    private fun onStepsCollapseToggleClick(expanded: Boolean?, steps: List<TaskReport>, view: View) {
        ChecklistMainBus.getInstance()?.sendLogLine("Click on the collapse on steps section button was clicked [toDoLabelLayout] ", "Task details", "")
        stepsToggleIcon?.rotation = if (stepsToggleIcon?.rotation != 0f) 0f else 90f
        // An expanded section updates the existing steps, while a null or false value renders them
        // from scratch.
        if (expanded == true)
            updateSteps(steps)
        else
            renderSteps(steps)
    }

    /**
     * Check if corrective action should be shown
     * For all inputs with corrective action and selected values, check choices list if there is a child key equal to next report's task input key
     * If there is a match, show the corrective action (next report)
     * @param report the corrective action report
     * @param index index of the corrective action report in the list of reports
     */
    private fun evaluateReportsWithCorrectiveActions(report: TaskReport?, index: Int): List<Int> {
        // Each pass advances index by one and looks at the next report. The loop keeps going while
        // result is non-empty, so one match keeps the walk moving down the list.
        var anyReportShowsCorrectiveAction = true
        var report = report
        var index = index
        val result = arrayListOf<Int>()
        while (anyReportShowsCorrectiveAction) {
            if (report?.inputType == "single_choice" && report.isShowingCorrectiveAction) {
                var evaluateChildVisibility = false
                report.choiceList?.forEach {
                    if (it?.childTaskInputKey != null) {
                        // A report must follow the one at index, because get(index + 1) is read
                        // without a bounds check. Example: the report at index 2 has a choice
                        // whose child key equals the input key of report 3, so 3 is added.
                        if (taskReports?.get(index + 1)?.taskInputMetaExec?.taskInputKey == it.childTaskInputKey) {
                            result.add(index + 1)
                            evaluateChildVisibility = true
                        }
                    }
                }
                // The index moves on even when no choice matched. report only changes when a child
                // was matched, so an unmatched pass keeps testing the same report against the next
                // index.
                index++
                val nextReport = taskReports?.get(index)
                //if node still shows and child report node should show as well
                if (nextReport != null && evaluateChildVisibility)
                    report = nextReport
                if (result.isNotEmpty())
                    continue //repeat
            }
            anyReportShowsCorrectiveAction = false
        }
        // Several choices can name the same child key and add the same index more than once, so
        // duplicates are dropped here.
        return result.distinct()
    }

    /**
     * Click callback for html description header
     * @param taskAdditionalContent the additional content holding the html description
     */
    private fun onHtmlSectionToggleClick(taskAdditionalContent: NomeTaskAdditionalContent, view: View) {
        ChecklistMainBus.getInstance()?.sendLogLine("Click on the collapse on HTML section button was clicked [btnHtmlDescriptionCollapseToggle]", "Task details", "")
        htmlToggleIcon?.rotation = if (htmlToggleIcon?.rotation != 0f) 0f else 90f
        showHtmlSection(taskAdditionalContent.htmlDescription ?: "", taskAdditionalContent)
    }

    /**
     * Click callback for task details header
     */
    private fun onDetailsToggleClick(view: View) {
        ChecklistMainBus.getInstance()?.sendLogLine("Click on the collapse button [btnDetailsCollapseToggle]", "Task details", "[taskKey = ${occurrenceLiveData.e()?.taskMetaExec?.taskKey} | taskMetaExecKey = ${occurrenceLiveData.e()?.taskMetaExec?.key}]")
        arrowIcon?.rotation = if (arrowIcon?.rotation != 0f) 0f else 90f
        updateDetailVisibility()
    }

    /**
     * Click callback for input evidence header
     */
    private fun onEvidenceToggleClick(view: View) {

        ChecklistMainBus.getInstance()?.sendLogLine("Click on the collapse on input evidence section button was clicked [toDoLabelLayout] ", "Task details", "")
        descriptionArrow?.rotation = if (descriptionArrow?.rotation != 0f) 0f else 90f
        rebuildEvidenceViews()
    }

    /**
     * Method called when user picks media from the library
     */
    private fun onLibraryMediaSelected(uris: List<Uri>) {
        // Counts the videos rejected by isValidMedia. URIs whose path cannot be resolved are
        // skipped without being counted.
        var unsupportedFiles = 0

        if (uris.isNotEmpty()) {
            ChecklistMainBus.getInstance()?.sendLogLine("Added medias from library", "Task details", "[number of items is ${uris.size}]")

            // Cleared on each selection so that only this batch is passed to saveMediaInputs.
            filePaths.clear()

            for (imageUri in uris) {
                val selectedImagePath: String? = ImageFilePath.getPath(requireContext(), imageUri)

                if (selectedImagePath != null) {
                    // Only videos are validated, and every other media type is accepted as is.
                    val isValid = if (selectedImagePath.identifyingMediaType() == "VIDEO") {
                        isValidMedia(selectedImagePath)
                    } else {
                        true
                    }

                    if (!isValid) {
                        unsupportedFiles++
                    } else {
                        // This is overwritten for each accepted file before addCurrentFile, so the
                        // last accepted path is the one that stays set.
                        capturedFilePath = selectedImagePath
                        addCurrentFile()
                        filePaths.add(selectedImagePath)
                    }
                }
            }

            // A single error is shown for the whole batch with the total count. Example: three
            // videos rejected out of five picks gives one message with 3.
            if (unsupportedFiles != 0) {
                showVideoSizeError(unsupportedFiles)
            }

            // If every pick was rejected or unresolved, no save is made.
            if (filePaths.isNotEmpty()) {
                filePaths.forEach { path ->
                    AppLogger.logMessage("filePathsArrayList: $path")
                }
                saveMediaInputs(filePaths, currentReport)
            }
        }
    }

    /**
     * Choose file from library
     */
    private fun onChooseFromLibraryClick() {
        ChecklistMainBus.getInstance()?.sendLogLine("Click on \"Choose from library\"", "Task details", "[taskKey = ${occurrenceLiveData.e()?.taskMetaExec?.taskKey}]")
        // The library opens only from the granted callback.
        permissionHelper?.requestPermission(PermissionType.READ_WRITE_EXTERNAL_STORAGE_GENERIC.permission, object : PermissionHelper.SimplePermissionCallback() {
            override fun onPermissionGranted() {
                openMediaLibrary()
            }
        })
    }

    // Main task actions
    private fun saveExecutionInput(report: TaskReport?, input: String?, inputType: EvidenceType?, choiceListPosition: Int?, callback: (() -> Unit)? = null) {
        //check task is editable
        if (viewModel?.currentSelectedDate?.let { ChecklistUtilities.isTodaySelected(it) } != true) {
            // Inputs can only be changed for today's date. When the selected date is not today or
            // is null, nothing is saved and the callback is not run.
            return
        }
        //update tasks values
        if (input != null && report != null)
            // An empty string still updates the input, and this is how clearReport blanks a value.
            viewModel?.updateExecutionInput(report.taskInputMetaExec, input, inputType, choiceListPosition) { callback?.invoke() }

        // Progress handling covers only cleared or empty non-media inputs. Media inputs never
        // change progress here.
        if (report?.taskInputMetaExec?.inputType != "pictures_videos" && input.isNullOrEmpty()) {
            if (report?.taskInputExecution != null) {
                // Only required inputs that already have an execution move the execution to
                // "InProgress", and the change is deferred through pushNextAction.
                if (report.taskInputMetaExec.isRequired == true) {
                    //set progress only for required
                    pushNextAction {
                        // Without a context the progress update is skipped.
                        context?.let {
                            val operatorName = AppSharedPreferences.getInstance(it).getOperatorName()
                            viewModel?.updateCurrentExecution("InProgress", operatorName)
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Factory method, used to create a new object with arguments
         * @param taskOccurrence the task occurrence to be shown
         * @param dateSelected all task occurrences will be constructed in regards to selected date
         */
        fun newInstance(taskOccurrence: TaskOccurrence, dateSelected: org.threeten.bp.g_2, taskMainFragmentListener: ChecklistView): TaskDetailFragment {
            val fragment = TaskDetailFragment()
            // The occurrence is set on the new instance before the date and listener, all before
            // the fragment is returned.
            fragment.getOccurrenceHolder().q(taskOccurrence)
            fragment.setSelectedDate(dateSelected)
            fragment.taskMainFragmentListener = taskMainFragmentListener
            return fragment
        }
    }
}
