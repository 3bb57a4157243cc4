/*
 * Splits the data of the default realm into one realm file per store, on a background thread, with
 * a progress dialog. onPreExecute records the current store's number and tenant key and shows the
 * dialog. doInBackground runs migrateConfigs. For each store, that method writes a copy of the
 * default realm to a file named after the store number, makes that store the saved one, and
 * deletes every other store's data in transactions on the thread realm. onPostExecute closes the
 * main thread's realm, restores the recorded store and calls the callback.
 */
package app.database.migration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import app.model.Account2;
import app.model.BaseEntity2;
import app.model.Category3;
import app.model.Conversion;
import app.model.Item2;
import app.model.ItemLink;
import app.model.MeasureUnit;
import app.model.Message2;
import app.model.Product;
import app.model.Record;
import app.model.Store2;
import app.model.Tag2;
import app.model.Tag3;

import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.signinviews.LaunchViewActivity;
import com.bridabex.goops.subventory.utilities.RealmUtils;

import io.realm.Realm;
import io.realm.RealmResults;

public class ConfigSwitchTask extends AsyncTask<String, String, String> {

    private Context context;
    private LaunchViewActivity.LaunchCallback callback;
    /**
     * Number and tenant key of the store that was current before the task ran. They are set in
     * onPreExecute, stay null when there was no current store, and are restored as the saved store
     * at the end.
     */
    private String configNumber = null;
    private String configKey = null;
    private ProgressDialog progressDialog;

    public ConfigSwitchTask(Context context, ProgressDialog progressDialog, LaunchViewActivity.LaunchCallback callback) {
        this.context = context;
        this.callback = callback;
        this.progressDialog = progressDialog;
    }

    /**
     * Makes config the saved store, so the thread realm opened below belongs to it. Then clears
     * the data of every store with another number, using one transaction per store.
     */
    private void deleteConfigData(Store2 config){

        SubWayApplication.setStoreAndSave(context, new StoreManager2.StoreKey(config));

        Realm realm = RealmService.getThreadRealm();
        RealmResults<Store2> stores = realm.where(Store2.class)
                .notEqualTo("number", config.fetchCode())
                .sort("configDate")
                .findAll();

        for (final Store2 matching : stores) {
            // Each other store's deletes commit in their own transaction, so a failure part way
            // leaves the stores already handled deleted.
            RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                @Override
                public void onTransaction(Realm realm) {
                    RealmUtils.deleteAllOfForStore(Account2.class, matching);
                    RealmUtils.deleteAllOfForStore(Message2.class, matching);
                    RealmUtils.deleteAllOfForStore(Record.class, matching);
                    RealmUtils.deleteAllOfForStore(Tag2.class, matching);
                    RealmUtils.deleteAllOfForStore(Category3.class, matching);
                    RealmUtils.deleteAllOfForStore(Tag3.class, matching);
                    RealmUtils.deleteAllOfForStore(Product.class, matching);
                    RealmUtils.deleteAllOfForStore(ItemLink.class, matching);
                    RealmUtils.deleteAllOfForStore(MeasureUnit.class, matching);
                    RealmUtils.deleteAllOfForStore(Conversion.class, matching);
                    RealmUtils.deleteAllOfForStore(Item2.class, matching);
                    RealmUtils.deleteAllOfForStore(BaseEntity2.class, matching);
                }
            });
        }
    }

    private void migrateConfigs(){

        // The default realm is both the source of every copy and of the store list. It stays open
        // for the whole loop.
        Realm realm = Realm.getDefaultInstance();

        RealmResults<Store2> stores = StoreManager2.queryStoresByConfigDate(realm);

        int progress = 0;

        for (Store2 config : stores) {
            // Any existing file for this number is first deleted and then replaced by a copy of
            // the whole default realm, so each store's file starts out with all stores' data.
            RealmService.writeRealmCopy(context, realm, config.fetchCode());
            deleteConfigData(config);
            // Drops this thread's realm from RealmManager. Without this step, getThreadRealm in
            // the next iteration would return the previous store's open realm instead of opening
            // the next store's.
            RealmManager.getInstance().closeRealm(Thread.currentThread().getId());
            // Integer share per store: with 3 stores, 100 / 3 = 33, so the bar ends at 99. With
            // more than 100 stores the share is 0. An empty result never enters the loop, so the
            // size is never zero here.
            progress += 100 / stores.size();
            reportProgress(progress);
        }

        realm.close();
    }

    private void reportProgress(int progress){
        publishProgress(String.valueOf(progress));
    }

    /**
     * Runs on the AsyncTask worker thread and always returns null.
     */
    protected String runMigration(String... params) {
        migrateConfigs();
        return null;
    }

    protected void finishMigration(String result) {

        super.onPostExecute(result);

        // The context must be an Activity, as the casts here and in onPreExecute require. The
        // dialog is dismissed only while that activity is not finishing.
        if (context != null && !((Activity)context).isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        // Dropping the main thread's entry makes its next getThreadRealm open a realm for the
        // store set just below.
        RealmManager.getInstance().closeRealm(Looper.getMainLooper().getThread().getId());
        // Restores the store recorded in onPreExecute, undoing the per-store switches made in
        // deleteConfigData.
        SubWayApplication.setStoreAndSave(context, new StoreManager2.StoreKey(configNumber, configKey));
        SubWayApplication.setStoreForContext(context, new StoreManager2.StoreKey(configNumber, configKey));

        callback.onFinished();
    }

    protected void updateProgress(String... values) {
        super.onProgressUpdate(values);
        // values[0] is the text published by reportProgress, so parseInt recovers the percentage.
        progressDialog.setProgress(Integer.parseInt(values[0]));
    }

    @Override
    protected String doInBackground(String... strings) {
        return runMigration(strings);
    }

    @Override
    protected void onPostExecute(String s) {
        finishMigration(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Read before the background loop changes the saved store.
        Store2 store = StoreManager2.getCurrentStore(context);
        if (store != null) {
            configNumber = store.fetchCode();
            configKey = store.fetchTenant() != null ? store.fetchTenant().getKey() : null;
        }

        // Shown only when not already visible, so a dialog the caller has already shown is reused.
        if (!((Activity)context).isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        updateProgress(values);
    }
}
