/*
 * Calls the equipment service to get an auth token or to create a work order, building a new
 * ApiUtils for each call. Both methods return null instead of an Observable when the service is
 * null.
 */
package com.bridabex.checklistapp.base

import android.content.Context

import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier

import io.reactivex.Observable

class EquipmentRepository {
    fun getAuthToken(context: Context, headerType: CommonHeaderIdentifier.HeaderType) : Observable<GetAuthorizationTokenResponse>? {
        var equipmentService = ApiUtils(context, headerType).equipmentService;
        // Each argument comes from a new GetAuthorizationTokenRequest, so their values rely on its
        // defaults, and the eighth argument is always an empty string.
        return equipmentService?.getAuthorizationToken(
            GetAuthorizationTokenRequest().client_id,
            GetAuthorizationTokenRequest().client_secret,
            GetAuthorizationTokenRequest().grant_type,
            GetAuthorizationTokenRequest().scope,
            GetAuthorizationTokenRequest().account_type,
            GetAuthorizationTokenRequest().username,
            GetAuthorizationTokenRequest().password,
            "",
            GetAuthorizationTokenRequest().tenantId)
    }

    fun createWorkOrder(context: Context, headerType: CommonHeaderIdentifier.HeaderType, authToken : String, request : CreateWorkOrderRequest) : Observable<WorkOrdersItem>? {
        var equipmentService = ApiUtils(context, headerType).equipmentService;
        // The token is passed through unchanged, so the caller must supply a valid one, for
        // example from getAuthToken's result.
        return equipmentService?.createWorkOrder(authToken, request);
    }
}
