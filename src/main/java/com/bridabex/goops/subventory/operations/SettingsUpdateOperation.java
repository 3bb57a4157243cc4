/*
 * Extends the settings load so that the fetched settings are also saved and each kind gets a
 * status code. mainWithQueue runs loadBothSettingsIfNeededWithStore, then
 * loadBothSettingsWithStore, then the inherited bothSettingsWithStore. Its callback sets each kind
 * to loaded, up to date or not available, or both to error, writing loaded settings to Realm. A
 * settings-changed notification is posted when account settings load. The outer callback copies
 * both statuses and the error into fields and calls fireFinished.
 */
package com.bridabex.goops.subventory.operations;

import android.content.Context;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.AppDelegate;
import com.bridabex.goops.subventory.manager.AccountManager;
import com.bridabex.goops.subventory.manager.SettingsManager;
import com.bridabex.goops.subventory.manager.SettingsResult;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.Account;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.services.RestServiceClient;
import com.bridabex.goops.subventory.settings.selectivegroups.SettingsGroup;
import com.bridabex.goops.subventory.utilities.SVError;

import io.realm.Realm;

import java.util.Date;

import org.json.JSONObject;

public class SettingsUpdateOperation extends LoadSettingsOperation {

    /**
     * Both statuses stay at error until the callback sets them.
     */
    public int accountSettingsStatus = SettingsManager.LOAD_SETTINGS_STATUS_ERROR;
    public int storeSettingsStatus = SettingsManager.LOAD_SETTINGS_STATUS_ERROR;

    public SettingsUpdateOperation(Context context, String storeNumber, Date accountSettingsLastModifiedDate, Date storeSettingsLastModifiedDate, SettingsGroup settingGroup) {
        super(context, storeNumber, accountSettingsLastModifiedDate, storeSettingsLastModifiedDate, settingGroup);
    }

    public SettingsUpdateOperation(Context context, Store store)
    {
        super(context, store);
    }

    @Override
    public void mainWithQueue() {
        final Store store = StoreManager.findStore(this.storeNumber);
        this.loadBothSettingsIfNeededWithStore(this.context, store, this.settingGroup, new RestServiceClient.CompletionHandlerDynamicParams() {
            @Override
            public void callback(Object... objects) {
                SVError error = (SVError) objects[2];
                // Here the first two arguments are Integer status codes, not SettingsResult
                // values.
                int accountSettingsStatus = (Integer) objects[0];
                int storeSettingsStatus = (Integer) objects[1];
                SettingsUpdateOperation.this.operationError = error;
                SettingsUpdateOperation.this.accountSettingsStatus = accountSettingsStatus;
                SettingsUpdateOperation.this.storeSettingsStatus = storeSettingsStatus;
                SettingsUpdateOperation.this.fireFinished();
            }
        });
    }

    // both settings
    private void loadBothSettingsIfNeededWithStore(final Context context, final Store store, final SettingsGroup settingGroup, final RestServiceClient.CompletionHandlerDynamicParams completion)
    {
        // Uses the last-modified dates given to the constructor.
        this.loadBothSettingsWithStore(context, store, this.accountSettingsLastModifiedDate, this.storeSettingsLastModifiedDate, settingGroup, completion);
    }

    private void loadBothSettingsWithStore(final Context ctx, final Store store, final Date accountSettingsLastModifiedDate, final Date storeSettingsLastModifiedDate, final SettingsGroup settingGroups, final RestServiceClient.CompletionHandlerDynamicParams completion)
    {
        // The account is fetched before the request, so the callback updates that same object.
        final Account account = AccountManager.accountWithStore(store);
        this.bothSettingsWithStore(ctx, store, accountSettingsLastModifiedDate, storeSettingsLastModifiedDate, settingGroups, new RestServiceClient.CompletionHandlerDynamicParams() {
            @Override
            public void callback(Object... args) {
                // The inherited result fields are set as well, so the raw SettingsResult values
                // can be read after the operation finishes.
                SettingsUpdateOperation.this.operationError = (SVError)args[2];
                SettingsUpdateOperation.this.accountSettings = (SettingsResult)args[0];
                SettingsUpdateOperation.this.storeSettings = (SettingsResult)args[1];
                final SettingsResult accountSettings = (SettingsResult)args[0];
                final SettingsResult storeSettings = (SettingsResult)args[1];
                // On any error both kinds are reported as error and nothing is written.
                if(args[2] != null) {
                    completion.callback(SettingsManager.LOAD_SETTINGS_STATUS_ERROR,SettingsManager.LOAD_SETTINGS_STATUS_ERROR,(SVError)args[2]);
                }
                else {
                    final JSONObject accountSettingsJSON = accountSettings.json;
                    // Account settings are written only when JSON came back and group 4 is
                    // selected. Otherwise a non-null date gives up to date and a null date gives
                    // not available, so JSON without group 4 but with a date still counts as up to
                    // date.
                    if(accountSettingsJSON != null && settingGroups.getGroupSettings().contains(4)){
                        RealmService.getInstance().update(
                                new RealmService.OnTransaction() {
                                    @Override
                                    public void onTransactionBody(Realm realm) {
                                        AccountManager.updateAccount(account, accountSettingsJSON, settingGroups);
                                        account.setLastModifiedDate(accountSettings.date);
                                        store.setAccount(account);
                                    }
                                }
                        );
                        // Runs after the transaction, so auto sign-out and the account update use
                        // the values just saved.
                        AppDelegate.sharedDelegate().setupAutoSignOutWithAccount(ctx, account);
                        AccountManager.updateAccount(ctx, account, "Loading account settings with store: " + store.getNumber(), false, false, null);
                        SettingsUpdateOperation.this.accountSettingsStatus = SettingsManager.LOAD_SETTINGS_STATUS_LOADED;
                    } else if(accountSettings.date != null){
                        SettingsUpdateOperation.this.accountSettingsStatus = SettingsManager.LOAD_SETTINGS_STATUS_UP_TO_DATE;
                    } else {
                        SettingsUpdateOperation.this.accountSettingsStatus = SettingsManager.LOAD_SETTINGS_STATUS_NOT_AVAILABLE;
                    }
                    final JSONObject storeSettingsJSON = storeSettings.json;
                    // The store side is not gated on a group here; the group is passed on to the
                    // settings assignment and the server-modified group update.
                    if(storeSettingsJSON != null) {
                        RealmService.getInstance().update(
                                new RealmService.OnTransaction() {
                                    @Override
                                    public void onTransactionBody(Realm realm) {
                                        SettingsUpdateOperation.this.assignPendingStoreSettingsWithDataStore(ctx, storeSettingsJSON, store, ctx.getString(R.string.updated_settings_from_the_cloud_), settingGroups);
                                        // The settings object returned by
                                        // assignDefaultStoreSettingsToStore receives the server's
                                        // last-modified date.
                                        StoreManager.assignDefaultStoreSettingsToStore(store).setLastModifiedDate(storeSettings.date);

                                        SettingsManager.updateServerModifiedGroupsWith(store, storeSettingsJSON, settingGroups, false);
                                    }
                                }
                        );
                        SettingsUpdateOperation.this.storeSettingsStatus = SettingsManager.LOAD_SETTINGS_STATUS_LOADED;
                    } else if(storeSettings.date != null) {
                        SettingsUpdateOperation.this.storeSettingsStatus = SettingsManager.LOAD_SETTINGS_STATUS_UP_TO_DATE;
                    } else {
                        SettingsUpdateOperation.this.storeSettingsStatus = SettingsManager.LOAD_SETTINGS_STATUS_NOT_AVAILABLE;
                    }

                    // The notification depends only on account settings; a store-only load posts
                    // nothing.
                    if(SettingsUpdateOperation.this.accountSettingsStatus == SettingsManager.LOAD_SETTINGS_STATUS_LOADED) {
                        SettingsManager.postSettingsChangedNotification(ctx);
                    }

                    // The success path always passes a null error along with the statuses stored
                    // in the fields.
                    completion.callback(
                            SettingsUpdateOperation.this.accountSettingsStatus,
                            SettingsUpdateOperation.this.storeSettingsStatus,
                            (SVError) null
                    );
                }
            }
        });
    }
}
