/*
 * Worker thread that starts a service-settings load with a COMMON request. The response goes to
 * FetchStoresListCallback, which reads this task's service, context and callback back when it
 * runs.
 */
package com.bridabex.goops.subventory.services;

import app.database.migration.RealmWorkerThread;

import android.content.Context;

import com.bridabex.goops.subventory.utilities.RequestType;

class FetchStoresListTask extends RealmWorkerThread {

    final StoreSignInService service;
    final MultiResultCallback callback;
    final Context context;

    FetchStoresListTask(StoreSignInService parent, String name, Context context, MultiResultCallback callback) {
        super(name);
        service = parent;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void performWork() {
        final ApiService subventoryService = ServiceFactory.createService(context, RequestType.COMMON);
        subventoryService.loadServiceSettings(context, new FetchStoresListCallback(FetchStoresListTask.this));
    }
}
