package com.bridabex.goops.subventory.services

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.bridabex.goops.StringResources2
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.SubventoryConfig
import com.bridabex.goops.subventory.utilities.AlertDialogHelper
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.StringAccumulator
import com.bridabex.goops.subventory.utilities.Utilities
import java.io.File

/**
 * EmailSender
 *
 * Purpose / role:
 * Provides a utility for composing and sending emails within the Subventory system.
 * Supports plain text, HTML content, and optional file attachments.
 *
 * Behavior notes:
 * - Companion helpers build Android-compatible email intents and standardized report bodies
 * - Default recipients can be retrieved from preferences
 *
 * Integration notes:
 * - Call sendFeedback, sendSupportEmail or createEmailIntent for UI-driven email composition
 * - Requires Activity
 * - Supports multi-file attachments
 */
class EmailSender
{
    // Set only by sendFeedback; while it is null, launchEmail builds the intent but starts
    // nothing.
    private var activity: Activity? = null

    private fun launchEmail(
        context: Context,
        title: String,
        subject: String,
        messageBody: String?,
        isHtml: Boolean,
        recipients: Array<String?>?,
        attachment: String?
    )
    {
        // A single path is wrapped in an array so it goes in as an EXTRA_STREAM list; null keeps
        // ACTION_SEND with no stream.
        val attachments = if (attachment != null) arrayOf<String?>(attachment) else null

        // Build intent
        val intent = createEmailIntent(
            context,
            title,
            subject,
            messageBody,
            isHtml,
            recipients,
            attachments
        )

        if (activity != null)
        {
            val current = activity
            if (current != null)
            {
                try
                {
                    current.startActivity(intent)
                }
                catch (ex: ActivityNotFoundException)
                {
                    // Show error message
                    AlertDialogHelper.INSTANCE.showMessage(
                        current,
                        current.getString(StringResources2.email_client_issue),
                        current.getString(StringResources2.please_configure_your_email_on_this_device_)
                    )
                }
            }
        }
    }

    companion object
    {
        // Replaced on every sendFeedback call, so it holds the activity of the most recent send.
        private var sharedInstance: EmailSender? = null // Singleton instance

        fun sendFeedback(
            activity: Activity,
            title: String,
            subject: String,
            messageBody: String,
            isHtml: Boolean,
            recipients: Array<String?>?,
            attachment: String?
        )
        {
            if (!canSend(activity, true)) return

            // Send the email
            sharedInstance = EmailSender() // Create a new instance of the EmailSender class

            val current = sharedInstance
            if (current != null)
            {
                current.activity = activity
            }

            // Explicit recipients take precedence; only a null array falls back to the address
            // list stored in preferences.
            val addresses = recipients ?: getDefaultRecipients(activity)
            val sender = sharedInstance
            if(sender != null) {
                sender.launchEmail(activity, title, subject, messageBody, isHtml, addresses, attachment)
            }
        }

        /**
         * Sends a general feedback support email.
         */
        fun sendSupportEmail(activity: Activity)
        {
            // Unlike sendFeedback, this builds and starts the intent itself.
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(SubventoryConfig.getInstance().settings.supportEmail)
            )
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                String.format(
                    activity.getString(StringResources2.feedback_on_s_app),
                    SubventoryConfig.getInstance().settings.getAppName(activity)
                )
            )
            intent.setType("text/html")
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(buildReportHtml(activity)))
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

            try
            {
                activity.startActivity(intent)
            }
            catch (ex: ActivityNotFoundException)
            {
                // Show error message
                AlertDialogHelper.INSTANCE.showMessage(
                    activity,
                    activity.getString(StringResources2.email_client_issue),
                    activity.getString(StringResources2.please_configure_your_email_on_this_device_)
                )
            }
        }

        private fun canSend(activity: Activity, includeClipboard: Boolean): Boolean
        {
            return true
        }

        /**
         * Builds an email intent.
         *
         * @param context      - the current context (Required).
         * @param title        - Title of the External Email Picker (not used when building the intent).
         * @param subject      - the subject of the email.
         * @param messageBody  - The message of the email.
         * @param isHtml       - true (to specify the email is in HTML format) or false (to specify it is not) (Required).
         * @param recipients   - the address(es) the email should be sent to (NULLABLE)
         * @param attachments  - the path(s) of attachments (NULLABLE)
         * @return New Intent object.
         */
        fun createEmailIntent(
            context: Context,
            title: String?,
            subject: String?,
            messageBody: String?,
            isHtml: Boolean,
            recipients: Array<String?>?,
            attachments: Array<String?>?
        ): Intent
        {
            // Any non-empty attachment array picks ACTION_SEND_MULTIPLE, even for one file,
            // because the URIs always go in as a list.
            val intentInvocation =
                if ((attachments != null) && (attachments.size > 0)) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND

            val intent = Intent(intentInvocation)
            if (isHtml)
            {
                intent.setType("text/html")
                // Html.fromHtml turns the markup into styled text, so the extra carries a Spanned,
                // not the raw HTML string.
                intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(messageBody))
            }
            else
            {
                intent.setType("text/plain")
                intent.putExtra(Intent.EXTRA_TEXT, messageBody)
            }

            // Attachments?
            if (attachments != null)
            {
                val attachmentUris: ArrayList<Uri?> = ArrayList<Uri?>()
                for (path in attachments)
                {
                    val file = File(path)
                    // The authority is the package name plus ".provider". It must match a
                    // registered FileProvider whose paths cover the file, or getUriForFile throws
                    // IllegalArgumentException.
                    val attachmentUri = FileProvider.getUriForFile(
                        context,
                        context.applicationContext.packageName + ".provider",
                        file
                    )
                    attachmentUris.add(attachmentUri)
                }
                intent.putParcelableArrayListExtra(
                    Intent.EXTRA_STREAM,
                    attachmentUris
                )
            }

            intent.putExtra(Intent.EXTRA_EMAIL, recipients)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            return intent
        }

        // Stored addresses are split on commas without trimming, so "a, b" yields "a" and " b"
        // with a leading space.
        private fun getDefaultRecipients(context: Context): Array<String?>
        {
            var result = arrayOfNulls<String>(0)
            var emails = AppPreferences.getInstance(context).csvExportEmailAddress
            if (!TextUtils.isEmpty(emails))
            {
                result = emails!!.split(",").toTypedArray<String?>()
            }
            return result
        }

        // The page is passed through Html.fromHtml before sending, so only its text and simple
        // formatting reach the mail.
        private fun buildReportHtml(activity: Activity): String
        {
            val sb = StringAccumulator()

            // HTML Header
            sb.append("<html><body>")

            // Append Report
            appendReportBody(activity, sb)

            // HTML Footer
            sb.append("</body></html>")

            return sb.toString()
        }

        private fun appendReportBody(activity: Activity, sb: StringAccumulator)
        {
            // Each line ends in <br/> because HTML rendering collapses plain newlines.
            sb.appendFormatted("<strong>%s</strong><br/><br/>%s<br/><br/>", activity.getString(StringResources2.description_of_problem_or_feedback_), activity.getString(StringResources2._insert_problem_description_here_))
            sb.append("<hr />");
            sb.appendFormatted("<strong>%s</strong><br/><br/>", activity.getString(StringResources2.troubleshooting_information_))
            sb.append("Store: " + DemoModeManager.getStoreNumber(activity) + "<br/>")
            sb.append("Name: " + SubventoryConfig.getInstance().settings.getAppName(activity) + "<br/>")
            sb.append("Version: " + Utilities.getInstance().getVersionName(activity) + "<br/>")
            sb.append("Build: " + Utilities.getInstance().getVersionCode(activity) + "<br/>")
            sb.append("Device Name: " + Utilities.getInstance().getDeviceName(false) + "<br/>")
            sb.append("Device Model: " + Utilities.getInstance().getDeviceName() + "<br/>")
            sb.append("OS: " + Utilities.getInstance().getOsName() + "<br/>")
            sb.append("Version: " + Utilities.getInstance().getOsVersion() + "<br/>")
            sb.append("Device Token: " + AppPreferences.getInstance(activity).getPushDeviceToken() + "<br/>")
            sb.append("App Id: " + AppPreferences.getInstance(activity).getAppInstanceId(activity) + "<br/>")
        }
    }
}
