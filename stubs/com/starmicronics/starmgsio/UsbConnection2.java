// Stand-in for the Star scale SDK's USB transport (a device; the SDK is not on Maven Central): see README
package com.starmicronics.starmgsio;

import android.content.Context;

/**
 * The USB line to a scale. No scale is attached here: opening finds no device, reads return
 * nothing, and closing always succeeds.
 */
class UsbConnection2 implements Transport {

  UsbConnection2(Context context, ConnectionSettings settings) {
  }

  /** The key a USB device is found and opened under: its device name. */
  static String deviceKey(String deviceName) {
    return deviceName;
  }

  @Override
  public void open(TransportCallback callback) {
    callback.onResult(this, TransportResult.RESULT_NOT_FIND_DEVICE);
  }

  @Override
  public void close(TransportCallback callback) {
    callback.onResult(this, TransportResult.RESULT_SUCCESS);
  }

  @Override
  public int read(byte[] buffer, int offset, int length, int timeout) {
    return 0;
  }
}
