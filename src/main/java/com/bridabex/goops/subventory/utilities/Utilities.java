/*
 * A lazily created singleton of assorted helpers: string, set and list utilities, number
 * formatting, device and build details, file copying and deletion, app-store navigation, and a
 * forced configuration update. Most methods keep no state. forceUpdateConfiguration is the
 * exception and works through shared static state. It refuses to start while an exclusive
 * background operation is registered, installs a shared ConfigurationManager2 and clears the
 * update-completed preference before starting. Its success and error callbacks both reset
 * UpdateState.SIUpdatingConfiguration and SettingsHelper.shouldClearSettingsFlags and drop the
 * shared manager.
 */
package com.bridabex.goops.subventory.utilities;

import app.account.DeviceIdentity;
import com.bridabex.goops.nome.NomeManager;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridabex.goops.StringResources2;
import com.bridabex.goops.locale.LocaleManager;
import com.bridabex.goops.subventory.UpdateState;
import com.bridabex.goops.subventory.manager.SettingsHelper;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.services.MultiResultCallback;
import cache.CacheManager;
import app.configcheck.ConfigurationManager2;
import store.groups.StoreGroup;
import com.bridabex.goops.subventory.operations.core.BackgroundOperationManager;

import java.io.File;
import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utilities {
    private static Utilities instance;

    private static NumberFormat numberFormat = NumberFormat.getInstance(new Locale("en", "US", "POSIX"));

    private Utilities() {
    }

    private boolean isNullOrEmpty(String string) {
        // A null string counts as empty.
        int len = string == null ? 0 : string.length();
        return len == 0;
    }

    public static void check(boolean flag, String message, Object... args) {
        if (!flag) {
            // The message is formatted only on failure, and the failure surfaces as an
            // AssertionError, not an exception.
            throw new AssertionError(String.format(message, args));
        }
    }

    private boolean checkExclusiveOperationInProgress(Activity activity) {
        // Any registered exclusive operation blocks: the in-progress message is shown on the
        // activity and true is returned.
        if (BackgroundOperationManager.exclusiveOperationLookup.size() > 0) {
            AlertDialogHelper.INSTANCE.showMessage(activity, activity.getString(StringResources2.update_in_progress), String.format(activity.getString(StringResources2.synchronizing_data_server), activity.getString(StringResources2.app_name)));
            return true;
        }
        return false;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        IBinder binder = view.getWindowToken();
        // Flags 0 hides the keyboard whether it was opened implicitly or explicitly.
        manager.hideSoftInputFromWindow(binder, 0);
    }

    public static Utilities getInstance() {
        if (instance == null) {
            instance = new Utilities();
        }
        return instance;
    }

    // True for a URL that can be loaded.
    public boolean isValid(String url) {
        return android.webkit.URLUtil.isValidUrl(url);
    }

    public void deleteFiles(String[] filePaths) {
        // Each path is tried on its own; a failed delete is logged and the loop goes on to the
        // next path.
        for (String filePath : filePaths) {
            File file = new File(filePath);
            boolean deleted = file.delete();
            if (deleted) {
                AppLogger.logMessage(String.format("Removed file: %s", filePath));
            } else {
                AppLogger.logError(String.format("Unable to remove file: %s", filePath), null);
            }
        }
    }

    // Copies the file into the app's external files folder, where a mail app can read it, and
    // returns the copy's path; null when the copy fails.
    public String createFilePathAtExternalStorage(Context context, String filePath) {
        File source = new File(filePath);
        File target = new File(context.getExternalFilesDir(null), source.getName());
        try {
            // REPLACE_EXISTING overwrites an earlier copy with the same file name instead of
            // failing.
            java.nio.file.Files.copy(source.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return target.getAbsolutePath();
        } catch (Exception e) {
            AppLogger.logError(String.format("Unable to copy file: %s", filePath), null);
            return null;
        }
    }

    // The default locale's separators, as CalcKeyboard parses its text with that locale.
    public String getDecimalSeparator() {
        return String.valueOf(java.text.DecimalFormatSymbols.getInstance(Locale.getDefault()).getDecimalSeparator());
    }

    public String getGroupingSeparator() {
        return String.valueOf(java.text.DecimalFormatSymbols.getInstance(Locale.getDefault()).getGroupingSeparator());
    }

    public String doubleToString(Double value, boolean isInteger) {
        Double doubleValue = value;
        // Null and NaN both yield an empty string.
        if (doubleValue == null || doubleValue.isNaN()) {
            return "";
        }
        if (isInteger) {
            // intValue truncates toward zero: 2.9 gives "2" and -2.9 gives "-2".
            return String.valueOf(value.intValue());
        }
        // Double formatting keeps a fraction digit: 3.0 gives "3.0" and 2.5 gives "2.5".
        return String.valueOf(doubleValue);
    }

    public boolean isNotEmpty(String string) {
        return !isNullOrEmpty(string);
    }

    public HashSet difference(HashSet set1, HashSet set2) {
        // removeAll changes the caller's set1 in place; the return value is a new set holding what
        // is left.
        set1.removeAll(set2);
        return new HashSet(set1);
    }

    public String substringAfter(String source, String searchValue) {
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(searchValue)) {
            return null;
        }
        // Only the first match counts: source "a=b=c" with "=" gives index 1, then substring(2)
        // returns "b=c".
        int index = source.indexOf(searchValue, 0);
        if (index == -1) {
            return null;
        }
        int index2 = index + searchValue.length();
        return source.substring(index2);
    }

    public HashSet union(Collection collection1, Collection collection2) {
        HashSet set = new HashSet();
        set.addAll(collection1);
        set.addAll(collection2);
        return set;
    }

    public Map JSONObjectToHashMap(JSONObject json) {
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        // With Map<String, Object>, Gson reads JSON numbers as Double, so {"n":1} maps "n" to 1.0.
        Map map = (Map) gson.fromJson(json.toString(), type);
        return map;
    }

    public float dpToPx(float dp, Context context) {
        float density = (float) context.getResources().getDisplayMetrics().densityDpi;
        // 160 dpi is the baseline density; at 480 dpi the factor is 3.0, so 10 dp becomes 30 px.
        float scaleFactor = density / 160.0f;
        return dp * scaleFactor;
    }

    public String getProduct() {
        return Build.PRODUCT;
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " | " + Build.MODEL;
    }

    public String getOsName() {
        return "Android";
    }

    /**
     * The build kind, as the settings payload reports it under "appBuildFlavor".
     */
    public String getAppBuildFlavor(Context context) {
        return com.bridabex.goops.subventory.SubWayApplication.isDebugMode ? "Debug" : "Release";
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public void forceUpdateConfiguration(Activity activity, FragmentManager fragmentManager, StoreGroup storeGroupInfo, MultiResultCallback result) {
        AppLogger.logScreenEvent("Force update configuration...", "Utilities", "");
        // When an operation is in progress the message is shown, the flag cleared, the caller's
        // progress dialog closed and no update starts.
        if (checkExclusiveOperationInProgress(activity)) {
            SettingsHelper.shouldClearSettingsFlags = false;
            ProgressDialogManager.get().hide();
            return;
        }
        ConfigurationManager2 configManager = new ConfigurationManager2(activity);
        // The manager is published for shared access for the duration of the update; both
        // callbacks reset it to null.
        ConfigurationManager2.setSharedConfigManager(configManager);
        // Cleared before the update starts; only the success callback sets it back to true.
        AppPreferences.getInstance(activity).setUpdateConfigCompleted(false);
        ProgressDialogManager.get().show(fragmentManager, activity.getString(StringResources2.updating_configuration_));
        configManager.updateInternal(activity, StoreManager2.getCurrentStore(activity), storeGroupInfo, 1, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                AppLogger.logScreenEvent("Updating configurations...", "Utilities", "");
                AppPreferences.getInstance(activity).setUpdateConfigCompleted(true);
                ConfigurationManager2.setSharedConfigManager(null);
                UpdateState.SIUpdatingConfiguration = false;
                SettingsHelper.shouldClearSettingsFlags = false;
                if (result != null) {
                    result.onResults();
                }
                return false;
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                AppLogger.logScreenEvent("Update configuration error", "Utilities", "");
                ConfigurationManager2.setSharedConfigManager(null);
                UpdateState.SIUpdatingConfiguration = false;
                SettingsHelper.shouldClearSettingsFlags = false;
                String errorMessage = "";
                // message.obj is cast to String when present; a missing obj leaves the dialog text
                // empty.
                if (message.obj != null) {
                    errorMessage = (String) message.obj;
                }
                String finalErrorMessage = errorMessage;
                // The dialog is posted to the activity's UI thread, because this callback is not
                // assumed to run there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A single OK button whose callback does nothing, so the button only
                        // dismisses the dialog.
                        AlertDialogHelper.INSTANCE.showDialog(activity, activity.getString(com.bridabex.goops.StringResources2.update_configuration_error), finalErrorMessage, activity.getString(com.bridabex.goops.StringResources2.ok), null, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                return false;
                            }
                        }, null);
                    }
                });
                return false;
            }
        });
    }

    public String formatDecimal(double value) {
        // Zero to two fraction digits with grouping in the current locale; in en-US, 1234.5 gives
        // "1,234.5".
        return formatNumber(value, LocaleManager.Companion.getCurrentLocale(null), true);
    }

    public String formatNumber(double value, int minDigits, int maxDigits, Locale locale, boolean useThousandsSeparator) {
        NumberFormat format = NumberFormat.getInstance(locale);
        format.setMinimumFractionDigits(minDigits);
        format.setMaximumFractionDigits(maxDigits);
        format.setGroupingUsed(useThousandsSeparator);
        // NumberFormat rounds half-even by default, so 0.125 with at most two fraction digits
        // gives "0.12".
        return format.format(value);
    }

    public String formatNumber(double value, Locale locale, boolean useThousandsSeparator) {
        int minDigits = 0;
        int maxDigits = 2;
        return formatNumber(value, minDigits, maxDigits, locale, useThousandsSeparator);
    }

    public String generateUuid() {
        // Returns the 36-character hyphenated form in upper case.
        return UUID.randomUUID().toString().toUpperCase();
    }

    public String getAppName(Context context) {
        return context.getString(StringResources2.app_name_header);
    }

    public String applicationJSONContentType() {
        return "application/json";
    }

    public String getDeviceName(boolean looperPrepare) {
        try {
            if (looperPrepare) {
                // Looper.prepare throws when the thread already has a Looper; the catch below then
                // returns Build.MODEL.
                Looper.prepare();
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                String adapterName = adapter.getName();
                // A null or empty adapter name falls back to the model, as does a missing adapter
                // or any exception.
                if (adapterName != null && !adapterName.equals("")) {
                    return adapterName;
                }
                return Build.MODEL;
            }
        } catch (Exception e) {
        }
        return Build.MODEL;
    }

    public float parseFloat(String value) {
        try {
            // Null and unparsable text both fall into the catch and return NaN.
            return Float.parseFloat(value);
        } catch (Exception e) {
            return Float.NaN;
        }
    }

    public String getVersionCode(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String appPackageName = context.getPackageName();
            // Uses the int versionCode; any failure ends with the "" returned below.
            return String.valueOf(packageManager.getPackageInfo(appPackageName, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logError("Error calling Utilities.getVersionCode Method params: " + Arrays.toString(new Object[]{context}), e);
        } catch (RuntimeException e) {
            AppLogger.logError("Error calling Utilities.getVersionName Method params: " + Arrays.toString(new Object[]{context}), e);
        }
        return "";
    }

    /**
     * The app as support sees it, sent as the chat's app version: version name and code.
     */
    public String getAppSupportId(Context context) {
        // Combines the version name with the version code in parentheses, separated by a space;
        // either part is "" when it cannot be read.
        return getVersionName(context) + " (" + getVersionCode(context) + ")";
    }

    public String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String appPackageName = context.getPackageName();
            return packageManager.getPackageInfo(appPackageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException|RuntimeException e) {
            AppLogger.logError("Error calling Utilities.getVersionName Method params: " + Arrays.toString(new Object[]{context}), e);
            return "";
        }
    }

    /**
     * The build's name, which About shows before " Production": the app's brand.
     */
    public String getBuildName(Context context) {
        return com.bridabex.goops.utilities.Utilities.Companion.getAppBrand();
    }

    /**
     * The suffix joined after the version code and "b" in the sync-error version string: the version name.
     */
    public String getVersionSuffix(Context context) {
        return getVersionName(context);
    }

    public List toStringList(JSONArray jsonArr) {
        List list = new ArrayList();
        int len = jsonArr.length();
        for (int i = 0; i < len; i++) {
            try {
                // Each element is turned into text with toString; an element whose get fails is
                // skipped rather than stopping the loop.
                list.add(jsonArr.get(i).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public boolean listsEqual(List list1, List list2) {
        // Only sizes and membership are compared, so duplicates and order are ignored: [a, a] and
        // [a, b] have equal sizes and each a is found, so they count as equal.
        if (list1.size() != list2.size()) {
            return false;
        }
        for (Object object : list1) {
            if (!list2.contains(object)) {
                return false;
            }
        }
        return true;
    }

    public List intersect(List list1, List list2) {
        List intersectionList = new ArrayList();
        // Elements of list1 must be Strings or the loop throws ClassCastException; list1's order
        // and duplicates are kept in the result.
        for (String object : (List<String>) list1) {
            if (list2.contains(object)) {
                intersectionList.add(object);
            }
        }
        return intersectionList;
    }

    public void rateTheApp(Context context) {
        String packageName = context.getPackageName();
        // The ".debug" suffix is removed so the store page of the release package opens.
        if (packageName.endsWith(".debug")) {
            packageName = packageName.replace(".debug", "");
        }
        String uriString = "market://details?id=" + packageName;
        Uri uri = Uri.parse(uriString);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent2);
        }
    }

    // Renews the device's refresh token with the portal, as the Nome sign-in does.
    public void refreshLicense(Context context) {
        // The callback ignores the success flag and only returns Unit.
        new NomeManager(context, null).refreshToken(context, DeviceIdentity.INSTANCE.resolveSerialNumber(context), success -> kotlin.Unit.INSTANCE);
    }

    public void resetCaches(Context context) {
        // The cache is cleared first and reset second, in that order.
        CacheManager.clear(context);
        CacheManager.reset(context);
    }
}
