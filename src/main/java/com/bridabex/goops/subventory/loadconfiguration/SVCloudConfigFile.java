/*
 * Read-only view over SVFileMetadata handed to callers of SVCloudConfigService; each getter reads
 * straight from the wrapped object, which is stored by reference, so later changes to its public
 * fields show through.
 */
package com.bridabex.goops.subventory.loadconfiguration;

import java.util.Date;

class SVCloudConfigFile {
    private SVFileMetadata fileMetadata;

    SVCloudConfigFile(SVFileMetadata fileMetadata) {
        this.fileMetadata = fileMetadata;
    }

    public String getKey() {
        return fileMetadata.key;
    }

    public String getName() {
        return fileMetadata.name;
    }

    public String getFileName() {
        return fileMetadata.fileName;
    }

    public String getToken() {
        return fileMetadata.token;
    }

    public String getType() {
        return fileMetadata.type;
    }

    public Date getDateCreated() {
        return fileMetadata.createdAt;
    }

    public Date getDateModified() {
        return fileMetadata.updatedAt;
    }

}
