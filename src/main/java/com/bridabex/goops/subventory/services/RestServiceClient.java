package com.bridabex.goops.subventory.services;

import app.model.Store2;
import app.model.Tenant2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.bridabex.goops.StringResources2;
import com.bridabex.goops.manager.ServerEnvironments;
import com.bridabex.goops.service.UserAgentInterceptor2;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.manager.TenantManager;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.AppPreferences;
import com.bridabex.goops.subventory.utilities.RequestType;
import com.bridabex.goops.subventory.utilities.TokenStore;
import com.bridabex.goops.subventory.utilities.Utilities;
import com.bridabex.goops.utilities.AppFlavor;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The RestServiceClient handles connection and access to the different Rest services
 */
public abstract class RestServiceClient {

    public static final int RESULT_TYPE_STRING = 1;
    public static final int RESULT_TYPE_INPUTSTREAM = 2;

    /**
     * The Retrofit Exception code, used for client Callbacks
     */
    private static final int RETROFIT_EXCEPTION_CODE = -1000;

    private static final String TAG = RestServiceClient.class.getSimpleName();

    /**
     * Created lazily on first use. It holds one client per tenant, store, base URL and accept
     * type, and entries are never removed here.
     */
    private static Map<String, okhttp3.OkHttpClient> sharedClientMap;

    /**
     * Remove the BaseUrl so it wont be displayed on error messages and other places
     *
     * @param url received url for Retrofit
     * @return stripped url
     */
    static String stripBaseUrl(String url) {
        return removeBaseUrl(url);
    }

    /**
     * Add the debug flag to the parameters if debug is on.
     *
     * @param context the app context
     * @param params  the list of parameters
     * @return the modified list of parameters
     */
    public static Map addDebugFlag(Context context, Map params) {
        // This mutates and returns the same map, so the caller must pass a modifiable map.
        if (AppPreferences.getInstance(context).isDeveloperMode(context)) {
            params.put("debug", "true");
        }
        return params;
    }



    public static Map<String, String> buildHeaders(String acceptType, RequestType requestType) {
        Context context = SubWayApplication.getAppContext();
        Map<String, String> params = new HashMap<>();
        Store2 store = StoreManager2.getCurrentStore(context);
        String storeKey = (store != null ? store.fetchCode() : null);

        // With no current store, or a store without a key, storeKey is sent as an empty string.
        if (storeKey == null) {
            storeKey = "";
        }
        String appType = "";

        if (AppPreferences.getInstance(context).isDeveloperMode(context)) {
            appType = "Debug";
        } else {
            appType = "Release";
        }

        // Characters outside printable ASCII are replaced with '?'
        params.put("deviceName", Utilities.getInstance().getDeviceName(false).replaceAll("[^ -~]", "?"));
        params.put("deviceSystemName", Utilities.getInstance().getOsName().replaceAll("[^ -~]", "?"));
        params.put("deviceSystemVersion", Utilities.getInstance().getOsVersion().replaceAll("[^ -~]", "?"));
        params.put("deviceModel", Utilities.getInstance().getDeviceName().replaceAll("[^ -~]", "?"));
        params.put("deviceLocalizedModel", Utilities.getInstance().getProduct().replaceAll("[^ -~]", "?"));
        params.put("devicePlatform", Build.MODEL.replaceAll("[^ -~]", "?"));

        // appName and appVersion depend on the request type. GOVENTORY and any unlisted type
        // report the fixed version "6.3" instead of the installed app version.
        if (requestType == RequestType.LICENSE) {
            params.put("appName", com.bridabex.goops.utilities.Utilities.Companion.getAppBrand());
            params.put("appVersion", Utilities.getInstance().getVersionName(context));
        } else if (requestType == RequestType.DEFAULT || requestType == RequestType.DEFAULT_TOKENLESS) {
            params.put("appName", com.bridabex.goops.utilities.Utilities.Companion.getAppName());
            params.put("appVersion", Utilities.getInstance().getVersionName(context));
        } else if (requestType == RequestType.GOVENTORY) {
            if (AppFlavor.isBohaOps()) {
                params.put("appName", "BOHAInventory");
                params.put("appVersion", "6.3");
            } else if (AppFlavor.isGoOps()) {
                params.put("appName", "GoVentory");
                params.put("appVersion", "6.3");
            } else {
                params.put("appName", "Subventory");
                params.put("appVersion", "6.3");
            }

        } else {
            params.put("appName", "Subventory");
            params.put("appVersion", "6.3");
        }

        params.put("appBuild", Utilities.getInstance().getVersionCode(context));
        params.put("appType", appType);
        params.put("appInstanceId", AppPreferences.getInstance(context).getAppInstanceId(context));
        params.put("storeKey", storeKey);

        String pushToken = AppPreferences.getInstance(context).getPushDeviceToken();
        // The push token is stored as returned, even when it is null.
        params.put("pushDeviceToken", pushToken);

        // Tokenless request types send no BasicAuthentication entry at all. The other types send a
        // null token as an empty string.
        if (requestType != RequestType.DEFAULT_TOKENLESS && requestType != RequestType.COMMON_TOKENLESS) {
            String encrypted = "";
            encrypted =  TokenStore.loadSubventoryToken(context).getTokenValue();
            if (encrypted == null) encrypted = "";
            params.put("BasicAuthentication", encrypted);
        }

        // The accept entry is added only for a non-empty acceptType. A null or "" acceptType
        // leaves it out.
        if (!TextUtils.isEmpty(acceptType)) {
            params.put("accept", acceptType);
        }

        // Add tenantId from manager
        Tenant2 tenant = TenantManager.Companion.currentTenant(context);
        // When no tenant is selected, the fixed fallback tenantId value is sent.
        if (tenant != null) {
            params.put("tenantId", tenant.getKey());
        } else {
            params.put("tenantId", "<DEFAULT_TENANT_ID>");
        }

        return params;
    }

    /**
     * This builds only the template client that is stored per key. getCachedService derives each
     * request's client from it.
     */
    private static okhttp3.OkHttpClient buildHttpClient (okhttp3.Interceptor interceptor) {
        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(240, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(new UserAgentInterceptor2(SubWayApplication.getAppContext()));

        okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
        logging.setLevel(isDebuggable(SubWayApplication.getAppContext())
                ? okhttp3.logging.HttpLoggingInterceptor.Level.BODY
                : okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
        clientBuilder.addInterceptor(logging);

        return clientBuilder.build();
    }

    /**
     * This is utilities method to create the json service as a shortcut.
     *
     * @param context for context
     * @param baseUrl the url of the service
     * @return the json service
     */
    public static Retrofit createJsonService(Context context, String baseUrl, RequestType requestType) {
        return createService(context, baseUrl, "application/json", requestType);
    }

    /**
     * Create a custom service by delegating all the work to the {@link #getCachedService}
     *
     * @param context         for context
     * @param baseUrl         the base url of the service
     * @param acceptType      the accept type
     * @param requestType request type
     * @return the service
     */
    public static Retrofit createService(Context context, String baseUrl, String acceptType, RequestType requestType) {
        // A new interceptor is created on every call, carrying this call's acceptType and
        // requestType.
        HeaderInterceptor2 headerInterceptor = new HeaderInterceptor2(acceptType, requestType);
        return getCachedService(context, baseUrl, acceptType, headerInterceptor);
    }

    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Retrieve a service from the cached or build a new one if not found. The new one will be cached in memory.
     *
     * @param context         for context
     * @param baseUrl         the base url of the service
     * @param acceptType      The accept-type http header
     * @param headerInterceptor the headerInterceptor
     * @return the service
     */
    private static synchronized Retrofit getCachedService(Context context, String baseUrl, String acceptType, okhttp3.Interceptor headerInterceptor) {
        if (sharedClientMap == null) {
            sharedClientMap = new HashMap<>();
        }

        // Generate key for the cached client
        String key = buildClientKey(baseUrl, acceptType, SubWayApplication.getCurrentStore(context));

        // Try to retrieve the okhttp client for that key
        okhttp3.OkHttpClient client = sharedClientMap.get(key);

        // No cached client yet, so build one
        if (client == null) {
            // The cached client keeps the interceptor of the first caller for this key. Later
            // callers' interceptors are applied only to the per-call client built below.
            client = buildHttpClient(headerInterceptor);

            // Cache the newly built client
            sharedClientMap.put(key, client);
        }

        // Build new client using shared client as a template for current request client
        okhttp3.OkHttpClient.Builder builder = client.newBuilder();

        // Override existing interceptors
        builder.interceptors().clear();
        builder.interceptors().add(headerInterceptor);
        // Add current user agent
        builder.interceptors().add(new UserAgentInterceptor2(context));

        okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
        logging.setLevel(isDebuggable(context)
                ? okhttp3.logging.HttpLoggingInterceptor.Level.BODY
                : okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
        builder.interceptors().add(logging);

        // A fresh client is built on every call. It comes from the cached one through newBuilder,
        // so it shares that client's connection pool and dispatcher.
        client = builder.build();

        // Retrofit instances are not cached. Every call gets a new one bound to the current
        // baseUrl and per-call client.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    /**
     * Build string to use as a client cache key in the map.
     * Based on combination of tenant, store number, baseUrl and accept type.
     *
     * @param baseUrl    for base URL
     * @param acceptType for use in header
     * @param storeKey   for store key
     * @return key to use to retrieve the okhttp client
     */
    private static String buildClientKey(String baseUrl, String acceptType, StoreManager2.StoreKey storeKey) {
        // For tenantKey "t1", number 42, base URL B and "application/json", the key is
        // "t1_42_B_application/json". requestType is not part of the key, so calls that differ
        // only in request type share one cached client. A null acceptType appears as "null", and a
        // null storeKey throws here.
        return String.format("%s_%s_%s_%s", storeKey.tenantKey, storeKey.number, baseUrl, acceptType);
    }

    /**
     * Utility method to strip the base URL out of the full URL for presenting
     * results to the user.
     *
     * @param url to modify
     * @return stripped url
     */
    private static String removeBaseUrl(String url) {
        String baseUrl =  ServerEnvironments.getCurrentEnvironment().getZyBaseUrl();
        // A null or empty url is returned unchanged. Otherwise every exact occurrence of the
        // environment base URL is removed. For example, base "B/" turns "B/orders/1" into
        // "orders/1".
        if (url == null || url.isEmpty()) return url;
        return url.replace(baseUrl, "");
    }

    /**
     * Enqueue call for async execution
     *
     * @param context    for app context
     * @param call       the call to enqueue
     * @param resultType result type
     * @param callback   the callback for async response
     */
    public static void enqueueCall(final Context context, Call call, final int resultType, final ResponseCallback callback) {

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                String errorMsg = null;
                Object result = null;
                if (response.isSuccessful()) {

                    try {
                        switch (resultType) {
                            case RESULT_TYPE_STRING:
                                Object oresult = response.body();

                                // \p{C} strips control, format, private-use and unassigned
                                // characters, including line breaks and tabs. For example,
                                // "{\n\"a\":1}" becomes "{\"a\":1}". Non-printable characters
                                // inside string values are dropped too.
                                String oresultVal = String.valueOf(((okhttp3.ResponseBody) oresult).string());
                                //Regex removes any non-printable character
                                String resultString = oresultVal.replaceAll("\\p{C}", "");
                                result = resultString;
                                break;
                            case RESULT_TYPE_INPUTSTREAM:
                                result = ((okhttp3.ResponseBody) response.body()).byteStream();
                                break;
                            default:
                                errorMsg = String.format("{errorCode: \"%d\", errorMessage: \"%s\"}",
                                        RETROFIT_EXCEPTION_CODE, "No result type is chosen");
                                break;
                        }
                        if (result != null && callback != null) {
                            callback.onResult(result, null);
                        }
                    } catch (IOException ioe) {
                        // response.code() is still the HTTP status of the successful response
                        // whose body could not be read.
                        errorMsg = String.format("{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), stripBaseUrl(ioe.getLocalizedMessage()));
                        AppLogger.logMessage(String.format("Error calling RestServiceClient.POSTSync IOException"));
                    }
                } else {
                    // A 401 uses the localized unauthorized template filled with the status code.
                    // Other failures carry the server's reason phrase.
                    if (response.code() == 401) {
                        String messageUnauthorized = String.format(context.getString(StringResources2.request_failed_unauthorized_s_), String.valueOf(response.code()));
                        errorMsg = String.format("{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), stripBaseUrl(messageUnauthorized));
                        AppLogger.logMessage("Call has failed. Message: " + errorMsg);

                    } else {
                        errorMsg = String.format("{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), stripBaseUrl(response.message()));
                        AppLogger.logMessage("Call has failed. Message: " + errorMsg);
                    }
                }
                if (!TextUtils.isEmpty(errorMsg) && callback != null) {
                    callback.onResult(null, errorMsg);
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                AppLogger.logMessage("Call has failed. Message: " + t.getLocalizedMessage());
                final String offlineMessage;
                // A DNS failure is treated as no connection and reported with the localized
                // offline message. Other failures pass their own message with the base URL
                // removed.
                if (t instanceof UnknownHostException) {

                    offlineMessage = context.getString(StringResources2.the_internet_connection_appears_to_be_offline_);
                } else {
                    offlineMessage = stripBaseUrl(t.getLocalizedMessage()); // remove baseUrl from the message

                }
                if (callback != null) {
                    // JSONObject.quote both escapes and wraps the message, which is why the format
                    // has no quotes around %s here. For example, the text a"b becomes "a\"b".
                    callback.onResult(null, String.format("{errorCode: \"%d\", errorMessage: %s}", RETROFIT_EXCEPTION_CODE, JSONObject.quote(offlineMessage)));
                }
            }

        });
    }

    /**
     * Enqueue a json request
     *
     * @param context  the context
     * @param call     the call request
     * @param callback the callback with the result
     */
    public static void enqueueJsonCall(final Context context, final Call call, final ResponseCallback callback) {
        enqueueCall(context, call, RESULT_TYPE_STRING, callback);
    }

    /**
     * Enqueue call for async execution
     *
     * @param call       the call to enqueue
     * @param resultType result type
     * @param callback   the callback for async response
     */
    static void enqueueLocalizedCall(Call call, final int resultType, final ResponseCallback callback) {

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                String errorMsg = null;
                Object result = null;
                if (response.isSuccessful()) {

                    try {
                        switch (resultType) {
                            case RESULT_TYPE_STRING:
                                Object oresult = response.body();

                                String oresultVal = String.valueOf(((okhttp3.ResponseBody) oresult).string());
                                //Regex removes any non-printable character
                                String resultString = oresultVal.replaceAll("\\p{C}", "");
                                result = resultString;
                                break;
                            case RESULT_TYPE_INPUTSTREAM:
                                result = ((okhttp3.ResponseBody) response.body()).byteStream();
                                break;
                            default:
                                // Unlike enqueueCall, %d here is formatted with the default
                                // locale, so the digits follow that locale's conventions.
                                errorMsg = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}",
                                        RETROFIT_EXCEPTION_CODE, "No result type is chosen");
                                break;
                        }
                        if (result != null && callback != null) {
                            callback.onResult(result, null);
                        }
                    } catch (IOException ioe) {
                        errorMsg = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), stripBaseUrl(ioe.getLocalizedMessage()));
                        AppLogger.logMessage(String.format("Error calling RestServiceClient.POSTSync IOException: %s", (ioe.getLocalizedMessage())));
                    }
                } else {
                    if (response.code() == 401) {
                        // This uses the application context, since this variant receives no
                        // Context.
                        String messageUnauthorized = String.format(SubWayApplication.getAppContext().getString(StringResources2.request_failed_unauthorized_s_), String.valueOf(response.code()));
                        errorMsg = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), stripBaseUrl(messageUnauthorized));
                        AppLogger.logMessage("Call has failed. Message: " + errorMsg);
                    } else {
                        errorMsg = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), stripBaseUrl(response.message()));
                        AppLogger.logMessage("Call has failed. Message: " + errorMsg);
                    }

                }
                if (!TextUtils.isEmpty(errorMsg) && callback != null) {
                    callback.onResult(null, errorMsg);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                AppLogger.logMessage("Call has failed. Message: " + t.getLocalizedMessage());
                final String offlineMessage;
                if (t instanceof UnknownHostException) {
                    offlineMessage = SubWayApplication.getAppContext().getString(StringResources2.the_internet_connection_appears_to_be_offline_);
                } else {
                    offlineMessage = stripBaseUrl(String.format("%s", t.getLocalizedMessage())); // remove baseUrl from the message

                }
                if (callback != null) {
                    callback.onResult(null, String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: %s}", RETROFIT_EXCEPTION_CODE, JSONObject.quote(offlineMessage)));
                }
            }

        });
    }

    /**
     * Helper: Enqueue a string-based request
     *
     * @param call     the call request
     * @param callback the callback with the result
     */
    public static void enqueueStringCall(Call call, final ResponseCallback callback) {
        enqueueLocalizedCall(call, RESULT_TYPE_STRING, callback);
    }

    /**
     * Execute the call synchronously and deliver the result or an error string through the callback.
     *
     * @param context     the app context
     * @param call        the call.
     * @param callback    the client callback
     */
    public static void executeStringCall(final Context context, Call call, final ResponseCallback callback) {
        // The result is delivered synchronously through executeCall as a string.
        executeCall(call, RESULT_TYPE_STRING, callback);
    }

    /**
     * Execute the call synchronously. The callback is then used to deliver the call result
     * to the caller.
     *
     * @param call       the network request to be execute
     * @param resultType the expected result type
     * @param callback   used to deliver the response back to the caller
     */
    public static void executeCall(Call call, final int resultType, final ResponseCallback callback) {
        // This blocks the calling thread until the response arrives, so it must not run on
        // Android's main thread.
        String errorMsg = null;
        Object result = null;
        try {
            Response response = call.execute();
            if (response.isSuccessful()) {
                try {
                    switch (resultType) {
                        case RESULT_TYPE_STRING:
                            Object oresult = response.body();
                            String oresultVal = String.valueOf(((okhttp3.ResponseBody) oresult).string());
                            //Regex removes any non-printable character
                            String resultString = oresultVal.replaceAll("\\p{C}", "");
                            result = resultString;
                            break;

                        case RESULT_TYPE_INPUTSTREAM:
                            result = ((okhttp3.ResponseBody) response.body()).byteStream();
                            break;

                        default:
                            errorMsg = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}",
                                    RETROFIT_EXCEPTION_CODE, "No result type is chosen");
                            AppLogger.logMessage("Call has failed. Message: " + errorMsg);
                            break;
                    }
                    if (result != null && callback != null) {
                        callback.onResult(result, null);
                    }
                } catch (IOException ioe) {
                    errorMsg = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}",
                            response.code(), removeBaseUrl(ioe.getLocalizedMessage()));
                    AppLogger.logMessage(String.format("Error calling RestServiceClient.POSTSync IOException: %s", (ioe.getLocalizedMessage())));
                }
            } else {
                if (response.code() == 401) {
                    String messageUnauthorized = String.format(
                            SubWayApplication.getAppContext().getString(StringResources2.request_failed_unauthorized_s_),
                            String.valueOf(response.code()));
                    errorMsg = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}",
                            response.code(), removeBaseUrl(messageUnauthorized));
                    AppLogger.logMessage("Call has failed. Message: " + errorMsg);

                } else {
                    errorMsg = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}",
                            response.code(), removeBaseUrl(response.message()));
                    AppLogger.logMessage("Call has failed. Message: " + errorMsg);
                }

            }
        } catch (UnknownHostException e) {
            // UnknownHostException is a subclass of IOException, so this catch has to come before
            // the IOException one. If the order is swapped, the compiler rejects the catch as
            // unreachable. Only DNS failures get the localized offline text.
            final String offlineMessage = SubWayApplication.getAppContext().getString(StringResources2.the_internet_connection_appears_to_be_offline_);
            errorMsg = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: %s}", RETROFIT_EXCEPTION_CODE, JSONObject.quote(offlineMessage));
            AppLogger.logMessage(String.format("Error calling RestServiceClient.POSTSync IOException Method params: %s", (e.getLocalizedMessage())));
        } catch (IOException e) {
            errorMsg = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}", RETROFIT_EXCEPTION_CODE, removeBaseUrl(e.getLocalizedMessage()));
            AppLogger.logMessage(String.format("Error calling RestServiceClient.POSTSync IOException Method params: %s", (e.getLocalizedMessage())));
        } catch (IllegalStateException ise) {
            errorMsg = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}", RETROFIT_EXCEPTION_CODE, removeBaseUrl(ise.getLocalizedMessage()));
            AppLogger.logMessage(String.format(Locale.getDefault(), "Error calling RestServiceClient.POSTSync IllegalStateException Method params: %s ", ise.getLocalizedMessage()));
        } catch (Exception e) {
            // Any other failure is reported with its own message, unless the result was delivered
            if (result == null)
                errorMsg = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}", RETROFIT_EXCEPTION_CODE, removeBaseUrl(e.getLocalizedMessage()));
            AppLogger.logMessage(String.format(Locale.getDefault(), "Error calling RestServiceClient.POSTSync Exception Method params: %s ", e.getLocalizedMessage()));
        }

        // The callback fires only when errorMsg is non-empty. On success the callback is never
        // called if the result stays null.
        if (!TextUtils.isEmpty(errorMsg) && callback != null) {
            callback.onResult(null, errorMsg);
        }
    }

    /**
     * Execute a string-based request synchronously
     *
     * @param call     the call
     * @param callback callback method
     */
    public static void executeDefaultCall(Call call, final ResponseCallback callback) {
        executeCall(call, RESULT_TYPE_STRING, callback);
    }

    /**
     * Receives a service call's data, or its error description when the call failed (the other
     * one is null).
     */
    public static abstract class CompletionHandler {
        public abstract void callback(Object data, Object error);
    }

    /**
     * Receives the values a loader or manager hands on when it is done; their number and meaning
     * depend on the call.
     */
    public static abstract class CompletionHandlerDynamicParams {
        public abstract void callback(Object... params);
    }
}
