package com.starmicronics.starmgsio;

import android.content.Context;

/**
 * Creates USB or BLE connections from settings.
 */
abstract class ConnectionFactory {
  /**
   * Creates a connection for the provided settings.
   *
   * @param context  Application Context for USB and Bluetooth access.
   * @param settings Connection settings describing the interface and target.
   * @return Connection instance, or null when unsupported.
   */
  static Connection createConnection(Context context, ConnectionSettings settings) {
    Connection uc = null;
    switch (settings.getInterfaceType()) {
      case USB: {
        Transport tp = new UsbConnection2(context, settings);
        uc = new UsbConnection(tp);
        break;
      }

      case BLE: {
        uc = new BluetoothConnection(
                settings.getAddress(),
                context,
                settings.getModel()
        );
        break;
      }
    }

    return uc;
  }
}
