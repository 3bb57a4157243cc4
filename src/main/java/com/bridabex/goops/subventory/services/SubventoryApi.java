/*
 * Declares the Retrofit endpoints of the store service; each method returns an unstarted Call
 * yielding the raw ResponseBody, which RestServiceClient runs and decodes. Paths are relative and
 * resolve against the base URL the proxy is created with in SubventoryService, which ends in
 * "SubwayService/subventory/" or "goops/". Every endpoint sends the app version code in the
 * appBuild header; most authenticate with BasicAuthentication, while the file endpoints send the
 * SVFileAppKey and SVFileClientKey pair instead.
 */
package com.bridabex.goops.subventory.services;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface SubventoryApi {
    /**
     * Retrofit turns each QueryMap entry into a query parameter using the value's string form, and
     * rejects a null key or value.
     */
    @GET("ListOfStoresOwned")
    Call<ResponseBody> listStoresOwned(@Header("appBuild") String appBuild,
                                       @Header("BasicAuthentication") String authorization,
                                       @QueryMap Map<String, Object> description);

    /**
     * The {key} segment is filled from the parameter named userTimeZoneId; submitFeedback passes
     * URL-encoded feedback text there and the request type name as {mode}.
     */
    @GET("File/{mode}/{key}")
    Call<ResponseBody> getFile(@Header("appBuild") String appBuild,
                               @Header("SVFileAppKey") String svFileAppKey,
                               @Header("SVFileClientKey") String svFileClientKey,
                               @Path("mode") String mode,
                               @Path("key") String userTimeZoneId,
                               @QueryMap Map<String, Object> description);

    /**
     * Body maps are serialized by the converter the proxy was built with; registerDevice puts the
     * store key, user name, password and access code here rather than in the query.
     */
    @POST("Authenticate")
    Call<ResponseBody> authenticate(@Header("appBuild") String appBuild,
                                    @Header("BasicAuthentication") String authorization,
                                    @Body Map<String, Object> description);

    /**
     * Same key pair as getFile but with no key segment; fetchOrders sends its filters as query
     * parameters.
     */
    @GET("FileQuery/{mode}")
    Call<ResponseBody> queryFiles(@Header("appBuild") String appBuild,
                                  @Header("SVFileAppKey") String svFileAppKey,
                                  @Header("SVFileClientKey") String svFileClientKey,
                                  @Path("mode") String mode,
                                  @QueryMap Map<String, Object> description);

    /**
     * Posts to the Settings/Update path and, unlike saveStoreSettings, sends no appName header.
     */
    @POST("Store/{storeNumber}/Settings/Update")
    Call<ResponseBody> postStoreSettings(@Header("appBuild") String appBuild,
                                         @Path("storeNumber") String storeNumber,
                                         @Header("BasicAuthentication") String authorization,
                                         @Body Map<String, Object> description);

    /**
     * The only endpoint that also sends an appName header; updateSettings passes the fixed value
     * "Subventory".
     */
    @POST("Store/{storeNumber}/Settings")
    Call<ResponseBody> saveStoreSettings(@Header("appName") String appName,
                                         @Header("appBuild") String appBuild,
                                         @Path("storeNumber") String storeNumber,
                                         @Header("BasicAuthentication") String authorization,
                                         @Body Map<String, Object> description);

    @GET("Store/{storeNumber}/Settings")
    Call<ResponseBody> getStoreSettings(@Header("appBuild") String appBuild,
                                        @Path("storeNumber") String storeNumber,
                                        @Header("BasicAuthentication") String authorization,
                                        @QueryMap Map<String, Object> description);

    /**
     * The master access code is itself the first path segment, with no prefix before it.
     */
    @GET("{masterAccessCode}/ResetMasterAccessCode")
    Call<ResponseBody> resetMasterAccessCode(@Header("appBuild") String appBuild,
                                             @Path("masterAccessCode") String masterAccessCode,
                                             @Header("BasicAuthentication") String authorization,
                                             @QueryMap Map<String, Object> description);

    @POST("LicenseAgreement")
    Call<ResponseBody> acceptLicenseAgreement(@Header("appBuild") String appBuild,
                                              @Header("BasicAuthentication") String authorization,
                                              @Body Map<String, Object> description);

    @GET("LicenseAgreement")
    Call<ResponseBody> getLicenseAgreement(@Header("appBuild") String appBuild,
                                           @Header("BasicAuthentication") String authorization,
                                           @QueryMap Map<String, Object> description);

    @POST("ReportMissingConfig")
    Call<ResponseBody> reportMissingConfig(@Header("appBuild") String appBuild,
                                           @Header("BasicAuthentication") String authorization,
                                           @Body Map<String, Object> description);

    /**
     * Both the store number and the current code are path segments, so Retrofit percent-encodes
     * them because encoded is not set.
     */
    @GET("{storeNumber}/{currentAccessCode}/ResetAccessCode")
    Call<ResponseBody> resetAccessCode(@Header("appBuild") String appBuild,
                                       @Path("storeNumber") String storeNumber,
                                       @Path("currentAccessCode") String currentAccessCode,
                                       @Header("BasicAuthentication") String authorization,
                                       @QueryMap Map<String, Object> args);

    /**
     * Used by getPosConfiguration, which may add "date" and "onlyDate" to the query map.
     */
    @GET("Store/{storeNumber}/POS/Configuration")
    Call<ResponseBody> getPosConfiguration(@Header("appBuild") String appBuild,
                                           @Path("storeNumber") String storeNumber,
                                           @Header("BasicAuthentication") String authorization,
                                           @QueryMap Map<String, Object> description);
}
