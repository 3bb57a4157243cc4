/*
 * Shows a preview list of label items as three kinds of row: text rows with a collapsible
 * EditText, date rows that hand date picking to a callback, and list rows holding a nested
 * PreviewSourceListAdapter. Two pieces of state are shared by all rows. selectedPosition stores
 * the single row that is expanded. editedItems stores the ids of items the user has changed, and
 * those rows show their value in green instead of the white placeholder. User input is passed to
 * the owner through three listener interfaces, which are set with the setters. A listener that is
 * still null is skipped by the ?. calls, so nothing is reported. Every state change calls
 * notifyDataSetChanged, so all visible rows are rebound.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.parameters.Parameters
import com.bridabex.goops.utilities.format
import com.bridabex.goops.utilities.usDefault
import java.util.Calendar
import java.util.Locale
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * The constructor list is used as given and may be null, so each read of mData goes through ?. and
 * missing items are skipped rather than failing.
 */
class PreviewListAdapter(val context: Context, data: ArrayList<LabelItemModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var previewListItemSelectedInterface: PreviewListItemSelectedInterface? = null
    private var previewDateSelected: PreviewDateSelected? = null
    private var cancelItemNameChange: CancelItemNameChange? = null
    /**
     * The init block replaces this empty list with the constructor argument.
     */
    private var mData: ArrayList<LabelItemModel>? = ArrayList()

    /**
     * Holds item ids converted to Long. It is public, so the owner can read or reset it. An item
     * whose id is null is never added, and its name text is left as is when bound.
     */
    var editedItems: MutableSet<Long> = mutableSetOf()

    fun setPreviewDateSelected(previewDateSelected: PreviewDateSelected) {
        this.previewDateSelected = previewDateSelected
    }

    fun setCancelItemNameChange(cancelItemNameChange: CancelItemNameChange) {
        this.cancelItemNameChange = cancelItemNameChange
    }

    fun setPreviewListItemSelectedInterface(previewListItemSelectedInterface: PreviewListItemSelectedInterface) {
        this.previewListItemSelectedInterface = previewListItemSelectedInterface
    }

    /**
     * An adapter position of a text or list row, or NO_POSITION when every row is collapsed;
     * tapping the same row again resets it to NO_POSITION.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    private var dateTimeString: String = ""

    init {
        mData = data
    }

    /**
     * Chooses the branch by holder class, and the class was fixed by getItemViewType in
     * onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TextViewHolder) {

            // A text row shows its editor and a down arrow only when it is the selected position.
            if (selectedPosition != position) {
                holder.itemView.findViewById<LinearLayout>(R.id.textTypeLayout).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.arrowText).setImageResource(R.drawable.right_arrow)
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.textTypeLayout).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.arrowText).setImageResource(R.drawable.down_arrow)
            }

            val model = mData?.get(position)

            model?.let {
                // An untouched item whose value still equals its placeholder gets an empty field,
                // so the placeholder is not shown as typed text. For example, placeholder "Store
                // Name" with value "Store Name" gives "".
                if (it.value != it.placeHolder) {
                    // The TextWatcher added in TextViewHolder stays attached, so this setText also
                    // runs onTextChanged, which updates editedItems and reports the text to the
                    // listener.
                    holder.itemView.findViewById<EditText>(R.id.editText).setText(it.value)
                } else {
                    holder.itemView.findViewById<EditText>(R.id.editText).setText("")
                }
            } ?: run {
                holder.itemView.findViewById<EditText>(R.id.editText).setText("")
            }


            holder.itemView.setOnClickListener {
                // This is a toggle: tapping the expanded row collapses it, and tapping any other
                // row moves the expansion there.
                selectedPosition = if (selectedPosition == position) RecyclerView.NO_POSITION else position
                // A full refresh is needed because the previously expanded row must also be
                // rebound to collapse.
                notifyDataSetChanged()
            }


            // The title shows the user's value once the id is in editedItems, and otherwise the
            // placeholder.
            mData?.get(position)?.let {
                it.id?.let { id ->
                    if (editedItems.contains(id.toLong())) {
                        holder.itemView.findViewById<TextView>(R.id.itemNameText).text = mData?.get(position)?.value
                        holder.itemView.findViewById<TextView>(R.id.itemNameText).setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.green
                            )
                        )
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.itemNameText).text = mData?.get(position)?.placeHolder
                        holder.itemView.findViewById<TextView>(R.id.itemNameText).setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.white
                            )
                        )
                    }
                }
            }


            holder.itemView.findViewById<Button>(R.id.cancelButton).setOnClickListener {
                // The owner is told first. Then the clear below empties the field, which makes the
                // watcher remove the id and report "" after onCancel has run.
                cancelItemNameChange?.onCancel(position)
                holder.itemView.findViewById<EditText>(R.id.editText).text.clear()
                selectedPosition = RecyclerView.NO_POSITION
                notifyDataSetChanged()
            }

        } else if (holder is DateViewHolder) {

            // Tapping a date row collapses any expanded row and asks the owner to pick a date,
            // passing a callback for when it is done.
            holder.itemView.setOnClickListener {
                selectedPosition = RecyclerView.NO_POSITION
                previewDateSelected?.onDateSelected(position, object : PreviewDateChanged {
                    override fun onDateChanged(position: Int) {

                        // The callback's position shadows the bound one. The row is marked edited
                        // only if the owner has already written a non-empty value into that item
                        // before calling onDateChanged.
                        mData?.get(position)?.let {

                            if (!it.value.isNullOrEmpty()) {

                                it.id?.let { id ->
                                    editedItems.add(id.toLong())
                                }

                                notifyDataSetChanged()
                            }

                        }

                    }
                })
                // Refreshes right away so the collapse shows while the date is still being picked.
                notifyDataSetChanged()
            }

            mData?.get(position)?.let {
                it.id?.let { id ->
                    if (editedItems.contains(id.toLong())) {

                        // For option "now", the current time is formatted again at each bind
                        // instead of using the stored value. The item's own format is used, or
                        // TIME_FORMAT_MM_DD_YY when it has none.
                        if (mData?.get(position)?.option == "now") {
                            holder.itemView.findViewById<TextView>(R.id.itemNameDate).text =
                                Calendar.getInstance(Locale.getDefault().usDefault()).time.format(
                                    mData?.get(position)?.format ?: Parameters.TIME_FORMAT_MM_DD_YY
                                )
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.itemNameDate).text = mData?.get(position)?.value
                        }


                        holder.itemView.findViewById<TextView>(R.id.itemNameDate).setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.green
                            )
                        )
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.itemNameDate).text =
                            mData?.get(position)?.placeHolder
                        holder.itemView.findViewById<TextView>(R.id.itemNameDate).setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.white
                            )
                        )
                    }
                }
            }


        } else {

            // List rows share selectedPosition with text rows, so expanding one collapses the
            // others.
            if (selectedPosition != position) {
                holder.itemView.findViewById<RelativeLayout>(R.id.listTypeHolder).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.arrowList).setImageResource(R.drawable.right_arrow)
            } else {
                holder.itemView.findViewById<RelativeLayout>(R.id.listTypeHolder).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.arrowList).setImageResource(R.drawable.down_arrow)
            }


            mData?.get(position)?.let {
                it.id?.let { id ->
                    if (editedItems.contains(id.toLong())) {
                        holder.itemView.findViewById<TextView>(R.id.itemNameList).text = mData?.get(position)?.value
                        holder.itemView.findViewById<TextView>(R.id.itemNameList).setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.green
                            )
                        )
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.itemNameList).text =
                            mData?.get(position)?.placeHolder
                        holder.itemView.findViewById<TextView>(R.id.itemNameList).setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.white
                            )
                        )
                    }
                }
            }

            holder.itemView.setOnClickListener {
                selectedPosition = if (selectedPosition == position) RecyclerView.NO_POSITION else position
                notifyDataSetChanged()
            }


            // A new layout manager and a new nested adapter are built on every bind over this
            // item's source entries.
            val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = mLayoutManager

            val adapter = PreviewSourceListAdapter(context, mData?.get(position)?.source)

            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

            adapter.setListener(object : PreviewSourceListAdapter.PreviewSourceListener {
                override fun onSourceSelected(mPosition: Int?) {

                    // Choosing an entry marks the parent item edited before reporting it, so the
                    // rebind below shows the value in green.
                    mData?.get(position)?.let {
                        it.id?.let { id ->
                            editedItems.add(id.toLong())
                        }
                    }


                    // Reports the chosen source string, or null when the nested adapter gives no
                    // index, along with the parent row's position.
                    previewListItemSelectedInterface?.onItemSelected(
                        mPosition?.let { mData?.get(position)?.source?.get(it) }, position
                    )

                    // Collapses the list after a choice.
                    selectedPosition = RecyclerView.NO_POSITION
                    notifyDataSetChanged()

                }

            })

        }
    }


    override fun getItemCount(): Int {
        return mData?.size ?: 1
    }

    companion object {

        /**
         * The view type values returned by getItemViewType and handled in onCreateViewHolder.
         */
        const val TEXT_CHECKBOX = 0
        const val DATE = 1
        const val LIST = 2


        @Retention(AnnotationRetention.SOURCE)
        annotation class ITEM_TYPE
    }


    /**
     * Maps the item's type string to a row kind. "date" and "killDate" give DATE, and the label,
     * store fields and "checkbox" give TEXT_CHECKBOX. Any other type, or a null item or type,
     * falls to LIST.
     */
    override fun getItemViewType(position: Int): Int {

        return when (mData?.get(position)?.type) {
            "date", "killDate" -> DATE
            "label", "storeName", "storeAddress", "storeNumber", "storePhone", "storeEmail", "checkbox" -> TEXT_CHECKBOX
            else -> LIST
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        val viewHolder: RecyclerView.ViewHolder

        // Any value other than TEXT_CHECKBOX or DATE inflates the list layout.
        when (viewType) {

            TEXT_CHECKBOX -> {
                val view: View = inflater.inflate(R.layout.row_custom_label_preview_text, parent, false)
                viewHolder = TextViewHolder(view)
            }

            DATE -> {
                val view: View = inflater.inflate(R.layout.row_custom_label_preview_date, parent, false)
                viewHolder = DateViewHolder(view)
            }
            else -> {
                val view: View = inflater.inflate(R.layout.row_custom_label_preview_list, parent, false)
                viewHolder = ListViewHolder(view)
            }

        }
        return viewHolder
    }


    /**
     * The watcher is registered once per holder and reads adapterPosition at each change, so it
     * acts on whichever row the holder is bound to at that moment.
     */
    inner class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {

            if (adapterPosition >= 0 && adapterPosition < (mData?.size ?: 0)) {
                itemView.findViewById<EditText>(R.id.editText).setText(mData?.get(adapterPosition)?.value)
            }

            itemView.findViewById<EditText>(R.id.editText)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Non-empty text adds the item's id to editedItems and reports the text.
                        // Empty text removes the id and reports "", so clearing the field turns
                        // the title back to the placeholder.
                        if (!TextUtils.isEmpty(s.toString())) {

                            mData?.get(adapterPosition)?.let {
                                it.id?.let { id ->
                                    editedItems.add(id.toLong())
                                }
                            }


                            previewListItemSelectedInterface?.onItemSelected(s.toString(), adapterPosition)
                        } else {

                            mData?.get(adapterPosition)?.let {
                                it.id?.let { id ->
                                    editedItems.remove(id.toLong())
                                }
                            }

                            previewListItemSelectedInterface?.onItemSelected("", adapterPosition)
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }

                })

        }


    }

    /**
     * Binding and the click handling are done in onBindViewHolder.
     */
    inner class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    inner class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * Receives the typed text, the chosen source entry, or "" when a text field is cleared,
     * together with the row position.
     */
    interface PreviewListItemSelectedInterface {
        fun onItemSelected(itemName: String?, position: Int?)
    }

    /**
     * The owner picks the date, stores it in the item, then calls the given PreviewDateChanged.
     */
    interface PreviewDateSelected {
        fun onDateSelected(position: Int?, previewDateChangedListener: PreviewDateChanged)
    }

    /**
     * Called before the row's EditText is cleared and the row collapsed.
     */
    interface CancelItemNameChange {
        fun onCancel(position: Int?)
    }

    /**
     * The position passed here indexes this adapter's data list to decide whether the item is
     * marked edited.
     */
    interface PreviewDateChanged {
        fun onDateChanged(position: Int)
    }

}
