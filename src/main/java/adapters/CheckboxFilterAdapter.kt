/*
 * Renders filter options as checkboxes and keeps a caller-owned selectedOptions list in step with
 * taps. Each bind sets the label, restores the checked state from that list, then attaches a
 * listener that adds or removes the option's value in place and passes the same list to
 * OnSelectionChangedListener. In status mode the stored values are ChecklistStatus strings derived
 * from English or localized labels. Otherwise the raw option names are stored. Because the list is
 * changed directly, the caller sees every change without copying it back.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.checklist.persistence.database.entity.ChecklistStatus
import com.bridabex.checklist.utilities.getDisplayText
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2 as StringResourceIds

class CheckboxFilterAdapter(
    private val optionNames: List<String?>,
    private val selectedOptions: ArrayList<String>?,
    private var onFilterOptionClick: OnSelectionChangedListener,
    private val statusMode: Boolean,
    private val context: Context? = null): RecyclerView.Adapter<CheckboxFilterAdapter.CheckboxViewHolder>() {

    interface OnSelectionChangedListener {
        /**
         * Receives the adapter's own selectedOptions reference after each toggle, not a copy.
         */
        fun onSelectionChanged(selected: ArrayList<String>?)
    }

    override fun getItemCount(): Int {
        return optionNames.size
    }

    inner class CheckboxViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val checkBox= itemView.findViewById<CheckBox>(ResourceIds.filter_item)

        fun getCheckBox(): CheckBox? {
            return checkBox
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckboxViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.filter_row_item, parent, false)

        return CheckboxViewHolder(view)
    }

    override
    fun onBindViewHolder(holder: CheckboxViewHolder, position: Int) {
        // The raw "InProgress" key gets a spaced label here. Every other name goes through
        // getDisplayText, and a null name sets null text.
        if (optionNames[position] == "InProgress") {
            holder.getCheckBox()?.text = "In Progress"
        } else {
            holder.getCheckBox()?.text = optionNames[position]?.getDisplayText()
        }

        // Removes the listener left over from a recycled row before isChecked is set below, so
        // restoring the state does not toggle the previous option's selection.
        holder.getCheckBox()?.setOnCheckedChangeListener(null)

        if (statusMode) {
            // Option names may be the English labels or their localized strings
            val displayName = when (optionNames[position]) {
                "Incomplete", context?.getString(StringResourceIds.task_status_Incomplete) -> ChecklistStatus.INCOMPLETE.toString()

                "InProgress", "In Progress", context?.getString(StringResourceIds.task_status_in_progress) -> ChecklistStatus.INPROGRESS.toString()

                "Paused", context?.getString(StringResourceIds.task_status_paused) -> ChecklistStatus.PAUSED.toString()

                "Completed", context?.getString(StringResourceIds.task_status_complete) -> ChecklistStatus.COMPLETE.toString()

                "Skipped", context?.getString(StringResourceIds.task_status_skipped) -> ChecklistStatus.SKIPPED.toString()

                else -> context?.getString(StringResourceIds.task_status_Incomplete) ?: "InComplete"
            }
            // Selection is stored as status strings, so the label is mapped first. For example,
            // "In Progress" and its localized string both map to
            // ChecklistStatus.INPROGRESS.toString().
            holder.getCheckBox()?.isChecked = selectedOptions?.contains(displayName) ?: false
        } else {
            holder.getCheckBox()?.isChecked = selectedOptions?.contains(optionNames[position]) ?: false
        }

        holder.getCheckBox()?.setOnCheckedChangeListener { _, _ ->
            if (statusMode) {
                val displayName = when (optionNames[position]) {
                    "Incomplete", context?.getString(StringResourceIds.task_status_Incomplete) -> ChecklistStatus.INCOMPLETE.toString()

                    "InProgress", "In Progress", context?.getString(StringResourceIds.task_status_in_progress) -> ChecklistStatus.INPROGRESS.toString()

                    "Paused", context?.getString(StringResourceIds.task_status_paused) -> ChecklistStatus.PAUSED.toString()

                    "Completed", context?.getString(StringResourceIds.task_status_complete) -> ChecklistStatus.COMPLETE.toString()

                    "Skipped", context?.getString(StringResourceIds.task_status_skipped) -> ChecklistStatus.SKIPPED.toString()

                    else -> "InComplete"
                }

                // A tap removes the value if it is already stored and otherwise adds one. Removal
                // uses the status derived from the label, while the addition below chooses the
                // status by position.
                if (selectedOptions != null && selectedOptions.contains(displayName)) {
                    holder.getCheckBox()!!.isChecked = false

                    selectedOptions.remove(displayName)
                } else {
                    holder.getCheckBox()!!.isChecked = true

                    // Status added by the option's position in the list
                    when (position) {
                        // Position 0 adds INCOMPLETE, 1 PAUSED, 2 INPROGRESS, 3 SKIPPED and 4
                        // COMPLETE. Positions past 4 add nothing.
                        0 -> selectedOptions?.add(ChecklistStatus.INCOMPLETE.toString())

                        1 -> selectedOptions?.add(ChecklistStatus.PAUSED.toString())

                        2 -> selectedOptions?.add(ChecklistStatus.INPROGRESS.toString())

                        3 -> selectedOptions?.add(ChecklistStatus.SKIPPED.toString())

                        4 -> selectedOptions?.add(ChecklistStatus.COMPLETE.toString())
                    }
                }
            } else {
                if (selectedOptions != null && selectedOptions.contains(optionNames[position])) {
                    holder.getCheckBox()!!.isChecked = false

                    selectedOptions.remove(optionNames[position])
                } else {
                    holder.getCheckBox()!!.isChecked = true

                    // A null option name is never added to the list.
                    optionNames[position]?.let { selectedOptions?.add(it) }
                }
            }

            // Called after every tap, including when selectedOptions is null.
            onFilterOptionClick.onSelectionChanged(selectedOptions)
        }
    }
}
