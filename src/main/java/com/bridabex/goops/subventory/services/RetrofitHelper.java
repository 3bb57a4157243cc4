/*
 * Builds Retrofit instances over OkHttp clients cached per store, endpoint and Accept value, and
 * runs Retrofit calls either asynchronously or synchronously. Whatever the outcome, each request
 * path reports through RestServiceClient.CompletionHandler.callback with either a result (a
 * cleaned String or the body's InputStream) and a null message, or a null result and a JSON-like
 * error string carrying an errorCode and errorMessage. Host names are removed from error text, and
 * -1000 marks failures that did not come from an HTTP status. The header-map builders gather
 * device, app, store and token fields for the request headers.
 */
package com.bridabex.goops.subventory.services;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.extensions.ContextExtensionsKt;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.manager.TenantManager;
import com.bridabex.goops.subventory.realm.pojos.Store;
import app.model.Tenant2;
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier;
import com.bridabex.goops.subventory.utilities.TokenCredentials;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;
import com.bridabex.goops.subventory.utilities.Utilities;
import com.bridabex.goops.subventory.utilities.AppLogger;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    /**
     * Result selectors for requestAsync and requestSync: 1 hands the handler the whole body as a
     * String, 2 hands it the body's open InputStream, and any other value produces an error
     * message with code -1000 instead of a result.
     */
    public static final int RESULT_TYPE_STRING = 1;
    public static final int RESULT_TYPE_INPUTSTREAM = 2;

    private static final String TAG = "RestServiceClient";

    /**
     * Base clients keyed by getSharedClientKey; the map is created lazily on the first getRetrofit
     * call, and entries are only ever added, never removed.
     */
    private static Map<String, OkHttpClient> sharedClientMap;
    /**
     * Error code used when there is no HTTP status to report: transport failures, thrown
     * exceptions and an unknown result type. Handlers can tell these apart from real status codes
     * such as 401 or 500.
     */
    private static final int RETROFIT_EXCEPTION_CODE = -1000;

    /**
     * Uses "application/json" both as the Accept header value and as part of the shared client
     * cache key.
     */
    public static Retrofit getRetrofit(Context context, String endpoint, CommonHeaderIdentifier.HeaderType type) {

        Interceptor headerInterceptor = new AddHeadersInterceptor(context, "application/json", type);

        return getRetrofit(context, endpoint, "application/json", headerInterceptor);
    }

    /**
     * The accept value feeds both the header interceptor and the cache key, so different Accept
     * values against the same endpoint get separate base clients.
     */
    public static Retrofit getRetrofit(Context context, String endpoint, String accept, CommonHeaderIdentifier.HeaderType type) {

        Interceptor headerInterceptor = new AddHeadersInterceptor(context, accept, type);

        return getRetrofit(context, endpoint, accept, headerInterceptor);
    }

    /**
     * Looks up or creates the base client for the current store, endpoint and Accept value, then
     * derives a per-call client whose interceptors are rebuilt for this call. Only the base client
     * is cached; a new derived client and a new Retrofit are built on every call.
     */
    private static Retrofit getRetrofit(Context context, String endpoint, String accept, Interceptor headerInterceptor) {
        OkHttpClient client;
        if (sharedClientMap == null) {
            sharedClientMap = new HashMap<>();
        }

        // The store key is part of the cache key, so switching stores leads to a different base
        // client. It must not be null, because getSharedClientKey dereferences it.
        StoreManager2.StoreKey storeId = SubWayApplication.getCurrentStore(context);
        String sharedClientKey = getSharedClientKey(endpoint, accept, storeId);
        client = sharedClientMap.get(sharedClientKey);
        // On a cache miss, the new base client is built with the timeouts in createClient and with
        // this call's header interceptor.
        if (client == null) {
            client = createClient(headerInterceptor);
            sharedClientMap.put(sharedClientKey, client);
        }
        // newBuilder keeps the base client's connection pool, dispatcher and timeouts while
        // letting interceptors differ. Clearing the list drops the header interceptor added when
        // the base client was created, so each Retrofit sends headers from the interceptor built
        // for this call's context and header type.
        OkHttpClient.Builder builder = client.newBuilder();
        builder.interceptors().clear();
        builder.interceptors().add(headerInterceptor);
        // Level NONE means the logging interceptor writes nothing; it only keeps the interceptor
        // chain the same shape as in createClient.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.interceptors().add(interceptor);
        OkHttpClient newClient = builder
                .build();

        // Retrofit rejects a baseUrl whose path does not end in '/', so the endpoint must carry
        // the trailing slash.
        return new Retrofit.Builder()
                .baseUrl(endpoint)
                .client(newClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @NonNull
    private static OkHttpClient createClient(Interceptor headerInterceptor) {
        // Timeouts: 10 s to connect, 20 s for each read, and 240 s for each write. Derived clients
        // inherit these values through newBuilder.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(240, TimeUnit.SECONDS);
        builder.addInterceptor(headerInterceptor);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(interceptor);
        return builder.build();
    }

    private static String getSharedClientKey(String endpoint, @Nullable String accept, StoreManager2.StoreKey storeId) {
        return String.format("%s_%s_%s_%s", storeId.tenantKey, storeId.number, endpoint, accept);
    }

    public static void requestAsync(Context ctx, Call<ResponseBody> call, RestServiceClient.CompletionHandler completionHandler) {
        requestAsync(ctx, call, RESULT_TYPE_STRING, completionHandler);
    }

    public static void requestAsync(Call<ResponseBody> call, RestServiceClient.CompletionHandler completionHandler) {
        requestAsync(call, RESULT_TYPE_STRING, completionHandler);
    }

    static void requestAsync(Call<ResponseBody> call, int resultType, RestServiceClient.CompletionHandler completionHandler) {
        // The request description with "%2B" turned back into "+" is used only in the log lines
        // below.
        String finalCallRequest = call.request().toString().replaceAll("%2B", "+");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                String message = null;
                Object result = null;
                // A 2xx status takes this branch; anything else gets an error message built from
                // the status code.
                if (response.isSuccessful()) {
                    try {
                        switch (resultType) {
                            case RESULT_TYPE_STRING:
                                ResponseBody body = response.body();
                                // \p{C} removes Unicode "other" characters such as CR, LF, tabs
                                // and zero-width format marks. For example, "{\"a\":1}\r\n"
                                // reaches the handler as "{\"a\":1}".
                                result = String.valueOf(body.string()).replaceAll("\\p{C}", "");
                                break;
                            case RESULT_TYPE_INPUTSTREAM:
                                // The stream is passed on unread, so the handler owns the body: it
                                // must read and close it.
                                result = response.body().byteStream();
                                break;
                            default:
                                message = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}", RETROFIT_EXCEPTION_CODE, "No result type is chosen");
                                break;
                        }
                        // The result stays null only in the default case, so a bad result type
                        // skips this success callback and falls through to the error callback
                        // below.
                        if (result != null && completionHandler != null)
                            completionHandler.callback(result, null);
                    } catch (IOException e) {
                        // A failure while reading the body is reported with the HTTP status (for
                        // example 200), not with -1000, because the response itself succeeded.
                        message = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), removeHostsFromMessage(e.getLocalizedMessage()));
                        AppLogger.logMessage(String.format("Error calling RestServiceClient.POSTSync IOException " +
                                "Method params: %s - %s", finalCallRequest, e.getLocalizedMessage()));
                    }
                } else {
                    // For 401 the localized "unauthorized" text is used, with the status code
                    // filled into its %s placeholder.
                    if (response.code() == 401) {
                        String errorMessage = String.format(SubWayApplication.getAppContext().getString(R.string.request_failed_unauthorized_s_), String.valueOf(response.code()));
                        message = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), removeHostsFromMessage(errorMessage));
                        AppLogger.logMessage("Call :" + finalCallRequest + " has failed. Message: " + message);
                    } else {
                        message = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), removeHostsFromMessage(response.message()));
                        AppLogger.logMessage("Call :" + finalCallRequest + " has failed. Message: " + message);
                    }
                }
                // The message is non-empty only on the error paths, so a successful read invokes
                // the handler once with a result and no second time with an error.
                if (!TextUtils.isEmpty(message) && completionHandler != null)
                    completionHandler.callback(null, message);
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                AppLogger.logMessage("Call :" + finalCallRequest + " has failed. Message: " + t.getLocalizedMessage());
                String message;
                // UnknownHostException, for example when DNS lookup fails because there is no
                // network, is mapped to the localized offline text instead of the raw exception
                // text.
                if (t instanceof UnknownHostException) {
                    message = SubWayApplication.getAppContext().getString(R.string.the_internet_connection_appears_to_be_offline_);
                } else {
                    // String.format("%s", …) turns a null exception message into the text "null",
                    // so removeHostsFromMessage always receives a non-null string here.
                    message = removeHostsFromMessage(String.format("%s", t.getLocalizedMessage()));
                }
                // JSONObject.quote escapes the message and wraps it in quotes, so errorMessage is
                // emitted without extra quotes here. The other branches instead wrap the raw text
                // in literal quotes.
                if (completionHandler != null)
                    completionHandler.callback(null, String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: %s}", RETROFIT_EXCEPTION_CODE, JSONObject.quote(message)));

            }
        });
    }

    /**
     * Same flow as the overload without a context, except that localized strings come from ctx and
     * nothing is logged. The format calls pass no Locale, so the formatting default applies.
     */
    public static void requestAsync(Context ctx, Call<ResponseBody> call, int resultType, RestServiceClient.CompletionHandler completionHandler) {
        //noinspection ResultOfMethodCallIgnored
        call.request().toString().replaceAll("%2B", "+");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                String message = null;
                Object result = null;
                if (response.isSuccessful()) {
                    try {
                        switch (resultType) {
                            case RESULT_TYPE_STRING:
                                ResponseBody body = response.body();
                                result = String.valueOf(body.string()).replaceAll("\\p{C}", "");
                                break;
                            case RESULT_TYPE_INPUTSTREAM:
                                result = response.body().byteStream();
                                break;
                            default:
                                message = String.format("{errorCode: \"%d\", errorMessage: \"%s\"}", RETROFIT_EXCEPTION_CODE, "No result type is chosen");
                                break;
                        }
                        if (result != null && completionHandler != null)
                            completionHandler.callback(result, null);
                    } catch (IOException e) {
                        message = String.format("{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), removeHostsFromMessage(e.getLocalizedMessage()));
                    }
                } else {
                    if (response.code() == 401) {
                        String errorMessage = String.format(ctx.getString(R.string.request_failed_unauthorized_s_), String.valueOf(response.code()));
                        message = String.format("{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), removeHostsFromMessage(errorMessage));
                    } else {
                        message = String.format("{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), removeHostsFromMessage(response.message()));
                    }
                }
                if (!TextUtils.isEmpty(message) && completionHandler != null)
                    completionHandler.callback(null, message);
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                String message;
                if (t instanceof UnknownHostException) {
                    message = ctx.getString(R.string.the_internet_connection_appears_to_be_offline_);
                } else {
                    message = removeHostsFromMessage(String.format("%s", t.getLocalizedMessage()));
                }
                if (completionHandler != null)
                    completionHandler.callback(null, String.format("{errorCode: \"%d\", errorMessage: %s}", RETROFIT_EXCEPTION_CODE, JSONObject.quote(message)));

            }
        });
    }

    private static String removeHostsFromMessage(String message) {
        return message.replace(UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).serverIdentifier() == UserDefaultsHelper.ServerIdentifier.Production ? "orders.example" : "devorders.example", "");
    }

    /**
     * The context is not used; this calls the context-free synchronous path with the String result
     * type.
     */
    public static void requestSync(Context ctx, Call<ResponseBody> call, RestServiceClient.CompletionHandler completionHandler) {
        requestSync(call, RESULT_TYPE_STRING, completionHandler);
    }

    public static void requestSync(Call<ResponseBody> call, RestServiceClient.CompletionHandler completionHandler) {
        requestSync(call, RESULT_TYPE_STRING, completionHandler);
    }

    /**
     * Blocking variant: execute() runs the request on the calling thread, which on Android must
     * not be the main thread. The handler is invoked on that same thread before this method
     * returns.
     */
    public static void requestSync(Call<ResponseBody> call, int resultType, RestServiceClient.CompletionHandler completionHandler) {
        String callRequest = call.request().toString().replaceAll("%2B", "+");
        String message = null;
        Object result = null;
        try {
            // execute throws IOException for transport failures. Retrofit throws
            // IllegalStateException if this Call object was already executed, which is handled by
            // the catch further down.
            Response<ResponseBody> response = call.execute();
            if (response.isSuccessful()) {
                try {
                    switch (resultType) {
                        case RESULT_TYPE_STRING:
                            ResponseBody body = response.body();
                            result = String.valueOf(body.string()).replaceAll("\\p{C}", "");
                            break;
                        case RESULT_TYPE_INPUTSTREAM:
                            result = response.body().byteStream();
                            break;
                        default:
                            message = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}", RETROFIT_EXCEPTION_CODE, "No result type is chosen");
                            AppLogger.logMessage("Call :" + callRequest + " has failed. Message: " + message);
                            break;
                    }
                    if (result != null && completionHandler != null)
                        completionHandler.callback(result, null);
                } catch (IOException e) {
                    message = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), removeHostsFromMessage(e.getLocalizedMessage()));
                    AppLogger.logMessage(String.format("Error calling RestServiceClient.POSTSync IOException " +
                            "Method params: %s - %s", callRequest, e.getLocalizedMessage()));
                }
            } else {
                // The 401 text is resolved without a Context argument, through the Kotlin
                // extension, because this overload receives none.
                if (response.code() == 401) {
                    String errorMessage = String.format(ContextExtensionsKt.resolveString(R.string.request_failed_unauthorized_s_), String.valueOf(response.code()));
                    message = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), removeHostsFromMessage(errorMessage));
                } else {
                    message = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), removeHostsFromMessage(response.message()));
                }
                AppLogger.logMessage("Call :" + callRequest + " has failed. Message: " + message);
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
            String offlineMessage = ContextExtensionsKt.resolveString(R.string.the_internet_connection_appears_to_be_offline_);
            AppLogger.logMessage(String.format("Error calling RestServiceClient.POSTSync IOException " +
                    "Method params: %s - %s", callRequest, e.getLocalizedMessage()));
            message = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: %s}", RETROFIT_EXCEPTION_CODE, JSONObject.quote(offlineMessage));
        } catch (IOException e) {
            e.printStackTrace();
            message = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}", RETROFIT_EXCEPTION_CODE, removeHostsFromMessage(e.getLocalizedMessage()));
            AppLogger.logMessage(String.format("Error calling RestServiceClient.POSTSync IOException " +
                    "Method params: %s - %s", callRequest, e.getLocalizedMessage()));
        } catch (IllegalStateException e) {
            e.printStackTrace();
            message = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}", RETROFIT_EXCEPTION_CODE, removeHostsFromMessage(e.getLocalizedMessage()));
            AppLogger.logMessage(String.format(Locale.getDefault(), "Error calling RestServiceClient.POSTSync IllegalStateException Method params: %s - %s ", callRequest, e.getLocalizedMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            if (result == null)
                message = String.format(Locale.getDefault(), "{errorCode: \"%d\", errorMessage: \"%s\"}", RETROFIT_EXCEPTION_CODE, removeHostsFromMessage(String.format("%s", e.getLocalizedMessage())));
        }
        // The error callback fires only when some branch set a message; after a successful String
        // or stream delivery, the message is still null.
        if (!TextUtils.isEmpty(message) && completionHandler != null)
            completionHandler.callback(null, message);
    }

    // The response body is not saved; this always returns null.
    public static String downloadFile(Call<ResponseBody> call, String filePathExtra) {
        try {
            Response<ResponseBody> response = call.execute();
            response.isSuccessful();
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Builds the header set for the given header type: device description, app identity chosen by
     * type, app instance, store, push token, auth token, optional Accept, and tenant id.
     */
    static Map<String, String> commonHeaders(Context context, String accept, CommonHeaderIdentifier.HeaderType type) {
        Map<String, String> headers = new HashMap<>();
        Store currentStore = StoreManager.currentStore(context);
        // The storeKey header is the current store's number, or "" when there is no current store
        // or it has no number.
        String storeKey = currentStore != null ? currentStore.getNumber() : null;
        storeKey = storeKey == null ? "" : storeKey;
        String appType = UserDefaultsHelper.getInstance(context).developerMode(context) ? "Debug" : "Release";

        // "[^ -~]" replaces every character outside printable ASCII (space through tilde) with
        // '?', because OkHttp rejects header values containing other characters. For example, a
        // device named "Zoë's Phone" is sent as "Zo?'s Phone".
        headers.put("deviceName", Utilities.getInstance().getDeviceName(false).replaceAll("[^ -~]", "?"));
        headers.put("deviceSystemName", Utilities.getInstance().getOsName().replaceAll("[^ -~]", "?"));
        headers.put("deviceSystemVersion", Utilities.getInstance().getOsVersion().replaceAll("[^ -~]", "?"));
        headers.put("deviceModel", Utilities.getInstance().getDeviceName().replaceAll("[^ -~]", "?"));
        headers.put("deviceLocalizedModel", Utilities.getInstance().getProduct().replaceAll("[^ -~]", "?"));
        headers.put("devicePlatform", Build.MODEL.replaceAll("[^ -~]", "?"));

        // LOGIN reports the installed app's version name and code. GOVENTORY, ACCUOPS and SUBOPS
        // report fixed version "6.3", build "0", and any other type, including null, reports
        // "Subventory" "7.3.9".
        if (type == CommonHeaderIdentifier.HeaderType.LOGIN) {
            headers.put("appName", "GoOps");
            headers.put("appVersion", Utilities.getInstance().getVersionName(context));
            headers.put("appBuild", Utilities.getInstance().getVersionCode(context));
        } else if (type == CommonHeaderIdentifier.HeaderType.GOVENTORY) {
            headers.put("appName", "GoVentory");
            headers.put("appVersion", "6.3");
            headers.put("appBuild", "0");
        } else if (type == CommonHeaderIdentifier.HeaderType.ACCUOPS) {
            headers.put("appName", "AccuOps");
            headers.put("appVersion", "6.3");
            headers.put("appBuild", "0");
        }
        else if (type == CommonHeaderIdentifier.HeaderType.SUBOPS) {
            headers.put("appName", "SubOps");
            headers.put("appVersion", "6.3");
            headers.put("appBuild", "0");
        } else {
            headers.put("appName", "Subventory");
            headers.put("appVersion", "7.3.9");
            headers.put("appBuild", "0");
        }

        headers.put("appType", appType);
        headers.put("appInstanceId", UserDefaultsHelper.getInstance(context).appInstanceId(context));
        headers.put("storeKey", storeKey);
        headers.put("pushDeviceToken", UserDefaultsHelper.getInstance(context).getPushDeviceToken());
        // A missing token is sent as an empty BasicAuthentication header rather than leaving the
        // header out.
        String token = TokenCredentials.tokenCredentials(context).token();
        headers.put("BasicAuthentication", token == null ? "" : token);
        // The Accept header is added only for a non-null, non-empty value; otherwise no accept key
        // is present.
        if (!TextUtils.isEmpty(accept)) {
            headers.put("accept", accept);
        }

        // Without a current tenant, tenantId falls back to a fixed default string, so the key is
        // always present.
        Tenant2 currentTenant = TenantManager.Companion.currentTenant(context);
        if (currentTenant != null) {
            headers.put("tenantId", currentTenant.getKey());
        } else {
            headers.put("tenantId", "YOUR_DEFAULT_TENANT_ID");
        }

        return headers;
    }

    /**
     * Same device and app fields as commonHeaders, with app name, version and build taken from the
     * installed app. It adds no BasicAuthentication or tenantId, so it needs no token or tenant.
     */
    public static Map<String, String> loginHeaders(Context context, String accept) {
        Map<String, String> headers = new HashMap<>();
        Store currentStore = StoreManager.currentStore(context);
        String storeKey = currentStore != null ? currentStore.getNumber() : null;
        storeKey = storeKey == null ? "" : storeKey;
        String appType = UserDefaultsHelper.getInstance(context).developerMode(context) ? "Debug" : "Release";

        headers.put("deviceName", Utilities.getInstance().getDeviceName(false).replaceAll("[^ -~]", "?"));
        headers.put("deviceSystemName", Utilities.getInstance().getOsName().replaceAll("[^ -~]", "?"));
        headers.put("deviceSystemVersion", Utilities.getInstance().getOsVersion().replaceAll("[^ -~]", "?"));
        headers.put("deviceModel", Utilities.getInstance().getDeviceName().replaceAll("[^ -~]", "?"));
        headers.put("deviceLocalizedModel", Utilities.getInstance().getProduct().replaceAll("[^ -~]", "?"));
        headers.put("devicePlatform", Build.MODEL.replaceAll("[^ -~]", "?"));

        headers.put("appName", Utilities.getInstance().getAppName(context));
        headers.put("appVersion", Utilities.getInstance().getVersionName(context));
        headers.put("appBuild", Utilities.getInstance().getVersionCode(context));
        headers.put("appType", appType);
        headers.put("appInstanceId", UserDefaultsHelper.getInstance(context).appInstanceId(context));
        headers.put("storeKey", storeKey);
        headers.put("pushDeviceToken", UserDefaultsHelper.getInstance(context).getPushDeviceToken());

        if (!TextUtils.isEmpty(accept)) {
            headers.put("accept", accept);
        }

        return headers;
    }

    /**
     * Same shape as loginHeaders, but reports the fixed version "6.3" and build "0" instead of the
     * installed app's version.
     */
    public static Map<String, String> licenseAgreementHeaders(Context context, String accept) {
        Map<String, String> headers = new HashMap<>();
        Store currentStore = StoreManager.currentStore(context);
        String storeKey = currentStore != null ? currentStore.getNumber() : null;
        storeKey = storeKey == null ? "" : storeKey;
        String appType = UserDefaultsHelper.getInstance(context).developerMode(context) ? "Debug" : "Release";

        headers.put("deviceName", Utilities.getInstance().getDeviceName(false).replaceAll("[^ -~]", "?"));
        headers.put("deviceSystemName", Utilities.getInstance().getOsName().replaceAll("[^ -~]", "?"));
        headers.put("deviceSystemVersion", Utilities.getInstance().getOsVersion().replaceAll("[^ -~]", "?"));
        headers.put("deviceModel", Utilities.getInstance().getDeviceName().replaceAll("[^ -~]", "?"));
        headers.put("deviceLocalizedModel", Utilities.getInstance().getProduct().replaceAll("[^ -~]", "?"));
        headers.put("devicePlatform", Build.MODEL.replaceAll("[^ -~]", "?"));

        headers.put("appName", Utilities.getInstance().getAppName(context));
        headers.put("appVersion", "6.3");
        headers.put("appBuild", "0");
        headers.put("appType", appType);
        headers.put("appInstanceId", UserDefaultsHelper.getInstance(context).appInstanceId(context));
        headers.put("storeKey", storeKey);
        headers.put("pushDeviceToken", UserDefaultsHelper.getInstance(context).getPushDeviceToken());

        if (!TextUtils.isEmpty(accept)) {
            headers.put("accept", accept);
        }

        return headers;
    }

    /**
     * Builds the same keys and values as loginHeaders: device fields, installed app identity,
     * store, push token and optional Accept, with no auth token or tenant.
     */
    private static Map<String, String> subOpsCommonHeaders(Context context, String accept) {
        Map<String, String> headers = new HashMap<>();
        Store currentStore = StoreManager.currentStore(context);
        String storeKey = currentStore != null ? currentStore.getNumber() : null;
        storeKey = storeKey == null ? "" : storeKey;
        String appType = UserDefaultsHelper.getInstance(context).developerMode(context) ? "Debug" : "Release";

        headers.put("deviceName", Utilities.getInstance().getDeviceName(false).replaceAll("[^ -~]", "?"));
        headers.put("deviceSystemName", Utilities.getInstance().getOsName().replaceAll("[^ -~]", "?"));
        headers.put("deviceSystemVersion", Utilities.getInstance().getOsVersion().replaceAll("[^ -~]", "?"));
        headers.put("deviceModel", Utilities.getInstance().getDeviceName().replaceAll("[^ -~]", "?"));
        headers.put("deviceLocalizedModel", Utilities.getInstance().getProduct().replaceAll("[^ -~]", "?"));
        headers.put("devicePlatform", Build.MODEL.replaceAll("[^ -~]", "?"));

        headers.put("appName", Utilities.getInstance().getAppName(context));
        headers.put("appVersion", Utilities.getInstance().getVersionName(context));
        headers.put("appBuild", Utilities.getInstance().getVersionCode(context));
        headers.put("appType", appType);
        headers.put("appInstanceId", UserDefaultsHelper.getInstance(context).appInstanceId(context));
        headers.put("storeKey", storeKey);
        headers.put("pushDeviceToken", UserDefaultsHelper.getInstance(context).getPushDeviceToken());

        if (!TextUtils.isEmpty(accept)) {
            headers.put("accept", accept);
        }

        return headers;
    }

    /**
     * Mutates and returns the caller's map, which must therefore be non-null and modifiable. In
     * developer mode it adds "debug"="true" and replaces any existing debug entry; otherwise the
     * map is returned unchanged.
     */
    public static Map<String, Object> addDefaultParams(Context context, Map<String, Object> params) {
        if (UserDefaultsHelper.getInstance(context).developerMode(context))
            params.put("debug", "true");
        return params;
    }
}
