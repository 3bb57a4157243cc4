/*
 * Declares the Retrofit endpoints behind each request GoVentoryServiceClient sends, resolved
 * against its base URL. Most store calls carry an appBuild header and a user token header, with
 * the store key as the {storeNumber} path segment. The two file endpoints authenticate with
 * GVFileAppKey and GVFileClientKey headers instead. GET calls put their parameter maps in the
 * query string through @QueryMap, and the non-multipart POST calls send the map as the request
 * body.
 */
package com.bridabex.goops.subventory.services;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

interface GoVentoryServices {

    @GET("tenants")
    Call<ResponseBody> tenants(
            @QueryMap Map<String, Object> filters);

    @POST("signin")
    Call<ResponseBody> signIn(
            @Header("appBuild") String appBuild,
            @Header("tenantId") String tenantId,
            @Body Map<String, Object> sigIn
    );

    @GET("stores")
    Call<ResponseBody> stores(
            @Header("appBuild") String appBuild,
            @Header("token") String token,
            @QueryMap Map<String, Object> filters);

    /**
     * The JSON part's name carries its own quoting: Retrofit writes it into Content-Disposition,
     * producing name="files[]"; filename="inventory.json". As a result, both the JSON part and the
     * file part are sent under the same files[] field.
     */
    @Multipart
    @POST("Store/{storeNumber}/Inventory")
    Call<ResponseBody> uploadInventory(
            @Header("appBuild") String appBuild,
            @Path("storeNumber") String storeNumber,
            @Header("token") String token,
            @Part("files[]\"; filename=\"inventory.json") FormDataPart multipartOriginJson,
            @Part MultipartBody.Part filePart);

    /**
     * A POST rather than a GET, so the inventory filters travel in the request body and not in the
     * query string.
     */
    @POST("Store/{storeNumber}/inventorylist")
    Call<ResponseBody> inventoryList(
            @Header("appBuild") String appBuild,
            @Path("storeNumber") String storeNumber,
            @Header("token") String token,
            @Body Map<String, Object> filters);


    @GET("store/{storeNumber}/settings")
    Call<ResponseBody> settings(
            @Header("appBuild") String appBuild,
            @Path("storeNumber") String storeNumber,
            @Header("token") String token,
            @QueryMap Map<String, Object> filters);

    @POST("store/{storeNumber}/settings")
    Call<ResponseBody> saveSettings(
            @Header("appBuild") String appBuild,
            @Path("storeNumber") String storeNumber,
            @Header("token") String token,
            @Body Map<String, Object> filters);

    @POST("store/{storeNumber}/settings/Update")
    Call<ResponseBody> updateAccessRights(
            @Header("appBuild") String appBuild,
            @Path("storeNumber") String storeNumber,
            @Header("token") String token,
            @Body Map<String, Object> filters);

    @GET("FileQuery/{mode}")
    Call<ResponseBody> queryFiles(
            @Header("appBuild") String appBuild,
            @Header("GVFileAppKey") String GVFileAppKey,
            @Header("GVFileClientKey") String GVFileClientKey,
            @Path("mode") String mode,
            @QueryMap Map<String, Object> filters);

    /**
     * The {key} segment receives the already URL-encoded file key prepared by getFileWithKey.
     */
    @GET("File/{mode}/{key}")
    Call<ResponseBody> getFileWithKey(
            @Header("appBuild") String appBuild,
            @Header("GVFileAppKey") String GVFileAppKey,
            @Header("GVFileClientKey") String GVFileClientKey,
            @Path("mode") String mode,
            @Path("key") String key,
            @QueryMap Map<String, Object> filters);


}
