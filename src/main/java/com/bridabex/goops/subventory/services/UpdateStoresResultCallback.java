/*
 * Forwards the sync outcome to the UpdateStoresTask's ResponseCallback. It drops the access-code
 * map and passes only the error, which is null on success.
 */
package com.bridabex.goops.subventory.services;

class UpdateStoresResultCallback extends MultiResultCallback {

    final UpdateStoresCallback parent;

    UpdateStoresResultCallback(UpdateStoresCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResults(Object... params) {
        final Object error = params[1];
        parent.task.callback.onResult(null, error);
    }
}
