package app.settings.loader;

import android.content.Context;

import app.model.Account;
import app.model.Store2;

import store.groups.StoreGroup;

import com.bridabex.goops.subventory.manager.AccountManager;
import com.bridabex.goops.subventory.manager.SettingsHelper;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.services.MultiResultCallback;
import com.bridabex.goops.subventory.utilities.ServiceError;

import java.util.Date;

/**
 * Downloads the account and store settings for a particular store and reports
 * the load status of each.
 */
public class SettingsLoader extends BaseSettingsLoader {

    /**
     * Both stay at the error status until a completed load overwrites them.
     */
    public int accountStatus = SettingsHelper.LOAD_SETTINGS_STATUS_ERROR;
    public int storeStatus = SettingsHelper.LOAD_SETTINGS_STATUS_ERROR;

    public SettingsLoader(Context context, String storeId, Date earliest, Date latest, StoreGroup options) {
        super(context, storeId, earliest, latest, options);
    }

    public SettingsLoader(Context context, Store2 store) {
        super(context, store);
    }

    private void startLoad(Context context, Store2 store, StoreGroup options, MultiResultCallback callback) {
        loadSettings(context, store, startDate, endDate, options, callback);
    }

    // Download the account and store settings for the store and save them.
    private void loadSettings(final Context context, final Store2 store, final Date startDate,
                              final Date lastLoadDate, final StoreGroup options, final MultiResultCallback callback) {
        final Account account = AccountManager.getOrCreateAccount(store);

        fetchSettings(context, store, startDate, lastLoadDate, options, new SettingsFetchCallback(this, callback, options, account, store, context));
    }

    @Override
    public void mainWithQueue() {
        // The store is looked up again by its id, so the loader holds only the id, not the store
        // object.
        Store2 store = StoreManager2.findStoreByNumber(storeId);

        // Reports completion through fireFinished() only after the fetch callback has sent its three
        // results.
        startLoad(context, store, options, new MultiResultCallback() {
            @Override
            public void onResults(Object... results) {
                // Called when the sttings have been downloaded and the callback has been
                // signaled.
                error = (ServiceError) results[2];
                // These casts unbox, so slots 0 and 1 must always be ints; SettingsFetchCallback
                // always sends status codes there, even on error.
                accountStatus = (int) results[0];
                storeStatus = (int) results[1];
                // Called last, so anyone reading the loader's fields after finish sees the final
                // values.
                SettingsLoader.this.fireFinished();
            }
        });
    }
}
