/*
 * Builds an email share action for report files. The static factories fill in the recipients,
 * taking the stored CSV export address when none are given, and pass every option to init on a new
 * instance. prepareWithActivityItems turns the given file paths into attachment paths, optionally
 * rewriting each one through Utilities.createFilePathAtExternalStorage and dropping null results.
 * canPerformWithActivityItems runs that preparation before asking EmailService whether mail can be
 * sent. start then builds the compose Intent from the stored fields and launches it, so
 * attachments stay null unless preparation ran first.
 */
package com.bridabex.goops.subventory.reportview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.services.EmailService;
import com.bridabex.goops.subventory.utilities.UIAlertView;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;
import com.bridabex.goops.subventory.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class EmailActivity extends SIActivity {

    /**
     * Set only by prepareWithActivityItems and handed as is to the compose intent; it is null
     * before that call.
     */
    protected String[] attachmentFilePaths;
    private Context context;
    protected boolean isHTML;
    protected String[] recipients;
    protected String subject;
    protected String messageBody;
    protected String title;
    private boolean replaceForExternalPath;

    /**
     * Delegates with replaceForExternalPath true, so this overload always sends attachment paths
     * through the external-storage rewrite.
     */
    public static SIActivity emailActivityWithTitle(Context context, String title, String subject, String messageBody) {
        return EmailActivity.emailActivityWithTitle(context, title, subject, messageBody, true);
    }

    public static SIActivity emailActivityWithTitle(Context context, String title, String subject, String messageBody,
                                                    boolean replaceForExternalPath) {
        UserDefaultsHelper uh = UserDefaultsHelper.getInstance(context);
        String emailAddr = uh.csvExportEmailAddress();
        // Stays an empty array, not null, when no export address is stored, so the compose screen
        // opens with no recipient.
        String[] recipients = {};

        // A null address and an empty one both leave the recipient list empty.
        if (emailAddr != null && !emailAddr.equals("")) {
            recipients = new String[]{emailAddr};
        }

        // This overload always asks for a plain-text body, since isHtml is passed as false.
        return EmailActivity.emailActivityWithTitle(context, title, subject, messageBody, recipients, false,
                replaceForExternalPath);
    }

    public static SIActivity emailActivityWithTitle(Context context, String title, String subject, String messageBody,
                                                    String[] recipients, boolean isHtml, boolean replaceForExternalPath) {
        EmailActivity activity = new EmailActivity();
        return activity.init(context, title, subject, messageBody, isHtml, recipients, replaceForExternalPath);
    }

    /**
     * Serves as the constructor for the factories and returns this so they can return it directly.
     * activityTitle and activityViewController both read context, so an instance must pass through
     * init before use.
     */
    public EmailActivity init(Context context, String title, String subject, String messageBody, boolean isHTML,
                              String[] recipients, boolean replaceForExternalPath) {
        this.context = context;
        this.title = title;
        this.subject = subject;
        this.messageBody = messageBody;
        this.isHTML = isHTML;
        this.recipients = recipients;
        this.replaceForExternalPath = replaceForExternalPath;

        return this;
    }

    @Override
    public boolean canPerformWithActivityItems(String[] activityItems) {
        // Preparation is a side effect of this check, so a caller that checks first has the
        // attachments ready for start.
        prepareWithActivityItems(activityItems);

        return EmailService.canSendEmail();
    }

    @Override
    public String activityTitle() {
        return context.getString(R.string.email);
    }

    public Intent activityViewController() {
        return EmailService.mailComposeViewControllerlWithTitle(context, title, subject, messageBody, isHTML, recipients,
                attachmentFilePaths);
    }

    @Override
    public void prepareWithActivityItems(String[] activityItems) {
        // Example: items {"a.csv", "b.csv"} where the rewrite returns null for "b.csv" yields one
        // attachment, the rewritten path of "a.csv".
        List<String> files = new ArrayList<String>(activityItems.length);

        for (String filePath : activityItems) {
            String externalPath = filePath;

            if (this.replaceForExternalPath) {
                externalPath = Utilities.getInstance().createFilePathAtExternalStorage(context, filePath);
            }

            // A null from the rewrite skips that file. Without the rewrite, only a null entry in
            // the input is skipped.
            if (externalPath != null) {
                files.add(externalPath);
            }
        }

        // The array is sized to the number of kept paths, so it has no null gaps for the compose
        // intent.
        attachmentFilePaths = new String[files.size()];

        for (int i = 0; i < files.size(); i++) {
            attachmentFilePaths[i] = files.get(i);
        }
    }

    @Override
    public void start(Activity activity) {
        try {
            // With no app able to handle the compose intent, startActivity throws
            // ActivityNotFoundException, and an alert is shown instead.
            activity.startActivity(activityViewController());
        } catch (ActivityNotFoundException ex) {
            UIAlertView.showAlertWithTitle(activity, activity.getString(R.string.email_client_issue),
                    activity.getString(R.string.please_configure_your_email_on_this_device_));
        }
    }
}
