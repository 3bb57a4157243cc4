/*
 * Collects a support message from the user and sends it as a notification, optionally with a zip
 * of exported databases and log files. onCreateView prefills the contact fields from
 * UserDefaultsHelper. The action bar's Send button checks the name and subject, saves the contact
 * details back, then calls sendSupportNotification. When either switch is on, CompressTask builds
 * the attachment on a worker thread and then calls sendNotif on the main thread; otherwise
 * sendNotif runs at once. sendNotif posts the notification and either leaves the screen on status
 * 0 or shows an alert. The host activity is held in callback from onAttach to onDetach and is used
 * for alerts, navigation and file locations.
 */
package com.bridabex.goops.subventory.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.loadconfiguration.FileCenter;
import com.bridabex.goops.subventory.main.BaseFragment;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.parallelism.ThreadHelper;
import app.database.migration.RealmManager;
import app.database.migration.RealmService;
import app.model.Store2;
import com.bridabex.goops.subventory.services.RestServiceClient;
import com.bridabex.goops.subventory.services.SVNotificationService;
import com.bridabex.goops.subventory.utilities.FileZipper;
import com.bridabex.goops.subventory.utilities.JSONHelper;
import com.bridabex.goops.subventory.utilities.ProgressDialogManager;
import com.bridabex.goops.subventory.utilities.SubwayLog;
import com.bridabex.goops.subventory.utilities.UIAlertView;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;
import com.bridabex.goops.subventory.widget.BrandSwitch;
import com.bridabex.goops.utilities.ExtensionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class SupportNotificationFragment extends BaseFragment {


    EditText fromTextField;
    EditText phoneTextField;
    EditText emailTextField;
    EditText subjectTextField;
    EditText messageTextField;
    /**
     * Host activity, set in onAttach and reset to null in onDetach, so it is null outside the
     * attached period.
     */
    FragmentActivity callback;
    /**
     * Both switches start checked. If either is still on at send time, the attachment is built
     * before sending.
     */
    BrandSwitch includeLogSwitch;
    BrandSwitch includeDatabseSwitch;
    private LinearLayout parentView;

    public static SupportNotificationFragment newInstance () {
        return new SupportNotificationFragment();
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields across an activity recreation, and onAttach then
        // points callback at the new activity.
        setRetainInstance(true);
    }

    @Override
    public void onAttach (Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FragmentActivity.
        callback = (FragmentActivity) activity;
    }

    @Override
    public void onDetach () {
        super.onDetach();
        callback = null;

    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.support_notification_fragment, null);


        fromTextField = (EditText) rootView.findViewById(R.id.textFrom);
        phoneTextField = (EditText) rootView.findViewById(R.id.textPhone);
        emailTextField = (EditText) rootView.findViewById(R.id.textEmail);
        subjectTextField = (EditText) rootView.findViewById(R.id.textSubject);
        messageTextField = (EditText) rootView.findViewById(R.id.textMessage);
        includeLogSwitch = (BrandSwitch) rootView.findViewById(R.id.switch_logs);
        includeDatabseSwitch = (BrandSwitch) rootView.findViewById(R.id.switch_database);

        // Prefill contact details from saved user defaults
        fromTextField.setText(UserDefaultsHelper.getInstance(getActivity()).userName());
        phoneTextField.setText(UserDefaultsHelper.getInstance(getActivity()).userPhone());
        emailTextField.setText(UserDefaultsHelper.getInstance(getActivity()).userEmail());
        includeLogSwitch.setChecked(true);
        includeDatabseSwitch.setChecked(true);

        parentView = (LinearLayout) rootView.findViewById(com.bridabex.accuops.R.id.parentView);
        // callback is already set here because onAttach runs before onCreateView.
        initActionBar(callback, parentView);

        return rootView;
    }

    @Override
    public void initActionBar (final Context context, LinearLayout parentLayout) {
        super.initActionBar(context, parentLayout);

        actionBar.setLeftButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick (View view) {

                // A confirmation is asked only when the subject or message holds text, since name,
                // phone and email do not count. The handler given to the alert calls
                // onBackPressed, and with both fields empty the screen closes at once.
                if (!TextUtils.isEmpty(subjectTextField.getText().toString()) ||
                        !TextUtils.isEmpty(messageTextField.getText().toString())) {
                    UIAlertView.showAlertWithTitle(callback, getActivity().getString(R.string.delete_support_notification),
                            getActivity().getString(R.string.are_you_sure_you_wish_to_delete_the_support_notification_),
                            getActivity().getString(R.string.cancel), getActivity().getString(R.string.delete_action), null, new Handler.Callback() {
                                @Override
                                public boolean handleMessage (Message msg) {
                                    callback.onBackPressed();
                                    return false;
                                }
                            });
                } else {
                    callback.onBackPressed();
                }
            }
        });

        actionBar.setRightButton(getString(R.string.send), new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                dismissKeyboard(fromTextField);

                // The checks run in order and stop at the first failure. An empty name stops
                // before anything is saved. A present name and email are saved even if the subject
                // check then fails, while the phone is saved only after the subject passes.
                // Trimming makes whitespace-only input count as empty.
                if (TextUtils.isEmpty(fromTextField.getText().toString().trim())) {
                    UIAlertView.showAlertWithTitle(callback, "", getActivity().getString(R.string.please_provide_a_contact_name_));
                    fromTextField.requestFocus();
                    return;
                } else {
                    UserDefaultsHelper.getInstance(getActivity()).setUserName(callback, fromTextField.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(emailTextField.getText().toString().trim())) {
                    UserDefaultsHelper.getInstance(getActivity()).setUserEmail(callback, emailTextField.getText().toString().trim());
                }

                if (TextUtils.isEmpty(subjectTextField.getText().toString().trim())) {
                    UIAlertView.showAlertWithTitle(callback, "", getActivity().getString(R.string.please_provide_a_subject_));
                    subjectTextField.requestFocus();
                    return;
                }


                if (!TextUtils.isEmpty(phoneTextField.getText().toString().trim())) {
                    UserDefaultsHelper.getInstance(getActivity()).setUserPhone(callback, phoneTextField.getText().toString().trim());
                }
                sendSupportNotification();

            }


        });
    }


    /**
     * Reads the trimmed field values. The subject is non-empty, as the Send check ensures, while
     * an empty message is replaced by "(none)". Once the notification is built, it goes through
     * CompressTask when either switch is on, and is sent straight away without an attachment
     * otherwise.
     */
    void sendSupportNotification () {


        String nameField = fromTextField.getText().toString().trim();
        String phoneField = phoneTextField.getText().toString().trim();
        String emailField = emailTextField.getText().toString().trim();
        String subjectField = subjectTextField.getText().toString().trim();
        String messageField = messageTextField.getText().toString().trim();

        if (messageField.length() == 0) {
            messageField = "(none)";
        }
        SVNotificationService notificationService = new SVNotificationService();
        SVNotificationService.SVNotification supportNotification = notificationService.makeSupportNotification(callback, nameField, phoneField, emailField, subjectField, messageField);

        if (includeDatabseSwitch.isChecked() || includeLogSwitch.isChecked()) {
            new CompressTask(supportNotification).execute();

        } else {
            sendNotif(notificationService, supportNotification);
        }
    }

    /**
     * Shows a progress dialog that the completion handler hides before it looks at the result. On
     * success the handler receives the response body as a JSON string. On failure nsError is cast
     * to the app's Error type, and its description and code fill the same message template.
     */
    void sendNotif (SVNotificationService notificationService, SVNotificationService.SVNotification supportNotification) {

        ProgressDialogManager.getInstance()
                .show(getFragmentManager(), "", getActivity().getString(R.string.sending_support_notification_));

        notificationService.sendNotificationNow(callback, supportNotification, new RestServiceClient.CompletionHandler() {
            @Override
            public void callback (Object param, Object nsError) {

                ProgressDialogManager.getInstance().hide();
                if (nsError == null) {

                    String param1 = (String) param;
                    JSONObject responseObj = JSONHelper.objectFromJSONString(param1);
                    // A missing or non-numeric "status" yields -1 and falls to the default branch.
                    // For example {"status":2,"statusMessage":"Busy"} shows an alert quoting
                    // "Busy" and 2, while status 0 closes the screen.
                    int status = responseObj.optInt("status", -1);
                    String statusMessage = responseObj.optString("statusMessage");

                    switch (status) {
                        case 0: // succeeded
                            callback.onBackPressed();
                            break;
                        default:
                            String message = String.format(getActivity().getString(R.string.the_support_notification_could_not_be_sent_please_try_again_later_error_s_d_),
                                    statusMessage, status);
                            UIAlertView.showAlertWithTitle(callback, getActivity().getString(R.string.report_not_submitted), message);
                            break;
                    }
                } else {

                    SubwayLog.e("Failed sendNotificationSupport: %s", nsError);

                    com.bridabex.goops.subventory.utilities.Error error = (com.bridabex.goops.subventory.utilities.Error) nsError;
                    String message = String.format(getActivity().getString(R.string.the_support_notification_could_not_be_sent_please_try_again_later_error_s_d_),
                            error.description, error.code);
                    UIAlertView.showAlertWithTitle(callback, getActivity().getString(R.string.support_notification_error), message);
                }
            }
        });

    }

    /**
     * Returns the current store's number, or the literal "NoStoreNumber" when there is no current
     * store or it has no number, so file names built from it always contain some value.
     */
    private String storeNumber () {
        Store2 store = StoreManager2.getCurrentStore(getActivity());
        String storeNumber = store != null ? store.getNumber() : null;
        if (storeNumber == null) {
            storeNumber = "NoStoreNumber";
        }
        return storeNumber;
    }

    /**
     * Returns the absolute path of a zip of all log files, or null when SVNotificationService
     * reports none, in which case nothing is written and the caller adds nothing. For store "1234"
     * the zip is LogFiles_1234_ followed by the FileCenter timestamp and ".zip", placed in logDir.
     */
    private String logFilesArchiveURL (File logDir) {

        SVNotificationService notificationService = new SVNotificationService();
        List<String> logFileURLs = notificationService.getAllLogFileURLs(callback);
        if (logFileURLs.size() == 0) {
            return null;
        }

        String storeNumber = storeNumber();
        String dateStamp = FileCenter.timestampStringFromDate(new Date());
        String logZipFileName = String.format("LogFiles_%s_%s.zip", storeNumber, dateStamp);
        File dir = logDir;
        File zipFile = new File(dir, logZipFileName);

        String[] logToSend = new String[logFileURLs.size()];
        // toArray fills the presized array and returns it.
        logToSend = logFileURLs.toArray(logToSend);


        FileZipper compressFile = new FileZipper(logToSend, zipFile.getAbsolutePath());
        compressFile.zip();


        return zipFile.getAbsolutePath();


    }

    /**
     * Uses callback to reach the input method service, so it works only while attached.
     */
    private void dismissKeyboard (View view) {
        ((InputMethodManager) callback.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Builds the attachment off the UI thread, then sends. doInBackground sets attachment and
     * filename on the notification it was given, and onPostExecute passes that notification to
     * sendNotif together with the task's own service instance. WrongThread is suppressed because
     * doInBackground reads the switches and calls fragment methods from the worker thread.
     */
    @SuppressLint ("WrongThread")
    class CompressTask extends AsyncTask<Void, Void, Void> {

        SVNotificationService.SVNotification supportNotification;

        SVNotificationService service;

        public CompressTask (SVNotificationService.SVNotification notification) {
            this.supportNotification = notification;
            service = new SVNotificationService();

        }


        @Override
        protected void onPreExecute () {
            super.onPreExecute();
            // This dialog stays up during the whole background step and is hidden in
            // onPostExecute.
            ProgressDialogManager.getInstance().show(getFragmentManager(), "", getActivity().getString(R.string.compressing_files_));

        }

        @Override
        protected Void doInBackground (Void... voids) {

            // The thread id ties the Realm open here to the closeRealm in finally, so the worker
            // thread is released even if exporting or zipping throws.
            final long threadID = ThreadHelper.getCurrentThreadId();

            try {

                // Register this worker thread with the Realm Manager while it uses Realm.
                RealmManager.getInstance().openRealm(threadID);

                // Working files go to a supportNotificationCache folder under the app's external
                // cache directory.
                File cacheFile = new File(callback.getExternalCacheDir(), "supportNotificationCache");
                if (!cacheFile.exists()) {
                    cacheFile.mkdir();
                }
                // The archive always lands at the same path, SupportNotif.zip. The filename field
                // carries a name stamped with the store and time.
                File zipFile = new File(cacheFile.getAbsolutePath() + "/SupportNotif.zip");
                String app_name = ExtensionsKt.capitalizeFirstLetter("BOHAOps");
                // For store "1234" the name is the app name string, then "Android_1234_", the
                // timestamp and ".zip".
                String StorageFileName = String.format(app_name + "Android_%s_%s.zip", storeNumber(),
                        FileCenter.timestampStringFromDate(new Date()));
                supportNotification.attachment = zipFile;
                supportNotification.filename = StorageFileName;


                List<String> files = new ArrayList<>();

                // Each exported realm file becomes its own entry. The logs are added instead as
                // one nested zip, built in the same cache folder by logFilesArchiveURL.
                if (includeDatabseSwitch.isChecked()) {
                    List<File> realms = RealmService.exportAllRealms(callback);
                    for (File file : realms) {
                        files.add(file.getAbsolutePath());
                    }
                }
                if (includeLogSwitch.isChecked()) {

                    String logFileArchiveAsURL = logFilesArchiveURL(cacheFile);
                    if (logFileArchiveAsURL != null) {
                        files.add(logFileArchiveAsURL);
                    }
                }
                String[] logToSend = new String[files.size()];
                logToSend = files.toArray(logToSend);

                // With both switches on, the zip holds every exported realm plus the LogFiles zip.
                // With only logs on and no log files, the path list is empty.
                FileZipper compressFile = new FileZipper(logToSend, zipFile.getAbsolutePath());
                compressFile.zip();


            } finally {

                RealmManager.getInstance().closeRealm(threadID);

            }
            return null;
        }

        @Override
        protected void onPostExecute (Void aVoid) {
            // Runs on the main thread. The compress dialog is hidden before sendNotif shows its
            // sending dialog.
            super.onPostExecute(aVoid);
            ProgressDialogManager.getInstance().hide();

            sendNotif(service, supportNotification);

        }
    }

}
