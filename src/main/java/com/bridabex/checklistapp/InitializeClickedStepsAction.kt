package com.bridabex.checklistapp

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.utilities.AppSharedPreferences_Clone
import kotlin.jvm.internal.Ref

class InitializeClickedStepsAction(
    private val fragment: TaskDetailsFragment,
    private val position: Int,
    private val completed: Ref.BooleanRef) : () -> Unit {

    override fun invoke() {
        val context = fragment.context
        if (context != null) {
            val currentOperator = AppSharedPreferences_Clone.getInstance(context).getOperatorName()

            if(fragment.currentTaskOccurence.execution == null) {
                val stepStatuses = fragment.stepsList.foldIndexed("") { index, acc, stepMetaExec ->
                    var appendString = "0|"
                    if(fragment.stepsList.indexOf(stepMetaExec) == position) {
                        appendString = "1|"
                    }

                    acc + appendString
                }.dropLast(1) //removing last |

                fragment.viewModel.updateCurrentExecution("InProgress", currentOperator, stepStatuses)
            }
            else{
                // one digit per step, separated by '|', so step n sits at index n*2
                var stepBinary = fragment.currentTaskOccurence.execution?.completedSteps.toString()

                if(stepBinary[position*2].toString() == "0"){
                    stepBinary = stepBinary.replaceRange(position*2, position*2+1, "1")

                    fragment.requireView().findViewById<RecyclerView>(R.id.toDoHolderLayoutCheckable)?.getChildAt(position)?.findViewById<ImageView>(R.id.checkboxIcon)?.setImageResource(R.drawable.ic_ok_filled_checklist)

                    if(!stepBinary.contains("0")){
                        completed.element = true
                    }
                }
                else{
                    stepBinary = stepBinary.replaceRange(position*2, position*2+1, "0")

                    fragment.requireView().findViewById<RecyclerView>(R.id.toDoHolderLayoutCheckable)?.getChildAt(position)?.findViewById<ImageView>(R.id.checkboxIcon)?.setImageResource(R.drawable.ic_ok_checklist)
                }

                if(completed.element){
                    if(fragment.hideLongInput && fragment.hideShortInput && fragment.hideImages){
                        fragment.viewModel.updateCurrentExecution("InProgress", currentOperator, stepBinary)

                        fragment.promptCompletionIfNeededOnTodosThen {
                            fragment.viewModel.updateCurrentExecution(
                                "Completed",
                                currentOperator,
                                stepBinary
                            )
                            fragment.viewModel.sync(storeId = fragment.currentTaskOccurence.storeId,true)
                        }
                    }else{
                        var isRequiredInputAbsent = false
                        fragment.currentTaskOccurence.taskInputs?.forEach {
                            if(it.taskInputMetaExec.isRequired == true) {
                                isRequiredInputAbsent = true
                            }
                        }
                        if(isRequiredInputAbsent) {
                            fragment.viewModel.updateCurrentExecution("InProgress", currentOperator, stepBinary)
                        } else{
                            fragment.viewModel.updateCurrentExecution("InProgress", currentOperator, stepBinary)

                            fragment.promptCompletionIfNeededOnTodosThen {
                                fragment.viewModel.updateCurrentExecution(
                                    "Completed",
                                    currentOperator,
                                    stepBinary
                                )
                                fragment.viewModel.sync(storeId = fragment.currentTaskOccurence.storeId,true)
                            }
                        }
                    }
                }
                else{
                    fragment.viewModel.updateCurrentExecution("InProgress", currentOperator, stepBinary)
                }
            }
        }

        fragment.requireView()
            .findViewById<TextView>(R.id.toDoLabelText)?.
        text = fragment.getString(R.string.todo_label_checkable,
            fragment.getNumberOfCompletedTasks(
                fragment.currentTaskOccurence.execution?.completedSteps.toString()
            ))
        fragment.requireView()
            .findViewById<RecyclerView>(R.id.toDoHolderLayoutCheckable)?.invalidate()
    }
}
