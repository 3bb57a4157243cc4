/*
 * Sends each subventory request through a Retrofit interface built for the orders server. Every
 * method starts from defaultParams(context), adds only the optional values it was given, and
 * passes the app build code and token() as separate arguments. Instances must come from
 * newWithContext, which fills baseUrl, token and subventoryServices; a plain constructor leaves
 * them null. Some calls always run asynchronously and others always synchronously on the calling
 * thread. The settings, file and POS-configuration calls go through request(), which picks by
 * thread. Responses arrive at a CompletionHandler, and responseJSONFromObject or
 * makeFromResponseObject turn the raw text into JSON.
 */
package com.bridabex.goops.subventory.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.loadconfiguration.SVCloudConfigService;
import com.bridabex.goops.subventory.services.RestServiceClient.CompletionHandler;
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier;
import com.bridabex.goops.subventory.utilities.DateHelper;
import com.bridabex.goops.subventory.utilities.Error;
import com.bridabex.goops.subventory.utilities.JSONHelper;
import com.bridabex.goops.subventory.utilities.SVError;
import com.bridabex.goops.subventory.utilities.TokenCredentials;
import com.bridabex.goops.subventory.utilities.Utilities;

import java.io.File;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The Subway side of the service clients (GoVentoryServiceClient is the other): calls the
 * SubwayService/subventory endpoints of SubventoryServices with the stored token. Its callers get
 * the raw response text, or the transport error text, and read it with responseJSONFromObject,
 * where status 0 is success.
 */
public class SubventoryServiceClient extends SharedServiceClient {

    /**
     * Appended to the orders URL in newWithContext; the trailing slash keeps the base URL ending
     * in one, as Retrofit requires, so endpoint paths resolve beneath it.
     */
    private static final String serviceName = "SubwayService/subventory/";

    /**
     * queryFiles and getFileWithKey send this pair of keys and the cloud mode instead of the
     * token.
     */
    private static final String fileAppKey = "YOUR_SV_FILE_APP_KEY";

    private static final String fileClientKey = "YOUR_SV_FILE_CLIENT_KEY";

    /**
     * The three fields below are set only by newWithContext and are not changed afterwards.
     */
    private SubventoryServices subventoryServices;
    private String baseUrl;
    private String token;

    /**
     * Receives the configuration's upload date and the parsed configuration, or a null
     * configuration when the response carried no data.
     */
    public interface POSConfigurationForStoreCallback {
        void callback(String dateString, JSONObject json);
    }

    /**
     * The base URL is the secure "orders" server, as SubventoryService finds it in the current
     * server environment, plus the subventory service path. The token is read once here.
     */
    public static SubventoryServiceClient newWithContext(Context context, CommonHeaderIdentifier.HeaderType headerType) {
        SubventoryServiceClient service = new SubventoryServiceClient();
        service.baseUrl = SubventoryService.getOrdersUrl(context, ORDERS_SUBDOMAIN) + serviceName;
        // Read once here, so a token stored after this instance is built is never sent by it.
        service.token = TokenCredentials.tokenCredentials(context).token();
        // Must stay after the baseUrl line, since the Retrofit instance is built for that URL;
        // headerType is only passed on to RetrofitHelper.
        service.subventoryServices = RetrofitHelper.getRetrofit(context, service.baseUrl, headerType).create(SubventoryServices.class);
        return service;
    }

    /**
     * An HTTPS URL on the given subdomain ending in the SubVentory images path; imageUrlString
     * appends the image name to it.
     */
    public static String urlStringForZYServerImagesSubVentoryWithSubDomain(Context context, String subDomain) {
        return urlStringForZYServerWithScheme(context, HTTPS_SCHEME, subDomain, "Images/SubVentory/");
    }

    /**
     * Puts the headers every service request carries into the serializer, for requests made
     * outside Retrofit (the registration web view).
     */
    public static void addCommonHeadersWithRequestSerializer(Context context, RequestSerializer serializer) {
        // loginHeaders is given null as its second argument; each header goes to setValue with its
        // value first and its name second.
        for (Map.Entry<String, String> header : RetrofitHelper.loginHeaders(context, null).entrySet()) {
            serializer.setValue(header.getValue(), header.getKey());
        }
    }

    private String appBuild(Context context) {
        // The version code, sent with every request this class builds.
        return Utilities.getInstance().getVersionCode(context);
    }

    private String token() {
        // A null token is sent as "", so every request still carries the argument.
        return token != null ? token : "";
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The handler is called at once on the calling thread, before this method returns, with a null
     * result.
     */
    @Override
    public void tenants(Context context, CompletionHandler completionHandler) {
        // The subventory service has no tenants; only the GoVentory service lists them.
        completionHandler.callback(null, new SVError(Error.InvalidServiceResponse, context.getString(R.string.invalid_response)));
    }

    @Override
    public void signIn(Context context, String tenantId, String storeNumber, String accessCode, String username, String password, CompletionHandler completionHandler) {
        // Only the credentials given non-null go into the body, so an access-code sign-in carries
        // no username or password keys.
        Map<String, Object> data = defaultParams(context);
        if (storeNumber != null) {
            data.put("storeNumber", storeNumber);
        }
        if (accessCode != null) {
            data.put("accessCode", accessCode);
        }
        if (username != null) {
            data.put("username", username);
        }
        if (password != null) {
            data.put("password", password);
        }
        // Always asynchronous, whatever the thread.
        RetrofitHelper.requestAsync(context, subventoryServices.authenticate(appBuild(context), token(), data), completionHandler);
    }

    @Override
    public void listOfStores(Context context, CompletionHandler completionHandler) {
        // Always synchronous on the calling thread, unlike request(), which switches to
        // asynchronous on the main thread.
        RetrofitHelper.requestSync(context, subventoryServices.getListOfStoresOwnedWithToken(appBuild(context), token(), defaultParams(context)), completionHandler);
    }

    @Override
    public void uploadInventory(Context context, String storeNumber, String imageFilePath, JSONObject dataDict, CompletionHandler completionHandler) {
        File imageFile = new File(imageFilePath);
        // The data goes as a part of type text/json named inventory.json, built from dataDict's
        // string form.
        FormDataPart jsonPart = new FormDataPart("text/json", dataDict.toString().getBytes(), "inventory.json");
        // The file at imageFilePath goes under the field files[] as text/csv with its own name;
        // OkHttp reads it when the body is written, so it must still exist then.
        MultipartBody.Part imageFilePart = MultipartBody.Part.createFormData("files[]",
                imageFile.getName(),
                RequestBody.create(MediaType.parse("text/csv"), imageFile));
        RetrofitHelper.requestAsync(context, subventoryServices.uploadInventory(appBuild(context), storeNumber, token(), jsonPart, imageFilePart), completionHandler);
    }

    @Override
    public void inventoryList(Context context, String storeNumber, Integer numberOfFiles, Date fromDate, Date toDate, CompletionHandler completionHandler) {
        // Each filter given null is left out of the body; dates go as ISO 8601 strings from
        // DateHelper.
        Map<String, Object> filters = defaultParams(context);
        if (numberOfFiles != null) {
            filters.put("numberOfFiles", numberOfFiles);
        }
        if (fromDate != null) {
            filters.put("fromDate", DateHelper.dateToISO8601String(fromDate));
        }
        if (toDate != null) {
            filters.put("toDate", DateHelper.dateToISO8601String(toDate));
        }
        RetrofitHelper.requestSync(context, subventoryServices.inventoryList(appBuild(context), storeNumber, token(), filters), completionHandler);
    }

    @Override
    public String imageUrlString(Context context, String imageName) {
        // For imageName "a.png" this is the images URL on the orders subdomain with "a.png"
        // appended.
        return urlStringForZYServerImagesSubVentoryWithSubDomain(context, ORDERS_SUBDOMAIN) + imageName;
    }

    @Override
    public void settings(Context context, String storeNumber, Date storeSettingsDate, Date accountSettingsDate, String type, CompletionHandler completionHandler) {
        Map<String, Object> data = defaultParams(context);
        if (storeSettingsDate != null) {
            data.put("storeSettingsDate", DateHelper.dateToISO8601String(storeSettingsDate));
        }
        if (accountSettingsDate != null) {
            data.put("accountSettingsDate", DateHelper.dateToISO8601String(accountSettingsDate));
        }
        // type is put even when null, unlike the two dates, which are left out when null.
        data.put("type", type);
        // Through request(), so this runs asynchronously when called on the main thread and
        // synchronously elsewhere.
        request(context, subventoryServices.settings(appBuild(context), storeNumber, token(), data), completionHandler);
    }

    @Override
    public void saveSettings(Context context, String storeNumber, JSONObject storeSettings, JSONObject accountSettings, CompletionHandler completionHandler) {
        Map<String, Object> data = defaultParams(context);
        if (storeSettings != null) {
            // Each settings object is turned into a map before it joins the body; a null one
            // leaves its key out.
            data.put("storeSettings", Utilities.getInstance().JSONObjectToHashMap(storeSettings));
        }
        if (accountSettings != null) {
            data.put("accountSettings", Utilities.getInstance().JSONObjectToHashMap(accountSettings));
        }
        // The saveSettings endpoint also takes the app name, ahead of the build code.
        RetrofitHelper.requestSync(context, subventoryServices.saveSettings(Utilities.getInstance().getAppName(context), appBuild(context), storeNumber, token(), data), completionHandler);
    }

    @Override
    public void clearSettings(Context context, String storeNumber, String clearSettings, CompletionHandler completionHandler) {
        Map<String, Object> data = defaultParams(context);
        data.put("clearSettings", clearSettings);
        // Shares the saveSettings endpoint; the body holds only the defaults and clearSettings,
        // with no settings objects.
        RetrofitHelper.requestSync(context, subventoryServices.saveSettings(Utilities.getInstance().getAppName(context), appBuild(context), storeNumber, token(), data), completionHandler);
    }

    @Override
    public void updateAccessRights(Context context, String storeNumber, Boolean allowEditAccountSettings, Boolean allowEditStoreSettings, CompletionHandler completionHandler) {
        // Only the rights given non-null are sent, so one right can be sent without the other.
        Map<String, Object> data = defaultParams(context);
        if (allowEditAccountSettings != null) {
            data.put("allowEditAccountSettings", allowEditAccountSettings);
        }
        if (allowEditStoreSettings != null) {
            data.put("allowEditStoreSettings", allowEditStoreSettings);
        }
        RetrofitHelper.requestSync(context, subventoryServices.updateAccessRights(appBuild(context), storeNumber, token(), data), completionHandler);
    }

    @Override
    public void queryFiles(Context context, String appId, String pid, Date updateStartDate, Date updateEndDate, SVCloudConfigService.CloudServiceMode mode, CompletionHandler completionHandler) {
        // appId is sent under "key" and pid under "type"; no token goes with this call, only the
        // file keys and mode.getValue(), so mode must be non-null.
        Map<String, Object> data = defaultParams(context);
        if (appId != null) {
            data.put("key", appId);
        }
        if (pid != null) {
            data.put("type", pid);
        }
        if (updateStartDate != null) {
            data.put("fromDate", DateHelper.dateToISO8601String(updateStartDate));
        }
        if (updateEndDate != null) {
            data.put("toDate", DateHelper.dateToISO8601String(updateEndDate));
        }
        request(context, subventoryServices.queryFiles(appBuild(context), fileAppKey, fileClientKey, mode.getValue(), data), completionHandler);
    }

    @Override
    public void getFileWithKey(Context context, String fileKey, SVCloudConfigService.CloudServiceMode mode, CompletionHandler completionHandler) {
        // Stays empty if encoding throws, as URLEncoder does on a null fileKey, and the request is
        // then sent with it.
        String encodedFileKey = "";
        try {
            // URL-encodes the key: for example "a b/c" becomes "a+b%2Fc".
            encodedFileKey = URLEncoder.encode(fileKey, "UTF-8");
        } catch (Exception e) {
        }
        request(context, subventoryServices.getFileWithKey(appBuild(context), fileAppKey, fileClientKey, mode.getValue(), encodedFileKey, defaultParams(context)), completionHandler);
    }

    public void getLicenseAgreementWithSuccess(Context context, CompletionHandler completionHandler) {
        // Asynchronous whatever the thread; the body holds only the defaults.
        RetrofitHelper.requestAsync(context, subventoryServices.getLicenseAgreement(appBuild(context), token(), defaultParams(context)), completionHandler);
    }

    public void resetMasterAccessCode(Context context, String masterAccessCode, CompletionHandler completionHandler) {
        // Synchronous on the calling thread; the new code goes as its own argument, not in the
        // body.
        RetrofitHelper.requestSync(context, subventoryServices.resetMasterAccessCode(appBuild(context), masterAccessCode, token(), defaultParams(context)), completionHandler);
    }

    public void reportMissingConfigWithStoreNumber(Context context, String storeNumber, String configType, String configName, String configComment, CompletionHandler completionHandler) {
        Map<String, Object> data = defaultParams(context);
        // The store number is sent under storeKey; the three config values are put even when null.
        data.put("storeKey", storeNumber);
        data.put("configType", configType);
        data.put("configName", configName);
        data.put("configComment", configComment);
        RetrofitHelper.requestAsync(context, subventoryServices.reportMissingConfigWithStoreNumber(appBuild(context), token(), data), completionHandler);
    }

    public void getMessageHeadersForStoreNumber(Context context, String storeNumber, Date fromDate, Date modifiedTo, Date receivedTo, Integer limit, boolean downloadAll, CompletionHandler completionHandler) {
        Map<String, Object> data = defaultParams(context);
        // Each date given null is left out, and limit likewise, while downloadAll, a primitive, is
        // always sent.
        if (fromDate != null) {
            data.put("fromDate", DateHelper.dateToISO8601String(fromDate));
        }
        if (modifiedTo != null) {
            data.put("modifiedTo", DateHelper.dateToISO8601String(modifiedTo));
        }
        if (receivedTo != null) {
            data.put("receivedTo", DateHelper.dateToISO8601String(receivedTo));
        }
        if (limit != null) {
            data.put("limit", limit);
        }
        data.put("downloadAll", downloadAll);
        RetrofitHelper.requestSync(context, subventoryServices.getMessagesHeaders(appBuild(context), storeNumber, token(), data), completionHandler);
    }

    public void getMessagesDetailsForStoreNumber(Context context, String storeNumber, String from, Boolean shouldAll, CompletionHandler completionHandler) {
        Map<String, Object> data = defaultParams(context);
        if (from != null) {
            data.put("from", from);
        }
        if (shouldAll != null) {
            // shouldAll is sent under the key "all", and only when non-null.
            data.put("all", shouldAll);
        }
        RetrofitHelper.requestSync(context, subventoryServices.getMessagesDetails(appBuild(context), storeNumber, token(), data), completionHandler);
    }

    public void toggleMessageReadStatus(Context context, String storeNumber, Boolean shouldMarkAsRead, String messageKey, CompletionHandler completionHandler) {
        Map<String, Object> data = defaultParams(context);
        data.put("messageKey", messageKey);
        // The read flag is put as given, null included.
        data.put("read", shouldMarkAsRead);
        RetrofitHelper.requestSync(context, subventoryServices.changeMessageReadFlag(appBuild(context), storeNumber, token(), data), completionHandler);
    }

    public void deleteMessage(Context context, String storeNumber, String messageKey, CompletionHandler completionHandler) {
        Map<String, Object> data = defaultParams(context);
        data.put("messageKey", messageKey);
        // Synchronous on the calling thread, like the other message calls.
        RetrofitHelper.requestSync(context, subventoryServices.deleteMessage(appBuild(context), storeNumber, token(), data), completionHandler);
    }

    /**
     * On status 0 the callback gets the body's dateUploaded and its "data" parsed as JSON (null
     * when empty). Otherwise the handler gets an SVError in msg.obj: -1015 when the server answers
     * status 1 (no POS configuration for this location), -1008 for any other failure, or the
     * transport error text.
     */
    public void posConfigurationForStore(final Context context, String storeNumber, boolean onlyDate, String date, final POSConfigurationForStoreCallback callback, final Handler.Callback handler) {
        // When onlyDate is set, the string "true" is added; when it is clear, no onlyDate key is
        // sent at all, rather than "false".
        Map<String, Object> data = defaultParams(context);
        if (date != null) {
            data.put("date", date);
        }
        if (onlyDate) {
            data.put("onlyDate", "true");
        }
        request(context, subventoryServices.getPosConfigurationForStore(appBuild(context), storeNumber, token(), data), new CompletionHandler() {
            @Override
            public void callback(Object result, Object error) {
                // A transport error passes through unchanged; only a response that arrived is
                // parsed below.
                Object failure = error;
                if (error == null) {
                    JSONObject json = JSONHelper.objectFromJSONString((String) result);
                    // Unparseable text or a missing status gives -1, which falls to the last
                    // branch.
                    int status = json != null ? json.optInt("status", -1) : -1;
                    String statusMessage = json != null ? json.optString("statusMessage") : context.getString(R.string.unable_to_parse_json_response);
                    JSONObject body = json != null ? json.optJSONObject("body") : null;
                    if (status == 0 && body != null) {
                        String config = body.optString("data");
                        // Empty data gives a null configuration and counts as success: for
                        // example, body {"dateUploaded":"d","data":""} calls back with ("d",
                        // null). Non-empty data that does not parse falls through to the bad-data
                        // error.
                        JSONObject parsed = TextUtils.isEmpty(config) ? null : JSONHelper.objectFromJSONString(config);
                        if (TextUtils.isEmpty(config) || parsed != null) {
                            callback.callback(body.optString("dateUploaded"), parsed);
                            return;
                        }
                        failure = new SVError(Error.SIErrorSubwayPOSConfigurationIssue, String.format(context.getString(R.string.error_getting_subwaypos_configuration_bad_missing_data_status_d_statusmessage_s), status, statusMessage));
                    } else if (status == 0) {
                        failure = null;
                    } else if (status == 1) {
                        failure = new SVError(Error.SIErrorSubwayPOSConfigurationNotAvailable, String.format(context.getString(R.string.pos_configuration_is_not_available_for_this_location_status_d_statusmessage_s), status, statusMessage));
                    } else {
                        failure = new SVError(Error.SIErrorSubwayPOSConfigurationIssue, String.format(context.getString(R.string.error_getting_subwaypos_configuration_status_d_statusmessage_s), status, statusMessage));
                    }
                }
                // Reached only on failure or on status 0 without a body, since the success path
                // returns before it. With a null handler the failure is dropped; handleMessage is
                // called directly on the current thread, not posted.
                if (handler != null) {
                    Message message = new Message();
                    message.obj = failure;
                    handler.handleMessage(message);
                }
            }
        });
    }

    @Override
    public SubwayServiceResponse makeFromResponseObject(Context context, Object responseObject, com.bridabex.goops.subventory.utilities.Error error) {
        try {
            // String.valueOf turns a null response into "null", which fails to parse and reports
            // the invalid-format error.
            JSONObject object = new JSONObject(String.valueOf(responseObject));
            if (object.has("status")) {
                // A status that is not a number becomes -1.
                return new SubwayServiceResponse(object.optInt("status", -1), object.optString("statusMessage"), object);
            } else if (error != null) {
                error.fillError(Error.InvalidServiceResponse, context.getString(R.string.status_code_missing_in_response_));
            }
        } catch (JSONException e) {
            if (error != null) {
                error.fillError(Error.InvalidServiceResponse, context.getString(R.string.invalid_response_data_format_));
            }
        }
        // Null on any failure; error may be null, and then no reason is recorded.
        return null;
    }

    /**
     * Returns the whole response object when its status is 0; otherwise null, with code -2000 and
     * the reason written into error.
     */
    @Override
    public JSONObject responseJSONFromObject(Context context, Object responseObject, int responseCode, SVError error) {
        // Unlike makeFromResponseObject, this method needs a non-null error, because it writes to
        // error on every failure.
        String notSuccess;
        try {
            // A response that is not a String throws on the cast and ends in the invalid-response
            // reason.
            JSONObject json = new JSONObject((String) responseObject);
            if (json.has("status")) {
                int status = json.optInt("status", -1);
                // The status is compared to responseCode, so success means status 0 only when
                // callers pass 0.
                if (status == responseCode) {
                    return json;
                }
                // For status 3 with statusMessage "x", the reason is the unsuccessful-status text
                // followed by "3, x".
                notSuccess = context.getString(R.string.unsuccessful_request_status_) + status + ", " + json.optString("statusMessage", context.getString(R.string._no_message_));
            } else {
                notSuccess = context.getString(R.string.no_status_code);
            }
        } catch (Exception e) {
            notSuccess = context.getString(R.string.invalid_response);
        }
        error.code = -2000;
        error.description = notSuccess;
        return null;
    }

    @Override
    public JSONObject settingsResponseJSONFromObject(Context context, Object responseObject, int responseCode, SVError error) {
        JSONObject json = responseJSONFromObject(context, responseObject, responseCode, error);
        // Null when the request failed or when the response has no settings object; in the latter
        // case error is left untouched.
        return json != null ? json.optJSONObject("settings") : null;
    }

    /**
     * Asynchronous on the main thread, so the UI is not blocked; synchronous on any other.
     */
    private void request(Context context, Call<ResponseBody> call, CompletionHandler completionHandler) {
        // A thread without a looper gets null from myLooper() and so takes the synchronous branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            RetrofitHelper.requestAsync(context, call, completionHandler);
        } else {
            RetrofitHelper.requestSync(context, call, completionHandler);
        }
    }
}
