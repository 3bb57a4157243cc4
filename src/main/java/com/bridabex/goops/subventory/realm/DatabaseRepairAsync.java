/*
 * Runs database repair off the UI thread. First, on the UI thread, it resets the UI-thread Realm
 * and shows the progress dialog. In the background it deletes the Realms through
 * DatabaseUtils.runFirstAid and signs out. Finally it dismisses the dialog and reports completion
 * to the launch screen's callback.
 */
package com.bridabex.goops.subventory.realm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.bridabex.goops.subventory.services.AuthorizationService;
import com.bridabex.goops.subventory.signinviews.LaunchViewActivity;
import com.bridabex.goops.subventory.utilities.SubwayLog;

public class DatabaseRepairAsync extends AsyncTask<String, String, String> {

    private Context context;
    private ProgressDialog progressDialog;
    private LaunchViewActivity.MigrationProcess migrationProcessCallback;

    /**
     * AsyncTask constructor
     */
    public DatabaseRepairAsync(Context context, ProgressDialog progressDialog,
                               LaunchViewActivity.MigrationProcess callback) {
        this.context = context;
        this.progressDialog = progressDialog;
        this.migrationProcessCallback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Done on the UI thread, before the background work deletes Realm data.
        RealmManager.currentInstance().resetUIThreadRealm();
        // context must be an Activity here, or the cast throws ClassCastException.
        if (!((Activity) context).isFinishing()
                && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        DatabaseUtils.runFirstAid();
        SubwayLog.i("Signing out...");
        new AuthorizationService().signOut(context);
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (context != null && !((Activity) context).isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        // Called even when the dialog was left showing because the activity is finishing.
        migrationProcessCallback.onMigrationDone();
    }

}
