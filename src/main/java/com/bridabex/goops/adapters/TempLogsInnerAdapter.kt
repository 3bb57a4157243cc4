/*
 * Binds one week's temp-log files as rows, each showing a display date, an upload time, and
 * per-user measurement stats as comma-separated columns. The stats loop walks measureStats once
 * and appends to four strings in step, so values line up by position across the columns. Selection
 * mode and the selected ids come from TempLogsCategoryAdapter. A tap is reported through
 * TempLogsInnerAdapterListener, and then the whole list is rebound.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.TempLogFileModel

class TempLogsInnerAdapter(private val context:Context, private val files:ArrayList<TempLogFileModel>?,private var selectionModeEnabled:Boolean,private var selectedReports:ArrayList<Int>?,val listener:TempLogsInnerAdapterListener):RecyclerView.Adapter<TempLogsInnerAdapter.ViewHolder>(){
    private val gson: Gson = GsonBuilder().create()

    inner class ViewHolder(view:View) : RecyclerView.ViewHolder(view) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_temp_log, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        var measureDate = files?.get(position)?.measurementDate?.substringBefore("T")
        holder.itemView.findViewById<TextView>(R.id.measureDateTextView).text =
            files?.get(position)?.displayDate
            var measuredItemsStr = ""
            var missedItemsStr = ""
            var employeesStr = ""
            var outOfRangeItemsStr = ""

            // This is null when files, the file or its measureStats is null, and then every stats
            // column shows empty text.
            val arr = files?.get(position)?.measureStats?.measureStats
            if(arr!=null) {
                // Example: first entry measured "5", inRange "3", items "7", empty user; second
                // entry measured "4", inRange and items null, empty user. This gives measured
                // "5,4", out-of-range "2,4", missed "2," and employees "-,-".
                for ((i,measureStats) in arr.withIndex()) {

                    measuredItemsStr += measureStats.measuredItems ?: ""
                    // A null or empty user is shown as "-" so the column still has a value for
                    // that entry.
                    employeesStr +=if (TextUtils.isEmpty(measureStats.user)) "-" else measureStats.user
                    // Out-of-range is measured minus inRange. It is skipped when measuredItems is
                    // null or not a number, and a null or non-numeric inRange counts as 0.
                    measureStats.measuredItems?.toIntOrNull()?.let { outOfRangeItemsStr += (it - (measureStats.inRangeItems?.toIntOrNull() ?: 0)).toString() }
                    // Missed is items minus measured. It is skipped when either is null or not a number.
                    measureStats.items?.toIntOrNull()?.let { items -> measureStats.measuredItems?.toIntOrNull()?.let { missedItemsStr += (items - it).toString() } }
                    // Separators are added for every entry except the last, even when a missed or
                    // out-of-range value was skipped, so a skipped value leaves an empty slot and
                    // the columns stay aligned.
                    if (i != arr.size - 1) {
                        measuredItemsStr += ","
                        missedItemsStr += ","
                        employeesStr += ","
                        outOfRangeItemsStr += ","
                    }

                }
        }else{
            missedItemsStr = ""
            employeesStr = ""
            outOfRangeItemsStr = ""
    }
        // The row shows the upd string followed by the text after the first "T" of
        // lastUploadedDate; substringAfter returns the whole string when there is no "T".
        holder.itemView.findViewById<TextView>(R.id.updatedDate).text =  StringBuilder(context.getString(R.string.upd)+ (files?.get(position)?.lastUploadedDate?.substringAfter("T")))
        holder.itemView.findViewById<TextView>(R.id.employeesTextView).text = employeesStr
        holder.itemView.findViewById<TextView>(R.id.missedTextView).text = missedItemsStr
        holder.itemView.findViewById<TextView>(R.id.outOfRangeTextView).text = outOfRangeItemsStr
        holder.itemView.findViewById<TextView>(R.id.measuredItemsTextView).text= measuredItemsStr
        // INVISIBLE keeps the icon's space, so the row layout does not shift when selection mode
        // changes.
        if(selectionModeEnabled){
            holder.itemView.findViewById<ImageView>(R.id.selectIcon).visibility = View.VISIBLE
        }else{
            holder.itemView.findViewById<ImageView>(R.id.selectIcon).visibility = View.INVISIBLE
        }

        // The icon shows as selected only when selectedReports contains this file's id; a null
        // list shows every row as unselected.
        if(selectedReports!=null) {
            if (selectedReports!!.contains(
                    files?.get(
                        position
                    )?.id)
                )
                holder.itemView.findViewById<ImageView>(R.id.selectIcon).setImageResource(R.drawable.ic_selected_orange)
            else {
                holder.itemView.findViewById<ImageView>(R.id.selectIcon).setImageResource(R.drawable.ic_unselected_orange)
            }
        }else{
            holder.itemView.findViewById<ImageView>(R.id.selectIcon).setImageResource(R.drawable.ic_unselected_orange)
        }


        // The file is read when the tap happens, using the position captured at bind time.
        // Selection mode reports onTempLogSelected and normal mode reports onTempLogClicked. The
        // rebind that follows re-reads selectedReports, the same list instance the outer adapter
        // passed in, so the icons follow any change made to it.
        holder.itemView.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                val item = files?.get(position)
                if(!selectionModeEnabled){
                    listener.onTempLogClicked(position, item?.id)
                }else{
                    listener.onTempLogSelected(position, item?.id)
                }
                notifyDataSetChanged()
            }

        })
    }

    override fun getItemCount(): Int {
        // Returns zero when files is null, so a week with no file list shows no rows.
        return files?.size ?: 0
    }


    /**
     * The position is the index within this week's files, not in the outer list, and the id is
     * null when the file or its id is missing.
     */
    interface TempLogsInnerAdapterListener{
        fun onTempLogClicked(position: Int, tempLogId: Int?)
        fun onTempLogSelected(position: Int, tempLogId: Int?)
    }


}
