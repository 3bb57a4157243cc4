/*
 * Retrofit callback for the Nome login POST made by StoreSignInService.signInWithNome. A response
 * with a body is parsed for stores, tokens and the master-location flag, which are saved before
 * the results object goes to the MultiResultCallback. A 400 response yields an error code and
 * message; these either end as an invalid-code result or start a fallback LoginManager sign-in,
 * whose failure shows an error dialog. A transport failure also tries the fallback sign-in and
 * shows a retry dialog if that fails. Outcomes reach the caller as SISignInFragment result values,
 * a raw error code, or the parsed results object.
 */
package com.bridabex.goops.subventory.services;

import app.account.DeviceRegistrar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.bridabex.goops.R;
import com.bridabex.goops.database.entity.sync.LicensingInfo;
import com.bridabex.goops.nome.models.NomeLoginRequestBody;
import com.bridabex.goops.printer.DeviceIdHelper;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.signinviews.SignInInfo;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.AppPreferences;
import com.bridabex.goops.subventory.utilities.ProgressDialogManager;
import com.bridabex.goops.subventory.utilities.TokenStore;
import com.bridabex.goops.utilities.LoginManager;
import com.bridabex.goops.views.fragments.SISignInFragment;
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences;

import diagnostics.flow.StringResources;

import kotlin.Unit;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NomeSignInCallback implements Callback {

    final StoreSignInService service;
    final Context context;
    final MultiResultCallback callback;
    /**
     * signInInfo is the fallback info for LoginManager sign-in, except on a registered Boha
     * terminal. body supplies the serial number used for that registration check.
     */
    final SignInInfo signInInfo;
    final NomeLoginRequestBody body;

    NomeSignInCallback(StoreSignInService parent, Context cont, MultiResultCallback multiCallback, SignInInfo info, NomeLoginRequestBody info2) {
        service = parent;
        context = cont;
        callback = multiCallback;
        signInInfo = info;
        body = info2;
    }

    /**
     * Shows a non-cancelable error dialog. Outside debug mode the server message is replaced by a
     * generic one. OK maps the code through handleErrorChoice, and the diagnostics button reports
     * the cancel result.
     */
    private void showSyncError(Integer errorCode, String message){
        if(!SubWayApplication.isDebugMode)
            message = context.getString(R.string.error_sign_in_generic_error_message);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // This matches on the code's decimal text, so 500 and also 1500 or 5001 switch to the
        // internal-server-error message.
        if(String.valueOf(errorCode).contains(String.valueOf(500)))
            message = context.getString(R.string.internal_server_error_message);

        AppLogger.logScreenEvent("DisplaySyncError - Signing in with Nome failed", StoreSignInService.class.getSimpleName(),  "message: " + message);

        builder.setCancelable(false);
        builder.setMessage(message)
                .setPositiveButton(android.R.string.ok, (di, i) -> handleErrorChoice(errorCode, callback, di, i))
                .setNegativeButton(StringResources.support_diagnostics_tool_title, (di, i) -> onDiagnosticsClicked(callback, di, i))
                .show();
    }

    /**
     * Fallback after a 400 response: signs in through LoginManager with the partner-id type.
     * Success reports the success result; failure shows the original code and message through
     * showSyncError.
     */
    private void retrySignIn(final int errorCode, final String errorMessage, SignInInfo signInInfo) {
        boolean deviceRegistered = isDeviceRegistered();
        // A Boha terminal whose serial hash matches signs in with null info; any other device
        // passes the original sign-in info.
        final SignInInfo info = DeviceIdHelper.INSTANCE.isBohaTerminal(context) && deviceRegistered ? null : signInInfo;
        LoginManager.INSTANCE.signIn(false, info, AppPreferences.SignInType.SIUserSignInTypePartnerId, true, signedIn -> {
            onSignInResult(callback, errorCode, errorMessage, signedIn);
            return null;
        });
    }

    // showSyncError callbacks
    private static void handleErrorChoice(Integer errorCode, MultiResultCallback callback, DialogInterface di, int i) {
        // Only codes 1200, 1209 and 1206 go back as the raw Integer; every other code, including 0
        // from an unparsed body, becomes the invalid-code result.
        if(errorCode == 1200 ||
                errorCode == 1209 ||
                errorCode == 1206)
            callback.onResults(errorCode);
        else
            callback.onResults(SISignInFragment.Companion.getInvalidCodeResult());
    }

    private static void onDiagnosticsClicked(MultiResultCallback callback, DialogInterface di, int i) {
        callback.onResults(SISignInFragment.Companion.getCancelResult());
    }

    /**
     * Returns null as the Unit the Kotlin lambda expects; the result is a Boolean, unboxed in the
     * test.
     */
    private Unit onSignInResult(MultiResultCallback callback, final int errorCode, final String errorMessage, Boolean result) {
        if (result) {
            callback.onResults(SISignInFragment.Companion.getSuccessResult());
        } else {
            showSyncError(errorCode, errorMessage);
        }

        return null;
    }

    // showSignInFailedDialog callbacks
    private static void onRetryClicked(MultiResultCallback callback, DialogInterface di, int i) {
        callback.onResults(SISignInFragment.Companion.getRetryResult());
    }

    /**
     * Used after a transport failure. Success forwards the success result; otherwise a
     * non-cancelable dialog offers only Retry, which reports the retry result.
     */
    private static Unit showSignInFailedDialog(MultiResultCallback callback, Context context, Boolean result) {
        if (result) {
            callback.onResults(SISignInFragment.Companion.getSuccessResult());
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.sign_in_failed);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.retry, (di, i) -> onRetryClicked(callback, di, i));
            builder.show();
        }

        return null;
    }

    private boolean isDeviceRegistered() {
        // The device counts as registered when LoginManager.matchesLastHash accepts the
        // DeviceRegistrar hash of this request's serial number.
        return LoginManager.INSTANCE.matchesLastHash(new DeviceRegistrar(context).createSerialHash(body.getSerialNumber()), false);
    }
    @Override
    public void onFailure(Call call, Throwable t) {
        Log.d("onFailure", "entered");
        AppLogger.logScreenEvent("Signing in with Nome failed", StoreSignInService.class.getSimpleName(),
                t.toString());
        // The progress dialog is dismissed before the fallback sign-in, so any later dialog is not
        // covered by it.
        ProgressDialogManager.get().dismiss();
        final SignInInfo info = DeviceIdHelper.INSTANCE.isBohaTerminal(context) && isDeviceRegistered() ? null : signInInfo;
        LoginManager.INSTANCE.signIn(false, info, AppPreferences.SignInType.SIUserSignInTypePartnerId, true, signedIn -> {
            showSignInFailedDialog(callback, context, signedIn);
            return null;
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        if(response.raw().headers() != null)
            AppLogger.logMessage("Signing in with Nome - Headers: " + response.raw().headers().toString());

        if(response.body() != null) {
            try {
                // ResponseBody.string() reads the body stream, so it is read once here and kept in
                // results.
                String results = ((ResponseBody) response.body()).string();
                AppLogger.logScreenEvent("Signing in with Nome - Received response from the server", StoreSignInService.class.getSimpleName(), "");
                JSONObject jsonResults = new JSONObject(results);
                // A missing "results" or "stores" key, or a non-object "results", throws into the
                // catch below. That catch signs out keeping cached data and reports the retry
                // result.
                JSONObject item = (JSONObject) jsonResults.get("results");
                JSONArray stores = item.getJSONArray("stores");
                // optString gives "" when a token key is missing, so an empty string is saved in
                // that case.
                String nomeToken = item.optString("nomeToken");
                String nomeRefreshToken = item.optString("nomeRefreshToken");
                boolean isMasterLocationCode = item.optBoolean("isMasterLocationCode");
                // On a Boha terminal an extra LoginManager sign-in runs with null info and no
                // callback before the tokens are stored.
                if (DeviceIdHelper.INSTANCE.isBohaTerminal(context)) {
                    LoginManager.INSTANCE.signIn(true, null,
                            AppPreferences.SignInType.SIUserSignInTypePartnerId, false, null);
                }
                LicensingInfo.Companion.storeLicensingInfo(stores);
                AppSharedPreferences.Companion.getInstance(context).setMasterLocationCode(isMasterLocationCode);

                TokenStore tokenStore = TokenStore.loadToken(context);
                tokenStore.saveToken(context, nomeToken);

                TokenStore refreshTokenStore = TokenStore.loadRefreshToken(context);
                refreshTokenStore.saveRefreshToken(context, nomeRefreshToken);

                // Success hands the whole results object, not an SISignInFragment result value, to
                // the callback.
                callback.onResults(item);
            } catch (Exception e){
                AppLogger.logScreenEvent("Signing in with Nome - An error occurred", StoreSignInService.class.getSimpleName(), "");
                // keepCachedData is true here, so the current store and the list preferences
                // survive this sign-out.
                service.signOut(context, true);
                ProgressDialogManager.get().dismiss();
                callback.onResults(SISignInFragment.Companion.getRetryResult());
            }

        } else if(response.code() == 400) {
            AppLogger.logScreenEvent("Signing in with Nome - Server returned code 400", StoreSignInService.class.getSimpleName(), "");
            // These defaults remain if the error body cannot be parsed; an empty message with code
            // 0 then goes to retrySignIn.
            String message = "";
            Integer errorCode = 0;
            try{
                JSONObject jsonResults = new JSONObject(response.errorBody().string());
                JSONObject item1 = (JSONObject) jsonResults.get("results");
                JSONArray errorsObj = item1.getJSONArray("errors");
                // Only the first entry of the errors array is used, for both the message and the
                // externalCode.
                message = ((JSONObject)errorsObj.get(0)).getString("message");
                errorCode = ((JSONObject)errorsObj.get(0)).getInt("externalCode");
                AppLogger.logScreenEvent("Signing in with Nome - Server returned the following message: " + message, StoreSignInService.class.getSimpleName(), "");

            } catch (Exception e) {
                AppLogger.logScreenEvent("Signing in with Nome - An error occurred", StoreSignInService.class.getSimpleName(), "");
            }

            ProgressDialogManager.get().dismiss();

            // Only an empty message with code 1245 gives the invalid-code result directly. Code
            // 1245 with a message, or any other code, goes through retrySignIn.
            if(message.isEmpty() && errorCode == 1245) {
                callback.onResults(SISignInFragment.Companion.getInvalidCodeResult());
            } else
                retrySignIn(errorCode, message, signInInfo);
        } else {
            // Any status other than 400 with no body is reported as the unknown-error result, with
            // no retry.
            AppLogger.logScreenEvent("Signing in with Nome failed - Server returned code " + response.code(), StoreSignInService.class.getSimpleName(), "");
            callback.onResults(SISignInFragment.Companion.getUnknownErrorResult());
        }
    }
}
