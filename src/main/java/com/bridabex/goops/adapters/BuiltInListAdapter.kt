/*
 * Backs an editable list in which every row is an EditText. Typing reports the row's new text,
 * Enter or D-pad center requests a new row after it, and an empty row takes focus. The adapter
 * stores no edits itself: changes leave through BuiltInListAddRowInterface and
 * BuiltInListItemEditedRowInterface, and the caller's list is shown as given.
 */
package com.bridabex.goops.adapters

import android.annotation.SuppressLint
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
import com.bridabex.goops.R

class BuiltInListAdapter(
    val context: Context,
    data : ArrayList<String>?,
    val listener : BuiltInListClickInterface,
    private val addRowListener : BuiltInListAddRowInterface,
    private val editRowName : BuiltInListItemEditedRowInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private var mData : ArrayList<String>? = ArrayList()

    init {
        mData = data
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RowViewHolder){
            // Removing the previous bind's watcher first stops setText below from firing
            // onItemEdited with the text being loaded. It also stops an earlier position's watcher
            // from reporting edits made in this recycled row.
            holder.textWatcher?.let { holder.itemView.findViewById<EditText>(R.id.itemEditText).removeTextChangedListener(it) }
            mData?.let {
                // When the list is empty, getItemCount still returns 1, so skipping here leaves
                // that single row blank.
                if(it.size != 0){
                    holder.itemView.findViewById<EditText>(R.id.itemEditText).setText(
                        mData?.get(position)
                    )

                    // A blank entry, such as a row the caller has just inserted, takes focus so
                    // the user can type into it straight away.
                    if(TextUtils.isEmpty(mData?.get(position))){
                        holder.itemView.findViewById<EditText>(R.id.itemEditText).requestFocus()
                    }
                }
            }

            holder.itemView.findViewById<EditText>(R.id.itemEditText).setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                    if (event.action == KeyEvent.ACTION_DOWN
                        && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
                    ) {
                        // Requests a row after this one; for example, Enter on position 2 asks for
                        // position 3. Returning true means the EditText does not also handle that
                        // key press.
                        addRowListener.onEnterClicked(position+1)
                        return true
                    }
                    return false
                }
            })

            val watcher = object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Text cleared to empty is not reported, so only non-empty text reaches
                    // onItemEdited.
                    if (!TextUtils.isEmpty(s.toString())){
                        // The position reported is the one captured when this row was bound.
                        editRowName.onItemEdited(position,s.toString())
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            }
            holder.textWatcher = watcher
            holder.itemView.findViewById<EditText>(R.id.itemEditText).addTextChangedListener(watcher)
        }
    }

    override fun getItemCount(): Int {
        // Null or empty data still yields one row, so there is always a field to start typing in.
        return if(mData.isNullOrEmpty()) 1 else mData!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RowViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_custom_label_built_in_list, parent, false)
        )
    }

    override fun getItemViewType(position: Int): Int {
        return position

    }

    inner class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Watcher attached at the last bind, kept so the next bind can detach it before loading
         * new text.
         */
        var textWatcher: TextWatcher? = null
    }

    interface BuiltInListClickInterface {
        fun onListClick(position : Int?)
    }

    interface BuiltInListAddRowInterface {
        fun onEnterClicked(position: Int?)
    }

    interface BuiltInListItemEditedRowInterface {
        fun onItemEdited(position: Int?,name : String?)
    }
}
