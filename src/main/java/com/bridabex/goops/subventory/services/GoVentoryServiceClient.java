/*
 * Sends the app's tenant, sign-in, store, inventory, settings and file requests to a REST backend,
 * and turns the JSON envelopes it gets back into results or errors. Instances must come from
 * newWithContext, which fixes the base URL, takes a one-time copy of the auth token and builds the
 * Retrofit proxy that every request method uses. Each request method fills a parameter map through
 * RetrofitHelper.addDefaultParams, adds its optional fields, and then runs the call synchronously
 * or asynchronously. Calls routed through the private requestSync/requestAsync are unwrapped by
 * handleRequest, which accepts only a "success" status that carries a "results" object. settings,
 * saveSettings, queryFiles and getFileWithKey go straight to RetrofitHelper, so their handlers get
 * whatever RetrofitHelper delivers.
 */
package com.bridabex.goops.subventory.services;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.loadconfiguration.SVCloudConfigService;
import com.bridabex.goops.subventory.services.RestServiceClient.CompletionHandler;
import com.bridabex.goops.subventory.manager.TenantManager;
import app.model.Tenant2;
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
 * Overrides SharedServiceClient's request and response-parsing methods for the endpoints declared
 * in GoVentoryServices.
 */
public class GoVentoryServiceClient extends SharedServiceClient {

    /**
     * Appended to the base URL. The trailing slash matters because Retrofit needs base URLs to end
     * in "/", so that relative paths such as "tenants" resolve under goops/.
     */
    private static final String serviceName = "goops/";
    private static final String serviceNameConfiguration = "SubwayServices/SubVentory";


    /**
     * Tenant key that imagePath uses when TenantManager reports no current tenant.
     */
    public static final String guestTenantId = "76b9a0c8-e063-49fb-8c91-314b72b7e13f";

    /**
     * Sent as the GVFileAppKey header on both file endpoints, which authenticate with these keys
     * and not with the user token.
     */
    private static final String fileAppKey = "YOUR_FILE_APP_KEY";

    /**
     * Sent as the GVFileClientKey header, paired with fileAppKey on queryFiles and getFileWithKey.
     */
    private static final String fileClientKey = "YOUR_FILE_CLIENT_KEY";


    /**
     * Retrofit proxy for GoVentoryServices. It is set only in newWithContext, so an instance made
     * with the default constructor has it null and every request method would fail.
     */
    private GoVentoryServices goventoryServices;
    private String baseUrl;
    /**
     * Copy taken once at construction, so a later credential change does not reach an existing
     * client. When it is null, requests send "" in the token header.
     */
    private String token;

    /**
     * The full base URL, subdomain URL plus "goops/", must be complete before the Retrofit proxy
     * is created, because the proxy resolves every endpoint path against the URL it was built
     * with.
     */
    static GoVentoryServiceClient newWithContext(Context context, CommonHeaderIdentifier.HeaderType headerType) {
        GoVentoryServiceClient service = new GoVentoryServiceClient();

        service.baseUrl = urlStringForSecureZYSubwayServiceWithSubDomain(context, "orders");

        service.baseUrl += serviceName;

        service.token = TokenCredentials.tokenCredentials(context).token();

        service.goventoryServices = RetrofitHelper.getRetrofit(context, service.baseUrl, headerType).create(GoVentoryServices.class);

        return service;
    }

    @Override
    public void tenants(Context context, CompletionHandler completionHandler) {
        Map<String, Object> data = new HashMap<>();
        data = RetrofitHelper.addDefaultParams(context, data);

        // The tenant list is requested with only the default params, and sends neither an appBuild
        // nor a token header.
        Call<ResponseBody> call = goventoryServices.tenants(data);

        requestSync(context, call, completionHandler);
    }

    @Override
    public void signIn(Context context, String tenantId, String storeKey, String accessCode, String username, String password, CompletionHandler completionHandler) {
        Map<String, Object> data = new HashMap<>();

        data = RetrofitHelper.addDefaultParams(context, data);

        // Null arguments are left out of the body rather than sent as JSON null. tenantId travels
        // in a header, not in the body.
        if (storeKey != null) {
            data.put("storeKey", storeKey);
        }

        if (username != null) {
            data.put("username", username);
        }

        if (password != null) {
            data.put("password", password);
        }

        if (accessCode != null) {
            data.put("accessCode", accessCode);
        }

        Call<ResponseBody> call = goventoryServices.signIn(Utilities.getInstance().getVersionCode(context), tenantId, data);
        // Sign-in runs asynchronously, but the handler still receives only the unwrapped "results"
        // object through handleRequest.
        requestAsync(context, call, completionHandler);
    }

    @Override
    public void listOfStores(Context context, CompletionHandler completionHandler) {

        Map<String, Object> data = new HashMap<>();
        data = RetrofitHelper.addDefaultParams(context, data);

        Call<ResponseBody> call = goventoryServices.stores(Utilities.getInstance().getVersionCode(context), token != null ? token : "", data);
        requestSync(context, call, completionHandler);
    }

    @Override
    public void uploadInventory(Context context, String storeNumberOrKey, String imageFilePath, JSONObject dataDict, CompletionHandler completionHandler) {
        // The File is read only when OkHttp writes the request body, so a missing file at
        // imageFilePath shows up as a request failure and not here.
        File imageFile = new File(imageFilePath);

        // dataDict is serialized once into bytes and sent as an "inventory.json" part typed
        // text/json, beside the file part under "files[]".
        FormDataPart jsonPart = new FormDataPart("text/json", dataDict.toString().getBytes(), "inventory.json");

        MultipartBody.Part imageFilePart = MultipartBody.Part.createFormData("files[]",
                imageFile.getName(),
                RequestBody.create(MediaType.parse("text/csv"), imageFile));

        Call<ResponseBody> call = goventoryServices.uploadInventory(Utilities.getInstance().getVersionCode(context), storeNumberOrKey,
                token != null ? token : "", jsonPart, imageFilePart);

        requestAsync(context, call, completionHandler);
    }

    @Override
    public void inventoryList(Context context, String number, Integer numberOfFiles, Date fromDate, Date toDate, CompletionHandler completionHandler) {
        Map<String, Object> filters = new HashMap<>();
        filters = RetrofitHelper.addDefaultParams(context, filters);

        // storeKey is put even when null, and the same value also fills the {storeNumber} path
        // segment.
        filters.put("storeKey", number);

        if (numberOfFiles != null) {
            filters.put("numberOfFiles", numberOfFiles);
        }

        if (fromDate != null) {
            // Dates go out as ISO 8601 strings produced by DateHelper. A null date leaves that
            // bound out of the filter entirely.
            filters.put("fromDate", DateHelper.dateToISO8601String(fromDate));
        }

        if (toDate != null) {
            filters.put("toDate", DateHelper.dateToISO8601String(toDate));

        }

        Call<ResponseBody> call = goventoryServices.inventoryList(Utilities.getInstance().getVersionCode(context), number, token != null ? token : "", filters);
        requestSync(context, call, completionHandler);
    }

    @Override
    public void settings(Context context, String storeNumberOrKey, Date storeSettingsDate, Date accountSettingsDate, String type, CompletionHandler completionHandler) {
        Map<String, Object> data = new HashMap<>();

        data = RetrofitHelper.addDefaultParams(context, data);

        if (storeSettingsDate != null) {
            data.put("storeSettingsDate", DateHelper.dateToISO8601String(storeSettingsDate));
        }

        if (accountSettingsDate != null) {
            data.put("accountSettingsDate", DateHelper.dateToISO8601String(accountSettingsDate));
        }

        // type is always added, even when it is null, while both dates are optional.
        data.put("type", type);

        Call<ResponseBody> call = goventoryServices.settings(Utilities.getInstance().getVersionCode(context), storeNumberOrKey, token != null ? token : "", data);

        // A call made on the main thread runs through the async helper, and a call from any other
        // thread uses the sync helper. In both cases RetrofitHelper reports straight to
        // completionHandler, without handleRequest's status and "results" unwrapping.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            RetrofitHelper.requestAsync(context, call, completionHandler);
        } else {
            RetrofitHelper.requestSync(context, call, completionHandler);
        }
    }

    @Override
    public void saveSettings(Context context, String storeNumberOrKey, JSONObject storeSettings, JSONObject accountSettings, CompletionHandler completionResult) {
        Map<String, Object> data = new HashMap<>();

        data = RetrofitHelper.addDefaultParams(context, data);

        if (storeSettings != null) {
            // The settings JSONObjects are converted to HashMaps before they go into the body map.
            // A null object leaves its key out, so only the settings that are supplied are sent.
            data.put("storeSettings", Utilities.getInstance().JSONObjectToHashMap(storeSettings));
        }

        if (accountSettings != null) {
            data.put("accountSettings", Utilities.getInstance().JSONObjectToHashMap(accountSettings));
        }

        Call<ResponseBody> call = goventoryServices.saveSettings(Utilities.getInstance().getVersionCode(context), storeNumberOrKey, token != null ? token : "", data);

        // Uses RetrofitHelper directly, so the caller sees the response as RetrofitHelper gives
        // it, not the "results" object that handleRequest extracts.
        RetrofitHelper.requestSync(context, call, completionResult);
    }

    @Override
    public void clearSettings(Context context, String storeNumber, String clearSettings, CompletionHandler completedBlock) {
        Map<String, Object> data = new HashMap<>();

        data = RetrofitHelper.addDefaultParams(context, data);
        // Posts to the same store settings endpoint as saveSettings, with only clearSettings and
        // the default params in the body. Unlike saveSettings, its result goes through
        // handleRequest.
        data.put("clearSettings", clearSettings);

        Call<ResponseBody> call = goventoryServices.saveSettings(Utilities.getInstance().getVersionCode(context), storeNumber, token != null ? token : "", data);

        requestSync(context, call, completedBlock);
    }

    @Override
    public void updateAccessRights(Context context, String storeNumber, Boolean allowEditAccountSettings, Boolean allowEditStoreSettings, CompletionHandler completionBlock) {
        Map<String, Object> data = new HashMap<>();
        data = RetrofitHelper.addDefaultParams(context, data);

        // Null flags are omitted, so the body carries only the access-rights flags that were
        // supplied.
        if (allowEditAccountSettings != null) {
            data.put("allowEditAccountSettings", allowEditAccountSettings);
        }

        if (allowEditStoreSettings != null) {
            data.put("allowEditStoreSettings", allowEditStoreSettings);
        }

        Call<ResponseBody> call = goventoryServices.updateAccessRights(Utilities.getInstance().getVersionCode(context), storeNumber, token != null ? token : "", data);
        requestSync(context, call, completionBlock);
    }


    // MARK: - API/file web service implementation

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public String imageUrlString(Context context, String imageUrlString) {
        // Example: "common/logo.png" gives an https URL on the "orders" subdomain with path
        // "commondata/goventory/images/common/logo.png". Other paths first get the tenant key
        // prefix from imagePath.
        return urlStringForZYServerWithScheme(context, "https", "orders", "commondata/goventory/images/" + imagePath(context, imageUrlString));
    }

    @Override
    public void queryFiles(Context context, String appId, String pid, Date updateStartDate, Date updateEndDate, SVCloudConfigService.CloudServiceMode mode, final CompletionHandler completionHandler) {
        Map<String, Object> data = new HashMap<>();

        data = RetrofitHelper.addDefaultParams(context, data);

        // appId is sent as "key" and pid as "type", and mode's value becomes the {mode} path
        // segment. Null arguments are simply not sent.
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

        Call<ResponseBody> call = goventoryServices.queryFiles(Utilities.getInstance().getVersionCode(context), fileAppKey, fileClientKey, mode.getValue(), data);

        call.request().toString().replaceAll("%2B", "+");

        if (Looper.myLooper() == Looper.getMainLooper()) {
            RetrofitHelper.requestAsync(context, call, completionHandler);
        } else {
            RetrofitHelper.requestSync(context, call, completionHandler);
        }
    }

    @Override
    public void getFileWithKey(Context context, String fileKey, SVCloudConfigService.CloudServiceMode mode, final CompletionHandler completionHandler) {
        String encodedFileKey = "";
        Map<String, Object> data = new HashMap<>();

        data = RetrofitHelper.addDefaultParams(context, data);

        try {
            // The key is URL-encoded as UTF-8 before it becomes the {key} path segment. If
            // encoding throws or yields an empty string, encodedFileKey stays "" and the request
            // is still sent.
            String encoded = URLEncoder.encode(fileKey, "UTF-8");
            if (!TextUtils.isEmpty(encoded)) {
                encodedFileKey = encoded;
            }
        } catch (Exception e) {
        }

        Call<ResponseBody> call = goventoryServices.getFileWithKey(Utilities.getInstance().getVersionCode(context), fileAppKey, fileClientKey, mode.getValue(), encodedFileKey, data);

        call.request().toString().replaceAll("%2B", "+");

        // Same thread rule as settings: async on the main thread, sync elsewhere, and in both
        // cases without handleRequest unwrapping.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            RetrofitHelper.requestAsync(context, call, completionHandler);
        } else {
            RetrofitHelper.requestSync(context, call, completionHandler);
        }
    }


    // MARK: - Response handling overrides

    @Override
    public SubwayServiceResponse makeFromResponseObject(Context context, Object responseObject, com.bridabex.goops.subventory.utilities.Error error) {
        // Example: {"status":"Success","result":{...}} yields statusCode 0 with the inner result,
        // and {"status":"failed"} yields -1 carrying the whole object. A missing status, an
        // unparsable body or a success without "result" returns null and, when error is given,
        // fills it with InvalidServiceResponse.
        SubwayServiceResponse serviceResponse = null;

        try {
            JSONObject object = new JSONObject(String.valueOf(responseObject));

            // Get response status
            String statusString = object.optString("status", null);
            if (statusString != null) {
                boolean isSuccessful = statusString.equalsIgnoreCase("success");
                Integer statusCode = isSuccessful ? 0 : -1;

                // Successful requests get statusCode 0, other calls can look at the "status" string.
                JSONObject result = isSuccessful ? object.getJSONObject("result") : object;
                serviceResponse = new SubwayServiceResponse(statusCode, statusString, result);
            } else if (error != null) {
                error.fillError(Error.InvalidServiceResponse, context.getString(R.string.status_code_missing_in_response_));
            }

        } catch (JSONException e) {
            if (error != null) {
                error.fillError(Error.InvalidServiceResponse, context.getString(R.string.invalid_response_data_format_));
            }
        }

        return serviceResponse;
    }

    /**
     * Returns the "result" object only for a case-insensitive "success" status. Every other
     * outcome returns null and sets error.code to -2000 with a message that gives either the
     * status and statusMessage, a no-status note, or an invalid-response note for an unparsable
     * body, a body that is not a String, or a success that lacks "result". error is used without a
     * null check on those paths.
     */
    @Override
    public JSONObject responseJSONFromObject(Context context, Object responseObject, int responseCode, SVError error) {
        String not_success = null;

        try {
            JSONObject json = new JSONObject((String) responseObject);

            if (json.has("status")) {
                String status = json.optString("status", null);
                boolean success = (status != null) && status.equalsIgnoreCase("success");

                if (success) {
                    return json.getJSONObject("result");
                } else {
                    // statusMessage falls back to a localized placeholder. Example: status "error"
                    // with statusMessage "denied" gives the unsuccessful-status prefix followed by
                    // "error, denied".
                    String statusMessage = json.optString("statusMessage", context.getString(R.string._no_message_));
                    not_success = context.getString(R.string.unsuccessful_request_status_) + status + ", " + statusMessage;
                }
            } else {
                not_success = context.getString(R.string.no_status_code);
            }

        } catch (Exception e) {
            not_success = context.getString(R.string.invalid_response);
        }

        if (not_success != null) {
            error.code = -2000;
            error.description = not_success;
        }

        return null;
    }

    @Override
    public JSONObject settingsResponseJSONFromObject(Context context, Object responseObject, int responseCode, SVError error) {
        // Applies the same envelope rules and then narrows to the "settings" object. The result is
        // null if either step finds nothing, but error is set only when the envelope itself
        // failed.
        JSONObject json = responseJSONFromObject(context, responseObject, responseCode, error);

        if (json != null) {
            json = json.optJSONObject("settings");
        }

        return json;
    }

// MARK: - Private implementation
// MARK: -

    private String imagePath(Context context, String path) {
        // Falls back to guestTenantId when no tenant is current. Examples: "tenant/a.png" becomes
        // "<key>/a.png", "common/a.png" stays as it is, and "a.png" becomes "<key>/a.png". Only
        // the leading "tenant" is substituted, not later occurrences in the path.
        String tenantKey = guestTenantId;

        Tenant2 tenant = TenantManager.Companion.currentTenant(context);
        if (tenant != null) {
            tenantKey = tenant.getKey();
        }

        String imageUrlString;

        if (path.startsWith("tenant/")) {
            imageUrlString = tenantKey + path.substring("tenant".length());
        } else if (path.startsWith("common/")) {
            imageUrlString = path;
        } else {
            imageUrlString = tenantKey + "/" + path;
        }

        return imageUrlString;
    }

    /**
     * Wraps the caller's handler so that the raw body passes through handleRequest before the
     * caller sees it. requestAsync below does the same for asynchronous calls.
     */
    private void requestSync(Context context, Call<ResponseBody> call, final CompletionHandler completionHandler) {
        RetrofitHelper.requestSync(context, call, new CompletionHandler() {
            @Override
            public void callback(Object result, Object error) {
               handleRequest(result, error, completionHandler);
            }
        });
    }

    private void requestAsync(Context context, Call<ResponseBody> call, final CompletionHandler completionHandler) {
        RetrofitHelper.requestAsync(context, call, new CompletionHandler() {
            @Override
            public void callback(Object result, Object error) {
                handleRequest(result, error, completionHandler);
            }
        });
    }

    /**
     * Calls completionHandler exactly once. Transport errors pass through unchanged. Otherwise the
     * body must parse, have a case-insensitive "success" status and contain a "results" object,
     * which is delivered as a JSON string. Every other case yields SVError -1000; for example
     * {"status":"ok"} gives "Request failed. Status: ok", and a body with no status gives "Status:
     * null".
     */
    private void handleRequest(Object result, Object error, final CompletionHandler completionHandler) {
        if (error != null) {
            completionHandler.callback(null, error);
        } else {
            JSONObject object = JSONHelper.objectFromJSONString((String)result);
            String errorStr = null;

            // Get result status
            if (object != null) {
                String status = object.optString("status", null);
                if (status != null && status.equalsIgnoreCase("success")) {
                    // Reads "results" (plural), unlike the "result" key read by
                    // makeFromResponseObject and responseJSONFromObject.
                    JSONObject data = object.optJSONObject("results");

                    if (data != null) {
                        completionHandler.callback(data.toString(), null);
                        // Data could be empty (that's allowed)
                    } else {
                        errorStr = "Invalid JSON response. Expected result object.";
                    }
                } else {
                    errorStr = String.format("Request failed. Status: %s", status);
                }
            } else {
                errorStr = "Invalid JSON file";
            }

            if (errorStr != null) {
                completionHandler.callback(null, new SVError(-1000, errorStr));
            }
        }
    }


}
