/*
 * Facade over SVFileService that chooses the dev or live cloud mode from user defaults once, at
 * construction, and converts service results for callers. Service callbacks arrive as positional
 * Object arrays; this class casts them, wraps metadata in SVCloudConfigFile and turns an SVFile
 * into its JSON string before passing the same positions on.
 */
package com.bridabex.goops.subventory.loadconfiguration;

import android.content.Context;

import com.bridabex.goops.subventory.services.RestServiceClient;
import com.bridabex.goops.subventory.utilities.Error;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;

public final class SVCloudConfigService {
    private SVFileService fileService;

    /**
     * Mode handed to SVFileService and from there to the query and download requests.
     */
    public enum CloudServiceMode {
        dev("dev"),
        live("live");

        private String value;

        private CloudServiceMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    SVCloudConfigService(Context context) {
        // getCloudMode true selects dev and false selects live; a later change to the setting does
        // not affect this instance.
        SVCloudConfigService.CloudServiceMode mode = UserDefaultsHelper.getInstance(context).getCloudMode() ? SVCloudConfigService.CloudServiceMode.dev : SVCloudConfigService.CloudServiceMode.live;
        fileService = new SVFileService(context, mode);
    }

    /**
     * Callback receives (Boolean tokensAreEqual, SVCloudConfigFile or null, String file JSON or
     * null, Error). The JSON is non-null only when a download ran, which happens only when tokens
     * differed.
     */
    void checkFileDataWithKey(Context context, String fileKey, final String localToken, final RestServiceClient.CompletionHandlerDynamicParams callback) {
        fileService.checkFileWithKey(context, fileKey, localToken, new RestServiceClient.CompletionHandlerDynamicParams() {
            @Override
            public void callback(Object... values) {
                Boolean tokensAreEqual = (Boolean) values[0];
                SVFileMetadata fileMetadata = (SVFileMetadata) values[1];
                SVFile file = (SVFile) values[2];
                Error error = (Error) values[3];
                callback.callback(tokensAreEqual, cloudConfigFileFromFileMetadata(fileMetadata), fileDataWithFile(file), error);
            }
        });
    }

    /**
     * Metadata only, no download: the callback receives (tokensAreEqual, SVCloudConfigFile or
     * null, Error).
     */
    void loadFileWithKey(Context context, String fileKey, final String localToken, final RestServiceClient.CompletionHandlerDynamicParams callback) {
        fileService.loadFileMetadataWithKey(context, fileKey, localToken, new RestServiceClient.CompletionHandlerDynamicParams() {
            @Override
            public void callback(Object... values) {
                Boolean tokensAreEqual = (Boolean) values[0];
                SVFileMetadata fileMetadata = (SVFileMetadata) values[1];
                Error error = (Error) values[2];
                callback.callback(tokensAreEqual, cloudConfigFileFromFileMetadata(fileMetadata), error);
            }
        });
    }

    void loadAppSettingsWithCompletion(Context context, RestServiceClient.CompletionHandler completion) {
        fileService.loadAppSettingsWithCompletion(context, completion);
    }

    private SVCloudConfigFile cloudConfigFileFromFileMetadata(SVFileMetadata fileMetadata) {
        return (fileMetadata == null ? null : new SVCloudConfigFile(fileMetadata));
    }

    /**
     * Returns null for a null file or when data() throws, after printing the stack trace.
     */
    private String fileDataWithFile(SVFile file) {
        String data = null;
        if (file != null) {
            try {
                data = file.data();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }
}
