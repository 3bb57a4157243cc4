/*
 * Pairs a file-query JSON array with an error; the query parser sets at most one of them.
 */
package com.bridabex.goops.subventory.loadconfiguration;

import org.json.JSONArray;

class JsonResponseResult {
    public JSONArray files;
    public Object error;

    JsonResponseResult(JSONArray files, Object error) {
        this.files = files;
        this.error = error;
    }
}
