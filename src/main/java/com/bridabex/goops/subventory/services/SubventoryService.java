/*
 * Implements ApiService against the store back end. Each request method starts an argument map
 * from RestServiceClient.addDebugFlag, adds the app version code and the saved token as headers,
 * builds a Retrofit call through SubventoryApi and hands it to RestServiceClient to run.
 * createDefault, createWithMediaType or init must set serviceUrl, token and api before any request
 * is made. Replies come back through ResponseCallback: processResponse and buildRequest check the
 * reply's status, and getPosConfiguration sends its reply through parseConfigResponse to either a
 * ConfigCallback or a Handler.Callback message.
 */
package com.bridabex.goops.subventory.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bridabex.goops.R;
import com.bridabex.goops.manager.ServerEnvironments;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.AppPreferences;
import com.bridabex.goops.subventory.utilities.DateHelper;
import com.bridabex.goops.subventory.utilities.JsonHelper;
import com.bridabex.goops.subventory.utilities.RequestType;
import com.bridabex.goops.subventory.utilities.ServiceError;
import com.bridabex.goops.subventory.utilities.ServiceException;
import com.bridabex.goops.subventory.utilities.TokenStore;
import com.bridabex.goops.subventory.utilities.Utilities;

import app.configcheck.CloudFileService;

import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SubventoryService extends ApiService {
    /**
     * Appended to the orders base URL; the trailing slash lets Retrofit resolve SubventoryApi's
     * relative paths beneath it.
     */
    private static final String serviceName = "SubwayService/subventory/";
    /**
     * Path used instead of serviceName when init is called with goops true.
     */
    private static final String serviceNameGoops = "goops/";
    /**
     * Sent as the SVFileAppKey header by submitFeedback and fetchOrders.
     */
    private final String appKey = "YOUR_SV_FILE_APP_KEY";
    /**
     * Sent as the SVFileClientKey header alongside appKey.
     */
    private final String clientKey = "YOUR_SV_FILE_CLIENT_KEY";

    /**
     * Forwards a successful POS configuration reply string to parseConfigResponse on the given
     * instance; getPosConfiguration's callback calls it.
     */
    static void notifyConfigResult(SubventoryService sbService, final Context c, String results, final ConfigCallback configCallback, final Handler.Callback handlerCallback) {
        sbService.parseConfigResponse(c, results, configCallback, handlerCallback);
    }

    /**
     * Only "orders" is accepted as the sub domain; any other value makes resolveUrl throw, and the
     * empty path returns the environment base URL unchanged.
     */
    public static String getOrdersUrl(final Context context, final String subDomain) {
        return buildUrl(context, "https", subDomain, "");
    }

    /**
     * Scheme and sub domain serve only as a check: for the https/orders pair the result is always
     * the current server environment's Zy base URL, and any other pair throws
     * IllegalArgumentException.
     */
    private static String resolveUrl(final Context context, final String scheme, final String subDomain) {
        if (!scheme.equals("https") || !subDomain.equals("orders"))
            throw new IllegalArgumentException("scheme: " + scheme + " and/or sub domain: " + subDomain + " not supported");
        return ServerEnvironments.getCurrentEnvironment().getZyBaseUrl();
    }

    /**
     * Reads the reply envelope of status, statusMessage and body. On status 0 with a body whose
     * "data" string is empty or parses as a JSON object, configCallback gets the result and the
     * handler is never called. Every other case sends the handler a Message whose obj is the
     * ServiceException built, or null for status 0 with no body. For example, status 1 yields a
     * "not available" exception and status 5 a configuration issue.
     */
    private void parseConfigResponse(final Context c, String json, ConfigCallback configCallback, Handler.Callback handlerCallback) {
        ServiceException exception;
        Object data = null;
        String config = null;
        String dateUploaded = null;
        JSONObject jsonObject = JsonHelper.parseObject(json);
        if (jsonObject != null) {
            // A missing or non-numeric status becomes -1, which falls into the generic error
            // branch below.
            int status = jsonObject.optInt("status", -1);
            String statusMessage = jsonObject.optString("statusMessage");
            // collect details
            JSONObject body = jsonObject.optJSONObject("body");
            if (status == 0) {
                // status is zero (0 = good); without a body the handler gets no error
                exception = null;
                // possible curtesy JSON
                if (body != null) {
                    // optString returns "" for a missing key, so a body without "data" counts as
                    // empty data rather than an error.
                    dateUploaded = body.optString("dateUploaded");
                    config = body.optString("data");
                    data = config;
                    // data still holds the raw string here, so this tests whether the data text is
                    // non-empty; only then is it parsed.
                    if (!TextUtils.isEmpty(String.valueOf(data))) {
                        data = JsonHelper.parseObject(config);
                        if (data == null) {
                            // the parse failed
                            String details = String.format(c.getString(R.string.error_getting_subwaypos_configuration_bad_missing_data_status_d_statusmessage_s), status, statusMessage);
                            exception = new ServiceException(ServiceException.SIErrorSubwayPOSConfigurationIssue, details);
                        }
                    }

                    // After a failed parse data is null and String.valueOf gives "null", which is
                    // not empty and not a JSONObject, so the exception set above reaches the
                    // handler instead of the callback.
                    if ((TextUtils.isEmpty(String.valueOf(data)) && exception == null) || (data instanceof JSONObject)) {
                        // if data was successfully parsed SUCCESS
                        // if there was no data but ALSO no errors set SUCCESS
                        if (configCallback != null) {
                            // The config is null when data was empty, and dateUploaded is "" when
                            // the body lacks it, so receivers must accept both.
                            configCallback.onConfigReceived(dateUploaded, !(TextUtils.isEmpty(String.valueOf(data))) ? (JSONObject) data : null);
                        }
                        // Returning here skips the handler, so on success only the ConfigCallback
                        // hears about the reply.
                        return;
                    }

                    // something went wrong
                    if (exception == null) {
                        // any other errors
                        String details = String.format(c.getString(R.string.error_getting_subwaypos_configuration_bad_missing_data_status_d_statusmessage_s), status, statusMessage);
                        exception = new ServiceException(ServiceException.SIErrorSubwayPOSConfigurationIssue, details);
                    }
                }
            } else if (status == 1) { // 1 = not available for this location
                // The NotAvailable code lets receivers tell "no configuration for this location"
                // apart from other configuration failures.
                String details = String.format(c.getString(R.string.pos_configuration_is_not_available_for_this_location_status_d_statusmessage_s), status, statusMessage);
                exception = new ServiceException(ServiceException.SIErrorSubwayPOSConfigurationNotAvailable, details);
            } else { // any other errors
                String details = String.format(c.getString(R.string.error_getting_subwaypos_configuration_status_d_statusmessage_s), status, statusMessage);
                exception = new ServiceException(ServiceException.SIErrorSubwayPOSConfigurationIssue, details);
            }
        } else {
            // unable to read response : unknown
            int status = -1;
            // Uses status -1, the same value optInt gives for a missing status, so the message
            // reads alike in both cases.
            String details = String.format(c.getString(R.string.error_getting_subwaypos_configuration_bad_missing_data_status_d_statusmessage_s), status, c.getString(R.string.unable_to_parse_json_response));
            exception = new ServiceException(ServiceException.SIErrorSubwayPOSConfigurationIssue, details);
        }

        // The handler is invoked directly on the calling thread rather than posted to a Looper.
        if (handlerCallback != null) {
            Message message = new Message();
            message.obj = exception;
            handlerCallback.handleMessage(message);
        }
    }

    /**
     * Called only on success; every failure goes to the Handler.Callback passed alongside it.
     */
    public abstract static class ConfigCallback {
        public abstract void onConfigReceived(String dateUploaded, JSONObject config);
    }

    /**
     * Set only by createWithMediaType and init; on an instance built any other way it stays null
     * and every request method throws NullPointerException.
     */
    private SubventoryApi api;
    private String serviceUrl;
    /**
     * Sent as the BasicAuthentication header; each request method sends "" when it is null.
     */
    private String token;

    public static SubventoryService createDefault(final Context context, final RequestType reqType) {
        // Uses the JSON media type.
        return createWithMediaType(context, "application/json", reqType);
    }

    /**
     * Builds the URL as the environment base URL plus "SubwayService/subventory/", loads the saved
     * token from TokenStore, then creates the SubventoryApi proxy on that URL. The URL must be set
     * first because it becomes the proxy's base URL.
     */
    public static SubventoryService createWithMediaType(final Context context, final String mediaType, final RequestType reqType) {
        SubventoryService service = new SubventoryService();
        service.serviceUrl = SubventoryService.getOrdersUrl(context, "orders").concat(serviceName);
        service.token = TokenStore.loadSubventoryToken(context).getTokenValue();
        service.api = RestServiceClient.createService(context, service.serviceUrl, mediaType, reqType).create(SubventoryApi.class);

        return service;
    }

    /**
     * Sets up a subclass the way createWithMediaType does, on the "goops/" service path when goops
     * is true, sending the given token (none when null).
     */
    static <T extends SubventoryService> T init(T subclass, final Context context, boolean goops, String token, final RequestType reqType) {
        SubventoryService service = subclass;
        service.serviceUrl = SubventoryService.getOrdersUrl(context, "orders").concat(goops ? serviceNameGoops : serviceName);
        // Unlike createWithMediaType, the token comes from the caller and is not read from
        // TokenStore.
        service.token = token;
        service.api = RestServiceClient.createService(context, service.serviceUrl, "application/json", reqType).create(SubventoryApi.class);
        // Returns the same object typed as T, so callers keep their subclass type.
        return subclass;
    }

    public static String getImageUrl(final Context context, final String subDomain) {
        // Same base as the orders URL plus "Images/SubVentory/", so it also throws for any sub
        // domain other than "orders".
        return buildUrl(context, "https", subDomain, "Images/SubVentory/");
    }

    public static String buildUrl(final Context context, final String scheme, final String subDomain, final String path) {
        // Plain concatenation with no separator added or removed; an empty path yields the base
        // unchanged.
        return resolveUrl(context, scheme, subDomain).concat(path);
    }

    /**
     * Returns the value of the first key in array order that JSONObject.opt finds, or null when
     * none is present. A JSON null is JSONObject.NULL, which is non-null, so it counts as present.
     */
    private static Object optFirst(JSONObject obj, String[] props) {
        Object value;
        for (String prop : props) {
            if ((value = obj.opt(prop)) != null)
                return value;
        }

        return null;
    }

    @Override
    public void submitFeedback(Context c, String userFeedback, CloudFileService.Environment2 reqType, ResponseCallback callback) {
        Map<String, Object> args = RestServiceClient.addDebugFlag(c, new HashMap<>());
        String encodedUserFeedback;
        try {
            encodedUserFeedback = URLEncoder.encode(userFeedback, "UTF-8");
            if (TextUtils.isEmpty(encodedUserFeedback))
                encodedUserFeedback = "";
        } catch (Exception e) {
            encodedUserFeedback = "";
        }
        String msg = Utilities.getInstance().getVersionCode(c);
        Call<ResponseBody> getFile = api.getFile(msg, appKey, clientKey, reqType.getName(), encodedUserFeedback, args);
        // The "%2B" to "+" replacement affects only the logged text; the queued request is
        // unchanged.
        String getFileUrl = getFile.request().toString().replaceAll("%2B", "+");
        AppLogger.logMessage(getFileUrl);
        RestServiceClient.enqueueJsonCall(c, getFile, callback);
    }

    @Override
    public void loadServiceSettings(Context c, ResponseCallback callback) {
        Map<String, Object> args = RestServiceClient.addDebugFlag(c, new HashMap<>());
        String basicAuth = token == null ? "" : token;
        // Unlike fetchOrders, this always uses executeStringCall, the variant fetchOrders chooses
        // only off the main looper.
        Call<ResponseBody> response = api.listStoresOwned(Utilities.getInstance().getVersionCode(c), basicAuth, args);
        RestServiceClient.executeStringCall(c, response, callback);
    }

    @Override
    public ServiceResponse buildRequest(final Context c, Object json, ServiceException error) {
        ServiceResponse response = null;
        try {
            JSONObject jsonObject = new JSONObject(String.valueOf(json));

            Object statusProp = optFirst(jsonObject, new String[]{"status", "statusCode"});

            if (statusProp != null) {
                int status = (int) statusProp;
                String statusMessage = jsonObject.optString("statusMessage");
                response = new ServiceResponse(status, statusMessage, jsonObject);
            } else if (error != null) {
                error.setCodeAndDescription(-2000, c.getString(R.string.status_code_missing_in_response_));
            }
        } catch (JSONException | ClassCastException je) {
            if (error != null)
                error.setCodeAndDescription(-2000, c.getString(R.string.invalid_response_data_format_));
        }

        return response;
    }


    @Override
    public void fetchOrders(Context c, String userTimeZoneId, String orderState, Date fromDate, Date toDate, CloudFileService.Environment2 requestType, ResponseCallback responseCallback) {
        Map<String, Object> args = RestServiceClient.addDebugFlag(c, new HashMap<>());
        if (userTimeZoneId != null)
            args.put("key", userTimeZoneId);

        if (orderState != null)
            args.put("type", orderState);

        if (fromDate != null)
            args.put("fromDate", DateHelper.formatIso8601(fromDate));

        if (toDate != null)
            args.put("toDate", DateHelper.formatIso8601(toDate));

        String url = Utilities.getInstance().getVersionCode(c);
        String mode = requestType.getName();
        Call<ResponseBody> call = api.queryFiles(url, appKey, clientKey, mode, args);
        // On the main thread the call is enqueued asynchronously; on any other thread
        // executeStringCall is used instead.
        if (Looper.myLooper() == Looper.getMainLooper())
            RestServiceClient.enqueueJsonCall(c, call, responseCallback);
        else
            RestServiceClient.executeStringCall(c, call, responseCallback);
    }

    @Override
    public JSONObject processResponse(Context c, Object results, int expectedStatusCode, ServiceError serviceError) {
        JSONObject result = null;
        String errorMessage = null;
        try {
            String response = (String) results;
            JSONObject json = new JSONObject(response);
            if (json.has("status")) {
                // Inside this branch the key exists, so -1 appears only when its value is not
                // numeric.
                int statusCode = json.optInt("status", -1);
                if (statusCode == expectedStatusCode) {
                    result = json;
                } else {
                    String message = json.optString("statusMessage", c.getString(R.string._no_message_));
                    errorMessage = c.getString(R.string.unsuccessful_request_status_) + statusCode + ", " + message;
                }
            } else {
                errorMessage = c.getString(R.string.no_status_code);
            }
        } catch (Exception e) {
            errorMessage = c.getString(R.string.invalid_response);
        }

        if (errorMessage != null) {
            serviceError.code = -2000;
            serviceError.description = errorMessage;
        }

        return result;
    }

    @Override
    public void updateSettings(Context c, String userTimeZoneId, JSONObject storeSettings, JSONObject accountSettings, ResponseCallback responseCallback) {
        Map<String, Object> args = RestServiceClient.addDebugFlag(c, new HashMap<>());
        if (storeSettings != null)
            args.put("storeSettings", Utilities.getInstance().JSONObjectToHashMap(storeSettings));

        if (accountSettings != null)
            args.put("accountSettings", Utilities.getInstance().JSONObjectToHashMap(accountSettings));

        String appName = "Subventory";
        String url = Utilities.getInstance().getVersionCode(c);
        String token = this.token == null ? "" : this.token;

        Call<ResponseBody> postUpdateSettings = api.saveStoreSettings(appName, url, userTimeZoneId, token, args);
        RestServiceClient.enqueueJsonCall(c, postUpdateSettings, responseCallback);
    }

    @Override
    public void fetchReport(Context c, String storeNumber, Date storeSettingsDate, Date acctSettingsDate, String type, ResponseCallback callback) {
        Map<String, Object> args = RestServiceClient.addDebugFlag(c, new HashMap<>());
        if (storeSettingsDate != null)
            args.put("storeSettingsDate", DateHelper.formatIso8601(storeSettingsDate));

        if (acctSettingsDate != null)
            args.put("accountSettingsDate", DateHelper.formatIso8601(acctSettingsDate));

        args.put("type", type);

        String storeNum = storeNumber;
        String url = Utilities.getInstance().getVersionCode(c);
        String token = this.token == null ? "" : this.token;

        Call<ResponseBody> call = api.getStoreSettings(url, storeNum, token, args);
        if (Looper.myLooper() == Looper.getMainLooper())
            RestServiceClient.enqueueJsonCall(c, call, callback);
        else
            RestServiceClient.executeStringCall(c, call, callback);
    }

    @Override
    public JSONObject processResult(Context c, Object results, int expectedStatusCode, ServiceError serviceError) {
        // Same checks and results as processResponse.
        return processResponse(c, results, expectedStatusCode, serviceError);

    }


    @Override
    public void registerDevice(Context c, String timeZoneId, String storeKey, String accessCode, String userName, String password, ResponseCallback callback) {
        Map<String, Object> args = RestServiceClient.addDebugFlag(c, new HashMap<>());
        if (storeKey != null)
            args.put("storeKey", storeKey);

        if (userName != null)
            args.put("userName", userName);

        if (password != null)
            args.put("password", password);

        if (accessCode != null)
            args.put("accessCode", accessCode);

        String url = Utilities.getInstance().getVersionCode(c);
        String token = this.token == null ? "" : this.token;
        Call<ResponseBody> call = api.authenticate(url, token, args);
        RestServiceClient.enqueueJsonCall(c, call, callback);

    }

    @Override
    public void setNotificationPreferences(Context c, String userTimeZoneId, Boolean allow_edit_account_settings, Boolean allow_edit_store_settings, ResponseCallback responseCallback) {
        Map<String, Object> args = RestServiceClient.addDebugFlag(c, new HashMap<>());
        if (allow_edit_account_settings != null)
            args.put("allowEditAccountSettings", allow_edit_account_settings);

        if (allow_edit_store_settings != null)
            args.put("allowEditStoreSettings", allow_edit_store_settings);

        String url = Utilities.getInstance().getVersionCode(c);
        String token = this.token == null ? "" : this.token;
        Call<ResponseBody> call = api.postStoreSettings(url, userTimeZoneId, token, args);
        RestServiceClient.executeStringCall(c, call, responseCallback);
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    /**
     * Gets the license agreement asynchronously; the body carries no arguments beyond the debug
     * flag.
     */
    public void getLicenseAgreement(final Context c, final ResponseCallback responseCallback) {
        Map<String, Object> args = RestServiceClient.addDebugFlag(c, new HashMap<>());
        String url = Utilities.getInstance().getVersionCode(c);
        String token = this.token == null ? "" : this.token;
        Call<ResponseBody> call = api.getLicenseAgreement(url, token, args);
        RestServiceClient.enqueueJsonCall(c, call, responseCallback);
    }

    /**
     * Optional "date" and "onlyDate" query parameters; onlyDate is sent as the string "true" only
     * when set. On reply, success goes through parseConfigResponse, and failure or the simulate
     * preference goes to the Handler.Callback as a ServiceException.
     */
    public void getPosConfiguration(final Context context, final String storeNumber, final boolean onlyDate, String date, final ConfigCallback configCallback, final Handler.Callback callback) {
        Map<String, Object> args = RestServiceClient.addDebugFlag(context, new HashMap<>());
        if (date != null)
            args.put("date", date);

        if (onlyDate)
            args.put("onlyDate", "true");

        String msg = Utilities.getInstance().getVersionCode(context);
        String token = this.token == null ? "" : this.token;
        Call<ResponseBody> call = api.getPosConfiguration(msg, storeNumber, token, args);
        RestServiceClient.enqueueJsonCall(context, call, new ResponseCallback() {
            @Override
            public void onResult(Object results, Object error) {
                // The preference is read when the reply arrives, so it overrides even a successful
                // reply.
                if (AppPreferences.getInstance(context).isSimulateNoPosConfiguration()) {
                    // simulated: report the configuration as not available
                    ServiceException exception = new ServiceException(ServiceException.SIErrorSubwayPOSConfigurationNotAvailable, context.getString(R.string._simulated_pos_configuration_is_not_available_for_this_location_));
                    if (callback != null) {
                        Message message = new Message();
                        message.obj = exception;
                        callback.handleMessage(message);
                    }
                } else {
                    if (error == null)
                        notifyConfigResult(SubventoryService.this, context, (String) results, configCallback, callback);
                    else {
                        Message message = new Message();
                        // An error that parses as JSON supplies its errorCode and errorMessage,
                        // with optInt giving 0 when errorCode is absent; any other error keeps
                        // code 0 and its string form as description.
                        JSONObject jerror = JsonHelper.parseObject(String.valueOf(error));
                        ServiceException exception;
                        if (jerror != null) {
                            exception = new ServiceException();
                            exception.code = jerror.optInt("errorCode");
                            exception.description = jerror.optString("errorMessage");
                        } else {
                            exception = new ServiceException();
                            exception.code = 0;
                            exception.description = String.valueOf(error);
                        }

                        message.obj = exception;
                        if (callback != null)
                            callback.handleMessage(message);
                    }
                }
            }
        });
    }

    /**
     * Sends storeNumber under the "storeKey" body key together with the config type, name and
     * comment, asynchronously.
     */
    public void reportMissingConfig(final Context c, String storeNumber, String configType, String configName, String configComment, ResponseCallback callback) {
        Map<String, Object> args = RestServiceClient.addDebugFlag(c, new HashMap<>());
        args.put("storeKey", storeNumber);
        args.put("configType", configType);
        args.put("configName", configName);
        args.put("configComment", configComment);
        String url = Utilities.getInstance().getVersionCode(c);
        String token = this.token == null ? "" : this.token;
        Call<ResponseBody> call = api.reportMissingConfig(url, token, args);
        RestServiceClient.enqueueJsonCall(c, call, callback);

    }

    /**
     * The store number and current code travel as path segments, not in the body or query.
     */
    public void resetAccessCode(Context c, String storeNumber, String currentAccessCode, ResponseCallback callback) {
        Map<String, Object> args = RestServiceClient.addDebugFlag(c, new HashMap<>());
        String url = Utilities.getInstance().getVersionCode(c);
        String token = this.token == null ? "" : this.token;
        Call<ResponseBody> call = api.resetAccessCode(url, storeNumber, currentAccessCode, token, args);
        RestServiceClient.enqueueJsonCall(c, call, callback);
    }

    /**
     * The master access code is the only path segment before "ResetMasterAccessCode".
     */
    public void resetMasterAccessCode(Context c, String masterAccessCode, ResponseCallback callback) {
        Map<String, Object> args = RestServiceClient.addDebugFlag(c, new HashMap<>());
        String url = Utilities.getInstance().getVersionCode(c);
        String token = this.token == null ? "" : this.token;
        Call<ResponseBody> call = api.resetMasterAccessCode(url, masterAccessCode, token, args);
        RestServiceClient.enqueueJsonCall(c, call, callback);
    }

    /**
     * Sends the version and the raw store number list under "stores" in the body, asynchronously.
     */
    public void acceptLicenseAgreement(Context c, final String version, final List storeNumbers, ResponseCallback callback) {
        Map<String, Object> args = RestServiceClient.addDebugFlag(c, new HashMap<>());
        args.put("version", version);
        args.put("stores", storeNumbers);
        String url = Utilities.getInstance().getVersionCode(c);
        String token = this.token == null ? "" : this.token;
        Call<ResponseBody> call = api.acceptLicenseAgreement(url, token, args);
        RestServiceClient.enqueueJsonCall(c, call, callback);
    }

}
