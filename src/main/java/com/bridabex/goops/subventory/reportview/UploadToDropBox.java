/*
 * Uploads report files to Dropbox one at a time. The factory records the store number, the host
 * activity and the file list, and allows uploading only if a Dropbox access token was stored at
 * creation time. start calls performActivity, which either shows a link-account alert or resets
 * index and calls saveFilePathAtIndex. That method takes the next path, builds the remote path
 * with fixpath, shows a progress dialog and runs UploadFileToDropbox. When the upload finishes,
 * the dialog is hidden and an alert is shown whose callback calls saveFilePathAtIndex again, so
 * each following file starts only after that alert's callback runs.
 */
package com.bridabex.goops.subventory.reportview;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.services.Diagnostics;
import com.bridabex.goops.subventory.utilities.ProgressDialogManager;
import com.bridabex.goops.subventory.utilities.SubwayLog;
import com.bridabex.goops.subventory.utilities.UIAlertView;
import com.bridabex.goops.subventory.utilities.UploadFileToDropbox;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;

public class UploadToDropBox extends SIActivity {

    private FragmentActivity activity;
    /**
     * Path of the file being uploaded now. fixpath reads it, so it must be set before fixpath is
     * called.
     */
    private String filePath;
    private String[] filePaths;
    private String storeNumber;
    /**
     * Number of files already started. The next file is filePaths[index].
     */
    private int index;
    private UploadFileToDropbox client;
    /**
     * Decided once in the factory from whether a token exists, and not checked again before
     * uploading.
     */
    private boolean allowupload;

    public static SIActivity uploadToDOPActivityWithStoreNumber(String[] activityItems, String storeNumber,
                                                                FragmentActivity activity) {
        UserDefaultsHelper userHelper = UserDefaultsHelper.getInstance(activity.getApplicationContext());
        boolean linked = userHelper.dropboxAccessToken() != null;
        UploadToDropBox activies = new UploadToDropBox();
        activies.storeNumber = storeNumber;
        activies.activity = activity;
        activies.filePaths = activityItems;
        activies.allowupload = linked;
        return activies;
    }

    /**
     * Example: filePath "/data/reports/inv.csv" with storeNumber "1234" gives "/1234/inv.csv", and
     * with a null storeNumber gives "/inv.csv". A path with no "/" uses the whole string as the
     * name.
     */
    public String fixpath() {
        String filePathwithoutFileName;
        String[] splitFile = filePath.split("/");
        String fileNamewithoutPath = splitFile[splitFile.length - 1];

        // split dir by "/" then reform the path uri as [StoreNumber/FileName]
        if (storeNumber != null) {
            // splitFile[splitFile.length - 1] is the same value as fileNamewithoutPath.
            filePathwithoutFileName = storeNumber + "/" + splitFile[splitFile.length - 1];
        } else {
            filePathwithoutFileName = fileNamewithoutPath;
        }

        return "/" + filePathwithoutFileName;
    }

    @Override
    public boolean canPerformWithActivityItems(String[] activityItems) {
        prepareWithActivityItems(activityItems);

        // Always returns true. An unlinked account is handled later, in performActivity.
        return true;
    }

    @Override
    public void prepareWithActivityItems(String[] activityItems) {
        // Keeps its own copy of the array, so later changes to the caller's array do not change
        // which files are uploaded.
        this.filePaths = activityItems.clone();
    }

    @Override
    public String activityTitle() {
        return activity.getString(R.string.dropbox);
    }

    public void performActivity() {
        if (!allowupload) { // if clear drop box connection
            UIAlertView.showAlertWithTitle(activity, activity.getString(R.string.link_to_dropbox),
                    activity.getString(R.string.please_go_to_settings_area_to_link_your_dropbox_account),
                    activity.getString(R.string.ok), null, null);
        } else {
            // Resetting index makes every start upload the whole list from the first file.
            index = 0;
            this.saveFilePathAtIndex();
        }

    }

    private void saveFilePathAtIndex() {

        // A null list, for example from a factory call with null items and no later prepare call,
        // only logs and stops.
        if (filePaths == null) {
            SubwayLog.e("There aren't files for upload to DropBox.");
            return;
        }

        if (index >= filePaths.length) {
            // Stop recursively call.
            return;
        }

        // index is advanced before the file is read, so the callback's next call takes the
        // following file. With 3 files the calls read indexes 0, 1 and 2, and the fourth call sees
        // 3 >= 3 and stops.
        index++;

        filePath = filePaths[index - 1];

        client = new UploadFileToDropbox(activity, fixpath(), filePath);

        if (client != null) {

            Diagnostics.leaveBreadcrumb("Save to Dropbox: %s", fixpath());

            ProgressDialogManager.getInstance().show(activity.getSupportFragmentManager(), "",
                    activity.getString(R.string.uploading_file_));

            // Success and failure both hide the dialog and chain to the next file from the alert
            // callback, so one failed upload does not stop the rest of the list.
            client.setUploadListener(new UploadFileToDropbox.UploadListener() {
                @Override
                public void onUploadFinished(boolean result) {
                    if (result == true) {
                        if (activity != null) {
                            ProgressDialogManager.getInstance().hide();
                        }
                        UIAlertView.showAlertWithTitle(activity, activity.getString(R.string.upload_completed),
                                activity.getString(R.string.the_file_was_successfully_uploaded_), null,
                                activity.getString(R.string.ok), new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message msg) {
                                        saveFilePathAtIndex();
                                        return false;
                                    }
                                });
                    } else {
                        if (activity != null) {
                            ProgressDialogManager.getInstance().hide();
                        }
                        UIAlertView.showAlertWithTitle(activity, activity.getString(R.string.dropbox_error),
                                activity.getString(R.string.unable_to_upload_file_to_dropbox_), null,
                                activity.getString(R.string.ok), new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message msg) {
                                        saveFilePathAtIndex();
                                        return false;
                                    }
                                });
                    }
                }
            });
            // The listener is set before execute, so the upload result reaches it.
            client.execute();
        } else {
            UIAlertView.showAlertWithTitle(activity, activity.getString(R.string.dropbox_error),
                    activity.getString(R.string.unable_to_access_dropbox_file_system_please_check_your_link_to_dropbox_in_settings_));
        }

    }

    @Override
    public void start(Activity activity) {
        // Uses the FragmentActivity stored by the factory rather than this argument, because the
        // progress dialog needs its support fragment manager.
        performActivity();
    }
}
