/*
 * Public entry point that picks the backend environment from the app's test-mode preference and
 * forwards file checks to a CloudFileLoader. Its two calls adapt the loader's callback results for
 * callers. Each CloudFile is wrapped in a FileInfo, and checkFile also turns the loaded FileData
 * into JSON text.
 */
package app.configcheck;

import android.content.Context;

import com.bridabex.goops.subventory.services.MultiResultCallback;
import com.bridabex.goops.subventory.utilities.AppPreferences;
import com.bridabex.goops.subventory.utilities.ServiceException;

public final class CloudFileService {

    /**
     * Backend setting sent with every loader request; getName returns the lowercase label given to
     * each constant.
     */
    public enum Environment2 {

        dev("dev"),
        live("live");

        private String name;

        Environment2(String n){
            name=n;
        }

        public String getName(){
            return name;
        }
    }

    private CloudFileLoader loader;

    CloudFileService(Context context){

        // Test mode selects dev and any other mode selects live. The choice is fixed for the life
        // of this service.
        Environment2 env = Environment2.dev;
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        boolean testMode = appPreferences.isTestMode();
        if( !testMode ){
            env = Environment2.live;
        }

        loader = new CloudFileLoader(context, env);
    }

    private FileInfo wrapFile(CloudFile svFile){
        if( svFile == null ) return null;
        return new FileInfo(svFile);
    }

    /**
     * Any failure while serialising is reported as null text, which callers cannot tell apart from
     * having no data.
     */
    private String toJsonText(FileData fileData){
        if( fileData == null ) return null;
        try {
            return fileData.getJsonText();
        } catch (Exception error){
            return null;
        }
    }

    /**
     * Forwards to fetchFile and reports, in order, exactKey, a FileInfo or null, the content JSON
     * text or null, and the error.
     */
    void checkFile(Context context, String filter, final String fileKey, final MultiResultCallback callback){

        loader.fetchFile(context, filter, fileKey, new MultiResultCallback() {
            @Override
            public void onResults(Object... results) {
                Boolean exactKey = (Boolean) results[0];
                CloudFile file = (CloudFile) results[1];
                FileData data = (FileData) results[2];
                ServiceException error = (ServiceException) results[3];
                callback.onResults(exactKey, wrapFile(file), toJsonText(data), error);
            }
        });
    }

    /**
     * Handles metadata only: reports exactKey, a FileInfo or null, and the error, without loading
     * any content.
     */
    void queryFile(Context context, String filter, final String fileKey, final MultiResultCallback callback){

        loader.checkFileKey(context, filter, fileKey, new MultiResultCallback() {
            @Override
            public void onResults(Object... results) {
                Boolean exactKey = (Boolean) results[0];
                CloudFile f = (CloudFile) results[1];
                ServiceException error = (ServiceException) results[2];
                callback.onResults(exactKey, wrapFile(f), error);
            }
        });
    }
}
