package app.welrevio.loader;

import app.model.Store2;

import android.content.Context;

import com.bridabex.goops.subventory.utilities.AppPreferences;

import org.json.JSONObject;

/**
 * Carries the store and the JSON payloads that the loaders read during one sync. storeId is taken
 * from the store's id, which the loaders look the store up by.
 */
public class SyncContext {
    public int storeId;

    JSONObject locationsJson;
    JSONObject posConfigJson;
    JSONObject settingsJson;
    JSONObject sharedJson;
    JSONObject extraJson;

    int cacheVersion;

    boolean fullSync = false;

    Store2 storeData;

    public SyncContext(Context context, Store2 store, boolean fullSync) {
        this.storeData = store;
        this.storeId = store.getId();
        this.fullSync = fullSync;
        cacheVersion = AppPreferences.getInstance(context).getCacheVersion();
    }

    /**
     * Each flag is a separate bit, so flags combine with OR: Images | InactiveItems = 9.
     */
    public enum SyncFlag {
        None(0),
        Images(1 << 0),
        ExtraSpaces(1 << 1),
        ConversionFactors(1 << 2),
        InactiveItems(1 << 3),
        DeletedItems(1 << 4);

        private int value;

        SyncFlag(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }
}
