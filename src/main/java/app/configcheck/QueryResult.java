/*
 * Holds a file-list request outcome, either the raw files array or an error, with at most one set.
 */
package app.configcheck;

import org.json.JSONArray;

class QueryResult {

    public JSONArray files;
    public Object error;

    QueryResult(JSONArray f, Object e){
        files = f;
        error = e;
    }
}
