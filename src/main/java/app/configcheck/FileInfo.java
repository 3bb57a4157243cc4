package app.configcheck;

/** Exposes a subset of the cloud file properties: name, type and token */
class FileInfo {

    private CloudFile file;

    /**
     * f must not be null, since every getter reads its fields; wrapFile checks for this.
     */
    FileInfo(CloudFile f){
        file = f;
    }

    public String getName(){
        return file.name;
    }

    public String getToken(){
        return file.token;
    }

    public String getType(){
        return file.type;
    }
}
