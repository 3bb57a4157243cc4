package com.starmicronics.starmgsio;

/**
 * Callback interface for async device operations.
 */
interface CompletionCallback {

  /**
   * Called when the operation completes with a result.
   *
   * @param result The device callback result or error.
   */
  void onResult(DeviceCallback result);

  /**
   * Called when the operation completes.
   */
  void onComplete();
}
