package com.bridabex.checklistapp

import android.view.View
import android.widget.ImageView
import com.bridabex.checklistapp.database.TaskStepMetaExec

class ToggleToDoListClickListener(
    private val steps : List<TaskStepMetaExec>,
    private val isCheckable : Boolean?,
    private val parent : OnViewCreatedLambda) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(parent.fragment.requireView().findViewById<ImageView>(R.id.btnToDoListCollapseToggle).rotation == 0f){
            parent.fragment.requireView().findViewById<ImageView>(R.id.btnToDoListCollapseToggle).rotation = 90f
        }
        else{
            parent.fragment.requireView().findViewById<ImageView>(R.id.btnToDoListCollapseToggle).rotation = 0f
        }
        if(isCheckable == true){
            parent.fragment.showCheckableSteps(steps)
        }
        else{
            parent.fragment.showUncheckableSteps(steps)
        }
    }
}
