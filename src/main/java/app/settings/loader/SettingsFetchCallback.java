/*
 * Receives the three results from fetchSettings, stores them on the loader, applies the downloaded
 * settings and passes account status, store status and error on to the outer callback. Account
 * settings are saved through an AccountSettingsSaver batch only when JSON came back and
 * accountGeneral is selected; store settings go through a StoreSettingsSaver batch whenever JSON
 * came back. A section that is not saved is classed as up to date when its snapshot has a
 * last-modified date, or not available when it has none. Both saver classes read this object's
 * fields, which are final and set once.
 */
package app.settings.loader;

import android.content.Context;

import app.database.migration.RealmService;

import app.model.Account;
import app.model.Store2;

import store.groups.StoreGroup;

import com.bridabex.goops.subventory.manager.AccountManager;
import com.bridabex.goops.subventory.manager.SettingsHelper;
import com.bridabex.goops.subventory.manager.SettingsSnapshot;
import com.bridabex.goops.subventory.services.MultiResultCallback;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.ServiceError;

import org.json.JSONObject;

class SettingsFetchCallback extends MultiResultCallback {
    /**
     * The loader both receives the results and statuses and supplies applySettings to
     * StoreSettingsSaver.
     */
    final SettingsLoader loader;
    final MultiResultCallback callback;
    final StoreGroup options;
    final Account account;
    final Store2 store;
    final Context context;

    SettingsFetchCallback(SettingsLoader app, MultiResultCallback callback, StoreGroup options, Account account, Store2 store, Context context) {
        this.loader = app;
        this.callback = callback;
        this.options = options;
        this.account = account;
        this.store = store;
        this.context = context;
    }

    @Override
    public void onResults(Object... results) {
        // Called when the sttings have been downloaded and the callback has been
        // signaled.
        loader.error = (ServiceError) results[2];
        // Results arrive as account snapshot, store snapshot, error, the order fetchSettings uses.
        loader.accountSettings = (SettingsSnapshot) results[0];
        loader.storeSettings = (SettingsSnapshot) results[1];

        // On error both statuses are reported as ERROR and the loader's own status fields are not
        // touched; the snapshots are never read here, which matters because fetchSettings sends
        // them as null.
        if (loader.error != null) {
            AppLogger.logMessage("Error getting store settings: " + loader.error.description);
            callback.onResults(SettingsHelper.LOAD_SETTINGS_STATUS_ERROR, SettingsHelper.LOAD_SETTINGS_STATUS_ERROR, loader.error);
        } else {
            SettingsSnapshot accountSnapshot = (SettingsSnapshot) results[0];
            JSONObject accountSettings = accountSnapshot.settingsJson;
            // When JSON is present but accountGeneral is not selected, the else-if branches still
            // decide, so a snapshot with a last-modified date is reported as up to date without
            // being saved.
            if (accountSettings != null && options.getGroups().contains(StoreGroup.accountGeneral)) { // Only update app
                // settings if the user has selected that option

                RealmService.getInstance().runTransactionBatch(new AccountSettingsSaver(this, accountSettings, accountSnapshot));

                // The account update follows the batch call, with a log reason naming the store
                // code.
                AccountManager.updateAccountSettings(context, account, "Loading account settings with store: " + store.fetchCode(), false, false, null);
                loader.accountStatus = SettingsHelper.LOAD_SETTINGS_STATUS_LOADED;

            } else if (accountSnapshot.lastModified != null) { // Server has settings, but they
                // are the same as the device.
                AppLogger.logMessage("Account Settings are up-to-date");
                loader.accountStatus = SettingsHelper.LOAD_SETTINGS_STATUS_UP_TO_DATE;
            } else { // If the "Last-Modified" field is not available from the server, that
                // means there are no settings.
                AppLogger.logMessage("(There are currently no account settings on the server for this store)");
                loader.accountStatus = SettingsHelper.LOAD_SETTINGS_STATUS_NOT_AVAILABLE;
            }

            SettingsSnapshot storeSnapshot = (SettingsSnapshot) results[1];
            JSONObject storeSettings = storeSnapshot.settingsJson;
            // There is no group check at this point; the selected groups travel on to
            // applySettings and applyTimestamps instead.
            if (storeSettings != null) {

                RealmService.getInstance().runTransactionBatch(new StoreSettingsSaver(this, storeSettings, storeSnapshot));
                loader.storeStatus = SettingsHelper.LOAD_SETTINGS_STATUS_LOADED;

            } else if (storeSnapshot.lastModified != null) { // Server has settings, but they
                // are the same as the device.
                AppLogger.logMessage("Store Settings are up-to-date");
                loader.storeStatus = SettingsHelper.LOAD_SETTINGS_STATUS_UP_TO_DATE;
            } else { // If the "Last-Modified" field is not available from the server, that
                // means there are no settings.
                AppLogger.logMessage("(There are currently no store settings on the server for this store)");
                loader.storeStatus = SettingsHelper.LOAD_SETTINGS_STATUS_NOT_AVAILABLE;
            }

            // Only a loaded account triggers the settings-changed broadcast; a loaded store
            // section alone does not.
            if (loader.accountStatus == SettingsHelper.LOAD_SETTINGS_STATUS_LOADED) {
                SettingsHelper.postSettingsChangedBroadcast(context);
            }

            callback.onResults(loader.accountStatus, loader.storeStatus, null);
        }
    }
}
