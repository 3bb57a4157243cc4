/*
 * Shows an editable list of label names, one EditText per row, and reports edits and new-row
 * requests to the caller's listeners. Each bind removes the row's previous TextWatcher, fills the
 * text from the list, and attaches fresh key and text listeners that capture that row's position.
 * The adapter never changes its list itself: adding rows and storing names are left to
 * AddRowListener and EditRowNameListener.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

class CustomLabelEditAdapter(
    private val context: Context,
    private val list: ArrayList<String>?,
    private val listener: RowListener,
    private val addRowListener: AddRowListener,
    private val editRowName: EditRowNameListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var expandedList: ArrayList<*> = arrayListOf<Any>()

    override fun getItemCount(): Int {
        // A null or empty list still yields one row, so the user always has a blank field for
        // typing the first label.
        if (list == null || list.size == 0) {
            return 1
        } else {
            return list.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!(holder is EditRowViewHolder)) return
        // The old watcher is detached before setText, so filling the field does not report the
        // stored text as an edit.
        holder.textWatcher?.let { holder.editText?.removeTextChangedListener(it) }

        if (list != null && list.size != 0) {
            holder.editText?.setText(list[position])
            // An empty entry is treated as a freshly added row and gets focus, so typing goes
            // straight into it.
            if (TextUtils.isEmpty(list[position])) {
                holder.editText?.requestFocus()
            }
        }

        // Enter or D-pad center asks for a new row after this one
        holder.editText?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN &&
                (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
                // Only ACTION_DOWN is handled, so one press makes one request. For example, Enter
                // in row 2 asks for a row at index 3.
                addRowListener.onAddRowRequested(position + 1)
                true
            } else {
                false
            }
        }

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text that becomes empty is not reported, so clearing a field leaves the last
                // non-empty name with the listener.
                if (!TextUtils.isEmpty(s.toString())) {
                    editRowName.onRowNameChanged(position, s.toString())
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        }
        holder.textWatcher = watcher
        holder.editText?.addTextChangedListener(watcher)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.row_custom_label_built_in_list, parent, false)
        return EditRowViewHolder(view)
    }

    /**
     * With one view type per position, RecyclerView only reuses a holder for the same position.
     */
    override fun getItemViewType(position: Int): Int = position

    interface RowListener

    interface AddRowListener {
        fun onAddRowRequested(index: Int?)
    }

    interface EditRowNameListener {
        fun onRowNameChanged(index: Int?, newName: String?)
    }

    inner class EditRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var editText: EditText? = null
            private set
        var textWatcher: TextWatcher? = null
        init {
            editText = view.findViewById(ResourceIds.itemEditText)
        }
    }
}
