package app.repository;

import java.util.Map;

public interface AppConfig {
    String getVersionName2();
    String getUserAgent();
    String getLocale();
    String getAuthToken();
    /**
     * getHeaders and getParameters return raw Maps; entry types are unchecked.
     */
    Map getHeaders();
    String getBaseUrl();
    String getRegion();
    Map getParameters();
}
