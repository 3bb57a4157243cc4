/*
 * Exposes one current StoreConfig, a loaded flag and a StoreConfig list.
 */
package app.repository;

import app.inventory.model.StoreConfig;

import java.util.List;

public interface ListState {
    StoreConfig getState();
    boolean isLoaded();
    List<StoreConfig> getItems();
}
