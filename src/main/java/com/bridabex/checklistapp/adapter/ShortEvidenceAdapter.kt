/*
 * Binds task reports to rows that each show a label, a text field and a save button, and returns
 * typed text to the owner through a callback. Text reaches the callback by two routes: a press on
 * the save button, or a per-bind watcher that sends the text 1.5 seconds after the last non-empty
 * edit. The EditText tag holds the active watcher and the row's tag holds the bound item.
 * Rebinding reads both tags to detach the previous watcher and keep unsaved typing. One
 * adapter-wide flag, changed through updateButtonView, locks or unlocks all fields together.
 */
package com.bridabex.checklistapp.adapter

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridabex.checklistapp.R
import com.bridabex.checklistapp.viewmodels.TaskReport

import java.util.ArrayList

class ShortEvidenceAdapter(
    private val shortEvidenceList: ArrayList<TaskReport>,
    private var onShortEvidenceClicked: ShortEvidenceAdapter.ShortEvidenceItemOnClick
) : RecyclerView.Adapter<ShortEvidenceAdapter.ViewHolder>() {


    /**
     * A true value makes the save button visible and the field editable, and false does the
     * opposite, whatever the name suggests.
     */
    private var hideSaveButton: Boolean = false
    /**
     * Each bind replaces this with that item's stored input, so only the row bound last is
     * reflected here.
     */
    private var text: String? = null
    /**
     * One value for the whole list: any watcher sets it false after a non-empty edit and true once
     * its field is empty.
     */
    private var inputFieldsEmpty: Boolean = true

    /**
     * Resolves the label, input and button once per inflated short_evidence_item row so binds do
     * not search the view tree.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView
        val textInput: EditText
        val saveButton : Button
        init {
            title = view.findViewById(R.id.shortLabel)
            textInput = view.findViewById(R.id.shortInput)
            saveButton = view.findViewById(R.id.saveShortInput)
        }
    }

    interface ShortEvidenceItemOnClick {
        fun onShortTextClicked()
        fun onSaveClicked(shortInputEvidence: TaskReport, text: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.short_evidence_item, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val currentItem = shortEvidenceList[position]
        text =  currentItem.taskInputExecution?.input
        // The asterisk is added only when the flag is true, so "Serial" becomes "Serial*" and any
        // other value shows "Serial".
        if(currentItem.taskInputMetaExec.isRequired==true){
            holder.title.text = currentItem.taskInputMetaExec.label +"*"
        }else{
            holder.title.text = currentItem.taskInputMetaExec.label
        }

        if(!hideSaveButton)
        {
            holder.saveButton.visibility = View.GONE
            holder.textInput.isClickable = false
            holder.textInput.isEnabled = false

        }else{
            holder.saveButton.visibility = View.VISIBLE
            holder.textInput.isClickable = true
            holder.textInput.isEnabled = true
        }

        // The watcher from an earlier bind is removed. Stored input is loaded into an empty field or
        // a row that showed another item, so text already in the view stays after a rebind of the
        // same item.
        (holder.textInput.tag as? android.text.TextWatcher)?.let { holder.textInput.removeTextChangedListener(it) }
        if(holder.itemView.tag !== currentItem || holder.textInput.text.toString().isEmpty()){
            holder.textInput.setText(currentItem.taskInputExecution?.input)
        }
        // The item kept on the row lets a later bind detect whether the row now shows a different
        // item.
        holder.itemView.tag = currentItem

        // The live field text is sent, not the stored input, so unsaved typing is included.
        holder.saveButton.setOnClickListener {
            onShortEvidenceClicked.onSaveClicked(currentItem, holder.textInput.text.toString())
        }


        // Saves the input automatically once typing pauses
        holder.textInput.tag = object  : android.text.TextWatcher {
            // The timer belongs to this bind's watcher, so cancelling it never touches countdowns
            // from earlier binds.
            var timer: CountDownTimer? = null


            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.d("TEXT CHANGE ", s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
                // The comparison applies to the elvis result, so a null Editable is treated as
                // length 0 and counts as empty.
                if (s?.length ?: 0 > 0) {
                    inputFieldsEmpty = false
                    timer?.cancel()
                    val active = this
                    // Each non-empty edit restarts the countdown; edits at 0 s and 0.8 s produce
                    // one save at 2.3 s, and the ticks every 1000 ms do nothing.
                    timer = object : CountDownTimer(1500, 1000) {
                        override fun onTick(millisUntilFinished: Long) {}

                        override fun onFinish() {
                            // If the row was rebound while counting down, the tag holds a newer
                            // watcher and the old countdown finishes without saving.
                            if (holder.textInput.tag === active) {
                                onShortEvidenceClicked.onSaveClicked(currentItem, holder.textInput.text.toString())
                            }
                        }
                    }
                    timer?.start()
                } else {
                    inputFieldsEmpty = true
                }
            }
        }
        // The watcher is attached only after the stored input was loaded, so that setText does not
        // trigger an autosave; the cast relies on the tag having just been set to this watcher.
        holder.textInput.addTextChangedListener(holder.textInput.tag as android.text.TextWatcher)
    }

    /**
     * Returns true for a null or "" stored input of the last bound item and false for "abc",
     * without reading any field.
     */
    fun isInputFieldsEmpty(): Boolean {
        return text?.length == null || text?.length == 0
    }

    override fun getItemCount(): Int {
        return shortEvidenceList.size
    }

    /**
     * True shows every save button and enables input; notifyDataSetChanged rebinds all rows so the
     * flag takes effect everywhere.
     */
    fun updateButtonView(visible: Boolean) {
        this.hideSaveButton = visible
        notifyDataSetChanged()
    }

}
