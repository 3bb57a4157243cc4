/*
 * Public entry point for discovery. The constructor builds the scanners for the chosen interface
 * type, startSearch hands the same callback to each of them, and stopSearch ends each one.
 * getStatusOf builds a Connection for settings that a search reported.
 */
package com.starmicronics.starmgsio;

import android.content.Context;

import java.util.ArrayList;

public class DeviceSearcher {
	private Context context;
	private ArrayList scanners;

	public DeviceSearcher(Context context, InterfaceType interfaceType) {
		this.context = context;

		scanners = ScannerFactory.createScanners(context, interfaceType);

	}

	public void startSearch(DeviceCallback callback) {
        for (Object scannerObj : scanners) {
            CompletionCallback scanner = (CompletionCallback)scannerObj;
			scanner.onResult(callback);
		}
	}

		/**
		 * Scans started by startSearch keep running until this is called.
		 */
		public void stopSearch() {
        for (Object scannerObj : scanners) {
            CompletionCallback scanner = (CompletionCallback)scannerObj;
            scanner.onComplete();
		}
	}

	public Connection getStatusOf(ConnectionSettings connectionSettings) {
		return ConnectionFactory.createConnection(context, connectionSettings);
	}

	public enum InterfaceType {
		BluetoothLowEnergy,
		USB,
		All
	}
}
