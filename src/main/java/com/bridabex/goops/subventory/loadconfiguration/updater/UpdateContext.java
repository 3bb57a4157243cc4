/*
 * Carries the inputs of one configuration update for a store: its id, the configs the updaters
 * read, whether it is POS configured and which warnings to log.
 */
package com.bridabex.goops.subventory.loadconfiguration.updater;

import android.content.Context;

import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;

import org.json.JSONObject;

public class UpdateContext {

    /**
     * Bit flags that are combined into logWarnings; Images plus DeletedItems gives 0b010001, which
     * is 17.
     */
    public enum LogWarnings {
        None(0b00000000),
        Images(0b000001),
        ExtraSpaces(0b000010),
        ConversionFactors(0b000100),
        InactiveItems(0b001000),
        DeletedItems(0b010000);

        private int value;

        LogWarnings(int value) {
            this.value = value;
        }

        public int rawValue() {
            return this.value;
        }
    }

    public int storeId;
    int logWarnings = LogWarnings.None.rawValue();
    JSONObject masterConfig,
            distCenterConfigs,
            subShopProductConfig,
            subShopUOMConfig,
            storePOSConfig;
    boolean isPOSConfiguredStore = false;
    Store store;

    public UpdateContext(Context context, Store store, boolean isPOSConfiguredStore) {
        this.store = store;
        this.storeId = store.getId();
        this.isPOSConfiguredStore = isPOSConfiguredStore;
        // The warning mask comes from user defaults and overrides the None default set at
        // declaration.
        this.logWarnings = UserDefaultsHelper.getInstance(context).logWarnings();
    }
}
