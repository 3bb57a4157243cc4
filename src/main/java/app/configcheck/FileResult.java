/*
 * Holds a content request outcome, either a FileData or an error, with at most one set.
 */
package app.configcheck;

class FileResult {

    public FileData data;
    public Object error;

    FileResult(FileData data, Object error){
        this.data = data;
        this.error = error;
    }
}
