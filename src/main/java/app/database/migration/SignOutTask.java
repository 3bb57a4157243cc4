/*
 * Signs the user out on a background thread while a progress dialog is shown: onPreExecute closes
 * the main-thread Realm and shows the dialog, doInBackground runs StoreCleaner's pending cleanup
 * and then StoreSignInService.signOut, and onPostExecute dismisses the dialog and calls the
 * callback.
 */
package app.database.migration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.bridabex.goops.subventory.services.StoreSignInService;
import com.bridabex.goops.subventory.signinviews.LaunchViewActivity;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.Logger2;

public class SignOutTask extends AsyncTask<String, Integer, String> {

    private ProgressDialog progressDialog;
    private Context context;

    private LaunchViewActivity.LaunchCallback callback;

    public SignOutTask(Context context, ProgressDialog pd, LaunchViewActivity.LaunchCallback callback){
        this.context = context;
        progressDialog = pd;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... urls) {

        // The cleanup runs first, so store databases queued earlier by
        // StoreCleaner.clearUnusedStores are deleted before signOut runs.
        StoreCleaner.runPendingCleanup();
        Logger2.info("Signing out...");
        StoreSignInService signInService = new StoreSignInService();
        AppLogger.logScreenEvent("Do in background repair database realm", SignOutTask.class.getSimpleName(), "in doInBackground");
        signInService.signOut(context, false);

        return null;
    }

    /**
     * This will run on UI thread after doInBackground.
     *
     */
    @Override
    protected void onPostExecute(String ignore) {

        super.onPostExecute(ignore);

        // context must be an Activity or the cast throws ClassCastException; the dialog is only
        // dismissed while that Activity is not finishing.
        if(context!= null && !((Activity) context).isFinishing()){
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        // Runs whether or not the dialog was dismissed, so callback must be non-null.
        callback.onFinished();
    }

    protected void onPreExecute(){
        super.onPreExecute();
        RealmManager.getInstance().closeMainThreadRealm();
        // There are no null checks here: context and progressDialog must both be non-null when the
        // task is executed.
        if(!((Activity) context).isFinishing() && !progressDialog.isShowing()){
            progressDialog.show();
        }
    }
}
