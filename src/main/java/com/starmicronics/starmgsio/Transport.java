package com.starmicronics.starmgsio;

/**
 * Transport layer abstraction used by {@link UsbConnection}.
 */
interface Transport {

  /**
   * Result codes for transport operations.
   */
  enum TransportResult {
    RESULT_SUCCESS,
    RESULT_NOW_CONNECTING,
    RESULT_ALREADY_OPENED,
    RESULT_NOT_FIND_DEVICE,
    RESULT_FAILED,
    RESULT_NOT_GRANTED_PERMISSION,
    RESULT_UNKNOWN_ERROR
  }

  /**
   * Callback for transport results.
   */
  interface TransportCallback {
    /**
     * @param transport The transport instance.
     * @param result    The operation result.
     */
    void onResult(Transport transport, TransportResult result);
  }

  /**
   * Opens the transport.
   */
  void open(TransportCallback callback);

  /**
   * Closes the transport.
   */
  void close(TransportCallback callback);

  /**
   * Reads data from the transport.
   */
  int read(byte[] buffer, int offset, int length, int timeout);
}
