package app.repository;

import java.util.Map;

public interface AppConfig {
    String getVersionName2();
    String getUserAgent();
    String getLocale();
    String getAuthToken();
    /**
     * getHeaders and getParameters give header names and their values.
     */
    Map<String, String> getHeaders();
    String getBaseUrl();
    String getRegion();
    Map<String, String> getParameters();
}
