/*
 * Maps an interface type to scanner objects: All gives a BLE and a USB scanner, the other types
 * give one each. A null type throws at the switch.
 */
package com.starmicronics.starmgsio;

import android.content.Context;

import java.util.ArrayList;

abstract class ScannerFactory {
	static ArrayList createScanners(Context context, DeviceSearcher.InterfaceType interfaceType) {
		ArrayList scanners = new ArrayList();

		switch (interfaceType) {
			case All:
				scanners.add(new BleScanner(context));
				scanners.add(new UsbScanner(context));
				break;
			case BluetoothLowEnergy:
				scanners.add(new BleScanner(context));
				break;
			case USB:
				scanners.add(new UsbScanner(context));
				break;
		}

		return scanners;
	}
}
