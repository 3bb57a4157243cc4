/*
 * Callback that receives an error and a result object for an operation.
 */
package io.quarara;

public interface ResultCallback {

  void onResult(Error error, Object result);
}
