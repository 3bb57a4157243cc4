/*
 * Pairs a parsed CloudFile record with the raw "file" JSON object that holds its content.
 */
package app.configcheck;

import org.json.JSONObject;

class FileData {

    CloudFile file;
    JSONObject json;

    FileData(CloudFile f, JSONObject j){
        file=f;
        json=j;
    }

    public String getJsonText(){
        return json.toString();
    }
}
