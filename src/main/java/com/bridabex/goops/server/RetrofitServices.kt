/*
 * Declares the main Retrofit API for tenants, temperature logs, store sync, baking and prepping
 * settings, imported bread reports, delivery orders and work orders. Methods returning Observable
 * run when subscribed and need an RxJava call adapter on the Retrofit instance. Methods returning
 * Call are run by the caller with execute or enqueue. Most calls carry the caller's build number
 * in an appBuild header and a store identifier in the path or in a storeKey header. No state is
 * kept here, so each call stands alone.
 */
package com.bridabex.goops.server

import com.google.gson.JsonObject
import com.bridabex.goops.configuration.ConfigurationModelWrapper
import com.bridabex.goops.database.entity.sync.BrandSyncWrapper
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfoWeek
import com.bridabex.goops.database.entity.sync.SyncWrapper
import com.bridabex.goops.entity.ApiTempLogResponseWrapper
import com.bridabex.goops.entity.ApiTenantResponseWrapper
import com.bridabex.goops.entity.BakingSettings
import com.bridabex.goops.entity.PreppingSettings.PreppingSettingsModel
import com.bridabex.goops.entity.RetrofitResponse
import com.bridabex.goops.entity.TenantWrapper
import com.bridabex.goops.entity.delivery.DeliveryOrderStatusRequest
import com.bridabex.goops.entity.delivery.DeliveryOrderStatusResponse
import com.bridabex.goops.entity.delivery.DeliveryOrdersModel
import com.bridabex.goops.helpers.CreateWorkOrderRequest
import com.bridabex.checklist.businesslogic.model.GetAuthorizationTokenResponse
import com.bridabex.goops.helpers.GetMeasurementsRequestPdf
import com.bridabex.goops.helpers.WorkOrdersItem

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitServices {

    /**
     * This is the only call with no parameters, so any headers it carries must come from the
     * client's interceptors.
     */
    @GET("goventory/tenants")
    fun getTenants(): Observable<ApiTenantResponseWrapper<TenantWrapper>>

    /**
     * Every argument is required. The store number fills the {storeNumber} path segment, and the
     * dates and paging values are sent as query strings exactly as the caller formats them, with
     * no conversion here.
     */
    @GET("gotemp/stores/{storeNumber}/templogs")
    fun getTempLogs(@Header("appBuild") appBuild: Int,
                    @Header("BasicAuthentication") token : String,
                     @Header("appInstanceId") appInstanceId : String,
                     @Path("storeNumber") storeNumber : String,
                    @Query("fromDate") fromDate : String,
                    @Query("toDate") toDate : String,
                    @Query("lastModifiedDate") lastModifiedDate : String,
                    @Query("pageIndex") pageIndex : String,
                    @Query("pageSize") pageSize : String)
            : Observable<ApiTempLogResponseWrapper>?

    @POST("subtempService/Store/{storeKey}/DownloadMesurementReports")
    fun getTempLogsPdf(   @Header("appBuild") appBuild: Int,
                          @Header("BasicAuthentication")  token : String,
                          @Header("appInstanceId") appInstanceId : String,
                          @Body model : GetMeasurementsRequestPdf,
                          @Path("storeKey") storeNumber : String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("connect/token")
    fun getAuthorizationToken(@Header("appBuild") appBuild: Int,
                              @Field("client_id") client_id: String,
                              @Field("client_secret") client_secret: String,
                              @Field("grant_type") grant_type: String,
                              @Field("scope") scope: String,
                              @Field("account_type") accountType: Int,
                              @Field("username") username: String,
                              @Field("password") password: String,
                              @Field("StoreNumber") storeKey: String)
            : Observable<GetAuthorizationTokenResponse>

    /**
     * The caller's etag is sent as a header next to the JSON query body. The storeKey header is
     * bound from the parameter named storeNumber, because the annotation name, not the parameter
     * name, decides the header.
     */
    @POST("common/configuration/query")
    fun getFromServerBrandSyncData(@Header("appBuild") appBuild: Int,
                                   @Header("storeKey") storeNumber: String,
                                   @Header("etag") etag: String,
                                   @Body body: JsonObject)
            : Call<RetrofitResponse<BrandSyncWrapper>>

    /**
     * This uses the same header set as the brand query above, but posts to the updates endpoint
     * and parses the reply as a SyncWrapper.
     */
    @POST("goops/updates")
    fun getFromServerNewSyncData(@Header("appBuild") appBuild: Int,
                                 @Header("storeKey") storeNumber: String,
                                 @Header("etag") etag: String,
                                 @Body body: JsonObject)
            : Call<RetrofitResponse<SyncWrapper>>

    /**
     * Unlike getFromServerNewSyncData, the store key and etag go into the path and no body is
     * sent. Retrofit URL-encodes each value as a single path segment.
     */
    @GET("goops/updates/{storeKey}/{etag}")
    fun getFromServerSyncData(@Header("appBuild") appBuild: Int,
                              @Path("storeKey") storeNumber: String,
                              @Path("etag") etag: String)
            : Call<RetrofitResponse<SyncWrapper>>

    /**
     * getConfigurationJson and getConfiguration hit the same tenant endpoint with the same
     * headers. This one returns a Call for direct execution, and the next returns an Observable.
     */
    @GET("goventory/tenant/{tenantId}")
    fun getConfigurationJson(   @Header("appBuild") appBuild: Int,
                                @Header("BasicAuthentication")  token : String,
                                @Header("appInstanceId") appInstanceId : String,
                                @Header("Version") version : String,
                                @Path("tenantId") storeNumber : String?
    ): Call<ConfigurationModelWrapper>

    @GET("goventory/tenant/{tenantId}")
    fun getConfiguration(   @Header("appBuild") appBuild: Int,
                            @Header("BasicAuthentication")  token : String,
                            @Header("appInstanceId") appInstanceId : String,
                            @Header("Version") version : String,
                            @Path("tenantId") storeNumber : String?
    ): Observable<ConfigurationModelWrapper>


    /**
     * The settings arrive wrapped in RetrofitResponse with a list payload, and the store key is
     * the only path value.
     */
    @GET("goops/bakingsettings/{storeKey}")
    fun getBakingSettings(@Header("appBuild") appBuild: Int,
                          @Path("storeKey") storeNumber : String): Call<RetrofitResponse<ArrayList<BakingSettings>>>

//prepping settings
    @GET("goops/preppingsettings/{storeKey}")
    fun getPreppingSettings(       @Header("appBuild") appBuild: Int,
                                    @Path("storeKey") storeNumber : String
    ) : Call<RetrofitResponse<ArrayList<PreppingSettingsModel>>>

//imported bread report
    @GET("goops/importedbreadreports/{storeKey}")
    fun getImportedBreadReports(@Header("appBuild") appBuild: Int,
                                @Path("storeKey") storeNumber : String
    ) : Call<RetrofitResponse<String>>


    /**
     * This call sends no appBuild header and returns the raw ResponseBody. The caller parses the
     * reply itself and must close the body.
     */
    @POST("common/nome-staging/login")
    fun nomeLogin(@Body body: JsonObject): Call<ResponseBody>

    /**
     * The JsonObject body is serialized by the Retrofit converter, and the reply payload is read
     * as a plain String inside RetrofitResponse.
     */
    @POST("goops/sync")
    fun sync( @Header("appBuild") appBuild: Int,
              @Body body: JsonObject
    )
        : Call<RetrofitResponse<String>>

    //posting the imported bread reports to server
    @POST("goops/importedbreadreports")
    fun postImportedBreadReports(@Header("appBuild") appBuild: Int,
                           @Body body: HashMap<String, Any>
    ) : Call<RetrofitResponse<String>>

    //posting the prepping settings report to server
    @POST("goops/preppingsettings")
    fun postPreppingSettings(@Header("appBuild") appBuild: Int,
                                 @Body body: JsonObject
    ) : Call<RetrofitResponse<ArrayList<HashMap<String, Any>>>>

    /**
     * This call also sends no appBuild header. Because date is a path segment, a slash inside it
     * is URL-encoded rather than starting a new segment.
     */
    @GET("goops/preppingcalculationinfo/{storeKey}/{date}")
    fun getPreppingCalculationInfo(@Path("storeKey") storeKey: String, @Path("date") date: String): Call<RetrofitResponse<PreppingCalculationInfoWeek>>

    //weekpreppingpredictionsaverage
    @POST("goops/weekpreppingpredictionsaverage")
    fun getWeekPredictionsAverage(@Header("appBuild") appBuild: Int,
                                  @Body body: HashMap<String, Any>
    ) : Call<RetrofitResponse<ArrayList<HashMap<String, Any>>>>

    //// orders dashboard
    // header token here is "Token" (capital T)
    @GET("SubwayService/Store/{storeNumber}/OrdersForPeriod")
    fun getOrdersForPeriod(@Path("storeNumber") storeNumber : String,
                           @Query("dateFrom") dateFrom : String,
                           @Query("dateTo") dateTo : String,
                           @Header("Token") storeToken: String,
                           @Header("MacAddress") macAddress: String,
                           @Header("IsActive")  isActive: Boolean)

        : Call<DeliveryOrdersModel>

    /**
     * orderStatus is an Int written into the path. The call needs the same Token, MacAddress and
     * IsActive headers as getOrdersForPeriod, and IsActive is sent as the text of the Boolean.
     */
    @POST("SubwayService/Store/{storeNumber}/UpdateProviderOrders/{orderStatus}")
    fun updateOrderStatus(@Path("storeNumber") storeNumber : String,
                           @Path("orderStatus") orderStatus : Int,
                           @Header("Token") storeToken: String,
                           @Header("MacAddress") macAddress: String,
                           @Header("IsActive")  isActive: Boolean,
                           @Body body : DeliveryOrderStatusRequest)

            : Call<DeliveryOrderStatusResponse>

    /**
     * This uses the same endpoint and body as RetrofitEquipmentServices.createWorkOrder, with an
     * added appBuild header.
     */
    @POST("api/WorkOrder/create")
    fun createWorkOrder(@Header("appBuild") appBuild: Int,
                        @Header("Authorization")  token: String, @Body body: CreateWorkOrderRequest)
            : Observable<WorkOrdersItem>
}
