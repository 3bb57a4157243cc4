/*
 * Declares the Retrofit endpoints the device uses to reach the portal for store lookup, terminal
 * management, data sync, reporting, file download and location-code recovery. create builds the
 * client for these endpoints. Every request first passes through AddHeadersInterceptor, which adds
 * device, app and credential headers, and then through UserAgentInterceptor2. Headers declared on
 * an individual method are merged after the interceptor's common set, so they replace common
 * headers of the same name. Responses are parsed by a default Gson converter against the base URL
 * of the environment that is current when create runs.
 */
package com.bridabex.goops.database.entity.sync.portal

import retrofit2.http.PATCH

import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.bridabex.goops.database.entity.sync.kiosk.KioskData
import com.bridabex.goops.database.entity.sync.settings.PortalSettingsData
import com.bridabex.goops.database.entity.sync.timers.TimersData
import com.bridabex.goops.database.entity.sync.workflows.WorkflowData
import com.bridabex.goops.manager.KioskDataManager
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.nome.models.ClearAppDataRequest
import com.bridabex.goops.nome.models.CommonPortalModel
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.nome.models.PrinterReportWrapper
import com.bridabex.goops.nome.models.ReportingResults
import com.bridabex.goops.nome.models.SendRecoveryEmailResponse
import com.bridabex.goops.nome.models.StoreDetails
import com.bridabex.goops.service.UserAgentInterceptor2
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.subventory.utilities.Utilities

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Methods returning Call must be run by the caller with execute or enqueue; suspend methods run
 * inside a coroutine.
 */
interface PortalService {

    /**
     * A null serialNumber header is skipped by Retrofit, so the interceptor's serialNumber is sent
     * instead; a null storeNumber cannot fill the path and makes Retrofit throw.
     */
    @GET("api/v1.0/stores/{storeNumber}")
    fun getStoreInfo(
        @Header("serialNumber") serialNumber: String?,
        @Path("storeNumber") storeNumber: String?,
    ): Call<PortalResponse<StoreDetails>>

    // Unregisters the terminal
    @POST("api/v1.0/terminal/unregister")
    fun unregisterDevice(
        @Header("serialNumber") serialNumber: String,
        @Header("Authorization") token: String,
    ): Call<PortalResponse<Any>>

    // Switches the device to another location
    @POST("api/v1.0/terminal/switchLocation")
    fun swapLocation(@Header("storeNumber") storeNumber: String): Call<PortalResponse<CommonPortalModel>>

    // Resets the location code for the location.
    @POST("api/v1/terminal/resetLocationCode")
    fun resetAccessCode(@Header("storeNumber") storeNumber: String): Call<PortalResponse<CommonPortalModel>>

    // Resets the master location code.
    @POST("api/v1/terminal/resetMasterLocationCode")
    fun resetMasterAccess(): Call<PortalResponse<CommonPortalModel>>

    @Streaming
    @GET
    fun downloadFiles(@Url fileUrl: String): Call<ResponseBody>

    /**
     * With a Response return type, an HTTP error status does not throw; callers must check
     * isSuccessful, while network failures still throw.
     */
    @POST("api/v2.0/sync/querysetting")
    suspend fun getSettingsUpdates(@Body params: JsonObject): Response<PortalResponse<PortalSettingsData>>

    @POST("api/v3.0/sync/query")
    suspend fun getKioskUpdates(@Body params: JsonObject): Response<PortalResponse<KioskData>>

    /**
     * The serialNumber and Authorization passed here replace the values the interceptor would
     * otherwise send for this request.
     */
    @POST("api/v1.0/sync/report")
    suspend fun syncReport(
        @Header("serialNumber") serialNumber: String,
        @Header("Authorization") token: String,
        @Body reportingArray: JsonObject
    ): Response<PortalResponse<ReportingResults>>

    @POST("api/v2/WorkflowTemplate/sync")
    suspend fun getWorkflowUpdates(@Body params: JsonObject): Response<PortalResponse<WorkflowData>>

    @POST("api/v2.0/sync/querytimer")
    suspend fun getTimersUpdates(@Body params: JsonObject): Response<PortalResponse<TimersData>>

    /**
     * Gson serializes the request object as the JSON body; the explicit headers override the
     * client's defaults.
     */
    @POST("api/v2.0/sync/report/printing")
    suspend fun fetchPrintReports(
        @Header("serialNumber") serialNumber: String,
        @Header("Authorization") token: String,
        @Body request: KioskDataManager.FetchPrintReportsRequest
    ): Response<PortalResponse<PrinterReportWrapper>>

    // /api/v1.0/sync/successsync
    @POST("api/v1.0/sync/successsync")
    suspend fun successfulSync(
        @Header("serialNumber") serialNumber: String,
        @Header("appModuleName") appModuleName: String
    ): PortalResponse<*>

    /**
     * The token and serial passed here replace the client's Authorization and serialNumber values
     * for this request.
     */
    @PATCH(" api/v1.0/terminal/serialnumber/swap")
    suspend fun swapSerial(
        @Header("Authorization") token: String,
        @Header("serialNumber") serialNumber: String,
        @Body request: JsonObject
    ): Response<PortalResponse<CommonPortalModel>>

    // /api/v1/terminal/clearAppData
    @POST("api/v1/terminal/clearAppData")
    suspend fun clearAppData(@Body clearAppDataRequest: ClearAppDataRequest): Response<PortalResponse<String>>

    /**
     * Because this returns the body type directly, a non-2xx status throws an HttpException
     * instead of returning a value.
     */
    @POST("api/v1.0/login/forgot-location-code")
    suspend fun forgotLocationCode(
        @Body body: JsonObject
    ): PortalResponse<Any>

    /**
     * As with forgotLocationCode, an HTTP error status surfaces as a thrown exception.
     */
    @POST("api/v1.0/login/send-recovery-email")
    suspend fun sendRecoveryEmail(
        @Body body: JsonObject
    ): PortalResponse<SendRecoveryEmailResponse>

    /**
     * Adds a common header set to every request made through the client. The authToken arrives
     * already formatted, and create prefixes it with "Bearer ".
     */
    class AddHeadersInterceptor constructor(
        val context: Context,
        private val acceptHeader: String,
        private val authToken: String?,
        val serialNumber: String? = null,
        private val tenantID: String?,
        val headerType: RequestType,
        private val syncFailureHeader: Boolean? = false


    ) : Interceptor {

        // Builds a fresh map on each request, so device and app values are read again for every
        // call. Authorization comes from the class's authToken field, not from a parameter.
        private fun commonHeaders(
            ctx: Context,
            acceptHeader: String,
            serialNumber: String? = null,
            tenantID: String?,
            headerType: RequestType,
            syncFailureHeader: Boolean? = false
        ): Map<String, String> {
            val map = hashMapOf<String, String>()
            map["Content-Type"] =
                Utilities.getInstance().applicationJSONContentType()
            // Replace anything outside printable ASCII with '?'
            val deviceName = Utilities.getInstance().getDeviceName(false)
            // OkHttp rejects header values outside tab and 0x20–0x7E, so unsanitized device
            // strings would make the request fail; "Café" becomes "Caf?".
            map["deviceName"] = "[^ -~]".toRegex().replace(deviceName, "?")
            val deviceSystemName = Utilities.getInstance().getOsName()
            map["deviceSystemName"] = "[^ -~]".toRegex().replace(deviceSystemName, "?")
            val deviceSystemVersion = Utilities.getInstance().getOsVersion()
            map["deviceSystemVersion"] = "[^ -~]".toRegex().replace(deviceSystemVersion, "?")
            val deviceModel = Utilities.getInstance().getDeviceName()
            map["deviceModel"] = "[^ -~]".toRegex().replace(deviceModel, "?")
            val deviceLocalizedModel = Utilities.getInstance().getProduct()
            map["deviceLocalizedModel"] = "[^ -~]".toRegex().replace(deviceLocalizedModel, "?")
            val devicePlatform = Build.MODEL
            map["devicePlatform"] = "[^ -~]".toRegex().replace(devicePlatform, "?")
            // create always passes RequestType.DEFAULT, so its clients send the name from
            // getAppName.
            val appName = when (headerType) {
                RequestType.DEFAULT -> com.bridabex.goops.utilities.Utilities.getAppName()
                RequestType.GOVENTORY -> "GoVentory"
                else -> "SubVentory"
            }
            map["appName"] = appName
            val appVersion = Utilities.getInstance().getVersionName(ctx)
            map["appVersion"] = appVersion
            val appBuild = Utilities.getInstance().getVersionCode(ctx)
            map["appBuild"] = appBuild
            val appInstanceId = AppPreferences.getInstance(ctx).getAppInstanceId(ctx)
            map["appInstanceId"] = appInstanceId
            // tenantId is omitted entirely when null, unlike serialNumber and Authorization below.
            tenantID?.let { map["tenantId"] = it }
            // A null serialNumber or authToken is still sent, as an empty value, so both headers
            // are present on every request.
            map["serialNumber"] = serialNumber ?: ""
            map["Authorization"] = authToken ?: ""
            // The failedToSync flag is sent only for true; false and null both omit it.
            if (syncFailureHeader == true) {
                map["failedToSync"] = "true"
            }
            // An empty acceptHeader leaves out accept altogether; create passes the JSON content
            // type here.
            if (!TextUtils.isEmpty(acceptHeader)) {
                map["accept"] = acceptHeader
            }
            return map
        }

        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val original = chain.request()
            val requestBuilder: Request.Builder = original.newBuilder()
            val originalHeaders = original.headers
            // Map plus with the request's own headers lets per-call values win: if the interceptor
            // has serialNumber "A" and the method sets "B", the request sends "B".
            val headersToApply = commonHeaders(
                context,
                acceptHeader,
                serialNumber,
                tenantID,
                headerType,
                syncFailureHeader
            ) + originalHeaders

            // header replaces rather than appends, so each name is sent once, with the merged
            // value.
            for ((key, value) in headersToApply) {
                requestBuilder.header(key, value)
            }
            // Keeps the original HTTP verb and body so that only the headers change.
            requestBuilder.method(original.method, original.body)
            val request: Request = requestBuilder.build()
            return chain.proceed(request)
        }
    }

    companion object {

        /**
         * Builds a new OkHttpClient and Retrofit instance on each call; nothing is cached between
         * calls.
         */
        fun create(
            context: Context,
            authToken: String? = null,
            serialNumber: String?,
            tenantID: String?,
            syncFailureHeader: Boolean? = false
        ): PortalService {
            // Application interceptors run in the order they are added, so UserAgentInterceptor2
            // sees the request after the common headers are set; reads and connects may each take
            // up to 120 seconds.
            val client: OkHttpClient = OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(
                    AddHeadersInterceptor(
                        context,
                        Utilities.getInstance().applicationJSONContentType(),
                        authToken?.let { "Bearer $it" },
                        serialNumber,
                        tenantID,
                        RequestType.DEFAULT,
                        syncFailureHeader
                    )
                )
                .addInterceptor(UserAgentInterceptor2(context))
                .build()
            val gson: Gson = GsonBuilder().create()
            val retrofit = Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServerEnvironments.currentEnvironment.nomeBaseUrl)
                .build()
            return retrofit.create(PortalService::class.java)
        }
    }
}
