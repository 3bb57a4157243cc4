// Stand-in for the Star scale SDK's Bluetooth LE connection (a device; the SDK is not on Maven Central): see README
package com.starmicronics.starmgsio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A Bluetooth LE scale. No scale answers here: connecting reports "not available" and
 * disconnecting "not connected", each on the main thread as the USB connection does.
 */
class BluetoothConnection extends Connection {
  BluetoothConnection(String address, Context context, ScaleModel2 model) {
  }

  @Override
  public void connect(final ConnectionListener listener) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        listener.onConnectResult(BluetoothConnection.this, CONNECT_NOT_AVAILABLE);
      }
    });
  }

  @Override
  public void disconnect() {
  }
}
