/*
 * Declares the store-level Retrofit endpoints for email, baking and prepping settings, bread and
 * sales reports, measurement reports, nome login, delivery orders, tenants, app settings, licenses
 * and temp logs. Methods return either a Call, which the caller must execute or enqueue, or an
 * RxJava2 Observable, which relies on the RxJava2CallAdapterFactory that createRetrofit installs.
 * None of them is a suspend function. Headers passed explicitly, such as BasicAuthentication,
 * appBuild and appInstanceId, take the place of the interceptor's defaults of the same name.
 * getPreppingSettings and getPreppingSettingsSince call the same URL, and the second adds a
 * lastRevision header. getSalesReports sends its etag argument as the appBuild header.
 */
package com.bridabex.goops.server

import com.google.gson.JsonObject
import com.bridabex.goops.configuration.ConfigurationModelWrapper
import com.bridabex.goops.database.entity.TenantInfo
import com.bridabex.goops.database.entity.sync.LicensingModuleWrapper
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfoWeek
import com.bridabex.goops.entity.ApiTempLogResponseWrapper
import com.bridabex.goops.entity.ApiTenantResponseWrapper
import com.bridabex.goops.entity.PreppingSettings.PreppingSettingsModel
import com.bridabex.goops.entity.RetrofitResponse
import com.bridabex.goops.entity.TenantWrapper
import com.bridabex.goops.entity.delivery.DeliveryOrderStatusRequest
import com.bridabex.goops.entity.delivery.DeliveryOrderStatusResponse
import com.bridabex.goops.entity.delivery.DeliveryOrdersModel
import com.bridabex.goops.helpers.GetMeasurementsRequestPdf
import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface StoreApi {

    /**
     * The RequestBody is sent as given, without Gson, and the caller must close the raw
     * ResponseBody after reading it.
     */
    @POST("common/stores/{storeKey}/email")
    fun sendStoreEmail(
        @Path(value = "storeKey") storeNumber: String,
        @Header("BasicAuthentication") token: String,
        @Body body: RequestBody?
    ): Call<ResponseBody>?

    @GET("goops/bakingsettings/{storeKey}")
    fun getBakingSettings(
        @Header("appBuild") serverVersionHeader: Int,
        @Path(value = "storeKey") storeKey: String
    ): Call<RetrofitResponse<ArrayList<com.bridabex.goops.entity.BakingSettings>>>?

    @GET("goops/preppingsettings/{storeKey}")
    fun getPreppingSettings(
        @Header("appBuild") serverVersionHeader: Int,
        @Path(value = "storeKey") storeKey: String
    ): Call<RetrofitResponse<ArrayList<PreppingSettingsModel>>>?

    @GET("goops/preppingsettings/{storeKey}")
    fun getPreppingSettingsSince(
        @Header("appBuild") serverVersionHeader: Int,
        @Header("lastRevision") lastRevision: String,
        @Path(value = "storeKey") storeKey: String
    ): Call<RetrofitResponse<ArrayList<PreppingSettingsModel>>>?

    @POST("goops/preppingsettings")
    fun postPreppingSettings(
        @Header("appBuild") serverVersionHeader: Int,
        @Body jsonObject: JsonObject?
    ): Call<RetrofitResponse<ArrayList<HashMap<String, Any>>>>?

    @GET("goops/importedbreadreports/{storeKey}")
    fun getImportedBreadReports(
        @Header("appBuild") serverVersionHeader: Int,
        @Path(value = "storeKey") storeKey: String
    ): Call<RetrofitResponse<String?>>?

    @POST("goops/importedbreadreports")
    fun postImportedBreadReports(
        @Header("appBuild") serverVersionHeader: Int,
        @Body jsonObject: HashMap<String, Any>?
    ): Call<RetrofitResponse<String?>>?

    @GET("goops/salesreports/{storeKey}")
    fun getSalesReports(
        @Header("appBuild") etag: Int,
        @Path(value = "storeKey") storeKey: String
    ): Call<RetrofitResponse<String?>>?

    @POST("goops/salesreports")
    fun postSalesReports(
        @Header("appBuild") serverVersionHeader: Int,
        @Body jsonObject: HashMap<String, Any>?
    ): Call<RetrofitResponse<String?>>?

    @POST("goops/weekpreppingpredictionsaverage")
    fun postWeekPreppingPredictionsAverage(
        @Header("appBuild") serverVersionHeader: Int,
        @Body jsonObject: HashMap<String, Any>?
    ): Call<RetrofitResponse<ArrayList<HashMap<String, Any>>>>?

    @GET("goops/preppingcalculationinfo/{storeKey}/{date}")
    fun getPreppingCalculationInfo(
        @Path(value = "storeKey") storeKey: String,
        @Path(value = "date") dateString: String
    ): Call<RetrofitResponse<PreppingCalculationInfoWeek?>?>?

    //####################SubTemp#######################//

    @POST("subtempService/Store/{storeKey}/DownloadMesurementReports")
    fun downloadMeasurementReports(
        @Header("appBuild") serverVersionHeader: Int,
        @Header("BasicAuthentication") token: String,
        @Header("appInstanceId") appInstanceId: String,
        @Body getMeasurementsRequestPdf: GetMeasurementsRequestPdf?,
        @Path(value = "storeKey") storeKey: String
    ): Call<ResponseBody>


    /*************nome***********************/
    @POST("{nomeLogin}")
    fun postNomeLogin(
        @Path(value = "nomeLogin") nomePath: String,
        @Body jsonObject: JsonObject?
    ): Call<ResponseBody>


    /*  *************Delivery****************
     * */

    @GET("SubwayService/Store/{storeNumber}/OrdersForPeriod")
    fun getDeliveryOrders(
        @Path(value = "storeNumber") storeKey: String,
        @Query(value = "dateFrom") dateFrom: String,
        @Query(value = "dateTo") dateTo: String,
        @Header("Token") storeToken: String,
        @Header("MacAddress") macAddress: String,
        @Header("IsActive") isActive: Boolean
    ): Call<DeliveryOrdersModel>


    /**
     * orderStatus becomes a decimal path segment, so status 3 gives .../UpdateProviderOrders/3.
     * Gson writes the DeliveryOrderStatusRequest body.
     */
    @POST("SubwayService/Store/{storeNumber}/UpdateProviderOrders/{orderStatus}")
    fun updateDeliveryOrderStatus(
        @Path(value = "storeNumber") storeKey: String,
        @Path(value = "orderStatus") status: Int,
        @Header("Token") storeToken: String,
        @Header("MacAddress") macAddress: String,
        @Header("IsActive") isActive: Boolean,
        @Body jsonObject: DeliveryOrderStatusRequest?
    ): Call<DeliveryOrderStatusResponse>

    /* *************GoVentory API SPECS **************/
    @GET("goventory/tenants")
    fun getTenants(@Query(value = "app") app: String): Observable<ApiTenantResponseWrapper<TenantWrapper>>

    /**
     * tenantId is URL-encoded into the path, whereas getTenants above filters by the app query
     * parameter instead.
     */
    @GET("goventory/tenants/{tenantId}")
    fun getTenant(@Path(value = "tenantId") tenantId: String): Observable<ApiTenantResponseWrapper<TenantInfo>>


    /**
     * lastEpoch and Version go only in headers, and the reply is parsed directly as
     * ConfigurationModelWrapper, not inside RetrofitResponse. The licenses path that follows
     * begins with "/", so Retrofit resolves it from the host root rather than under the base URL's
     * path.
     */
    @GET("goventory/stores/{storeNumber}/appsettings")
    fun getAppSettings(@Header("lastEpoch") epoch: String,
                       @Header("appBuild") appBuild: Int,
                       @Header("BasicAuthentication") token: String,
                       @Header("appInstanceId") appInstanceId: String,
                       @Header("Version") version: String,
                       @Path(value = "storeNumber") storeKey: String
    ): Call<ConfigurationModelWrapper>


    /************** LICENSING MODULE *********************/
    @GET("/common/stores/{storeNumber}/licenses")
    fun getLicensingModule(@Path(value = "storeNumber") storeKey: String): Call<RetrofitResponse<LicensingModuleWrapper>>

    // Temp logs
    @GET("gotemp/stores/{storeNumber}/templogs")
    fun getTempLogs(
        @Header("appBuild") serverVersionHeader: Int,
        @Header("BasicAuthentication") token: String,
        @Header("appInstanceId") appInstanceId: String,
        @Path(value = "storeNumber") storeKey: String,
        @Query(value = "fromDate") fromDate: String,
        @Query(value = "toDate") toDate: String,
        @Query(value = "lastModifiedDate") lastModified: String,
        @Query(value = "pageIndex") currentPage: String,
        @Query(value = "pageSize") pageSize: String): Observable<ApiTempLogResponseWrapper>


}
