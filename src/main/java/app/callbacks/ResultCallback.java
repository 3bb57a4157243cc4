/*
 * Reports how an operation ended: success, or an error with a message.
 */
package app.callbacks;

public interface ResultCallback {

    void onSuccess();

    void onError(String message);

}
