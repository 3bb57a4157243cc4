package app.repository;

import app.inventory.model.StoreConfig;

import java.util.List;

public interface ListState {
    StoreConfig getState();
    boolean isLoaded();
    /**
     * Raw List: the element type is not checked at compile time.
     */
    List getItems();
}
