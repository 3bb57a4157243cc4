/*
 * Talks to the cloud file endpoints through SharedServiceClient and turns raw responses into
 * SVFileMetadata, SVFile and AppSettings. Metadata lookups query files by key with the COMMON
 * header, while downloads fetch one file with the GOVENTORY header; both pass the mode set at
 * construction. Each raw response goes through makeFromResponseObject and into a result pair
 * holding data or an error. checkFileWithKey chains the two, loading metadata, comparing tokens
 * and downloading only on a mismatch. Codes used here: -1000 for malformed responses, -1005 for a
 * missing cloud file, -1001 for missing AppSettings.
 */
package com.bridabex.goops.subventory.loadconfiguration;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.subventory.services.RestServiceClient;
import com.bridabex.goops.subventory.services.SharedServiceClient;
import com.bridabex.goops.subventory.services.SubwayServiceResponse;
import com.bridabex.goops.subventory.services.ZYServiceClient;
import com.bridabex.goops.subventory.settings.AppSettings;
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier;
import com.bridabex.goops.subventory.utilities.DateHelper;
import com.bridabex.goops.subventory.utilities.Error;
import com.bridabex.goops.subventory.utilities.SVError;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

class SVFileService {
    /**
     * Fixed at construction; the Context argument is not stored.
     */
    private SVCloudConfigService.CloudServiceMode mode;

    SVFileService(Context context, SVCloudConfigService.CloudServiceMode mode) {
        this.mode = mode;
    }

    /**
     * Returns the files array with no error, SVError -1000 if the array is absent, or, when
     * parsing throws, the incoming transport error, which may be null and then leaves both fields
     * null.
     */
    private JsonResponseResult fileQueryResponseWithOperation(Context context, SharedServiceClient service, Object responseObject, Error error) {
        JSONArray files = null;
        try {
            SubwayServiceResponse serviceResponse = service.makeFromResponseObject(context, responseObject, error);
            files = serviceResponse.json.optJSONArray("files");
            if (files != null) {
                return new JsonResponseResult(files, null);
            } else {
                return new JsonResponseResult(null, new SVError(-1000, "Invalid file query JSON format. Unable to load"));
            }
        } catch (Exception e) {
            return new JsonResponseResult(null, error);
        }
    }

    /**
     * Accepts metadata fields and a file object either inside a data object or at the top level. A
     * result needs both valid metadata and a file object; otherwise statusCode 4 maps to -1005 and
     * anything else to -1000. If parsing throws, the passed-in transport error is returned,
     * possibly null.
     */
    private FileResponseResult fileResponseWithOperation(Context context, SharedServiceClient service, Object responseObject, Error error) {
        try {
            SubwayServiceResponse serviceResponse = service.makeFromResponseObject(context, responseObject, error);
            JSONObject dataJson = serviceResponse.json.optJSONObject("data");
            JSONObject internalFileJson;
            SVFileMetadata fileMetadata;
            if (dataJson != null) { // File wrapped in a "data" object
                fileMetadata = fileMetadataFromJSON(dataJson);
                internalFileJson = dataJson.optJSONObject("file");
                if (fileMetadata != null && internalFileJson != null) {
                    SVFile file = new SVFile(fileMetadata, internalFileJson);
                    return new FileResponseResult(file, null);
                }
            } else { // File at the top level of the response
                fileMetadata = fileMetadataFromJSON(serviceResponse.json);
                internalFileJson = serviceResponse.json.optJSONObject("file");
                if (fileMetadata != null && internalFileJson != null) {
                    SVFile file = new SVFile(fileMetadata, internalFileJson);
                    return new FileResponseResult(file, null);
                }
            }
            if (serviceResponse.statusCode == 4)
                return new FileResponseResult(null, new SVError(-1005, "Cloud File not found"));
            else
                return new FileResponseResult(null, new SVError(-1000, "Invalid file data JSON format. Unable to load"));
        } catch (Exception ex) {
            return new FileResponseResult(null, error);
        }
    }

    /**
     * Skips entries that are not objects or lack a required field, so the list may be shorter than
     * the array.
     */
    private ArrayList<SVFileMetadata> fileMetadataListFromJSONArray(JSONArray inputArray) {
        ArrayList<SVFileMetadata> fileMetadata = new ArrayList<>();
        for (int i=0; i<inputArray.length(); i++) {
            JSONObject json = inputArray.optJSONObject(i);
            if (json != null) {
                SVFileMetadata fileMeta = fileMetadataFromJSON(json);
                if (fileMeta != null) {
                    fileMetadata.add(fileMeta);
                }
            }
        }
        return fileMetadata;
    }

    /**
     * All seven fields are required; a missing string or a date for which DateHelper returns null
     * yields null rather than partial metadata.
     */
    private SVFileMetadata fileMetadataFromJSON(JSONObject json) {
        String key = json.optString("key", null);
        String name = json.optString("name", null);
        String fileName = json.optString("fileName", null);
        String token = json.optString("token", null);
        String type = json.optString("type", null);
        Date createdAt = DateHelper.dateFromISO8601String(json.optString("createdAt", null));
        Date updatedAt = DateHelper.dateFromISO8601String(json.optString("updatedAt", null));

        if (key == null || name == null || fileName == null || token == null || type == null || createdAt == null || updatedAt == null)
            return null;

        return new SVFileMetadata(key, name, type, token, fileName, createdAt, updatedAt);
    }

    /**
     * Reports (metadata, null) for a match, (null, error) on failure, and (null, null) when the
     * query succeeded but no entry has this key.
     */
    private void loadFileMetadataWithKey(final Context context, final String key, final RestServiceClient.CompletionHandler completion) {
        final SharedServiceClient service = ZYServiceClient.currentService(context, CommonHeaderIdentifier.HeaderType.COMMON);
        service.queryFiles(context, key, null, null, null, mode, new RestServiceClient.CompletionHandler() {
            @Override
            public void callback(Object responseObject, Object error) {
                Error err = null;
                // Transport errors are wrapped with code -1 and handed to the parser, which
                // returns them if the response cannot be read.
                if (error != null) {
                    err = new Error(-1, error.toString());
                }
                JsonResponseResult jsonResponseResult = fileQueryResponseWithOperation(context, service, responseObject, err);
                if (jsonResponseResult.error != null) {
                    completion.callback(null, jsonResponseResult.error);
                } else if (jsonResponseResult.files != null) {
                    ArrayList<SVFileMetadata> fileMetadata = fileMetadataListFromJSONArray(jsonResponseResult.files);
                    SVFileMetadata foundItem = null;
                    for (SVFileMetadata metadata : fileMetadata) {
                        // Keys are compared ignoring case, and the first match wins if several
                        // entries share a key.
                        if (metadata.key.equalsIgnoreCase(key)) {
                            foundItem = metadata;
                            break;
                        }
                    }
                    if (foundItem != null) {
                        completion.callback(foundItem, null);
                    } else  {
                        completion.callback(null, null);
                    }
                }
                else {
                    // Reached when the parser threw with no transport error, leaving both result
                    // fields null.
                    completion.callback(null, new SVError(-1000, "Invalid file query response"));
                }
            }
        });
    }

    /**
     * Adds a token check to the lookup and calls back with (Boolean tokensAreEqual, metadata or
     * null, error). tokensAreEqual is false when metadata is missing or its token is empty, so
     * those cases look out of date; otherwise localToken is compared to the remote token ignoring
     * case.
     */
    void loadFileMetadataWithKey(final Context context, final String key, final String localToken, final RestServiceClient.CompletionHandlerDynamicParams completion) {
        loadFileMetadataWithKey(context, key, new RestServiceClient.CompletionHandler() {
            @Override
            public void callback(Object responseObject, Object error) {
                SVFileMetadata fileMetadata = null;
                if (responseObject != null) {
                    fileMetadata = (SVFileMetadata) responseObject;
                }
                String remoteToken = null;
                if (fileMetadata != null) {
                    remoteToken = fileMetadata.token;
                    if (TextUtils.isEmpty(remoteToken)) {
                        completion.callback(false, fileMetadata, error);
                    } else {
                        completion.callback(localToken.equalsIgnoreCase(remoteToken), fileMetadata, error);
                    }
                } else {
                    completion.callback(false, null, error);
                }
            }
        });
    }

    /**
     * Downloads one file by key and reports (SVFile, null) or (null, error); the last branch
     * covers a parser exception with no transport error.
     */
    private void loadFileWithKey(final Context context, final String key, final RestServiceClient.CompletionHandler completion) {
        final SharedServiceClient service = ZYServiceClient.currentService(context, CommonHeaderIdentifier.HeaderType.GOVENTORY);
        service.getFileWithKey(context, key, mode, new RestServiceClient.CompletionHandler() {
            @Override
            public void callback(Object responseObject, Object error) {
                Error err = null;
                if (error != null) {
                    err = new Error(-1, error.toString());
                }
                FileResponseResult jsonResponseResult = fileResponseWithOperation(context, service, responseObject, err);
                if (jsonResponseResult.error != null) {
                    completion.callback(null, jsonResponseResult.error);
                } else if (jsonResponseResult.file != null) {
                    completion.callback(jsonResponseResult.file, null);
                } else {
                    completion.callback(null, new SVError(-1000, "Invalid load file response"));
                }
            }
        });
    }

    /**
     * Callback receives (tokensAreEqual, metadata, SVFile or null, error). When a download runs,
     * the error passed on is the download's, not the metadata lookup's.
     */
    void checkFileWithKey(final Context context, final String key, final String localToken, final RestServiceClient.CompletionHandlerDynamicParams callback) {
        loadFileMetadataWithKey(context, key, localToken, new RestServiceClient.CompletionHandlerDynamicParams() {
            @Override
            public void callback(Object... values) {
                final Boolean tokensAreEqual = (Boolean) values[0];
                final SVFileMetadata fileMetadata = (SVFileMetadata) values[1];
                Error error = (Error) values[2];
                // Download the file only when the cloud token differs from the local one
                if (fileMetadata != null && !tokensAreEqual) {
                    loadFileWithKey(context, key, new RestServiceClient.CompletionHandler() {
                        @Override
                        public void callback(Object responseObject, Object error) {
                            SVFile file = null;
                            if (responseObject != null) {
                                file = (SVFile) responseObject;
                            }
                            callback.callback(tokensAreEqual, fileMetadata, file, error);
                        }
                    });
                } else {
                    callback.callback(tokensAreEqual, fileMetadata, null, error);
                }
            }
        });
    }

    /**
     * Downloads the file keyed AppSettings and builds AppSettings from its file JSON. A -1005
     * not-found error becomes SVError -1001; other errors pass through unchanged.
     */
    void loadAppSettingsWithCompletion(final Context context, final RestServiceClient.CompletionHandler completion) {
        loadFileWithKey(context, "AppSettings", new RestServiceClient.CompletionHandler() {
            @Override
            public void callback(Object responseObject, Object error) {
                SVFile file = null;
                if (responseObject != null) {
                    file = (SVFile) responseObject;
                }
                if (file != null) {
                    AppSettings appSettings = appSettingsFromJSON(file.json);
                    completion.callback(appSettings, null);
                } else {
                    if (error != null) {
                        Error serviceError = (Error) error;
                        if (serviceError.code == -1005) // If CLOUD_FILE_NOT_FOUND
                            completion.callback(null, new SVError(-1001, "AppSettings not found in cloud!"));
                        else
                            completion.callback(null, error);
                    } else {
                        completion.callback(null, error);
                    }
                }
            }
        });
    }

    private AppSettings appSettingsFromJSON(JSONObject jsonObject) {
        return new AppSettings(jsonObject);
    }

}
