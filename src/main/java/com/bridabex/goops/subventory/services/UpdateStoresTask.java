/*
 * Worker thread that loads service settings with a COMMON request and passes the response to
 * UpdateStoresCallback. That callback reads this task's service, context and callback to sync
 * stores and report back.
 */
package com.bridabex.goops.subventory.services;

import app.database.migration.RealmWorkerThread;

import android.content.Context;

import com.bridabex.goops.subventory.utilities.RequestType;

class UpdateStoresTask extends RealmWorkerThread {

    final StoreSignInService service;
    final Context context;
    /**
     * Receives (null, error) from the callbacks, with a null error meaning the stores synced.
     */
    final ResponseCallback callback;

    UpdateStoresTask(StoreSignInService parent, String name, Context context, ResponseCallback callback) {
        super(name);
        service = parent;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void performWork() {
        final ApiService subventoryService = ServiceFactory.createService(context, RequestType.COMMON);
        subventoryService.loadServiceSettings(context, new UpdateStoresCallback(UpdateStoresTask.this));
    }
}
