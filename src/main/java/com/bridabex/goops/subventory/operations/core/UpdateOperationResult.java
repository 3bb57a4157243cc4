/*
 * Holds a count and an optional error, converted to and from the JSON string carried in a
 * broadcast Intent.
 */
package com.bridabex.goops.subventory.operations.core;

import com.bridabex.goops.subventory.utilities.SVError;

import org.json.JSONObject;

public class UpdateOperationResult {
    public int count;
    public SVError error;

    public UpdateOperationResult(int count, SVError error) {
        this.count = count;
        this.error = error;
    }

    public UpdateOperationResult() {
    }

    /**
     * A result of count 3 with no error serializes as {"count":3}. JSON exceptions are swallowed,
     * leaving whatever fields were already added.
     */
    public String serialize() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("count", count);
            if (error != null) {
                jsonObject.put("code", error.code);
                jsonObject.put("description", error.description);
                jsonObject.put("localizedDescription", error.localizedDescription);
            }
        } catch (Exception e) {
        }
        return jsonObject.toString();
    }

    public void deserialize(String string) {
        try {
            final JSONObject jsonObject = new JSONObject(string);
            // A missing count reads as -1, and unparseable input leaves both fields unchanged.
            this.count = jsonObject.optInt("count", -1);
            // An error is rebuilt only when "code" is present, so a serialized result without an
            // error comes back with error still null.
            if (jsonObject.has("code")) {
                SVError error = new SVError();
                error.code = jsonObject.optInt("code", -1);
                error.description = jsonObject.optString("description");
                error.localizedDescription = jsonObject.optString("localizedDescription");
                this.error = error;
            }

        } catch (Exception e) {
        }
    }
}
