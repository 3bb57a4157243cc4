/*
 * Realm transaction batch that applies downloaded store settings JSON through the loader's
 * applySettings with a localized summary. It then records the snapshot's last-modified date as the
 * store config's created date and passes the JSON and selected groups to
 * SettingsHelper.applyTimestamps.
 */
package app.settings.loader;

import app.database.migration.RealmService;

import com.bridabex.goops.StringResources2;
import com.bridabex.goops.subventory.manager.SettingsHelper;
import com.bridabex.goops.subventory.manager.SettingsSnapshot;
import com.bridabex.goops.subventory.manager.StoreManager2;

import io.realm.Realm;

import org.json.JSONObject;

class StoreSettingsSaver implements RealmService.TransactionBatch {
    final SettingsFetchCallback fetchCallback;
    final JSONObject storeJson;
    final SettingsSnapshot storeSnapshot;

    StoreSettingsSaver(SettingsFetchCallback fetchCallback, JSONObject storeJson, SettingsSnapshot storeSnapshot) {
        this.fetchCallback = fetchCallback;
        this.storeJson = storeJson;
        this.storeSnapshot = storeSnapshot;
    }

    @Override
    public void onTransaction(Realm realm) {
        // applySettings queues its own transaction batch from inside this one.
        fetchCallback.loader.applySettings(fetchCallback.context, storeJson, fetchCallback.store, fetchCallback.context.getString(StringResources2.updated_settings_from_the_cloud_), fetchCallback.options);
        StoreManager2.getOrCreateConfig(fetchCallback.store).setCreatedDate(storeSnapshot.lastModified);
        SettingsHelper.applyTimestamps(fetchCallback.store, storeJson, fetchCallback.options, false);
    }
}
