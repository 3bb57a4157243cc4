package com.starmicronics.starmgsio;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Finds USB scales by polling on a background thread. onResult starts a thread that every 500 ms
 * walks the attached devices and keeps those with interfaces and a matching vendor and product ID.
 * On Android 10 and later it first obtains permission for each one. Each new device is reported to
 * the callback on the main thread. onComplete asks the thread to stop and cancels any permission
 * wait; the devices list is guarded by its own lock and emptied when a new search starts.
 */
class UsbScanner implements CompletionCallback {

	private Context context;
	private ArrayList devices;
	private StoppableThread scanThread;
	private UsbPermissionHelper permissionHelper;

	UsbScanner(Context context) {
		devices = new ArrayList();
		scanThread = null;
		permissionHelper = null;
		this.context = context;
	}

	@Override
	public void onComplete() {
		// Only a started search is stopped; cancelling the helper ends a poll loop blocked in
		// ensurePermission.
		if (null != scanThread) {
			scanThread.requestStop();
			scanThread = null;
			if (null != permissionHelper) {
				permissionHelper.cancel();
			}
		}
	}

	@Override
	public void onResult(DeviceCallback deviceCallback) {
		// While a thread is alive, a new call is ignored and the thread keeps its first callback.
		if (null == scanThread || !scanThread.isAlive()) {
			synchronized (devices) {
				devices.clear();
			}
			scanThread = new UsbScanThread(deviceCallback, new Handler(Looper.getMainLooper()));
			scanThread.start();
		}

	}

	private class UsbScanThread extends StoppableThread {

		private DeviceCallback listener;
		private Handler handler;

		UsbScanThread(DeviceCallback deviceCallback, Handler handler) {
			listener = deviceCallback;
			this.handler = handler;
			this.stopRequested = false;
		}

		@Override
		public void run() {
			// Stop requests are seen between passes and inside the device lock; an interrupt
			// during the sleep also ends the loop.
			while (!stopRequested) {
				scanUsbDevices(listener);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					break;
				}
			}
		}

		private void scanUsbDevices(final DeviceCallback listener) {

			UsbManager usbManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
			if (null == usbManager) {
				return;
			}

			for (final UsbDevice device : usbManager.getDeviceList().values()) {
				if (0 == device.getInterfaceCount()) {
					continue;
				}
				if (device.getVendorId() != UsbIds.vendorId) {
					continue;
				}
				boolean foundProductId = false;
                for (int productId : UsbIds.productIds) {
                    if (productId == device.getProductId()) {
                        foundProductId = true;
                        break;
                    }
                }
				if (!foundProductId) {
					continue;
				}

				// A new helper is made for each matching device and stored in the field so
				// onComplete can cancel the one in use.
				permissionHelper = new UsbPermissionHelper(context);
				// On versions below Q the device is listed without asking for permission here.
				if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
					if (!permissionHelper.ensurePermission(device)) {
						continue;
					}
				}

				// Skip devices without an address or product name
				final String address = UsbConnection2.deviceKey(device.getDeviceName());
				final String name = device.getProductName();
				if (null == address || null == name) {
					continue;
				}

                // check if device already in list
				final ConnectionSettings settings;
				synchronized (devices) {
				// Checked under the lock so a pass stops adding devices once a stop is requested.
				if (stopRequested) {
					return;
				}
				boolean foundDevice = false;
                for (Object deviceObj : devices) {
                    ConnectionSettings dev = (ConnectionSettings)deviceObj;
                    // Duplicates are found by exact, case-sensitive address equality, so each
                    // device is reported once per search.
                    if (0 == address.compareTo(dev.getAddress())) {
                        foundDevice = true;
                        break;
                    }
                }
				if (foundDevice) {
					continue;
				}

                // new scale
                settings = new MutableConnectionSettings.MutableSettingsBuilder()
                        .withUsbAndProductName(address, name)
                        .build();
				devices.add(settings);
				}

				// The post is made outside the lock; settings is final so the runnable can capture
				// it.
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onDeviceFound(settings);
					}
				});
			}
		}
	}
}
