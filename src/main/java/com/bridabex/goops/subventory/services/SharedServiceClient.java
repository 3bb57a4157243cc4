package com.bridabex.goops.subventory.services;

import android.content.Context;

import com.bridabex.goops.subventory.loadconfiguration.SVCloudConfigService;
import com.bridabex.goops.subventory.utilities.SVError;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Provides a set of service methods that are shared among service clients.
 */
public abstract class SharedServiceClient {
    /**
     * A constant for the Orders subdomain.
     */
    public static final String ORDERS_SUBDOMAIN = "orders";
    /**
     * A constant for the Services subdomain.
     */
    public static final String SERVICES_SUBDOMAIN = "services";
    /**
     * A constant for the Standard HTTP scheme.
     */
    public static final String HTTP_SCHEME = "http";
    /**
     * A constant for the SSL HTTP scheme.
     */
    public static final String HTTPS_SCHEME = "https";

    /**
     * A setting type, ACCOUNT.
     */
    public static final String SERVICE_SETTINGS_TYPE_ACCOUNT = "account";
    /**
     * A setting type, STORE.
     */
    public static final String SERVICE_SETTINGS_TYPE_STORE = "store";
    /**
     * A setting type, BOTH.
     */
    public static final String SERVICE_SETTINGS_TYPE_BOTH = "both";

    /**
     * Gets the service's base URL.
     * @return   the base URL.
     */
    public abstract String getBaseUrl();

    //
    // Abstractions
    //

    /**
     * Signs in to the service.
     * @param context       the context.
     * @param email         the email.
     * @param password      the password.
     * @param storeKey      the user's store code for sign-in to zeK; may be nil for other services.
     * @param phoneNumber   phone number, cellular device ID, or UDID (for ZK); nullable (for API services).
     * @param userId        user ID; maybe nil if service does not support user ID.
     * @param completion    callback containing a map with the service's response JSON, service endpoints, and user credentials.
     */
    public abstract void signIn(Context context, String email, String password, String storeKey, String phoneNumber, String userId, RestServiceClient.CompletionHandler completion);

    /**
     * Loads zK store's list of inventory..
     * @param context       the context.
     * @param storeKey      the store code.
     * @param department    the department.
     * @param startDate    start date.
     * @param endDate      end date.
     * @param completion   a callback function.
     */
    public abstract void inventoryList(Context context, String storeKey, Integer department, Date startDate, Date endDate, RestServiceClient.CompletionHandler completion);

    /**
     * Uploads an inventory.
     * @param context         the context.
     * @param storeKey        the store code.
     * @param inventoryDate   the inventory date.
     * @param data            the inventory data to set
     * @param completion      a callback function.
     */
    public abstract void uploadInventory(Context context, String storeKey, String inventoryDate, JSONObject data, RestServiceClient.CompletionHandler completion);

    /**
     * Returns a URL for a named image.
     * @param context         the context.
     * @param imageName       the image name to set
     * @return                the associated URL.
     */
    public abstract String imageUrlString(Context context, String imageName);

    /**
     * Retrieves service settings.
     * @param context         the context.
     * @param storeKey        the store identifier (zK, nullable only for types ACCOUNT).
     * @param startDate       the settings start date.
     * @param endDate         the settings end date.
     * @param type            the settings type.
     * @param completion      a callback function.
     */
    public abstract void settings(Context context, String storeKey, Date startDate, Date endDate, String type, RestServiceClient.CompletionHandler completion);


    /**
     * Updates server-side service settings (ZeK only).
     * @param context       the context.
     * @param storeKey      the store identifier.
     * @param config        the configuration representing the settings to store.
     * @param diff          a dictionary that maps keys to objects.
     * @param completion    a callback function.
     */
    public abstract void saveSettings(Context context, String storeKey, JSONObject config, JSONObject diff, RestServiceClient.CompletionHandler completion);

    /**
     * Retrieves a list of tenants.  Note that this information is available BEFORE the user signs in.
     * @param context       the context.
     * @param completion    a callback function.
     */
    public abstract void tenants(Context context, RestServiceClient.CompletionHandler completion);

    /**
     * Get a list of stores.
     * @param context      the context.
     * @param completion   a callback function.
     */
    public abstract void listOfStores(Context context, RestServiceClient.CompletionHandler completion);

    /**
     * Clears server-side settings (ZeK only).
     *
     * @param context       the context.
     * @param type          must be ZeKServiceSettingsTypeBoth.
     * @param storeKey      the service requires the zK storeKey.
     * @param completion    a callback function.
     */
    public abstract void clearSettings(Context context, String type, String storeKey, RestServiceClient.CompletionHandler completion);

    /**
     * Returns a SubwayServiceResponse object containing the result of a response done from a REST call.
     * @param context         the context.
     * @param response        the response to set
     * @param error           the error to set
     * @return                the service response.
     */
    public abstract SubwayServiceResponse makeFromResponseObject(Context context, Object response, com.bridabex.goops.subventory.utilities.Error error);

    /**
     * Returns a JSONObject from a response object.
     * @param context         the context.
     * @param response        the response to set
     * @param statusCode      the status code.
     * @param error           the error to set
     * @return                the JSON object for the response.
     */
    public abstract JSONObject responseJSONFromObject(Context context, Object response, int statusCode, SVError error);

    /**
     * Returns a JSONObject from a response object for ZeK settings.
     * @param context         the context.
     * @param response        the response to set
     * @param statusCode      the status code.
     * @param error           the error to set
     * @return                the JSON object for the ZeK settings response.
     */
    public abstract JSONObject settingsResponseJSONFromObject(Context context, Object response, int statusCode, SVError error);


    /**
     * Returns a file with a given key.  (ZeK only.)
     * The completion parameter specifies a callback containing an immutable server response, together with an error.
     * @param context         the context.
     * @param key             the key to set
     * @param mode            the service mode.
     * @param completion      a callback function.
     */
    public abstract void getFileWithKey(Context context, String key, SVCloudConfigService.CloudServiceMode mode, RestServiceClient.CompletionHandler completion);

    /**
     * Updates a user's access rights.  Server permissions update only.
     * @param context         the context.
     * @param userId          the user id.
     * @param read            read permission.
     * @param write           write permission.
     * @param completion      a callback function.
     */
    public abstract void updateAccessRights(Context context, String userId, Boolean read, Boolean write, RestServiceClient.CompletionHandler completion);

    /**
     * Returns a list ZeK cloud files that satisfy a set of filter criteria. (ZeK only.)
     * The completion parameter specifies a callback containing an array of file info, together with an error.
     * @param context         the context.
     * @param storeKey        the key for a zK store.
     * @param filterKey       the zeK key.
     * @param startDate       the start date of the query.
     * @param endDate         the end date of the query.
     * @param mode            the service mode.
     * @param completion      a callback function.
     */
    public abstract void queryFiles(Context context, String storeKey, String filterKey, Date startDate, Date endDate, SVCloudConfigService.CloudServiceMode mode, RestServiceClient.CompletionHandler completion);


    /**
     * Default parameter adder.
     * @param context         the context.
     * @return                a dictionary containing default parameters.
     */
    Map<String, Object> defaultParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        // Whatever map RetrofitHelper returns is used, which need not be the one created above.
        params = RetrofitHelper.addDefaultParams(context, params);
        return params;
    }


    //
    // Utilities
    //

    /**
     * Returns a URL string for the service server, chosen by the configured server identifier.
     * <p>
     * The third parameter may be services, orders, or '' (blank).
     *
     * @param context      the context.
     * @param scheme       http or https.
     * @param subdomain    subdomain.
     * @return             a URL for the server.
     */
    private static String urlStringForZYServerWithScheme(Context context, String scheme, String subdomain) {
        String urlString;
        String zySubdomain;
        UserDefaultsHelper.ServerIdentifier idSrv = UserDefaultsHelper.getInstance(context).serverIdentifier();

        // The environment prefix is joined to the subdomain with no separator.
        if (idSrv.equals(UserDefaultsHelper.ServerIdentifier.Production)) {
            zySubdomain = "";
        } else if (idSrv.equals(UserDefaultsHelper.ServerIdentifier.Development)) {
            zySubdomain = "develop";
        } else if (idSrv.equals(UserDefaultsHelper.ServerIdentifier.QA)) {
            zySubdomain = "qa";
        } else {
            // Any other identifier is treated like Production.
            zySubdomain = "";
        }

        // Only Development switches to the development host; QA stays on the production host.
        if (zySubdomain.equalsIgnoreCase("develop")) {
            String format = "%s://%s%s.devhost.example/";
            urlString = String.format(format, scheme, zySubdomain, subdomain);
        } else {
            String format = "%s://%s%s.apphost.example/";
            urlString = String.format(format, scheme, zySubdomain, subdomain);
        }

        return urlString;
    }

    /**
     * Returns a secure URL string for the service server.
     * <p>
     * Potential subDomain values include *services* and *orders*.
     *
     * @param context   the context.
     * @param subDomain the subdomain.
     * @return a URL.
     */
    static String urlStringForSecureZYSubwayServiceWithSubDomain(Context context, String subDomain) {
        // Always https, whatever scheme constants exist.
        return urlStringForZYServerWithScheme(context, "https", subDomain);
    }

    /**
     * Returns a URL string for the service server with a path appended.
     *
     * @param context    the context.
     * @param scheme     the scheme.
     * @param subdomain  the subdomain.
     * @param path       the path appended to the server URL.
     * @return a URL for the server.
     */
    static String urlStringForZYServerWithScheme(Context context, String scheme, String subdomain, String path) {
        String zySubdomain = urlStringForZYServerWithScheme(context, scheme, subdomain);
        return zySubdomain.concat(path);
    }

    /**
     * Returns a secure Web URL string for the web server.
     *
     * @return a secure Web URL for the server.
     */
    public static String webSiteURLForSecureZYServer(Context context) {
        return webSiteURLForZYServerWithScheme(context, "https");
    }

    /**
     * Returns a Web URL string for the web server.  The development server always uses http.
     *
     * @param context context.
     * @param scheme  https or http.
     * @return a Web URL string.
     */
    private static String webSiteURLForZYServerWithScheme(Context context, String scheme) {
        String urlString;
        String zySubdomain;
        UserDefaultsHelper.ServerIdentifier idSrv = UserDefaultsHelper.getInstance(context).serverIdentifier();

        if (idSrv.equals(UserDefaultsHelper.ServerIdentifier.Production)) {
            zySubdomain = "www";
        } else if (idSrv.equals(UserDefaultsHelper.ServerIdentifier.Development)) {
            zySubdomain = "developorders";
            // Development overrides the requested scheme with http.
            scheme = "http";
        } else if (idSrv.equals(UserDefaultsHelper.ServerIdentifier.QA)) {
            zySubdomain = "qa";
        } else {
            // Any other identifier falls back to the Production host.
            zySubdomain = "www";
        }

        if (zySubdomain.equalsIgnoreCase("developorders")) {
            String format = "%s://%s.devhost.example/";
            urlString = String.format(format, scheme, zySubdomain);
        } else {
            String format = "%s://%s.apphost.example/";
            urlString = String.format(format, scheme, zySubdomain);
        }

        return urlString;
    }

}
