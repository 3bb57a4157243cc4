/*
 * Callback that receives a result message together with a loading flag.
 */
package app.connection;

public interface ResultCallback {

    void onResult(String message, boolean loading);

}
