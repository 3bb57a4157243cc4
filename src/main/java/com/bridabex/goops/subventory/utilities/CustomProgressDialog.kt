package com.bridabex.goops.subventory.utilities

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

// A custom layout for lengthy and regular processes that require user feedback in blocked UI.
class CustomProgressDialog : Dialog {
    private var messageView: TextView? = null
    private var cancelView: TextView? = null
    private var message = ""
    private var cancelVisible = true

    constructor(context: Context, message: String, cancelVisible: Boolean) : super(context) {
        val window = window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Build and show dialog configured by request
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(LayoutIds.dialog_custom_progress)
        messageView =
            getWindow()?.findViewById(ResourceIds.text_dialog_progress_message)
        cancelView =
            getWindow()?.findViewById(ResourceIds.text_dialog_progress_tap_to_cancel)
        // A transparent background hides the default dialog frame, so only the layout's own
        // drawing shows.
        getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Apply message and cancel type
        setMessage(message)
        setCancelVisible(cancelVisible)

        // Set cancel view to trigger dismissal of dialog
        cancelView?.setOnClickListener(View.OnClickListener { onCancelClicked(this, it) })
    }

    fun setMessage(value: String) {
        this.message = value
        messageView?.setText(value)
    }

    fun setCancelVisible(cancelVisible: Boolean) {
        this.cancelVisible = cancelVisible
        if (cancelVisible) {
            cancelView?.setVisibility(View.VISIBLE)
        } else {
            cancelView?.setVisibility(View.GONE)
        }
    }

    // Simple callback for click event to cancel dialog
    private fun onCancelClicked(dialog: Dialog, view: View?) {
        // cancel() rather than dismiss() lets any OnCancelListener run before the dialog is
        // dismissed.
        super.cancel()
    }
}
