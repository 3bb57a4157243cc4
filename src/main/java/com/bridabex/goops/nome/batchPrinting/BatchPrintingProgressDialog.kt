/*
 * Non-cancelable progress dialog for batch printing that shows a message and a progress bar value,
 * and forwards its cancel button to a registered listener. The message and progress are kept in
 * fields, so values set through updateText before the view exists are applied in onCreateView.
 * Later calls write straight to the views.
 */
package com.bridabex.goops.nome.batchPrinting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bridabex.goops.R

class BatchPrintingProgressDialog : DialogFragment() {

    private var progressBar: ProgressBar? = null
    private var textView: TextView? = null
    /**
     * These fields are read when the view is inflated, so they must be set before show for the
     * first frame to display them.
     */
    var message: String? = null
    var progress: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The layout is inflated with no parent, so its root does not take layout params from the
        // container.
        val view = inflater.inflate(R.layout.batch_printing_dialog, null, false)

        textView = view.findViewById(R.id.batchProgressText)
        progressBar = view.findViewById(R.id.progressBarBatch)

        textView?.text = message
        progressBar?.progress = progress ?: 0

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back press and outside touches don't dismiss the dialog. Closing it is left to whoever
        // handles the cancel callback, since the click handler itself does not dismiss.
        this.setCancelable(false)
    }

    private var callback: OnCancelBatchClickedListener? = null

    interface OnCancelBatchClickedListener {
        fun onCancelClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        view.findViewById<Button>(R.id.batchCancelButton)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // With no listener registered, the click does nothing.
                callback?.let { it.onCancelClicked() }
            }
        })

    }

    fun updateText(progress: Int?, message: String?) {

        this.message = message
        textView?.text = message

        this.progress = progress

        // A null progress leaves the bar at its last value, while a null message clears the text.
        progress?.let {
            progressBar?.progress = it
        }

    }

    fun setOnDialogClickedListener(listener: OnCancelBatchClickedListener) {
        callback = listener
    }

}
