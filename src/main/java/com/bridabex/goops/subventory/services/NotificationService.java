/*
 * Builds support notification messages, fills them with store, user, device and app details read
 * from preferences, serializes them to JSON and posts them as a multipart "Notification" request
 * with an optional zip attachment. A message comes from createSupportNotification or from
 * parseNotification, which rebuilds one from stored JSON. toJson then turns it into the "info"
 * part, and sendNotification or sendNotificationTokenless uploads it. Both send paths turn the
 * response body into a ServiceError for the caller. Log file paths for attachments are looked up
 * through LogManager.
 */
package com.bridabex.goops.subventory.services;

import android.content.Context;

import com.bridabex.goops.StringResources2;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.utilities.AppPreferences;
import com.bridabex.goops.subventory.utilities.DateHelper;
import com.bridabex.goops.subventory.utilities.JsonHelper;
import com.bridabex.goops.subventory.utilities.RequestType;
import com.bridabex.goops.subventory.utilities.ServiceError;
import com.bridabex.goops.subventory.utilities.TokenStore;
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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import okio.BufferedSink;

public class NotificationService {

    /**
     * The type value written by createSupportNotification.
     */
    private static final String SupportNotificationType = "support";
    private static final String CrashNotificationType = "crash";

    public NotificationService() {
    }

    /**
     * Retrofit turns each map key into the part name of a form-data part, and the header carries
     * the raw token value loaded from TokenStore.
     */
    private interface NotificationApi {
        @Multipart
        @POST("Notification")
        Call<ResponseBody> postNotification(@Header("BasicAuthentication") String credentials,
                                            @PartMap Map<String, RequestBody> partMap);
    }


    /**
     * Collects the extra fields that the NotificationMessage constructor reads by key, using the
     * same key names. A store key that is null or empty becomes the localized unknown string, so
     * "storeKey" is never empty.
     */
    private HashMap buildDefaultParams(Context context) {
        HashMap params = new HashMap();

        String storeKey = AppPreferences.getInstance(context).getStoreKey().number == null ? "" :
                AppPreferences.getInstance(context).getStoreKey().number;
        //if storeKey not set use unknown StoreKey string
        storeKey = storeKey.isEmpty() ? context.getString(StringResources2._unknown_) : storeKey;
        params.put("storeKey", storeKey);
        params.put("phoneNumber", AppPreferences.getInstance(context).getUserPhone());
        params.put("email", AppPreferences.getInstance(context).getUserEmail());
        params.put("device", Utilities.getInstance().getDeviceName());
        params.put("deviceName", Utilities.getInstance().getDeviceName(false));
        // Joined as name/version; for example, an OS name "Android" with version "13" gives
        // "Android/13", and the app version is built the same way from version name and code.
        params.put("os", Utilities.getInstance().getOsName() + "/" + Utilities.getInstance().getOsVersion());
        params.put("appVersion", Utilities.getInstance().getVersionName(context) + "/" + Utilities.getInstance().getVersionCode(context));
        params.put("appInstanceId", AppPreferences.getInstance(context).getAppInstanceId(context));
        return params;
    }

    /**
     * Inner (non-static) class, so an instance needs an enclosing NotificationService. The
     * optional fields are copied from the map by key and cast to String, so a non-String value
     * throws ClassCastException. With a null map they stay null, and toJson then leaves those keys
     * out. The attachment fields are set after construction.
     */
    public class NotificationMessage {
        public String key;
        String type;
        String to;
        String from;
        Date date;
        String subject;
        String message;
        String storeKey;
        String cc;
        String phoneNumber;
        String email;
        String device;
        String os;
        String appVersion;
        String appInstanceId;
        String referenceId;
        public String attachmentName;
        public File attachmentFile;

        public NotificationMessage(String key, String type,
                                   String to, String from,
                                   Date date, String subject,
                                   String message, HashMap additionalFields) {
            this.key = key;
            this.type = type;
            this.to = to;
            this.from = from;
            this.date = date;
            this.subject = subject;
            this.message = message;
            if (additionalFields != null) {
                this.cc = (String) additionalFields.get("cc");
                this.storeKey = (String) additionalFields.get("storeKey");
                this.phoneNumber = (String) additionalFields.get("phoneNumber");
                this.email = (String) additionalFields.get("email");
                this.device = (String) additionalFields.get("device");
                this.os = (String) additionalFields.get("os");
                this.appVersion = (String) additionalFields.get("appVersion");
                this.appInstanceId = (String) additionalFields.get("appInstanceId");
                this.referenceId = (String) additionalFields.get("referenceId");
            }
        }
    }

    /**
     * Writes the core fields every time and adds each optional field only when it is non-null.
     * referenceId always gets a value, falling back to the app instance id. If serialization
     * fails, the method returns null.
     */
    public String toJson(NotificationMessage message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sourceApp", ExtensionsKt.capitalizeFirstLetter("Goops! Suite"));
            jsonObject.put("key", message.key);
            jsonObject.put("type", message.type);
            jsonObject.put("to", message.to);
            jsonObject.put("from", message.from);
            jsonObject.put("date", DateHelper.formatIso8601(message.date));
            jsonObject.put("subject", message.subject);
            jsonObject.put("message", message.message);
            if (message.cc != null) {
                jsonObject.put("cc", message.cc);
            }
            if (message.storeKey != null) {
                jsonObject.put("storeKey", message.storeKey);
            }
            if (message.phoneNumber != null) {
                jsonObject.put("phoneNumber", message.phoneNumber);
            }
            if (message.email != null) {
                jsonObject.put("email", message.email);
            }
            if (message.device != null) {
                jsonObject.put("device", message.device);
            }
            if (message.os != null) {
                jsonObject.put("os", message.os);
            }
            if (message.appVersion != null) {
                jsonObject.put("appVersion", message.appVersion);
            }
            if (message.appInstanceId != null) {
                jsonObject.put("appInstanceId", message.appInstanceId);
            }
            if (message.referenceId != null) {
                //if message contains a referenceId, add it into the json payload
                jsonObject.put("referenceId", message.referenceId);
            } else {
                // add the app instance id as default "referenceId"
                jsonObject.put("referenceId", AppPreferences.getInstance(SubWayApplication.getAppContext()).getAppInstanceId(SubWayApplication.getAppContext()));
            }
            // Messages from parseNotification always have a non-null name here, "" when the JSON
            // had no "filename", so "filename" is then written as an empty string.
            if (message.attachmentName != null) {
                jsonObject.put("filename", message.attachmentName);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * Returns log file paths from LogManager, asking with a null log level.
     */
    public List<String> getAllNotifications(Context context) {
        return getNotifications(context, null);
    }

    public List<String> getNotifications(Context context, Integer logLevel) {
        return LogManager.getLogFilePaths(context, logLevel);
    }

    /**
     * Reverses most of toJson. Missing string keys become "" through optString, and an empty or
     * missing "date" gives a null date. Store, phone, email, device, OS, version and instance
     * fields are not read from the JSON; they are refilled from the current device's preferences.
     */
    public NotificationMessage parseNotification(Context context, JSONObject jsonObject) {
        String sender = jsonObject.optString("key");
        String type = jsonObject.optString("type");
        String to = jsonObject.optString("to");
        String from = jsonObject.optString("from");
        Date date = jsonObject.optString("date").equals("") ?
                null :
                DateHelper.parseIso8601(jsonObject.optString("date"));
        String subject = jsonObject.optString("subject");
        String message = jsonObject.optString("message");
        String attachment = jsonObject.optString("filename");

        HashMap defaultParamMap = buildDefaultParams(context);
        // optString yields "" for an absent key, so a parsed message never has a null referenceId
        // and toJson's instance-id fallback is skipped; for example, JSON without "referenceId" is
        // re-sent with "referenceId":"".
        defaultParamMap.put("referenceId", jsonObject.optString("referenceId"));

        NotificationMessage msg = new NotificationMessage(sender, type, to, from, date, subject, message, defaultParamMap);
        msg.attachmentName = attachment;
        return msg;
    }

    /**
     * Each call gets a fresh random UUID as its key, the "support" type and the current time as
     * its date. The cc value travels through the default-params map like the other optional
     * fields.
     */
    public NotificationMessage createSupportNotification(Context context,
                                                         String from,
                                                         String to,
                                                         String cc,
                                                         String subject,
                                                         String message) {
        HashMap defaultParams = buildDefaultParams(context);
        defaultParams.put("cc", cc);
        String notificationKey = UUID.randomUUID().toString();
        NotificationMessage msg = new NotificationMessage(notificationKey, SupportNotificationType,
                "support", from, new Date(), subject, message, defaultParams);
        return msg;
    }

    /**
     * Holds the whole payload in memory and writes it unchanged. contentType parses the stored
     * string on each call, and okhttp's MediaType.get throws IllegalArgumentException if the
     * string is malformed.
     */
    private class ByteArrayRequestBody extends RequestBody {

        private final String mediaType;
        private final byte[] bytes;
        private final String fileName;

        //create request body from a byte array
        ByteArrayRequestBody(String mediaType, byte[] bytes, String fileName) {
            this.fileName = fileName;
            this.mediaType = mediaType;
            this.bytes = bytes;
        }

        @Override
        public MediaType contentType() {
            return MediaType.get(this.mediaType);
        }

        // Write the data that the byte array request body carries
        @Override
        public void writeTo(BufferedSink bufferedSink) throws IOException {
            bufferedSink.write(this.bytes);
        }
    }

    /**
     * Reads the whole file into memory and wraps it in a request body. On a missing file or a read
     * error it logs and returns null, so callers simply skip the attachment part. Both streams are
     * closed in finally on every path.
     */
    private ByteArrayRequestBody loadAttachment(String filePath, String mediaType, String fileName) {

        LogManager.logFormatted("attachmentWithPath filename %s at path: %s", fileName, filePath);

        FileInputStream is = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            is = new FileInputStream(filePath);

            byte[] buf = new byte[1024];
            int position = 0;
            int count = -1;

            while ((count = is.read(buf)) != -1) {
                // position stays 0 because each read refills buf from its start; only count bytes
                // are copied, so a 2500-byte file is copied as 1024, 1024 and then 452 bytes.
                baos.write(buf, position, count);
            }

            return new ByteArrayRequestBody(mediaType, baos.toByteArray(), fileName);
        } catch (FileNotFoundException ex) {
            LogManager.logFormatted("attachmentWithPath FileNotFoundException, %s", ex.getMessage());
        } catch (IOException e) {
            LogManager.logFormatted("attachmentWithPath IOException, %s", e.getMessage());
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                LogManager.logFormatted("attachmentWithPath baos.close() IOException, %s", e.getMessage());
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogManager.logFormatted("attachmentWithPath is.close() IOException, %s", e.getMessage());
                }
            }
        }
        LogManager.logFormatted("attachmentWithPath exception happened, method returns null");
        return null;
    }

    /**
     * Takes the base URL from the default COMMON service but builds the client with the
     * COMMON_TOKENLESS request type and queues the call through enqueueStringCall. The stored
     * token is still read and sent in the header.
     */
    public void sendNotificationTokenless(Context context,
                                        NotificationMessage notificationInfo,
                                        final ResponseCallback responseCallback){
        SubventoryService service = SubventoryService.createDefault(context, RequestType.COMMON);
        Retrofit retrofit = RestServiceClient.createJsonService(context, service.getServiceUrl(), RequestType.COMMON_TOKENLESS);
        NotificationApi notificationApi = retrofit.create(NotificationApi.class);
        String json = this.toJson(notificationInfo);
        RequestBody jsonBody = new ByteArrayRequestBody("application/json", json.getBytes(), "info.json");
        Map<String, RequestBody> fileBody = new HashMap();
        // Retrofit wraps the key as name="<key>", so the embedded quote and filename turn the
        // header into name="info"; filename="info.json", and the server sees the JSON as a file
        // part.
        fileBody.put("info\"; filename=\"info.json\"", jsonBody);

        // The zip part is added only when a file is set and could be read. Its part name embeds
        // attachmentName the same way as the info part, and the media type is always
        // application/zip.
        if (notificationInfo.attachmentFile != null) {
            RequestBody attachmentBody = loadAttachment(notificationInfo.attachmentFile.getAbsolutePath(), "application/zip", notificationInfo.attachmentName);
            if (attachmentBody != null) {
                //if success then add to request body
                fileBody.put(String.format("zipfile\"; filename=\"%s\"", notificationInfo.attachmentName), attachmentBody);
            }
        }
        String sub = TokenStore.loadSubventoryToken(context).getTokenValue();
        // A missing token value sends an empty header string rather than leaving the header null.
        String authorizationHeader = sub != null ? (sub) : "";
        Call<ResponseBody> snCall = notificationApi.postNotification(authorizationHeader, fileBody);
        RestServiceClient.enqueueStringCall(snCall, new ResponseCallback() {
            @Override
            public void onResult(Object context, Object result) {
                // A null result reaches the callback as a null error. Any non-null result becomes
                // a ServiceError: InvalidServiceResponse "Unknown Error" when the body is not a
                // JSON object, otherwise errorCode (default -2000) and errorMessage ("" if
                // absent). For example, {"errorMessage":"x"} gives code -2000 with message "x".
                // The context passed on is the one supplied by RestServiceClient, not the outer
                // Context.
                if (responseCallback != null) {
                    ServiceError error = null;
                    if (result != null) {
                        error = new ServiceError(ServiceError.InvalidServiceResponse, "Unknown Error");
                        JSONObject jsonObject = JsonHelper.parseObject((String) result);
                        if (jsonObject != null) {
                            int code = jsonObject.optInt("errorCode", -2000);
                            String message = jsonObject.optString("errorMessage");
                            error = new ServiceError(Integer.valueOf(code), message);
                        }
                    }
                    responseCallback.onResult(context, error);
                }
            }
        });
    }

    /**
     * Builds the same multipart payload and header as sendNotificationTokenless, but creates the
     * client with the COMMON request type and runs the call through executeDefaultCall.
     */
    public void sendNotification(Context context,
                                 NotificationMessage notificationInfo,
                                 final ResponseCallback responseCallback) {

        SubventoryService service = SubventoryService.createDefault(context, RequestType.COMMON);
        Retrofit retrofit = RestServiceClient.createJsonService(context, service.getServiceUrl(), RequestType.COMMON);
        // prepare payload
        String json =  this.toJson(notificationInfo);

        RequestBody jsonBody = new ByteArrayRequestBody("application/json", json.getBytes(), "info.json");
        Map<String, RequestBody> fileBody = new HashMap();
        fileBody.put("info\"; filename=\"info.json\"", jsonBody);

        if (notificationInfo.attachmentFile != null) {
            RequestBody attachmentBody = loadAttachment(notificationInfo.attachmentFile.getAbsolutePath(), "application/zip", notificationInfo.attachmentName);
            if (attachmentBody != null) {
                fileBody.put(String.format("zipfile\"; filename=\"%s\"", notificationInfo.attachmentName), attachmentBody);
            }
        }

        NotificationApi notificationApi = retrofit.create(NotificationApi.class);
        String sub = TokenStore.loadSubventoryToken(context).getTokenValue();
        String authorizationHeader = sub != null ? (sub) : "";
        Call<ResponseBody> snCall = notificationApi.postNotification(authorizationHeader, fileBody);
        RestServiceClient.executeDefaultCall(snCall, new ResponseCallback() {
            @Override
            public void onResult(Object context, Object result) {
                // Uses the same result-to-ServiceError mapping as the tokenless path: null result
                // gives a null error, an unparseable body gives the "Unknown Error" default, and a
                // JSON body gives its errorCode or -2000.
                if (responseCallback != null) {
                    ServiceError error = null;
                    if (result != null) {
                        error = new ServiceError(ServiceError.InvalidServiceResponse, "Unknown Error");
                        JSONObject jsonObject = JsonHelper.parseObject((String) result);
                        if (jsonObject != null) {
                            int code = jsonObject.optInt("errorCode", -2000);
                            String message = jsonObject.optString("errorMessage");
                            error = new ServiceError(Integer.valueOf(code), message);
                        }
                    }
                    responseCallback.onResult(context, error);
                }
            }
        });
    }
}
