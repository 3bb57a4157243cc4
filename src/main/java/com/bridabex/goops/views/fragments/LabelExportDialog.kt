/*
 * Shows a dialog that collects an email, a label name and a label category for an export. Each
 * field is prefilled, and name and category are taken from the constructor fields, then from the
 * fragment arguments, then from the last values saved in AppSharedPreferences. On Export the
 * trimmed entries are saved back to preferences, the host activity is told through
 * LabelExportListener, and the dialog closes. The host must implement the listener: onAttach
 * enforces this and onDetach clears the reference.
 */
package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText

import androidx.fragment.app.DialogFragment

import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

/**
 * Private so that callers go through newInstance, which fills both these fields and the arguments
 * bundle.
 */
class LabelExportDialog private constructor(
    private var name: String?,
    private var category: String?,
) : DialogFragment() {
    /**
     * Used when the framework recreates the fragment. Both fields are then null, so onViewCreated
     * falls back to the arguments.
     */
    constructor() : this(null, null)

    private var callback: LabelExportListener? = null

    /**
     * Fails at once with a RuntimeException when the host context does not implement
     * LabelExportListener, so callback is never silently null while the dialog is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = if (context is LabelExportListener) {
            context
        } else {
            throw RuntimeException("you should implemented SubOpsMainActivity")
        }
    }

    /**
     * The title feature is requested here, before any content view is set on the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(LayoutIds.fragment_dialog_label_export, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onStart() {
        super.onStart()

        activity?.windowManager?.defaultDisplay?.getMetrics(DisplayMetrics())

        // Sets a fixed width of 400 dp converted to pixels, with a height that wraps the content.
        // The transparent window background leaves only the inflated layout visible.
        dialog?.window?.setLayout(
            Utilities.getInstance().dpToPx(400f, context).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val editTextEmail = view.findViewById<EditText?>(ResourceIds.editTextEmail)
        val editTextName = view.findViewById<EditText?>(ResourceIds.editTextName)
        val editTextCategory = view.findViewById<EditText?>(ResourceIds.editTextCategory)
        val buttonExport = view.findViewById<Button?>(ResourceIds.buttonExport)
        val buttonCancel = view.findViewById<Button?>(ResourceIds.buttonCancel)

        context?.let {
            // Suppose newInstance(null, "Tools") is called and the dialog is later recreated. The
            // name field is null and the name argument is null, so the last saved name is used,
            // while the category resolves to "Tools" from the arguments.
            val nameValue = name ?: arguments?.getString(ARG_NAME)
                ?: AppSharedPreferences.get(it).getExportLastSavedLabelName()
            val categoryValue = category ?: arguments?.getString(ARG_CATEGORY)
                ?: AppSharedPreferences.get(it).getExportLastSavedLabelCategory()

            // The email has no argument or field, so it always comes from preferences.
            editTextEmail?.setText(AppSharedPreferences.get(it).getExportLastSavedEmail())
            editTextName?.setText(nameValue)
            editTextCategory?.setText(categoryValue)

            buttonExport?.setOnClickListener { v ->
                onExportClicked(
                    it,
                    editTextEmail,
                    editTextName,
                    editTextCategory,
                    this,
                    v,
                )
            }
            buttonCancel?.setOnClickListener { v -> onCancelClicked(this, v) }
        }
    }

    companion object {
        private const val ARG_NAME = "ARG_NAME"
        private const val ARG_CATEGORY = "ARG_CATEGORY"

        /**
         * Both values are also put in the arguments bundle, which survives recreation when the
         * constructor fields do not. run returns the configured instance.
         */
        fun newInstance(
            name: String?,
            category: String?,
        ) = LabelExportDialog(name, category).run {
            arguments = Bundle().apply {
                putString(ARG_NAME, name)
                putString(ARG_CATEGORY, category)
            }

            this
        }

        private fun onExportClicked(
            context: Context,
            editTextEmail: EditText?,
            editTextName: EditText?,
            editTextCategory: EditText?,
            dialog: LabelExportDialog,
            view: View,
        ) {
            // Each value is trimmed. A missing view or text becomes "", and that empty string
            // overwrites the value saved before. The next opening prefills from these saved
            // values.
            with(AppSharedPreferences.get(context)) {
                val email = editTextEmail?.text?.toString()?.trim() ?: ""
                setExportLastSavedEmail(email)
                val labelName = editTextName?.text?.toString()?.trim() ?: ""
                setExportLastSavedLabelName(labelName)
                val labelCategory = editTextCategory?.text?.toString()?.trim() ?: ""
                setExportLastSavedLabelCategory(labelCategory)
            }

            // Runs after the preferences are written, so the listener can read the new values from
            // there. If the dialog has been detached, callback is null and only the dismiss
            // happens.
            dialog.callback?.onExportRequested()
            dialog.dismiss()
        }

        private fun onCancelClicked(dialog: LabelExportDialog, view: View) {
            dialog.dismiss()
        }
    }

    /**
     * Implemented by the hosting activity, as onAttach requires.
     */
    interface LabelExportListener {
        fun onExportRequested()
    }
}
