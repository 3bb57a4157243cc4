/*
 * Finds BLE scales by scanning advertisements and reporting each accepted device through a
 * DeviceCallback. onResult starts one low-latency scan when none is running and Bluetooth is
 * ready, and onComplete clears the listener and stops the scan. A non-null leScanner marks a
 * running scan, and both methods change it under the instance lock. Each scan result must carry a
 * device address and name and advertise a known scale service UUID. It is then wrapped in
 * ConnectionSettings, added to devices and posted to the listener on the main thread.
 */
package com.starmicronics.starmgsio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import java.util.ArrayList;

class BleScanner implements CompletionCallback {
	private Context context;
	private DeviceCallback listener;
	private BluetoothLeScanner leScanner;
	private ArrayList devices;

	BleScanner(Context context) {
		this.context = context;
	}

	@Override
	public void onComplete() {
		synchronized (this) {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			if (null == leScanner)
				return;


            // The listener is cleared first so that runnables already queued by notifyListener
            // find null and drop their result.
            listener = null;
            // stopScan is called only while Bluetooth is ready, but leScanner is cleared in every
            // case so a later onResult can start a fresh scan.
            if (BluetoothSupport.isBluetoothReady(context, adapter)) {
				leScanner.stopScan(scanCallback);
			}

			leScanner = null;
		}
	}

	@Override
	public void onResult(DeviceCallback callback) {
		synchronized (this) {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			// A second call during a running scan is ignored and keeps the first callback; if
			// Bluetooth is not ready, no scan starts and the callback is never called.
			if (null != leScanner || !BluetoothSupport.isBluetoothReady(context, adapter))
				return;

			// The list is emptied at each start, so devices found in an earlier search are
			// reported again.
			if (null == devices)
				devices = new ArrayList();
			else
				devices.clear();

			listener = callback;

			ScanSettings settings = new ScanSettings.Builder()
					.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
					.build();

			leScanner = adapter.getBluetoothLeScanner();

			// With a null filter list every advertisement is delivered, and the model check in
			// findScaleModel does the filtering.
			leScanner.startScan(null, settings, scanCallback);
		}
	}

	private final ScanCallback scanCallback = new ScanCallback() {
		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			if (!isValidResult(result)) return;

			BluetoothDevice device = result.getDevice();
			String address = device.getAddress();
			String name = device.getName();
			final ScaleModel2 model = findScaleModel(result);

			if (model == ScaleModel2.INVALID) {
				return;
			}

            // check if device already in list
            for (Object deviceObj : devices) {
                ConnectionSettings dev = (ConnectionSettings)deviceObj;
                if (address.equalsIgnoreCase(dev.getName()))
                    return;
            }

            // new scale
            final ConnectionSettings connectionSettings = new MutableConnectionSettings.MutableSettingsBuilder()
                    .withBleAndModel(address, name, model)
                    .build();
            devices.add(connectionSettings);
            notifyListener(connectionSettings);
		}
	};

	/**
	 * Walks the advertised service UUIDs in order and returns the first that matches; for each
	 * UUID MGS is tried before MGTS. It returns INVALID when there is no scan record, no UUID list
	 * or no match.
	 */
	private ScaleModel2 findScaleModel(ScanResult result) {
		if (result == null || result.getScanRecord() == null || result.getScanRecord().getServiceUuids() == null) {
			return ScaleModel2.INVALID;
		}

		for (ParcelUuid parcelUuid : result.getScanRecord().getServiceUuids()) {
			if (ScaleModel2.MGS.matchesServiceUuid(parcelUuid.getUuid().toString())) {
				return ScaleModel2.MGS;
			} else if (ScaleModel2.MGTS.matchesServiceUuid(parcelUuid.getUuid().toString())) {
				return ScaleModel2.MGTS;
			}
		}

		return ScaleModel2.INVALID;
	}

	private void notifyListener(final ConnectionSettings connectionSettings) {
		synchronized (this) {
			if (null != listener) {
				// Posting to the main-looper handler makes onDeviceFound run on the main thread,
				// while the scan callback returns at once.
				handler.post(new Runnable() {
					@Override
					public void run() {
						// the search may have been stopped before this runs
						if (null != listener) {
							listener.onDeviceFound(connectionSettings);
						}
					}
				});
			}
		}
	}

	private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Advertisements without a device name are dropped here, along with those lacking a device or
     * address.
     */
    private boolean isValidResult(ScanResult result) {
        if (result == null) {
            return false;
        }

        final BluetoothDevice device = result.getDevice();
        final boolean hasPreconditions = device != null && device.getAddress() != null && device.getName() != null;

        return hasPreconditions;
    }
}
