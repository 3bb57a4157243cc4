/*
 * Builds and launches Android share intents that send email, either for exports with optional file
 * attachments or for support feedback carrying an HTML block of device and app details.
 * emailFromViewController runs the export path: it fills in default recipients, then
 * showEmailWithTitle turns the arguments into an intent through
 * mailComposeViewControllerlWithTitle and starts it from the stored activity.
 * emailSupportFromViewController builds its own intent and catches the case where no app can
 * handle it. Attachments are shared as FileProvider content URIs rather than raw file paths.
 */
package com.bridabex.goops.subventory.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.Brand;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.checklist.utilities.StringBuilder;
import com.bridabex.goops.subventory.utilities.UIAlertView;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;
import com.bridabex.goops.subventory.utilities.Utilities;

import java.io.File;
import java.util.ArrayList;

/**
 * Builds email intents for exports and support feedback. emailFromViewController replaces the
 * static shared instance on every call and holds that caller's activity in it only while launching.
 */
public class EmailService {
    private Activity parentViewController;

    private static EmailService sharedInstance;

    public static boolean canSendEmail() {
        return true;
    }

    /**
     * Returns true for every input, so the guard in emailFromViewController never stops an export.
     */
    private static boolean canSendEmailWithAlert(Activity vc, boolean showAlert) {
        return true;
    }

    /**
     * Picks ACTION_SEND_MULTIPLE when at least one path is given, so even one attachment travels
     * as a one-element EXTRA_STREAM list. A non-null empty array yields ACTION_SEND but still
     * attaches an empty list, because the attachment block tests only for null.
     */
    public static Intent mailComposeViewControllerlWithTitle(Context context, String title, String subject, String message, boolean isHTML, String[] recipients, String[] filePaths) {
        Intent intent;
        boolean hasAttachment = filePaths != null && filePaths.length > 0;
        String action = hasAttachment ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND;
        intent = new Intent(action);
        if (isHTML) {
            intent.setType(HTML_MIME_TYPE);
            // Html.fromHtml turns the markup into styled text, so mail apps receive formatting
            // instead of literal tags.
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(message));
        } else {
            intent.setType(PLAIN_TEXT_MIME_TYPE);
            intent.putExtra(Intent.EXTRA_TEXT, message);
        }

        if (filePaths != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (String filePath : filePaths) {
                Uri uri;
                File csvFile = new File(filePath);
                // The authority is the package name plus ".provider"; getUriForFile throws
                // IllegalArgumentException when the file is not under a path configured for that
                // authority.
                uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", csvFile);
                uris.add(uri);
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }

        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        return intent;
    }

    public static void emailSupportFromViewController(Activity vc) {
        String message = technicalSupportEmailBody(vc);

        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{Brand.shared().info.supportEmailAddress});
        i.putExtra(Intent.EXTRA_SUBJECT, String.format(vc.getString(R.string.feedback_on_s_app), Brand.shared().info.appDisplayName(vc)));
        i.setType(HTML_MIME_TYPE);
        i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(message));
        // Keeps the launched mail screen out of the recent-apps list.
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        try {
            vc.startActivity(i);
        } catch (android.content.ActivityNotFoundException e) {
            UIAlertView.showAlertWithTitle(vc, vc.getString(R.string.email_client_issue), vc.getString(R.string.please_configure_your_email_on_this_device_));
        }
    }

    private static String technicalSupportEmailBody(Activity vc) {
        StringBuilder sb = new StringBuilder();
        sb.appendString("<html><body>");
        appendTechnicalInfo(vc, sb);
        sb.appendString("</body></html>");
        return sb.toString();
    }

    private static void appendTechnicalInfo(Activity vc, StringBuilder sb) {
        sb.appendFormat("<strong>%s</strong><br/><br/>%s<br/><br/>", vc.getString(R.string.description_of_problem_or_feedback_), vc.getString(R.string._insert_problem_description_here_));
        sb.appendString("<hr />");
        sb.appendFormat("<strong>%s</strong><br/><br/>", vc.getString(R.string.troubleshooting_information_));
        // A null current store gives an empty store number instead of a NullPointerException.
        sb.appendString(("Store: "+( StoreManager.currentStore(vc) == null ? "" :StoreManager.currentStore(vc).getNumber())+"<br/>"));
        sb.appendString("Name: " + Brand.shared().info.appDisplayName(vc) + "<br/>");
        sb.appendString("Version: " + Utilities.getInstance().getVersionName(vc) + "<br/>");
        sb.appendString("Build: " + Utilities.getInstance().getVersionCode(vc) + "<br/>");
        sb.appendString("Device Name: " + Utilities.getInstance().getDeviceName(false) + "<br/>");
        sb.appendString("Device Model: " + Utilities.getInstance().getDeviceName() + "<br/>");
        sb.appendString("OS: " + Utilities.getInstance().getOsName() + "<br/>");
        sb.appendString("Version: " + Utilities.getInstance().getOsVersion() + "<br/>");
        sb.appendString("Device Token: " + UserDefaultsHelper.getInstance(vc).getPushDeviceToken() + "<br/>");
        sb.appendString("App Id: " + UserDefaultsHelper.getInstance(vc).appInstanceId(vc) + "<br/>");
    }

    public static void emailFromViewController(Activity vc, String title, String message, String subject, boolean isHTML,
                                               String[] recipients, String path) {
        if (!canSendEmailWithAlert(vc, true))
            return;
        sharedInstance = new EmailService();
        sharedInstance.parentViewController = vc;
        // A null recipient list falls back to the stored export address; an empty array passed in
        // is kept as it is.
        if (recipients == null) {
            recipients = exportEmailRecipients(vc);
        }
        sharedInstance.showEmailWithTitle(vc, title, message, subject, isHTML, recipients, path);
        // Clearing the activity after launch keeps the static instance from holding a finished
        // activity.
        sharedInstance.parentViewController = null;
    }

    private static String[] exportEmailRecipients(Context vc) {
        String[] recipients = new String[0];
        String csvEmail = UserDefaultsHelper.getInstance(vc).csvExportEmailAddress();
        if (!TextUtils.isEmpty(csvEmail)) {
            recipients = csvEmail.split(",");
        }
        return recipients;
    }

    private void showEmailWithTitle(Context context, String title, String message, String subject, boolean isHTML, String[] recipients, String path) {
        // A null path becomes a null array, so no attachment block is added; otherwise the single
        // path is wrapped in a one-element array.
        Intent emailerViewController = mailComposeViewControllerlWithTitle(context, title, subject, message, isHTML, recipients, path == null ? null : new String[]{path});
        // The launch is skipped when no activity was set, as emailFromViewController sets one only
        // around this call.
        if (parentViewController != null) {
            parentViewController.startActivity(emailerViewController);
        }
    }

    private static final String PLAIN_TEXT_MIME_TYPE = "text/plain";
    private static final String HTML_MIME_TYPE = "text/html";
}
