/*
 * Fetches cloud file metadata and file content through ApiService calls and reports the outcome
 * through callbacks instead of return values. checkFileKey runs queryFileMetadata, which requests
 * a file list and picks the entry whose key matches the requested name, then compares that entry's
 * token with the caller's key. fetchFile builds on checkFileKey and calls loadFileData to fetch
 * the JSON content only when a file was found but the key did not match. Each network callback
 * passes its raw value and error to a request helper, which turns the response body into a
 * QueryResult or FileResult. Failures are reported as error objects rather than thrown, and the
 * environment given at construction goes with every request.
 */
package app.configcheck;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.subventory.services.ApiService;
import com.bridabex.goops.subventory.services.MultiResultCallback;
import com.bridabex.goops.subventory.services.ResponseCallback;
import com.bridabex.goops.subventory.services.ServiceFactory;
import com.bridabex.goops.subventory.services.ServiceResponse;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.DateHelper;
import com.bridabex.goops.subventory.utilities.RequestType;
import com.bridabex.goops.subventory.utilities.ServiceError;
import com.bridabex.goops.subventory.utilities.ServiceException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CloudFileLoader {

    /**
     * Sent with every backend request so the calls use the dev or live setting that
     * CloudFileService picked.
     */
    private CloudFileService.Environment2 environment;

    CloudFileLoader(Context context, CloudFileService.Environment2 env){
        environment = env;
    }

    /**
     * Returns null unless all seven fields are present and both timestamps parse, so callers only
     * ever see complete records. The JSON "key" field becomes the id argument and "token" becomes
     * the key argument of the CloudFile constructor.
     */
    private CloudFile parseFile(JSONObject object){
        String id = object.optString("key", null);
        String name = object.optString("name", null);
        String filename = object.optString("fileName", null);
        String key = object.optString("token", null);
        String type = object.optString("type", null);
        Date createdAt = DateHelper.parseIso8601(object.optString("createdAt", null));
        Date updatedAt = DateHelper.parseIso8601(object.optString("updatedAt", null));

        if( id == null || name == null || filename == null || key == null || type == null
            || createdAt == null || updatedAt == null){
            return null;
        }

        return new CloudFile(id, name, type, key, filename, createdAt, updatedAt);
    }

    /**
     * Entries that are not JSON objects, or that lack a required field, are skipped without
     * notice, so the list can be shorter than the array or empty.
     */
    private ArrayList parseFiles(JSONArray ordersJson){

        ArrayList files = new ArrayList();

        for (int i = 0; i < ordersJson.length(); i++) {
            JSONObject objectJson = ordersJson.optJSONObject(i);
            if (objectJson != null) {
                CloudFile svFile = parseFile(objectJson);
                if (svFile != null) {
                    files.add(svFile);
                }
            }
        }

        return files;
    }

    /**
     * If building or reading the response throws, the error passed in is returned, and that error
     * is null when the transport reported none. In that case both fields of the result are null,
     * and queryFileMetadata falls through to "Invalid file query response". A body without a
     * "files" array gives error -1000.
     */
    private QueryResult requestFileList(Context context, ApiService apiService, Object data, ServiceException error){

        try {
            ServiceResponse response = apiService.buildRequest(context, data, error);

            JSONObject jsonObject = response.body;
            JSONArray filesJson = jsonObject.optJSONArray("files");
            if (filesJson != null) {
                return new QueryResult(filesJson, null);
            }
            return new QueryResult(null, new ServiceError(-1000, "Invalid file query JSON format. Unable to load"));
        } catch (Exception responseError) {
            return new QueryResult(null, error);
        }
    }

    /**
     * Accepts two body shapes: the file record nested under "data", or the record at the top
     * level. In both shapes a "file" object must hold the content.
     */
    private FileResult requestFileData(Context context, ApiService apiService, Object data, ServiceException error){

        try {
            ServiceResponse response  = apiService.buildRequest(context, data, error);

            // First retrieve the file data attribute of the top level json object
            JSONObject jsonObject = response.body.optJSONObject("data");
            // When "data" exists but is incomplete, the top-level shape is not tried and control
            // goes on to the status check below.
            if (jsonObject != null) {
                CloudFile file = parseFile(jsonObject);
                JSONObject fileJson = jsonObject.optJSONObject("file");
                if (file != null && fileJson != null) {
                    FileData fileData = new FileData(file, fileJson);
                    return new FileResult(fileData, null);
                }
            }
            else {
                CloudFile file = parseFile(response.body);
                JSONObject fileJson = response.body.optJSONObject("file");
                if (file != null && fileJson != null) {
                    FileData fileData = new FileData(file, fileJson);
                    return new FileResult(fileData, null);
                }
            }

            // File not found error
            int statusCode = response.status;
            // A status of 4 is reported as not found (-1005). Any other incomplete body is
            // reported as a format error (-1000).
            if (statusCode == 4) {
                return new FileResult(null, new ServiceError(-1005, "Cloud File not found"));
            }

            return new FileResult(null, new ServiceError(-1000, "Invalid file data JSON format. Unable to load"));
        } catch (Exception responseError) {
            return new FileResult(null, error);
        }
    }

    /**
     * Reports one of three outcomes: a CloudFile; (null, null) when the list parses but has no
     * match; or (null, error) on failure.
     */
    private void queryFileMetadata(final Context context, final String fileName, final ResponseCallback callback){

        AppLogger.logMessage("Query SV File Metadata: " + fileName);

        final ApiService apiService = ServiceFactory.createService(context, RequestType.COMMON);

        apiService.fetchOrders(context, fileName, null,null, null, environment, new ResponseCallback() {

            @Override
            public void onResult(Object value, Object error) {

                ServiceException svError = null;
                // Transport errors are wrapped so that requestFileList can hand them back if
                // reading the response throws.
                if (error != null) {
                    svError = new ServiceException(-1, error.toString());
                }
                QueryResult queryResult = requestFileList(context, apiService, value, svError);
                if (queryResult.error != null) {
                    callback.onResult(null, queryResult.error);
                    return;
                }
                if (queryResult.files != null) {
                    List<CloudFile> files = parseFiles(queryResult.files);
                    CloudFile file = null;
                    for (CloudFile qryFile : files) {
                        // The comparison ignores case, and the first match in list order wins.
                        if (qryFile.key.equalsIgnoreCase(fileName)) {
                            file = qryFile;
                            break;
                        }
                    }
                    if (file != null) {
                        callback.onResult(file, null);
                        return;
                    }
                    callback.onResult(null, null);
                    return;
                }
                callback.onResult(null, new ServiceError(-1000, "Invalid file query response"));
            }
        });
    }

    /**
     * Fetches the content for fileToken and reports a FileData or an error. A result that holds
     * neither is turned into error -1000.
     */
    private void loadFileData(final Context context, final String fileToken, final ResponseCallback callback){

        AppLogger.logMessage("Loading SV File Data: " + fileToken);

        final ApiService apiService = ServiceFactory.createService(context, RequestType.GOVENTORY);

        apiService.submitFeedback(context, fileToken, environment, new ResponseCallback() {

            @Override
            public void onResult(Object value, Object error) {

                ServiceException svError = null;
                if( error != null ) {
                    svError = new ServiceException(-1, error.toString());
                }
                FileResult fileResult = requestFileData(context, apiService, value, svError);
                if( fileResult.error != null) {
                    callback.onResult(null, fileResult.error);
                    return;
                }
                if( fileResult.data != null  ) {
                    callback.onResult(fileResult.data, null);
                    return;
                }

                callback.onResult(null, new ServiceError(-1000, "Invalid load file response"));
            }
        });
    }

    /**
     * Reports four results in this order: the exact-key flag, the CloudFile or null, the FileData
     * or null, and an error.
     */
    void fetchFile(final Context context, final String fileName, final String key, final MultiResultCallback callback){

        checkFileKey(context, fileName, key, new MultiResultCallback() {
            @Override
            public void onResults(Object... results) {
                final Boolean exactKey = (Boolean) results[0];
                final CloudFile file = (CloudFile) results[1];
                ServiceException error = (ServiceException) results[2];

                // Content is fetched only when the file exists and its token differs from key or
                // is empty. An exact match or a missing file reports null data together with the
                // metadata error. Note that loadFileData receives fileName here.
                if (file != null && !exactKey) {
                    loadFileData(context, fileName, new ResponseCallback() {
                        @Override
                        public void onResult(Object value, Object error) {
                            // The error reported here comes from the content load and replaces the
                            // metadata error.
                            FileData fileData = (value != null) ? (FileData) value : null;
                            callback.onResults(exactKey, file, fileData, error);
                        }
                    });
                }
                else {
                    callback.onResults(exactKey, file, null, error);
                }
            }
        });
    }

    /**
     * Reports three results: whether key equals the file's token ignoring case, the CloudFile or
     * null, and the metadata error.
     */
    void checkFileKey(final Context context, final String fileName, final String key, final MultiResultCallback callback){

        queryFileMetadata(context, fileName, new ResponseCallback() {
            @Override
            public void onResult(Object value, Object error) {
                final CloudFile file = (value != null) ? (CloudFile) value : null;

                if (file != null) {
                    String fileKey = file.token;
                    // A null or empty token counts as no match, so exactKey is false.
                    if (!TextUtils.isEmpty(fileKey)) {
                        // key is dereferenced here, so callers pass a non-null key whenever a file
                        // with a token can come back.
                        Boolean exactKey = key.equalsIgnoreCase(fileKey);
                        callback.onResults(exactKey, file, error);
                    }
                    else {
                        callback.onResults(false, file, error);
                    }
                }
                else {
                    callback.onResults(false, null, error);
                }
            }
        });
    }
}
