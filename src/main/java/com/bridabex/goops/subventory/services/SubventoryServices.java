/*
 * Declares the REST calls the app makes as a Retrofit interface: Retrofit builds the
 * implementation, and each method returns an unexecuted Call whose ResponseBody the caller reads
 * raw. Relative paths resolve against the base URL of the Retrofit instance. {name} segments are
 * filled from @Path arguments, @QueryMap entries become query parameters, and @Body maps are
 * serialised by its converter. Most calls send the appBuild and BasicAuthentication headers; the
 * file calls send SVFileAppKey and SVFileClientKey in place of BasicAuthentication, and
 * getDataWithUrl sends no headers.
 */
package com.bridabex.goops.subventory.services;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface SubventoryServices {

    @POST("Authenticate")
    Call<ResponseBody> authenticate(@Header("appBuild") String appBuild, @Header("BasicAuthentication") String basicAuthentication, @Body Map<String, Object> authInfo);
    @GET("{storeNumber}/{currentAccessCode}/ResetAccessCode")
    Call<ResponseBody> resetAccessCode(@Header("appBuild") String appBuild, @Path("storeNumber") String storeNumber, @Path("currentAccessCode") String accessCode, @Header("BasicAuthentication") String basicAuthentication, @QueryMap Map<String, Object> bodyInfo);
    /**
     * The only call that also sends an appName header.
     */
    @POST("Store/{storeNumber}/Settings")
    Call<ResponseBody> saveSettings(@Header("appName") String appName, @Header("appBuild") String appBuild, @Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @Body Map<String, Object> bodyInfo);
    /**
     * Same path as saveSettings but GET, so bodyInfo becomes query parameters; a null map throws
     * IllegalArgumentException, and so does a null key or value in it.
     */
    @GET("Store/{storeNumber}/Settings")
    Call<ResponseBody> settings(@Header("appBuild") String appBuild, @Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @QueryMap Map<String, Object> bodyInfo);
    @GET("{masterAccessCode}/ResetMasterAccessCode")
    Call<ResponseBody> resetMasterAccessCode(@Header("appBuild") String appBuild, @Path("masterAccessCode") String accessCode, @Header("BasicAuthentication") String basicAuthentication, @QueryMap Map<String, Object> bodyInfo);
    @GET("Store/{storeNumber}/POS/Configuration")
    Call<ResponseBody> getPosConfigurationForStore(@Header("appBuild") String appBuild, @Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @QueryMap Map<String, Object> bodyInfo);
    /**
     * Uses POST though named as a getter, so bodyInfo travels in the body rather than the query;
     * getInvoices, getMessagesDetails and getOrdersWithStore do the same.
     */
    @POST("Store/{storeNumber}/Messages")
    Call<ResponseBody> getMessagesHeaders(@Header("appBuild") String appBuild, @Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @Body Map<String, Object> bodyInfo);
    /**
     * Multipart: each map entry becomes one part named by its key, with the RequestBody's own
     * content type.
     */
    @POST("Store/{storeNumber}/Withdrawal")
    @Multipart
    Call<ResponseBody> postWithdrawalWithStoreNumber(@Header("appBuild") String appBuild, @Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @PartMap Map<String, RequestBody> bodyInfo);
    /**
     * Sends the two file keys in place of BasicAuthentication; mode and key fill the two path
     * segments.
     */
    @GET("File/{mode}/{key}")
    Call<ResponseBody> getFileWithKey(@Header("appBuild") String appBuild, @Header("SVFileAppKey") String appSVFileAppKey, @Header("SVFileClientKey") String appSVFileClientKey, @Path("mode") String mode, @Path("key") String key, @QueryMap Map<String, Object> bodyInfo);
    @GET("InvoiceFeed/Details/{invoiceKey}")
    Call<ResponseBody> getInvoiceDetailsForInvoiceKey(@Header("appBuild") String appBuild, @Path("invoiceKey") String key, @Header("BasicAuthentication") String basicAuthentication, @QueryMap Map<String, Object> bodyInfo);
    @GET("Bulletins")
    Call<ResponseBody> getBulletins(@Header("appBuild") String appBuild, @Header("BasicAuthentication") String basicAuthentication, @QueryMap Map<String, Object> bodyInfo);
    /**
     * orderId is an int and goes into the path as its decimal text, so 42 gives Order/42.
     */
    @GET("Order/{orderId}")
    Call<ResponseBody> getOrder(@Header("appBuild") String appBuild, @Path("orderId") int orderId, @Header("BasicAuthentication") String basicAuthentication, @QueryMap Map<String, Object> bodyInfo);
    @POST("GenerateBarcodePDF")
    Call<ResponseBody> generateBarcodePDF(@Header("appBuild") String appBuild, @Header("BasicAuthentication") String basicAuthentication, @Body Map<String, Object> bodyInfo);
    @GET("Store/{storeNumber}/Withdrawals")
    Call<ResponseBody> getWithdrawals(@Header("appBuild") String appBuild, @Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @QueryMap Map<String, Object> bodyInfo);
    @GET("Store/{storeNumber}/WithdrawalNotices")
    Call<ResponseBody> getWithdrawalNotices(@Header("appBuild") String appBuild, @Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @QueryMap Map<String, Object> bodyInfo);
    @POST("InvoiceFeed/Invoices/{storeNumber}")
    Call<ResponseBody> getInvoices(@Header("appBuild") String appBuild, @Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @Body Map<String, Object> bodyInfo);
    @GET("LicenseAgreement")
    Call<ResponseBody> getLicenseAgreement(@Header("appBuild") String appBuild, @Header("BasicAuthentication") String basicAuthentication, @QueryMap Map<String, Object> bodyInfo);
    @POST("LicenseAgreement")
    Call<ResponseBody> userApprovedLicenseAgreement(@Header("appBuild") String appBuild, @Header("BasicAuthentication") String basicAuthentication, @Body Map<String, Object> bodyInfo);
    @POST("Store/{storeNumber}/MessageContent")
    Call<ResponseBody> getMessagesDetails(@Header("appBuild") String appBuild, @Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @Body Map<String, Object> bodyInfo);
    @POST("Store/{storeNumber}/ChangeMessageReadFlag")
    Call<ResponseBody> changeMessageReadFlag(@Header("appBuild") String appBuild, @Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @Body Map<String, Object> bodyInfo);
    @POST("Store/{storeNumber}/DeleteMessage")
    Call<ResponseBody> deleteMessage(@Header("appBuild") String appBuild, @Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @Body Map<String, Object> bodyInfo);
    @POST("Store/{storeNumber}/ReadWithdrawalNotice")
    Call<ResponseBody> toggleWithdrawalNoticeReadStatus(@Header("appBuild") String appBuild, @Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @Body Map<String, Object> bodyInfo);
    @POST("AccountSoftwareExport")
    Call<ResponseBody> exportQuickBooks(@Header("appBuild") String appBuild, @Header("BasicAuthentication") String basicAuthentication, @Body Map<String, Object> bodyInfo);
    @POST("Store/{storeNumber}/Orders")
    Call<ResponseBody> getOrdersWithStore(@Header("appBuild") String appBuild, @Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @Body Map<String, Object> bodyInfo);
    @POST("Store/{storeNumber}/inventorylist")
    Call<ResponseBody> inventoryList(@Header("appBuild") String appBuild, @Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @Body Map<String, Object> bodyInfo);
    @GET("FileQuery/{mode}")
    Call<ResponseBody> queryFiles(@Header("appBuild") String appBuild, @Header("SVFileAppKey") String appSVFileAppKey, @Header("SVFileClientKey") String appSVFileClientKey, @Path("mode") String mode, @QueryMap Map<String, Object> bodyInfo);
    /**
     * Url replaces the base URL when absolute or resolves against it when relative; no headers are
     * added, so the caller must put any needed values in the URL.
     */
    @GET
    Call<ResponseBody> getDataWithUrl(@Url String Url);
    @POST("Store/{storeNumber}/Settings/Update")
    Call<ResponseBody> updateAccessRights(@Header("appBuild") String appBuild, @Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @Body Map<String, Object> bodyInfo);
    @GET("ListOfStoresOwned")
    Call<ResponseBody> getListOfStoresOwnedWithToken(@Header("appBuild") String appBuild, @Header("BasicAuthentication") String basicAuthentication, @QueryMap Map<String, Object> bodyInfo);
    @POST("ReportMissingConfig")
    Call<ResponseBody> reportMissingConfigWithStoreNumber(@Header("appBuild") String appBuild, @Header("BasicAuthentication") String basicAuthentication, @Body Map<String, Object> bodyInfo);
    /**
     * The part name embeds quotes so the part header reads name="files[]";
     * filename="inventory.json", which gives the converted formDataPart a filename. file must
     * carry its own headers, because Retrofit forbids a name on a MultipartBody.Part parameter.
     */
    @POST("Store/{storeNumber}/Inventory")
    @Multipart
    Call<ResponseBody> uploadInventory(@Header("appBuild") String appBuild, @Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @Part(value = "files[]\"; filename=\"inventory.json") FormDataPart formDataPart, @Part MultipartBody.Part file);
    /**
     * Sends query parameters from bodyInfo plus the raw bodyInfo1 body, whose content type comes
     * from the RequestBody.
     */
    @POST("ScannedBarcodes")
    Call<ResponseBody> scannedBarcodes(@Header("appBuild") String appBuild, @Header("BasicAuthentication") String basicAuthentication,@QueryMap Map<String, Object> bodyInfo, @Body RequestBody bodyInfo1);
    /**
     * The caller passes Content-Type as an explicit header alongside the RequestBody.
     */
    @POST("goops/breadflavorscount")
    Call<ResponseBody> postCount(@Header("appBuild") String appBuild, @Header("BasicAuthentication") String basicAuthentication, @Header("Content-Type") String contentType, @Body RequestBody body);
    /**
     * The only PUT here; bodyInfo goes into the query and body goes as the request body.
     */
    @PUT("Store/{storeNumber}/Withdrawal/Invalid")
    Call<ResponseBody> invalidateWithdrawal(@Header("appBuild") String appBuild, @Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @QueryMap Map<String, Object> bodyInfo, @Body RequestBody body);
    @POST("TransferIn/{storeNumber}")
    Call<ResponseBody> transferInSummary(@Header("appBuild") String appBuild, @Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @QueryMap Map<String, Object> bodyInfo, @Body RequestBody body);
    @POST("ViewedBulletins")
    Call<ResponseBody> viewedBulletins(@Header("appBuild") String appBuild, @Header("BasicAuthentication") String basicAuthentication, @QueryMap Map<String, Object> bodyInfo, @Body RequestBody body);
}
