/*
 * Handles the settings-load response from UpdateStoresTask. Errors map to ServiceError as in the
 * store-list fetch: 401 keeps its code and everything else becomes InvalidServiceResponse. A
 * successful response's stores array is synced into the database through syncStoresWithCallback,
 * whose outcome UpdateStoresResultCallback forwards. A response with no stores array reports
 * ListOfStoresError, and the task's ResponseCallback never receives a result value.
 */
package com.bridabex.goops.subventory.services;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.utilities.JsonHelper;
import com.bridabex.goops.subventory.utilities.JsonParser2;
import com.bridabex.goops.subventory.utilities.ServiceError;
import com.bridabex.goops.subventory.utilities.ServiceException;

import org.json.JSONArray;
import org.json.JSONObject;

class UpdateStoresCallback extends ResponseCallback {

    final UpdateStoresTask task;

    UpdateStoresCallback(UpdateStoresTask parent) {
        task = parent;
    }

    @Override
    public void onResult(Object response, Object error) {
        if (error != null) {
            JSONObject errorJson = JsonParser2.toJsonObject(error.toString());
            if (errorJson != null) {
                String errorMessage = errorJson.optString("errorMessage");
                int errorCode = errorJson.optInt("errorCode");
                if (errorCode == 401) {
                    task.callback.onResult(null, new ServiceError(errorCode, errorMessage));
                } else {
                    task.callback.onResult(null, new ServiceError(ServiceError.InvalidServiceResponse, errorMessage));
                }
            } else {
                task.callback.onResult(null, new ServiceError(ServiceError.InvalidServiceResponse, error.toString()));
            }
        } else {
            JSONObject responseJson = JsonHelper.parseObject((String)response);
            JSONArray authorizedStoresJson = responseJson.optJSONArray("stores");
            if (authorizedStoresJson != null) {
                // The sync runs synchronously on this callback's thread before returning.
                task.service.syncStoresWithCallback(task.context, authorizedStoresJson, new UpdateStoresResultCallback(UpdateStoresCallback.this));
            } else {
                ServiceError errorCallback = new ServiceError(ServiceException.ListOfStoresError, task.context.getString(R.string.no_authorized_locations));
                task.callback.onResult(null, errorCallback);
            }
        }
    }
}
