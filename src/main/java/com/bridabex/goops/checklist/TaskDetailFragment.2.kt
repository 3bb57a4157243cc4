package com.bridabex.goops.checklist

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.G_2
import androidx.recyclerview.widget.RecyclerView
import callbacks.FourArgFunction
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
import com.bridabex.goops.R
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppStorage
import org.threeten.bp.g_2
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class TaskDetailFragment : Fragment(),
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

    private var progressLabel: TextView? = null
    private var stepsRecyclerView: RecyclerView? = null
    private var attachmentRecycler: RecyclerView? = null
    private var scrollLeftButton: ImageButton? = null
    private var scrollRightButton: ImageButton? = null
    private var assigneeTextView: TextView? = null
    private var footerLayout: RelativeLayout? = null
    var occurrenceLiveData: G_2<TaskOccurrence> = G_2()
    private var cameraEnabled: Boolean = false
    private var viewModel: ChecklistViewModel? = null
    /**
     * Corrective inputs taken out of the visible list, looked up by taskInputKey when a choice
     * points to one.
     */
    private val allTaskInputs: MutableList<TaskReport> = ArrayList()
    /**
     * Visible reports. A shown corrective input sits directly after the single-choice report that
     * opened it.
     */
    private var taskReports: MutableList<TaskReport>? = null
    private var mediaEntities: ArrayList<Any> = arrayListOf()
    private var capturedFilePath: String? = null

    private fun collapseImageSection() {
        // Widths are only known after layout, so the check runs in a layout listener. It removes
        // itself after the first pass and runs once per call.
        attachmentRecycler?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val isScrolling =
                    (stepsView?.totalWidth ?: 0) > (rootLayout?.width ?: 0)

                if (isScrolling) {
                    scrollLeftButton?.visibility = View.VISIBLE
                    scrollRightButton?.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the arrows' space, so the layout does not
                    // shift.
                    scrollLeftButton?.visibility = View.INVISIBLE
                    scrollRightButton?.visibility = View.INVISIBLE
                }

                attachmentRecycler?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                attachmentRecycler?.viewTreeObserver?.removeGlobalOnLayoutListener(this)
            }
        })
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        context?.let { AppStorage.prepareMediaDirectory(it, cameraEnabled) }
        // Locale.US keeps the timestamp in ASCII digits whatever the device locale is.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(
            Date()
        )
        val storageDir = File(context?.let { AppStorage.getMediaDirectoryPath(it, cameraEnabled) })
        AppLogger.logMessage("createImageFile - $storageDir")
        // createTempFile adds random characters between prefix and suffix, so two captures in the
        // same second get distinct names.
        val image = File.createTempFile(
            "JPEG_${timeStamp}_",  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
        capturedFilePath = image.absolutePath
        return image
    }

    @Throws(IOException::class)
    private fun createVideoFile(): File {
        context?.let { AppStorage.prepareMediaDirectory(it, cameraEnabled) }
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())

        return File.createTempFile(
            "MP4_${timeStamp}_",  /* prefix */
            ".mp4",  /* suffix */
            File(context?.let { AppStorage.getMediaDirectoryPath(it, cameraEnabled) }) /* directory */
        ).apply {
            capturedFilePath = absolutePath
        }
    }

    private fun formatCompletedSteps(completedSteps: String?): String {
        // Each '1' counts as a completed step. For "1011" and 5 steps this gives "3 / 5". A null
        // string counts as 0.
        val count = completedSteps?.count() { it.toString() == "1" } ?: 0
        return "$count / ${occurrenceLiveData.e()?.stepMetaExecList?.size}"
    }

    private fun runNextAction(action: FourArgFunction) {
        (parentFragment as? TaskMainFragment)?.runNextAction(action)
    }

    private fun removeMediaFile(selectedImage: TaskReport, filePath: String?, mediaInputExecutionFile: String?) {
        val inputFile = selectedImage.taskInputFilesList?.find {
            it != null && it.filePath == filePath && it.key == mediaInputExecutionFile
        }
        // Matched by path and key among the input's files. Otherwise the file is found by url in
        // the report's filesList, and the input file with that fileKey is marked. inputFileKey is
        // null when neither lookup matches.
        val inputFileKey = if (inputFile != null) {
            inputFile.isRemoved = true
            inputFile.key
        } else {
            val file = taskReports
                ?.find { it == selectedImage }?.filesList
                ?.find { it?.url == filePath }
            selectedImage.taskInputFilesList?.find { it?.fileKey == file?.key }?.isRemoved = true
            file?.key
        }

        viewModel?.updateExecutionInputSilent(selectedImage, listOf(filePath), true, inputFileKey)
    }

    private fun getVideoDurationSeconds(filePath: String): Long {
        val file = File(filePath)
        // A missing file, or a file with no duration metadata, gives 0.
        if (!file.exists()) return 0

        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(context, Uri.fromFile(file))

        // Get the duration of the video in milliseconds
        val durationMillis = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0
        // Truncates toward zero, so 2999 ms becomes 2 s.
        val durationInSeconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis)

        // Release the resources of MediaMetadataRetriever
        mediaMetadataRetriever.release()

        return durationInSeconds
    }

    private fun showCorrectiveAction(report: TaskReport?, childTaskInputKey: String?) {
        if (report != null && report.inputType == "single_choice") {
            allTaskInputs.firstOrNull { it.taskInputMetaExec.taskInputKey == childTaskInputKey }.also { correctiveAction ->
                correctiveAction?.let { taskInput ->
                    if (taskReports?.contains(taskInput) == false) {
                        // Only one corrective input is shown per report. The one at reportIndex +
                        // 1 is hidden before the new one is inserted in that same slot.
                        if (report.isShowingCorrectiveAction) {
                            val reportIndex = taskReports?.indexOf(report)
                            val shownCorrectiveAction = reportIndex?.plus(1)?.let { index -> taskReports?.get(index) }
                            reportIndex?.let { index -> hideCorrectiveActions(report, index, shownCorrectiveAction) }
                        }

                        taskReports?.indexOf(report)?.let { reportIndex ->
                            taskReports?.add(reportIndex + 1, taskInput)
                        }
                        report.isShowingCorrectiveAction = true
                        updateCorrectiveAction(taskInput, false)
                    }
                }

                // The selected choice has no child input, so any corrective input still shown
                // under this report is hidden.
                if (correctiveAction == null) {
                    if (report.isShowingCorrectiveAction) {
                        val reportIndex = taskReports?.indexOf(report)
                        reportIndex?.let { index -> hideCorrectiveActions(report, index, taskReports?.get(index + 1)) }
                    }
                }
            }
        }
    }

    private fun hideCorrectiveActions(report: TaskReport?, index: Int, shownCorrectiveAction: TaskReport?) {
        val removeIndexes = evaluateReportsWithCorrectiveActions(shownCorrectiveAction, index + 1)
        // The slot directly under the report is appended last, so it is removed after the indexes
        // collected for its own corrective inputs.
        removeIndexes.add(index + 1)

        for (removeIndex in removeIndexes) {
            val taskInput = taskReports?.get(removeIndex)
            clearReport(taskInput)
            taskInput?.let {
                updateCorrectiveAction(it, true)
            }

            taskReports?.removeAt(removeIndex)
            if (taskInput?.inputType == "single_choice") {
                taskInput.isShowingCorrectiveAction = false
            }
        }
        report?.isShowingCorrectiveAction = false
    }

    /**
     * Changes the visibility composition of corrective TaskInputs.
     *
     * @param taskInputs task reports to be modified.
     * @return task reports after modification.
     */
    private fun hideCorrectiveActionInputs(taskInputs: MutableList<TaskReport>?) = taskInputs.also {
        // Collects the position of every corrective input that some single-choice report points to
        // through childTaskInputKey, so those inputs can be taken out of the visible list.
        val removeIndexes: MutableList<Int> = arrayListOf()
        if (!it.isNullOrEmpty()) {
            for (report in it.indices) {
                if (it[report].inputType == "single_choice") {
                    it[report].isShowingCorrectiveAction = false
                    it[report].choiceList?.forEach { choice ->
                        choice?.childTaskInputKey?.let { taskInputKey ->
                            it.indexOfFirst { taskInput ->
                                taskInput.taskInputMetaExec.taskInputKey == taskInputKey
                            }.takeIf { inputKey -> inputKey != -1 }?.let { inputKey ->
                                allTaskInputs.removeAll { taskInput ->
                                    taskInput.taskInputMetaExec.taskInputKey == taskInputKey
                                }
                                // The stored copy is replaced by the instance from the list, so
                                // later lookups by taskInputKey return the object with its current
                                // answers.
                                allTaskInputs.add(it[inputKey])
                                removeIndexes.add(inputKey)
                            }
                        }
                    }
                }
            }
            // Removing from the highest index down keeps the lower indexes valid. With indexes [2,
            // 5], removing 2 first would shift the entry at 5 to 4.
            removeIndexes.reversed().forEach { taskIndex ->
                it.removeAt(taskIndex)
            }

            addSelectedCorrectiveActions(it)
        }
    }

    private fun showAssigneeMessage(message: String?) {
        val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val tooltipView = inflater.inflate(R.layout.tooltip_assignees, footerLayout, false)
        val tooltip = PopupWindow(tooltipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val messageText = tooltipView.findViewById<TextView>(R.id.assigneesTooltipText)
        messageText?.text = message
        // Some Android versions only dismiss a PopupWindow on an outside touch when it has a
        // background.
        tooltip.setBackgroundDrawable(
            BitmapDrawable()
        )
        tooltip.isOutsideTouchable = true
        // Measuring with UNSPECIFIED gives measuredWidth before the popup is shown, which the
        // centring below needs.
        tooltipView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Centres the popup under the assignee view. A 300 px view and a 200 px tooltip give x =
        // 50.
        val x = ((assigneeTextView?.width ?: 0) - tooltipView.measuredWidth) / 2
        // Pulls the tooltip 15 px up so it overlaps the view's bottom edge.
        tooltip.showAsDropDown(assigneeTextView, x, -15, Gravity.CENTER)
    }

    private fun updateStepCheckmarks() {
        occurrenceLiveData.e()?.execution?.completedSteps?.let { steps ->
            var stepIndex = 0

            // Character i sets the icon of child i. '0' clears the icon, '1' checks it, and any
            // other character leaves the icon unchanged but still advances stepIndex.
            for (i in steps.indices.step(1)) {
                if (steps[i].toString() == "0") {
                    stepsRecyclerView?.getChildAt(stepIndex)?.findViewById<ImageView>(R.id.checkboxIcon)
                        ?.setImageResource(R.drawable.common_unselected_circle)
                } else if (steps[i].toString() == "1") {
                    stepsRecyclerView?.getChildAt(stepIndex)?.findViewById<ImageView>(R.id.checkboxIcon)
                        ?.setImageResource(R.drawable.common_selected_circle)
                }
                stepIndex += 1
            }

            progressLabel?.text = getString(R.string.todo_label_checkable, formatCompletedSteps(occurrenceLiveData.e()?.execution?.completedSteps.toString()))

            stepsRecyclerView?.invalidate()
        }
    }

    companion object Factory {
        fun newInstance(
            taskOccurrence: TaskOccurrence,
            dateSelected: g_2,
            taskMainFragmentListener: ChecklistView
        ): TaskDetailFragment {
            val fragment = TaskDetailFragment()
            fragment.occurrenceLiveData.q(taskOccurrence)
            fragment.selectedDate = dateSelected
            fragment.listener = taskMainFragmentListener
            return fragment
        }
    }

}
