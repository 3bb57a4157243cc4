package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The custom-label designer's debug export: shows the name and key of the template being edited,
 * the two values the designer hands it.
 */
class ExportTemplateDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString(ARG_NAME).orEmpty())
            .setMessage(arguments?.getString(ARG_ID).orEmpty())
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        private const val ARG_NAME = "ARG_TEMPLATE_NAME"
        private const val ARG_ID = "ARG_TEMPLATE_ID"

        fun newInstance(templateName: String?, templateId: String?): ExportTemplateDialog =
            ExportTemplateDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_NAME, templateName)
                    putString(ARG_ID, templateId)
                }
            }
    }
}
