/*
 * Shows a row of day-of-week labels, one cell per string in daysOfWeekList, in the given order.
 * The cells have no click handling or selection state.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

class DayOfWeekAdapter(private val daysOfWeekList: List<String>): RecyclerView.Adapter<DayOfWeekAdapter.DayOfWeekViewHolder>() {

    override fun getItemCount(): Int {
        return daysOfWeekList.size
    }

    inner class DayOfWeekViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private var dayText: TextView? = null

        init {
            // Looked up once per holder so each bind reuses the view. If the layout lacks the id,
            // the text view is null and binding skips setting the text.
            dayText = view.findViewById(ResourceIds.txtDayOfWeekItem)
        }

        fun getDayText(): TextView? {
            return dayText
        }
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayOfWeekViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.date_select_day_row_item, parent, false)

        return DayOfWeekViewHolder(view)
    }

    override
    fun onBindViewHolder(holder: DayOfWeekViewHolder, position: Int) {
        holder.getDayText()?.text = daysOfWeekList[position]
    }
}
