/*
 * Holds the seven metadata fields of a cloud file; SVFileService builds one only when every field
 * is present.
 */
package com.bridabex.goops.subventory.loadconfiguration;

import java.util.Date;

class SVFileMetadata {
    public String key;
    public String name;
    public String type;
    public String token;
    public String fileName;
    public Date createdAt;
    public Date updatedAt;

    /**
     * Argument order puts type and token before fileName; callers must pass them in that order.
     */
    SVFileMetadata(String key, String name, String type, String token, String fileName, Date createdAt, Date updatedAt) {
        this.key = key;
        this.name = name;
        this.type = type;
        this.token = token;
        this.fileName = fileName;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }
}
