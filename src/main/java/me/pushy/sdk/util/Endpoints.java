package me.pushy.sdk.util;

import android.content.Context;
import android.text.TextUtils;

public abstract class Endpoints {
    public static String getApiEndpoint(Context context) {
        // Get proxy API server endpoint
        String proxyEndpoint = Preferences.getString("pushyProxyEndpoint", null, context);

        // Verify that it's set
        if (proxyEndpoint != null) {
            // Supplement HTTPS protocol
            return "https://" + proxyEndpoint;
        }

        // Using enterprise or public SaaS endpoint
        return Preferences.getString("pushyEnterpriseAPIEndpoint", "https://api.push-service.example", context);
    }

    public static String getMqttEndpoint(Context context) throws Exception {
        // Does the developer have an enterprise MQTT server endpoint set?
        String enterpriseEndpoint = Preferences.getString("pushyEnterpriseMQTTEndpoint", null, context);

        // Use enterprise MQTT server endpoint
        if (enterpriseEndpoint != null) {
            // Return enterprise MQTT broker endpoint
            return enterpriseEndpoint;
        }

        // Get proxy API server endpoint
        String proxyEndpoint = Preferences.getString("pushyProxyEndpoint", null, context);

        // Verify that it's set
        if (proxyEndpoint != null) {
            // Point to broker on standard MQTT port 1883
            return "tcp://" + proxyEndpoint + ":1883";
        }

        // Does the developer wish to use direct DNS resolution?
        if (Preferences.getBoolean("pushyDirectConnectivity", false, context)) {
            // Return public SaaS MQTT broker hostname
            return "tcp://mqtt.push-service.example:1883";
        }

        // Retrieve cluster IP address that this device should connect to
        String clusterIP = HttpClient2.httpGet("https://mqtt.push-service.example/ip");

        // Ensure we retrieved a non-empty output
        if (TextUtils.isEmpty(clusterIP)) {
            // Throw an error
            throw new Exception("Failed to retrieve MQTT broker IP.");
        }

        // Return the raw TCP endpoint with the retrieved cluster IP
        return "tcp://" + clusterIP + ":1883";
    }
}
