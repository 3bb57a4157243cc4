/*
 * Lays out a strip of days in which the user can toggle any number of enabled days. The adapter
 * keeps the chosen days in selectedDays so highlights survive view recycling, and it also reports
 * each tap to listener through toggleSelectedDate. Binding decides for each day whether it is
 * enabled and which colour it gets, based on selectedDate, allowSameDate, allowedDates and a
 * 28-day window.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.evidence.DateSelectionListener
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import extensions.setOnClickAction
import org.threeten.bp.LocalDate

class DateSelectorAdapter(private val context: Context, private val daysList: List<LocalDate>, private val allowSameDate: Boolean, private val allowedDates: List<LocalDate>?, private val selectedDate: LocalDate): RecyclerView.Adapter<DateSelectorAdapter.DateViewHolder>() {

    /**
     * Optional. When null, taps still update the highlight and selectedDays but are reported to no
     * one.
     */
    var listener: DateSelectionListener? = null

    private val selectedDays = mutableSetOf<LocalDate>()

    override fun getItemCount(): Int {
        return daysList.size
    }

    inner class DateViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private var dateText: TextView? = null

        init {
            dateText = view.findViewById(ResourceIds.txtDateItem)

            itemView.setOnClickAction {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // Each click flips the highlight and reports the day, whether it is being
                    // selected or deselected. The adapter keeps the selected days for rebinding.
                    itemView.isSelected = !itemView.isSelected

                    // The set mirrors isSelected, so onBindViewHolder can restore the highlight
                    // for whichever view shows this day later.
                    if (itemView.isSelected) selectedDays.add(daysList[bindingAdapterPosition]) else selectedDays.remove(daysList[bindingAdapterPosition])

                    getDateText()?.setTextColor(ContextCompat.getColor(context, if (itemView.isSelected) ColorResourceIds.checklist_copy_to_selected_date else ColorResourceIds.checklist_copy_to_enabled_date))

                    listener?.toggleSelectedDate(daysList[bindingAdapterPosition])
                }
            }
        }

        fun getDateText(): TextView? {
            return dateText
        }
    }

    override
    fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val day = daysList[position]

        holder.getDateText()?.text = day.dayOfMonth.toString()

        // Set before the colour is chosen, because that choice reads isSelected. A disabled day
        // can stay selected but is drawn in the disabled colour.
        holder.itemView.isSelected = selectedDays.contains(day)

        // selectedDate itself is disabled unless allowSameDate is set. When it is set, that day
        // still goes through the checks below.
        if (day == selectedDate && !allowSameDate) {
            holder.itemView.isEnabled = false

            holder.getDateText()?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.checklist_copy_to_disabled_date))
        } else {
            // A non-null allowedDates narrows the days further. A day missing from it is disabled,
            // and a day in it must still fall inside the window below.
            if (allowedDates != null && !allowedDates.contains(day)) {
                holder.itemView.isEnabled = false

                holder.getDateText()?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.checklist_copy_to_disabled_date))
            } else {
                // Only days from the selected date up to 28 days after it are enabled
                if (day.compareTo(selectedDate) < 0 || day.compareTo(selectedDate.plusDays(28)) > 0) {
                    holder.itemView.isEnabled = false

                    holder.getDateText()?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.checklist_copy_to_disabled_date))
                } else {
                    holder.itemView.isEnabled = true

                    holder.getDateText()?.setTextColor(ContextCompat.getColor(context, if (holder.itemView.isSelected) ColorResourceIds.checklist_copy_to_selected_date else ColorResourceIds.checklist_copy_to_enabled_date))
                }
            }
        }
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.date_selector_item, parent, false)

        return DateViewHolder(view)
    }
}
