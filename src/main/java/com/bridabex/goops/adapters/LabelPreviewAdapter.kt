/*
 * Shows a preview list of label fields, drawing each item as one of three row kinds picked from
 * its type: a free-text row, a date row or an option-list row. The rows share one expanded
 * position, so at most one text or list row is open at a time. They also share one set of ids that
 * decides whether a row's value view shows its value or stays blank. Edits, date picks and option
 * picks add ids to that set and report back through optional listeners, and then the whole list is
 * redrawn. The adapter reads the caller's item list but never adds or removes items.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.utilities.format
import com.bridabex.goops.utilities.usDefault
import com.bridabex.goops.entity.customlabel.LabelItemModel
import java.util.Calendar
import java.util.Locale

class LabelPreviewAdapter(private val context: Context, itemList:ArrayList<LabelItemModel>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Optional callbacks. Each stays null until its setter is called, and a null one is simply
     * skipped through the safe calls.
     */
    private var dateSelectedListener:DatePreviewListener? = null
    private var cancelListener:CancelNameChangeListener? = null
    private var listItemSelectedListener:PreviewListItemSelectedInterface? = null
    private var items:ArrayList<LabelItemModel>? = itemList
    /**
     * Index of the one expanded text or list row, or -1 for none. Clicking the expanded row sets
     * this back to -1. Clicking another row moves it, for example from 2 to 5, which collapses row
     * 2 on the next redraw.
     */
    private var selectedPosition = -1
    /**
     * Ids, converted to Long, of rows whose value view should show their value. Rows with a null
     * id never have their name or value views set on bind.
     */
    val selectedIds = mutableSetOf<Long>()

    fun setCancelNameChangeListener(cancelItemNameChange:CancelNameChangeListener){
        this.cancelListener = cancelItemNameChange
    }

    fun setDatePreviewListener(previewDateSelected:DatePreviewListener){
        this.dateSelectedListener = previewDateSelected
    }

    fun setPreviewListItemSelectedInterface(previewListItemSelectedInterface:PreviewListItemSelectedInterface){
        this.listItemSelectedListener = previewListItemSelectedInterface
    }

    /**
     * With a null list one row is still counted. getItemViewType maps that row to LIST, and it
     * binds with a null source.
     */
    override fun getItemCount(): Int {
        return this.items?.size ?: 1
    }

    override fun getItemViewType(position: Int): Int {
        // The row type comes from type. Unknown keys and a null list both map to LIST.
        return when(this.items?.get(position)?.type){
            "storeNumber", "storeAddress", "label", "storeEmail", "storePhone", "checkbox", "storeName" ->
                TEXT_CHECKBOX
            "killDate", "date" -> DATE
            else -> LIST
        }
    }

    /**
     * Uses bindingAdapterPosition rather than pos. Click handlers capture that position at bind
     * time, and each state change ends in notifyDataSetChanged, which rebinds every row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val position = holder.bindingAdapterPosition
        if (holder is TextViewHolder){
            if (selectedPosition!=position){
                holder.layout?.visibility = View.GONE
            }else{
                holder.layout?.visibility = View.VISIBLE
            }
            val item = this.items?.get(position)
            // setText fires the TextWatcher added in TextViewHolder, so every bind also adds or
            // removes this row's id in selectedIds and calls onItemNameChanged. The field stays
            // empty when value equals placeHolder.
            holder.editText?.setText(if(item!=null && item.value!=item.placeHolder) item.value else "")
            holder.itemView.setOnClickListener {
                selectedPosition = if (selectedPosition == position) -1 else position
                notifyDataSetChanged()
            }
            // The value view shows the stored value only once the row's id is in selectedIds, and
            // the setText above may already have added or removed that id during this bind.
            if (this.items?.get(position)?.id!=null){
                if (selectedIds.contains(items?.get(position)?.id?.toLong())){
                    holder.valueView?.text = this.items?.get(position)?.value
                }else{
                    holder.valueView?.text = ""
                }
                holder.nameView?.text = this.items?.get(position)?.placeHolder
                holder.nameView?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.kiosk_preview_dialog_dark_text_color))
            }
            // onCancel runs first. Clearing the field then fires the watcher with empty text,
            // which removes the id and reports an empty name, and only after that does the row
            // collapse.
            holder.cancelButton?.setOnClickListener {
                cancelListener?.onCancel(position)
                holder.editText?.text?.clear()
                selectedPosition=-1
                notifyDataSetChanged()
            }
        }else if (holder is DateViewHolder){
            // A tap collapses any open row and hands the choice to the date listener. The
            // callback's index can name any row, not only this one, and that row's id is added so
            // its value shows.
            holder.itemView.setOnClickListener {
                selectedPosition=-1
                dateSelectedListener?.onDateSelected(position , object :IndexSelectedListener{
                    override fun onIndexSelected(index: Int) {
                        if (items!=null){
                            items?.get(index)?.let {
                                if (it.id!=null){
                                    selectedIds.add(it.id?.toLong()!!)
                                }
                                notifyDataSetChanged()
                            }
                        }
                    }
                })

                // Redraws at once for the collapse. The callback redraws again when it reports an
                // index.
                notifyDataSetChanged()
            }
            items?.get(position)?.let {
                if (it.id!=null){
                    if (selectedIds.contains(it.id?.toLong())){
                        // "now" shows the current time formatted with format, or with the
                        // TIME_FORMAT_MM_DD_YY pattern when format is null.
                        if (items?.get(position)?.option == "now"){
                            holder.valueView?.let {view->
                                view.text = Calendar.getInstance(Locale.getDefault().usDefault()).time.format(items?.get(position)?.format?:AppConstants.TIME_FORMAT_MM_DD_YY)
                            }
                        }else{
                            holder.valueView?.let {text ->
                                text.text = items?.get(position)?.value
                            }
                        }
                    }else{
                        holder.valueView?.text = ""
                    }
                    holder.nameView?.text = items?.get(position)?.placeHolder
                    holder.nameView?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.kiosk_preview_dialog_dark_text_color))
                }
            }

        }else if (holder is ListViewHolder){
            // Collapsed rows hide the options header and show the right arrow, while the expanded
            // row shows the header with the down arrow.
            if (selectedPosition!=position){
                holder.header?.visibility = View.GONE
                holder.arrowView?.setImageResource(DrawableResources.arrow_right)
            }else{
                holder.header?.visibility = View.VISIBLE
                holder.arrowView?.setImageResource(DrawableResources.arrow_down)
            }
            holder.itemView.setOnClickListener {
                selectedPosition = if (selectedPosition == position) -1 else position
                notifyDataSetChanged()
            }
            items?.get(position)?.let {
                if (it.id!=null){
                    if (selectedIds.contains(it.id?.toLong())){
                        holder.valueView?.text = items?.get(position)?.value
                    }else{
                        holder.valueView?.text = ""
                    }
                    holder.nameView?.text = items?.get(position)?.placeHolder
                    holder.nameView?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.kiosk_preview_dialog_dark_text_color))
                }
            }
            // A new layout manager and adapter are built on every bind from this row's source
            // options.
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            holder.itemsRecycler?.layoutManager = layoutManager
            val adapter = UomConversionInterface(context, items?.get(position)?.source)
            holder.itemsRecycler?.adapter = adapter
            // The listener captures this bind's position, so a pick always updates the row that
            // was bound when the listener was set.
            adapter.setOnItemSelectedListener(object : UomConversionInterface.OnItemSelectedListener{
                override fun onItemSelected(index: Int?) {
                    items?.get(position)?.let {
                        if (it.id!=null){
                            // Picking an option marks the row as having a value even when the
                            // reported index is null.
                            selectedIds.add(it.id?.toLong()!!)
                        }
                    }
                    // index points into source, and a null index reports a null name. Picking an
                    // option also marks the row as shown and collapses it.
                    listItemSelectedListener?.onItemNameChanged(if (index!=null) items?.get(position)?.source?.get(index) else null, position)
                    selectedPosition = -1
                    notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * viewType is one of the companion codes from getItemViewType, and any value other than
     * TEXT_CHECKBOX or DATE also gets the list row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val li = LayoutInflater.from(parent.context)
        return  when (viewType) {
            TEXT_CHECKBOX ->{
                TextViewHolder(li.inflate(LayoutIds.row_custom_label_preview_text, parent, false))
            }
            DATE ->{
                DateViewHolder(li.inflate(LayoutIds.row_custom_label_preview_date, parent, false))
            }
            else ->{
                ListViewHolder(li.inflate(LayoutIds.row_custom_label_preview_list, parent, false))
            }
        }
    }

    /**
     * Holds a free-text row. Its watcher is installed once per holder and reads
     * bindingAdapterPosition on each change, so it follows whatever row the holder is bound to at
     * that moment.
     */
    inner class TextViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val editText = view.findViewById<EditText>(ResourceIds.editText)
        val cancelButton = view.findViewById<TextView>(ResourceIds.cancelButton)
        val valueView = view.findViewById<TextView>(ResourceIds.itemValue)
        val nameView = view.findViewById<TextView>(ResourceIds.itemNameText)
        val itemsRecycler = view.findViewById<RecyclerView>(ResourceIds.recyclerView)
        val layout = view.findViewById<LinearLayout>(ResourceIds.textTypeLayout)

        init {
            // Prefills the field only when the holder already has a position inside items.
            // Otherwise the text is set by onBindViewHolder.
            if (bindingAdapterPosition >= 0 && (items?.size ?: 0) > bindingAdapterPosition){
                editText?.setText(items?.get(bindingAdapterPosition)?.value)
            }

            editText?.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Non-empty text adds the row's id and reports the text. Empty text, as after the
                // cancel button clears the field, removes the id and reports "". Typing "ab" calls
                // onItemNameChanged twice, first with "a" and then with "ab".
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val value = s.toString()
                    if (!TextUtils.isEmpty(value)){
                        if (items!=null && items?.get(bindingAdapterPosition)?.id!=null){
                            selectedIds.add(items!![bindingAdapterPosition]?.id?.toLong()!!)
                        }
                        listItemSelectedListener?.onItemNameChanged(value, bindingAdapterPosition)
                    }else {
                        if (items!=null && items?.get(bindingAdapterPosition)?.id!=null){
                            selectedIds.remove(items!![bindingAdapterPosition]?.id?.toLong()!!)
                        }
                        listItemSelectedListener?.onItemNameChanged("", bindingAdapterPosition)
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }
    }

    /**
     * Date row views. The value view shows either the stored value or, when option is "now", the
     * current time at bind.
     */
    inner class DateViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val valueView = view.findViewById<TextView>(ResourceIds.itemNameDate)
        val nameView = view.findViewById<TextView>(ResourceIds.itemDateUserInput)
    }

    /**
     * List row views. header and arrowView show whether this row is the expanded one, and
     * itemsRecycler holds its options.
     */
    inner class ListViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val valueView = view.findViewById<TextView>(ResourceIds.itemValue)
        val nameView = view.findViewById<TextView>(ResourceIds.itemNameList)
        val header = view.findViewById<RelativeLayout>(ResourceIds.listTypeHolder)
        val arrowView = view.findViewById<ImageView>(ResourceIds.arrowList)
        val itemsRecycler = view.findViewById<RecyclerView>(ResourceIds.recyclerView)
    }

    /**
     * Told the position whose edit was cancelled, before the field is cleared.
     */
    interface CancelNameChangeListener{
        fun onCancel(position: Int?)
    }
    /**
     * Receives the typed text, "" when the field is cleared, or the picked source option, together
     * with the row position.
     */
    interface PreviewListItemSelectedInterface {
        fun onItemNameChanged(name:String?, position: Int?)
    }

    /**
     * Gets the tapped row's position and a callback used to report which item index received a
     * date.
     */
    interface DatePreviewListener {
        fun onDateSelected(position: Int?, listener:IndexSelectedListener)
    }

    /**
     * The reported index is used directly as an index into items, so it must lie within the list.
     */
    interface IndexSelectedListener {
        fun onIndexSelected(index:Int)
    }

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object{
        const val TEXT_CHECKBOX = 0
        const val DATE = 1
        const val LIST = 2
    }
}
