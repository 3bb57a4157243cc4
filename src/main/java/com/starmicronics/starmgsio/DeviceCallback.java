/*
 * Receives the connection settings of each device found during a search.
 */
package com.starmicronics.starmgsio;

public abstract class DeviceCallback {
	public abstract void onDeviceFound(ConnectionSettings connectionSettings);
}
