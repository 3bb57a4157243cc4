/*
 * Holds one decoded service reply in public mutable fields; SubventoryService.buildRequest fills
 * body with the whole reply object, not just its "body" member.
 */
package com.bridabex.goops.subventory.services;

import org.json.JSONObject;

public class ServiceResponse {
    public int status;
    public String statusMessage;
    public JSONObject body;

    public ServiceResponse(int status, String statusMessage, JSONObject body) {
        this.status = status;
        this.statusMessage = statusMessage;
        this.body = body;
    }
}
