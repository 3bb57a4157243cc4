/*
 * Handles the settings-load response started by FetchStoresListTask and reports to the task's
 * MultiResultCallback as a (result, error) pair. Errors become a ServiceError: a JSON error with
 * code 401 keeps that code, and any other JSON or non-JSON error maps to InvalidServiceResponse. A
 * successful response goes to processSignInResponse with token extraction turned off, so the
 * stored subventory token is reused.
 */
package com.bridabex.goops.subventory.services;

import com.bridabex.goops.subventory.utilities.AppPreferences;
import com.bridabex.goops.subventory.utilities.JsonHelper;
import com.bridabex.goops.subventory.utilities.JsonParser2;
import com.bridabex.goops.subventory.utilities.ServiceError;

import org.json.JSONException;
import org.json.JSONObject;

class FetchStoresListCallback extends ResponseCallback {

    final FetchStoresListTask task;

    FetchStoresListCallback(FetchStoresListTask parent) {
        task = parent;
    }

    @Override
    public void onResult(Object response, Object error) {
        if (error != null) {
            JSONObject errorJson = JsonParser2.toJsonObject(error.toString());
            if (errorJson != null) {
                String errorMessage = errorJson.optString("errorMessage");
                int errorCode = errorJson.optInt("errorCode");
                // Only 401 keeps the server code, so callers can tell an authorization failure
                // apart. For example, {"errorCode":500,"errorMessage":"x"} becomes
                // InvalidServiceResponse with message "x".
                if (errorCode == 401) {
                    task.callback.onResults(null, new ServiceError(errorCode, errorMessage));
                } else {
                    task.callback.onResults(null, new ServiceError(ServiceError.InvalidServiceResponse, errorMessage));
                }
            } else {
                task.callback.onResults(null, new ServiceError(ServiceError.InvalidServiceResponse, error.toString()));
            }
        } else {
            JSONObject responseJson = JsonHelper.parseObject((String)response);
            try {
                // processSignInResponse reports through task.callback itself; a JSONException it
                // throws is reported here instead as InvalidServiceResponse.
                task.service.processSignInResponse(task.context, responseJson, false, AppPreferences.getInstance(task.context).getUserSignInType(), null, null, task.callback);
            } catch (JSONException e) {
                e.printStackTrace();
                task.callback.onResults(null, new ServiceError(ServiceError.InvalidServiceResponse, e.getMessage()));
            }
        }
    }
}
