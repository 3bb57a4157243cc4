/*
 * Declares the Retrofit calls for the equipment server: a form-encoded token request and a
 * work-order creation that takes a token. Both return RxJava Observables, so the Retrofit instance
 * that builds this interface needs an RxJava 2 call adapter, and nothing is sent until the
 * Observable is subscribed.
 */
package com.bridabex.goops.server

import com.bridabex.goops.helpers.CreateWorkOrderRequest
import com.bridabex.checklist.businesslogic.model.GetAuthorizationTokenResponse
import com.bridabex.goops.helpers.WorkOrdersItem

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface RetrofitEquipmentServices {

    @FormUrlEncoded
    @POST("connect/token")
    fun getAuthorizationToken(@Field("client_id") client_id : String,

                              @Field("client_secret") client_secret : String,
                              @Field("grant_type") grant_type : String,
                              @Field("scope") scope : String,
                              @Field("account_type") accountType : Int,
                              @Field("username") username : String,

                              @Field("password") password : String,
                              @Field("StoreNumber")  storeKey : String): Observable<GetAuthorizationTokenResponse>

    /**
     * The Authorization header is sent exactly as passed, so any scheme prefix must already be
     * part of token.
     */
    @POST("api/WorkOrder/create")
    fun createWorkOrder(@Header("Authorization")  token: String, @Body body: CreateWorkOrderRequest) : Observable<WorkOrdersItem>

}
