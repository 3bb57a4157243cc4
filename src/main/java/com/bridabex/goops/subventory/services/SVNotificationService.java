package com.bridabex.goops.subventory.services;

import android.content.Context;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.Brand;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier;
import com.bridabex.goops.subventory.utilities.DateHelper;
import com.bridabex.goops.subventory.utilities.Error;
import com.bridabex.goops.subventory.utilities.JSONHelper;
import com.bridabex.goops.subventory.utilities.SVError;
import com.bridabex.goops.subventory.utilities.TokenCredentials;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;
import com.bridabex.goops.subventory.utilities.Utilities;
import com.bridabex.goops.utilities.ExtensionsKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSink;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * A service class used to create and send notifications.
 */
public class SVNotificationService {

    /**
     * A struct type containing data related to a notification.
     */
    public class SVNotification {
        public String key;
        String type;
        String to;
        String from;
        Date date;
        String subject;
        String message;
        String cc;
        String storeKey;
        String phoneNumber;
        String email;
        String device;
        String os;
        String appVersion;
        String appInstanceId;
        String referenceId;
        public File attachment;
        public String filename;

        /**
         * Constructor.
         * @param key              the notification key.
         * @param type             the notification type.
         * @param to               the address to send notification.
         * @param from             the notification sender.
         * @param date             the date notification was created.
         * @param subject          the notification subject.
         * @param message          the notification message.
         * @param params           additional notification parameters.
         */
        public SVNotification(String key, String type, String to, String from, Date date, String subject, String message, HashMap<String, String> params) {
            this.key = key;
            this.type = type;
            this.to = to;
            this.from = from;
            this.date = date;
            this.subject = subject;
            this.message = message;
            // With null params, all optional fields stay null and are left out of the JSON
            // payload.
            if (params != null) {
                this.cc = params.get("cc");
                this.storeKey = params.get("storeKey");
                this.phoneNumber = params.get("phoneNumber");
                this.email = params.get("email");
                this.device = params.get("device");
                this.os = params.get("os");
                this.appVersion = params.get("appVersion");
                this.appInstanceId = params.get("appInstanceId");
                this.referenceId = params.get("referenceId");
            }
        }

    }

    /**
     * Sends a notification immediately.
     * @param context        the context.
     * @param notification   the notification.
     * @param completion     a callback that is invoked after the notification is sent.
     */
    public void sendNotificationNow(Context context, SVNotification notification, final RestServiceClient.CompletionHandler completion) {

        SubventoryServiceClient client = SubventoryServiceClient.newWithContext(context, CommonHeaderIdentifier.HeaderType.COMMON);
        Retrofit retrofit = RetrofitHelper.getRetrofit(context, client.getBaseUrl(), CommonHeaderIdentifier.HeaderType.COMMON);
        SendSupportNotifService service = retrofit.create(SendSupportNotifService.class);

        // The notification metadata travels as a JSON file part next to the optional zip.
        String json = JSONObjectWithNotification(notification);
        SVNotificationAttachment infoData = new SVNotificationAttachment("application/json", json.getBytes(), "info.json");
        Map<String, RequestBody> formData = new HashMap();
        // Retrofit writes the map key into Content-Disposition as name="<key>". The embedded quote
        // closes the name and adds a file name, giving name="info"; filename="info.json".
        formData.put("info\"; filename=\"info.json\"", infoData);

        if (notification.attachment != null) {
            String filePath = notification.attachment.getAbsolutePath();
            SVNotificationAttachment attachmentData = this.attachmentWithPath(filePath, "application/zip", notification.filename);
            // Same header trick as the info part. The resulting header depends on the filename
            // text, because it is inserted between quotes unescaped.
            if (attachmentData != null) {
                formData.put(String.format("zipfile\"; filename=\"%s\"", notification.filename), attachmentData);
            }
        }

        String token = TokenCredentials.tokenCredentials(context).token();
        // With no token, an empty header value is sent rather than leaving the header out.
        Call<ResponseBody> request = service.sendSupportNotif(token != null? token : "", formData);
        RetrofitHelper.requestAsync(request, new RestServiceClient.CompletionHandler() {
            @Override
            public void callback(Object response, Object error) {
                if (completion != null) {
                    SVError notifError = null;
                    if (error != null) {
                        // Fallback used when the error text is not a JSON object. The error is
                        // assumed to be a String.
                        notifError = new SVError(Error.InvalidServiceResponse, "Unknown Error");

                        JSONObject jsonError = JSONHelper.objectFromJSONString((String) error);
                        if (jsonError != null) {
                            String errCode = jsonError.optString("errorCode");
                            String errMsg = jsonError.optString("errorMessage");
                            // The server's errorCode and errorMessage replace the fallback.
                            // optString yields "" for missing keys, never null.
                            notifError = new SVError((errCode != null && !errCode.isEmpty())? Integer.valueOf(errCode) : 0, errMsg);
                        }
                    }
                    // Success passes a null error. With a null completion, the response is
                    // discarded.
                    completion.callback(response, notifError);
                }
            }
        });
    }

    /**
     * Sends a notification synchronously.  MUST BE CALLED IN A BACKGROUND THREAD ONLY
     * @param context        the context.
     * @param notification   the notification.
     * @param completion     a callback that is invoked after the notification is sent.
     */
    public void sendNotificationNowSync(Context context, SVNotification notification, final RestServiceClient.CompletionHandler completion) {

        SubventoryServiceClient client = SubventoryServiceClient.newWithContext(context, CommonHeaderIdentifier.HeaderType.COMMON);
        Retrofit retrofit = RetrofitHelper.getRetrofit(context, client.getBaseUrl(), CommonHeaderIdentifier.HeaderType.COMMON);


        String json = JSONObjectWithNotification(notification);
        SVNotificationAttachment infoData = new SVNotificationAttachment("application/json", json.getBytes(), "info.json");
        Map<String, RequestBody> formData = new HashMap();
        formData.put("info\"; filename=\"info.json\"", infoData);

        if (notification.attachment != null) {
            String filePath = notification.attachment.getAbsolutePath();
            SVNotificationAttachment attachmentData = attachmentWithPath(filePath, "application/zip", notification.filename);
            if (attachmentData != null) {
                formData.put(String.format("zipfile\"; filename=\"%s\"", notification.filename), attachmentData);
            }
        }

        SendSupportNotifService service = retrofit.create(SendSupportNotifService.class);
        String token = TokenCredentials.tokenCredentials(context).token();
        Call<ResponseBody> request = service.sendSupportNotif(token != null? token : "", formData);
        RetrofitHelper.requestSync(request, new RestServiceClient.CompletionHandler() {
            @Override
            public void callback(Object response, Object error) {
                if (completion != null) {
                    SVError notifError = null;
                    if (error != null) {
                        notifError = new SVError(Error.InvalidServiceResponse, "Unknown Error");
                        JSONObject jsonError = JSONHelper.objectFromJSONString((String) error);
                        if (jsonError != null) {
                            String errCode = jsonError.optString("errorCode");
                            String errMsg = jsonError.optString("errorMessage");
                            notifError = new SVError((errCode != null && !errCode.isEmpty())? Integer.valueOf(errCode) : 0, errMsg);
                        }
                    }
                    completion.callback(response, notifError);
                }
            }
        });
    }

    /**
     * Returns notification info as a JSON string.
     * @param notification   the notification.
     * @return               the notification info as a JSON string, or null on a JSON error.
     */
    public String JSONObjectWithNotification(SVNotification notification) {

        JSONObject json = new JSONObject();
        try {
            // Always sent, whatever the notification holds.
            json.put("sourceApp", ExtensionsKt.capitalizeFirstLetter("BOHA! Ops"));
            json.put("key", notification.key);
            json.put("type", notification.type);
            json.put("to", notification.to);
            json.put("from", notification.from);
            json.put("date", DateHelper.dateToISO8601String(notification.date));
            json.put("subject", notification.subject);
            json.put("message", notification.message);

            if (notification.cc != null) {
                json.put("cc", notification.cc);
            }
            if (notification.storeKey != null) {
                json.put("storeKey", notification.storeKey);
            }
            if (notification.phoneNumber != null ) {
                json.put("phoneNumber", notification.phoneNumber);
            }
            if (notification.email != null) {
                json.put("email", notification.email);
            }
            if (notification.device != null) {
                json.put("device", notification.device);
            }
            if (notification.os != null) {
                json.put("os", notification.os);
            }
            if (notification.appVersion != null) {
                json.put("appVersion", notification.appVersion);
            }
            if (notification.appInstanceId != null) {
                json.put("appInstanceId", notification.appInstanceId);
            }
            if (notification.referenceId != null) {
                json.put("referenceId", notification.referenceId);
            } else {
                // A missing referenceId is filled with this app instance ID, read through the
                // application context rather than a passed context.
                json.put("referenceId", UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).appInstanceId(SubWayApplication.getAppContext()));
            }

            if (notification.filename != null) {
                json.put("filename", notification.filename);
            }

            // Optional fields that are null are absent from the JSON rather than present as null.
            return json.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads a notification from a JSONObject.
     * @param context       the context.
     * @param info          the notification as a JSONObject.
     * @return              a new SVNotification instance.
     */
    public SVNotification loadNotification(Context context, JSONObject info) {

        String key = info.optString("key");
        String type = info.optString("type");
        String to = info.optString("to");
        String from = info.optString("from");
        // A missing or empty date yields a null date instead of a parse attempt.
        Date date = info.optString("date").equals("") ? null : DateHelper.dateFromISO8601String(info.optString("date"));
        String subject = info.optString("subject");
        String message = info.optString("message");
        String filename = info.optString("filename");

        // Only referenceId comes from info. Store, contact and device fields reflect the current
        // device, not the stored notification.
        HashMap<String, String> params = defaultParameters(context);
        // optString gives "" when the key is missing. That is non-null, so serialization keeps ""
        // instead of falling back to the app instance ID.
        params.put("referenceId", info.optString("referenceId"));

        SVNotification notification = new SVNotification(key, type, to, from, date, subject, message, params);
        // The attachment file is not restored; only its name is.
        notification.filename = filename;
        return notification;
    }


    /**
     * Constructs a notification for the purpose of submitting a support request.
     * @param context       the context.
     * @param from          the sender of the request.
     * @param cc            an optional CC address; not used.
     * @param filename      the file associated with the notification; not used.
     * @param subject       the notification subject.
     * @param message       notification message.
     * @return              a notification.
     */
    public SVNotification makeSupportNotification(Context context, String from, String cc, String filename, String subject, String message) {

        HashMap<String, String> params = defaultParameters(context);

        // The support recipient is fixed rather than taken from the configuration
        String to = "support";
        // A fresh random key, so every call builds a distinct notification.
        String key = UUID.randomUUID().toString();
        return new SVNotification(key, SVNotificationService.SupportNotificationType, to, from, new Date(), subject, message, params);
    }

    /**
     * Constructs a crash notification. If this is called from outside the LoginUIActivity, but NOT inside a SVSession, method MUST pass
     * referenceId from SubWayApplication.getSession().executionId()
     * @param context       the context.
     * @param referenceId   reference used in LogStream
     * @return              a notification.
     */
    public SVNotification makeCrashNotification(Context context, String referenceId) {
        // Be aware that there may not always be a session.  For example, errors can occur prior to session creation.  In such cases, app instance ID is used to identify the .zip
        // in the cloud.  Finally, note that if there is no session, and if a session boundary is not instrumented, multiple files could have the same reference ID

        HashMap<String, String> params = defaultParameters(context);
        // May be null. Serialization then substitutes the app instance ID.
        params.put("referenceId", referenceId);
        String key = UUID.randomUUID().toString();

        String deviceName = Utilities.getInstance().getDeviceName(false);
        String to = "support";
        // The sender is the device name, not a user address.
        return new SVNotification(key, CrashNotificationType, to, deviceName, new Date(), String.format(context.getString(R.string.subventory_crash), Brand.shared().info.appDisplayName(context)), context.getString(R.string.log_attached), params);
    }

    /**
     * Gets default parameters for use in Notifications, taken from user defaults and device information.
     * @param context        the context.
     * @return               a dictionary containing default parameters.
     */
    private HashMap<String, String> defaultParameters(Context context) {
        HashMap<String, String> params = new HashMap<>();
        String code = UserDefaultsHelper.getInstance(context).storeNumber();
        // The store number is read again once it is known to be non-null.
        code = code == null ? "" : UserDefaultsHelper.getInstance(context).storeNumber();

        // An empty or missing store number is reported as the localized unknown string.
        params.put("storeKey", code.isEmpty()? context.getString(R.string._unknown_) : code);
        params.put("phoneNumber", UserDefaultsHelper.getInstance(context).userPhone());
        params.put("email", UserDefaultsHelper.getInstance(context).userEmail());
        params.put("device", Utilities.getInstance().getDeviceName());
        params.put("deviceName", Utilities.getInstance().getDeviceName(false));
        params.put("os", Utilities.getInstance().getOsName() + "/" + Utilities.getInstance().getOsVersion());
        params.put("appVersion", Utilities.getInstance().getVersionName(context));
        params.put("appInstanceId", UserDefaultsHelper.getInstance(context).appInstanceId(context));

        return  params;
    }

    /**
     * Returns the first of the log file paths.
     * @param context  the context.
     * @return         the first log file path, or null if there are no log files.
     */
    public String getMostRecentLogFilePath(Context context) {
        List<String> paths = Diagnostics.logFilePaths(context);
        if (paths.size() > 0) {
            // Returns whichever path Diagnostics lists first; any ordering comes from there.
            return paths.get(0);
        } else {
            return null;
        }
    }

    public List<String> getAllLogFileURLs(Context context) {
        return Diagnostics.logFilePaths(context);
    }

    /**
     * Reads a file into an attachment for later posting.
     * @param path      the path of the attachment.
     * @param mimeType  the attachment's MIME type.
     * @param filename  the attachment's file name.
     * @return          the attachment, or null if the file could not be read.
     */
    private SVNotificationAttachment attachmentWithPath(String path, String mimeType, String filename) {

        FileInputStream is = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        SVNotificationAttachment attachment = null;

        // The whole file is read into memory before posting, in 1 KB chunks.
        Diagnostics.leaveBreadcrumb("attachmentWithPath filename %s at path: %s", filename, path);

        try {

            is = new FileInputStream(path);

            byte[] buffer = new byte[1024];
            int read;

            while ((read = is.read(buffer)) != -1) {

                baos.write(buffer, 0, read);

            }

            byte[] rawData = baos.toByteArray();
            // Set only after a full read, so any exception leaves the result null.
            attachment = new SVNotificationAttachment(mimeType, rawData, filename);

        } catch (FileNotFoundException e) {

            Diagnostics.leaveBreadcrumb("attachmentWithPath FileNotFoundException, %s", e.getMessage());

        } catch (IOException e) {

            Diagnostics.leaveBreadcrumb("attachmentWithPath IOException, %s", e.getMessage());

        } finally {

            // Both streams are closed on every path. Close failures are only recorded and do not
            // change the result.
            try {

                baos.close();

            } catch (IOException e) {

                Diagnostics.leaveBreadcrumb("attachmentWithPath baos.close() IOException, %s", e.getMessage());

            }

            if (is != null) {

                try {

                    is.close();
                } catch (IOException e) {

                    Diagnostics.leaveBreadcrumb("attachmentWithPath is.close() IOException, %s", e.getMessage());

                }

            }

        }

        if (attachment == null) {

            Diagnostics.leaveBreadcrumb("attachmentWithPath exception happened, method returns null");

        }
        return attachment;
    }

    //
    // Private implementation
    //

    private class SVNotificationAttachment extends RequestBody {

        private final String filename;
        private final String mimeType;
        private final byte[] byteString;

        SVNotificationAttachment(String mimeType, byte[] byteString, String filename) {

            this.filename = filename;
            this.mimeType = mimeType;
            this.byteString = byteString;

        }

        public String fileName() {

            return filename;
        }

        @Override
        public MediaType contentType() {

            // The MIME type passed to the constructor sets the part's Content-Type.
            return MediaType.parse(mimeType);
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Writes the whole array on each call, so the body can be written more than once.
            sink.write(byteString);
        }

    }

    private interface SendSupportNotifService {
        /**
         * Relative to the base URL given to Retrofit. The token goes in the BasicAuthentication
         * header.
         */
        @POST("Notification")
        @Multipart Call<ResponseBody> sendSupportNotif(@Header("BasicAuthentication") String header, @PartMap Map<String, RequestBody> data);
    }

    private final static String SupportNotificationType = "support";
    private final static String CrashNotificationType = "crash";
}
