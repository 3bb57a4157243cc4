/*
 * Bundles a service reply's status code, status message and JSON data in public fields set by the
 * constructor.
 */
package com.bridabex.goops.subventory.services;

import org.json.JSONObject;

public class SubwayServiceResponse {
    public int statusCode;
    public String statusMessage;
    public JSONObject json;
    public SubwayServiceResponse(int code, String message, JSONObject data){
        this.statusCode = code;
        this.statusMessage = message;
        this.json = data;
    }


}
