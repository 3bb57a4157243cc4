package app.configcheck;

import java.util.Date;

/**
 * One file of the cloud file store, as a file query or load describes it: key is the file's
 * own key, token the key its data is loaded with.
 */
class CloudFile {

    public final String key;
    public final String name;
    public final String type;
    public final String token;
    public final String fileName;
    public final Date createdAt;
    public final Date updatedAt;

    CloudFile(String key, String name, String type, String token, String fileName, Date createdAt, Date updatedAt) {
        this.key = key;
        this.name = name;
        this.type = type;
        this.token = token;
        this.fileName = fileName;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }
}
