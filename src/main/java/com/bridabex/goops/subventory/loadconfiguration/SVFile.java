/*
 * Pairs downloaded file metadata with the file's JSON body; data() returns that body as compact
 * JSON text.
 */
package com.bridabex.goops.subventory.loadconfiguration;

import org.json.JSONObject;

class SVFile {
    SVFileMetadata metadata;
    JSONObject json;

    SVFile(SVFileMetadata metadata, JSONObject json) {
        this.metadata = metadata;
        this.json = json;
    }

    public String data() throws Exception {
        return json.toString();
    }
}
