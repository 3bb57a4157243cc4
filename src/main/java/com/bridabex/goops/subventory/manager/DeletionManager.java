/*
 * Routes item deletion through a single static call that hands an Assignment to RealmService's
 * createAndPopulate.
 */
package com.bridabex.goops.subventory.manager;

import app.database.migration.RealmService;
import app.model.Assignment;

public abstract class DeletionManager {

    public static void deleteItem(Assignment item) {
        RealmService.getInstance().createAndPopulate(item);
    }
}
