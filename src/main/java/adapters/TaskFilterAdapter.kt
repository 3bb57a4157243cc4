/*
 * Shows a single-choice list of task filter names, highlights the row at selectedIndex and reports
 * taps by position to OnFilterOptionClickListener. The adapter never moves the highlight itself.
 * selectedIndex is fixed at construction, so the highlight stays on that index whatever the user
 * taps.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds as AppResourceIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

class TaskFilterAdapter(private val taskFilterList: ArrayList<String>, private val selectedIndex: Int, private var onFilterOptionClick: OnFilterOptionClickListener): RecyclerView.Adapter<TaskFilterAdapter.FilterViewHolder>() {

    interface OnFilterOptionClickListener {
        fun onOptionClicked(position: Int)
    }

    override fun getItemCount(): Int {
        return taskFilterList.size
    }

    inner class FilterViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val filterText= itemView.findViewById<TextView>(ResourceIds.filter_item)

        init {
            itemView.setOnClickListener {
                // A click that arrives while the holder has no position, such as during a layout
                // change, is dropped rather than passed on as -1.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                    onFilterOptionClick.onOptionClicked(bindingAdapterPosition)
            }
        }

        fun getTextView(): TextView? {
            return filterText
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.task_filter_row_item, parent, false)

        return FilterViewHolder(view)
    }

    override
    fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.getTextView()?.text = taskFilterList[position]

        // An index outside the list, such as -1, highlights no row.
        holder.itemView.isSelected = position == selectedIndex

        // Selected row text is white and other rows use the dialog text colour. Both colours are
        // set on every bind, so a recycled view never keeps its old colour.
        holder.getTextView()?.setTextColor(ContextCompat.getColor(holder.itemView.context, if (holder.itemView.isSelected) AppResourceIds.white else ColorResourceIds.dialog_displayed_text))
    }
}
