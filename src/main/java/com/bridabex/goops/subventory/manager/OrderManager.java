/*
 * Deletes an order by passing it to the model-layer RealmService's deleteObject.
 */
package com.bridabex.goops.subventory.manager;

import app.database.migration.RealmService;
import app.model.Place;

public abstract class OrderManager {

    public static void deleteOrder(Place order) {
        RealmService.getInstance().deleteObject(order);
    }
}
