/*
 * Handles crash reporting through Firebase Crashlytics, breadcrumbs, user metadata and the log
 * level. ALLOW_CRASHLYTICS gates the calls that send breadcrumbs, the user id and the user name to
 * Crashlytics. It is set only by setupCrashReporting, and only in non-debug builds. If the
 * previous run crashed, setupCrashReporting zips the most recent log file, builds a crash
 * notification as JSON, and saves the JSON and the zip path in a Realm SVNotifSync record. The log
 * level is stored in user defaults, set either by name or by number, and pushed to SubwayLog and
 * AppLogger. The LOG_LEVEL constants map to and from English level names.
 */
package com.bridabex.goops.subventory.services;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bridabex.goops.R;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.loadconfiguration.FileCenter;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.SVNotifSync;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.utilities.FileZipper;
import com.bridabex.goops.subventory.utilities.Logger2;
import com.bridabex.goops.subventory.utilities.SubwayLog;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;
import com.bridabex.goops.subventory.utilities.Utilities;
import com.bridabex.goops.subventory.utilities.AppLogger;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Diagnostics {
    /**
     * These values are what setLogLevel stores and what nameFromLogLevel maps back to names. Any
     * other stored number is shown as undefined.
     */
    public static final int LOG_LEVEL_OFF = 9999;
    public static final int LOG_LEVEL_ERROR = 6;
    public static final int LOG_LEVEL_WARN = 5;
    public static final int LOG_LEVEL_INFO = 4;
    public static final int LOG_LEVEL_DEBUG = 3;
    public static final int LOG_LEVEL_VERBOSE = 2;
    /**
     * Filled by setUserMetadataValue, where a repeated key replaces the earlier value, as
     * JSONObject.put does.
     */
    private static JSONObject metadata = new JSONObject();
    /**
     * Stays false until setupCrashReporting finishes in a non-debug build, so breadcrumbs made
     * before then are dropped.
     */
    public static boolean ALLOW_CRASHLYTICS = false;

    public static void setupCrashReporting(final Context applicationContext) {
        if (!SubWayApplication.isDebugMode) { // No crash reporting in Debugging Builds
            // Runs on the calling thread, and only when Crashlytics reports a crash on the
            // previous execution.
            Runnable crashListener = new Runnable() {
                @Override
                public void run() {
                    SVNotificationService svNotificationService = new SVNotificationService();

                    UserDefaultsHelper userHelper = UserDefaultsHelper.getInstance(applicationContext);

                    final SVNotificationService.SVNotification notification = svNotificationService.makeCrashNotification(
                            applicationContext, userHelper.appInstanceId(applicationContext));

                    // Cache Directory
                    File supportCacheDir = new File(applicationContext.getExternalCacheDir(), "supportNotificationCache");

                    // The directory is created on first use and reused on later crashes.
                    if (!supportCacheDir.exists()) {
                        supportCacheDir.mkdir();
                    }

                    ArrayList<String> attachmentFilePaths = new ArrayList<>();

                    // Only the most recent log file is attached. With none, the notification is
                    // saved with no attachment and no filename.
                    String latestLogFilePath = svNotificationService.getMostRecentLogFilePath(applicationContext);

                    if (latestLogFilePath != null) {
                        attachmentFilePaths.add(latestLogFilePath);
                    }

                    // Attach Logs?
                    if (attachmentFilePaths.size() > 0) {
                        Store store = StoreManager.currentStore(applicationContext);
                        // With no current store the number is empty, which gives a name such as
                        // "SubventoryAndroid__<timestamp>.zip". Store "1234" gives
                        // "SubventoryAndroid_1234_<timestamp>.zip".
                        String storeNumber = (store != null) ? store.getNumber() : "";
                        String compressedFilename = String.format("SubventoryAndroid_%s_%s.zip",
                                storeNumber,
                                FileCenter.timestampStringFromDate(new Date()));

                        File logsFile = new File(supportCacheDir.getAbsolutePath() + "/" + compressedFilename);

                        String[] attachmentPathsArray = new String[attachmentFilePaths.size()];
                        FileZipper compressFile = new FileZipper(attachmentFilePaths.toArray(attachmentPathsArray), logsFile.getAbsolutePath());
                        compressFile.zip();

                        String errMsg = compressFile.getErrorResultMessage();

                        // On a zip error the message text is replaced and attachment stays null,
                        // but filename is still set below.
                        if (errMsg != null) {
                            notification.message = "Error While creating attachement file. " + errMsg;
                        } else {
                            notification.attachment = logsFile;
                        }

                        notification.filename = compressedFilename;
                    }

                    final String json = svNotificationService.JSONObjectWithNotification(notification);
                    // An empty string stands in for a missing attachment, so the record's file is
                    // a string in both cases.
                    final String file = (notification.attachment != null) ? notification.attachment.getAbsolutePath() : "";


                    // Final Step: Save Notification to Database
                    RealmService.getInstance().update(new RealmService.OnTransaction() {
                        @Override
                        public void onTransactionBody(Realm realm) {
                            // The record id is the int hash of a new random UUID string.
                            int id = UUID.randomUUID().toString().hashCode();
                            SVNotifSync svNotifSync = RealmService.getInstance().createObject(SVNotifSync.class, id);
                            svNotifSync.setJson(json);
                            svNotifSync.setFile(file);
                        }
                    });
                }
            };

            if (FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution()) {
                crashListener.run();
            }
            // Set only after the previous run's crash is handled, so no Crashlytics call can run before then.
            Diagnostics.ALLOW_CRASHLYTICS = true;

            leaveBreadcrumb("setupCrashReporting: finished");
        }
    }

    /**
     * The breadcrumb call is always made, while the user id is sent only once Crashlytics is
     * allowed.
     */
    public static void setUserIdentifier(Context context, String userIdentifier) {
        Diagnostics.leaveBreadcrumb("UserIdentifier: %s", userIdentifier);

        if (Diagnostics.ALLOW_CRASHLYTICS) {
            FirebaseCrashlytics.getInstance().setUserId(userIdentifier);
        }
    }

    public static void setUserMetadataValue(Context context, String value, String key) {
        Diagnostics.leaveBreadcrumb("user[%s]: %s", key, value);

        try {
            Diagnostics.metadata.put(key, value);
        } catch (JSONException e) {
            SubwayLog.e("Unable to setUserMetadataValue: JSONException");
        }
    }

    private static void setUserName(Context context, String userName) {
        Diagnostics.leaveBreadcrumb("UserName: %s", userName);

        if (Diagnostics.ALLOW_CRASHLYTICS) {
            FirebaseCrashlytics.getInstance().setCustomKey("userName", userName);
        }
    }

    /**
     * Example: store "1234" with device name "DeviceA" sets the Crashlytics user name to
     * "1234,DeviceA", and the four metadata keys are recorded as breadcrumbs too.
     */
    public static void setUserNameAndMetadataWithStoreNumber(Context context, String storeNumbber, String posSoftware) {
        String deviceName = Utilities.getInstance().getDeviceName(false);
        String deviceModel = Utilities.getInstance().getDeviceName();

        Diagnostics.setUserName(context, String.format("%s,%s", storeNumbber, deviceName));

        Diagnostics.setUserMetadataValue(context, storeNumbber, "storeNumber");
        Diagnostics.setUserMetadataValue(context, posSoftware, "POSSoftware");
        Diagnostics.setUserMetadataValue(context, deviceModel, "deviceModel");
        Diagnostics.setUserMetadataValue(context, deviceName, "deviceName");
    }

    /**
     * A bad format or mismatched arguments makes String.format throw. The raw format is then
     * logged instead and the stack trace printed, so a formatting error does not reach the caller.
     */
    public static void leaveBreadcrumb(String format, Object... args) {
        try {
            String msg = String.format(format, args);

            if (ALLOW_CRASHLYTICS) {
                FirebaseCrashlytics.getInstance().log(msg);
            }
        } catch (Exception e) {
            if (ALLOW_CRASHLYTICS) {
                FirebaseCrashlytics.getInstance().log(format);
            }
            e.printStackTrace();
        }
    }

    /**
     * Suits text that may contain '%', which String.format would misread or reject.
     */
    public static void leaveBreadcrumbWithoutLogging(String format) {
        // The text is passed to Crashlytics as is, without formatting
        if (ALLOW_CRASHLYTICS) {
            FirebaseCrashlytics.getInstance().log(format);
        }
    }

    /**
     * Always writes to Logger2, whatever the Crashlytics flag. Unlike leaveBreadcrumb, a
     * formatting error here is not caught.
     */
    public static void leaveVerboseBreadcrumb(Context context, String format, Object... args) {
        String msg = String.format(format, args);

        Logger2.verbose("*** %s", msg);

        if (ALLOW_CRASHLYTICS) {
            FirebaseCrashlytics.getInstance().log(msg);
        }
    }

    /**
     * Records the exception only as two breadcrumbs, its class name and its message and cause. No
     * exception object is passed to Crashlytics.
     */
    public static void logHandledException(Context context, Throwable throwable) {
        Diagnostics.leaveBreadcrumb("ERROR: Handled Exception : %s", throwable.getClass().getName());
        Diagnostics.leaveBreadcrumb("+ exception message= %s, reason=%s", throwable.getMessage(), throwable.getCause());
    }

    /**
     * Limits this FileCenter to 10 log files and applies the stored log level.
     */
    public static void setupLogging(Context context) {
        FileCenter fileCenter = new FileCenter();
        fileCenter.setMaxNumberOfLogFiles(10);

        Diagnostics.setupLogLevel(context);

        // Sort Old to New
        List<FileCenter.SIFile> files = fileCenter.loadLogFiles();

        Collections.sort(files, new Comparator<FileCenter.SIFile>() {
            @Override
            public int compare(FileCenter.SIFile object1, FileCenter.SIFile object2) {
                return object1.fullPath.compareToIgnoreCase(object2.fullPath);
            }
        });
    }

    public static List<String> logFilePaths(Context context) {
        // The app's logger (AppLogger) writes its files where LogFileManager keeps them.
        return LogManager.getLogFilePaths(context, null);
    }

    /**
     * Names are compared with the English string resources, so the names produced by
     * nameFromLogLevel round-trip. off, error, warn and info ignore case, while debug and verbose
     * must match exactly.
     */
    public static void setLogLevelWithName(Context context, String levelName) {
        if (levelName.equalsIgnoreCase(com.bridabex.goops.utilities.Utilities.Companion.getEnglishString(context, R.string.off))) {
            Diagnostics.setLogLevel(context, LOG_LEVEL_OFF);
        } else if (levelName.equalsIgnoreCase(com.bridabex.goops.utilities.Utilities.Companion.getEnglishString(context, R.string.str_error))) {
            Diagnostics.setLogLevel(context, LOG_LEVEL_ERROR);
        } else if (levelName.equalsIgnoreCase(com.bridabex.goops.utilities.Utilities.Companion.getEnglishString(context, R.string.warn))) {
            Diagnostics.setLogLevel(context, LOG_LEVEL_WARN);
        } else if (levelName.equalsIgnoreCase(com.bridabex.goops.utilities.Utilities.Companion.getEnglishString(context, R.string.info))) {
            Diagnostics.setLogLevel(context, LOG_LEVEL_INFO);
        } else if (levelName.equals(com.bridabex.goops.utilities.Utilities.Companion.getEnglishString(context, R.string.debug))) {
            Diagnostics.setLogLevel(context, LOG_LEVEL_DEBUG);
        } else if (levelName.equals(com.bridabex.goops.utilities.Utilities.Companion.getEnglishString(context, R.string.verbose))) {
            Diagnostics.setLogLevel(context, LOG_LEVEL_VERBOSE);
        } else {
            // An unrecognised name is only logged, and the stored level stays as it was.
            SubwayLog.e("Invalid LogLevel name: %s", levelName);
        }
    }

    /**
     * The level is saved first and then applied right away, so setupLogLevel reads the new value.
     */
    private static void setLogLevel(Context context, int level) {
        UserDefaultsHelper uh = UserDefaultsHelper.getInstance(context);

        uh.setLogLevel(context, level);
        Diagnostics.setupLogLevel(context);
    }

    /**
     * Both loggers get the same stored level, so their filtering agrees.
     */
    private static void setupLogLevel(Context context) {
        int level = UserDefaultsHelper.getInstance(context).logLevel();

        SubwayLog.refreshLevel(level);
        AppLogger.INSTANCE.setLogLevel(level);
    }

    /**
     * Inverse of setLogLevelWithName. An unknown number, such as 7, is formatted with the
     * localized undefined_d_ string rather than an English name.
     */
    public static String nameFromLogLevel(Context context, int level) {
        if (level == LOG_LEVEL_OFF) {
            return com.bridabex.goops.utilities.Utilities.Companion.getEnglishString(context, R.string.off);
        } else if (level == LOG_LEVEL_ERROR) {
            return com.bridabex.goops.utilities.Utilities.Companion.getEnglishString(context, R.string.str_error);
        } else if (level == LOG_LEVEL_WARN) {
            return com.bridabex.goops.utilities.Utilities.Companion.getEnglishString(context, R.string.warn);
        } else if (level == LOG_LEVEL_INFO) {
            return com.bridabex.goops.utilities.Utilities.Companion.getEnglishString(context, R.string.info);
        } else if (level == LOG_LEVEL_DEBUG) {
            return com.bridabex.goops.utilities.Utilities.Companion.getEnglishString(context, R.string.debug);
        } else if (level == LOG_LEVEL_VERBOSE) {
            return com.bridabex.goops.utilities.Utilities.Companion.getEnglishString(context, R.string.verbose);
        }

        return String.format(context.getString(R.string.undefined_d_), level);
    }
}
