/*
 * Shows an email form for sending temporary report or log files and removes those files from disk
 * afterwards. newInstance fills the fields directly. onCreate builds the EmailViewModel.
 * onViewCreated binds the views and fills in the subject, body and title. sendEmail checks the
 * recipients, turns the stored paths into absolute Files, hands everything to the view model and
 * waits for its Result. Each outcome, the close button and onDestroy all call deleteTempFiles.
 * onStart sizes the window: a fixed-height centred box on tablets, full screen elsewhere.
 */
package app.email

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.tokenautocomplete.CharacterTokenizer
import com.bridabex.goops.R
import com.bridabex.goops.customviews.EmailsCompletionView
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.repository.EmailRepository
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.goops.utilities.FileManager
import com.bridabex.goops.utilities.Result
import com.bridabex.goops.utilities.isValidEmail
import com.bridabex.goops.viewmodel.EmailViewModel
import app.viewmodel.factory.RepositoryBackedViewModelFactory
import java.io.File

/**
 * A dialog that collects recipients, subject and message, then sends the files it was created
 * with.
 */
class EmailDialogFragment : DialogFragment() {

    /**
     * Selects the default subject, body and title text in onViewCreated when no explicit subject
     * or body was supplied.
     */
    enum class EmailType {
        TemperatureLog, EmployeeHealthReport, BriroBexReport, EPCReport, Logs
    }

    companion object {
        /**
         * Stores the values in plain fields rather than in the arguments Bundle. A null subject or
         * body means the text for the given EmailType is used. The path list is copied, so later
         * changes to the caller's list do not reach the dialog.
         */
        fun newInstance(
            mList: List<String>,
            emailType: EmailType,
            subject: String? = null,
            body: String? = null,
            attachments: List<String>? = null
        ): EmailDialogFragment {
            val fragment = EmailDialogFragment()
            fragment.tempFilePaths = mList.toMutableList()
            fragment.emailType = emailType
            fragment.subject = subject
            fragment.body = body
            fragment.attachments = attachments
            return fragment
        }
    }


    private var recipientsView: EmailsCompletionView? = null
    private var subjectInput: EditText? = null
    private var messageInput: EditText? = null
    private var titleView: TextView? = null
    private var sendButton: TextView? = null
    private var closeButton: TextView? = null
    private var progressContainer: RelativeLayout? = null

    /**
     * These paths are sent as files and later deleted. They are owned by the dialog once it is
     * created.
     */
    private var tempFilePaths: List<String> = ArrayList()
    private var subject: String? = null
    private var body: String? = null
    private var emailType: EmailType = EmailType.TemperatureLog
    /**
     * Passed to the view model separately from the temp files and never deleted here.
     */
    private var attachments: List<String>? = null
    private var viewModel: EmailViewModel? = null

    private fun validateRecipients(): Boolean {
        if (recipientsView?.text?.trim()?.isEmpty() == true) return false

        // Fall back to the typed text when no token has been created yet
        var recipients: List<String>? = recipientsView?.objects
        if (recipients != null && recipients.isEmpty()) {
            recipients = listOf(recipientsView?.text.toString().trim())
        }
        // The return inside forEach leaves validateRecipients itself, so the first invalid address
        // ends the check with false.
        recipients?.forEach { if (!it.isValidEmail()) return false }
        return true
    }

    /**
     * Does nothing when the fragment is detached. The existence check lets this run more than once
     * without trouble, for example after a send and then again in onDestroy.
     */
    private fun deleteTempFiles() {
        context?.let {
         val fm = FileManager(it)
            tempFilePaths.forEach{ path ->
                if (fm.fileExists(path)) fm.deleteFile(path)
            }
        }
    }

    /**
     * Runs only after validateRecipients passes. Progress is shown until the observed Result
     * arrives.
     */
    private fun sendEmail() {
        if (validateRecipients()) {

            // Make progress visible
            progressContainer?.visibility = View.VISIBLE

            // Convert paths into absolute file paths
            val files = mutableListOf<File>().apply {
                tempFilePaths.forEach {
                    val file = File(it)
                    // Relative paths are resolved against the process working directory, following
                    // java.io.File rules.
                    val absoluteFile = file.absoluteFile
                    absoluteFile?.let {
                        add(absoluteFile)
                    }
                }
            }

            // Send email!
            var recipients: List<String>? = recipientsView?.objects
            // Repeats the fallback from validateRecipients, so the list that is sent matches the
            // list that was checked.
            if (recipients != null && recipients.isEmpty()) {
                recipients = listOf(recipientsView?.text.toString().trim())
            }

            recipients?.let { recipientList ->
                viewModel?.let {
                    val subject = subjectInput?.text.toString()
                    val message = messageInput?.text.toString()

                    // The files built from tempFilePaths and the caller's attachments travel as
                    // separate arguments.
                    val result = it.sendEmail(recipientList, subject, message, emptyList(), files, attachments)
                    // The fragment is the lifecycle owner, so updates stop once the fragment is
                    // destroyed.
                    result?.observe(this) {
                        it?.let {
                            // Success and Failure differ only in the toast text. Both delete the
                            // temp files and dismiss, so a failed send leaves nothing to retry
                            // with.
                            when(it) {
                                is Result.Success<*> -> {
                                    // Hide progress
                                    progressContainer?.visibility = View.GONE
                                    // Remove files from file system
                                    Toast.makeText(activity, getString(R.string.email_success_message), Toast.LENGTH_SHORT).show()
                                    deleteTempFiles()
                                    dismiss()
                                }
                                is Result.Failure -> {
                                    // Hide progress
                                    progressContainer?.visibility = View.GONE
                                    // Remove files from file system
                                    Toast.makeText(activity, getString(R.string.email_fail_message), Toast.LENGTH_SHORT).show()
                                    deleteTempFiles()
                                    dismiss()
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Nothing is sent and the dialog stays open, so the user can correct the addresses.
            Toast.makeText(activity, getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show()
        }
    }


    // === Overrides === //
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create viewmodel
        context?.let {
            // The view model is scoped to this fragment. Its repository uses the secondary API
            // built with RequestType.DEFAULT. If there is no context, viewModel stays null and
            // sendEmail sends nothing.
            viewModel = ViewModelProviders.of(this, RepositoryBackedViewModelFactory(EmailRepository(it, ApiUtils(it, RequestType.DEFAULT).createSecondaryApi())))
                .get(EmailViewModel::class.java)
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before content is set, which is why this happens here
        // rather than after the view is created.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Falls back to the DialogFragment default if inflation yields null.
        return inflater.inflate(R.layout.fragment_dialog_send_email, container, false)
                ?: super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Covers dismissals that skip the close button, such as back press, so the temp files are
        // still removed.
        deleteTempFiles()
    }


    override fun onStart() {
        super.onStart()

        // safety checks
        if (dialog == null) {
            return
        }

        // Tablets get a wrap-content width, a fixed 500dp height converted to pixels, and centred
        // gravity.
        if (SubWayApplication.isTablet) {
            var height: Int

            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

            // Fixed height, width wraps its content
            height = Utilities.getInstance().dpToPx(500f, context).toInt()

            dialog?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, height)
            // Gravity should be center for the dialog.
            dialog?.window?.setGravity(Gravity.CENTER)
        } else {
            // Create a full screen dialog fragment
            val params = dialog?.window?.attributes
            // Phones get a full-screen window with no dimming and a transparent background.
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

            dialog?.window?.setDimAmount(0.0f)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            params?.windowAnimations = R.style.FastDialogAnimation

            // params is the window's own attributes object. Assigning it back applies the
            // windowAnimations change.
            dialog?.window?.attributes = params
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recipientsView = view.findViewById(R.id.textEmail)
        subjectInput = view.findViewById(R.id.textSubject)
        messageInput = view.findViewById(R.id.textMessage)
        titleView = view.findViewById(R.id.titleText)
        sendButton = view.findViewById(R.id.textViewSendEmail)
        closeButton = view.findViewById(R.id.textViewClose)
        progressContainer = view.findViewById(R.id.progressBarContainer)

        // Get subject and body text
        val subject = subject ?: when(emailType) {
            EmailType.TemperatureLog -> getString(R.string.email_report_title_s).format(DemoModeManager.getCachedStoreNumber(context))
            EmailType.EmployeeHealthReport -> getString(R.string.employee_health_report).format(DemoModeManager.getCachedStoreNumber(context))
            EmailType.BriroBexReport -> getString(R.string.daily_production_report_export_email_subject).format(DemoModeManager.getCachedStoreNumber(context))
            EmailType.EPCReport -> getString(R.string.epc_report_export_subject_line).format("").trim()
            EmailType.Logs -> getString(R.string.s_log_file, getString(R.string.app_name))
        }

        // Same pattern as the subject. EmployeeHealthReport and BriroBexReport take the app name
        // first and the store number second.
        val body = body ?: when(emailType) {
            EmailType.TemperatureLog -> getString(R.string.email_report_body_s).format(DemoModeManager.getCachedStoreNumber(context))
            EmailType.EmployeeHealthReport -> getString(R.string.employee_health_generated_report).format(getString(R.string.app_name), DemoModeManager.getCachedStoreNumber(context))
            EmailType.BriroBexReport -> getString(R.string.daily_production_report_export_email_body).format(getString(R.string.app_name), DemoModeManager.getCachedStoreNumber(context))
            EmailType.EPCReport -> getString(R.string.epc_export_email_body).format("").trim()
            EmailType.Logs -> getString(R.string.log_file_attached_for_location_s).format(DemoModeManager.getCachedStoreNumber(context))
        }

        // The heading shown at the top of the dialog. It depends only on emailType, never on a
        // supplied subject.
        val email_report_title_s = when(emailType) {
            EmailType.TemperatureLog -> getString(R.string.temperature_logs)
            EmailType.EmployeeHealthReport -> getString(R.string.employee_health)
            EmailType.BriroBexReport -> getString(R.string.inventory_management_module_name)
            EmailType.EPCReport -> getString(R.string.epc_report_export_subject_line).format("").trim()
            EmailType.Logs -> getString(R.string.s_log_file, getString(R.string.app_name))
        }

        // Assign values
        subjectInput?.setText(subject)
        messageInput?.setText(body)
        titleView?.setText(email_report_title_s)
        sendButton?.setOnClickListener {
            sendEmail()
        }
        closeButton?.setOnClickListener {
            deleteTempFiles()
            dismiss()
        }

        // Recipients are separated by spaces
        val tokenizer = CharacterTokenizer(listOf(' '), null)
        recipientsView?.let {
            it.setTokenizer(tokenizer)
        }
    }

}
