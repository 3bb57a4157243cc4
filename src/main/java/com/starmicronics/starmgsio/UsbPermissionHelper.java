/*
 * Obtains USB permission for a device and blocks the calling thread while doing so.
 * ensurePermission asks the system at most once every 3 seconds across all instances. After
 * asking, it polls every 100 ms until permission is granted, cancel is called or the timeout
 * passes, and it returns the final permission state. lastRequestTime and pendingReceivers are
 * static, so every helper shares them, and the pendingReceivers lock guards the request step.
 */
package com.starmicronics.starmgsio;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.util.HashMap;

class UsbPermissionHelper {
	private Context context;
	private volatile boolean cancelled;
	private long timeoutMillis;
	private static long lastRequestTime = 0;
	private static final HashMap<String, BroadcastReceiver> pendingReceivers = new HashMap<String, BroadcastReceiver>();

	UsbPermissionHelper(Context context) {
		// The default wait for a grant is 5000 ms.
		this(context, 5000);
	}

	UsbPermissionHelper(Context context, int timeout) {

		cancelled = false;

		this.context = context;
		timeoutMillis = timeout;

		// A negative timeout becomes 0, so polling ends after the first 100 ms sleep.
		if (0 > timeoutMillis) {
			timeoutMillis = 0;
		}
	}

	void cancel() {
		cancelled = true;
	}

	boolean ensurePermission(UsbDevice device) {
		// The flag is reset on entry, so a cancel made before this call has no effect.
		cancelled = false;

		boolean result = true;

		UsbManager usbManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
		if (null == usbManager) {
			return false;
		}

		// A device that already has permission, or a null device, skips both the request and the
		// polling.
		if (null != device && !usbManager.hasPermission(device)) {
			synchronized (pendingReceivers) {

				PendingIntent permissionIntent = null;
				// From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
				// given there.
				if (Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
					permissionIntent = PendingIntent.getBroadcast(
							context, 0, new Intent("com.starmicronics.starmgsio.USB_PERMISSION"),
							PendingIntent.FLAG_IMMUTABLE);
				} else {
					permissionIntent = PendingIntent.getBroadcast(
							context, 0, new Intent("com.starmicronics.starmgsio.USB_PERMISSION"), 0);
				}

				BroadcastReceiver receiver = pendingReceivers.get(device.getDeviceName());

				if (null == receiver) {

					// Request permission at most once every 3 seconds.
					if (3000 < (System.currentTimeMillis() - lastRequestTime)) {
						lastRequestTime = System.currentTimeMillis();
						usbManager.requestPermission(device, permissionIntent);
					} else {
						result = false;
					}
				} else {
					// When a receiver is recorded for this device and 3 seconds have passed, all
					// receivers are unregistered and the map is cleared. Either way this call
					// reports false and does not poll.
					if (3000 < (System.currentTimeMillis() - lastRequestTime)) {

						// Clear our hashtable.
						lastRequestTime = 0;
						for (BroadcastReceiver rec : pendingReceivers.values()) {
							context.unregisterReceiver(rec);
						}
						pendingReceivers.clear();
					}
					result = false;
				}
			}

			long pollTime = System.currentTimeMillis();
			// The loop runs only when a request was made on this call; the checks inside also end
			// it on cancel or timeout.
			while (!usbManager.hasPermission(device) && result) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}

				if (cancelled || usbManager.hasPermission(device) ||
						timeoutMillis < (System.currentTimeMillis() - pollTime)) {

					// A grant resets the shared timestamp so the next device can request at once.
					if (usbManager.hasPermission(device)) {
						lastRequestTime = 0;
					}

					synchronized (pendingReceivers) {
						pendingReceivers.remove(device.getDeviceName());
					}
					break;
				}
			}
		}

		return usbManager.hasPermission(device);
	}
}
