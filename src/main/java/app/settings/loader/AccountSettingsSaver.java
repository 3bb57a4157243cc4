/*
 * Realm transaction batch that imports downloaded account settings JSON into the fetch callback's
 * account with the callback's selected groups, then writes the account back to the callback's
 * store. It reads account, options and store from the SettingsFetchCallback it was given.
 */
package app.settings.loader;

import app.database.migration.RealmService;

import com.bridabex.goops.subventory.manager.AccountManager;
import com.bridabex.goops.subventory.manager.SettingsSnapshot;

import io.realm.Realm;

import org.json.JSONObject;

class AccountSettingsSaver implements RealmService.TransactionBatch {
    final SettingsFetchCallback fetchCallback;
    final JSONObject accountJson;
    final SettingsSnapshot accountSnapshot;

    AccountSettingsSaver(SettingsFetchCallback fetchCallback, JSONObject accountJson, SettingsSnapshot accountSnapshot) {
        this.fetchCallback = fetchCallback;
        this.accountJson = accountJson;
        this.accountSnapshot = accountSnapshot;
    }

    @Override
    public void onTransaction(Realm realm) {
        AccountManager.importAccountSettings(fetchCallback.account, accountJson, fetchCallback.options);
        // The server's last-modified time for the account snapshot is stored as the account's
        // expiry date.
        fetchCallback.account.setExpiresAt(accountSnapshot.lastModified);
        fetchCallback.store.setAccount(fetchCallback.account);
    }
}
