/*
 * Requests an authorization token and creates work orders through the equipment service. Each call
 * builds a fresh ApiUtils from the context and header type. createWorkOrder takes the token as a
 * string the caller supplies, and both methods return null when ApiUtils exposes no equipment
 * service.
 */
package com.bridabex.goops.repository

import android.content.Context
import com.bridabex.goops.helpers.CreateWorkOrderRequest
import com.bridabex.goops.helpers.GetAuthorizationTokenRequest
import com.bridabex.checklist.businesslogic.model.GetAuthorizationTokenResponse
import com.bridabex.goops.helpers.WorkOrdersItem
import com.bridabex.goops.server.ApiUtils
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier
import io.reactivex.Observable

class EquipmentRepository() {

    fun getAuthToken(context: Context, headerType: CommonHeaderIdentifier.HeaderType): Observable<GetAuthorizationTokenResponse>? {
        // Each credential field is read from a newly constructed GetAuthorizationTokenRequest, so
        // the values come from that class's defaults rather than from any parameter of this
        // method.
        return ApiUtils(context, headerType).equipmentService?.getAuthorizationToken(
                GetAuthorizationTokenRequest().client_id,
                GetAuthorizationTokenRequest().client_secret,
                GetAuthorizationTokenRequest().grant_type,
                GetAuthorizationTokenRequest().scope,
                GetAuthorizationTokenRequest().account_type,
                GetAuthorizationTokenRequest().username,
                GetAuthorizationTokenRequest().password,
                "")
    }

    /**
     * The request object is forwarded unchanged, and the Observable emits the created
     * WorkOrdersItem.
     */
    fun createWorkOrder(context: Context, headerType: CommonHeaderIdentifier.HeaderType, authToken: String, request: CreateWorkOrderRequest): Observable<WorkOrdersItem>? {
        return ApiUtils(context, headerType).equipmentService?.createWorkOrder(authToken, request)
    }
}
