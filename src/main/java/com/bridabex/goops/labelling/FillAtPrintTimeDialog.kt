package com.bridabex.goops.labelling

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.printflow.viewmodel.FillUserInputViewModel

/**
 * The print flow's fill-at-print-time step: one field per label field the user fills for the
 * current item; OK writes the values into its template and continues the print, Cancel stops it.
 * Reads the FillUserInputViewModel that PrintActivity created before showing it.
 */
class FillAtPrintTimeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewModel = ViewModelProvider(requireActivity())[FillUserInputViewModel::class.java]
        val items = viewModel.collectUniqueInputItems(viewModel.currentPrintableItemsList[viewModel.currentItemIndex])
        val layout = layoutInflater.inflate(LayoutIds.fragment_fill_at_print_time, null) as LinearLayout
        val fields = items.map { item ->
            EditText(requireContext()).apply {
                hint = item.placeHolder ?: item.key
                setText(item.value)
                layout.addView(this)
            }
        }
        return AlertDialog.Builder(requireContext())
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                items.zip(fields).forEach { (item, field) -> item.value = field.text.toString() }
                viewModel.continuePrint()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> viewModel.cancel() }
            .create()
    }

    companion object {
        fun newInstance() = FillAtPrintTimeDialog()
    }
}
