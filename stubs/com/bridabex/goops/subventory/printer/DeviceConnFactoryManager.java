// Stand-in for the gprinter SDK's connection manager (a device, not on Maven Central): see README.
// No printer is ever connected, so nothing is sent and there is no connected MAC address.
package com.bridabex.goops.subventory.printer;

public class DeviceConnFactoryManager {
    private static final DeviceConnFactoryManager manager = new DeviceConnFactoryManager();

    public static DeviceConnFactoryManager getDeviceConnFactoryManager() {
        return manager;
    }

    /** Whether any printer is connected. */
    public static boolean isConnected() {
        return false;
    }

    /** Whether the printer at macAddress is connected. */
    public static boolean isConnected(String macAddress) {
        return false;
    }

    /** The connected printer's MAC address, or null when none is connected. */
    public String getMacAddress() {
        return null;
    }

    /** Sends data to the connected printer; with none connected nothing is sent. */
    public void sendDataImmediately(byte[] data) {
    }
}
