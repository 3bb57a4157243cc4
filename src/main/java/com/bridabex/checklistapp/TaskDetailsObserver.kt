/*
 * Rebuilds TaskDetailsFragment's screen each time the observed TaskOccurence changes. It stores
 * the occurrence on the fragment, then sets the to-do label and steps, the header, flow controls
 * for non-preview tasks, the collapsible description, attachment and report sections with their
 * toggle listeners, and the evidences. For one store, it also shows an equipment section. For one
 * task name in that store, it first reads the equipment list once from Firebase. Null emissions
 * are ignored, and every step expects fragment.view to be non-null.
 */
package com.bridabex.checklistapp

import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.bridabex.checklistapp.base.Equipment
import com.bridabex.checklistapp.viewmodels.TaskOccurence

class TaskDetailsObserver(val fragment: TaskDetailsFragment, val taskKey: String): Observer<TaskOccurence> {

    override fun onChanged(occurence: TaskOccurence?) {
        if (occurence != null) {
            // The occurrence is stored first because the label text below reads it back through
            // fragment.currentTaskOccurence.
            fragment.currentTaskOccurence = occurence
            val areStepsCheckable = fragment.currentTaskOccurence.taskMetaExec.areStepsCheckable

            // A null areStepsCheckable counts as not checkable.
            if(areStepsCheckable == true) {
                fragment.view!!.findViewById<TextView>(R.id.toDoLabelText)?.run {
                    // A null execution makes this toString() yield the string "null", which is
                    // passed on to getNumberOfCompletedTasks.
                    text = fragment.getString(R.string.todo_label_checkable, fragment.getNumberOfCompletedTasks(fragment.currentTaskOccurence.execution?.completedSteps.toString()))
                }
                fragment.initializeStepAdapter()
            }else {
                //steps are not checkable, so show the uncheckable steps
                fragment.showUncheckableSteps(occurence.stepMetaExecList)
                fragment.view!!.findViewById<TextView>(R.id.toDoLabelText)?.run {
                    text = fragment.getString(R.string.todo_label_uncheckable)
                }
            }

            fragment.updateHeaderInformation()

            //do not bind event for preview tasks
            if(!occurence.preview){
                fragment.hookFlowControls(occurence)
            }

            fragment.updateUIOnFlowUpdate()

            //Toggle Task Details Collapsible UI details.
            val taskMetaExec = occurence.taskMetaExec

                // Every change sets a new listener, which replaces the old one, so each toggle
                // acts on the latest occurrence.
                fragment.view!!.findViewById<ImageView>(R.id.btnDetailsCollapseToggle).setOnClickListener(DetailsToggleClickListener(this))

                val htmlDescription = occurence.taskMetaExec.htmlDescription
                // With no HTML description, the layout, the web view and its toggle are all
                // hidden.
                if (htmlDescription != null) {
                    fragment.showHtml(htmlDescription)

                    fragment.view!!.findViewById<ImageView>(R.id.btnHtmlDescriptionCollapseToggle).setOnClickListener(HtmlDescriptionToggleClickListener(htmlDescription, this))
                } else {
                        fragment.view!!.findViewById<RelativeLayout>(R.id.htmlDescriptionLayout)?.run {
                            visibility = View.GONE
                        }
                        fragment.view!!.findViewById<WebView>(R.id.htmlDescriptionWebView)?.run {
                            visibility = View.GONE
                        }
                        fragment.view!!.findViewById<ImageView>(R.id.btnHtmlDescriptionCollapseToggle)?.run {
                            visibility = View.GONE
                        }
                }

                val taskFiles = occurence.taskFiles
                fragment.showAttachments(taskFiles)

                // The listener captures this emission's taskFiles, which the next change replaces.
                fragment.view!!.findViewById<ImageView>(R.id.btnTaskAttachmentsListCollapseToggle).setOnClickListener(AttachmentsToggleClickListener(taskFiles, this))

                val stepMetaExecList = occurence.stepMetaExecList
                // The to-do listener keeps this emission's steps and checkable flag, possibly
                // null.
                fragment.view!!.findViewById<RelativeLayout>(R.id.toDoLabelLayout).setOnClickListener(TodoLabelClickListener(stepMetaExecList, areStepsCheckable, this))
                if(areStepsCheckable == true) {
                    fragment.showCheckableSteps(stepMetaExecList)
                }
                else {
                    fragment.showUncheckableSteps(stepMetaExecList)
                }

                // Toggle the report section and redraw the evidences
                fragment.view!!.findViewById<ImageView>(R.id.btnReportCollapseToggle).setOnClickListener {
                    // The rotation flips between 0 and 90 degrees, so any other angle also goes
                    // back to 0.
                    fragment.view!!.findViewById<ImageView>(R.id.btnReportCollapseToggle).rotation =
                        if (fragment.view!!.findViewById<ImageView>(R.id.btnReportCollapseToggle).rotation == 0.0f) 90.0f else 0.0f
                    fragment.showEvidences(occurence)
                }
                // The evidences are drawn once now and again after every toggle tap.
                fragment.showEvidences(occurence)

            // Equipment is handled only for this exact store id. Within it, the Firebase read
            // happens only for this task name, which is compared ignoring case.
            if (occurence.storeId == "sf06518") {
                if (occurence.taskMetaExec.name.equals("clean coffee machine", ignoreCase = true)) {

                    val firebaseDatabase = FirebaseDatabase.getInstance("https://equipment-data.example/")
                    val storesRef = firebaseDatabase!!.getReference("taskEquipments")
                    // taskEquipments is read once per change of the occurrence, and each read
                    // replaces fragment.equipment.
                    storesRef.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(dataSnapshot: DataSnapshot) {
                            val children = dataSnapshot.children
                            val stores = ArrayList<Equipment>()
                            // The list is cleared and then replaced by a copy of the parsed items.
                            // Children whose getValue returns null are skipped.
                            fragment.equipment = ArrayList()
                            for (child in children) {
                                val store = child.getValue(Equipment::class.java)
                                store?.let { stores.add(it) }
                            }
                            fragment.equipment = ArrayList(stores)
                            fragment.displayEquipment()
                        }

                        // On failure the error is only logged, and fragment.equipment and the
                        // display are left unchanged.
                        override fun onCancelled(databaseError: DatabaseError) {
                            // Failed to read value
                            Log.w("TAG", "Failed to read value.", databaseError.toException())
                        }
                    })
                }

                // This toggle is wired for every task in the store, including those for which no
                // Firebase read is made.
                fragment.view!!.findViewById<ImageView>(R.id.btn_equipment_collapse_toggle)?.let{
                    it.setOnClickListener {
                        fragment.view!!.findViewById<ImageView>(R.id.btn_equipment_collapse_toggle)?.let {
                            it.rotation = if(fragment.view!!.findViewById<ImageView>(R.id.btn_equipment_collapse_toggle)?.rotation == 0.0f) 90.0f else 0.0f
                        }
                        fragment.displayEquipment()
                    }
                }
                // This runs at once, when the single-value callback may not have run yet, so it
                // shows whatever fragment.equipment holds then. The callback calls it again after
                // replacing the list.
                fragment.displayEquipment()
            }
        }
    }
}
