/*
 * Defines the abstract contract for backend calls: building requests, store settings, device
 * registration, order and report fetching, notification preferences, feedback, and response
 * processing. The asynchronous operations report back through a ResponseCallback. A static helper
 * resolves the orders base URL from the current server environment, and concrete subclasses supply
 * every other operation.
 */
package com.bridabex.goops.subventory.services;

import android.content.Context;

import app.configcheck.CloudFileService;

import com.bridabex.goops.manager.ServerEnvironments;
import com.bridabex.goops.subventory.utilities.ServiceError;
import com.bridabex.goops.subventory.utilities.ServiceException;

import java.util.Date;

import org.json.JSONObject;

public abstract class ApiService {
    public static final String HTTPS_SCHEME = "https";

    /**
     * Accepts only the "https" scheme together with the "orders" sub domain and throws
     * IllegalArgumentException for anything else. The URL itself comes from the current server
     * environment, so the context argument does not change the result. A null scheme, or a null
     * sub domain with "https", fails inside equals with a NullPointerException instead.
     */
    private static String resolveUrl(Context context, String scheme, String subDomain) {

        if (!scheme.equals(HTTPS_SCHEME) || !subDomain.equals("orders")) {
            throw new IllegalArgumentException("scheme: " + scheme + " and/or sub domain: " + subDomain + " not supported");
        }
        return ServerEnvironments.getCurrentEnvironment().getZyBaseUrl();
    }

    public static final String ORDERS_SUBDOMAIN = "orders";

    /**
     * The scheme is fixed to HTTPS_SCHEME, so only ORDERS_SUBDOMAIN passes; for example, a sub
     * domain of "reports" throws IllegalArgumentException.
     */
    public static String getOrdersUrl(Context context, String subDomain) {
        return resolveUrl(context, HTTPS_SCHEME, subDomain);
    }

    public static final String SERVICE_SETTINGS_TYPE_BOTH = "both";
    public static final String SERVICE_SETTINGS_TYPE_STORE = "store";

    public abstract ServiceResponse buildRequest(Context context, final Object taskObject, ServiceException se);

    public abstract void updateSettings(Context context, String storeKey, JSONObject generalSettings, JSONObject notificationsSettings, final ResponseCallback responseCallback);

    public abstract void loadServiceSettings(Context context, final ResponseCallback responseCallback);

    public abstract void registerDevice(Context context, String storeKey, String publicKey, String token, String oser, final String appVersion, final ResponseCallback responseCallback);

    public abstract void fetchOrders(Context context, String storeKey, String ordersUrl, Date from, Date to, CloudFileService.Environment2 env, final ResponseCallback responseCallback);

    public abstract void fetchReport(Context context, String storeKey, Date fromDate, Date toDate, String reportKey, final ResponseCallback responseCallback);

    public abstract void setNotificationPreferences(Context baseContext, String email, Boolean adminEmails, Boolean orderNotifications, final ResponseCallback responseCallback);

    public abstract void submitFeedback(Context context, String feedbackMessage, CloudFileService.Environment2 environment, final ResponseCallback responseCallback);

    public abstract JSONObject processResponse(Context context, Object url, int code, ServiceError httpError);

    public abstract JSONObject processResult(Context context, Object urlResult, int code, ServiceError httpError);
}
