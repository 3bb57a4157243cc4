/*
 * Coordinates store sign-in, store-list sync and sign-out. Sign-in arrives through device
 * registration (signIn), the Nome login (signInWithNome with NomeSignInCallback), or a settings
 * reload on a worker thread (FetchStoresListTask). Registration and reload both feed
 * processSignInResponse, which resolves the token, applies access rights and then calls
 * syncStoresWithCallback. That sync runs in one Realm transaction batch: it creates or updates
 * Store2 records, attaches one shared account and applies per-store details through
 * StoreDetailsUpdater. Results reach callers through MultiResultCallback as (result, error) pairs,
 * and signOut clears more or less state depending on keepCachedData.
 */
package com.bridabex.goops.subventory.services;

import app.configcheck.StoreConfigUpdateChecker;
import app.database.migration.RealmService;
import app.model.Account;
import app.model.Store2;
import app.model.Tenant2;
import com.bridabex.goops.subventory.operations.core.BackgroundOperationManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.bridabex.goops.R;
import com.bridabex.goops.database.AppDatabase;
import com.bridabex.goops.database.entity.sync.LicensingInfo;
import com.bridabex.goops.manager.DemoModeManager;
import com.bridabex.goops.manager.ServerEnvironments;
import com.bridabex.goops.nome.models.NomeLoginRequestBody;
import com.bridabex.goops.server.ApiUtils;
import com.bridabex.goops.server.StoreApi;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.SubventoryHelper;
import com.bridabex.goops.subventory.main.MainActivity;
import com.bridabex.goops.subventory.manager.AccountManager;
import com.bridabex.goops.subventory.manager.DistCenterManager;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.manager.TenantManager;
import com.bridabex.goops.subventory.signinviews.SignInInfo;
import com.bridabex.goops.subventory.utilities.AlertDialogHelper;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.AppPreferences;
import com.bridabex.goops.subventory.utilities.JsonHelper;
import com.bridabex.goops.subventory.utilities.JsonParser2;
import com.bridabex.goops.subventory.utilities.RequestType;
import com.bridabex.goops.subventory.utilities.ServiceError;
import com.bridabex.goops.subventory.utilities.ServiceException;
import com.bridabex.goops.subventory.utilities.ServiceStarter;
import com.bridabex.goops.subventory.utilities.TokenStore;
import com.bridabex.goops.utilities.AppFlavor;
import com.bridabex.goops.utilities.LoginManager;
import com.bridabex.goops.utilities.ViewModelFactories;
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences;

import io.realm.Realm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class StoreSignInService {

    /**
     * Success value of processSignInResponse. It holds the response's masterAccessCode (0 when
     * absent) and the store-number-to-access-code map built by syncStoresWithCallback.
     */
    public static class SignInResult implements Serializable {
        private static final long serialVersionUID = -6950543575042533566L;

        public int masterAccessCode = 0;
        public HashMap accessCodes = new HashMap(); // store number -> access code
        public SignInResult(int theMasterAccessCode, HashMap theAccessCodes) {
            masterAccessCode = theMasterAccessCode;
            accessCodes = theAccessCodes;
        }

    }

    /**
     * Holds a store's id and JSON so the second pass can reload the Store2 and apply details once
     * the master account is chosen.
     */
    private class StoreRecord {
        int storeId;
        boolean isNewStore;
        JSONObject storeJson;

        StoreRecord(int theStoreId, boolean newStoreFlag, JSONObject theStoreJson) {
            storeId = theStoreId;
            isNewStore = newStoreFlag;
            storeJson = theStoreJson;

        }

    }

    // Synchronously process a list of stores, creating or updating database as necessary.
    // This function runs in the current thread, so the caller is responsible for running it
    // on an appropriate thread. The callback is called on the same thread.
    void syncStoresWithCallback(final Context context, final JSONArray storesJson, MultiResultCallback callback) {

        try {
            // Filled inside the transaction and read after it. accessCodes becomes the result,
            // subOpsStores drives the disable pass, and importedDistCenterKeys is passed to every
            // importDistCenters call in this sync.
            final Map<String, Store2> subOpsStores = new HashMap<>();
            final HashMap accessCodes = new HashMap();
            final HashSet importedDistCenterKeys = new HashSet();
            RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                @Override
                public void onTransaction(Realm realm) {
                    List<StoreRecord> storeRecords = new ArrayList<StoreRecord>();
                    Account masterAccount = null;

                    ArrayList<Tenant2> tenants = TenantManager.Companion.getAllTenants();
                    // First pass: resolve each entry's tenant and find or create its store.
                    // Entries without a "key" are skipped entirely.
                    for (int i = 0; i < storesJson.length(); i++) {
                        JSONObject storeJson = storesJson.optJSONObject(i);
                        Tenant2 tenant;
                        String storeNumber = storeJson.optString("key", null);
                        // An empty or missing tenantId falls back to the current tenant; otherwise
                        // the tenant is looked up by key among all tenants.
                        if (storeJson.optString("tenantId").isEmpty()) {
                            tenant = TenantManager.Companion.currentTenant(context);
                        } else {
                            tenant = TenantManager.Companion.getTenantByKey(storeJson.optString("tenantId"), tenants);
                        }
                        String storeNumberStripped = storeJson.optString("keyStripped", null);
                        if (storeNumber != null) {
                            // Check for existing store in database
                            boolean isNewStore;
                            Store2 store = StoreManager2.queryStoreByNumber(tenant, storeNumber);
                            if (store != null) {
                                isNewStore = false;
                                AppLogger.logMessage("Updating Store: " + storeNumber);

                                // Use the first account found on an existing store for all stores.
                                Account account = store.fetchMeta();
                                if (masterAccount == null && account != null)
                                    masterAccount = account;
                            } else {
                                isNewStore = true;

                                // Create new store record.
                                store = StoreManager2.createStore(tenant, storeNumber, storeNumberStripped);
                                // Every newly created store is marked as never configured, so
                                // StoreDetailsUpdater skips its own change checks for it.
                                StoreConfigUpdateChecker.markNeedsUpdate(store, context.getString(R.string.the_location_has_never_been_configured_));

                                AppLogger.logMessage("Adding Store: " + storeNumber);
                            }

                            // Put stores in a list for processing after account(s) are identified
                            int storeId = store.fetchId();
                            StoreRecord storeRecord = new StoreRecord(storeId, isNewStore, storeJson);
                            storeRecords.add(storeRecord);

                        }
                    }

                    // A new account is created and filled from preferences only when no existing
                    // store in the list had one. For example, a list of two brand-new stores
                    // shares one fresh account.
                    if (masterAccount == null) {
                        // Create a single account record for ALL stores in the list.
                        masterAccount = AccountManager.createAccount();
                        AccountManager.loadPreferencesIntoAccount(context, masterAccount);
                    }

                    for (StoreRecord storeRecord : storeRecords) {
                        // Second pass: the store is reloaded by id and given the master account
                        // before its details are applied.
                        Store2 store = StoreManager2.findStoreById(storeRecord.storeId);
                        JSONObject storeJson = storeRecord.storeJson;
                        store.setAccount(masterAccount);

                        store.setVisible(storeJson.optBoolean("qualityNetLicensed"));

                        store.setRegionId(storeJson.optInt("regionId"));
                        store.setRegionName(storeJson.optString("regionName"));

                        // Map the store number to its access code.
                        int accessCode = storeJson.optInt("accessCode");
                        // optInt gives 0 for a missing code, so such stores are left out of the
                        // access-code map.
                        if (accessCode != 0)
                            accessCodes.put(store.fetchCode(), accessCode);

                        // Merge updates into existing new store record.
                        applyStoreDetails(context, store, storeRecord.isNewStore, storeJson);

                        // save subops settings
                        boolean subOpsEnabled = storeJson.optBoolean("subOpsEnabled");
                        store.setEnabledFlag(storeJson.optBoolean("subtempEnabled"));
                        store.setSubOpsEnabled(subOpsEnabled);
                        // Only enabled stores are recorded by code; the final pass turns off every
                        // store of the current tenant not recorded here.
                        if (subOpsEnabled)
                            subOpsStores.put(store.fetchCode(), store);

                        String chatService = storeJson.optString("chatService");
                        store.setFooter(chatService.toLowerCase(Locale.ROOT)); // Use lower case

                        // If the server has distribution centers for this store, import
                        JSONArray distCentersJson = storeJson.optJSONArray("distCenters");
                        if (distCentersJson != null) {
                            DistCenterManager.importDistCenters(context, store, distCentersJson, importedDistCenterKeys);
                        }

                        // If no config exists yet, create one.
                        if (store.fetchTimedRecord() == null) {
                            StoreManager2.getOrCreateConfig(store);
                        }
                    }

                    // Covers every store of the current tenant, including stores absent from this
                    // response, and logs each one's active state and account key.
                    final List<Store2> allStores = StoreManager2.getStoresForTenant(TenantManager.Companion.currentTenant(context));
                    for (int i = 0; i < allStores.size(); i++) {
                        Store2 storeDB = allStores.get(i);
                        if (subOpsStores.get(storeDB.fetchCode()) == null) {
                            storeDB.setSubOpsEnabled(false);
                        }

                        // A store with no account or an empty account key is logged with the
                        // no-account placeholder.
                        String accountKey = context.getString(R.string._no_account_);
                        if (storeDB.fetchMeta() != null && !TextUtils.isEmpty(storeDB.fetchMeta().getKey())) {
                            if (!TextUtils.isEmpty(storeDB.fetchMeta().getKey()))
                                accountKey = storeDB.fetchMeta().getKey();
                        }
                        AppLogger.logMessage("Store " +  storeDB.fetchCode() + ", authorized: " + storeDB.fetchActive() + ", account: " + accountKey);
                    }

                }
            });

            // Account cleanup and logging run after the transaction batch returns; the access
            // codes are then reported with a null error.
            AccountManager.deleteObsoleteAccounts();
            AccountManager.logAccounts();

            callback.onResults(accessCodes, null);
        } catch (Exception e) {
            String error = e.getLocalizedMessage();
            if (error == null) {
                error = e.getMessage();
            }
            ServiceError serviceError = new ServiceError(0, error);
            callback.onResults(null, serviceError);
        }
    }

    /**
     * Returns the token only when statusCode is 1 and the token is non-empty; otherwise it fills
     * error with code -1018 and a message and returns null. A missing statusCode reads as 0
     * through optInt, so it gets the code message followed by 0 rather than the status-missing
     * message.
     */
    private String extractToken(Context context, JSONObject resultJson, ServiceError error) {

        String token = null;
        // See if there's a token in the response.
        String errorMessage = null;
        int statusCode = resultJson.optInt("statusCode");
        if (statusCode == -1) {
            errorMessage = context.getString(R.string.status_code_missing);
        } else if (statusCode == 1) {
            token = resultJson.optString("token");
            if (!TextUtils.isEmpty(token)) {
                return token;
            } else {
                errorMessage = context.getString(R.string.token_missing);
            }
        } else {
            errorMessage = context.getString(R.string.code_) + statusCode;
        }
        if (errorMessage != null) {
            error.code = -1018;
            error.description = errorMessage;
        }

        return null;
    }

    /**
     * Always returns an AuthorizationError. With a response description, a JSON code of 401 gives
     * the sign-in-again message plus the extracted code, and any other code gives errorMessage
     * followed by the code. handleSignInResult passes null here, so its text is used unchanged.
     */
    private ServiceError buildError(Context context, String description, Object responseErrorDescription) {
        if (responseErrorDescription != null) {
            JSONObject result = JsonParser2.toJsonObject(responseErrorDescription.toString());
            int errorCode = result.optInt("errorCode");
            if (errorCode == 401) {
                String tenantId = context.getString(R.string.unauthorized_access_please_sign_in_again_);
                String extractCode = extractErrorCode(responseErrorDescription);
                if (extractCode != null) {
                    tenantId += context.getString(R.string._code_) + extractCode + ")";
                }
                description = tenantId;
            } else {
                String message = result.optString("errorMessage");
                description = message + context.getString(R.string._code_) + errorCode + ")";
            }
        }
        return new ServiceError(ServiceException.AuthorizationError, description);
    }

    /**
     * Gathers the store's access code and each newline-separated distribution-center key into a
     * set, so duplicates collapse. For example, access code "42" with keys "A\nB" gives {42, A,
     * B}.
     */
    Set collectStoreKeys(Store2 store) {
        Set storeKeys = new HashSet();

        String accessCode = store.getAccessCode();
        if (accessCode != null) {
            storeKeys.add(accessCode);
        }

        String distCenterKeys = store.getDistCenterKeys();
        if (distCenterKeys != null && distCenterKeys.length() > 0) {
            // Flatten newline-separated list of ids to a set of one id per entry
            String[] keyArray = distCenterKeys.split("\n");

            for (String key : keyArray) {
                storeKeys.add(key);
            }

        }

        return storeKeys;
    }

    /**
     * Returns the errorCode as text ("" when absent), or null when there is no description or it
     * is not JSON.
     */
    private String extractErrorCode(Object responseErrorDescription) {
        if (responseErrorDescription != null) {
            JSONObject result = JsonParser2.toJsonObject(responseErrorDescription.toString());
            if (result != null) {
                return result.optString("errorCode");
            }
        }
        return null;
    }

    /**
     * Records the login time before processing the response with token extraction on.
     */
    private void signInWithTimestamp(Context context, Object responseJson, AppPreferences.SignInType signInType, NomeLoginRequestBody nomeLoginInfo, SignInInfo signInInfo, MultiResultCallback callback) {
            AppSharedPreferences.Companion.getInstance(context).setLoginTime(new Date().getTime());
            try {
                processSignInResponse(context, responseJson, true, signInType, signInInfo, nomeLoginInfo, callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    /**
     * Joins the set's elements in its iteration order; each element is cast to String.
     */
    String joinKeys(Set connectors, String connector) {
        String[] stringArray = new String[connectors.size()];
        int ii = 0;
        for (Object obj : connectors) {
            stringArray[ii] = (String) obj;
            ii++;
        }

        return TextUtils.join(connector, stringArray);
    }

    /**
     * Decodes the response and resolves the token: extracted from the response when
     * needToExtractToken is set, otherwise loaded from the stored subventory token. When exactly
     * one store is authorized, it becomes the current store. With an accessRights object, rights
     * are applied and the stores are synced, and the callback receives a SignInResult or the sync
     * error. Every other path reports a ListOfStoresError whose message names what was missing.
     */
    void processSignInResponse(final Context context, Object response, boolean needToExtractToken, final AppPreferences.SignInType signInType, SignInInfo signInInfo, NomeLoginRequestBody nomeLoginInfo, final MultiResultCallback callback) throws JSONException {

        JSONObject responseResultJson = null;
        String errorMessage = null;

        String token = null;

        responseResultJson = JsonHelper.parseObject(response.toString());
        if (responseResultJson != null) {

            if (needToExtractToken) {
                ServiceError error = new ServiceError();
                token = extractToken(context, responseResultJson, error);
                if (token == null) {
                    callback.onResults(null, error);
                    return;
                }
            } else {
                token = TokenStore.loadSubventoryToken(context).getTokenValue();
            }

            JSONArray authorizedStoresJson = responseResultJson.optJSONArray("stores");
            // Licensing info is stored before the null check, so it receives null when the
            // response has no stores array.
            LicensingInfo.Companion.storeLicensingInfo(authorizedStoresJson);
            if (authorizedStoresJson != null) {
                // In the single-store case, the sign-in info's number and tenant take priority;
                // the Nome branch reads storeId and tenantId from the store JSON instead.
                if (authorizedStoresJson.length() == 1 && signInInfo != null) {
                    SubWayApplication.setStoreAndSave(SubWayApplication.getAppContext(), new StoreManager2.StoreKey(signInInfo.storeNumber, signInInfo.tenantId));
                } else if (authorizedStoresJson.length() == 1 && nomeLoginInfo != null) {
                    try {
                        JSONObject store = authorizedStoresJson.getJSONObject(0);
                        SubWayApplication.setStoreAndSave(SubWayApplication.getAppContext(), new StoreManager2.StoreKey(store.optString("storeId"), store.optString("tenantId")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                JSONObject accessRightsJson = responseResultJson.optJSONObject("accessRights");
                if (accessRightsJson != null) {

                    int masterCode = responseResultJson.optInt("masterAccessCode");
                    // Rights and the token are applied before the sync, and the sync runs
                    // synchronously on this thread.
                    applyAccessRights(context, accessRightsJson, signInType, token, signInInfo);

                    syncStoresWithCallback(context, authorizedStoresJson, new MultiResultCallback() {
                        @Override
                        public void onResults(Object... params) {
                            // The sync reports (accessCodes, null) on success and (null, error) on
                            // failure; only a non-null map becomes a SignInResult.
                            HashMap accessCodes = (HashMap) params[0];
                            Object error = params[1];
                            if (accessCodes != null) {
                                SignInResult result = new SignInResult(masterCode, accessCodes);
                                callback.onResults(result, error);
                            } else {
                                callback.onResults (null, error);
                            }
                        }
                    });
                    // Returns here so a successful path does not fall through to the
                    // ListOfStoresError report below.
                    return;
                } else {
                    errorMessage = context.getString(R.string.invalid_access_rights_or_authorization_);
                }
            } else {
                errorMessage = context.getString(R.string.no_authorized_locations);
            }
        } else {
            // Could not decode response!
            errorMessage = context.getString(R.string.invalid_response_data);
        }

        callback.onResults(null, new ServiceError(ServiceException.ListOfStoresError, errorMessage));

    }

    /**
     * On success, sets the current tenant and resets shared preferences when the saved storeNumber
     * setting is missing or differs from the stripped store number. It then processes the response
     * with a fresh login time. On error, the error's text becomes the description of an
     * AuthorizationError.
     */
    private void handleSignInResult(final Context context, final SignInInfo _signInInfo, Object responseObject, Object errorObject, AppPreferences.SignInType signInType, final MultiResultCallback callback) {

        if (errorObject == null) {
            TenantManager.Companion.assignCurrentTenant(context, _signInInfo.tenantId, _signInInfo.tenantName);
            // If the store signing in differs from the last stored store, reset app settings to default
            String lastStoreNumber = AppDatabase.getAppDatabase(context).nomeSettingsDao().getSettingValue("storeNumber");
            if (lastStoreNumber == null || !lastStoreNumber.equals(_signInInfo.getStrippedStoreNumber())) {
                AppSharedPreferences.Companion.getInstance(context).resetToDefaults();
            }
            signInWithTimestamp(context, responseObject, signInType, null, _signInInfo, callback);
        } else {
            // Error callback

            String responseErrorDescription = errorObject.toString();
            String description = buildError(context, responseErrorDescription, null).description;
            callback.onResults(null, new ServiceError(ServiceException.AuthorizationError, description));
        }
    }

    /**
     * Shows a session-expired dialog. Its handler signs out without keeping cached data, stops
     * background tasks and returns to MainActivity with CLEAR_TOP.
     */
    private void showSessionExpiredAlert(final Activity activity) {

        String title = activity.getString(R.string.session_invalid_expired);
        String sessionExpired = activity.getString(R.string.your_s_session_is_invalid_or_has_expired_please_sign_in_again_, activity.getString(R.string.app_name));

        String ok = activity.getString(R.string.sign_in);

        AlertDialogHelper.INSTANCE.showConfirmDialog(activity,
                title,
                sessionExpired,
                null,
                ok,
                new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                AppLogger.logScreenEvent("unauthorized user alert - session invalid SV", StoreSignInService.class.getSimpleName(), "in unauthorizedUserAlertAndSignOut");
                signOutFromViewController(activity);
                    // Clear the activity stack above MainActivity.
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);

                    return false;
            }
        });
    }

    /**
     * Runs StoreDetailsUpdater in its own transaction batch and returns the same store instance.
     */
    private Store2 applyStoreDetails(final Context context, Store2 store, final Boolean isNewStore, final JSONObject storeJson) {

        RealmService.getInstance().runTransactionBatch(new StoreDetailsUpdater(this, store, storeJson, isNewStore, context));
        return store;
    }

    /**
     * Clears the subventory token, then calls ServiceStarter.start. It also removes the current
     * store, resets shared preferences to defaults and resets user sign-in.
     */
    public void clearCachedData(Context context) {
        AppLogger.logScreenEvent("deleting cached content", StoreSignInService.class.getSimpleName(), "in signOut function");
        AppPreferences preferences = AppPreferences.getInstance(context);
        TokenStore.clearSubventoryToken(context);
        ServiceStarter.start(context);
        StoreManager2.removeCurrentStore(context);
        AppSharedPreferences.Companion.getInstance(context).resetToDefaults();
        preferences.resetUserSignIn(context);
    }

    /**
     * Normalizes any error into a ServiceException and shows it on the UI thread. A
     * ServiceException with no positive JSON errorCode is kept as it is; anything else is rebuilt
     * from the parsed code and message. For example, a description of
     * {"errorCode":401,"errorMessage":"x"} becomes ServiceException(401, "x"), which shows the
     * session-expired alert; other codes show a confirm dialog.
     */
    public void handleServiceError(final Activity activity, Object error, final String title, Boolean alwaysRetry) {
        if (alwaysRetry == null) {
            alwaysRetry = false;
        }
        // A null alwaysRetry counts as false; only true appends the please-try-again text to the
        // message.
        String str = alwaysRetry ? activity.getString(R.string._please_try_again_) : "";

        ServiceException sError;
        if (error instanceof ServiceException) {
            sError = (ServiceException)error;
        } else {
            sError = null;
        }

        // A ServiceException is parsed from its description, and any other error from its
        // toString().
        JSONObject errorJson = JsonParser2.toJsonObject(sError != null ? sError.description : error.toString());
        String message;
        int code = 0;
        if (errorJson != null) {
            code = errorJson.optInt("errorCode");
            message = errorJson.optString("errorMessage");
        } else {
            message = error.toString();
        }

        if (code <= 0 && sError != null) {
            message = ((ServiceException)error).description;
        } else {
            sError = new ServiceException(code, message);
        }

        final ServiceException resolved = sError;
        final String displayMessage = sError.description + str;
        final String okLabel = activity.getString(R.string.ok);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (isUnauthorized(resolved)) {
                    AppLogger.logScreenEvent("Unauthorized user alert - session invalid SV", StoreSignInService.class.getSimpleName(), "in handleServiceError error " + resolved);
                    showSessionExpiredAlert(activity);
                } else {

                    AlertDialogHelper.INSTANCE.showConfirmDialog(activity,
                            title == null ? activity.getString(R.string.service_error) : title,
                            displayMessage, null,
                            okLabel, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            return false;
                        }
                    });
                }
            }
        });
    }

    // Every service error is shown to the user.
    public boolean shouldHandleError(ServiceException error) {
        return error != null;
    }

    public boolean isUnauthorized(ServiceException error) {
        return error != null && error.code == 401;
    }

    /**
     * Resets the master access code with the given access string. A non-empty masterToken with a
     * code other than -1 is saved, and the code is reported as an Integer with a null error. A
     * missing masterAccessCode reads as 0 and is accepted.
     */
    public void requestMasterToken(Context context, String accessString, MultiResultCallback callback) {

        // Request a master token with the given access code.
        final SubventoryService service = SubventoryService.createDefault(context, RequestType.COMMON);
        service.resetMasterAccessCode(context, accessString, new ResponseCallback() {
            @Override
            public void onResult(Object response, Object error) {
                if (error == null) {
                    ServiceError processError = new ServiceError();
                    JSONObject responseJson = service.processResponse(context, response, 0, processError);
                    // processResponse fills processError when it cannot return a JSON object, and
                    // that error is what the caller receives.
                    if (responseJson == null) {
                        callback.onResults(null, processError);
                        return;
                    }

                    String token = responseJson.optString("masterToken");
                    int code = responseJson.optInt("masterAccessCode");
                    if (!TextUtils.isEmpty(token) && code != -1) {
                        // Save the master token.
                        TokenStore tokenStore = TokenStore.loadSubventoryToken(context);
                        tokenStore.saveSubventoryToken(context, token);
                        ServiceError successError = null; // No error
                        callback.onResults(Integer.valueOf(code), successError);
                        return;
                    }
                    ServiceError error2 = new ServiceError(ServiceError.InvalidServiceResponse, context.getString(R.string.unexpected_response_from_service));
                    callback.onResults(null, error2);
                    return;
                }
                // A transport error is passed through unchanged with a null result.
                callback.onResults(null, error);
            }
        });
    }

    /**
     * Posts the login body to the current environment's Nome login URI through a tokenless
     * secondary API. NomeSignInCallback then handles the result asynchronously.
     */
    public void signInWithNome(Context context, NomeLoginRequestBody info, SignInInfo signInInfo, MultiResultCallback multiResultCallback) {

        StoreApi api = new ApiUtils(context, RequestType.DEFAULT_TOKENLESS, null).createSecondaryApi();

        AppLogger.logScreenEvent("Signing in with Nome", StoreSignInService.class.getSimpleName(), "");

        Call call = api.postNomeLogin(ServerEnvironments.getCurrentEnvironment().getNomeLoginUri(), info.convertToJson());
        call.enqueue(new NomeSignInCallback(this, context, multiResultCallback, signInInfo, info));

    }

    /**
     * When existing credentials are used, the given object is treated as the response and
     * registration is skipped. Otherwise registerDevice runs, and on success LoginManager signs in
     * before handleSignInResult processes the response.
     */
    public void signIn(Context context, SignInInfo _signInInfo, MultiResultCallback callback, final Object existingSIUserCredentials) {

        final SignInInfo signInInfo = _signInInfo;

        if (SubWayApplication.useExistingCredentials()) {
            handleSignInResult(context, signInInfo, existingSIUserCredentials, null, AppPreferences.SignInType.SIUserSignInTypePartnerId, callback);
        } else {
            final ApiService service = ServiceFactory.createService(context, RequestType.DEFAULT_TOKENLESS);
            service.registerDevice(context,
                    signInInfo.tenantId,
                    signInInfo.storeNumber,
                    signInInfo.accessCode,
                    signInInfo.userId,
                    signInInfo.password,
                    new ResponseCallback() {
                        @Override
                        public void onResult(Object o, Object error) {
                            if (error == null) {
                                LoginManager.INSTANCE.signIn(true, signInInfo, AppPreferences.SignInType.SIUserSignInTypePartnerId, false, null);
                            }

                            handleSignInResult(context, signInInfo, o, error, AppPreferences.SignInType.SIUserSignInTypePartnerId, callback);
                        }
                    }
            );
        }
    }

    /**
     * Always cancels timers, resets user sign-in, clears the last active time and sets the pricing
     * print-scan mode to 1. Only when keepCachedData is false does it also drop the current store,
     * set the cached store id to -1, blank both list preferences and clear the subventory token.
     */
    public void signOut(Context context, boolean keepCachedData) {

        ViewModelFactories.createHelper(context).cancelAllTimers();

        AppPreferences appPreferences = AppPreferences.getInstance(context);
        if (!keepCachedData) {
            StoreManager2.removeCurrentStore(context);

            AppLogger.logScreenEvent("Signing out - don't keep cached", StoreSignInService.class.getSimpleName(), "in signOut function");
            appPreferences.setCachedCurrentStoreId(context, -1);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferences.edit().putString("BREAD_LIST_PREF", "").apply();
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferences.edit().putString("PAN_LIST_PREF", "").apply();

            TokenStore.clearSubventoryToken(context); // Clear token cache
            ServiceStarter.start(context);
        }

        appPreferences.resetUserSignIn(context);

        appPreferences.setLastActiveTime(context, null);

        AppSharedPreferences.Companion.getInstance(context).setPricingPrintScanMode(1);

        AppLogger.logScreenEvent("Signing out", StoreSignInService.class.getSimpleName(), "in signOut function");
    }

    public void signOutFromViewController(Context context) {
        AppLogger.logScreenEvent("Sign out from view controller", StoreSignInService.class.getSimpleName(), "in signOutFromViewController");
        signOut(context, false);
        // Background tasks are stopped only after the full sign-out has cleared the store and
        // token.
        BackgroundOperationManager.getInstance().stopAllTasks();
    }

    /**
     * Derives the sign-in type, permissions and support-login flag from accessRights. A loginType
     * of "account" means partner id, any other non-empty value means access code, and an empty
     * value keeps the passed type. Missing permissions leave both settings flags false.
     */
    void applyAccessRights(final Context context, JSONObject accessRights, AppPreferences.SignInType typeValue, String token, SignInInfo signInInfo) {
        AppPreferences.SignInType signInType = typeValue;
        Boolean accountsAllowed = false;
        Boolean storeSettingsAllowed = false;

        String loginType = accessRights.optString("loginType");

        if (!TextUtils.isEmpty(loginType)) {
            if (loginType.equals("account"))
                signInType = AppPreferences.SignInType.SIUserSignInTypePartnerId;
            else
                signInType = AppPreferences.SignInType.SIUserSignInTypeAccessCode;
        }

        JSONObject permissions = accessRights.optJSONObject("permissions");
        if (permissions != null) {
            storeSettingsAllowed = permissions.optBoolean("storeSettings");
            accountsAllowed = permissions.optBoolean("accountSettings");
            try {
                // getBoolean throws when readOnly is missing or not a boolean; that case is only
                // logged, and the support-login flag is left unchanged.
                boolean readOnly = permissions.getBoolean("readOnly");

                AppSharedPreferences.Companion.getInstance(context).setSupportLogin(readOnly);
                AppLogger.logScreenEvent("Logged using " + (readOnly ? "support " : "") + "access code", "Sign in page", "[" + "readOnly = " + readOnly + "]");
            } catch (JSONException e) {
                AppLogger.logScreenEvent("Error reading \"readOnly\" from the JSON", "Sign in page", "[" + "Error: " + e + "]");
                e.printStackTrace();
            }

            if (signInInfo != null) {
                // A demo store number forces support login on: only the subway demo number in the
                // SubOps flavor, and either the Zippy Grill or the subway demo number in the GoOps
                // flavor.
                if (AppFlavor.isSubOps() && signInInfo.storeNumber.equalsIgnoreCase(DemoModeManager.INSTANCE.getDemoStoreSubwayNumber()))
                    AppSharedPreferences.Companion.getInstance(context).setSupportLogin(true);
                else if (AppFlavor.isGoOps() && (
                        signInInfo.storeNumber.equalsIgnoreCase(DemoModeManager.INSTANCE.getDemoStoreZippyGrillNumber()) ||
                        signInInfo.storeNumber.equalsIgnoreCase(DemoModeManager.INSTANCE.getDemoStoreSubwayNumber())))
                    AppSharedPreferences.Companion.getInstance(context).setSupportLogin(true);
            }
        }

        // Receives the sign-in type after any override from loginType, together with the resolved
        // token.
        SubventoryHelper.getSharedInstance().applyPreferences(context, signInType, token);

        AppPreferences.getInstance(context).setCanModifyStoreSettings(context, storeSettingsAllowed);
        AppPreferences.getInstance(context).setCanUpdateStoreSettings(context, storeSettingsAllowed);

        AppPreferences.getInstance(context).setCanModifyAccountSettings(context, accountsAllowed);
        AppPreferences.getInstance(context).setCanUpdateAccountSettings(context, accountsAllowed);
    }

    /**
     * Runs on a new FetchStoresListTask thread, and the callback is invoked from there.
     */
    public void fetchAuthorizedStores(Context context, MultiResultCallback callback) {
        AppLogger.logMessage("listOfAuthorizedStoresWithUserSignInType");
        final FetchStoresListTask task = new FetchStoresListTask(this, "updateListOfStoresWithCompletion", context, callback);
        task.start();
    }

    /**
     * Runs on a new UpdateStoresTask thread; the callback only ever receives a null result and an
     * error, which is null on success.
     */
    public void updateStores(Context context, ResponseCallback callback) {
        final UpdateStoresTask task = new UpdateStoresTask(this, "updateStores", context, callback);
        task.start();
    }
}
