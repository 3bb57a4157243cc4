/*
 * Shows a weekday multi-choice dialog and reports each toggle through an OnDaysSelectListener.
 * Callers set the listener and the preselected days before the dialog is created, because
 * onCreateDialog reads booleanIndexes once to set the initial checks. Index 0 to 6 maps Monday to
 * Sunday in both arrays, and selectedDays holds a day's name when checked and "" when not.
 */
package com.bridabex.goops.utilities

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.bridabex.goops.R
import com.bridabex.goops.interfaces.OnDaysSelectListener

class MultipleSelectDialog : DialogFragment() {

    private var onDaysSelectListener: OnDaysSelectListener? = null
    /**
     * Shared with the caller after setDaysSelected, since that method keeps the given array rather
     * than a copy, so toggles write into the caller's array.
     */
    private var selectedDays = Array(7) { "" }
    private var booleanIndexes = BooleanArray(7)

    fun setOnDismissListener(onDaysSelectListener: OnDaysSelectListener) {
        this.onDaysSelectListener = onDaysSelectListener
    }

    fun setDaysSelected(days: Array<String>) {
        this.selectedDays = days
        // Only sets flags to true; a slot already true from an earlier call stays checked. For
        // example, ["Monday","","","","","","Sunday"] checks indices 0 and 6.
        for (index in 0 until minOf(selectedDays.size, booleanIndexes.size)) {
            if (selectedDays[index] != "") {
                booleanIndexes[index] = true
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val days = arrayOf(
            resources.getString(R.string.monday),
            resources.getString(R.string.tuesday),
            resources.getString(R.string.wednesday),
            resources.getString(R.string.thursday),
            resources.getString(R.string.friday),
            resources.getString(R.string.saturday),
            resources.getString(R.string.sunday)
        )

        val builder = AlertDialog.Builder(context)
        builder.setTitle(resources.getString(R.string.selection))
            .setMultiChoiceItems(
                days, booleanIndexes
            ) { _, which, isChecked ->
                if (isChecked) {
                    // If the user checked the item, store its day name
                    selectedDays[which] = days[which]
                } else {
                    // Otherwise clear the slot
                    selectedDays[which] = ""
                }
                // The same array instance is passed on every toggle, holding the state of all
                // seven days, not just the one changed.
                onDaysSelectListener?.onDaysSelect(selectedDays)
            }

        return builder.create()
    }
}
