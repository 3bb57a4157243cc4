package com.bridabex.goops.subventory.services;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Composes a Request from parameters and headers.
 */
public class RequestSerializer {
    private Map<String, String> headers;
    private Object parameters;


    /**
     * Private so that instances come only from serializer(). The header map starts empty, and
     * parameters stay null until set.
     */
    private RequestSerializer(){

        headers = new HashMap<>();
    }

    /**
     * Get an instance of RequestSerializer.
     * @return a new instance.
     */
    public static RequestSerializer serializer() {

        return new RequestSerializer();
    }

    /**
     * Store a value associated with a key.
     * @param value   the value.
     * @param key     the value's key.
     */
    public void setValue(String value, String key) {

        // Note the argument order is value, then key. A repeated key overwrites the earlier value.
        headers.put(key, value);
    }

    /**
     * Store a JSONObject we will use to serialize request parameters.
     * @param jsonObject   the object.
     */
    public void setParameters(JSONObject jsonObject) {

        this.parameters = jsonObject;
    }

    /**
     * Return the collected headers.
     * @return the collected headers.
     */
    public Map<String, String> getHeaders() {

        // Returns the live map, so later setValue calls show up in it.
        return headers;
    }

    /**
     * Returns the collected parameters.
     * @return the collected parameters.
     */
    public String getParameters() {
        // Null until setParameters is given a non-null JSONObject.
        if (parameters instanceof JSONObject) {
            return ((JSONObject)parameters).toString();
        } else {
            return null;
        }
    }

}
