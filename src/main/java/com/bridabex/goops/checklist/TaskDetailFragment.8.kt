package com.bridabex.goops.checklist

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.markup.JsoupFragments
import com.bridabex.checklist.persistence.database.entity.NomeTaskAdditionalContent
import com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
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
import com.bridabex.checklist.utilities.EvidenceType
import com.bridabex.checklist.utilities.bus.ChecklistMainBus
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import im.delight.android.webview.AdvancedWebView
import java.io.File
import java.io.IOException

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

    private var stepsRootView: View? = null

    private var stepsHeader: LinearLayout? = null
    private var attachmentInflater: LinearLayout? = null

    private var checkboxContainer: LinearLayout? = null
    private var helpWebView: AdvancedWebView? = null

    private var commentView: TextView? = null
    private var helpTextView: TextView? = null

    private var stepsToggleIcon: ImageView? = null
    private var htmlToggleIcon: ImageView? = null

    private var checkboxIcon: ImageView? = null

    private var listener: ChecklistView? = null

    private var capturedFilePath: String? = null

    private var dueLabelView: TextView? = null

    private val occurrenceHolder: MutableLiveData<TaskOccurrence?> = MutableLiveData()

    private var evidenceInputsContainer: LinearLayout? = null

    private var viewModel: ChecklistViewModel? = null

    private var currentReport: TaskReport? = null

    val isTablet = SubWayApplication.isTablet

    private var filePaths: ArrayList<String?> = ArrayList()

    private var allSteps: List<TaskStepMetaExec>? = null

    fun getOccurrenceHolder(): MutableLiveData<TaskOccurrence?> {
        return this.occurrenceHolder
    }

    fun getSteps(): List<TaskStepMetaExec>? {
        return this.allSteps
    }

    fun setSteps(steps: List<TaskStepMetaExec>?) {
        this.allSteps = steps
    }

    fun setTaskReport(taskReport: TaskReport?) {
        currentReport = taskReport
    }

    private fun showHtmlSection(
        rawHelpText: String,
        taskAdditionalContent: NomeTaskAdditionalContent?
    ) {
        ChecklistMainBus.getInstance()
            ?.sendLogLine("showing HTML section", "Task details", "[url is $rawHelpText]")

        val helpText = JsoupFragments.parseFragment(rawHelpText).text()

        checkboxContainer?.visibility = View.VISIBLE
        helpWebView?.visibility = View.VISIBLE
        htmlToggleIcon?.visibility = View.VISIBLE

        // A toggle icon at rotation 0 means the section is collapsed
        if (htmlToggleIcon?.rotation == 0f) {
            helpWebView?.visibility = View.GONE
        } else if (occurrenceHolder.value?.fromAdvancedChecklist == false) {
            // Take the title and subtitle from the "title" / "subtitle" fields of the content text
            if (helpText.contains("title") && helpText.contains("subtitle")) {
                val title =
                    helpText.substringAfter("\"title\":").substringBefore(",").replace("\"", "")
                val subTitle = helpText.substringAfter("\"subtitle\":")
                    .replace("\"", "").removeSuffix("}")

                commentView?.text = title
                helpTextView?.text = subTitle
            } else {
                if (taskAdditionalContent?.title?.isNotEmpty() == true) {
                    commentView?.text = taskAdditionalContent.title
                }

                if (taskAdditionalContent?.subTitle?.isNotEmpty() == true) {
                    helpTextView?.text = taskAdditionalContent.subTitle
                }
            }

            helpWebView?.settings?.javaScriptEnabled = true
            helpWebView?.settings?.allowContentAccess = true
            helpWebView?.settings?.javaScriptCanOpenWindowsAutomatically = true
            helpWebView?.settings?.domStorageEnabled = true
            helpWebView?.scrollTo(0, 0)

            helpWebView?.loadDataWithBaseURL(
                "file:///android_asset/",
                rawHelpText,
                "text/html",
                "UTF-8",
                null
            )
        } else {
            if (taskAdditionalContent?.title?.isNotEmpty() == true) {
                commentView?.text = taskAdditionalContent.title
            }

            if (taskAdditionalContent?.subTitle?.isNotEmpty() == true) {
                helpTextView?.text = taskAdditionalContent.subTitle
            }

            helpWebView?.settings?.javaScriptEnabled = true
            helpWebView?.settings?.allowContentAccess = true
            helpWebView?.settings?.javaScriptCanOpenWindowsAutomatically = true
            helpWebView?.settings?.domStorageEnabled = true
            helpWebView?.scrollTo(0, 0)

            helpWebView?.loadDataWithBaseURL(
                "file:///android_asset/",
                rawHelpText,
                "text/html",
                "UTF-8",
                null
            )
        }
    }

    private fun renderSteps(steps: List<TaskStepMetaExec>) {
        if (steps.isEmpty()) {
            stepsRootView?.visibility = View.GONE
            stepsHeader?.visibility = View.GONE
            dueLabelView?.visibility = View.GONE
            attachmentInflater?.visibility = View.GONE
        } else {
            stepsHeader?.visibility = View.VISIBLE
            dueLabelView?.visibility = View.VISIBLE
            stepsToggleIcon?.visibility = if (steps.isEmpty()) View.GONE else View.VISIBLE

            attachmentInflater?.removeAllViews()

            // A toggle icon at rotation 0 means the steps list is collapsed
            if (stepsToggleIcon?.rotation == 0f) {
                attachmentInflater?.visibility = View.GONE

                val stepControl = LayoutInflater.from(requireContext())
                    .inflate(LayoutIds.todo_list_item_uncheckable, null)
                attachmentInflater?.addView(stepControl)
                checkboxIcon = stepControl.findViewById<ImageView>(ResourceIds.checkboxIcon)
            } else {
                attachmentInflater?.visibility = View.VISIBLE

                for (step in steps.sortedWith(StepDisplayOrderComparatorAlt())) {
                    val stepControl = LayoutInflater.from(requireContext())
                        .inflate(LayoutIds.todo_list_item_uncheckable, null)
                    val duration = stepControl.findViewById<TextView>(ResourceIds.to_do_duration)
                    val description = stepControl.findViewById<TextView>(ResourceIds.to_do_description)

                    duration?.text = context?.getString(
                        StringResources2.step_duration_label,
                        step.durationInMinutes.toString()
                    )

                    description?.text = "\u2022  " + step.desc

                    attachmentInflater?.addView(stepControl)
                }
            }
        }
    }

    fun updateCurrentTaskStatus(taskOccurrence: TaskOccurrence) {
        if (occurrenceHolder.value?.taskMetaExec?.taskKey == taskOccurrence.taskMetaExec.taskKey) {
            occurrenceHolder.value = taskOccurrence

            allSteps = ArrayList()

            updateStatusLabel(taskOccurrence)
            rebuildEvidenceViews()
        }
    }

    fun restoreState() {}

    fun releaseResources() {}

    fun completeExecution() {
        if (occurrenceHolder.value?.execution == null) {
            return
        }

        pushNextAction {
            val currentContext = context
            if (currentContext != null) {
                val operatorName =
                    AppSharedPreferences.getInstance(currentContext).getOperatorName()

                viewModel?.updateCurrentExecution("Completed", operatorName)
            }
        }
    }

    fun isTaskCompletable(): Boolean {
        val execution = occurrenceHolder.value?.execution

        val operatorRulesFlag = computeButtonState()

        if (execution != null && execution.status == "InProgress" && operatorRulesFlag.first) {
            if (operatorRulesFlag.second && occurrenceHolder.value?.isTaskEnabled() == true) {
                return true
            }
            completeExecution()
        }

        return false
    }

    override fun dateEvidenceFilled(taskReport: TaskReport?, dateInput: String) {

        ChecklistMainBus.getInstance()
            ?.sendLogLine("User input on date evidence input: $dateInput", "Task details", "")

        saveEvidence(taskReport, dateInput, EvidenceType.DATE, null)
    }

    override fun longEvidenceFilled(taskReport: TaskReport?, longInput: String) {
        ChecklistMainBus.getInstance()
            ?.sendLogLine("User input on long evidence input: $longInput", "Task details", "")

        saveEvidence(taskReport, longInput, EvidenceType.LONGTEXT, null)
    }

    override fun numberEvidenceFilled(taskReport: TaskReport?, numberInput: String) {
        ChecklistMainBus.getInstance()
            ?.sendLogLine("User input on number evidence input: $numberInput", "Task details", "")

        saveEvidence(taskReport, numberInput, EvidenceType.NUMBER, null)
    }

    override fun dateTimeEvidenceFilled(taskReport: TaskReport?, dateTimeInput: String) {
        ChecklistMainBus.getInstance()?.sendLogLine(
            "User input on datetime evidence input: $dateTimeInput",
            "Task details",
            ""
        )

        saveEvidence(taskReport, dateTimeInput, EvidenceType.DATETIME, null)
    }

    override fun multipleChoiceEvidenceFilled(
        taskReport: TaskReport?,
        multipleChoiceInput: String,
        choiceListPosition: Int
    ) {

        ChecklistMainBus.getInstance()?.sendLogLine(
            "[User input on multiple choice evidence input ID: $multipleChoiceInput]",
            "Task details",
            ""
        )

        saveEvidence(
            taskReport,
            multipleChoiceInput,
            EvidenceType.MULTIPLECHOICE,
            choiceListPosition
        )
    }

    fun hasIncompleteEvidence(): Boolean {
        var foundIncompleteInput = false

        val childs = evidenceInputsContainer?.childCount ?: 0

        for (i in 0 until childs) {
            val evidenceView = evidenceInputsContainer?.getChildAt(i)

            if (evidenceView is InputEvidenceView &&
                evidenceView.getIsEvidenceRequired() &&
                evidenceView.evidenceInput.isEmpty()
            ) {
                foundIncompleteInput = true
                break
            }
        }

        if (!foundIncompleteInput) {
            foundIncompleteInput = !areRequiredMediaAttached()
        }

        return foundIncompleteInput
    }

    private fun openCameraIntent(takePictureIntent: Intent) {
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {
            ChecklistMainBus.getInstance()
                ?.sendLogLine(
                    "Error occured creating the image file",
                    "Task details",
                    "[${ex.printStackTrace()}]"
                )
        }

        photoFile?.also {
            val photoURI: Uri = FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.provider",
                it
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            AppLogger.logMessage("photoFile - $photoURI")

            startActivityForResult(takePictureIntent, 1)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        imageReturnedIntent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent)
        AppLogger.logMessage("TaskDetailsFragment - onActivityResult")

        filePaths.clear()

        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                ChecklistMainBus.getInstance()
                    ?.sendLogLine(
                        "Added image/video from camera",
                        "Task details",
                        "[path = $capturedFilePath]"
                    )

                addCurrentFile()

                filePaths.add(capturedFilePath)
                saveMediaInputs(filePaths, currentReport)
                for (filePath: String? in filePaths) {
                    AppLogger.logMessage("filePathsArrayList: $filePath")
                }
            } else {
                ChecklistMainBus.getInstance()
                    ?.sendLogLine(
                        "Result not okay when added image/video from camera",
                        "Task details",
                        "[result code = $resultCode]"
                    )
            }
        }
    }

    companion object {
        fun newInstance(
            taskOccurrence: TaskOccurrence,
            dateSelected: org.threeten.bp.g_2,
            taskMainFragmentListener: ChecklistView
        ): TaskDetailFragment {
            val taskDetailsFragment = TaskDetailFragment()
            taskDetailsFragment.getOccurrenceHolder().value = taskOccurrence
            taskDetailsFragment.setSelectedDate(dateSelected)
            taskDetailsFragment.listener = taskMainFragmentListener

            return taskDetailsFragment
        }
    }
}
