package com.bridabex.goops.checklist

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.q_2
import androidx.lifecycle.G_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.checklist.ChecklistSingleton
import com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec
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
import com.bridabex.checklist.utilities.bus.ChecklistMainBus
import com.bridabex.goops.R
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import d.c_2
import d.i_2
import e.f_2
import adapters.FileAttachmentAdapter
import adapters.StepListAdapter
import org.threeten.bp.g_2
import java.util.ArrayList

/**
 * Shows one task occurrence's checkable steps and evidence inputs, and receives the callbacks of
 * every evidence view type plus plain clicks.
 */
class TaskDetailFragment : q_2(), DateEvidenceView.DateEvidenceViewListener, ShortTextEvidenceView.ShortEvidenceViewListener, LongTextEvidenceView.LongEvidenceViewListener,
    NumberEvidenceView.NumberEvidenceViewListener, DateTimeEvidenceView.DateTimeEvidenceViewListener, TimeEvidenceView.TimeEvidenceViewListener,
    SingleChoiceEvidenceView.SingleChoiceEvidenceViewListener, MultipleChoiceEvidenceView.MultipleChoiceEvidenceViewListener,
    TemperatureEvidenceView.TemperatureEvidenceViewListener, View.OnClickListener {

    private var rootLayout: RelativeLayout? = null
    private var summaryView: TextView? = null
    private var viewModel: ChecklistViewModel? = null
    private var stepsRecyclerView : RecyclerView? = null
    private var attachmentAdapter : FileAttachmentAdapter? = null
    private var stepsAdapter: StepListAdapter? = null
    private var cameraEnabled: Boolean = false
    private var density: Float = 0f

    val occurrenceHolder = G_2<TaskOccurrence>()

    private var checkedSteps = ArrayList<TaskStepMetaExec>()
    private var attachments = ArrayList<Any>()

    val allTaskInputs : List<TaskReport>
    private val activityResultLauncher : c_2

    /**
     * Flips one step's flag and saves the new status string. Nothing happens unless the occurrence
     * exists and the task is enabled, and the position is checked against checkedSteps before any
     * work is queued.
     */
    private fun toggleStep(position: Int) {
        val occurrence = occurrenceHolder.e()
        if (occurrence != null && occurrence.isTaskEnabled) {
            if (position in 0 until checkedSteps.size) {
                pushNextAction action@{
                    // Without a context the queued action stops here and no status is written.
                    val act = this.context ?: return@action
                    val operatorName: String = AppSharedPreferences.get(act).getOperatorName()
                    val currentExecution = occurrenceHolder.e()?.execution
                    val updatedStatus: String
                    var isCompleted = false

                    // Step states are stored as "|"-separated "0"/"1" flags, one per step
                    if (currentExecution == null) {
                        // With no stored execution every step starts at "0" and only the tapped
                        // one is set, so the first tap can check a step but never uncheck one.
                        val currentStepsStatus = checkedSteps.map { "0" }.toMutableList()
                        currentStepsStatus[position] = "1"
                        updatedStatus = currentStepsStatus.joinToString("|")
                        // Each flag takes two characters (digit plus separator), so step n sits at
                        // index n * 2. For example, step 2 of "0|0|1" is at index 4.
                        if ((position * 2) < updatedStatus.length && updatedStatus[(position * 2)].toString() == "1") {
                            stepsRecyclerView?.getChildAt(position)?.findViewById<ImageView>(R.id.checkboxIcon)
                                ?.setImageResource(R.drawable.common_selected_circle)
                            // Only counts as completed when no "0" remains. For example, a
                            // one-step list becomes "1".
                            isCompleted = !updatedStatus.contains("0")
                        }
                        viewModel?.updateCurrentExecution("InProgress", operatorName, updatedStatus)
                    } else {
                        var currentStepsStatus = currentExecution.completedSteps?.split('|')?.toMutableList() ?: mutableListOf()
                        // A stored string whose flag count differs from the step count is
                        // discarded and rebuilt from all-zero flags. The mismatch is logged.
                        if (currentStepsStatus.size != checkedSteps.size) {
                            AppLogger.logScreenEvent("Mismatch between stepsList size (${checkedSteps.size}) and currentExecution.completedSteps size (${currentStepsStatus.size}). Rebuilding status.", "TaskDetailsFragment", "")
                            currentStepsStatus = checkedSteps.map { "0" }.toMutableList()
                            if (currentExecution.completedSteps.isNullOrEmpty() && position < currentStepsStatus.size) {
                                currentStepsStatus[position] = "1"
                            }
                        }

                        if (position < currentStepsStatus.size) {
                            if (currentStepsStatus[position] == "0") {
                                currentStepsStatus[position] = "1"
                                stepsRecyclerView?.getChildAt(position)?.findViewById<ImageView>(R.id.checkboxIcon)
                                    ?.setImageResource(R.drawable.common_selected_circle)
                                isCompleted = !currentStepsStatus.contains("0")
                            } else {
                                currentStepsStatus[position] = "0"
                                stepsRecyclerView?.getChildAt(position)?.findViewById<ImageView>(R.id.checkboxIcon)
                                    ?.setImageResource(R.drawable.common_unselected_circle)
                                isCompleted = false
                            }
                            updatedStatus = currentStepsStatus.joinToString("|")
                        } else {
                            // The action returns without saving when the position has no flag.
                            AppLogger.logScreenEvent("Position $position is out of bounds for currentStepsStatus size ${currentStepsStatus.size}", "TaskDetailsFragment", "")
                            return@action
                        }
                    }

                    run {
                        if (isCompleted) {
                            // The execution is marked Completed only when the step verifier passes
                            // and the task has no inputs. Otherwise it stays InProgress even with
                            // every step checked.
                            if (stepVerifier(false).isComplete && allTaskInputs.isEmpty()) {
                                viewModel?.updateCurrentExecution(
                                    "Completed",
                                    operatorName,
                                    updatedStatus
                                )
                                onActionReceived(ExecutionLocationUpdate(this@TaskDetailFragment))
                                viewModel?.sync(occurrenceHolder.e()?.storeId, true)
                            } else {
                                viewModel?.updateCurrentExecution(
                                    "InProgress",
                                    operatorName,
                                    updatedStatus
                                )
                            }
                        } else {
                            viewModel?.updateCurrentExecution(
                                "InProgress",
                                operatorName,
                                updatedStatus
                            )
                            // Any uncheck, or a check that leaves steps open, also sends a forced
                            // location update.
                            onActionReceived(ExecutionLocationUpdateForced(this@TaskDetailFragment))
                        }
                    }
                    // Prefers the stored string and falls back to the freshly built one when no
                    // execution is held.
                    val newSummarySource = occurrenceHolder.e()?.execution?.completedSteps ?: updatedStatus
                    this@TaskDetailFragment.summaryView?.text = getString(
                        R.string.todo_label_checkable,
                        localizeText(newSummarySource)
                    )
                    this@TaskDetailFragment.stepsRecyclerView?.invalidate()
                }
            } else {
                AppLogger.logScreenEvent("initializeClickedSteps: Invalid position $position for stepsList size ${checkedSteps.size}", "TaskDetailsFragment", "")
            }
        }
    }

    private fun updateStepsAdapter() {
        // The checkmarks are refreshed before the adapter is built from checkedSteps and the
        // stored completedSteps string.
        updateStepCheckmarks()
        stepsAdapter = StepListAdapter(checkedSteps, occurrenceHolder.e()?.execution?.completedSteps, context, object: StepListAdapter.OnStepClickListener {
            override fun onStepClick(selectedStep: TaskStepMetaExec, position: Int) {
                viewModel?.currentSelectedDate?.let {
                    // Clicks toggle a step only outside edit mode and only when the selected date
                    // is today. With no selected date the click is ignored.
                    if (ChecklistSingleton.getInstance()?.isEditMode == false && ChecklistUtilities.isTodaySelected(it)) {
                        toggleStep(position)

                        ChecklistMainBus.getInstance()?.sendLogLine("Click on step ${selectedStep.desc}","", "[stepKey = ${selectedStep.key}]")
                    }
                }
            }
        })
        stepsRecyclerView?.layoutManager = LinearLayoutManager(context)
        stepsRecyclerView?.adapter = stepsAdapter
    }

    /**
     * Inserts, right after each single-choice input, the child input linked to its currently
     * selected choice, and marks that parent as showing a corrective action. A null or empty list
     * is returned unchanged.
     */
    private fun addSelectedCorrectiveActions(list: MutableList<TaskReport>?) : MutableList<TaskReport>? {
        val allInputs = allTaskInputs
        if(list.isNullOrEmpty()) return list

        for (i in 0..list.size - 1) {
            val taskInputReport = list[i]
            val choiceList = taskInputReport.choiceList
            if (taskInputReport.inputType == "single_choice" && choiceList != null) {
                for (choice in choiceList) {
                    var index = -1
                    var key = choice?.childTaskInputKey
                    if(key != null) {
                        index = allInputs.indexOfFirst{
                            it.taskInputMetaExec.taskInputKey == key
                        }
                        val actualChoice = taskInputReport.choiceList?.find {
                            it?.key == taskInputReport.taskInputExecution?.input
                        }
                        // Only the choice whose key equals the recorded input brings in its child.
                        // Other choices' children are left out.
                        val isCheckedChoice = actualChoice == choice
                        if(index != -1 && isCheckedChoice) {
                            val inputChild = allInputs[index]
                            // The membership check keeps a child from being added twice, and it is
                            // what ends the recursion.
                            if (inputChild !in list) {
                                list.add(i +1, allInputs[index])
                                taskInputReport.showingCorrectiveAction = true
                                // Recursing after each insert lets a child that is itself a
                                // single-choice input bring in its own child. The break stops the
                                // scan of the parent's remaining choices.
                                addSelectedCorrectiveActions(list)
                                break
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    private fun showInventoryActionLauncher() {
        activityResultLauncher.a(i_2.a(f_2.b_2.INSTANCE))
    }

    companion object {
        fun newInstance(
            taskOccurrence: TaskOccurrence,
            dateSelected: g_2,
            taskMainFragmentListener: TaskMainFragmentListener
        ): TaskDetailFragment {
            // The occurrence, date and listener are set directly on the new instance rather than
            // passed as arguments.
            return TaskDetailFragment().apply {
                occurrenceHolder.q(taskOccurrence)
                selectedDate = dateSelected
                listener = taskMainFragmentListener
            }
        }
    }
}
