package com.bridabex.goops.subventory.realm.pojos;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Links a store to one of its configurations (the "StoreConfiguration" schema: id, store,
 * configuration). StoreConfigurationManager creates one per configuration key.
 */
public class StoreConfiguration extends RealmObject {
    @PrimaryKey
    private int id;
    private Store store;
    private ConfigurationEntity configuration;

    public int getId() {
        return id;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public ConfigurationEntity getConfiguration() {
        return configuration;
    }

    public void setConfiguration(ConfigurationEntity configuration) {
        this.configuration = configuration;
    }

    /**
     * The label is the update token of the linked configuration; null clears it, so the next load
     * fetches that configuration in full. Nothing happens when no configuration is linked.
     */
    public void applyLabel(String label) {
        if (configuration != null) {
            configuration.setUpdateToken(label);
        }
    }
}
