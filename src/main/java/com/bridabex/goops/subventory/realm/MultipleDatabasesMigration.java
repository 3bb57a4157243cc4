/*
 * Runs as an AsyncTask that splits one shared Realm database into one database per store.
 * onPreExecute records the current store and shows the progress dialog. doInBackground copies the
 * default database once per store, then deletes from that copy the records belonging to other
 * configured stores. onPostExecute dismisses the dialog, drops the UI thread's cached Realm,
 * restores the recorded store and notifies the callback. The current store is switched during the
 * loop, which is why it is captured before the work and set again afterwards.
 */
package com.bridabex.goops.subventory.realm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.realm.pojos.Barcode;
import com.bridabex.goops.subventory.realm.pojos.Category;
import com.bridabex.goops.subventory.realm.pojos.Container;
import com.bridabex.goops.subventory.realm.pojos.Location;
import com.bridabex.goops.subventory.realm.pojos.POSInfo;
import com.bridabex.goops.subventory.realm.pojos.Plural;
import com.bridabex.goops.subventory.realm.pojos.Product;
import com.bridabex.goops.subventory.realm.pojos.ScannedBarcode;
import com.bridabex.goops.subventory.realm.pojos.ScheduledEvent;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.StoreDistCenter;
import com.bridabex.goops.subventory.realm.pojos.UOMConversion;
import com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure;
import com.bridabex.goops.subventory.realm.pojos.Vendor;
import com.bridabex.goops.subventory.signinviews.LaunchViewActivity;
import com.bridabex.goops.subventory.utilities.SIEntityManager;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Migration whose sole purpose is to populate the per-store databases from {@link Realm#getDefaultInstance()}
 */
public class MultipleDatabasesMigration extends AsyncTask<String, String, String> {

    /**
     * Must be an Activity, since onPreExecute and onPostExecute cast it.
     */
    private Context context;
    private LaunchViewActivity.MigrationProcess migrationProcessCallback;
    private ProgressDialog progressDialog;
    /**
     * Store captured before the migration so it can be restored afterwards; both fields stay null
     * when no store is current.
     */
    private String currentStoreNumber = null;
    private String currentTenantKey = null;

    public MultipleDatabasesMigration(Context context,
                                      ProgressDialog progressDialog,
                                      LaunchViewActivity.MigrationProcess migrationProcessCallback) {
        this.context = context;
        this.migrationProcessCallback = migrationProcessCallback;
        this.progressDialog = progressDialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Store currentStore = StoreManager.currentStore(context);
        if (currentStore != null) {
            currentStoreNumber = currentStore.getNumber();
            currentTenantKey = currentStore.getTenant() != null ? currentStore.getTenant().getKey() : null;
        }
        // The dialog is only shown while the activity is not finishing and the dialog is not
        // already visible.
        if (!((Activity) context).isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        migrateToMultipleDatabases();
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (context != null && !((Activity) context).isFinishing() &&
                progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Need also to reset existing Realm instance on UI before proceeding further.
        RealmManager.currentInstance().removeInstance(Looper.getMainLooper().getThread().getId());
        // The loop changed the current store once per store, so the store captured in onPreExecute
        // is set back here, possibly as a key with null fields.
        SubWayApplication.setStoreAndSave(context, new StoreManager2.StoreKey(currentStoreNumber, currentTenantKey));
        SubWayApplication.setStoreForContext(context, new StoreManager2.StoreKey(currentStoreNumber, currentTenantKey));
        migrationProcessCallback.onMigrationDone();
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // Progress arrives as a decimal string from updateProgressAndPublish and is parsed back to
        // an int.
        progressDialog.setProgress(Integer.parseInt(values[0]));
    }

    /**
     * Each store adds an equal integer share of 100: with 3 stores, 100 / 3 = 33, so progress
     * reads 33, 66, 99 and never shows 100; with more than 100 stores each share is 0. With no
     * stores nothing is copied and only the default realm is closed.
     */
    private void migrateToMultipleDatabases() {
        Realm defaultRealm = Realm.getDefaultInstance();
        RealmResults<Store> stores = StoreManager.allStoresWithRealm(defaultRealm);
        int progress = 0;
        for (Store eachStore : stores) {
            // Copies the whole default database for this store number; deleteRecordsPerStore then
            // trims the copy.
            RealmService.copyDatabase(context, defaultRealm, eachStore.getNumber());
            deleteRecordsPerStore(eachStore);
            // Drops this thread's cached Realm so that a later lookup builds a new one from the
            // store made current for the next iteration.
            RealmManager.currentInstance().removeInstance(Thread.currentThread().getId());
            progress += (100 / stores.size());
            updateProgressAndPublish(progress);
        }
        defaultRealm.close();
    }

    private void deleteRecordsPerStore(Store eachStore) {
        final Store thisStore = eachStore;
        // Makes this store current; RealmManager.addInstance reads the current store to choose the
        // per-store configuration. A null tenant gives a null tenant key.
        SubWayApplication.setStoreAndSave(context, new StoreManager2.StoreKey(thisStore.getNumber(), thisStore.getTenant() != null ? thisStore.getTenant().getKey() : null));
        // Other stores are those with a different number and a non-null configDate; stores without
        // configDate keep their records.
        RealmResults<Store> unusedStores = RealmService.getmRealm()
                .where(Store.class).notEqualTo("number", eachStore.getNumber()).isNotNull("configDate").findAll();
        for (Store storeToDelete : unusedStores) {
            // One transaction per other store; only its dependent entities are deleted, not the
            // Store row itself.
            RealmService.getInstance().update(new RealmService.OnTransaction() {
                @Override
                public void onTransactionBody(Realm realm) {
                    SIEntityManager.deleteEntitiesForStore(POSInfo.class, storeToDelete);
                    SIEntityManager.deleteEntitiesForStore(Barcode.class, storeToDelete);
                    SIEntityManager.deleteEntitiesForStore(Category.class, storeToDelete);
                    SIEntityManager.deleteEntitiesForStore(Container.class, storeToDelete);
                    SIEntityManager.deleteEntitiesForStore(Location.class, storeToDelete);
                    SIEntityManager.deleteEntitiesForStore(Plural.class, storeToDelete);
                    SIEntityManager.deleteEntitiesForStore(Product.class, storeToDelete);
                    SIEntityManager.deleteEntitiesForStore(StoreDistCenter.class, storeToDelete);
                    SIEntityManager.deleteEntitiesForStore(UOMConversion.class, storeToDelete);
                    SIEntityManager.deleteEntitiesForStore(UnitOfMeasure.class, storeToDelete);
                    SIEntityManager.deleteEntitiesForStore(Vendor.class, storeToDelete);
                    SIEntityManager.deleteEntitiesForStore(ScannedBarcode.class, storeToDelete);
                    SIEntityManager.deleteEntitiesForStore(ScheduledEvent.class, storeToDelete);
                }
            });
        }
    }

    private void updateProgressAndPublish(int currentProgress) {
        publishProgress(String.valueOf(currentProgress));
    }
}
