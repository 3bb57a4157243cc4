/*
 * Shows the foreign-key report in a dialog and lets the user email it. onViewCreated binds the
 * views, runs ForeignKeyReport.checkForeignKeys and puts its output, or a placeholder message,
 * into logsView. onClick then either dismisses the dialog or, when real report text is present,
 * sends it through EmailRepository with the text attached as a file, behind a progress dialog that
 * EmailSendCallback dismisses.
 */
package com.bridabex.goops.labelling

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.repository.EmailRepository
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.utilities.ForeignKeyReport
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import io.reactivex.disposables.CompositeDisposable
import java.io.File

class FailureReportDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * These view references stay null until onViewCreated binds them from the inflated layout.
     */
    private var sendEmailButton: Button? = null
    private var cancelButton: Button? = null
    private var parentLayout: RelativeLayout? = null
    private var logsView: TextView? = null
    /**
     * Disposed in onDestroyView; a disposed CompositeDisposable immediately disposes anything
     * added to it later.
     */
    private val disposables = CompositeDisposable()

    /**
     * Writes the report to a text file named "File-" plus the tag. If writeTextFile returns null,
     * the returned list is empty.
     */
    private fun buildAttachments(context: Context, eTag: String, messageToSend: String): ArrayList<File> {
        val attachments = ArrayList<File>()
        val resultFile = Utilities.writeTextFile(context, "File-$eTag", messageToSend)
        if (resultFile != null) {
            attachments.add(resultFile)
        }
        return attachments
    }

    private fun sendFailureReport(context: Context, messageToSend: String) {
        val apiFactory = ApiUtils(context, RequestType.DEFAULT).createSecondaryApi()
        val sender = EmailRepository(context, apiFactory)
        val appPrefs = AppSharedPreferences.getInstance(context)

        val menuEtag = appPrefs.getKioskEtag()
        val timersEtag = appPrefs.getTimersEtag()

        val recipients = ArrayList<String>()
        // The tag joins both etags, so menu etag a1 and timers etag b2 give a file named
        // File-a1_b2.
        val attachments = buildAttachments(context, menuEtag + "_" + timersEtag, messageToSend)

        recipients.add("failure-report@reports.example")

        val bodyText = Utilities.buildDataIssueEmail(context, menuEtag, timersEtag)

        // Shown before the request starts; EmailSendCallback dismisses it on success or failure.
        val progress = ProgressDialogManager.getInstance()
        progress.showDialog(
            childFragmentManager,
            getString(StringResources2.sending_email_)
        )

        sender.sendEmailWithListener(
            to = recipients,
            subject = "Foreign Key failures in Nome Sync",
            content = bodyText,
            urls = emptyList<String>(),
            files = attachments,
            sendEmailListener = EmailSendCallback(context)
        )
    }


    /**
     * Cancel dismisses the dialog. Send Email sends only when logsView holds text other than the
     * placeholder, and otherwise shows a toast. A null view, a missing context or any other id
     * does nothing.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        if (id == null || id != ResourceIds.btnCancel) {
            if (id != null && id == ResourceIds.btnSendEmail) {
                context?.let { ctx ->
                    val text = logsView?.text
                    // This string must match the placeholder set in onViewCreated, or the
                    // placeholder itself would be emailed.
                    if (text != null && text.length > 0 && text.toString() != "No Foreign key issues") {
                        sendFailureReport(ctx, logsView?.text.toString())
                        return
                    }
                    Toast.makeText(ctx, "No Foreign key issues", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            dialog?.dismiss()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(LayoutIds.fragment_data_inspector, container, false)
        // Clears the window background so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        cancelButton = view.findViewById(ResourceIds.btnCancel)
        sendEmailButton = view.findViewById(ResourceIds.btnSendEmail)
        parentLayout = view.findViewById(ResourceIds.parentLayout)
        logsView = view.findViewById(ResourceIds.logs)
        cancelButton?.setOnClickListener(this)
        sendEmailButton?.setOnClickListener(this)
        // The report is built synchronously here, before the layout is revealed. With no context
        // the report is not run, and parentLayout's visibility is left unchanged.
        context?.let { ctx ->
            val output = ForeignKeyReport.checkForeignKeys(ctx)
            if(output.isNotEmpty()){
                logsView?.setText(output)
            }else{
                logsView?.setText("No Foreign key issues")
            }
            parentLayout?.visibility = View.VISIBLE
        }
    }

}
