/*
 * Shows label items as text, date or list rows, with the row kind chosen from each item's type
 * string. Edits, clear taps and date-row taps are not written back to the items here. They are
 * reported, with the item, to the one listener set through setOnItemChangedListener, and nothing
 * is reported while it is unset. Each text row's TextWatcher keeps the position the row was last
 * bound to, so typed text is reported against that item. Items not marked as already filled have
 * their value set to null once, at construction, which changes the list that was passed in.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import com.bridabex.goops.entity.customlabel.LabelItemModel

class KioskPreviewAdapter(val context: Context, data: ArrayList<LabelItemModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and used by onCreateViewHolder to pick a layout.
     */
    companion object {
        const val TEXT_CHECKBOX = 0
        const val DATE = 1
        const val LIST = 2
    }

    private var onItemChangedListener: OnLabelItemChangedListener? = null

    private var mData: ArrayList<LabelItemModel>? = null

    /**
     * A value of -1 means no row is selected; tapping the same text row twice returns it to -1,
     * and tapping a date row always resets it.
     */
    private var selectedPosition = -1

    init {
        mData = data
        // Items not filled in beforehand start out empty
        mData?.forEach {
            if (!it.isAlreadyFilled) it.value = null
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TextViewHolder) {
            //textbox
            holder.itemView.findViewById<LinearLayout>(R.id.textTypeLayout).visibility =
                View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.arrowText)
                .setImageResource(R.drawable.down_arrow)
            // The row heading is the item's userInput, or the default print-time string when
            // userInput is null.
            if (mData?.get(position)?.userInput != null) holder.itemView.findViewById<TextView>(R.id.itemNameText).text =
                mData?.get(position)?.userInput
            else holder.itemView.findViewById<TextView>(R.id.itemNameText).setText(context.getString(
                R.string.default_user_input_print_time))
            // This must run before the setText below, because setText fires the watcher's
            // onTextChanged; with the order swapped, binding would report this row's text against
            // the previously bound item.
            holder.editTextListener?.updatePosition(holder.adapterPosition)

            holder.itemView.findViewById<EditText>(R.id.editText).setText(mData?.get(position)?.value.orEmpty())
            // Prefilled items are read-only; a null list or null item leaves the field enabled.
            holder.itemView.findViewById<EditText>(R.id.editText).isEnabled =
                !(mData?.get(position)?.isAlreadyFilled ?: false)
            holder.itemView.findViewById<Button>(R.id.cancelButton)?.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // Captures the bind-time position rather than adapterPosition, so the
                        // reported item is the one at that index when the row was bound.
                        onItemChangedListener?.onItemCleared(mData?.get(position))
                    }

                })
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (selectedPosition == position)
                        selectedPosition = -1
                    else
                        selectedPosition = position
                    // Rebinds every row, so each row's click handlers and text are refreshed.
                    notifyDataSetChanged()
                }

            })
        } else if (holder is DateViewHolder) {
            // date text
            if (mData?.get(position)?.discardDateModel != null) {
                // With a discardDateModel, its promptMessage takes precedence; without one,
                // userInput is used; either way the default print-time string fills in for null.
                if (mData?.get(position)?.discardDateModel?.promptMessage != null)
                    holder.itemView.findViewById<TextView>(R.id.itemDateUserInput).text =
                        mData?.get(position)?.discardDateModel?.promptMessage
                else holder.itemView.findViewById<TextView>(R.id.itemDateUserInput)
                    .setText(context.getString(R.string.default_user_input_print_time))
            } else
                if (mData?.get(position)?.userInput != null)
                    holder.itemView.findViewById<TextView>(R.id.itemDateUserInput).text =
                        mData?.get(position)?.userInput
                else holder.itemView.findViewById<TextView>(R.id.itemDateUserInput)
                    .setText(context.getString(R.string.default_user_input_print_time))


            //edit text if populated
            if (mData?.get(position)?.value.isNullOrEmpty() && !(mData?.get(position)?.isAlreadyFilled
                    ?: true)
            ) {
                // The value is blanked only when it is null or empty and the item is known to be
                // not prefilled; a prefilled item shows its value as it is, even an empty one.
                holder.itemView.findViewById<TextView>(R.id.itemNameDate).text = ""
            } else {
                holder.itemView.findViewById<TextView>(R.id.itemNameDate).text =
                    mData?.get(position)?.value
            }

            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    selectedPosition = -1
                    // Selection is reset before the listener receives the item, and all rows are
                    // then redrawn.
                    onItemChangedListener?.onItemDateChanged(mData?.get(position))
                    notifyDataSetChanged()
                }
            })
        }
    }

    override fun getItemCount(): Int {
        // When the list is null, a single row is still reported; getItemViewType maps it to LIST,
        // and nothing is bound into it.
        return mData?.size ?: 1
    }

    override fun getItemViewType(position: Int): Int {
        // A null list, null item or null type returns LIST at once, and any type string not listed
        // also falls to LIST.
        val type = when (mData?.get(position)?.type
            ?: return LIST) {
            "storeNumber",
            "storeAddress",
            "label",
            "storeEmail",
            "storePhone",
            "checkbox",
            "storeName"-> TEXT_CHECKBOX
            "killDate",
            "discardDate",
            "date" -> DATE
            else -> LIST
        }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        // The list layout serves both LIST and any unrecognised code.
        when (viewType) {
            TEXT_CHECKBOX -> {
                val view = inflater.inflate(R.layout.row_custom_label_preview_text, parent, false)
                val listener = MyCustomEditTextListener()
                holder = TextViewHolder(view, listener)
            }
            LIST -> {
                val view = inflater.inflate(R.layout.row_custom_label_preview_list, parent, false)
                holder = ListViewHolder(view)
            }
            DATE -> {
                val view = inflater.inflate(R.layout.row_custom_label_preview_date, parent, false)
                holder = DateViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.row_custom_label_preview_list, parent, false)
                holder = ListViewHolder(view)
            }
        }

        return holder
    }

    fun setOnItemChangedListener(onItemChangedListener: OnLabelItemChangedListener) {
        this.onItemChangedListener = onItemChangedListener
    }

    /**
     * The watcher is attached once, when the holder is created, and stays with the EditText across
     * rebinds; only its position is updated at each bind.
     */
    inner class TextViewHolder(
        view: View,
        var editTextListener: MyCustomEditTextListener?,
    ) : RecyclerView.ViewHolder(view) {
        init {
            val editText: EditText? = view.findViewById<EditText>(R.id.editText)
            editText?.addTextChangedListener(editTextListener)
        }


    }

    inner class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    inner class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }


    inner class MyCustomEditTextListener : TextWatcher {
        /**
         * Stays 0 until the first updatePosition call.
         */
        private var position=0
        fun updatePosition(position: Int) {
            this.position = position
        }

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // no op
        }



        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            // Runs on every change, including the programmatic setText during binding, so the
            // listener also gets the existing value each time a text row is bound.
            onItemChangedListener?.onItemTextChanged(mData?.get(position),
                charSequence.toString())
        }

        override fun afterTextChanged(editable: Editable) {

        }
    }

    /**
     * Every callback receives the item, which may be null when the list is null.
     */
    interface OnLabelItemChangedListener {
        fun onItemTextChanged(labelItemModel: LabelItemModel?, text: String?)
        fun onItemDateChanged(labelItemModel: LabelItemModel?)

        fun onItemCleared(labelItemModel: LabelItemModel?)
    }

}
