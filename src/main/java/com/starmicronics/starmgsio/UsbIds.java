/*
 * IDs a USB device must match to be listed: the vendor ID and any one product ID.
 */
package com.starmicronics.starmgsio;

abstract class UsbIds {
	static int vendorId = 0x0519;
	static int[] productIds = new int[]{0x1004, 0x1005, 0x1006};
}
