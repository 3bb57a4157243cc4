/*
 * Uploads one local file to Dropbox on a background thread and reports success or failure to an
 * optional listener on the main thread. The constructor sets up the shared Dropbox client factory
 * from the stored access token when one exists. doInBackground then reads the file at fullPath and
 * writes it to the remote path. Call setUploadListener before execute, because the listener is
 * read only in onPostExecute.
 */
package com.bridabex.goops.subventory.utilities;

import android.content.Context;
import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.bridabex.goops.subventory.parallelism.ThreadHelper;
import com.bridabex.goops.subventory.realm.RealmManager;
import com.bridabex.goops.subventory.services.Diagnostics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class UploadFileToDropbox extends AsyncTask<Void, Void, Boolean> {

    private Context context;
    private String path,fullPath;
    private UploadListener listener;

    public UploadFileToDropbox(Context context, String path, String fullPath) {
        this.path = path;
        this.fullPath = fullPath;
        this.context = context;

        String dbToken=UserDefaultsHelper.getInstance(context).dropboxAccessToken();

        // With no stored token the factory is not set up here; if getClient then returns null,
        // doInBackground returns false without uploading.
        if(dbToken!=null){
            DropboxClientFactory.init(dbToken);
        }


    }

    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            long currentThreadId = ThreadHelper.getCurrentThreadId();

            try {
                // Registering the Realm instance for this thread id is paired with removing it in
                // the outer finally. That finally runs on success, on a null client and on any
                // exception, including a file that cannot be opened.
                RealmManager.currentInstance().addInstance(currentThreadId);

                File file = new File(fullPath);
                FileInputStream inputStream = new FileInputStream(file);

                try {
                    DbxClientV2 dropboxClient = DropboxClientFactory.getClient();

                    if (dropboxClient != null) {
                        // The file length is passed as the upload size. Returning true still runs
                        // both finally blocks, which close the stream and then remove the Realm
                        // instance.
                        dropboxClient.files().uploadBuilder(path).start().uploadAndFinish(inputStream, file.length());
                        Diagnostics.leaveBreadcrumb("Saved: %s", path);
                        return true;
                    }
                } finally {
                    inputStream.close();
                }
            } finally {
                RealmManager.currentInstance().removeInstance(currentThreadId);
            }

        } catch (DbxException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (listener != null) {
            listener.onUploadFinished(result);
        }
    }

    public interface UploadListener {

        void onUploadFinished(boolean result);
    }
}
